package analytics2;

import mp.m_2;
import strings.StringConcats;

/**
 * Two instances are equal only when both newsId and title match.
 */
public final class SearchArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public SearchArticle(String newsId, String title) {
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
        if (!(obj instanceof SearchArticle)) {
            return false;
        }
        SearchArticle searchArticle = (SearchArticle) obj;
        if (m_2.a(this.newsId, searchArticle.newsId)) {
            return m_2.a(this.title, searchArticle.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: newsId "a" (97) and title "b" (98) give 97 * 31 + 98 = 3105, consistent with
        // equals.
        return this.title.hashCode() + (this.newsId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringConcats.concat5("searchArticle(newsId=", this.newsId, ", title=", this.title, ")");
    }
}
