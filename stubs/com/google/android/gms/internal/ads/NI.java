// Stand-in for the ads SDK's media track selector: counts its re-evaluations.
package com.google.android.gms.internal.ads;

public class NI {
    public int evaluations;

    public void i() {
        evaluations++;
    }
}
