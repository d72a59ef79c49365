package util;

import java.util.HashMap;

public final class BundleFactory {

    private BundleFactory() {}

    /**
     * Puts two root tags with their layout ids into the tag-to-layout table.
     */
    public static void putLayoutPair(int firstLayoutId, HashMap<String, Integer> layoutMap, String firstTag,
            int secondLayoutId, String secondTag) {
        layoutMap.put(firstTag, firstLayoutId);
        layoutMap.put(secondTag, secondLayoutId);
    }
}
