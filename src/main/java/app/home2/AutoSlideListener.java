/*
 * Keeps a channel header's headline, category and summary text in step with the pager's selected
 * page, and re-points those three text views' clicks at the selected position. onPageSelected does
 * the work. onPageScrolled calls onPageSelected(0) once, on the first callback that reports no
 * offset, so page 0 is filled without a selection event.
 */
package app.home2;

import androidx.viewpager.widget.ViewPager;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

public final class AutoSlideListener implements ViewPager.OnPageChangeListener {
    /**
     * Starts true and is cleared after the first settled scroll callback, so onPageScrolled fills
     * page 0 only once per listener.
     */
    public Boolean autoSlideEnabled;
    public final ChannelHeaderHolder holder;

    public AutoSlideListener(ChannelHeaderHolder channelHeaderHolder) {
        this.holder = channelHeaderHolder;
        this.autoSlideEnabled = true;
    }

    @Override
    public final void onPageSelected(int i) {
        ChannelHeaderHolder channelHeaderHolder = this.holder;
        // Reads the holder's items list at the page index directly and casts the entry, so that
        // list must line up with the pager's pages.
        SubChannelItem subChannelItem = (SubChannelItem) channelHeaderHolder.items.get(i);
        if ((subChannelItem instanceof NewsItem) && ((NewsItem) subChannelItem).getEntity() != null) {
            NewsItem newsItem = (NewsItem) subChannelItem;
            String headline = newsItem.getEntity().getHeadline();
            if (newsItem.getInfo().getMemberOnly() == 2) {
                AppUtils.showVipHeadline(headline, channelHeaderHolder.headlineText, channelHeaderHolder.context);
            } else {
                channelHeaderHolder.headlineText.setText(headline);
            }
            // These text updates run only for a NewsItem with an entity; for any other entry the
            // views keep the previous page's text.
            channelHeaderHolder.titleText.setText(newsItem.getInfo().getCategoryName());
            channelHeaderHolder.moreText.setText(newsItem.getEntity().getSummary());
        }
        // Listeners are replaced on every selection so each tap uses this page's index; the three
        // click types all lead to the same onItemTap.
        channelHeaderHolder.headlineText.setOnClickListener(new NewsItemClickListener2(this, i, 0));
        channelHeaderHolder.titleText.setOnClickListener(new NewsItemClickListener2(this, i, 1));
        channelHeaderHolder.moreText.setOnClickListener(new NewsItemClickListener2(this, i, 2));
    }

    @Override // app.pager.PageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        // Offset 0 with 0 pixels means the pager is settled on a page.
        if (this.autoSlideEnabled.booleanValue() && f == 0.0f && i2 == 0) {
            onPageSelected(0);
            this.autoSlideEnabled = Boolean.FALSE;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
