/*
 * Handles a favourite tap on a news item in the VIP row. It first asks the FavoriteToggle whether
 * the article is already a favourite. When it is not, the item is reported to the holder's current
 * listener with all-null SpecialEventParameters. Then the favourite toggle runs. The two steps sit
 * in separate try blocks, so a failure in the check or the report still lets the toggle run.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.ContentActionListener;
import app.audio.player.FavoriteToggle;
import analytics2.SpecialEventParameters;

public final class TrackedNewsClickListener implements View.OnClickListener {
    public final NewsItem news;
    public final VipNewsHolder owner;
    public final ChannelItem channel;
    public final FavoriteToggle tracker;

    public TrackedNewsClickListener(VipNewsHolder vipNewsHolder, FavoriteToggle likeManager,
                                    NewsItem newsItem, ChannelItem channelItem) {
        this.owner = vipNewsHolder;
        this.tracker = likeManager;
        this.news = newsItem;
        this.channel = channelItem;
    }

    @Override
    public final void onClick(View view) {
        NewsItem newsItem = this.news;
        FavoriteToggle likeManager = this.tracker;
        try {
            // The state is read before onFavoriteClick runs, so only an item that was not a
            // favourite at tap time is reported.
            boolean isFavorite = likeManager.checkFavorite(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
            if (!isFavorite) {
                // The listener is read from the holder at click time, so it is the one set most
                // recently. When it is null, the report is skipped and the toggle still runs.
                ContentActionListener listener = owner.listener;
                if (listener != null) {
                    SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
                    listener.onItemAction(this.channel, this.news, specialEventParameters);
                }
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
