package analytics2;

import mp.m_2;
import strings.StringConcats;

/**
 * Two instances are equal only when both newsId and title match.
 */
public final class FinanceTagArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public FinanceTagArticle(String newsId, String title) {
        m_2.f(newsId, "newsId");
        m_2.f(title, "title");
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
        if (m_2.a(this.newsId, financeTagArticle.newsId)) {
            return m_2.a(this.title, financeTagArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: newsId "a" (97) and title "b" (98) give 97 * 31 + 98 = 3105. Swapping the
        // values gives a different hash.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringConcats.concat5("financeTagArticle(newsId=", this.newsId, ", title=", this.title, ")");
    }
}
