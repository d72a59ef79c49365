/*
 * Holds a category name, article id and article list, then starts a mode 1 BackgroundTask as the
 * constructor's last step, after every field that thread reads is set; the thread writes
 * selectedIndex back.
 */
package app.news.feed;

import app.misc.AppUtilities;

import com.galmebex.econdailyplus.MainActivity;

import java.util.List;

public final class ArticleRequest extends PlayerBase {
    public final String categoryName;
    public final String articleId;
    public final List articles;
    public int selectedIndex;

    public ArticleRequest(MainActivity activity, String categoryName, String articleId, AppUtilities callback, List articles) {
        super(activity, callback);
        this.categoryName = categoryName;
        this.articleId = articleId;
        this.articles = articles;

        (new BackgroundTask(1, this)).start();
    }
}
