/*
 * ScreenView value naming a single tag, whose equality and hash follow that tag string alone.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceTagIndex extends ScreenView {
    public final String tag;

    public FinanceTagIndex(String tag) {
        // Null tags are refused, which keeps hashCode free of a null check.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceTagIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, ((FinanceTagIndex) obj).tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal tags give equal hashes, which matches equals above.
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return "financeTagIndex(tag=" + this.tag + ")";
    }
}
