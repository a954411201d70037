// Stand-in for the ads SDK's audio state: the HDMI plug state, 0 unknown, 1 unplugged, 2 plugged.
package com.google.android.gms.internal.ads;

public final class H_2 {
    public static int c;
}
