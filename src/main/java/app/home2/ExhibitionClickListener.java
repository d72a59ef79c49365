/*
 * Handles a tap on an exhibition row built by SectionsViewHolder. It opens the entry's info URL in
 * the in-app browser using the owning holder's context, then reports the news page to the
 * NewsPageTracker with the channel.
 */
package app.home2;

import android.view.View;

import analytics2.AppAnalytics;

import com.galmebex.econdailyplus.NewsPageTracker;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class ExhibitionClickListener implements View.OnClickListener {
    public final NewsPageTracker callback;
    public final ChannelItem channel;
    public final SectionsViewHolder owner;
    public final NewsItem news;

    public ExhibitionClickListener(SectionsViewHolder v, NewsItem n, NewsPageTracker c,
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
        String str = newsItem.getInfo().getUrl();

        // Uses the holder's context field, so that field must be set before any tap. The false
        // flag is passed through unchanged.
        AppAnalytics.openInAppBrowser(sectionsViewHolder.context, str,
                false);
        callback.reportNewsPage(channel, newsItem);
    }
}
