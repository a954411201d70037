// Stand-in for the ads SDK's native ad content: hands back what it was given.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public class ok {
    public C8 t;
    public String b;
    public String X;
    public String Y;
    public String W;
    public List<?> f;
    public Bundle E;
    public IInterface J;
    public IInterface L;
    public IInterface U;

    public String b() {
        return b;
    }

    public List<?> f() {
        return f;
    }

    public String X() {
        return X;
    }

    public String Y() {
        return Y;
    }

    public String W() {
        return W;
    }

    public Bundle E() {
        return E;
    }

    public IInterface J() {
        return J;
    }

    public IInterface L() {
        return L;
    }

    public IInterface U() {
        return U;
    }
}
