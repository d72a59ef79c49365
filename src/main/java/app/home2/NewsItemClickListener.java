/*
 * Handles a tap on a headline entry. It records a promotion click on the channel page controller,
 * then chooses how to open the entry's link. Links containing either checked host name open in the
 * external browser. Other links open in the in-app browser, or externally when they contain the
 * oab marker. Any exception while opening is logged and nothing more happens.
 */
package app.home2;

import android.content.Context;
import android.view.View;

import analytics2.AppAnalytics;

import com.galmebex.econdailyplus.ContentAdapterListener;
import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsItemClickListener implements View.OnClickListener {

    public final ChannelItem channel;

    public final ContentAdapterListener listener;

    public final NewsItem news;

    public NewsItemClickListener(ContentAdapterListener l, ChannelItem c, NewsItem n) {
        listener = l;
        channel = c;
        news = n;
    }

    @Override
    public final void onClick(View v) {
        NewsItemClickListener self = this;
        // The controller and its context come from the listener's owner and are read before the
        // null check on news.
        ChannelPageController newsListAdapter = self.listener.owner;
        Context context = newsListAdapter.context;
        NewsItem newsItem = self.news;
        if (newsItem != null) {
            try {
                String link = newsItem.getInfo().getLink();
                // A null or empty link records nothing and opens nothing.
                if (newsItem.getInfo().getLink() != null && !newsItem.getInfo().getLink().equals("")) {
                    link = newsItem.getInfo().getLink();
                    // The headline and a fixed label string are passed through unchanged.
                    ChannelPageController.trackPromotionClick(newsListAdapter, newsItem.getEntity().getHeadline(), "\u9996\u9801_\u982d\u689d\u65b0\u805e_2\u4e0a\u65b9");
                    // The host checks come first, so a link with a checked host name opens
                    // externally even if it also contains the iab marker.
                    if (!link.contains("go.newsroom.example") && !link.contains("go.newsroom-staging.example")) {
                        // iab is checked before oab, so a link with both markers opens in-app with
                        // the flag set to true.
                        if (link.contains("iab")) {
                            AppAnalytics.openInAppBrowser(context, link, true);
                        } else if (link.contains("oab")) {
                            AppAnalytics.openInExternalBrowser(context, link);
                        } else {
                            AppAnalytics.openInAppBrowser(context, link, false);
                        }

                    } else {
                        AppAnalytics.openInExternalBrowser(context, link);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
        try {
            newsItem.getInfo().getLink();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
