// Stand-in for the ads SDK's binder base: each incoming transaction is handed to V3.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class y5 extends Binder implements IInterface {
    public y5(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        return V3(code, data, reply);
    }

    public abstract boolean V3(int code, Parcel data, Parcel reply);
}
