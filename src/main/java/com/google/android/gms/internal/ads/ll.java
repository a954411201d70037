/*
 * Serves binder calls for the INativeContentAd descriptor by answering transaction codes from a
 * name r and two held objects, s and t. V3 reads any Bundle argument from the incoming parcel and
 * calls into s or t. It then writes a no-exception header followed by the result into the reply
 * parcel.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

import wrappers.Wrapper;

public final class ll extends y5 implements L8 {
    public final String r;
    public final kk s;
    public final ok t;

    public ll(String name, kk source, ok content) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.r = name;
        this.s = source;
        this.t = content;
    }

    @Override
    public final boolean V3(int i, Parcel parcel, Parcel parcel2) {
        IInterface binder;
        switch (i) {
            case 2:
                binder = new Wrapper(this.s);
                // The no-exception header must precede the payload because the reading side checks
                // it before reading the value.
                parcel2.writeNoException();
                z5.e(parcel2, binder);
                return true;
            case 3: {
                String text = this.t.b();
                parcel2.writeNoException();
                parcel2.writeString(text);
                return true;
            }
            case 4: {
                List list = this.t.f();
                parcel2.writeNoException();
                parcel2.writeList(list);
                return true;
            }
            case 5: {
                String text = this.t.X();
                parcel2.writeNoException();
                parcel2.writeString(text);
                return true;
            }
            case 6: {
                C8 image;
                ok content = this.t;
                // Field t of the content object is read under that object's own lock rather than
                // through a getter.
                synchronized (content) {
                    image = content.t;
                }
                parcel2.writeNoException();
                z5.e(parcel2, image);
                return true;
            }
            case 7: {
                String text = this.t.Y();
                parcel2.writeNoException();
                parcel2.writeString(text);
                return true;
            }
            case 8: {
                String text = this.t.W();
                parcel2.writeNoException();
                parcel2.writeString(text);
                return true;
            }
            case 9: {
                Bundle extras = this.t.E();
                parcel2.writeNoException();
                z5.d(parcel2, extras);
                return true;
            }
            case 10:
                this.s.x();
                parcel2.writeNoException();
                return true;
            case 11:
                binder = this.t.J();
                parcel2.writeNoException();
                z5.e(parcel2, binder);
                return true;
            case 12: {
                // Codes 12 to 14 read an optional Bundle from the request. z5.b(parcel) runs after
                // the argument is read and before s is called.
                Bundle bundle = (Bundle) z5.a(parcel, Bundle.CREATOR);
                z5.b(parcel);
                this.s.f(bundle);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                Bundle bundle = (Bundle) z5.a(parcel, Bundle.CREATOR);
                z5.b(parcel);
                boolean handled = this.s.o(bundle);
                parcel2.writeNoException();
                // The boolean result is sent as an int, 1 for true and 0 for false.
                parcel2.writeInt(handled ? 1 : 0);
                return true;
            }
            case 14: {
                Bundle bundle = (Bundle) z5.a(parcel, Bundle.CREATOR);
                z5.b(parcel);
                this.s.i(bundle);
                parcel2.writeNoException();
                return true;
            }
            case 15:
                binder = this.t.L();
                parcel2.writeNoException();
                z5.e(parcel2, binder);
                return true;
            case 16:
                binder = this.t.U();
                parcel2.writeNoException();
                z5.e(parcel2, binder);
                return true;
            case 17:
                parcel2.writeNoException();
                // Code 17 makes no call into s or t and returns the name given to the constructor.
                parcel2.writeString(this.r);
                return true;
            default:
                return false;
        }
    }
}
