package player;

/**
 * The article page's load callbacks (ArticleCallback) as the article player knows them.
 */
public interface PlayerCallback {
}
