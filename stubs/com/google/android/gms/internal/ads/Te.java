// Stand-in for the ads SDK's failure of an ad request.
package com.google.android.gms.internal.ads;

public class Te extends Exception {
}
