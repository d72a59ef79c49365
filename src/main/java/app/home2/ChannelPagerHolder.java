/*
 * Binds a channel to an image carousel row: a title, a headline for the first item, and a pager
 * with one image per news item. bind sets the channel and listener, adjusts the header margins on
 * tablets, and attaches the pre-draw and "more" listeners. It then collects one photo name per
 * NewsItem and installs an ImagePagerAdapter whose clicks come back to this holder through a
 * TaggedValue. A HeadlinePageListener keeps the headline and currentPosition in step with the
 * selected page.
 */
package app.home2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MyViewPager;
import com.galmebex.econdailyplus.NewsArticleClickHandler;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class ChannelPagerHolder extends RecyclerView.ViewHolder {
    public TextView headlineView;
    public ImageView leftArrow;
    public Context context;
    public LinearLayout headerContainer;
    public TextView titleText;
    public NewsArticleClickHandler listener;
    public View itemView;
    public TabLayout tabLayout;
    public ArrayList photoNames;
    public LinearLayout moreButton;
    public ChannelItem channel;
    public List subItems;
    public RelativeLayout pagerContainer;
    public MyViewPager viewPager;
    public ImageView rightArrow;
    /**
     * Written by HeadlinePageListener when the selected page holds a NewsItem with an entity.
     */
    public int currentPosition;
    /**
     * Kept so that a later bind can detach it before adding a fresh one.
     */
    private HeadlinePageListener headlinePageListener;

    /**
     * Called each time the row is bound, possibly on a recycled holder, so every listener is set
     * again from the current channel.
     */
    public final void bind(final ChannelItem channelItem, NewsArticleClickHandler newsArticleClickHandler) {
        Context context = this.context;
        this.channel = channelItem;
        this.listener = newsArticleClickHandler;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // When AppUtils.isTablet is true for the main activity, the header gets equal left and right margins
        // of AppUtils.dpToPx(12) and no vertical margin.
        if (AppUtils.isTablet(MainActivity.instance)) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            ViewGroup.MarginLayoutParams constraintLayoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2);
            int i = (int) AppUtils.dpToPx(12.0f, context);
            constraintLayoutParams.setMargins(i, 0, i, 0);
            this.headerContainer.setLayoutParams(constraintLayoutParams);
        }
        this.pagerContainer.getViewTreeObserver().addOnPreDrawListener(new app.view.PreDrawListener(5, this));
        this.moreButton.setOnClickListener(new app.home.ModuleMoreClickListener(this, 5, channelItem));
        // For a null channel only the tablet margins and the two listeners above are applied; the
        // title, headline and pager keep their earlier state.
        if (channelItem != null) {
            String udnMobileName = channelItem.getUdnMobileName();
            this.titleText.setText(udnMobileName);
            List<SubChannelItem> subCategoryItem = channelItem.getSubCategoryItem();
            this.subItems = subCategoryItem;
            // With no sub items it returns before building an adapter, so the pager keeps any
            // adapter from an earlier bind.
            if (subCategoryItem == null || subCategoryItem.size() == 0) {
                return;
            }
            // Rebuilt on every bind. It gets one entry per NewsItem, in list order, which is the
            // page order the click handler's NewsItem counting relies on.
            this.photoNames = new ArrayList();
            for (int i2 = 0; i2 < this.subItems.size(); i2++) {
                SubChannelItem subChannelItem = (SubChannelItem) this.subItems.get(i2);
                if (subChannelItem instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) subChannelItem;
                    List<NewsItem.PhotoListBean> photoList = newsItem.getPhotoList();
                    // An empty name is used when there is no photo list or the first photo has no
                    // file name, so the entry still occupies that page.
                    String fileName = (photoList == null || photoList.size() == 0 || photoList.get(0).getFileName().equals("")) ? "" : photoList.get(0).getFileName();
                    if (photoList == null || photoList.size() == 0 || photoList.get(0).getFileName().equals("")) {
                        fileName = "";
                    }
                    this.photoNames.add(fileName);
                    // The headline is set only when the first sub item is a NewsItem; later pages
                    // get theirs from HeadlinePageListener.
                    if (i2 == 0) {
                        this.headlineView.setTextSize(MainActivity.carousel28Dp + MainActivity.seekBarOffset);
                        String headline = newsItem.getEntity().getHeadline();
                        if (newsItem.getInfo().getMemberOnly() == 2) {
                            AppUtils.showVipHeadline(headline, this.headlineView, context);
                        } else {
                            this.headlineView.setText(headline);
                        }
                    }
                    // This is set once per NewsItem with the same arguments, which leaves the same
                    // result as setting it once.
                    this.headerContainer.setOnClickListener(new app.home.ModuleClickListener(this, newsArticleClickHandler, channelItem, 6));
                }
            }
            ArrayList arrayList = this.photoNames;
            ImageView imageView = this.leftArrow;
            ImageView imageView2 = this.rightArrow;
            // Type 2 falls into the adapter's default branch: FIT_XY images and
            // ChannelPagerClickListener clicks.
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(2);
            imagePagerAdapter.imageUrls = arrayList;
            imagePagerAdapter.context = context;
            imagePagerAdapter.leftArrow = imageView;
            imagePagerAdapter.rightArrow = imageView2;
            // ChannelPagerClickListener casts this value back to ChannelPagerHolder to reach the
            // pager, channel and listener.
            imagePagerAdapter.pageListener = new com.galmebex.econdailyplus.TaggedValue(1, this);
            this.viewPager.setAdapter(imagePagerAdapter);
            this.tabLayout.setupWithViewPager(this.viewPager, true);
            // Without this removal, each rebind would stack another headline listener on the same
            // pager.
            if (this.headlinePageListener != null) {
                this.viewPager.removeOnPageChangeListener(this.headlinePageListener);
            }
            this.headlinePageListener = new HeadlinePageListener(this);
            this.viewPager.addOnPageChangeListener(this.headlinePageListener);
        }
    }

    public ChannelPagerHolder(View view) {
        super(view);
    }
}
