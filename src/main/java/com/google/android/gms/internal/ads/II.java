/*
 * Forwards both spatializer callbacks, for availability and for enabled changes, to a.i() on the
 * held NI, ignoring the spatializer and flag arguments.
 */
package com.google.android.gms.internal.ads;

import android.media.Spatializer;

public final class II implements Spatializer.OnSpatializerStateChangedListener {
    public final NI a;

    public II(NI ni) {
        this.a = ni;
    }

    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.a.i();
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.a.i();
    }
}
