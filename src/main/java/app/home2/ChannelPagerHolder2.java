/*
 * Binds a channel row to an image carousel. bind collects the first photo file name of every
 * NewsItem sub-item into imageUrls. It hands those names, the arrows and the context to a new
 * ImagePagerAdapter, and wraps the holder in a TaggedValue so PagerClickListener can reach
 * listener, channel and viewPager later. The view fields must be assigned before bind runs,
 * because it dereferences them.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MyViewPager;
import com.galmebex.econdailyplus.SearchPageListener;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.TaggedValue;
import app.callback.ItemCallback;
import app.view.PreDrawListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel row. listener and channel are kept on the holder so PagerClickListener can reach
 * them through the TaggedValue's value.
 */
public final class ChannelPagerHolder2 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public MyViewPager viewPager;
    public ImageView prevArrow;
    public ImageView nextArrow;
    /**
     * Gets one entry per NewsItem sub-item. Its positions therefore match subItems only when every
     * sub-item is a NewsItem, and PagerClickListener indexes the channel's sub-items by the
     * pager's page.
     */
    public ArrayList imageUrls;
    public View rootView;
    public Context context;
    public RelativeLayout container;
    public List subItems;
    public SearchPageListener listener;
    public ChannelItem channel;

    public ChannelPagerHolder2(View itemView) {
        super(itemView);
    }

    public final void bind(ChannelItem channelItem, ItemCallback callback) {
        // The callback must be a SearchPageListener; any other ItemCallback throws
        // ClassCastException here.
        this.listener = (SearchPageListener) callback;
        this.channel = channelItem;
        MyViewPager viewPager = this.viewPager;
        ImageView prevArrow = this.prevArrow;
        ImageView nextArrow = this.nextArrow;

        // A new listener is added on every bind call, so rebinding the same holder registers
        // another one on the container's observer.
        container.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(3, this));

        if (channelItem != null) {
            String title = channelItem.getUdnMobileName();
            this.titleView.setText(title);
            this.subItems = channelItem.getSubCategoryItem();

            // A null or empty sub-item list sets the title but leaves the pager's existing adapter
            // in place.
            if (subItems != null && subItems.size() != 0) {
                this.imageUrls = new ArrayList();

                for (int i = 0; i < subItems.size(); i++) {
                    SubChannelItem subItem = (SubChannelItem) subItems.get(i);

                    if (subItem instanceof NewsItem) {
                        NewsItem item = (NewsItem) subItem;
                        List<NewsItem.PhotoListBean> photoList = item.getPhotoList();
                        NewsItem.InfoBean info = item.getInfo();
                        // Both this expression and the check below give "" when the list is null,
                        // empty, or starts with an empty name; for a first file name "a.jpg" the
                        // entry is "a.jpg". A null first file name throws NullPointerException.
                        String fileName = (photoList != null && photoList.size() != 0 && !photoList.get(0).getFileName().equals(""))
                                ? photoList.get(0).getFileName()
                                : "";
                        if (photoList == null || photoList.size() == 0 || photoList.get(0).getFileName().equals("")) {
                            fileName = "";
                        }
                        this.imageUrls.add(fileName);

                        if (info.getUrl() != null && !info.getUrl().equals("")) {
                            String articleUrl = info.getUrl();
                        }
                    }
                }

                // The TaggedValue carries this holder, so adapter clicks can read listener, channel
                // and viewPager back from it.
                ImagePagerAdapter adapter = new ImagePagerAdapter(1);
                adapter.imageUrls = this.imageUrls;
                adapter.context = this.context;
                adapter.leftArrow = prevArrow;
                adapter.rightArrow = nextArrow;
                // The same holder instance is wrapped, so later reads of listener and channel see
                // whatever the most recent bind stored.
                adapter.pageListener = new TaggedValue(8, this);
                viewPager.setAdapter(adapter);
            }
        }
    }
}
