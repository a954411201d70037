/*
 * Abstract base for blocks that run in steps: it stores an arity through FunctionBase and a
 * completion handle given at construction, and is a ContinuationHandle itself. Subclasses supply
 * newInstance, which builds a fresh block from a completion and a value, and runStep, which takes
 * a step's result.
 */
package coroutinesupport;

import continuations.ContinuationHandle;
import kotlinsupport.FunctionBase;

public abstract class SuspendBlock extends FunctionBase implements ContinuationHandle {
    public final ContinuationHandle completion;

    public SuspendBlock(int arity, ContinuationHandle completion) {
        super(arity);
        this.completion = completion;
    }

    public abstract ContinuationHandle newInstance(ContinuationHandle completion, Object value);

    public abstract Object runStep(Object result);
}
