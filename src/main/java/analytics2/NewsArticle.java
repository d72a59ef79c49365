package analytics2;

import mp.m_2;

/**
 * Screen view identified by a news id and a title; both count toward equality.
 */
public final class NewsArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public int hashCode() {
        String str = this.newsId;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // newsId hash times 31 plus title hash; null contributes 0.
        return result + i;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewsArticle)) {
            return false;
        }
        NewsArticle newsArticle = (NewsArticle) other;
        if (!m_2.a(this.newsId, newsArticle.newsId) || !m_2.a(this.title, newsArticle.title)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "newsArticle(newsId=" + this.newsId + ", title=" + this.title + ")";
    }

    public NewsArticle(String newsId2, String title2) {
        super();
        // Each argument goes to m_2.f with its field name before assignment.
        m_2.f(newsId2, "newsId");
        m_2.f(title2, "title");
        this.newsId = newsId2;
        this.title = title2;
    }
}
