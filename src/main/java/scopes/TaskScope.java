/*
 * An empty marker interface; the tests pass an anonymous instance of it to an ImageSetter.
 */
package scopes;

public interface TaskScope {
}
