/*
 * Pairs a category click handler with its channel, so NewsItemClickListener4 can pass both the
 * channel and the tapped article to that handler.
 */
package app.home2;

import com.galmebex.econdailyplus.NewsCategoryClickHandler;
import com.galmebex.econdailyplus.data.ChannelItem;

public final class ChannelBinding {
    public final NewsCategoryClickHandler host;
    public final ChannelItem channel;

    public ChannelBinding(NewsCategoryClickHandler host, ChannelItem channel) {
        this.host = host;
        this.channel = channel;
    }
}
