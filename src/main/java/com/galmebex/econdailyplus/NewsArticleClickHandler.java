/*
 * Opens a tapped news item from the channel page after logging the click with its headline and a
 * 首頁_ label built from the channel's mobile name. URLs on the money story path go to
 * ChannelPageController.handleNewsClick. Other URLs open in the external or in-app browser
 * depending on their open parameter. Finally the static isLoading flag is set, and
 * MemberWallClickListener reads it to label its paywall event.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.net.Uri;

import analytics2.AppAnalytics;
import app.callback.ItemCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsArticleClickHandler implements ItemCallback {
    public final ChannelPageController fragment;

    public NewsArticleClickHandler(ChannelPageController controller) {
        this.fragment = controller;
    }

    @Override
    public final void onItemClick(ChannelItem item, NewsItem newsItem) {
        Context context = this.fragment.context;
        if (newsItem == null) {
            return;
        }
        String headline = newsItem.getEntity().getHeadline();
        ChannelPageController.trackItemClick(this.fragment, headline, "首頁_" + item.getUdnMobileName());

        String url = newsItem.getInfo().getUrl();
        if (url.startsWith("https://money.galmebex.com/money/story/")) {
            ChannelPageController.handleNewsClick(this.fragment, item, newsItem);
        } else {
            // For example, a URL ending in ?open=oab goes to the external browser, while one with
            // no open parameter yields null and stays in the app.
            String open = Uri.parse(url).getQueryParameter("open");
            if ("oab".equals(open)) {
                AppAnalytics.openInExternalBrowser(context, url);
            } else {
                AppAnalytics.openInAppBrowser(context, url, true);
            }
        }
        ChannelPageController.isLoading = true;
    }
}
