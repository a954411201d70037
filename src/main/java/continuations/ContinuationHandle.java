/*
 * A marker interface with no methods; SuspendBlock both implements it and keeps one as its
 * completion.
 */
package continuations;

public interface ContinuationHandle {
}
