/*
 * Immutable category value made of an id and a name, both rejected if null at construction. equals
 * and hashCode both use the same two fields, id first, so equal instances always hash alike.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class Category2 extends CategoryBase {
    public final String id;
    public final String name;

    /**
     * Computes id hash times 31 plus name hash, with 0 standing in for a null field; e.g. id "a"
     * and name "b" give 97*31+98 = 3105.
     */
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    /**
     * The other object must be a Category2 whose id and name both match under Intrinsics.areEqual,
     * which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Category2)) {
            return false;
        }
        Category2 category2 = (Category2) other;
        if (!Intrinsics.areEqual(this.id, category2.id) || !Intrinsics.areEqual(this.name, category2.name)) {
            return false;
        }
        return true;
    }

    /**
     * Prints under the short label "cat" rather than the class name.
     */
    public String toString() {
        return "cat(id=" + this.id + ", name=" + this.name + ")";
    }

    public Category2(String id2, String name2) {
        super();
        // Arguments go to Intrinsics.checkNotNullParameter with their names before assignment.
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(name2, "name");
        this.id = id2;
        this.name = name2;
    }
}
