/*
 * Handles a tap on a favorite toggle for a news item. If the item is not yet a favorite, it first
 * reports the action to the content listener with an all-null parameter set. It then lets the
 * toggle handle the click.
 */
package app.home2;

import android.view.View;

import analytics2.SpecialEventParameters;
import app.audio.player.FavoriteToggle;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsTrackClickListener implements View.OnClickListener {
    public final FavoriteToggle tracker;
    public final ChannelItem channel;
    public final NewsItem news;
    public final ContentActionListener listener;

    public NewsTrackClickListener(ContentActionListener contentActionListener, ChannelItem channelItem, NewsItem newsItem, FavoriteToggle favoriteToggle) {
        this.tracker = favoriteToggle;
        this.news = newsItem;
        this.listener = contentActionListener;
        this.channel = channelItem;
    }

    @Override
    public final void onClick(View view) {
        FavoriteToggle favoriteToggle = this.tracker;
        NewsItem newsItem = this.news;
        try {
            // The check runs before onFavoriteClick, so it sees the state from before this tap.
            if (!favoriteToggle.checkFavorite(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId())) {
                ContentActionListener contentActionListener = this.listener;
                // Every parameter of the event is null.
                SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
                contentActionListener.onItemAction(this.channel, newsItem, specialEventParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This block is separate from the one above, so the toggle still runs when the check or
        // the report throws.
        try {
            favoriteToggle.onFavoriteClick();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
