/*
 * Logs a tap with the item's category name, opens its URL in the in-app browser, then sets
 * ChannelPageController.isRefreshing, which MemberWallClickListener reads to label a paywall event
 * with 產業資料庫.
 */
package com.galmebex.econdailyplus;

import analytics2.AppAnalytics;
import app.callback.ItemCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsCategoryClickHandler implements ItemCallback {
    public final ChannelPageController fragment;

    public NewsCategoryClickHandler(ChannelPageController channelPageController) {
        this.fragment = channelPageController;
    }

    @Override
    public final void onItemClick(ChannelItem channelItem, NewsItem newsItem) {
        // A null news item ends the call before any tracking, navigation or flag change.
        if (newsItem == null) {
            return;
        }
        String string = newsItem.getInfo().getCategoryName();
        ChannelPageController.trackItemClick(this.fragment, string, "首頁_" + channelItem.getUdnMobileName());
        String url = newsItem.getInfo().getUrl();
        AppAnalytics.openInAppBrowser(this.fragment.context, url, true);
        ChannelPageController.isRefreshing = true;
    }
}
