/*
 * Forwards a tap on an industry row to the adapter's channel binding, passing its channel and the
 * tapped article. The binding is read at tap time, so a null binding makes the tap do nothing.
 * Errors from the handler are printed.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsItemClickListener4 implements View.OnClickListener {
    public final IndustryAdapter adapter;
    public final NewsItem news;

    public NewsItemClickListener4(IndustryAdapter adapter, NewsItem news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        NewsItem news = this.news;
        ChannelBinding binding = adapter.channelBinding;
        if (binding != null) {
            try {
                binding.host.onItemClick(binding.channel, news);
                news.getInfo().getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            news.getInfo().getUrl();
        }
    }
}
