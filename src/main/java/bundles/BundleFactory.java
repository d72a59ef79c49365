package bundles;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Small builders that the app calls with flat key/value lists.
 */
public final class BundleFactory {

    /**
     * A Bundle of String extras from key, value, key, value, ...
     */
    public static Bundle create(String... keysAndValues) {
        Bundle bundle = new Bundle(keysAndValues.length / 2);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /**
     * Puts two layout tags with their layout ids into the binding layout map.
     */
    public static void putLayoutPair(int firstLayout, HashMap map, String firstTag, int secondLayout, String secondTag) {
        map.put(firstTag, Integer.valueOf(firstLayout));
        map.put(secondTag, Integer.valueOf(secondLayout));
    }
}
