/*
 * Binds a channel's headline row. It builds one tracking map per news sub-item, turns the maps
 * into the shared audio player's playlist, and renders only the first news item as a card with
 * save and listen buttons. The playlist is also kept in the static cachedArticles, which
 * HeadlineMoreClickListener reads when the listen button is tapped, so bindChannel must run before
 * that tap. Taps on the card go to ModuleClickListener and taps on save go to
 * ArticleTrackClickListener. A null channel hides the row.
 */
package app.home2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.ArticleEventParameters;
import analytics2.Category2;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.SubCategory;
import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.ThumbnailLoader;
import app.home.ModuleClickListener;
import app.news.feed.AnimationHelper;
import app.callback.ItemCallback;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.temp.CropImageView;
import listeners.PlayerEventListener;
import navigation.NavigationHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ChannelHeadlinesHolder extends RecyclerView.ViewHolder {
    /**
     * Player items from the most recently bound channel. The field is static and shared by every
     * holder, so binding any channel replaces what the listen button plays.
     */
    public static ArrayList cachedArticles;
    public View rootView;
    public LinearLayout container;
    public TextView title;
    /**
     * Set by bindChannel and read later by HeadlineMoreClickListener, so it stays null until a
     * non-null channel has been bound.
     */
    public AudioPlayerManager pageState;
    /**
     * A buffer with one map per news sub-item. bindChannel clears it and refills it, so it must be
     * assigned before the first bind.
     */
    public ArrayList articleMaps;
    /**
     * The channel's full sub-item list. Only its first element is rendered.
     */
    public List subItems;
    public Context context;
    /**
     * This field and the next three are reassigned on each bind to the views of the newly inflated
     * card.
     */
    public RelativeLayout saveLayout;
    public ImageView saveIcon;
    public RelativeLayout soundLayout;
    public ImageView timeIcon;

    public final void bindChannel(ChannelItem item, ItemCallback callback, ContentActionListener listener) {
        ViewGroup container = this.container;
        Context context = this.context;
        View rootView = this.rootView;
        String emptyText = "";
        if (item != null) {
            rootView.setVisibility(View.VISIBLE);
            item.getSubCategoryItem().size();
            // Holds the player that this holder and HeadlineMoreClickListener both use later.
            this.pageState = AudioPlayerManager.getInstance(context);
            ArrayList articleMaps = this.articleMaps;
            articleMaps.clear();
            // Sub-items that are not news are skipped. articleMaps can therefore be shorter than
            // the sub-item list, and its indices need not match it.
            for (int i = 0; i < item.getSubCategoryItem().size(); i++) {
                SubChannelItem subItem = (SubChannelItem) item.getSubCategoryItem().get(i);
                if (subItem instanceof NewsItem) {
                    NewsItem news = (NewsItem) subItem;
                    HashMap articleMap = new HashMap();
                    articleMap.put("articleId", news.getInfo().getArticleId());
                    articleMap.put("publishTime", news.getInfo().getPublishTime());
                    articleMap.put("postDate", news.getInfo().getPostDate());
                    articleMap.put("presentDate", news.getInfo().getPresentDate());
                    articleMap.put("reporter", news.getInfo().getReporter());
                    articleMap.put("provider", news.getInfo().getProvider());
                    articleMap.put("categoryId", news.getInfo().getCategoryId());
                    articleMap.put("categoryName", news.getInfo().getCategoryName());
                    articleMap.put("subCategoryName", news.getSubCategoryName());
                    articleMap.put("upperCategoryName", news.getInfo().getUpperCategoryName());
                    articleMap.put("upperCategoryId", news.getInfo().getUpperCategoryId());
                    articleMap.put("url", news.getInfo().getUrl());
                    articleMap.put("memberOnly", news.getInfo().getMemberOnly());
                    // Only the words getter is guarded. An exception from any other getter here
                    // aborts the whole bind.
                    try {
                        articleMap.put("words", news.getInfo().getWords());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    articleMap.put("headline", news.getEntity().getHeadline());
                    articleMap.put("summary", news.getEntity().getSummary());
                    articleMap.put("body", news.getEntity().getBody());
                    // The tagList and fileName keys are written only for non-empty lists. The loop
                    // below checks containsKey before reading tagList.
                    if (news.getTagList() != null && news.getTagList().size() != 0) {
                        articleMap.put("tagList", news.getTagList());
                    }
                    if (news.getPhotoList() != null && news.getPhotoList().size() != 0) {
                        articleMap.put("fileName", ((NewsItem.PhotoListBean) news.getPhotoList().get(0)).getFileName());
                    }
                    articleMaps.add(articleMap);
                }
            }
            AudioPlayerManager player = this.pageState;
            player.eventListener = new PlayerEventListener(17);
            player.stateListener = new NavigationHost(17);
            int index = 0;
            // Each entry has its own try. A missing value makes toString throw, which skips the
            // tracking keys of that entry only. The list is still passed to the player.
            // Attach the tracking parameters to every article entry
            for (; index < articleMaps.size(); index++) {
                try {
                    String articleId = ((Map) articleMaps.get(index)).get("articleId").toString();
                    String headline = ((Map) articleMaps.get(index)).get("headline").toString();
                    String upperCategoryId = ((Map) articleMaps.get(index)).get("upperCategoryId").toString();
                    String upperCategoryName = ((Map) articleMaps.get(index)).get("upperCategoryName").toString();
                    String categoryId = ((Map) articleMaps.get(index)).get("categoryId").toString();
                    String categoryName = ((Map) articleMaps.get(index)).get("categoryName").toString();
                    // Slashes become dashes, so "x/y/z" is stored as "x-y-z".
                    String presentDate = ((Map) articleMaps.get(index)).get("presentDate").toString().replaceAll("/", "-");
                    String reporter = ((Map) articleMaps.get(index)).get("reporter").toString();
                    String memberOnly = ((Map) articleMaps.get(index)).get("memberOnly").toString();
                    String tags;
                    if (((Map) articleMaps.get(index)).containsKey("tagList")) {
                        List list = (List) ((Map) articleMaps.get(index)).get("tagList");
                        // With tags A, B and C, each tag except the last gets the comma appended,
                        // giving "A,B,C". A single tag has no comma.
                        String separator = list.size() == 1 ? "" : ",";
                        tags = "";
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            if (i2 != list.size() - 1) {
                                ((NewsItem.TagListBean) list.get(i2)).getTagName();
                                tags = tags + ((NewsItem.TagListBean) list.get(i2)).getTagName() + separator;
                            } else {
                                ((NewsItem.TagListBean) list.get(i2)).getTagName();
                                tags = tags + ((NewsItem.TagListBean) list.get(i2)).getTagName();
                            }
                        }
                    } else {
                        tags = "";
                    }
                    // Empty tags are passed on as null. The event keys below go into the same maps
                    // the player receives. The article parameters use categoryId/articleId as the
                    // id, so category 12 with article 345 gives "12/345".
                    String tagsValue = tags.equals("") ? null : tags;
                    ((Map) articleMaps.get(index)).put("event_name", "click_item");
                    ((Map) articleMaps.get(index)).put("event_category", EventCategory.home_event);
                    ((Map) articleMaps.get(index)).put("custom_page_url", MainActivity.trackingParams.get("custom_page"));
                    ((Map) articleMaps.get(index)).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_index, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                    ((Map) articleMaps.get(index)).put("cat_1", "app_index");
                    ((Map) articleMaps.get(index)).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                    ((Map) articleMaps.get(index)).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                    ((Map) articleMaps.get(index)).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                    ((Map) articleMaps.get(index)).put("faArticleEventParameters",
                            new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagsValue, memberOnly, null, null, null, null));
                    Objects.toString(((Map) articleMaps.get(index)).get("event_name"));
                    Objects.toString(((Map) articleMaps.get(index)).get("cat"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The same list is stored both in the static cache and on the player. The listen
            // button later plays from the cache by article id.
            ArrayList list = cachedArticles = this.pageState.buildArticleItems(articleMaps);
            this.pageState.articleItems = list;
            String udnMobileName = item.getUdnMobileName();
            title.setText(udnMobileName);
            // Only sub-item 0 is rendered. If it is not a NewsItem, the container stays empty even
            // when later items are news.
            List<SubChannelItem> subCategoryItem = item.getSubCategoryItem();
            this.subItems = subCategoryItem;
            // Clearing first stops a recycled holder from showing the previous channel's card next
            // to the new one.
            container.removeAllViews();
            if (subCategoryItem != null && subCategoryItem.size() != 0) {
                SubChannelItem subItem = (SubChannelItem) this.subItems.get(0);
                if (subItem instanceof NewsItem) {
                    NewsItem news = (NewsItem) subItem;
                    String presentDate = news.getInfo().getPresentDate();
                    String headline = news.getEntity().getHeadline();
                    news.getInfo().getCategoryName();
                    String fileName;
                    if (news.getPhotoList() != null && news.getPhotoList().size() != 0) {
                        fileName = ((NewsItem.PhotoListBean) news.getPhotoList().get(0)).getFileName();
                    } else {
                        fileName = "";
                    }
                    View itemView = LayoutInflater.from(rootView.getContext())
                            .inflate(R.layout.adapter_v3_home_item_headlines_subitem, null);
                    View itemLayout = (RelativeLayout) itemView.findViewById(R.id.v3_home_headlines_subitem);
                    TextView timeView = (TextView) itemView.findViewById(R.id.v3_home_headlines_subitem_time);
                    CropImageView imageView = (CropImageView) itemView.findViewById(R.id.v3_home_headlines_subitem_img);
                    saveLayout = (RelativeLayout) itemView.findViewById(R.id.v3_home_headlines_subitem_icon_save_layout);
                    ImageView soundIcon = (ImageView) itemView.findViewById(R.id.v3_home_headlines_subitem_icon_sound);
                    saveIcon = (ImageView) itemView.findViewById(R.id.v3_home_headlines_subitem_icon_save);
                    soundLayout = (RelativeLayout) itemView.findViewById(R.id.v3_home_headlines_subitem_icon_sound_layout);
                    timeIcon = (ImageView) itemView.findViewById(R.id.v3_home_headlines_subitem_time_icon_key);
                    TextView headlineView = (TextView) itemView.findViewById(R.id.v3_home_headlines_subitem_headline);
                    // The headline size is a base size plus an offset, both read from MainActivity
                    // statics.
                    headlineView.setTextSize(MainActivity.carousel28Dp + MainActivity.seekBarOffset);
                    headlineView.setText(headline);
                    DisplayMetrics metrics = new DisplayMetrics();
                    MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    int height;
                    // A 1200 px tablet gives a width of 1200/2-32 = 568 and a height of 568*2/3 =
                    // 378, plus 4 dp corners. A 1080 px phone gives 1080 x 720.
                    if (AppUtils.isTablet(MainActivity.instance)) {
                        widthPixels = widthPixels / 2 - 32;
                        height = widthPixels * 2 / 3;
                        imageView.setCornerRadiusPx(AnimationHelper.dpToPx(4, rootView.getContext()));
                    } else {
                        height = widthPixels * 2 / 3;
                    }
                    imageView.setTargetSize(widthPixels, height);
                    // fileName is empty when the article has no photos, and then the default image
                    // is used.
                    if (!fileName.equals("")) {
                        new ThumbnailLoader(rootView.getContext()).loadImage(fileName, imageView);
                    } else {
                        imageView.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_s));
                    }
                    imageView.setVisibility(View.VISIBLE);
                    // A non-empty presentDate needs at least five characters and a colon. The
                    // first five characters are dropped and so is everything from the last colon
                    // on, so the pattern "yyyy/MM/dd HH:mm" shows "MM/dd HH".
                    timeView.setText(!presentDate.equals("") ? presentDate.substring(5, presentDate.lastIndexOf(":")) : emptyText);
                    // memberOnly == 2 marks articles reserved for members
                    if (news.getInfo().getMemberOnly() == 2) {
                        timeIcon.setVisibility(View.VISIBLE);
                    } else {
                        timeIcon.setVisibility(View.GONE);
                    }
                    // callback is cast to ContentActionListener here, so it must implement that
                    // interface.
                    itemLayout.setOnClickListener(new ModuleClickListener((ContentActionListener) callback, item, news, 5, false));
                    // A new toggle is made for this card's save icon, and its saved state is
                    // loaded before the save listener can use it.
                    FavoriteToggle toggle = new FavoriteToggle(context, saveIcon, "handlines", news);
                    toggle.loadFavoriteState(news.getInfo().getCategoryId(), news.getInfo().getArticleId());
                    saveLayout.setOnClickListener(new ArticleTrackClickListener(listener, item, news, toggle));
                    // The same article is passed both as the item for the member check and as the
                    // item to play.
                    soundLayout.setOnClickListener(new HeadlineMoreClickListener(this, news, news));
                    container.addView(itemView);
                }
            }
            return;
        }
        // A null item hides the row; a valid item makes it visible again.
        rootView.setVisibility(View.GONE);
    }

    /**
     * This only calls super. The creator must assign container, title, context, rootView and
     * articleMaps before bindChannel is called.
     */
    public ChannelHeadlinesHolder(View itemView) {
        super(itemView);
    }
}
