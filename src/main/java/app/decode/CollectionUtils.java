/*
 * Merges collections into insertion-ordered LinkedHashSets and filters null and REMOVED markers
 * out of lists.
 */
package app.decode;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.si_2;
import jr.Sentinel;
import jr.Sentinels;
import mp.Intrinsics;
import zr.ItemList;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class CollectionUtils {
    public static si_2 sharedInstance;

    /**
     * Returns existing untouched when collection is empty, even if existing is null. Returns
     * collection itself when existing is null. Callers share any in-place growth of a
     * LinkedHashSet.
     */
    public static final Collection mergeCollections(Collection existing, Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (collection.isEmpty()) {
            return existing;
        }
        if (existing == null) {
            return collection;
        }
        if (existing instanceof LinkedHashSet) {
            LinkedHashSet linkedHashSet = (LinkedHashSet)existing;
            linkedHashSet.addAll(collection);
            return existing;
        }
        // Any other collection is copied into a new LinkedHashSet, which drops duplicates but
        // keeps first-seen order. For example, [a, b, a] merged with [c] gives {a, b, c}.
        AbstractCollection merged = new LinkedHashSet(existing);
        merged.addAll(collection);
        return merged;
    }

    public static final ItemList removeSentinels(ArrayList list) {
        ItemList itemList = new ItemList();
        for (Object item : list) {
            // Every item is cast to Sentinel, so a non-Sentinel element throws ClassCastException.
            // Null items and REMOVED are skipped.
            Sentinel sentinel = (Sentinel)item;
            if (sentinel == null || sentinel == Sentinels.REMOVED) continue;
            itemList.add(item);
        }
        return itemList;
    }
}
