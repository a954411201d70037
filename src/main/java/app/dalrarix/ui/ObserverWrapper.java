/*
 * Adapts a UnaryFunction into a LiveData Observer by passing each changed value to it. Equality
 * and hash code both come from the wrapped function, so two wrappers around the same function
 * count as the same observer.
 */
package app.dalrarix.ui;

import androidx.lifecycle.Observer;

import functions.UnaryFunction;
import kotlinsupport.NullChecks;

public final class ObserverWrapper implements Observer {
    public final UnaryFunction function;

    public ObserverWrapper(CallbackFunction function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.apply(p0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObserverWrapper) {
            return NullChecks.areEqual(this.function, ((ObserverWrapper) other).function);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Based on the same function as equals, which keeps the two consistent.
        return this.function.hashCode();
    }
}
