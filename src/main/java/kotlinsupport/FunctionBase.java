/*
 * Abstract base that stores the fixed arity its subclasses pass up, as SuspendBlock does.
 */
package kotlinsupport;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
