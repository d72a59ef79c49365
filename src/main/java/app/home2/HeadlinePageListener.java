/*
 * Updates a ChannelPagerHolder's headline when its pager selects a page, passing members-only
 * items (memberOnly 2) through the VIP headline helper, and records the page in currentPosition.
 * The scroll callbacks do nothing.
 */
package app.home2;

import androidx.viewpager.widget.ViewPager;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

public final class HeadlinePageListener implements ViewPager.OnPageChangeListener {
    public final ChannelPagerHolder holder;

    public HeadlinePageListener(ChannelPagerHolder channelPagerHolder) {
        this.holder = channelPagerHolder;
    }

    @Override
    public final void onPageSelected(int i) {
        ChannelPagerHolder channelPagerHolder = this.holder;
        // Indexes subItems by page number directly and casts the entry to SubChannelItem.
        SubChannelItem subChannelItem = (SubChannelItem) channelPagerHolder.subItems.get(i);
        if ((subChannelItem instanceof NewsItem) && ((NewsItem) subChannelItem).getEntity() != null) {
            NewsItem newsItem = (NewsItem) subChannelItem;
            // A memberOnly value of 2 sends the headline through AppUtils.showVipHeadline instead of setting it
            // directly.
            if (newsItem.getInfo().getMemberOnly() == 2) {
                AppUtils.showVipHeadline(newsItem.getEntity().getHeadline(), channelPagerHolder.headlineView, channelPagerHolder.context);
            } else {
                channelPagerHolder.headlineView.setText(newsItem.getEntity().getHeadline());
            }
            // Only pages holding a NewsItem with an entity move currentPosition; other pages leave
            // the previous value.
            channelPagerHolder.currentPosition = i;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
