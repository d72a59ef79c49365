/*
 * Binds a single-image headline row from the first sub-item of a channel. When that item is a
 * NewsItem, its headline text is stored, its first photo is loaded into imageView with Glide or
 * replaced by the default image, and a ModuleClickListener is attached. For a null channel, an
 * empty list or a first item of another type, the image and click listener keep whatever an
 * earlier bind set.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.NewsHostCallback;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import app.home.ModuleClickListener;
import app.callback.ItemCallback;
import app.view.PreDrawListener;

import java.util.List;

public final class HeadlineHolder extends RecyclerView.ViewHolder {

    public Context context;
    public String headline;
    public View rootView;
    public ImageView imageView;

    public HeadlineHolder(View itemView) {
        super(itemView);
    }

    public final void bind(ChannelItem info, ItemCallback callback) {
        ImageView imgView = this.imageView;

        // Registered on every bind, so a rebound holder adds further listeners to the image view's
        // observer.
        imgView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(6, this));


        if (info != null) {
            List<SubChannelItem> _infos = info.getSubCategoryItem();

            if (_infos != null && _infos.size() != 0) {
                SubChannelItem subItem = _infos.get(0);

                if (subItem instanceof NewsItem) {
                    NewsItem item = (NewsItem) subItem;

                    // The headline is kept in a field only; this method sets no text view with it.
                    String headline = item.getEntity().getHeadline();
                    this.headline = headline;

                    // A missing or empty photo list, or an empty file name, shows the default image.
                    if (item.getPhotoList() != null && !item.getPhotoList().isEmpty()) {
                        String url = item.getPhotoList().get(0).getFileName();
                        if (!url.equals("")) {
                            // Glide takes its context from rootView but the error drawable comes
                            // from this.context, so both fields must be set before bind. pic_bg
                            // shows while loading, and the default image shows if the load fails.
                            Glide
                                    .with(rootView.getContext())
                                    .load(url)
                                    .placeholder(R.color.pic_bg)
                                    .error(this.context.getResources().getDrawable(R.mipmap.img_default_l))
                                    .into(imgView);
                        } else {
                            // Clearing cancels any Glide request still pending for this view, so
                            // an earlier load cannot replace the default image set next.
                            Glide.with(rootView.getContext()).clear(imgView);
                            imgView.setImageResource(R.mipmap.img_default_l);
                        }
                    } else {
                        imgView.setImageResource(R.mipmap.img_default_l);
                    }

                    // The callback must be a NewsHostCallback, or this cast throws
                    // ClassCastException.
                    imgView.setOnClickListener(new ModuleClickListener((NewsHostCallback) callback, info, item, 9, false));
                }
            }
        }
    }
}
