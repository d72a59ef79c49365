/*
 * Handles taps on a ChannelPagerHolder's images and arrows. The adapter's currentPage chooses the
 * target. An image tap maps that page to the matching news item and reports it. An arrow tap moves
 * the holder's pager one page back or forward.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

/**
 * Click handler for pages of the adapter's default type. Type 0 reports the current page's news
 * item through onItemClick, type 1 steps back one page, and any other type steps forward one.
 */
public final class ChannelPagerClickListener implements View.OnClickListener {
    public final int clickType;
    public final ImagePagerAdapter owner;

    public ChannelPagerClickListener(ImagePagerAdapter imagePagerAdapter, int i) {
        this.clickType = i;
        this.owner = imagePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        ImagePagerAdapter imagePagerAdapter = this.owner;
        switch (i) {
            case 0:
                if (imagePagerAdapter.pageListener != null) {
                    // currentPage is whatever ImagePagerAdapter.setPrimaryItem last recorded.
                    int i2 = imagePagerAdapter.currentPage;
                    // pageListener must be a TaggedValue whose value is a
                    // ChannelPagerHolder; any other type throws ClassCastException.
                    ChannelPagerHolder channelPagerHolder = (ChannelPagerHolder) ((TaggedValue) imagePagerAdapter.pageListener).value;
                    if (channelPagerHolder.listener != null) {
                        ChannelItem channelItem = channelPagerHolder.channel;
                        // Pages are built from NewsItem entries only, so the page index is matched
                        // by counting NewsItems rather than by list position.
                        NewsItem newsItem = newsItemAt(channelItem, i2);
                        if (newsItem != null) {
                            channelPagerHolder.listener.onItemClick(channelItem, newsItem);
                        }
                        // With no listener on the holder the tap is ignored.
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (imagePagerAdapter.pageListener != null) {
                    ((ChannelPagerHolder) ((TaggedValue) imagePagerAdapter.pageListener).value).viewPager.setCurrentItem(imagePagerAdapter.currentPage - 1);
                    return;
                }
                return;
            default:
                if (imagePagerAdapter.pageListener != null) {
                    ((ChannelPagerHolder) ((TaggedValue) imagePagerAdapter.pageListener).value).viewPager.setCurrentItem(imagePagerAdapter.currentPage + 1);
                    return;
                }
                return;
        }
    }

    /**
     * Returns the page-th NewsItem, skipping any other entry type. For [NewsItem A, other X,
     * NewsItem B], page 1 skips X and returns B, and page 2 finds nothing and returns null.
     */
    private static NewsItem newsItemAt(ChannelItem channelItem, int page) {
        int n = 0;
        for (Object o : channelItem.getSubCategoryItem()) {
            if (o instanceof NewsItem) {
                if (n == page) {
                    return (NewsItem) o;
                }
                n++;
            }
        }
        return null;
    }
}
