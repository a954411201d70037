// Stand-in for the ads SDK's deferred call: the owner and which call it makes.
package com.google.android.gms.internal.ads;

public class Lp {
    public final Object a;
    public final int b;

    public Lp(Object owner, int which) {
        this.a = owner;
        this.b = which;
    }
}
