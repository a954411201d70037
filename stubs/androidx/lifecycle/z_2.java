// Stand-in for the bundled androidx.lifecycle subclass that the app publishes a boolean state on;
// it sits over the real MutableLiveData.
package androidx.lifecycle;

public class z_2 extends MutableLiveData<Boolean> {
    public final void d(boolean value) {
        setValue(value);
    }
}
