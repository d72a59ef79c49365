/*
 * Binds the hot-articles channel into a home-screen list row under a fixed title. bindChannelItems
 * first copies each NewsItem into a field map, adds click-analytics keys to every map and has the
 * AudioPlayerManager build the playlist. It stores that playlist in a static list and in the
 * manager. It then inflates one row per NewsItem showing thumbnail, page-view count, member key,
 * favorite and audio buttons. Rows carry no tag and no exposure tracking.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
import analytics2.Category2;
import analytics2.SubCategory;

import navigation.NavigationHost;
import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.ThumbnailLoader;
import app.callback.ItemCallback;
import app.home.ModuleClickListener;
import listeners.PlayerEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VeryHotViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hidden with GONE on a null channel, and shown again on the next non-null bind.
     */
    public View rootView;

    public Context context;

    //Data Manager
    public AudioPlayerManager dataManager;

    //Component
    public TextView titleView;

    /**
     * Rebuilt from scratch only on binds whose channel list has items.
     */
    public LinearLayout itemContainer;

    /**
     * Reassigned per row, so after a bind they hold the last row's icons.
     */
    public ImageView soundIcon, saveIcon, keyIcon;

    //audio list
    public ArrayList articleMaps;
    /**
     * Static and shared by every instance of this class; the latest bind replaces it.
     */
    public static ArrayList veryHotArticles;

    public VeryHotViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null channel only hides the root view and keeps the earlier rows and lists. Otherwise
     * every NewsItem goes through the map, analytics and view passes in that order, and other
     * entries are skipped. articleMaps is cleared here, so it must be assigned before the first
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
        // The list is read without a null check in this pass, while the view pass below checks for
        // null.
        for (int j = 0; j < mChannelItem.getSubCategoryItem().size(); j++) {
            SubChannelItem subChannelItem = mChannelItem.getSubCategoryItem().get(j);
            if (subChannelItem instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) subChannelItem;

                // The analytics loop below reads these entries back by key, so renaming one makes
                // that loop throw for the article.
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
                // A failure in getWords only leaves out the words key.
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
        // NavigationHost gets 17 here, where the recommendation holder passes 16.
        dataManager.stateListener = new NavigationHost(17);

        //set ArrayList<ArticleItem>
        for (int k = 0; k < articleMaps.size(); k++) {
            // One try wraps each article. A missing key makes toString throw, and only that
            // map is then left without the analytics keys. All maps still go to buildArticleItems.
            try {
                String articleID = ((Map) articleMaps.get(k)).get("articleId").toString();
                String title = ((Map) articleMaps.get(k)).get("headline").toString();
                String upperCategoryID = ((Map) articleMaps.get(k)).get("upperCategoryId").toString();
                String upperCategoryName = ((Map) articleMaps.get(k)).get("upperCategoryName").toString();
                String categoryID = ((Map) articleMaps.get(k)).get("categoryId").toString();
                String categoryName = ((Map) articleMaps.get(k)).get("categoryName").toString();
                // Slashes become hyphens in the date passed to the event parameters.
                String publishDate = ((Map) articleMaps.get(k)).get("presentDate").toString().replaceAll("/", "-");
                String reporter = ((Map) articleMaps.get(k)).get("reporter").toString();
                String member = ((Map) articleMaps.get(k)).get("memberOnly").toString();
                String tags = "";
                if (((Map) articleMaps.get(k)).containsKey("tagList")) {
                    List<NewsItem.TagListBean> tagListBeans = (List<NewsItem.TagListBean>) ((Map) articleMaps.get(k)).get("tagList");
                    // Tag names join with a comma between them and none after the last: A and B
                    // give "A,B", a lone A gives "A", and an empty result turns into null.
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
                // The article key is the category id, a slash, then the article id, such as
                // "12/345".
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
        // The built list becomes both the static veryHotArticles and the manager's current
        // articleItems.
        veryHotArticles = dataManager.buildArticleItems(articleMaps);
        dataManager.articleItems = veryHotArticles;

        //set title
        titleView.setText("熱門");

        List<SubChannelItem> subCategoryItem = mChannelItem.getSubCategoryItem();
        // Views are cleared only inside this check, so a null or empty list leaves the rows from
        // the previous bind in place.
        if (null != subCategoryItem && 0 != subCategoryItem.size()) {
            //因為recyclerview有複用view的問題，所以移除全部view重新build
            itemContainer.removeAllViews();
            //稿列
            for (int j = 0; j < subCategoryItem.size(); j++) {
                SubChannelItem subChannelItem = subCategoryItem.get(j);
                if (subChannelItem instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) subChannelItem;
                    String publishTime = newsItem.getInfo().getPresentDate();
                    // There is no empty check here: an empty date, or one with no colon after
                    // index 5, makes substring throw, and no try covers this loop. For yyyy/MM/dd
                    // HH:mm:ss the cut gives MM/dd HH:mm.
                    String publishDate = publishTime.substring(5, publishTime.lastIndexOf(":"));
                    //0開頭時截取後段
                    if (publishDate.substring(0, 1).equals("0")) {
                        // When the month starts with 0 only the time is kept: index 6 of 0M/dd
                        // HH:mm is where HH starts, so the row shows HH:mm. Months 10 to 12 keep
                        // the full MM/dd HH:mm.
                        publishDate = publishDate.substring(6, publishDate.length());
                    }
                    String headLine = newsItem.getEntity().getHeadline();
                    String categoryName = newsItem.getInfo().getCategoryName();

                    String imageUrl = "";
                    if (null != newsItem.getPhotoList() && 0 != newsItem.getPhotoList().size()) {
                        imageUrl = newsItem.getPhotoList().get(0).getFileName();
                    }
                    // get view
                    View subItemView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_v3_home_item_very_hot_subitem, null);

                    //圖片
                    ImageView contentImage = (ImageView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_img);
                    //save
                    saveIcon = (ImageView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_icon_save);
                    //sound
                    soundIcon = (ImageView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_icon_sound);
                    //key
                    keyIcon = (ImageView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_pv_icon_key);

                    //set image
                    if (!imageUrl.equals("")) {
                        // Rows without a photo get the large default drawable instead.
                        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(rootView.getContext());
                        thumbnailLoader.loadImage(imageUrl, contentImage);
                    } else {
                        //默認圖
                        contentImage.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_l));
                    }

                    //pv
                    TextView pvText = (TextView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_pv);
                    // The page-view count is shown in its plain String.valueOf form, with no
                    // formatting.
                    pvText.setText(String.valueOf(newsItem.getInfo().getPv()));

                    //key
                    if (newsItem.getInfo().getMemberOnly() == 2) {
                        // Only a memberOnly value of 2 shows the key icon; any other value hides
                        // it.
                        keyIcon.setVisibility(View.VISIBLE);
                    } else {
                        keyIcon.setVisibility(View.GONE);

                    }

                    //headline
                    TextView headLineText = (TextView) subItemView.findViewById(R.id.v3_home_very_hot_subitem_headline);
                    // Headline size adds the two static MainActivity values.
                    headLineText.setTextSize(MainActivity.newHot18Dp + MainActivity.seekBarOffset);

                    //item click to cat
                    LinearLayout layout = (LinearLayout) subItemView.findViewById(R.id.v3_home_very_hot_subitem);
                    // itemCallback is cast to ContentActionListener, so a callback that does not
                    // implement it throws ClassCastException during bind; 7 is passed where the
                    // recommendation rows pass 3.
                    layout.setOnClickListener(new ModuleClickListener((ContentActionListener) itemCallback, mChannelItem, newsItem, 7, false));

                    //save
                    FavoriteToggle favoriteToggle = new FavoriteToggle(context, saveIcon, "nomal", newsItem);
                    // Favorite state is loaded from the category and article ids before the save
                    // click is wired.
                    favoriteToggle.loadFavoriteState(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
                    saveIcon.setOnClickListener(new NewsTrackClickListener(contentActionListener, mChannelItem, newsItem, favoriteToggle));

                    //sound
                    ((View) soundIcon).setOnClickListener(new FeaturedNewsClickListener(this, newsItem, newsItem));

                    //headline
                    headLineText.setText(headLine);

                    // The color comes from the category and article ids, through the resources of
                    // MainActivity's static instance.
                    headLineText.setTextColor(MainActivity.getCategoryColor(MainActivity.instance.getResources(), String.valueOf(newsItem.getInfo().getCategoryId()), String.valueOf(newsItem.getInfo().getArticleId())));

                    // Rows are added without a view tag.
                    itemContainer.addView(subItemView);
                }
            }
        }
    }

}
