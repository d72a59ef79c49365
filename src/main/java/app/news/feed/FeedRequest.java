/*
 * Holds a category or tag id and an article id, and its constructor starts the loader thread: a
 * TagFeedLoader for type 1, otherwise a mode 2 BackgroundTask.
 */
package app.news.feed;

import app.misc.AppUtilities;

import com.galmebex.econdailyplus.MainActivity;

public final class FeedRequest extends PlayerBase {
    public final String categoryId;
    public final String articleId;

    public FeedRequest(MainActivity activity, String categoryId, String articleId, AppUtilities callback, int type) {
        super(activity, callback);
        this.categoryId = categoryId;
        this.articleId = articleId;

        switch (type) {
            case 1:
                (new TagFeedLoader(this)).start();
                break;
            default:
                (new BackgroundTask(2, this)).start();
        }
    }
}
