// Stand-in for the ads SDK's ad loader factory: builds the pending load from its inputs.
package com.google.android.gms.internal.ads;

import adclient.ClientInfo;
import adconfig.AdSettings;
import adtasks.RequestHolder;
import android.content.Context;

public final class oa {
    public static Ve f(ClientInfo info, RequestHolder holder, Context context, N4 b, r6 f, H7 c, po h, Lp lp,
            Rs rs, Ts ts, ct i, AdSettings settings, String tag, boolean first, boolean second) {
        return new Ve(info, holder, context, b, f, c, h, lp, rs, ts, i, settings, tag, first, second);
    }
}
