/*
 * A function type that takes one Object and returns an Object.
 */
package functions;

public interface UnaryFunction {
    Object apply(Object value);
}
