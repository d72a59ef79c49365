package analytics2;

/**
 * Screen view of a recommended article, identified by a news id and a title.
 */
public final class RecommendedArticle extends ScreenView {
    public final String newsId;
    public final String title;

    public RecommendedArticle(String newsId, String title) {
        this.newsId = newsId;
        this.title = title;
    }
}
