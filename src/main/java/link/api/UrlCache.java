/*
 * Holds one static map from strings to integers, shared across the whole process.
 */
package link.api;

import java.util.HashMap;

public abstract class UrlCache {
    public static final HashMap<String, Integer> cache = new HashMap<>(0);
}
