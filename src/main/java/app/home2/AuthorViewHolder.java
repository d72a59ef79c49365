/*
 * Binds an author module row. It sets the module title and wires the more control, then rebuilds
 * the list container with one inflated child view per news entry in the channel's sub-items. Each
 * child shows the category, the reporter (with an optional title after a slash), the headline at
 * the user-adjusted size, and a photo loaded through Glide or a default image. Taps on a child go
 * to a ModuleClickListener. Each headline gets a LineEndPositioner that places the key icon after
 * layout. The constructor leaves the view fields unset, so they must be assigned before
 * bindAuthors runs.
 */
package app.home2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;

import app.home.ModuleClickListener;
import app.home.ModuleMoreClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.List;

public final class AuthorViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public TextView titleView;

    /**
     * Holds the inflated author rows. It is cleared and refilled on each bind that has sub-items.
     */
    public LinearLayout listContainer;

    public View rootView;

    public LinearLayout moreLayout;

    public AuthorViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * Rebinds the module from itemChannel. When the sub-item list is null or empty the old rows
     * stay, because removeAllViews only runs for a non-empty list. adapterListener is cast to
     * ContentActionListener for each row, so any other ItemCallback type throws ClassCastException
     * on the first news entry.
     */
    public final void bindAuthors(ChannelItem itemChannel, ItemCallback adapterListener) {
        AuthorViewHolder holder = this;
        LinearLayout container = holder.listContainer;
        View root = holder.rootView;
        ChannelItem model = itemChannel;
        String str = model.getUdnMobileName();
        TextView textView = holder.titleView;
        textView.setText(str);
        holder.moreLayout.setOnClickListener(new ModuleMoreClickListener(holder, 3, itemChannel));
        List<SubChannelItem> list = model.getSubCategoryItem();
        if (list != null && !list.isEmpty()) {
            container.removeAllViews();
            // Entries that are not NewsItem are skipped, so there can be fewer rows than
            // list.size().
            for (int index = 0; index < list.size(); ++index) {
                SubChannelItem subItem = (SubChannelItem) list.get(index);
                if (subItem instanceof NewsItem) {
                    NewsItem news = (NewsItem) subItem;
                    String categoryName = news.getInfo().getCategoryName();
                    String reporter = news.getInfo().getReporter();
                    String headline = news.getEntity().getHeadline();
                    String authorMentor = news.getInfo().getAuthor_title();
                    List<NewsItem.PhotoListBean> photoBeans = news.getPhotoList();
                    // An empty string means no photo. It is replaced by the first photo's file
                    // name when the photo list has at least one entry.
                    String fileName = "";
                    if (photoBeans != null && !photoBeans.isEmpty()) {
                        fileName = photoBeans.get(0).getFileName();
                    }
                    // Inflated with a null parent, so the root's layout attributes are not turned
                    // into layout params; addView below supplies params.
                    View authorView = LayoutInflater.from(root.getContext()).inflate(R.layout.adapter_v3_home_item_author_item, null);
                    View itemLayout = (LinearLayout) authorView.findViewById(R.id.v3_home_author_item_layout);
                    TextView categoryView = (TextView) authorView.findViewById(R.id.v3_home_author_item_category);
                    TextView reporterView = (TextView) authorView.findViewById(R.id.v3_home_author_item_reporter);
                    TextView headlineView = (TextView) authorView.findViewById(R.id.v3_home_author_item_headline);
                    ImageView photoView = (ImageView) authorView.findViewById(R.id.v3_home_author_item_img);
                    ImageView keyView = (ImageView) authorView.findViewById(R.id.v3_home_author_item_key);
                    categoryView.setText(categoryName);
                    // Limits the reporter to one line with an end ellipsis, so a long reporter and
                    // title are cut rather than wrapped.
                    reporterView.setMaxLines(0x1);
                    reporterView.setEllipsize(TextUtils.TruncateAt.END);
                    // Example: reporter A with title B gives "A / B". A null or empty title gives
                    // just A.
                    if (authorMentor == null || authorMentor.equals("")) {
                        reporterView.setText(reporter);
                    } else {
                        reporterView.setText(reporter + " / " + authorMentor);
                    }
                    // The headline size is the base VIP size plus the global seek-bar offset, so
                    // the reader's font setting applies to every row.
                    headlineView.setTextSize(MainActivity.vip18Dp + MainActivity.seekBarOffset);
                    headlineView.setText(headline);
                    // Glide shows the pic_bg color while loading and the small default image if
                    // the load fails. With no file name, the default is set directly.
                    if (!fileName.equals("")) {
                        RequestBuilder<Drawable> request = Glide.with(root.getContext()).load(fileName);

                        request = request.placeholder(R.color.pic_bg);

                        request = request.error(root.getContext().getResources().getDrawable(R.mipmap.img_default_s));


                        request.into(photoView);
                    } else {
                        photoView.setImageDrawable(root.getContext().getResources().getDrawable(R.mipmap.img_default_s));
                    }
                    itemLayout.setOnClickListener(new ModuleClickListener((ContentActionListener) adapterListener, model, news, 2, false));
                    try {

                        // The positioner runs before the next draw, once the headline has line
                        // metrics, and moves the key icon beside its last line. Exceptions are
                        // only logged, so one row cannot stop the loop.
                        headlineView.getViewTreeObserver().addOnPreDrawListener(new LineEndPositioner(headlineView, keyView));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Rows are appended, so their order follows the sub-item order.
                    container.addView(authorView);
                }
            }
        }
    }

}
