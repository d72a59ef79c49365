/*
 * Handles taps on a ChannelHeaderHolder's carousel image and arrows. An image tap sends the
 * channel and the item at the adapter's current page to onItemTap. The left and right taps move
 * the holder's pager one page back or forward.
 */
package app.home2;

import android.view.View;

import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

public final class ImagePagerClickListener implements View.OnClickListener {
    public final int clickType;
    public final ImagePagerAdapter owner;

    public ImagePagerClickListener(ImagePagerAdapter imagePagerAdapter, int i) {
        this.clickType = i;
        this.owner = imagePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                ImagePagerAdapter imagePagerAdapter = this.owner;
                if (imagePagerAdapter.pageListener != null) {
                    // currentPage comes from the adapter's setPrimaryItem.
                    int i = imagePagerAdapter.currentPage;
                    // pageListener must be a TaggedValue whose value is a ChannelHeaderHolder;
                    // any other type throws ClassCastException.
                    ChannelHeaderHolder channelHeaderHolder = (ChannelHeaderHolder) ((TaggedValue) imagePagerAdapter.pageListener).value;
                    if (channelHeaderHolder.listener != null) {
                        ChannelItem channelItem = channelHeaderHolder.channel;
                        // Takes the sub item at the same index as the page and casts it to
                        // NewsItem.
                        channelHeaderHolder.listener.onItemTap(channelItem, (NewsItem) channelItem.getSubCategoryItem().get(i));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ImagePagerAdapter imagePagerAdapter2 = this.owner;
                if (imagePagerAdapter2.pageListener != null) {
                    ((ChannelHeaderHolder) ((TaggedValue) imagePagerAdapter2.pageListener).value).viewPager.setCurrentItem(imagePagerAdapter2.currentPage - 1);
                    return;
                }
                return;
            default:
                ImagePagerAdapter imagePagerAdapter3 = this.owner;
                if (imagePagerAdapter3.pageListener != null) {
                    ((ChannelHeaderHolder) ((TaggedValue) imagePagerAdapter3.pageListener).value).viewPager.setCurrentItem(imagePagerAdapter3.currentPage + 1);
                    return;
                }
                return;
        }
    }
}
