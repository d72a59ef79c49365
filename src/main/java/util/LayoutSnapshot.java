/*
 * Value holding bounds, a count and an item list, compared field by field with
 * ObjectUtils.areEqual and hashed from the same three fields.
 */
package util;

import android.graphics.Rect;

import common.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class LayoutSnapshot {

    public final Rect bounds;

    public final Integer count;

    /**
     * The fields are final, but the Rect and list they point to can still change, and hashCode
     * changes with them.
     */
    public final ArrayList items;

    public LayoutSnapshot(Rect bounds, Integer count, ArrayList items) {
        this.bounds = bounds;
        this.count = count;
        this.items = items;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LayoutSnapshot) {
                LayoutSnapshot layoutSnapshot = (LayoutSnapshot) obj;
                return ObjectUtils.areEqual(this.bounds, layoutSnapshot.bounds) && ObjectUtils.areEqual(this.count, layoutSnapshot.count) && ObjectUtils.areEqual(this.items, layoutSnapshot.items);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.count;
        ArrayList arrayList = this.items;
        // Rect and ArrayList hash by content, so snapshots with equal fields give equal hashes.
        return Arrays.hashCode(new Object[]{this.bounds, num, arrayList});
    }
}
