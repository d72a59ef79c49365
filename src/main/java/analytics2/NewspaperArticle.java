/*
 * ScreenView value for an article within a newspaper page, combining the page's date, order and
 * name with a news id and title. Every argument is rejected if null when constructed. equals,
 * hashCode and toString share one order: date, page order, page name, news id, title, which is the
 * constructor order rather than the field declaration order.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class NewspaperArticle extends ScreenView {
    public final String newsId;
    public final String paperDate;
    public final String paperPageName;
    public final String paperPageOrder;
    public final String title;

    /**
     * Five-step fold h = h*31 + field hash with 0 for null; with only news id "a" and title "b"
     * set the result would be 97*31+98 = 3105, and each earlier field is multiplied by a further
     * power of 31.
     */
    public int hashCode() {
        String str = this.paperDate;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.paperPageOrder;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.paperPageName;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.newsId;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.title;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return result4 + i;
    }

    /**
     * Requires the same class and all five fields equal under Intrinsics.areEqual; a Newspaper
     * with the same page fields never equals this class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewspaperArticle)) {
            return false;
        }
        NewspaperArticle newspaperArticle = (NewspaperArticle) other;
        // Comparison stops at the first differing field, starting with the date.
        if (!Intrinsics.areEqual(this.paperDate, newspaperArticle.paperDate) || !Intrinsics.areEqual(this.paperPageOrder, newspaperArticle.paperPageOrder) || !Intrinsics.areEqual(this.paperPageName, newspaperArticle.paperPageName) || !Intrinsics.areEqual(this.newsId, newspaperArticle.newsId) || !Intrinsics.areEqual(this.title, newspaperArticle.title)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Prints under the lower-case label "newspaperArticle" using the camelCase field names as
        // keys.
        return "newspaperArticle(paperDate=" + this.paperDate + ", paperPageOrder=" + this.paperPageOrder + ", paperPageName=" + this.paperPageName + ", newsId=" + this.newsId + ", title=" + this.title + ")";
    }

    public NewspaperArticle(String paperDate2, String paperPageOrder2, String paperPageName2, String newsId2, String title2) {
        super();
        // Each argument is passed to Intrinsics.checkNotNullParameter with its name before any field is assigned.
        Intrinsics.checkNotNullParameter(paperDate2, "paperDate");
        Intrinsics.checkNotNullParameter(paperPageOrder2, "paperPageOrder");
        Intrinsics.checkNotNullParameter(paperPageName2, "paperPageName");
        Intrinsics.checkNotNullParameter(newsId2, "newsId");
        Intrinsics.checkNotNullParameter(title2, "title");
        this.paperDate = paperDate2;
        this.paperPageOrder = paperPageOrder2;
        this.paperPageName = paperPageName2;
        this.newsId = newsId2;
        this.title = title2;
    }
}
