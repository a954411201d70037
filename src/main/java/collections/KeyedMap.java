/*
 * A subclass of BaseKeyedMap, and so a string-to-string HashMap, with no added members.
 */
package collections;

public class KeyedMap extends BaseKeyedMap {
}
