/*
 * A ScreenView carrying a news id and a title. Two instances are equal when both values match,
 * nulls included, and toString labels them vipArticle.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class VipArticleType extends ScreenView {

    public final String newsId;

    public final String title;

    public VipArticleType(String newsId, String title) {
        this.newsId = newsId;
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VipArticleType)) {
            return false;
        }
        VipArticleType vipArticleType = (VipArticleType) other;
        return Intrinsics.areEqual(this.newsId, vipArticleType.newsId) && Intrinsics.areEqual(this.title, vipArticleType.title);
    }

    @Override
    public final int hashCode() {
        // Needs both fields non-null, because hashCode is called on each directly. The result is
        // title's hash plus 31 times newsId's hash.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "vipArticle(newsId=" + this.newsId + ", title=" + this.title + ")";
    }
}
