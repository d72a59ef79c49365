/*
 * Binds one recommendation channel into a home-screen list row and reports which of its article
 * rows the user has seen. bindChannelItems copies each NewsItem of the channel into a map of
 * article fields. It adds click-analytics keys to every map, has the AudioPlayerManager build the
 * playlist from them, and then inflates one row per NewsItem with thumbnail, time, member key,
 * favorite and audio buttons. trackVisibleItems has to run after a bind, since it reads the
 * subCategoryItems, channelName and row tags set there. It records reported child indices in
 * exposedPositions, so each index is reported at most once while the set holds it.
 */
package app.home2;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import analytics2.ArticleEventParameters;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import analytics2.Category2;
import analytics2.SubCategory;

import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.ThumbnailLoader;
import app.callback.ItemCallback;
import listeners.PlayerEventListener;
import app.home.ModuleClickListener;
import navigation.NavigationHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DddRecommendViewHolder extends RecyclerView.ViewHolder {
    /** The rule id of the recommendation shown (empty for none). */
    public String ruleId;
    /**
     * Hidden with GONE when bind gets a null channel, and made visible again on the next non-null
     * bind.
     */
    public View rootView;

    /**
     * Used for the player manager lookup and the favorite toggles, and for the screen size and
     * event sending in trackVisibleItems.
     */
    public Context context;

    //Data Manager
    public AudioPlayerManager dataManager;

    //Component
    public TextView titleView;

    /**
     * Holds one inflated row per NewsItem; every non-null bind empties it first, and its child
     * indices are the keys stored in exposedPositions.
     */
    public LinearLayout itemContainer;

    /**
     * Reassigned for every row while binding, so after a bind these point at the icons of the last
     * row added.
     */
    public ImageView soundIcon, saveIcon, keyIcon;

    //audio list
    public ArrayList articleMaps;
    /**
     * Static, so every instance shares it: the latest bind of any holder replaces it, and the same
     * list also becomes the player manager's articleItems.
     */
    public static ArrayList sharedArticles;

    // tracking
    public List subCategoryItems;
    public String channelName;
    /**
     * Child indices already reported by trackVisibleItems; this class adds to it but never clears
     * it, so an index later rebuilt with another article is not reported again.
     */
    public HashSet exposedPositions;

    public DddRecommendViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Works in three passes over the channel: copy each NewsItem into a map, add analytics keys
     * and build the player list, then rebuild the row views. Non-NewsItem entries are skipped in
     * every pass. A null channel only hides rootView and leaves the earlier rows, maps and shared
     * list as they were. articleMaps is cleared here, so it must be assigned before the first
     * bind.
     */
    public final void bindChannelItems(final ChannelItem mChannelItem, final ItemCallback itemCallback, final ContentActionListener contentActionListener) {
        if (null == mChannelItem) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);

        //audio data management
        dataManager = AudioPlayerManager.getInstance(context);

        //component setting
        articleMaps.clear();
        // The list is read without a null check in this pass, so a channel with a null list throws
        // here, though the view pass below does check for null.
        for (int j = 0; j < mChannelItem.getSubCategoryItem().size(); j++) {
            SubChannelItem subChannelItem = mChannelItem.getSubCategoryItem().get(j);
            if (subChannelItem instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) subChannelItem;

                // The analytics loop below reads several of these entries back by the same key
                // names, so a renamed key makes that loop throw for the article.
                Map currentData = new HashMap();
                //info
                currentData.put("articleId", newsItem.getInfo().getArticleId());
                currentData.put("publishTime", newsItem.getInfo().getPublishTime());
                currentData.put("postDate", newsItem.getInfo().getPostDate());
                currentData.put("presentDate", newsItem.getInfo().getPresentDate());
                currentData.put("reporter", newsItem.getInfo().getReporter());
                currentData.put("provider", newsItem.getInfo().getProvider());
                currentData.put("categoryId", newsItem.getInfo().getCategoryId());
                currentData.put("categoryName", newsItem.getInfo().getCategoryName());
                currentData.put("subCategoryName", newsItem.getSubCategoryName());
                currentData.put("upperCategoryName", newsItem.getInfo().getUpperCategoryName());
                currentData.put("upperCategoryId", newsItem.getInfo().getUpperCategoryId());
                currentData.put("url", newsItem.getInfo().getUrl());
                currentData.put("memberOnly", newsItem.getInfo().getMemberOnly());
                // getWords has its own guard, so a failure there only leaves out the words key and
                // the rest of the map is still built.
                try {
                    currentData.put("words", newsItem.getInfo().getWords());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //entity
                currentData.put("headline", newsItem.getEntity().getHeadline());
                currentData.put("summary", newsItem.getEntity().getSummary());
                currentData.put("body", newsItem.getEntity().getBody());

                //tags
                if (null != newsItem.getTagList() && 0 != newsItem.getTagList().size()) {
                    currentData.put("tagList", newsItem.getTagList());
                }

                //photo list part
                if (null != newsItem.getPhotoList() && 0 != newsItem.getPhotoList().size()) {
                    currentData.put("fileName", newsItem.getPhotoList().get(0).getFileName());
                }

                articleMaps.add(currentData);
            }
        }
        dataManager.eventListener = new PlayerEventListener(17);
        dataManager.stateListener = new NavigationHost(16);

        //set ArrayList<ArticleItem>
        for (int k = 0; k < articleMaps.size(); k++) {
            // Each map has its own try. A missing key makes toString throw, and only that map is
            // then left without the analytics keys. All maps still go to buildArticleItems.
            try {
                String articleID = ((Map) articleMaps.get(k)).get("articleId").toString();
                String title = ((Map) articleMaps.get(k)).get("headline").toString();
                String upperCategoryID = ((Map) articleMaps.get(k)).get("upperCategoryId").toString();
                String upperCategoryName = ((Map) articleMaps.get(k)).get("upperCategoryName").toString();
                String categoryID = ((Map) articleMaps.get(k)).get("categoryId").toString();
                String categoryName = ((Map) articleMaps.get(k)).get("categoryName").toString();
                // Every slash in the present date becomes a hyphen before it goes into the event
                // parameters.
                String publishDate = ((Map) articleMaps.get(k)).get("presentDate").toString().replaceAll("/", "-");
                String reporter = ((Map) articleMaps.get(k)).get("reporter").toString();
                String member = ((Map) articleMaps.get(k)).get("memberOnly").toString();
                String tags = "";
                if (((Map) articleMaps.get(k)).containsKey("tagList")) {
                    List<NewsItem.TagListBean> tagListBeans = (List<NewsItem.TagListBean>) ((Map) articleMaps.get(k)).get("tagList");
                    // Joins tag names with commas and no trailing comma: tags A, B, C give
                    // "A,B,C", and a single tag A gives "A", since the last name never gets a
                    // separator.
                    String separator = tagListBeans.size() == 1 ? "" : ",";
                    for (int l = 0; l < tagListBeans.size(); l++) {
                        if (l != tagListBeans.size() - 1) {
                            tagListBeans.get(l).getTagName();
                            tags += tagListBeans.get(l).getTagName() + separator;
                        } else {
                            tagListBeans.get(l).getTagName();
                            tags += tagListBeans.get(l).getTagName();
                        }
                    }
                }
                // An empty join, from no tagList key or from blank names, becomes null for the
                // event parameters.
                tags = tags.equals("") ? null : tags;


                /**
                 * analytics
                 */
                ((Map) articleMaps.get(k)).put("event_name", "click_item");
                ((Map) articleMaps.get(k)).put("event_category", EventCategory.home_event);
                ((Map) articleMaps.get(k)).put("custom_page_url", MainActivity.trackingParams.get("custom_page"));
                ((Map) articleMaps.get(k)).put("cat", AppAnalytics.buildTrackingPathWithParent(
                        EventSource.app_index,
                        new Category2(upperCategoryID, upperCategoryName),
                        new SubCategory(categoryID, categoryName)
                ));
                ((Map) articleMaps.get(k)).put("cat_1", "app_index");
                ((Map) articleMaps.get(k)).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryID, upperCategoryName)));
                ((Map) articleMaps.get(k)).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryID, categoryName)));
                ((Map) articleMaps.get(k)).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryID, categoryName)));
                // The second argument joins category id and article id, so category 12 and article
                // 345 give "12/345".
                ArticleEventParameters articleEventParameters = new ArticleEventParameters(
                        title,
                        categoryID + "/" + articleID,
                        publishDate,
                        reporter,
                        tags,
                        member,
                        null, null, null, null);
                ((Map) articleMaps.get(k)).put("faArticleEventParameters", articleEventParameters);

                Objects.toString(((Map) articleMaps.get(k)).get("event_name"));
                Objects.toString(((Map) articleMaps.get(k)).get("cat"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result replaces both the static shared list and the manager's articleItems, so the
        // player works from this channel's articles after every bind.
        sharedArticles = dataManager.buildArticleItems(articleMaps);
        dataManager.articleItems = sharedArticles;

        //set title
        channelName = mChannelItem.getUdnMobileName();
        // The channel name is kept in the field because trackVisibleItems builds its "list_" label
        // from it.
        titleView.setText(channelName);

        // Kept for trackVisibleItems. Rows are added only for NewsItem entries, and each row
        // carries its NewsItem as its view tag so a child maps back to its item.
        this.subCategoryItems = mChannelItem.getSubCategoryItem();
        //因為recyclerview有複用view的問題，所以移除全部view重新build
        itemContainer.removeAllViews();
        // The container is emptied before this check, so a null or empty list shows the title with
        // no rows.
        if (null != this.subCategoryItems && 0 != this.subCategoryItems.size()) {
            //稿列
            for (int j = 0; j < this.subCategoryItems.size(); j++) {
                SubChannelItem subChannelItem = (SubChannelItem) this.subCategoryItems.get(j);
                if (subChannelItem instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) subChannelItem;
                    // The present date is cut from index 5 up to the last colon, so a value shaped
                    // yyyy/MM/dd HH:mm:ss shows as MM/dd HH:mm. An empty value shows nothing,
                    // while a non-empty value with no colon past index 5 makes substring throw.
                    String publishTime = newsItem.getInfo().getPresentDate();
                    String headLine = newsItem.getEntity().getHeadline();
                    String pageName = newsItem.getInfo().getCategoryName();

                    String imageUrl = "";
                    if (null != newsItem.getPhotoList() && 0 != newsItem.getPhotoList().size()) {
                        imageUrl = newsItem.getPhotoList().get(0).getFileName();
                    }
                    // get view
                    View subItemView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_v3_home_item_ddd_recommend_subitem, null);
                    //item
                    LinearLayout layout = (LinearLayout) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem);
                    //time
                    TextView timeText = (TextView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_time);
                    //圖片
                    ImageView contentImage = (ImageView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_img);
                    //sound
                    soundIcon = (ImageView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_icon_sound);
                    //save
                    saveIcon = (ImageView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_icon_save);
                    //key
                    keyIcon = (ImageView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_time_icon_key);
                    //headline
                    TextView headLineText = (TextView) subItemView.findViewById(R.id.v3_home_ddd_recommend_subitem_headline);
                    // Text size is the sum of two static MainActivity values, so a change to
                    // either shifts every headline.
                    headLineText.setTextSize(MainActivity.newHot18Dp + MainActivity.seekBarOffset);

                    //set image
                    if (!imageUrl.equals("")) {
                        // A new loader is made for each row that has a photo; rows without one get
                        // the small default drawable.
                        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(rootView.getContext());
                        thumbnailLoader.loadImage(imageUrl, contentImage);
                    } else {
                        //默認圖
                        contentImage.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_s));
                    }

                    //time
                    timeText.setText(!publishTime.equals("") ? publishTime.substring(5, publishTime.lastIndexOf(":")) : "");

                    //key
                    if (newsItem.getInfo().getMemberOnly() == 2) {
                        // Only a memberOnly value of 2 shows the key icon; every other value hides
                        // it.
                        keyIcon.setVisibility(View.VISIBLE);
                    } else {
                        keyIcon.setVisibility(View.GONE);

                    }

                    //item click to cat
                    layout.setOnClickListener(new ModuleClickListener((ContentActionListener) itemCallback, mChannelItem, newsItem, 3, false));

                    //save
                    FavoriteToggle favoriteToggle = new FavoriteToggle(context, saveIcon, "nomal", newsItem);
                    // The favorite state is loaded from the article's category and article ids
                    // before the save click is wired to NewsTrackClickListener.
                    favoriteToggle.loadFavoriteState(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
                    saveIcon.setOnClickListener(new NewsTrackClickListener(contentActionListener, mChannelItem, newsItem, favoriteToggle));

                    //sound
                    ((View) soundIcon).setOnClickListener(new ListNewsClickListener(this, newsItem, newsItem));

                    //headline
                    headLineText.setText(headLine);

                    // The color comes from the category and article ids as strings, using the
                    // resources of the static MainActivity.instance rather than this holder's
                    // context.
                    headLineText.setTextColor(MainActivity.getCategoryColor(MainActivity.instance.getResources(), String.valueOf(newsItem.getInfo().getCategoryId()), String.valueOf(newsItem.getInfo().getArticleId())));

                    subItemView.setTag(newsItem);
                    itemContainer.addView(subItemView);
                }
            }
        }
    }

    /**
     * 曝光事件
     */
    public final void trackVisibleItems() {
        // Checks every row in the container on each call; the set is the shared field, so indices
        // added here persist across calls and binds.
        HashSet localExposedPositions = exposedPositions;
        Context localContext = context;
        ViewGroup lItemContainer = itemContainer;
        //可視範圍
        for (int mm = 0; mm < lItemContainer.getChildCount(); mm++) {
            View childView = lItemContainer.getChildAt(mm);
            int[] location = new int[2];
            childView.getLocationOnScreen(location);
            Rect hostView = new Rect();
            hostView.left = 0;
            hostView.top = 0;
            hostView.right = localContext.getResources().getDisplayMetrics().widthPixels;
            hostView.bottom = localContext.getResources().getDisplayMetrics().heightPixels;
            // getLocalVisibleRect overwrites the rect with the child's visible part and returns
            // true when any of it is on screen, so a partly shown row counts as visible.
            boolean isVisible = childView.getLocalVisibleRect(hostView);
            //可見時：未曝光且對應位置有資料則發出曝光事件，並加入曝光集合
            if (isVisible) {
                // The child index serves as the key in the exposed set; the item comes from the
                // child's tag.
                if (!localExposedPositions.contains(mm)) {
                    // Any exception is printed and swallowed, and the index is still added below,
                    // so a row whose event failed is not tried again.
                    try {
                        // If no bind has set subCategoryItems, or it set an empty list, no event
                        // is sent but the index is still marked as exposed.
                        if (null != subCategoryItems && 0 != subCategoryItems.size()) {
                            SubChannelItem subChannelItem = (SubChannelItem) childView.getTag();
                            if (subChannelItem instanceof NewsItem) {
                                NewsItem newsItem = (NewsItem) subChannelItem;

                                String article_name = newsItem.getEntity().getHeadline();
                                // The click data from bind joins category id and article id, but
                                // this joins category id and category name, for example "12/Name".
                                String article_category = newsItem.getInfo().getCategoryId() + "/" + newsItem.getInfo().getCategoryName();
                                String publish_date = newsItem.getInfo().getPresentDate().replaceAll("/", "-");
                                String reporter = newsItem.getInfo().getReporter();
                                String member_only = String.valueOf(newsItem.getInfo().getMemberOnly());
                                // Tags join as in bind, except that an empty result stays "" here
                                // instead of becoming null.
                                String tag_name = "";
                                List<NewsItem.TagListBean> tagListBeans2 = newsItem.getTagList();
                                String separator2 = ",";
                                if (null != tagListBeans2 && 0 < tagListBeans2.size()) {
                                    separator2 = tagListBeans2.size() == 1 ? "" : ",";
                                    for (int nn = 0; nn < tagListBeans2.size(); nn++) {
                                        if (nn != tagListBeans2.size() - 1) {
                                            tagListBeans2.get(nn).getTagName();
                                            tag_name += tagListBeans2.get(nn).getTagName() + separator2;
                                        } else {
                                            tagListBeans2.get(nn).getTagName();
                                            tag_name += tagListBeans2.get(nn).getTagName();
                                        }
                                    }
                                }
                                // The item's rule value is passed as the source next to the fixed
                                // "DDD" label.
                                String dddSource = newsItem.getInfo().getRule();

                                /**
                                 * analytics
                                 */
                                SpecialEventParameters specialEventParameters = new SpecialEventParameters(
                                        "list_" + channelName,
                                        null, null, null, null, null,
                                        "DDD",
                                        dddSource,
                                        null, null, null, null
                                );
                                ArticleEventParameters articleEventParameters2 = new ArticleEventParameters(
                                        article_name,
                                        article_category,
                                        publish_date,
                                        reporter,
                                        tag_name,
                                        member_only,
                                        null, null, null, null);
                                // Sends one show_promote event per newly seen row, with a path
                                // built from app_index and ListeningIndex rather than from the
                                // item's own category.
                                AppAnalytics.sendEvent(
                                        context,
                                        "show_promote",
                                        "home_event",
                                        MainActivity.defaultShareText,
                                        AppAnalytics.buildTrackingPath(
                                                EventSource.app_index,
                                                ListeningIndex.INSTANCE
                                        ),
                                        "app_index",
                                        AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE),
                                        null, null,
                                        specialEventParameters,
                                        articleEventParameters2,
                                        null
                                );
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Added whenever the row is visible, whether or not an event went out.
                localExposedPositions.add(mm);
            }
            Objects.toString(localExposedPositions);
        }
    }
}
