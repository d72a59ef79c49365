/*
 * Holds the views and channel data for a header row whose pager selection drives a headline, title
 * and summary. AutoSlideListener, ImagePagerClickListener and NewsItemClickListener2 read its
 * public fields directly. The constructor only passes the view to RecyclerView.ViewHolder.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.data.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class ChannelHeaderHolder extends RecyclerView.ViewHolder {
    public TextView moreText;
    public ImageView rightArrow;
    public ChannelItem channel;
    public TextView titleText;
    public TextView headlineText;
    public View itemView;
    public Context context;
    /**
     * AutoSlideListener indexes this list by pager position and casts each entry to
     * SubChannelItem.
     */
    public List items;
    public TabLayout tabLayout;
    public ArrayList subItems;
    public ImageView leftArrow;
    /**
     * When null, taps routed through ImagePagerClickListener and NewsItemClickListener2 do
     * nothing.
     */
    public ContentActionListener listener;
    public RelativeLayout header;
    public ViewPager viewPager;

    public ChannelHeaderHolder(View view) {
        super(view);
    }
}
