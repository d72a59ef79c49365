/*
 * ScreenView value for an article identified by newsId and title; two instances are equal only
 * when both strings match, and hashCode mixes the same two fields so equal objects hash alike.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceFavoriteArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public FinanceFavoriteArticle(String newsId, String title) {
        // Both arguments are rejected when null, and hashCode relies on that.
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
        if (!(obj instanceof FinanceFavoriteArticle)) {
            return false;
        }
        FinanceFavoriteArticle financeFavoriteArticle = (FinanceFavoriteArticle) obj;
        if (Intrinsics.areEqual(this.newsId, financeFavoriteArticle.newsId)) {
            return Intrinsics.areEqual(this.title, financeFavoriteArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // newsId * 31 + title, wrapping on int overflow; for newsId "a" (97) and title "b" (98)
        // this gives 97 * 31 + 98 = 3105.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "financeFavotiteArticle(newsId=" + this.newsId + " + title=" + this.title + ")";
    }
}
