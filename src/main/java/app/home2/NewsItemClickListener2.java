/*
 * Opens the news item at a fixed pager position when a ChannelHeaderHolder's headline, title or
 * summary view is tapped. AutoSlideListener creates one instance per view on each page selection,
 * passing that page's index. Every click type sends the holder's channel and the sub item at that
 * position to the holder's listener.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsItemClickListener2 implements View.OnClickListener {
    public final int clickType;
    public final AutoSlideListener owner;
    /**
     * Captured when the page was selected, so a tap opens that page's item even if the holder's
     * list changes later.
     */
    public final int position;

    public NewsItemClickListener2(AutoSlideListener owner, int position, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                ChannelHeaderHolder channelHeaderHolder = this.owner.holder;
                ContentActionListener contentActionListener = channelHeaderHolder.listener;
                if (contentActionListener != null) {
                    ChannelItem channelItem = channelHeaderHolder.channel;
                    // The sub item at this position is cast to NewsItem.
                    contentActionListener.onItemTap(channelItem, (NewsItem) channelItem.getSubCategoryItem().get(this.position));
                }
                // With no listener set, the tap does nothing.
                return;
            case 1:
                ChannelHeaderHolder channelHeaderHolder2 = this.owner.holder;
                ContentActionListener contentActionListener2 = channelHeaderHolder2.listener;
                if (contentActionListener2 != null) {
                    ChannelItem channelItem2 = channelHeaderHolder2.channel;
                    // Same call as click type 0.
                    contentActionListener2.onItemTap(channelItem2, (NewsItem) channelItem2.getSubCategoryItem().get(this.position));
                }
                return;
            default:
                ChannelHeaderHolder channelHeaderHolder3 = this.owner.holder;
                ContentActionListener contentActionListener3 = channelHeaderHolder3.listener;
                if (contentActionListener3 != null) {
                    ChannelItem channelItem3 = channelHeaderHolder3.channel;
                    // Same call as click type 0.
                    contentActionListener3.onItemTap(channelItem3, (NewsItem) channelItem3.getSubCategoryItem().get(this.position));
                }
                return;
        }
    }
}
