/*
 * Handles a tap on a business row built by SectionsViewHolder. It opens the entry's URL in the
 * in-app browser, sends a short screen-view event when the URL lacks the checked host name, and
 * then reports the news page to the tracker. Opening and analytics share one try block, so a
 * failure there is only logged and the tracker call still runs.
 */
package app.home2;

import android.content.Context;
import android.view.View;

import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.AppAnalytics;
import analytics2.ListeningHistory;
import analytics2.WebUrlType;

import com.galmebex.econdailyplus.NewsPageTracker;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class ExternalLinkClickListener implements View.OnClickListener {

    public final NewsPageTracker callback;

    public final ChannelItem channel;

    public final SectionsViewHolder owner;

    public final NewsItem news;

    public ExternalLinkClickListener(SectionsViewHolder v, NewsItem n, NewsPageTracker c,
                                     ChannelItem cha) {
        owner = v;
        news = n;
        callback = c;
        channel = cha;
    }

    @Override
    public final void onClick(View v) {
        SectionsViewHolder sectionsViewHolder = owner;
        NewsItem newsItem = news;
        try {
            // A null info or URL throws here, which skips both opening and analytics but not the
            // report below.
            String str = newsItem.getInfo().getUrl();
            AppAnalytics.openInAppBrowser(sectionsViewHolder.context, str,
                    false);
            // Only links to other sites are reported as a screen view
            if (!str.contains("newsroom.example")) {
                // The screen name is derived from the URL. The same name is sent with the event
                // and then passed to setPreviousPage.
                String screenName = AppAnalytics.getScreenName(new WebUrlType(str));
                Context context = sectionsViewHolder.context;
                EventCategory category = EventCategory.other_event;
                EventSource source = EventSource.app_other;
                ListeningHistory history = ListeningHistory.INSTANCE;
                // The event uses fixed category and source values, plus a tracking path and
                // sub-type label built from the ListeningHistory singleton.
                AppAnalytics.sendScreenViewShort(context, category, screenName,
                        AppAnalytics.buildTrackingPath(source, history),
                        "app_other",
                        AppAnalytics.getSubTypeLabel(history));
                AppAnalytics.setPreviousPage(screenName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        callback.reportNewsPage(channel, news);
    }
}
