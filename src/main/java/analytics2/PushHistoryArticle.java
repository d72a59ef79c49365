/*
 * ScreenView value for an article keyed by newsId and title; equals needs both strings to match,
 * and hashCode combines the same pair so equal instances share a hash.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class PushHistoryArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public PushHistoryArticle(String newsId, String title) {
        // Both strings fail fast on null, which lets hashCode dereference them freely.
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
        if (!(obj instanceof PushHistoryArticle)) {
            return false;
        }
        PushHistoryArticle pushHistoryArticle = (PushHistoryArticle) obj;
        // A differing newsId ends the comparison before title is read.
        if (Intrinsics.areEqual(this.newsId, pushHistoryArticle.newsId)) {
            return Intrinsics.areEqual(this.title, pushHistoryArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // newsId * 31 + title with int wraparound; newsId "b" (98) and title "a" (97) give 98 * 31
        // + 97 = 3135.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "pushHistoryArticle(newsId=" + this.newsId + " + title=" + this.title + ")";
    }
}
