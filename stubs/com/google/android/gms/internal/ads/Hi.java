// Stand-in for a type of the ads SDK, which is not rebuilt here: a plain value that is handed on.
package com.google.android.gms.internal.ads;

public class Hi {
}
