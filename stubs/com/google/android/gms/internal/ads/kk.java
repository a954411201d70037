// Stand-in for the ads SDK's native ad source: keeps the bundles and clicks it is handed.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class kk {
    public final List<Bundle> bundles = new ArrayList<>();
    public int destroyed;

    public void x() {
        destroyed++;
    }

    public void f(Bundle bundle) {
        bundles.add(bundle);
    }

    /** Whether the touch bundle had anything to record. */
    public boolean o(Bundle bundle) {
        bundles.add(bundle);
        return !bundle.isEmpty();
    }

    public void i(Bundle bundle) {
        bundles.add(bundle);
    }
}
