/*
 * Binds a keyword module: it sets the title and fills the tag container from the tag list of the
 * channel's first sub-item, when that item is news. Each tag shows its name at the adjusted tag
 * size and forwards taps, with its index, to TagClickListener. Only the last tag gets side
 * margins. The view fields must be set on the holder before binding.
 */
package app.home2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.AnimationHelper;

import com.galmebex.econdailyplus.ContentHolder;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.List;

public final class KeywordViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public TextView titleView;

    public LinearLayout tagContainer;

    public KeywordViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * adapterListener is handed to each TagClickListener along with the model, the news entry and
     * the tag index.
     */
    public final void bindKeywords(ChannelItem itemChannel, ContentHolder adapterListener) {
        KeywordViewHolder holder = this;
        View root = holder.rootView;
        ViewGroup tagLayout = holder.tagContainer;
        ChannelItem model = itemChannel;
        if (model != null) {
            String str = model.getUdnMobileName();
            TextView textView = holder.titleView;
            textView.setText(str);
            List<SubChannelItem> list = model.getSubCategoryItem();
            if (list != null && !(list.size() == 0)) {
                // Tags are cleared only when there are sub-items, so a null or empty list keeps
                // the previous tags. A first entry that is not news or has no tags leaves the
                // container empty.
                tagLayout.removeAllViews();
                SubChannelItem firstItem = (SubChannelItem) list.get(0);
                if (firstItem instanceof NewsItem) {
                    NewsItem itemNews = (NewsItem) firstItem;
                    List<NewsItem.TagListBean> tagBeans = itemNews.getTagList();
                    if (!(tagBeans == null || tagBeans.size() == 0)) {
                        for (int index = 0; index < tagBeans.size(); ++index) {

                            View tagView = LayoutInflater.from(root.getContext()).inflate(R.layout.adapter_v3_home_item_key_word_subitem, null);

                            LinearLayout childLayout = (LinearLayout) tagView.findViewById(R.id.v3_home_key_word_subitem_item);

                            TextView textViewTag = (TextView) tagView.findViewById(R.id.v3_home_key_word_subitem_tag);
                            textViewTag.setTextSize(MainActivity.tag16Dp + MainActivity.seekBarOffset);
                            // The name is read again through getTagList() by index, which assumes
                            // it returns the same list as tagBeans.
                            textViewTag.setText(itemNews.getTagList().get(index).getTagName());
                            childLayout.setOnClickListener(new TagClickListener(adapterListener, model, itemNews, index));
                            // Only the last tag gets the margins; with three tags, only index 2
                            // does. The cast assumes the child has LinearLayout params from its
                            // layout file.
                            if (index == tagBeans.size() - 1) {
                                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) childLayout.getLayoutParams();
                                // Converts 12 dp to pixels for the current screen density.
                                int margin = AnimationHelper.dpToPx(0xC, root.getContext());
                                layoutParams.setMargins(margin, 0, margin, 0);
                                childLayout.setLayoutParams(layoutParams);
                            }
                            tagLayout.addView(tagView);
                        }
                    }
                }

            }
        }

    }
}
