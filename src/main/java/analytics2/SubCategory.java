/*
 * Immutable sub-category value made of a sub id and a sub name, both rejected if null at
 * construction. equals and hashCode use the two fields, sub id first, so equal instances always
 * hash alike.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategory extends CategoryBase {
    public final String subId;
    public final String subName;

    /**
     * Sub id hash times 31 plus sub name hash, with 0 for null; "a" and "b" give 97*31+98 = 3105.
     */
    public int hashCode() {
        String str = this.subId;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    /**
     * The other object must be a SubCategory with matching sub id and sub name; a Category2
     * holding the same strings is never equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubCategory)) {
            return false;
        }
        SubCategory subCategory = (SubCategory) other;
        if (!Intrinsics.areEqual(this.subId, subCategory.subId) || !Intrinsics.areEqual(this.subName, subCategory.subName)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Prints under the short label "subCat" rather than the class name.
        return "subCat(subId=" + this.subId + ", subName=" + this.subName + ")";
    }

    public SubCategory(String subId2, String subName2) {
        super();
        // Both arguments go to Intrinsics.checkNotNullParameter with their field names before assignment.
        Intrinsics.checkNotNullParameter(subId2, "subId");
        Intrinsics.checkNotNullParameter(subName2, "subName");
        this.subId = subId2;
        this.subName = subName2;
    }
}
