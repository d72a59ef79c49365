package push;

import java.util.HashMap;

/**
 * The push module's table from a root tag to its layout id. The module has no binding layouts, so
 * it stays empty.
 */
public abstract class LayoutLookup {
    public static final HashMap<String, Integer> cache = new HashMap<>(0);
}
