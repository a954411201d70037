// Stand-in for the ads SDK's native content ad interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface L8 extends IInterface {
}
