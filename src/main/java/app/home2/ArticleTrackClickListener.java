/*
 * Handles a tap on a headline's save icon. When the article is not yet a favorite, it first
 * reports an item action to the host with empty special-event parameters, then toggles the
 * favorite. Each step has its own try block, so a failure while reporting still lets the toggle
 * run.
 */
package app.home2;

import android.view.View;

import analytics2.SpecialEventParameters;
import app.audio.player.FavoriteToggle;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class ArticleTrackClickListener implements View.OnClickListener {
    public final FavoriteToggle tracker;
    public final NewsItem news;
    public final ContentActionListener host;
    public final ChannelItem channel;

    public ArticleTrackClickListener(ContentActionListener host, ChannelItem channel, NewsItem news, FavoriteToggle tracker) {
        this.tracker = tracker;
        this.news = news;
        this.host = host;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        FavoriteToggle tracker = this.tracker;
        NewsItem news = this.news;
        try {
            // Report the action only when the article is not yet saved
            if (!tracker.checkFavorite(news.getInfo().getCategoryId(), news.getInfo().getArticleId())) {
                ContentActionListener host = this.host;
                SpecialEventParameters params = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
                host.onItemAction(channel, news, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the check above, so the report is decided from the saved state read
        // before this call.
        try {
            tracker.onFavoriteClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
