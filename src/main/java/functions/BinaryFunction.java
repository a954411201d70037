/*
 * A function type that takes two Objects and returns an Object.
 */
package functions;

public interface BinaryFunction {
    Object apply(Object first, Object second);
}
