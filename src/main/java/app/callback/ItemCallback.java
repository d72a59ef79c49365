package app.callback;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

/**
 * A home module's tap on one of its articles (the module's row, the article tapped). The list's
 * page listeners (PageListener) are the same type; those that handle no tap keep the default.
 */
public interface ItemCallback {
    default void onItemClick(ChannelItem channelItem, NewsItem newsItem) {
    }
}
