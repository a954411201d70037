/*
 * Holds nine collaborators fixed at construction and uses them in a. That method wraps the request
 * parcel in a RequestHolder and builds an Lp from this instance with the value 27. It passes
 * these, the fields, the request's tag and two false flags to oa.f and returns the result. A Te
 * thrown there propagates.
 */
package com.google.android.gms.internal.ads;

import adclient.ClientInfo;
import adconfig.AdSettings;
import adrequest.RequestParcel;
import adtasks.RequestHolder;

import android.content.Context;

public final class Il {
    public final Context a;
    public final N4 b;
    public final H7 c;
    public final ClientInfo d;
    public final AdSettings e;
    public final r6 f;
    public final Hi g;
    public final po h;
    public final ct i;

    public Il(Context a, N4 b, H7 c, ClientInfo d, AdSettings e, r6 f, Hi g, po h,
            ct i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public final Ve a(RequestParcel request, Rs rs, Ts ts) throws Te {
        RequestHolder holder = RequestHolder.from(request);
        Lp lp = new Lp(this, 27);
        return oa.f(this.d, holder, this.a, this.b, this.f, this.c, this.h, lp, rs, ts, this.i, this.e, request.tag, false, false);
    }
}
