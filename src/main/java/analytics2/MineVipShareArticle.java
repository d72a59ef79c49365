/*
 * ScreenView value for an article, made of a news id and a title that are both rejected if null on
 * construction. equals and hashCode use both fields, news id first, so equal instances produce the
 * same hash.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class MineVipShareArticle extends ScreenView {
    public final String newsId;
    public final String title;

    /**
     * News id hash times 31 plus title hash, with 0 for a null field; news id "a" and title "b"
     * give 97*31+98 = 3105.
     */
    public int hashCode() {
        String str = this.newsId;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    /**
     * Both fields must match under Intrinsics.areEqual, and the other object must be a
     * MineVipShareArticle; the same ids under another article class are not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MineVipShareArticle)) {
            return false;
        }
        MineVipShareArticle mineVipShareArticle = (MineVipShareArticle) other;
        if (!Intrinsics.areEqual(this.newsId, mineVipShareArticle.newsId) || !Intrinsics.areEqual(this.title, mineVipShareArticle.title)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Prints under the lower-case label "mineVipShareArticle" with newsId and title as keys.
        return "mineVipShareArticle(newsId=" + this.newsId + ", title=" + this.title + ")";
    }

    public MineVipShareArticle(String newsId2, String title2) {
        super();
        // Each argument is passed to Intrinsics.checkNotNullParameter with its own field name before it is assigned.
        Intrinsics.checkNotNullParameter(newsId2, "newsId");
        Intrinsics.checkNotNullParameter(title2, "title");
        this.newsId = newsId2;
        this.title = title2;
    }
}
