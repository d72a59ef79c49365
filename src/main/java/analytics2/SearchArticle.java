/*
 * ScreenView value for an article found by search, identified by newsId and title; both fields
 * drive equals, hashCode and toString.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class SearchArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public SearchArticle(String newsId, String title) {
        // Null for either argument fails here, so hashCode can dereference both fields.
        Intrinsics.checkNotNullParameter(newsId, "newsId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.newsId = newsId;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchArticle)) {
            return false;
        }
        SearchArticle searchArticle = (SearchArticle) obj;
        // Equality needs both newsId and title to match; title is read only when the ids agree.
        if (Intrinsics.areEqual(this.newsId, searchArticle.newsId)) {
            return Intrinsics.areEqual(this.title, searchArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is newsId * 31 + title; for two empty strings it is 0.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "searchArticle(newsId=" + this.newsId + " + title=" + this.title + ")";
    }
}
