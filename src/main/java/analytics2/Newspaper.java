/*
 * ScreenView value for a newspaper page, made of a date, a page order and a page name, each
 * rejected if null at construction. Field declaration order differs from the constructor, but
 * equals, hashCode and toString all follow the constructor order: date, page order, then page
 * name.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class Newspaper extends ScreenView {
    public final String paperDate;
    public final String paperPageName;
    public final String paperPageOrder;

    /**
     * Folds date, page order, then page name as h*31 + hash, 0 for null; "a", "b", "c" give
     * (97*31+98)*31+99 = 96354.
     */
    public int hashCode() {
        String str = this.paperDate;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.paperPageOrder;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.paperPageName;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return result2 + i;
    }

    /**
     * The other object must be a Newspaper whose date, page order and page name all match; null
     * matches only null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Newspaper)) {
            return false;
        }
        Newspaper newspaper = (Newspaper) other;
        if (!Intrinsics.areEqual(this.paperDate, newspaper.paperDate) || !Intrinsics.areEqual(this.paperPageOrder, newspaper.paperPageOrder) || !Intrinsics.areEqual(this.paperPageName, newspaper.paperPageName)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Keys keep the camelCase field names under the lower-case label "newspaper".
        return "newspaper(paperDate=" + this.paperDate + ", paperPageOrder=" + this.paperPageOrder + ", paperPageName=" + this.paperPageName + ")";
    }

    public Newspaper(String paperDate2, String paperPageOrder2, String paperPageName2) {
        super();
        // All three checks run before any field is assigned, so a null in any position leaves no
        // half-built object.
        Intrinsics.checkNotNullParameter(paperDate2, "paperDate");
        Intrinsics.checkNotNullParameter(paperPageOrder2, "paperPageOrder");
        Intrinsics.checkNotNullParameter(paperPageName2, "paperPageName");
        this.paperDate = paperDate2;
        this.paperPageOrder = paperPageOrder2;
        this.paperPageName = paperPageName2;
    }
}
