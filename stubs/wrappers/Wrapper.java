// Stand-in for the ads SDK's object wrapper: a binder that carries an object.
package wrappers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class Wrapper extends Binder implements IInterface {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
