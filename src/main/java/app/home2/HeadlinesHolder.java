/*
 * Binds one home-feed channel into a headline block: a title and a column of inflated rows, one
 * for each NewsItem after the first. bindHeadlines first turns every NewsItem of the channel into
 * a raw map. It then adds click-tracking fields to each map and hands the list to the
 * AudioPlayerManager from getInstance to build its article list, and only after that does it clear
 * and rebuild the row views. The view fields, context and articleMaps are read without null
 * checks, so whoever creates the holder must assign them before the first bind.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.ThumbnailLoader;
import app.callback.ItemCallback;
import app.home.ModuleClickListener;

import listeners.PlayerEventListener;
import navigation.NavigationHost;

import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.SubCategory;

public final class HeadlinesHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public LinearLayout subitemContainer;
    /**
     * Set to the channel's sub-item list on each bind that gets past the null check; rows are
     * built from it starting at index 1.
     */
    public List subItems;
    public AudioPlayerManager loader;
    /**
     * saveIcon, soundIcon and keyIcon are reassigned for every row drawn, so after a bind they
     * point at the icons of the last row added.
     */
    public ImageView saveIcon;
    public ImageView soundIcon;
    public ImageView keyIcon;
    public View rootView;
    public Context context;
    /**
     * Cleared and refilled with one HashMap per NewsItem on every bind, then passed to
     * buildArticleItems; it must already be a non-null list when bindHeadlines runs.
     */
    public ArrayList articleMaps;
    /**
     * Static, so every HeadlinesHolder shares it: each bind replaces it with the list built from
     * its own channel, and that same list becomes the loader's articleItems.
     */
    public static ArrayList sortedNews;

    public HeadlinesHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null channel hides the root and returns before anything else is touched, so a recycled
     * holder shows nothing. channelCallback is cast to ContentActionListener for the row click, so
     * the object passed in must implement both types.
     */
    public final void bindHeadlines(ChannelItem itemTmp, ItemCallback channelCallback, ContentActionListener contentActionListener) {
        if (itemTmp == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);

        itemTmp.getSubCategoryItem().size();

        loader = AudioPlayerManager.getInstance(context);

        articleMaps.clear();
        for (int j = 0; j < itemTmp.getSubCategoryItem().size(); j++) {

            // Entries that are not NewsItem are skipped, so articleMaps can be shorter than the
            // sub-item list and its indexes need not match those of subItems.
            SubChannelItem subChannelItem = (SubChannelItem) itemTmp.getSubCategoryItem().get(j);

            if (subChannelItem instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) subChannelItem;
                HashMap hash = new HashMap();
                hash.put("articleId", newsItem.getInfo().getArticleId());
                hash.put("publishTime", newsItem.getInfo().getPublishTime());
                hash.put("postDate", newsItem.getInfo().getPostDate());
                hash.put("presentDate", newsItem.getInfo().getPresentDate());
                hash.put("reporter", newsItem.getInfo().getReporter());
                hash.put("provider", newsItem.getInfo().getProvider());
                hash.put("categoryId", newsItem.getInfo().getCategoryId());
                hash.put("categoryName", newsItem.getInfo().getCategoryName());
                hash.put("subCategoryName", newsItem.getSubCategoryName());
                hash.put("upperCategoryName", newsItem.getInfo().getUpperCategoryName());
                hash.put("upperCategoryId", newsItem.getInfo().getUpperCategoryId());
                hash.put("url", newsItem.getInfo().getUrl());
                hash.put("memberOnly", newsItem.getInfo().getMemberOnly());
                // Only words is read inside its own try: if getWords throws, the map just lacks
                // that key and the article is still added.
                try {
                    hash.put("words", newsItem.getInfo().getWords());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hash.put("headline", newsItem.getEntity().getHeadline());
                hash.put("summary", newsItem.getEntity().getSummary());
                hash.put("body", newsItem.getEntity().getBody());
                // tagList is stored only when non-empty; the tracking loop uses containsKey to
                // tell whether an article has tags.
                if (newsItem.getTagList() != null && newsItem.getTagList().size() != 0) {
                    hash.put("tagList", newsItem.getTagList());
                }
                // Only the first photo's file name goes into the map.
                if (newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0) {
                    hash.put("fileName", newsItem.getPhotoList().get(0).getFileName());
                }

                articleMaps.add(hash);
            }
        }

        // Both listeners are replaced on every bind, so the loader keeps the ones set by the most
        // recent bind of any holder.
        loader.eventListener = new PlayerEventListener(17);
        loader.stateListener = new NavigationHost(17);


        // One try for each article: a missing required key ends tracking setup for that article
        // only, and the others keep theirs.
        for (int i = 0; i < articleMaps.size(); i++) {
            try {
                String id = ((Map) articleMaps.get(i)).get("articleId").toString();
                String headline = ((Map) articleMaps.get(i)).get("headline").toString();
                String categoryId = ((Map) articleMaps.get(i)).get("upperCategoryId").toString();
                String categoryName = ((Map) articleMaps.get(i)).get("upperCategoryName").toString();
                String subCategoryId = ((Map) articleMaps.get(i)).get("categoryId").toString();
                String subCategoryName = ((Map) articleMaps.get(i)).get("categoryName").toString();
                // Every '/' becomes '-', so a value shaped YYYY/MM/DD hh:mm turns into YYYY-MM-DD
                // hh:mm for the event parameters.
                String file_date = ((Map) articleMaps.get(i)).get("presentDate").toString().replaceAll("/", "-");
                String reporter = ((Map) articleMaps.get(i)).get("reporter").toString();
                // memberOnly is carried as text here; the rows below compare the numeric getter
                // with 2 on their own.
                String memberOnly = ((Map) articleMaps.get(i)).get("memberOnly").toString();

                //tagList
                String tagString = "";
                if (((Map) articleMaps.get(i)).containsKey("tagList")) {
                    List<NewsItem.TagListBean> tagList = (List<NewsItem.TagListBean>) ((Map) articleMaps.get(i)).get("tagList");

                    // Tag names are joined with commas and no trailing comma: tags A, B, C give
                    // "A,B,C", and a single tag A gives "A".
                    String symbol = ",";
                    if (tagList.size() == 1) {
                        symbol = "";
                    }

                    for (int k = 0; k < tagList.size(); k++) {
                        if (k != tagList.size() - 1) {
                            tagList.get(k).getTagName();
                            tagString = tagString + tagList.get(k).getTagName() + symbol;
                        } else {
                            tagList.get(k).getTagName();
                            tagString = tagString + tagList.get(k).getTagName();
                        }
                    }
                }
                // No tags yields null rather than an empty string, and that null is what
                // ArticleEventParameters receives.
                if (tagString.equals("")) {
                    tagString = null;
                }

                ((Map) articleMaps.get(i)).put("event_name", "click_item");
                ((Map) articleMaps.get(i)).put("event_category", EventCategory.home_event);
                ((Map) articleMaps.get(i)).put("custom_page_url", MainActivity.trackingParams.get("custom_page"));

                ((Map) articleMaps.get(i)).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_index, new Category2(categoryId, categoryName), new SubCategory(subCategoryId, subCategoryName)));
                ((Map) articleMaps.get(i)).put("cat_1", "app_index");
                ((Map) articleMaps.get(i)).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(categoryId, categoryName)));
                ((Map) articleMaps.get(i)).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(subCategoryId, subCategoryName)));
                ((Map) articleMaps.get(i)).put("cat_4", AppAnalytics.getItemKey(new SubCategory(subCategoryId, subCategoryName)));

                ((Map) articleMaps.get(i)).put("faArticleEventParameters", new ArticleEventParameters(headline, subCategoryId + "/" + id, file_date, reporter, tagString, memberOnly, null, null, null, null));

                Objects.toString(((Map) articleMaps.get(i)).get("event_name"));
                Objects.toString(((Map) articleMaps.get(i)).get("cat"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after every map has been enriched, so buildArticleItems sees the tracking fields; a
        // map whose enrichment threw is passed in with only its raw fields.
        sortedNews = loader.buildArticleItems(articleMaps);
        loader.articleItems = sortedNews;

        String category = itemTmp.getUdnMobileName();
        titleView.setText(category);
        // Rows from the previous bind are cleared before the empty check, so a channel with no
        // sub-items shows only its title.
        subitemContainer.removeAllViews();

        subItems = itemTmp.getSubCategoryItem();
        if (subItems == null || subItems.size() == 0) {
            return;
        }

        // Rows are drawn only when there are two or more items.
        if (subItems.size() > 1) {
            subitemContainer.removeAllViews();
            //開始排data
            for (int i = 1; i < subItems.size(); i++) {
                // Sub-items that are not NewsItem get no row.
                if (subItems.get(i) instanceof NewsItem) {
                    NewsItem item = (NewsItem) subItems.get(i);
                    String time = item.getInfo().getPresentDate();
                    String content = item.getEntity().getHeadline();
                    String cataName = item.getInfo().getCategoryName();

                    String url = "";
                    if (item.getPhotoList() != null && item.getPhotoList().size() != 0) {
                        url = item.getPhotoList().get(0).getFileName();
                    }

                    // Inflated with a null parent, so the layout's root view is created on its own
                    // and only joins the column at addView below.
                    View itemHeadlinesSubitem = LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_v3_home_item_headlines_additional_subitem, null);
                    LinearLayout wrapper = (LinearLayout) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem);
                    TextView textView1 = (TextView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_time);
                    ImageView imageView = (ImageView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_img);
                    soundIcon = (ImageView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_icon_sound);
                    saveIcon = (ImageView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_icon_save);
                    keyIcon = (ImageView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_time_icon_key);

                    TextView textView2 = (TextView) itemHeadlinesSubitem.findViewById(R.id.v3_home_headlines_additional_subitem_headline);
                    // setTextSize(float) works in sp, so the headline size is newHot18Dp plus
                    // seekBarOffset in sp.
                    textView2.setTextSize(MainActivity.newHot18Dp + MainActivity.seekBarOffset);
                    // The colour is chosen from the category id and article id, both passed as
                    // strings.
                    textView2.setTextColor(MainActivity.getCategoryColor(MainActivity.instance.getResources(), String.valueOf(item.getInfo().getCategoryId()), String.valueOf(item.getInfo().getArticleId())));

                    // An item with no photo keeps url empty and shows img_default_s; otherwise a
                    // new ThumbnailLoader fetches the first photo into this row.
                    if (!url.equals("")) {
                        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(rootView.getContext());
                        thumbnailLoader.loadImage(url, imageView);
                    } else {
                        imageView.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_s));
                    }

                    // Drops the first five characters and everything from the last colon on: a
                    // value shaped YYYY/MM/DD hh:mm:ss shows as MM/DD hh:mm. An empty time leaves
                    // the label blank.
                    textView1.setText(!time.equals("") ? time.substring(5, time.lastIndexOf(":")) : "");

                    // Only memberOnly 2 shows the key icon; every other value hides it.
                    if (item.getInfo().getMemberOnly() == 2) {
                        keyIcon.setVisibility(View.VISIBLE);
                    } else {
                        keyIcon.setVisibility(View.GONE);
                    }

                    // The row click gets the whole channel, this item and the constant 4;
                    // VipNewsHolder rows pass 10 in the same slot.
                    wrapper.setOnClickListener(new ModuleClickListener((ContentActionListener) channelCallback, itemTmp, item, 4, false));

                    // The toggle is bound to this row's saveIcon, and loadFavoriteState sets its
                    // starting state from the category and article ids before the click listener
                    // is attached.
                    FavoriteToggle favoriteToggle = new FavoriteToggle(context, saveIcon, "nomal", item);
                    favoriteToggle.loadFavoriteState(item.getInfo().getCategoryId(), item.getInfo().getArticleId());
                    saveIcon.setOnClickListener(new NewsTrackClickListener(contentActionListener, itemTmp, item, favoriteToggle));
                    soundIcon.setOnClickListener(new SubChannelHeadlineClickListener(this, item, item));

                    textView2.setText(content);

                    // Rows are appended in sub-item order, below any added earlier in this bind.
                    subitemContainer.addView(itemHeadlinesSubitem);
                }
            }
        }
    }

}
