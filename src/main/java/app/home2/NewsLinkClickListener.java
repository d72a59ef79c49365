/*
 * Handles a tap on the banner image. It records an item click named after the channel, then opens
 * the news entry's URL in the in-app browser with the flag set to true. A null news entry makes
 * the tap do nothing.
 */
package app.home2;

import android.view.View;

import analytics2.AppAnalytics;

import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.SearchPageCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsLinkClickListener implements View.OnClickListener {


    public final SearchPageCallback listener;
    public final ChannelItem channel;
    public final NewsItem news;

    public NewsLinkClickListener(SearchPageCallback l, ChannelItem c, NewsItem n) {
        listener = l;
        channel = c;
        news = n;
    }

    @Override
    public final void onClick(View v) {
        ChannelPageController adapter = listener.searchPage;
        NewsItem newsItem = news;
        if (newsItem != null) {
            ChannelItem item = channel;

            // The second label is the fixed prefix plus the channel's mobile name. channel must
            // not be null here.
            ChannelPageController.trackItemClick(adapter, item.getUdnMobileName(), "\u9996\u9801_" + item.getUdnMobileName());
            String str = newsItem.getInfo().getUrl();
            AppAnalytics.openInAppBrowser(adapter.context, str, true);
        }
    }
}
