/*
 * Reports a news item tap to its ChannelPageController, labelled with the headline and the
 * channel's mobile name.
 */
package com.galmebex.econdailyplus;

import analytics2.AppAnalytics;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import app.callback.ItemCallback;

public final class NewsPageTracker implements ItemCallback {

    public final ChannelPageController host;

    public NewsPageTracker(ChannelPageController channelPageController) {
        this.host = channelPageController;
    }

    /**
     * A null newsItem is ignored, and channelItem is read only when newsItem is present. For
     * example, a channel mobile name of Finance gives the label 首頁_Finance.
     */
    public final void reportNewsPage(ChannelItem channelItem, NewsItem newsItem) {
        if (newsItem != null) {
            newsItem.getInfo().getUrl();
            String headline = newsItem.getEntity().getHeadline();
            String str2 = "首頁_" + channelItem.getUdnMobileName();
            ChannelPageController.trackItemClick(this.host, headline, str2);
            String str3 = MainActivity.defaultShareText;
            AppAnalytics.setPreviousPage(str3);
        }
    }
}
