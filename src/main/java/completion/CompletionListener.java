/*
 * A callback interface whose one method, complete, takes no arguments and returns nothing.
 */
package completion;

public interface CompletionListener {
    void complete();
}
