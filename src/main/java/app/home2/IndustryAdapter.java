/*
 * Feeds a RecyclerView of industry items. Each row shows a news item's category name and first
 * photo. A tap goes through NewsItemClickListener4 to the channel binding's click handler. items
 * and context must be set before the list is shown. channelBinding may stay null, and then taps do
 * nothing. Rows whose item is not a NewsItem are left with whatever they showed before.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.List;

public final class IndustryAdapter extends RecyclerView.Adapter {
    public ChannelBinding channelBinding;
    public List items;
    public Context context;
    public View inflatedView;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        List items = this.items;
        if (holder instanceof IndustryItemHolder) {
            // The position is stored on the row as a string tag.
            holder.itemView.setTag("" + position);
            SubChannelItem item = (SubChannelItem) items.get(position);
            if (item instanceof NewsItem) {
                NewsItem news = (NewsItem) item;
                // Only the last item shows the separator
                if (position == items.size() - 1) {
                    ((IndustryItemHolder) holder).specView.setVisibility(View.VISIBLE);
                } else {
                    ((IndustryItemHolder) holder).specView.setVisibility(View.GONE);
                }
                IndustryItemHolder industryHolder = (IndustryItemHolder) holder;
                industryHolder.categoryView.setText(news.getInfo().getCategoryName());
                // get(0) needs a non-empty photo list. Glide shows the pic_bg color while loading
                // and the large default image when the load fails.
                Glide.with(context)
                        .load(((NewsItem.PhotoListBean) news.getPhotoList().get(0)).getFileName())
                        .placeholder(R.color.pic_bg)
                        .error(context.getResources().getDrawable(R.mipmap.img_default_l)).into(industryHolder.pictureView);
                industryHolder.itemLayout.setOnClickListener(new NewsItemClickListener4(this, news));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflatedView keeps only the most recently created row. Each holder stores its four child
        // views, so binding needs no lookups.
        inflatedView = RowInflater.inflate(parent, R.layout.adapter_v3_home_item_industry_item, parent, false);
        IndustryItemHolder holder = new IndustryItemHolder(inflatedView);
        holder.itemLayout = (RelativeLayout) inflatedView.findViewById(R.id.v3_home_industry_item_layout);
        holder.pictureView = (ImageView) inflatedView.findViewById(R.id.v3_home_industry_img);
        holder.categoryView = (TextView) inflatedView.findViewById(R.id.v3_home_industry_CategoryName);
        holder.specView = inflatedView.findViewById(R.id.v3_home_industry_item_spec);
        return holder;
    }
}
