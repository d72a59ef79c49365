/*
 * ScreenView value for a tagged article, keyed by newsId and title; equals, hashCode and toString
 * each read both fields.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceTagArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public FinanceTagArticle(String newsId, String title) {
        // Null arguments fail here, so the later hashCode calls on either field never meet null.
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
        if (!(obj instanceof FinanceTagArticle)) {
            return false;
        }
        FinanceTagArticle financeTagArticle = (FinanceTagArticle) obj;
        // newsId is compared first, and title is checked only when the ids match.
        if (Intrinsics.areEqual(this.newsId, financeTagArticle.newsId)) {
            return Intrinsics.areEqual(this.title, financeTagArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With both fields set to "a" the result is 97 * 31 + 97 = 3104.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "financeTagArticle(newsId=" + this.newsId + " + title=" + this.title + ")";
    }
}
