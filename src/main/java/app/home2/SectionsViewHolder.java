/*
 * Binds the sections module. It splits the channel's news sub-items into business and exhibition
 * lists by substrings of each entry's ad code, then builds one row per entry in two containers.
 * Business rows open through ExternalLinkClickListener and exhibition rows through
 * ExhibitionClickListener; both listeners read this holder's context when tapped. Each row shows a
 * Glide-loaded photo when one exists and a headline at the adjusted tag size. The last row in each
 * list gets side margins.
 */
package app.home2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;

import app.news.feed.AnimationHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.NewsPageTracker;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class SectionsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read by both click listeners when a row is tapped, so it must be set before the user can
     * tap.
     */
    public Context context;

    public TextView titleView;

    public LinearLayout businessContainer;

    /**
     * Overwritten with each news entry during sorting. After a bind it holds the last news
     * sub-item seen.
     */
    public NewsItem selectedNews;

    public LinearLayout exhibitionContainer;

    public View rootView;

    public SectionsViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * adapterListener is cast to NewsPageTracker for every row, so any other ItemCallback type
     * fails with ClassCastException on the first row built.
     */
    public final void bindSections(ChannelItem itemChannel, ItemCallback adapterListener) {
        SectionsViewHolder holder = this;
        LinearLayout exhibitionLayout = holder.exhibitionContainer;
        LinearLayout businessLayout = holder.businessContainer;
        View root = holder.rootView;
        ChannelItem model = itemChannel;
        if (model != null) {
            String str = model.getUdnMobileName();
            TextView textView = holder.titleView;
            textView.setText(str);
            List<SubChannelItem> list = model.getSubCategoryItem();
            // Both containers are cleared before the list check, so a null or empty sub-item list
            // leaves only the title and no stale rows.
            businessLayout.removeAllViews();
            exhibitionLayout.removeAllViews();
            if (list != null && !(list.size() == 0)) {
                List<NewsItem> businessList = new ArrayList<NewsItem>();
                List<NewsItem> exhibitionList = new ArrayList<NewsItem>();
                // Sort the items into business news and exhibitions by their ad code
                for (int index = 0; index < list.size(); ++index) {
                    SubChannelItem subItem = (SubChannelItem) list.get(index);
                    if (subItem instanceof NewsItem) {
                        holder.selectedNews = (NewsItem) subItem;
                        // The two checks are independent. An ad code with both substrings puts the
                        // entry in both lists, and it is shown twice. An ad code with neither
                        // drops the entry.
                        if (holder.selectedNews.getInfo().getAdCode().contains("edn_biz")) {
                            businessList.add(holder.selectedNews);
                        }
                        if (holder.selectedNews.getInfo().getAdCode().contains("edn_expo")) {
                            exhibitionList.add(holder.selectedNews);
                        }
                    }
                }
                businessList.toString();
                exhibitionList.toString();
                // Business rows are built first, in sub-item order.
                if (businessList.size() != 0) {
                    for (int index = 0; index < businessList.size(); ++index) {
                        NewsItem businessNews = businessList.get(index);
                        View subitemView = LayoutInflater.from(root.getContext()).inflate(R.layout.adapter_v3_home_item_business_information_subitem, null);
                        View itemLayout = (LinearLayout) subitemView.findViewById(R.id.v3_home_business_information_subitem_item);
                        ImageView imageView = (ImageView) subitemView.findViewById(R.id.v3_home_business_information_subitem_photo);
                        TextView headlineView = (TextView) subitemView.findViewById(R.id.v3_home_business_information_subitem_title);


                        // Only the first photo is used. With no photos or an empty file name no
                        // request is made, so the image keeps the drawable from the inflated
                        // layout.
                        if (businessList.get(index).getPhotoList() != null && businessList.get(index).getPhotoList().size() != 0) {
                            NewsItem.PhotoListBean photoBean = businessList.get(index).getPhotoList().get(0);
                            String fileName = photoBean.getFileName();
                            if (!fileName.equals("")) {
                                RequestBuilder<Drawable> request = Glide.with(root.getContext()).load(fileName);

                                request = request.placeholder(R.color.pic_bg);
                                // While loading, pic_bg is shown; on a failed load, the large
                                // default image.
                                request = request.error(root.getContext().getResources().getDrawable(R.mipmap.img_default_l));
                                request.into(imageView);
                            }
                        }
                        headlineView.setTextSize(MainActivity.tag16Dp + MainActivity.seekBarOffset);
                        headlineView.setText(businessList.get(index).getEntity().getHeadline());
                        // Example: with four business entries, only index 3 gets the 12 dp side
                        // margins. The cast assumes the item layout has LinearLayout params.
                        if (index == businessList.size() - 1) {
                            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                            int margin = AnimationHelper.dpToPx(0xC, root.getContext());
                            layoutParams.setMargins(margin, 0, margin, 0);
                            itemLayout.setLayoutParams(layoutParams);
                        }
                        // Each listener captures its own entry rather than selectedNews, so taps
                        // stay correct after the loop moves on.
                        itemLayout.setOnClickListener(new ExternalLinkClickListener(holder, businessNews, (NewsPageTracker) adapterListener, model));
                        businessLayout.addView(subitemView);
                    }
                }
                // Exhibition rows use their own layout file and ids but follow the same steps as
                // business rows.
                if (exhibitionList.size() != 0) {
                    for (int index = 0; index < exhibitionList.size(); ++index) {
                        NewsItem exhibitionNews = exhibitionList.get(index);
                        View subitemView = LayoutInflater.from(root.getContext()).inflate(R.layout.adapter_v3_home_item_businesse_exhibition_subitem, null);
                        View itemLayout = (LinearLayout) subitemView.findViewById(R.id.v3_home_business_exhibition_subitem_item);
                        ImageView imageView = (ImageView) subitemView.findViewById(R.id.v3_home_business_exhibition_subitem_photo);
                        TextView headlineView = (TextView) subitemView.findViewById(R.id.v3_home_business_exhibition_subitem_title);
                        if (exhibitionList.get(index).getPhotoList() != null && exhibitionList.get(index).getPhotoList().size() != 0) {
                            String fileName = exhibitionList.get(index).getPhotoList().get(0).getFileName();
                            if (!fileName.equals("")) {

                                RequestBuilder<Drawable> request = Glide.with(root.getContext()).load(fileName);

                                // Placeholder and error are chained in one step, with the same
                                // result as the business branch.
                                request = request.placeholder(R.color.pic_bg).error(root.getContext().getResources().getDrawable(R.mipmap.img_default_l));

                                request.into(imageView);
                            }
                        }
                        headlineView.setTextSize(MainActivity.tag16Dp + MainActivity.seekBarOffset);
                        headlineView.setText(exhibitionList.get(index).getEntity().getHeadline());
                        if (index == exhibitionList.size() - 1) {
                            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                            int margin = AnimationHelper.dpToPx(0xC, root.getContext());
                            layoutParams.setMargins(margin, 0, margin, 0);
                            itemLayout.setLayoutParams(layoutParams);
                        }
                        itemLayout.setOnClickListener(new ExhibitionClickListener(holder, exhibitionNews, (NewsPageTracker) adapterListener, model));
                        exhibitionLayout.addView(subitemView);
                    }
                }
            }
        }
    }

}
