/*
 * ScreenView value for a news article, made of a news id and a title that must not be null at
 * construction. equals and hashCode compare the two fields, news id first, keeping equal instances
 * on equal hashes.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class NewsArticle extends ScreenView {
    public final String newsId;
    public final String title;

    /**
     * News id hash multiplied by 31, plus title hash, with 0 for null; e.g. "a" and "b" give
     * 97*31+98 = 3105.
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
     * Requires a NewsArticle with equal news id and title; instances of the other article classes
     * never match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewsArticle)) {
            return false;
        }
        NewsArticle newsArticle = (NewsArticle) other;
        if (!Intrinsics.areEqual(this.newsId, newsArticle.newsId) || !Intrinsics.areEqual(this.title, newsArticle.title)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // The label is lower-case "newsArticle", followed by newsId and title.
        return "newsArticle(newsId=" + this.newsId + ", title=" + this.title + ")";
    }

    public NewsArticle(String newsId2, String title2) {
        super();
        // Each argument goes to Intrinsics.checkNotNullParameter with its field name before assignment.
        Intrinsics.checkNotNullParameter(newsId2, "newsId");
        Intrinsics.checkNotNullParameter(title2, "title");
        this.newsId = newsId2;
        this.title = title2;
    }
}
