/*
 * A HashMap from string keys to string values that adds no members of its own.
 */
package collections;

import java.util.HashMap;

public class BaseKeyedMap extends HashMap<String, String> {
}
