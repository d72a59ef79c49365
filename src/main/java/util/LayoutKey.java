/*
 * Immutable key made of text, weight and index, with field-by-field equality and a matching hash.
 * Weights compare with Float.compare, so NaN equals NaN and 0.0 differs from -0.0. This agrees
 * with the Float.hashCode used in the boxed hash.
 */
package util;

import common.ObjectUtils;

import java.util.Arrays;

public final class LayoutKey {
    public final String text;

    public final float weight;

    public final int index;

    public LayoutKey(final String text, final float weight, final int index) {
        this.text = text;
        this.weight = weight;
        this.index = index;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LayoutKey)) {
            return false;
        }
        LayoutKey layoutKey = (LayoutKey) other;
        return ObjectUtils.areEqual(this.text, layoutKey.text) && Float.compare(this.weight, layoutKey.weight) == 0 && this.index == layoutKey.index;
    }

    @Override
    public final int hashCode() {
        Float f = this.weight;
        Integer num = this.index;
        return Arrays.hashCode(new Object[]{this.text, f, num});
    }
}
