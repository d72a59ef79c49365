/*
 * Handles a favourite tap on a news item. It first asks the FavoriteToggle whether the article is
 * already a favourite. When it is not, the item is reported to the action listener with all-null
 * SpecialEventParameters. Then the favourite toggle runs. The two steps sit in separate try
 * blocks, so a failure in the check or the report still lets the toggle run.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.ContentActionListener;
import app.audio.player.FavoriteToggle;
import analytics2.SpecialEventParameters;

public final class NewsItemClickListener3 implements View.OnClickListener {
    public final NewsItem news;
    public final ContentActionListener listener;
    public final ChannelItem channel;
    public final FavoriteToggle tracker;

    public NewsItemClickListener3(ContentActionListener actionListener,
                                  ChannelItem channelItem, NewsItem newsItem,
                                  FavoriteToggle likeManager) {
        this.tracker = likeManager;
        this.news = newsItem;
        this.listener = actionListener;
        this.channel = channelItem;
    }

    @Override
    public final void onClick(View view) {
        NewsItem newsItem = this.news;
        FavoriteToggle likeManager = this.tracker;
        try {
            // The state is read before onFavoriteClick, so the action is reported only when the
            // item was not a favourite at the time of the tap.
            boolean isFavorite = likeManager.checkFavorite(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
            if (!isFavorite) {
                ContentActionListener listener = this.listener;
                // Every one of the twelve parameters is null, so no special event fields go with
                // this action.
                SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
                listener.onItemAction(this.channel, this.news, specialEventParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept apart from the block above so an exception there cannot skip the toggle.
        try {
            likeManager.onFavoriteClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
