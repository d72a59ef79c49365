/*
 * Binds a banner module: it sets the title from the channel and shows one image taken from the
 * first sub-item's summary, loaded with Glide. A PreDrawListener is added to the image on every
 * bind, before any null check. Tapping the image opens the first news entry through
 * NewsLinkClickListener. Only the title is set when the sub-item list is null or empty, or its
 * first entry is not a NewsItem.
 */
package app.home2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;

import app.view.PreDrawListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.SearchPageCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.List;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public ImageView imageView;

    public View rootView;

    public BannerViewHolder(View rootView) {
        super(rootView);
    }

    public final void bindBanner(ChannelItem itemChannel, ItemCallback adapterListener) {
        BannerViewHolder holder = this;
        ChannelItem model = itemChannel;
        ItemCallback itemCallback = adapterListener;
        View root = holder.rootView;
        ImageView image = holder.imageView;
        // Added on every bind before the null check on model, so it is registered even when no
        // content is bound.
        image.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(4, holder));
        if (model != null) {
            String str = model.getUdnMobileName();
            TextView textView = holder.titleView;
            textView.setText(str);
            List<SubChannelItem> list = model.getSubCategoryItem();
            // Only the first sub-item is used; later entries are ignored.
            if (!(list == null || list.size() == 0)) {
                SubChannelItem firstItem = list.get(0);
                if (firstItem instanceof NewsItem) {
                    NewsItem itemNews = (NewsItem) firstItem;
                    if (itemNews.getEntity() != null) {
                        // The summary holds the banner image address
                        String imageUrl = itemNews.getEntity().getSummary();
                        // An empty summary sets no image at all, so the view keeps whatever it
                        // showed before.
                        if (!imageUrl.equals("")) {
                            RequestBuilder<Drawable> loadRequest = Glide.with(root.getContext()).load(imageUrl);
                            RequestBuilder<Drawable> request = loadRequest.placeholder(R.color.pic_bg);
                            request = request.error(root.getContext().getResources().getDrawable(R.mipmap.img_default_l));
                            request.into(image);
                        }
                    } else {
                        // A news entry without an entity gets the large default image.
                        image.setImageResource(R.mipmap.img_default_l);
                    }
                    // The listener is set whenever the first entry is news, even without an
                    // entity. itemCallback must be a SearchPageCallback or the cast throws.
                    image.setOnClickListener(new NewsLinkClickListener((SearchPageCallback) itemCallback, model, itemNews));
                }
            }
        }
    }

}
