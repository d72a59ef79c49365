/*
 * Builds the "最新" row: for each NewsItem sub-item it inflates a sub-view with a trimmed time, a
 * thumbnail and a headline, and adds it to subItemContainer. Headline size comes from
 * MainActivity's text-size values, and each sub-view gets a ModuleClickListener. A null channel
 * hides the root view. A channel with a null or empty list stays visible, and its old sub-views
 * remain because removal only happens when there are items to add.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import app.home.ModuleClickListener;
import app.callback.ItemCallback;

import java.util.List;

public final class LatestNewsHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public LinearLayout subItemContainer;
    public Context context;
    public View rootView;

    public LatestNewsHolder(View itemView) {
        super(itemView);
    }

    public final void bind(ChannelItem info, ItemCallback callback) {
        ViewGroup container = this.subItemContainer;
        View pView = this.rootView;

        if (info != null) {
            pView.setVisibility(View.VISIBLE);
            this.titleView.setText("最新");
            List<SubChannelItem> _infos = info.getSubCategoryItem();

            if (_infos != null && _infos.size() != 0) {
                // Clearing before the loop keeps a rebound holder from stacking a second copy of
                // every sub-view.
                container.removeAllViews();

                for (int i = 0; i < _infos.size(); i++) {
                    SubChannelItem subItem = _infos.get(i);

                    if (subItem instanceof NewsItem) {
                        NewsItem newsItem = (NewsItem) subItem;
                        String time = newsItem.getInfo().getPresentDate();
                        // Drops the first five characters and everything from the last colon, so a
                        // "YYYY-MM-DD hh:mm:ss" value becomes "MM-DD hh:mm". A null time throws
                        // NullPointerException. A value with no colon, or one shorter than five
                        // characters, makes substring throw.
                        if (!time.equals(""))
                            time = time.substring(5, time.lastIndexOf(":"));
                        else
                            time = "";

                        String headline = newsItem.getEntity().getHeadline();
                        String category = newsItem.getInfo().getCategoryName();
                        String url = "";

                        // url stays "" without photos, which selects the default image below; a
                        // non-empty list may still give an empty file name with the same result.
                        if (newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0)
                            url = newsItem.getPhotoList().get(0).getFileName();

                        LayoutInflater inflater = LayoutInflater.from(pView.getContext());
                        // Inflating with a null parent means the layout root's XML layout
                        // parameters are not applied when the view is added to the container.
                        View subItemTemp = inflater.inflate(R.layout.adapter_v3_home_item_very_new_subitem, null);
                        TextView timeView = subItemTemp.findViewById(R.id.v3_home_very_new_subitem_time);
                        ImageView imgView = subItemTemp.findViewById(R.id.v3_home_very_new_subitem_img);

                        if (!url.equals(""))
                            Glide
                                    .with(pView.getContext())
                                    .load(url)
                                    .placeholder(R.color.pic_bg)
                                    .error(pView.getContext().getResources().getDrawable(R.mipmap.img_default_l))
                                    .into(imgView);
                        else
                            imgView.setImageDrawable(pView.getContext().getResources().getDrawable(R.mipmap.img_default_l));

                        TextView headlineView = subItemTemp.findViewById(R.id.v3_home_very_new_subitem_headline);
                        // The size is the sum of the two values, in scaled pixels; for example 18
                        // plus an offset of 2 gives 20sp.
                        headlineView.setTextSize(MainActivity.newHot18Dp + MainActivity.seekBarOffset);
                        LinearLayout layoutAction = subItemTemp.findViewById(R.id.v3_home_very_new_subitem);
                        // The callback must be a ContentActionListener, or this cast throws
                        // ClassCastException.
                        layoutAction.setOnClickListener(new ModuleClickListener((ContentActionListener) callback, info, newsItem, 8, false));
                        timeView.setText(time);
                        headlineView.setText(headline);
                        // With memberOnly 2 the headline also goes through AppUtils.showVipHeadline, after the plain
                        // setText above has already set it.
                        if (newsItem.getInfo().getMemberOnly() == 2) {
                            AppUtils.showVipHeadline(headline, headlineView, this.context);
                        } else {
                            headlineView.setText(headline);
                        }
                        // Sub-views are appended in list order, so the row shows items in the
                        // order the channel supplies them.
                        container.addView(subItemTemp);
                    }
                }
            }
            // Returning here skips the hide below, which applies only when the channel is null.
            return;
        }
        pView.setVisibility(View.GONE);
    }
}
