/*
 * Adapts one news channel page to a RecyclerView. Channels "1001" and "122340" are driven by
 * channelItems, a list of ChannelItem module rows; every other channel uses subChannelItems, a
 * flat list of article rows. onCreateViewHolder maps each view type to a layout and holder:
 * article cards, carousels, ad banners, tabs and footers. onBindViewHolder fills them, sizing
 * images from screen width, layoutStyle and tablet mode, and highlighting the article the audio
 * player is playing. Both constructors, and updateData through reloadItems, turn the rows'
 * articles into analytics maps in itemCache via cacheItems. handleNewsClick sends click analytics,
 * then opens the in-app browser or the article reader.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.helper.AdUnits;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.helper.DeviceHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;
import com.galmebex.econdailyplus.temp.CropImageView;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.ArticlePathBuilder;
import analytics2.AudioLessonIndex;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceTagIndex;
import analytics2.ListeningIndex;
import analytics2.FATransitionEventParameters;
import analytics2.RecommendCategory;
import analytics2.SubCategory;
import analytics2.SpecialEventParameters;
import app.audio.player.AudioPlayerManager;
import app.audio.player.FavoriteToggle;
import app.audio.player.FilteredNewsList;
import app.audio.player.ThumbnailLoader;
import bundles.BundleFactory;
import app.home.ModuleMoreClickListener;
import config.ChannelFlags;
import app.home2.AuthorViewHolder;
import app.home2.AutoSlideListener;
import app.home2.BannerViewHolder;
import app.home2.ChannelBinding;
import app.home2.ChannelHeaderHolder;
import app.home2.ChannelHeadlinesHolder;
import app.home2.ChannelPagerHolder;
import app.home2.ChannelPagerHolder2;
import app.home2.DddRecommendViewHolder;
import app.home2.HeadlineHolder;
import app.home2.HeadlinesHolder;
import app.home2.ImagePagerAdapter;
import app.home2.IndustryAdapter;
import app.home2.KeywordViewHolder;
import app.home2.LatestNewsHolder;
import app.home2.NewsItemClickListener;
import app.home2.PhotoViewHolder;
import app.home2.SectionViewHolder;
import app.home2.SectionViewHolder2;
import app.home2.SectionsViewHolder;
import app.home2.TabViewHolder;
import app.home2.VeryHotViewHolder;
import app.home2.VipNewsHolder;
import listeners.PlayerEventListener;
import app.meter.MeterRuleManager;
import navigation.NavigationHost;
import app.news.feed.AnimationHelper;
import app.tts.ListRefreshAction;
import app.view.PreDrawListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelPageController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one flag is shared by every instance of this adapter. When true, each bound
     * article card runs a slide-in animation whose direction depends on lastAnimatedPosition.
     */
    public static boolean animateItems;
    public static boolean isLoading;
    public static boolean isRefreshing;
    public static ArrayList pendingItems;
    /**
     * Holds the AudioPlayerManager fetched in cacheItems. Every cacheItems call replaces that
     * manager's event and state listeners, so the last cache rebuild decides which listeners are
     * installed.
     */
    public AudioPlayerManager articleCache;
    /**
     * When non-null, binding a QuickMessageViewHolder sets its text size to the quick message size
     * plus the seek bar offset.
     */
    public TextView headerTitle;
    /**
     * Position of the last animated card. A new position greater than it slides up from the
     * bottom; an equal or smaller one slides down from the top, so scrolling back reverses the
     * direction.
     */
    public int lastAnimatedPosition;
    /**
     * Image size shared by all rows and kept between binds. On a channel other than "6" or "3", a
     * layoutStyle 1003 row that is not type 1 does not recompute it and reuses the previous bind's
     * values. Native ad binds on tablets overwrite both fields too.
     */
    public int itemHeight;
    public int itemWidth;
    /**
     * When non-null, binding a NativeAdViewHolder sets its text size to the item title size plus
     * the seek bar offset.
     */
    public TextView titleView;
    public String categoryName;
    /**
     * Set by updateData. On channel "3", trackStoryClick appends it to the list name and builds
     * the custom page from it, so it must be set before click events on that channel.
     */
    public String followTag;
    public ImageView imageView;
    /**
     * Last web-view row (view type 202) bound on channel "1001".
     */
    public ChannelItem selectedItem;
    /**
     * Row layout preference read from shared preferences. In onCreateViewHolder, 1001 inflates the
     * big-image row, 1002 the small-image row and 1003 the no-image row. 1002 is both the initial
     * value and the default when the key is absent.
     */
    public int layoutStyle = 1002;
    /**
     * Article rows for every channel except "1001" and "122340". getItemCount, getViewTypeAt and
     * the flat-list branch of onBindViewHolder read it only for those other channels.
     */
    public List subChannelItems = null;
    /**
     * Module rows for channels "1001" and "122340". For "122340" the constructor clears this list
     * object, which is the caller's own list, and refills it with the rows of the selected tab
     * group.
     */
    public List channelItems = null;
    /**
     * For channel "122340", one row list per source channel, and so one per tab. When non-null,
     * onBindViewHolder reads each card's article from channelItems instead of subChannelItems.
     */
    public ArrayList groupedItems = null;
    /**
     * Source channels of channel "122340", appended in the same order as groupedItems and
     * tabNames.
     */
    public final ArrayList channelList = new ArrayList();
    /**
     * Tab labels, one per group in groupedItems. The view type 401 holder builds its TabLayout
     * from this list, so creating that view type needs it to be non-null.
     */
    public ArrayList tabNames = null;
    public int selectedTab = 0;
    /**
     * Analytics maps per article, keyed by channelCode plus a suffix. The suffix is "" for a flat
     * list, or the group index for channel "122340", so group 2 of "122340" is stored under
     * "1223402". cacheItems fills it.
     */
    public final HashMap itemCache = new HashMap();
    public final Activity activity;
    public final Context context;
    public final String channelName;
    /**
     * A value of 1 lets the top banner switch to the member layout in onCreateViewHolder when this
     * page is the visible tab.
     */
    public final int pageType;
    public final String channelCode;
    public final String categoryTitle;
    public final com.google.gson.Gson gson;
    /**
     * Display width in pixels, captured once at construction. Phone full-size rows are sized from
     * it, so a later change in display width is not picked up here. Tablet sizing rereads the
     * display instead.
     */
    public final int screenWidth;
    /**
     * 16dp converted to pixels. Used as the horizontal margin when sizing full-width images: twice
     * on phones, and twice or four times on tablets.
     */
    public final int padding;
    /**
     * A value of 101 selects the Secondary_var50ToDeepGary card background for cards and ad
     * banners; any other value uses white.
     */
    public final int themeMode;

    /**
     * Builds the adapter over module rows. For channel "122340" it also splits channelItems into
     * per-channel tab groups, shows group selectedTab (0 here) and caches each group's articles.
     * MainActivity.instance must already be set, because the display width is read through its
     * window manager.
     */
    public ChannelPageController(Context context, FragmentActivity fragmentActivity, String channelName, int pageType, String channelCode, String categoryTitle, int themeMode, List channelItems) {
        new Bundle();
        this.activity = fragmentActivity;
        this.context = context;
        this.channelName = channelName;
        this.pageType = pageType;
        this.channelCode = channelCode;
        this.categoryTitle = categoryTitle;
        this.channelItems = channelItems;
        this.gson = new com.google.gson.Gson();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        AnimationHelper.dpToPx(10, context);
        this.padding = AnimationHelper.dpToPx(16, context);
        this.layoutStyle = fragmentActivity.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE).getInt("layoutStyleTypeKey", 1002);
        this.themeMode = themeMode;
        this.selectedTab = 0;
        // Only this channel is split into tabs. Any other code keeps channelItems exactly as
        // passed and fills no cache during construction.
        if (channelCode.equals("122340")) {
            // Split every channel into its own tab page, one row per article
            List list = this.channelItems;
            // selectedTab was just set to 0, so the first tab's rows become the visible list.
            int selected = this.selectedTab;
            ArrayList groups = this.groupedItems;
            // Reuses existing lists when present. On a freshly built object both fields are still
            // null, so new lists are created.
            if (groups != null) {
                groups.clear();
            } else {
                this.groupedItems = new ArrayList();
            }
            ArrayList names = this.tabNames;
            if (names != null) {
                names.clear();
            } else {
                this.tabNames = new ArrayList();
            }
            // Channel i becomes group i and tab name i. A channel with 3 articles and
            // ChannelFlags.enabled gives rows of view types [201, 401, 1, 0, 0]. With the
            // config off it gives [401, 1, 0, 0].
            for (int i = 0; i < list.size(); i++) {
                // Group i, tab name i and channelList entry i all come from source channel i,
                // which keeps the three lists index-aligned for the tab row.
                this.groupedItems.add(new ArrayList());
                this.tabNames.add(((ChannelItem) list.get(i)).getUdnMobileName());
                this.channelList.add((ChannelItem) list.get(i));
                // One output row per article. A channel with no articles gets an empty group, with
                // no quick message or tab row either, because those are added only at j == 0.
                for (int j = 0; j < ((ChannelItem) list.get(i)).getSubCategoryItem().size(); j++) {
                    ChannelItem channelItem = new ChannelItem();
                    if (j == 0) {
                        if (ChannelFlags.enabled) {
                            // The quick message row is added only when ChannelFlags.enabled is on.
                            // It and the tab row carry empty ids and names, since they hold no
                            // article.
                            ChannelItem quickMessageItem = new ChannelItem();
                            quickMessageItem.setViewType(201);
                            quickMessageItem.setSubCategoryId("");
                            quickMessageItem.setSubCategoryName("");
                            ((List) this.groupedItems.get(i)).add(quickMessageItem);
                        }
                        ChannelItem tabItem = new ChannelItem();
                        tabItem.setViewType(401);
                        tabItem.setSubCategoryId("");
                        tabItem.setSubCategoryName("");
                        ((List) this.groupedItems.get(i)).add(tabItem);
                    }
                    // The first article of each group becomes a type 1 (large) row; later articles
                    // become type 0 rows.
                    if (j == 0) {
                        channelItem.setViewType(1);
                    } else {
                        channelItem.setViewType(0);
                    }
                    // The empty-string prefix turns the numeric id into a string for the setter.
                    channelItem.setSubCategoryId("" + ((ChannelItem) list.get(i)).getSubCategoryId());
                    channelItem.setSubCategoryName(((ChannelItem) list.get(i)).getSubCategoryName());
                    channelItem.setUdnMobileType(((ChannelItem) list.get(i)).getUdnMobileType());
                    channelItem.setUdnMobileName(((ChannelItem) list.get(i)).getUdnMobileName());
                    ArrayList subItems = new ArrayList();
                    // Each row wraps exactly one article, so later code can flatten rows back into
                    // an ordered article list.
                    subItems.add(((ChannelItem) list.get(i)).getSubCategoryItem().get(j));
                    channelItem.setSubCategoryItem(subItems);
                    ((List) this.groupedItems.get(i)).add(channelItem);
                }
                ((ChannelItem) ((List) this.groupedItems.get(0)).get(0)).getViewType();
            }
            // Needs at least one source channel. With an empty list, groupedItems stays empty and
            // get throws before any cache is built.
            List selectedGroup = (List) this.groupedItems.get(selected);
            // Clears and refills the caller's list in place, so the caller also sees only the
            // selected group's rows afterwards.
            this.channelItems.clear();
            this.channelItems.addAll(selectedGroup);
            // Any exception in this block is printed and skips caching for the remaining groups.
            // Construction still completes, and the adapter still shows its rows.
            try {
                ArrayList groups2 = this.groupedItems;
                if (groups2 != null) {
                    for (int i = 0; i < this.groupedItems.size(); i++) {
                        com.google.gson.Gson converter = new com.google.gson.Gson();
                        // A Gson round trip gives a generic JsonArray, so rows can be filtered by
                        // their serialized viewType field whatever their class.
                        com.google.gson.JsonArray jsonItems = (com.google.gson.JsonArray) converter.fromJson(converter.toJson(this.groupedItems.get(i)), com.google.gson.JsonArray.class);
                        Iterator it = jsonItems.iterator();
                        while (it.hasNext()) {
                            com.google.gson.JsonElement element = (com.google.gson.JsonElement) it.next();
                            int viewType = ((com.google.gson.JsonElement) element.getAsJsonObject().get("viewType")).getAsInt();
                            // Keeps only article rows (types 0 and 1) and drops the 201 quick
                            // message and 401 tab rows. A group [201, 401, 1, 0, 0] becomes three
                            // rows.
                            if (viewType != 0 && viewType != 1) {
                                it.remove();
                            }
                        }
                        // Converted to org.json so each row's subCategoryItem can be read as a raw
                        // array of article objects.
                        String json = converter.toJson(jsonItems);
                        JSONArray jSONArray = new JSONArray(json);
                        JSONArray jSONArray2 = new JSONArray();
                        // Flattens each kept row's subCategoryItem array into one article array.
                        // With one article per row, three rows give three articles in their
                        // original order.
                        for (int j = 0; j < jSONArray.length(); j++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(j);
                            // Rows without a subCategoryItem array contribute no articles.
                            JSONArray optJSONArray = jSONObject.optJSONArray("subCategoryItem");
                            if (optJSONArray != null) {
                                for (int k = 0; k < optJSONArray.length(); k++) {
                                    JSONObject jSONObject2 = optJSONArray.getJSONObject(k);
                                    jSONArray2.put(jSONObject2);
                                }
                            }
                        }
                        Type type = new MainRecyclerAdapterForPhone$1().getType();
                        // The Type supplied by MainRecyclerAdapterForPhone$1 tells Gson which
                        // element type to build from the flattened array before caching.
                        List newsItems = (List) converter.fromJson(jSONArray2.toString(), type);
                        // Stored under channelCode plus the group index, for example "1223400" for
                        // the first tab.
                        cacheItems("" + i, newsItems);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds the adapter over a flat article list and caches its articles under channelCode alone.
     * Failures while caching are printed and do not stop construction. Like the other constructor,
     * it reads the display width through MainActivity.instance, which must already be set.
     */
    public ChannelPageController(Context context, FragmentActivity fragmentActivity, String channelName, int pageType, String channelCode, String categoryTitle, List subChannelItems, int themeMode) {
        new Bundle();
        this.activity = fragmentActivity;
        this.context = context;
        this.channelName = channelName;
        this.pageType = pageType;
        this.channelCode = channelCode;
        this.categoryTitle = categoryTitle;
        this.subChannelItems = subChannelItems;
        this.gson = new com.google.gson.Gson();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        AnimationHelper.dpToPx(10, context);
        this.padding = AnimationHelper.dpToPx(16, context);
        this.layoutStyle = fragmentActivity.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE).getInt("layoutStyleTypeKey", 1002);
        this.themeMode = themeMode;
        this.selectedTab = 0;
        try {
            reloadItems();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends a select_promotion event in the home_event category with the app_index tracking path.
     * Two fixed labels fill promotion slots, followed by the slot id and slot name. Any exception
     * is swallowed, so a failed send never reaches the caller.
     */
    public static void trackPromotionClick(ChannelPageController channelPageController, String slotId, String slotName) {
        try {
            FATransitionEventParameters promotion = new FATransitionEventParameters(null, null, null, null, null, null, null, null, null, null, null, null, null, null, "站內行銷", "站內行銷", slotId, slotName);
            Context context = channelPageController.context;
            EventCategory eventCategory = EventCategory.home_event;
            String customPage = MainActivity.customPage;
            EventSource appIndex = EventSource.app_index;
            ListeningIndex index = ListeningIndex.INSTANCE;
            AppAnalytics.sendEvent(context, "select_promotion", "home_event", customPage, AppAnalytics.buildTrackingPath(appIndex, index), "app_index", AppAnalytics.getSubTypeLabel(index), null, null, null, null, promotion);
        } catch (Exception e1) {
            e1.toString();
        }
    }

    /**
     * Sends a click_item event in the home_event category with the app_index tracking path.
     * eventName and eventValue fill the second and sixth slots of SpecialEventParameters.
     * Exceptions are swallowed.
     */
    public static void trackItemClick(ChannelPageController channelPageController, String eventName, String eventValue) {
        try {
            SpecialEventParameters trackingEvent = new SpecialEventParameters(null, eventName, null, null, null, eventValue, null, null, null, null, null, null);
            Context context = channelPageController.context;
            EventCategory eventCategory = EventCategory.home_event;
            String customPage = MainActivity.customPage;
            EventSource appIndex = EventSource.app_index;
            ListeningIndex index = ListeningIndex.INSTANCE;
            AppAnalytics.sendEvent(context, "click_item", "home_event", customPage, AppAnalytics.buildTrackingPath(appIndex, index), "app_index", AppAnalytics.getSubTypeLabel(index), null, null, trackingEvent, null, null);
        } catch (Exception e1) {
            e1.toString();
        }
    }

    /**
     * Handles a tap on an article inside a module row. It finds the tapped index and filters the
     * row's list through FilteredNewsList. It then sends click analytics chosen by page name,
     * pageMode and channel. Finally it opens a web document (docType "2" outside topic rows) in
     * the in-app browser, and anything else in the reader.
     */
    public static void handleNewsClick(ChannelPageController channelPageController, ChannelItem channelItem, NewsItem newsItem) {
        String categoryTitle = channelPageController.categoryTitle;
        Context context = channelPageController.context;
        String cateId = channelPageController.channelCode;
        // Linear search for the tapped article by articleId, skipping entries that are not
        // NewsItem. With ids [5, 7, 9] and a tap on 7, the index is 1; an id that is not found
        // falls back to 0.
        int clickedIndex = 0;
        while (true) {
            if (clickedIndex >= channelItem.getSubCategoryItem().size()) {
                clickedIndex = 0;
                break;
            }
            SubChannelItem candidate = (SubChannelItem) channelItem.getSubCategoryItem().get(clickedIndex);
            if (candidate instanceof NewsItem
                    && ((NewsItem) candidate).getInfo().getArticleId() == newsItem.getInfo().getArticleId()) {
                break;
            }
            clickedIndex++;
        }
        // The filter returns the list the reader will page through and the tapped article's place
        // in it. An empty list or selectedIndex -1 skips the analytics block, leaving docType and
        // memberOnly as empty strings.
        FilteredNewsList filtered = FilteredNewsList.filter(channelPageController.activity, channelItem.getSubCategoryItem(), clickedIndex, channelItem.getUdnMobileType());
        String udnMobileName = channelItem.getUdnMobileName();
        List items = filtered.items;
        int selectedIndex = filtered.selectedIndex;
        int size = items.size();
        SubChannelItem selectedSubItem = null;
        String docType = "";
        String headline = "";
        String categoryId = "";
        String articleId = "";
        String articleUrl = "";
        String memberOnly = "";
        String categoryName = "";
        if (size != 0 && selectedIndex != -1) {
            try {
                SubChannelItem subChannelItem = (SubChannelItem) items.get(selectedIndex);
                selectedSubItem = subChannelItem;
                if (subChannelItem instanceof NewsItem) {
                    NewsItem selectedNews = (NewsItem) subChannelItem;
                    docType = String.valueOf(selectedNews.getInfo().getDocType());
                    articleUrl = selectedNews.getInfo().getUrl();
                    articleId = String.valueOf(selectedNews.getInfo().getArticleId());
                    categoryId = String.valueOf(selectedNews.getInfo().getCategoryId());
                    categoryName = selectedNews.getInfo().getCategoryName();
                    String.valueOf(selectedNews.getInfo().getUpperCategoryId());
                    selectedNews.getInfo().getUpperCategoryName();
                    memberOnly = String.valueOf(selectedNews.getInfo().getMemberOnly());
                    headline = selectedNews.getEntity().getHeadline();
                    // Slashes in the present date are replaced with dashes, the format every
                    // analytics call in this class sends.
                    String presentDate = selectedNews.getInfo().getPresentDate().replaceAll("/", "-");
                    String reporter = selectedNews.getInfo().getReporter();
                    String rule = selectedNews.getInfo().getRule();
                    String tagNames = "";
                    // Joins tag names with commas and no trailing comma: tags A, B, C give
                    // "A,B,C", one tag gives just its name, and no tag list leaves the string
                    // empty.
                    if (selectedNews.getTagList() != null && selectedNews.getTagList().size() > 0) {
                        String separator = selectedNews.getTagList().size() == 1 ? "" : ",";
                        for (int i = 0; i < selectedNews.getTagList().size(); i++) {
                            if (i != selectedNews.getTagList().size() - 1) {
                                tagNames = tagNames + ((NewsItem.TagListBean) selectedNews.getTagList().get(i)).getTagName() + separator;
                            } else {
                                tagNames = tagNames + ((NewsItem.TagListBean) selectedNews.getTagList().get(i)).getTagName();
                            }
                        }
                    }
                    // On the list_快訊 page, pageMode 100 on "1001" sends a list click. pageMode 100
                    // on other channels uses cate_event. pageMode 101 uses vipbloomberg_event on
                    // "122340" and vipindex_event elsewhere, both with the app_vip source. Any
                    // other pageMode sends an empty category with the app_news source.
                    if (AppAnalytics.getPageName().equals("list_快訊")) {
                        EventSource eventSource = EventSource.app_news;
                        if (MainActivity.pageMode == 100 && cateId.equals("1001")) {
                            String pageName = "list_" + "快訊";
                            AppAnalytics.setPageName(pageName);
                            channelPageController.trackListStoryClick("快訊", headline, categoryId, articleId, presentDate, reporter, tagNames, memberOnly, null, null);
                        } else {
                            String eventCategory;
                            if (MainActivity.pageMode == 100 && !cateId.equals("1001")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventCategory = "cate_event";
                            } else {
                                eventCategory = "";
                            }
                            // The pageMode 101 checks run after the pageMode 100 choice and
                            // override both the category and the source.
                            if (MainActivity.pageMode == 101 && cateId.equals("122340")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventCategory = "vipbloomberg_event";
                                eventSource = EventSource.app_vip;
                            }
                            if (MainActivity.pageMode == 101 && !cateId.equals("122340")) {
                                EventCategory homeEvent = EventCategory.home_event;
                                eventCategory = "vipindex_event";
                                eventSource = EventSource.app_vip;
                            }
                            channelPageController.trackStoryClick(eventCategory, "快訊", headline, categoryId, articleId, presentDate, reporter, tagNames, memberOnly, eventSource);
                        }
                    } else {
                        // Off the list_快訊 page, only channels "1001" and "122340" send a click
                        // event; taps on other channels send none.
                        if (cateId.equals("1001")) {
                            // On "1001", articles whose author contains "彭博" are reported under
                            // the R.string.home_page_edn_bloomberg name instead of the row's own
                            // name. A null author keeps the row's name.
                            if (selectedNews.getInfo().getAuthor() != null) {
                                udnMobileName = !selectedNews.getInfo().getAuthor().contains("彭博")
                                        ? channelItem.getUdnMobileName()
                                        : context.getResources().getString(R.string.home_page_edn_bloomberg);
                            }
                            // Only the 猜你喜歡 list reports origin "DDD" and the article's rule id.
                            // Every other list passes null for both.
                            if (udnMobileName.equals("猜你喜歡")) {
                                String pageName = "list_" + udnMobileName;
                                AppAnalytics.setPageName(pageName);
                                channelPageController.trackListStoryClick(udnMobileName, headline, categoryId, articleId, presentDate, reporter, tagNames, memberOnly, "DDD", rule);
                            } else {
                                String pageName = "list_" + udnMobileName;
                                AppAnalytics.setPageName(pageName);
                                channelPageController.trackListStoryClick(udnMobileName, headline, categoryId, articleId, presentDate, reporter, tagNames, memberOnly, null, null);
                            }
                        }
                        // Channel "122340" reports with vipbloomberg_event and the app_vip source,
                        // using the row's name as the list title.
                        if (cateId.equals("122340")) {
                            EventCategory homeEvent = EventCategory.home_event;
                            EventSource appVip = EventSource.app_vip;
                            channelPageController.trackStoryClick("vipbloomberg_event", udnMobileName, headline, categoryId, articleId, presentDate, reporter, tagNames, memberOnly, appVip);
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // docType "2" marks a web document. It opens in the in-app browser, the current article is
        // recorded in MainActivity, and a ListRefreshAction with code 2 is started. Rows whose
        // udnMobileType is "topic" always go to the reader instead.
        if (docType.equals("2") && !"topic".equals(channelItem.getUdnMobileType())) {
            if (!headline.equals("")) {
                Boolean isLoggedIn = MainActivity.isLoggedIn();
            }
            AppAnalytics.openInAppBrowser(context, articleUrl, false);
            WebViewHelper.getEdnWebGAValueUrl(articleUrl);
            MainActivity.setCurrentArticle(categoryId, articleId);
            new ListRefreshAction(2, channelPageController).start();
        } else {
            // itemName is built from the selected item and the category title, or left empty when
            // the analytics block found no item.
            String itemName;
            if (selectedSubItem != null) {
                itemName = ArticlePathBuilder.buildItemPath(selectedSubItem, categoryTitle);
            } else {
                itemName = "";
            }
            Boolean isLoggedIn = MainActivity.isLoggedIn();
            if (memberOnly.equals("1")) {
                BaseBundle bundle = new Bundle();
                bundle.putString("category", categoryTitle);
                bundle.putString("subcategory", categoryName);
                bundle.putString("item_name", itemName);
            }
            if (cateId.equals("1001") && channelItem.getSubCategoryItem() != null && selectedIndex != -1) {
                SubChannelItem clickedItem = selectedSubItem;
                if (clickedItem instanceof NewsItem) {
                    NewsItem clickedNews = (NewsItem) clickedItem;
                    clickedNews.getInfo().getCategoryName();
                    String rule = clickedNews.getInfo().getRule();
                    String nowPosition = clickedItem.getNowPosition();
                    int position;
                    if (nowPosition != null && !nowPosition.equals("")) {
                        // nowPosition must be empty or numeric. parseInt throws otherwise, and
                        // nothing in this method catches it, so the reader would not open.
                        position = Integer.parseInt(nowPosition);
                    } else {
                        position = -1;
                    }
                    if (position != -1) {
                        String origin;
                        if (rule != null && !rule.equals("")) {
                            origin = "DDD";
                        } else {
                            rule = "";
                            origin = "";
                        }
                        if (!origin.equals("")) {
                            rule.equals("");
                        }
                        BaseBundle bundle = BundleFactory.create("item_name", itemName, "origin", origin);
                        bundle.putString("rule_id", rule);
                        bundle.putString("position", String.valueOf(position));
                    }
                }
            }
            // Only free (memberOnly "0") ordinary (docType "0") articles are recorded by
            // MeterRuleManager. If the analytics block was skipped, both strings are empty and
            // nothing is recorded.
            if (memberOnly.equals("0") && docType.equals("0")) {
                MeterRuleManager.recordArticle(MainActivity.instance, articleId, itemName, MainActivity.isLoggedIn());
            }
            // Opens the reader on the filtered list at selectedIndex, which stays -1 if the filter
            // did not locate the article. ContentActionListener code 14 is passed as the reader's
            // callback.
            if (channelItem.getSubCategoryItem() != null) {
                ReaderOpener.openChannelItems(MainActivity.instance, R.id.flVelneZoFragmentAndContentPage,
                        ContenMainPageFragment.TAG_FROM_NEWS_LIST, selectedIndex, "ttsNewsList", channelPageController.channelCode, channelPageController.categoryTitle, new ContentActionListener(channelPageController, 14),
                        channelPageController.channelName, 0, "", filtered.items, channelItem.getUdnMobileType());
            }
        }
    }

    /**
     * Sends click_save_article for a saved article. Headline, reporter, upper category name,
     * category name and present date must all be non-null; otherwise requireNonNull throws, the
     * catch prints it, and no event is sent. Event category and the cat fields come from the
     * shared MainActivity.analyticsParams, so they reflect whatever page last filled it.
     */
    public static void trackSaveArticle(Context context, NewsItem newsItem, SpecialEventParameters trackingEvent) {
        try {
            HashMap analyticsParams = MainActivity.analyticsParams;
            String cat2 = (String) analyticsParams.get("cat_2");
            String cat3 = (String) analyticsParams.get("cat_3");
            String cat4 = (String) analyticsParams.get("cat_4");
            newsItem.getInfo().getArticleId();

            String headline = newsItem.getEntity().getHeadline();
            Objects.requireNonNull(headline);
            String headline2 = headline.toString();

            // contentId joins category and article ids with a slash, for example 12/345.
            String contentId = newsItem.getInfo().getCategoryId() + "/" + newsItem.getInfo().getArticleId();

            String reporter = newsItem.getInfo().getReporter();
            Objects.requireNonNull(reporter);
            String reporter2 = reporter.toString();

            // Numeric ids are boxed and turned into strings for the event parameters.
            String upperCategoryId = Integer.valueOf(newsItem.getInfo().getUpperCategoryId()).toString();
            String upperCategoryName = newsItem.getInfo().getUpperCategoryName();
            Objects.requireNonNull(upperCategoryName);
            String upperCategoryName2 = upperCategoryName.toString();
            String categoryId = Integer.valueOf(newsItem.getInfo().getCategoryId()).toString();
            String categoryName = newsItem.getInfo().getCategoryName();
            Objects.requireNonNull(categoryName);
            String categoryName2 = categoryName.toString();

            String separator = ",";
            List<NewsItem.TagListBean> tagList = newsItem.getTagList();
            String tagNames = "";
            if (tagList != null) {
                // With zero or one tag the separator is empty; otherwise tags are comma-joined
                // with no trailing comma. A null tag list leaves the string empty.
                if (newsItem.getTagList().size() <= 1) {
                    separator = "";
                }
                for (int i = 0; i < newsItem.getTagList().size(); i++) {
                    if (i != newsItem.getTagList().size() - 1) {
                        String tagName = ((NewsItem.TagListBean) newsItem.getTagList().get(i)).getTagName();
                        tagNames += tagName + separator;
                    } else {
                        tagNames += ((NewsItem.TagListBean) newsItem.getTagList().get(i)).getTagName();
                    }
                }
            }

            String memberOnly = String.valueOf(newsItem.getInfo().getMemberOnly());

            String presentDate = newsItem.getInfo().getPresentDate();
            Objects.requireNonNull(presentDate);
            String publishDate = presentDate.toString().replaceAll("/", "-");
            // The four trailing nulls leave the optional article fields of the event unset.
            ArticleEventParameters articleEventParameters = new ArticleEventParameters(headline2, contentId, publishDate, reporter2, tagNames, memberOnly, null, null, null, null);
            HashMap analyticsParams2 = MainActivity.analyticsParams;
            String customPage = (String) analyticsParams2.get("custom_page");
            String cat1 = (String) analyticsParams2.get("cat_1");
            String cat = (String) analyticsParams2.get("cat");

            // event_category, custom_page and cat to cat_4 are all read from
            // MainActivity.analyticsParams at send time.
            AppAnalytics.sendEvent(context, "click_save_article", (String) analyticsParams2.get("event_category"), customPage, cat, cat1, cat2, cat3, cat4, trackingEvent, articleEventParameters, null);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    /**
     * True only when the audio player's current track came from this channel's list (the listen
     * action tags its rows with the channel code) and is this article.
     */
    public static boolean isPlayingItem(String channelCode, String articleId) {
        // getCurrentItem must return an item with non-null extras, because the next line reads
        // both. A throw here would escape onBindViewHolder. The comparison calls
        // channelCode.equals, so an absent "channelCode" extra just gives false.
        app.model.TtsItem playing = app.audio.player.AudioPlayerManager.getInstance(MainActivity.instance).getCurrentItem();
        return channelCode.equals(playing.extras.get("channelCode")) && articleId.equals(playing.articleId);
    }

    /**
     * Sends click_story for an article in a channel list. Channel "6" reports as 推薦 with the
     * AudioLessonIndex path. Channel "3" reports as 追蹤 with followTag appended and the
     * RecommendCategory path. Any other channel reports under Category2(channelCode,
     * categoryTitle), with listTitle in the list name. Exceptions, including a null eventSource,
     * are swallowed.
     */
    public final void trackStoryClick(String eventCategory, String listTitle, String headline, String categoryId, String articleId, String publishDate, String reporter, String tagNames, String memberOnly, EventSource eventSource) {
        String channelCode = this.channelCode;
        try {
            String categoryTitle = this.categoryTitle;
            String listName = "list_" + listTitle;
            boolean isRecommend = channelCode.equals("6");
            String category2Id = "0";
            if (isRecommend) {
                categoryTitle = "推薦";
                listName = "list_推薦";
            } else if (channelCode.equals("3")) {
                categoryTitle = "追蹤";
                // For a followTag of ETF the list name becomes list_追蹤_ETF.
                listName = "list_追蹤_" + this.followTag;
            } else {
                category2Id = channelCode;
            }
            SpecialEventParameters trackingEvent = new SpecialEventParameters(listName, null, null, null, null, null, null, null, null, null, null, null);
            String contentId = categoryId + "/" + articleId;
            ArticleEventParameters articleEventParameters = new ArticleEventParameters(headline, contentId, publishDate, reporter, tagNames, memberOnly, null, null, null, null);
            // On the follow channel, the custom page is rebuilt from followTag before sending.
            // That value also becomes the previous page afterwards.
            if (channelCode.equals("3")) {
                MainActivity.customPage = AppAnalytics.getScreenName(new FinanceTagIndex(this.followTag));
            }
            // Sub-type key and item key are sent only for ordinary channels; "6" and "3" pass null
            // for both. The sub-type label is always built from Category2, whose id stays "0" on
            // those two channels.
            AppAnalytics.sendEvent(context, "click_story", eventCategory, MainActivity.customPage,
                    AppAnalytics.buildTrackingPath(eventSource, channelCode.equals("6") ? AudioLessonIndex.INSTANCE : channelCode.equals("3") ? RecommendCategory.INSTANCE : new Category2(category2Id, categoryTitle)), eventSource.value,
                    AppAnalytics.getSubTypeLabel(new Category2(category2Id, categoryTitle)),
                    !channelCode.equals("6") && !channelCode.equals("3") ? AppAnalytics.getSubTypeKey(new Category2(category2Id, categoryTitle)) : null,
                    !channelCode.equals("6") && !channelCode.equals("3") ? AppAnalytics.getItemKey(new Category2(category2Id, categoryTitle)) : null,
                    trackingEvent, articleEventParameters, null);
            // Records the current custom page as the previous page for the next event.
            AppAnalytics.setPreviousPage(MainActivity.customPage);
        } catch (Exception e1) {
            e1.toString();
        }
    }

    /**
     * Sends click_story in home_event with the app_index path and the listening index, whatever
     * the channel. origin and ruleId fill the seventh and eighth slots of SpecialEventParameters
     * and may be null. Exceptions are swallowed.
     */
    public final void trackListStoryClick(String listTitle, String headline, String categoryId, String articleId, String publishDate, String reporter, String tagNames, String memberOnly, String origin, String ruleId) {
        try {
            SpecialEventParameters trackingEvent = new SpecialEventParameters("list_".concat(listTitle), null, null, null, null, null, origin, ruleId, null, null, null, null);
            String contentId = categoryId + "/" + articleId;
            ArticleEventParameters articleEventParameters = new ArticleEventParameters(headline, contentId, publishDate, reporter, tagNames, memberOnly, null, null, null, null);
            Context context = this.context;
            EventCategory eventCategory = EventCategory.home_event;
            String customPage = MainActivity.customPage;
            EventSource appIndex = EventSource.app_index;
            ListeningIndex index = ListeningIndex.INSTANCE;
            AppAnalytics.sendEvent(context, "click_story", "home_event", customPage, AppAnalytics.buildTrackingPath(appIndex, index), "app_index", AppAnalytics.getSubTypeLabel(index), null, null, trackingEvent, articleEventParameters, null);
            AppAnalytics.setPreviousPage(MainActivity.customPage);
        } catch (Exception e1) {
            e1.toString();
        }
    }

    /**
     * Returns the stored viewType of row i2, from channelItems for "1001" and "122340" and from
     * subChannelItems otherwise. It returns -1 only when that list is null; positions are not
     * range-checked.
     */
    public final int getViewTypeAt(int i2) {
        String channelCode = this.channelCode;
        if (channelCode.equals("1001") || channelCode.equals("122340")) {
            List list = this.channelItems;

            if (list != null) {
                // A row that is not a ChannelItem would fail this cast; the list is expected to
                // hold only module rows.
                return ((ChannelItem) channelItems.get(i2)).getViewType();
            }
            return -1;
        } else {
            List list2 = this.subChannelItems;

            if (list2 != null) {
                return ((SubChannelItem) subChannelItems.get(i2)).getViewType();
            }
            return -1;
        }
    }

    /**
     * The count comes from the same list getViewTypeAt reads, so the two stay consistent; a null
     * list gives 0 rows.
     */
    @Override
    public final int getItemCount() {
        String channelCode = this.channelCode;
        if (!channelCode.equals("1001") && !channelCode.equals("122340")) {
            List list2 = this.subChannelItems;
            if (list2 != null) {
                return subChannelItems.size();
            }
            return 0;
        } else {
            List list = this.channelItems;
            if (list != null) {
                return channelItems.size();
            }
            return 0;
        }
    }

    /**
     * Channel "122340" returns the stored type unchanged. Elsewhere a -1 from getViewTypeAt falls
     * back to 0, a plain card. On "1001" it falls back to the 315 footer instead when i2 equals
     * channelItems.size() + 1.
     */
    @Override
    public final int getItemViewType(int i2) {
        String channelCode = this.channelCode;
        if (channelCode.equals("122340")) {
            return getViewTypeAt(i2);
        }
        int viewTypeAt = getViewTypeAt(i2);
        if (viewTypeAt != -1) {
            return viewTypeAt;
        }
        String channelCode1 = this.channelCode;
        if (channelCode1.equals("1001") && i2 == this.channelItems.size() + 1) {
            return 315;
        }
        return 0;
    }

    /**
     * Rebuilds the analytics map list stored under channelCode + str from the given articles. A
     * first pass copies article fields into one HashMap per non-null NewsItem; a second pass adds
     * event and category keys. Every element must be a NewsItem or null, or the cast throws.
     */
    public final void cacheItems(String str, List list) {
        this.articleCache = AudioPlayerManager.getInstance(this.context);
        String cacheKey = this.channelCode + str;
        HashMap hashMap = this.itemCache;
        // An existing list is cleared and refilled in place, so anything already holding that list
        // object sees the new maps.
        if (hashMap.get(cacheKey) != null) {
            ((List) hashMap.get(this.channelCode + str)).clear();
        } else {
            hashMap.put(this.channelCode + str, new ArrayList());
        }
        // Null entries are skipped, so the map list can be shorter than the input and indexes need
        // not line up.
        for (int i2 = 0; i2 < list.size(); i2++) {
            NewsItem newsItem = (NewsItem) list.get(i2);
            if (newsItem != null) {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("articleId", newsItem.getInfo().getArticleId());
                hashMap2.put("publishTime", newsItem.getInfo().getPublishTime());
                hashMap2.put("postDate", newsItem.getInfo().getPostDate());
                hashMap2.put("presentDate", newsItem.getInfo().getPresentDate());
                hashMap2.put("reporter", newsItem.getInfo().getReporter());
                hashMap2.put("provider", newsItem.getInfo().getProvider());
                hashMap2.put("categoryId", newsItem.getInfo().getCategoryId());
                hashMap2.put("categoryName", newsItem.getInfo().getCategoryName());
                hashMap2.put("subCategoryName", newsItem.getSubCategoryName());
                hashMap2.put("upperCategoryName", newsItem.getInfo().getUpperCategoryName());
                hashMap2.put("upperCategoryId", newsItem.getInfo().getUpperCategoryId());
                hashMap2.put("url", newsItem.getInfo().getUrl());
                hashMap2.put("memberOnly", newsItem.getInfo().getMemberOnly());
                try {
                    // words is read inside its own try, so a failure there only leaves that key
                    // out of the map.
                    hashMap2.put("words", newsItem.getInfo().getWords());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                hashMap2.put("headline", newsItem.getEntity().getHeadline());
                hashMap2.put("summary", newsItem.getEntity().getSummary());
                hashMap2.put("body", newsItem.getEntity().getBody());
                // tagList and fileName are added only when present and non-empty. The second pass
                // tests containsKey for tagList.
                if (newsItem.getTagList() != null && newsItem.getTagList().size() != 0) {
                    hashMap2.put("tagList", newsItem.getTagList());
                }
                if (newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0) {
                    // Only the first photo's file name is kept.
                    hashMap2.put("fileName", ((NewsItem.PhotoListBean) newsItem.getPhotoList().get(0)).getFileName());
                }
                ((List) hashMap.get(this.channelCode + str)).add(hashMap2);
            }
        }
        // Replaces the player's listeners on every call with new PlayerEventListener(5) and
        // NavigationHost(5) instances.
        AudioPlayerManager AudioPlayerManager = this.articleCache;
        AudioPlayerManager.eventListener = new PlayerEventListener(5);
        AudioPlayerManager.stateListener = new NavigationHost(5);
        // The second pass calls toString on stored values, and HashMap keeps nulls. An article
        // with a null headline, reporter, date or category field therefore throws. The catch then
        // leaves that map and every later one without event keys.
        try {
            for (int i10 = 0; i10 < ((List) hashMap.get(this.channelCode + str)).size(); i10++) {
                String obj = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("articleId").toString();
                String obj2 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("headline").toString();
                String obj3 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("upperCategoryId").toString();
                String obj4 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("upperCategoryName").toString();
                String obj5 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("categoryId").toString();
                String obj6 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("categoryName").toString();
                // Dates get dashes instead of slashes, matching the click handlers.
                String replaceAll = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("presentDate").toString().replaceAll("/", "-");
                String obj7 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("reporter").toString();
                String obj8 = ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("memberOnly").toString();
                String str2 = "";
                if (((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).containsKey("tagList")) {
                    List list2 = (List) ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("tagList");
                    // Comma separator unless there is exactly one tag: tags X and Y give "X,Y",
                    // and a single tag gives just its name.
                    String str3 = list2.size() != 1 ? "," : "";
                    for (int i11 = 0; i11 < list2.size(); i11++) {
                        if (i11 != list2.size() - 1) {
                            ((NewsItem.TagListBean) list2.get(i11)).getTagName();
                            String tagName = ((NewsItem.TagListBean) list2.get(i11)).getTagName();
                            str2 += tagName + str3;
                        } else {
                            ((NewsItem.TagListBean) list2.get(i11)).getTagName();
                            str2 = str2 + ((NewsItem.TagListBean) list2.get(i11)).getTagName();
                        }
                    }
                }
                // An empty tag string becomes null, so the tag field of the event is left unset
                // rather than empty.
                if (str2.equals("")) {
                    str2 = null;
                }
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("event_name", "click_item");
                HashMap hashMap3 = MainActivity.analyticsParams;
                String eventCategory = (String) hashMap3.get("event_category");
                // The follow channel "3" always uses tag_event. Other channels copy event_category
                // from MainActivity.analyticsParams as it stands during this call.
                if ("3".equals(this.channelCode)) {
                    EventCategory homeEvent = EventCategory.home_event;
                    eventCategory = "tag_event";
                }
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("event_category", eventCategory);
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("custom_page_url", hashMap3.get("custom_page"));
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_index, new Category2(obj3, obj4), new SubCategory(obj5, obj6)));
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("cat_1", "app_index");
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(obj3, obj4)));
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(obj5, obj6)));
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("cat_4", AppAnalytics.getItemKey(new SubCategory(obj5, obj6)));
                ((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).put("faArticleEventParameters", new ArticleEventParameters(obj2, obj5 + "/" + obj, replaceAll, obj7, str2, obj8, null, null, null, null));
                Objects.toString(((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("event_name"));
                Objects.toString(((Map) ((List) hashMap.get(this.channelCode + str)).get(i10)).get("cat"));
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    /**
     * Swaps in a new flat article list together with the category name and follow tag, rebuilds
     * the cache and redraws. A failure while caching is printed and the list is still redrawn.
     */
    public final void updateData(String categoryName, String str, ArrayList arrayList) {
        this.subChannelItems = arrayList;
        this.categoryName = categoryName;
        this.followTag = str;
        try {
            reloadItems();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the flat list under channelCode alone. Rows whose viewType is not 0 or 1 are dropped
     * first. Unlike the split-channel path, the remaining rows are themselves the articles, parsed
     * back through the Type from MainRecyclerAdapterForPhone$2. A null list leaves any earlier
     * cache entry as it was.
     */
    public final void reloadItems() {
        List list = this.subChannelItems;
        if (list != null) {
            com.google.gson.Gson converter = new com.google.gson.Gson();
            // A Gson round trip lets each row's serialized viewType be read whatever its class.
            com.google.gson.JsonArray jsonItems = (com.google.gson.JsonArray) converter.fromJson(converter.toJson(list), com.google.gson.JsonArray.class);
            Iterator it = jsonItems.iterator();
            while (it.hasNext()) {
                com.google.gson.JsonElement element = (com.google.gson.JsonElement) it.next();
                int viewType = ((com.google.gson.JsonElement) element.getAsJsonObject().get("viewType")).getAsInt();
                // Non-article rows such as ads, plans and modules carry other view types and are
                // removed before parsing.
                if (viewType != 0 && viewType != 1) {
                    it.remove();
                }
            }
            cacheItems("", (List) converter.fromJson(converter.toJson(jsonItems), new MainRecyclerAdapterForPhone$2().getType()));
        }
    }

    /**
     * Binds a row according to its holder class. Article cards get text, image size, buttons,
     * favorite state and the now-playing highlight. Module holders are bound only when the row's
     * stored viewType matches the type they were created for; otherwise they are left as they are.
     * Several holders are made full-span on tablets.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isNewsHolder = holder instanceof NewsItemViewHolder;
        Context context = this.context;
        String channelCode = this.channelCode;
        if (isNewsHolder) {
            int viewTypeAt = getViewTypeAt(position);
            getItemViewType(position);
            // Plan rows (108) share the card holder class but are not bound here. Rows without a
            // cardview view are skipped as well.
            if (viewTypeAt != 108) {
                View itemView = holder.itemView;
                if (itemView.findViewById(R.id.cardview) != null) {
                    // On channel "3", when AppUtils.isTablet is true, the card loses its elevation and compat
                    // padding.
                    if (channelCode.equals("3") && AppUtils.isTablet(MainActivity.instance)) {
                        CardView cardView = (CardView) itemView.findViewById(R.id.cardview);
                        if (cardView != null) {
                            cardView.setCardElevation(0.0F);
                            cardView.setMaxCardElevation(0.0F);
                            cardView.setUseCompatPadding(false);
                            cardView.setPreventCornerOverlap(false);
                        }
                    }
                    // lastAnimatedPosition is updated after each animated bind, so scrolling down
                    // animates upward and scrolling back animates downward.
                    if (animateItems) {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.instance,
                                position > lastAnimatedPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
                        holder.itemView.startAnimation(animation);
                        lastAnimatedPosition = position;
                    }
                    List items = this.subChannelItems;
                    com.google.gson.Gson gson = this.gson;
                    SubChannelItem subChannelItem;
                    NewsItem newsItem;
                    String memberOnly;
                    String headline;
                    String categoryName;
                    String presentDate;
                    String rule;
                    String photoJson;
                    String docType;
                    String categoryId;
                    String articleId;
                    // Flat lists supply the article at this position. When there is none, every
                    // string defaults to empty and newsItem to null.
                    if (items != null && (subChannelItem = (SubChannelItem) items.get(position)) instanceof NewsItem
                            && (newsItem = (NewsItem) subChannelItem).getInfo() != null) {
                        memberOnly = String.valueOf(newsItem.getInfo().getMemberOnly());
                        articleId = String.valueOf(newsItem.getInfo().getArticleId());
                        categoryId = String.valueOf(newsItem.getInfo().getCategoryId());
                        categoryName = String.valueOf(newsItem.getInfo().getCategoryName());
                        presentDate = String.valueOf(newsItem.getInfo().getPresentDate());
                        docType = String.valueOf(newsItem.getInfo().getDocType());
                        // String.valueOf turns a null rule into the text "null", which is why the
                        // suffix check below also rejects "null".
                        rule = String.valueOf(newsItem.getInfo().getRule());
                        headline = String.valueOf(newsItem.getEntity().getHeadline());
                        List<NewsItem.PhotoListBean> photoList = newsItem.getPhotoList();
                        photoJson = photoList != null ? gson.toJson(photoList) : "";
                        newsItem.getCountry().getCountryName();
                        newsItem.getCountry().getPlaceName();
                    } else {
                        memberOnly = "";
                        photoJson = "";
                        articleId = "";
                        categoryId = "";
                        categoryName = "";
                        presentDate = "";
                        docType = "";
                        headline = "";
                        rule = "";
                        newsItem = null;
                    }
                    // For the split channel, the article is the single one wrapped by the row in
                    // channelItems. rule keeps its earlier value, and photoJson stays as before
                    // when the article has no photo list. The favorite lookup below dereferences
                    // newsItem, so every card needs an article from one of these two sources.
                    if (groupedItems != null) {
                        ChannelItem channelItem = (ChannelItem) channelItems.get(position);
                        if (channelItem.getSubCategoryItem() != null) {
                            newsItem = (NewsItem) channelItem.getSubCategoryItem().get(0);
                            memberOnly = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getMemberOnly());
                            articleId = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getArticleId());
                            categoryId = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getCategoryId());
                            categoryName = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getCategoryName());
                            presentDate = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getPresentDate());
                            docType = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getInfo().getDocType());
                            headline = String.valueOf(((NewsItem) channelItem.getSubCategoryItem().get(0)).getEntity().getHeadline());
                            List<NewsItem.PhotoListBean> photoList = ((NewsItem) channelItem.getSubCategoryItem().get(0)).getPhotoList();
                            if (photoList != null) {
                                photoJson = gson.toJson(photoList);
                            }
                            ((NewsItem) channelItem.getSubCategoryItem().get(0)).getCountry().getCountryName();
                            ((NewsItem) channelItem.getSubCategoryItem().get(0)).getCountry().getPlaceName();
                        }
                    }
                    TextView titleTextView = (TextView) itemView.findViewById(R.id.item_title);
                    TextView timeTextView = (TextView) itemView.findViewById(R.id.item_time);
                    CropImageView itemImage = (CropImageView) itemView.findViewById(R.id.item_image);
                    // Large (type 1) rows get 4dp rounded image corners, others 2dp.
                    itemImage.setCornerRadiusPx(AnimationHelper.dpToPx(holder.getItemViewType() == 1 ? 4 : 2, context));
                    FavoriteToggle favoriteToggle;
                    // Large rows use the "handlines" FavoriteToggle style when AppUtils.isTablet is true or
                    // on channel "6". All other rows use "nomal".
                    if (AppUtils.isTablet(MainActivity.instance) && holder.getItemViewType() == 1) {
                        ImageView listenIcon = ((NewsItemViewHolder) holder).saveIcon;
                        favoriteToggle = new FavoriteToggle(context, listenIcon, "handlines", newsItem);
                    } else if (channelCode.equals("6") && holder.getItemViewType() == 1) {
                        ImageView listenIcon = ((NewsItemViewHolder) holder).saveIcon;
                        favoriteToggle = new FavoriteToggle(context, listenIcon, "handlines", newsItem);
                    } else {
                        ImageView listenIcon = ((NewsItemViewHolder) holder).saveIcon;
                        favoriteToggle = new FavoriteToggle(context, listenIcon, "nomal", newsItem);
                    }
                    // Favorite state is loaded from the article's own category and article ids,
                    // not from the strings computed above.
                    favoriteToggle.loadFavoriteState(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
                    NewsItemViewHolder newsHolder = (NewsItemViewHolder) holder;
                    // Click listeners are created on every bind, so a recycled holder always
                    // points at the current article and position.
                    newsHolder.saveLayout.setOnClickListener(new NewsItemClickListener2(this, favoriteToggle, newsItem, position));
                    newsHolder.soundLayout.setOnClickListener(new NewsItemClickListener3(this, newsItem));
                    ImageView listenButton = (ImageView) itemView.findViewById(R.id.item_btn_listen);
                    ImageView shareButton = (ImageView) itemView.findViewById(R.id.item_btn_share);
                    ImageView favoriteButton = (ImageView) itemView.findViewById(R.id.item_btn_favorite);
                    TextView categoryTextView = (TextView) itemView.findViewById(R.id.item_category);
                    RelativeLayout categoryLayout = (RelativeLayout) itemView.findViewById(R.id.item_category_layout);
                    categoryTextView.setVisibility(View.VISIBLE);
                    // Heights are reset to WRAP_CONTENT (-2) because a recycled holder may still
                    // carry another row's sizes.
                    ViewGroup.LayoutParams layoutParams = categoryTextView.getLayoutParams();
                    layoutParams.height = -2;
                    categoryTextView.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams2 = titleTextView.getLayoutParams();
                    layoutParams2.height = -2;
                    titleTextView.setLayoutParams(layoutParams2);
                    boolean isRecommend = channelCode.equals("6");
                    int layoutStyle = this.layoutStyle;
                    // Compact thumbnails are used on channels "6" and "3", and elsewhere with
                    // layoutStyle 1002, for rows that are not type 1. They are 90dp wide and three
                    // quarters of that high: if dpToPx gives 270, the height is 270 * 3 / 4 = 202
                    // after integer division.
                    if ((isRecommend || channelCode.equals("3")) && getItemViewType(position) != 1) {
                        itemHeight = (itemWidth = AnimationHelper.dpToPx(90, context)) * 3 / 4;
                    } else if (layoutStyle != 1001 && getItemViewType(position) != 1) {
                        if (layoutStyle == 1002) {
                            itemHeight = (itemWidth = AnimationHelper.dpToPx(90, context)) * 3 / 4;
                        }
                    } else {
                        // When AppUtils.isTablet is true the image is half the display width minus padding.
                        // At 1600px with 48px padding that is 800 - 96 = 704 wide and 704 * 2 / 3
                        // = 469 high. Channels "6" and "3" subtract four paddings: 800 - 192 =
                        // 608.
                        boolean isTablet = AppUtils.isTablet(MainActivity.instance);
                        int padding = this.padding;
                        if (isTablet) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int widthPixels = displayMetrics.widthPixels;
                            if (!channelCode.equals("6") && !channelCode.equals("3")) {
                                itemWidth = widthPixels / 2 - padding * 2;
                            } else {
                                itemWidth = widthPixels / 2 - padding * 4;
                            }
                            itemHeight = itemWidth * 2 / 3;
                            // Set on every AppUtils.isTablet path for full-size rows, headers, tabs and
                            // section rows alike.
                            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams layoutParams3 = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                            layoutParams3.setFullSpan(true);
                            itemView.setLayoutParams(layoutParams3);
                        } else {
                            // Phones use the full width minus both margins at a 3:2 ratio. A
                            // 1080px screen with 48px padding gives 984 by 656.
                            itemHeight = (itemWidth = screenWidth - padding * 2) * 2 / 3;
                        }
                    }
                    // itemWidth is 0 only before any size has been computed, and in that case the
                    // image's layout params are left alone.
                    itemImage.setTargetSize(itemWidth, itemHeight);
                    int width = itemWidth;
                    if (width != 0) {
                        int height = itemHeight;
                        ViewGroup.LayoutParams layoutParams4 = itemImage.getLayoutParams();
                        layoutParams4.width = width;
                        layoutParams4.height = height;
                        itemImage.setLayoutParams(layoutParams4);
                    }
                    try {
                        // Titles with memberOnly "2" go through AppUtils.showVipHeadline instead of plain setText.
                        if (memberOnly.equals("2")) {
                            AppUtils.showVipHeadline(headline, titleTextView, context);
                        } else {
                            titleTextView.setText(headline);
                        }
                        // Keeps the characters from index 5 up to, but not including, the last
                        // colon. presentDate must contain a colon past index 5, or substring
                        // throws. Only JSONException is caught here, so an empty date, the default
                        // when no article was found, throws out of the bind.
                        String timeText = presentDate.substring(5, presentDate.lastIndexOf(":"));
                        // Articles with a non-empty rule get a fixed suffix after the time, except
                        // on channel "6".
                        if (!rule.equals("") && !rule.equals("null") && !channelCode.equals("6")) {
                            timeText = timeText + " \u00b7 \u4f60\u53ef\u80fd\u559c\u6b61";
                        }
                        timeTextView.setText(timeText);
                        categoryTextView.setText(categoryName);
                        // Only the first photo is shown. An empty file name gets the large default
                        // image for layoutStyle 1001 and the small one otherwise. A photo list
                        // serialized as [] makes getJSONObject(0) throw JSONException. That
                        // exception is caught, which also skips the title size step below.
                        if (!photoJson.equals("")) {
                            itemImage.setImageDrawable(null);
                            itemImage.setVisibility(View.VISIBLE);
                            String fileName = new JSONArray(photoJson).getJSONObject(0).optString("fileName");
                            if (fileName.isEmpty()) {
                                if (layoutStyle == 1001) {
                                    itemImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_default_l));
                                } else {
                                    itemImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_default_s));
                                }
                            } else if (layoutStyle == 1001) {
                                new ThumbnailLoader(context).loadImage(fileName, itemImage);
                            } else {
                                new ThumbnailLoader(context).loadImage(fileName, itemImage);
                            }
                        } else if (layoutStyle == 1001) {
                            itemImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_default_l));
                        } else {
                            itemImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_default_s));
                        }
                        // The large title size applies only when AppUtils.isTablet is true, layoutStyle is
                        // 1001, the row is not type 1 and the channel is not "6" or "3". Type-1
                        // rows on "6" or "3" get the headline size. Everything else gets the item
                        // size.
                        if (AppUtils.isTablet(MainActivity.instance) && (layoutStyle == 1001 || getItemViewType(position) == 1) && !channelCode.equals("6")
                                && !channelCode.equals("3") && getItemViewType(position) != 1) {
                            titleTextView.setTextSize(MainActivity.largeTitleTextSize + MainActivity.seekBarOffset);
                        } else if ((!channelCode.equals("6") && !channelCode.equals("3")) || getItemViewType(position) != 1) {
                            titleTextView.setTextSize(MainActivity.itemTitleTextSize + MainActivity.seekBarOffset);
                        } else {
                            titleTextView.setTextSize(MainActivity.headlineTitleTextSize + MainActivity.seekBarOffset);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // In the no-image layout on ordinary channels, only type 1 rows keep their
                    // image.
                    if (!channelCode.equals("6") && !channelCode.equals("3") && layoutStyle == 1003) {
                        if (getItemViewType(position) == 1) {
                            itemImage.setVisibility(View.VISIBLE);
                        } else {
                            itemImage.setVisibility(View.GONE);
                        }
                    }
                    // Web documents hide the listen, time and favorite buttons and pin share to
                    // the parent's right edge (rule 11 is ALIGN_PARENT_RIGHT). The other branch
                    // undoes all of this, because holders are recycled between document types.
                    boolean isWebDocument = docType.equals("2");
                    Context activity = this.activity;
                    if (isWebDocument) {
                        listenButton.setVisibility(View.GONE);
                        timeTextView.setVisibility(View.GONE);
                        favoriteButton.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                        layoutParams5.addRule(11);
                        layoutParams5.setMargins(0, 0, 0, (int) AppUtils.dpToPx(5.0F, activity.getApplicationContext()));
                        shareButton.setLayoutParams(layoutParams5);
                    } else {
                        listenButton.setVisibility(View.VISIBLE);
                        timeTextView.setVisibility(View.VISIBLE);
                        favoriteButton.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                        layoutParams6.removeRule(11);
                        // Ordinary documents give share a 5dp right and bottom margin; web
                        // documents get only the 5dp bottom margin.
                        layoutParams6.setMargins(0, 0, (int) AppUtils.dpToPx(5.0F, activity.getApplicationContext()),
                                (int) AppUtils.dpToPx(5.0F, activity.getApplicationContext()));
                        shareButton.setLayoutParams(layoutParams6);
                    }
                    // Favorite state is looked up as categoryId::articleId, for example 12::345,
                    // in the repository's saved set. The lookup happens only when the holder's
                    // adapter has a flat list; otherwise, as on the split channel unless
                    // updateData has run, the card shows as unsaved.
                    newsHolder.isFavorite = false;
                    ChannelPageController owner = newsHolder.adapter;
                    if (owner.subChannelItems != null) {
                        Set cidAidsFromSimpleSP = ArticleFavoriteRepository.getInstance(owner.context).getCidAidsFromSimpleSP();
                        if (cidAidsFromSimpleSP != null) {
                            newsHolder.isFavorite = cidAidsFromSimpleSP.contains(categoryId + "::" + articleId);
                        }
                    }
                    newsHolder.updateFavoriteIcon(articleId, newsHolder.isFavorite);
                    CardView cardView = (CardView) itemView.findViewById(R.id.cardview);
                    cardView.setPreventCornerOverlap(false);
                    // The card of the article the player is playing from this channel gets white
                    // text, a highlighted card and the white button icons. Every other card gets
                    // theme colors in the branch below.
                    if (isPlayingItem(channelCode, articleId)) {
                        titleTextView.setTextColor(Color.WHITE);
                        timeTextView.setTextColor(Color.WHITE);
                        categoryTextView.setTextColor(Color.WHITE);
                        listenButton.setImageResource(R.drawable.btn_menu_listening);
                        cardView.setCardBackgroundColor(-65536);
                        if (shareButton != null) {
                            shareButton.setImageResource(R.drawable.btn_menu_sharing);
                        }
                        if (favoriteButton != null) {
                            if (newsHolder.isFavorite) {
                                favoriteButton.setImageResource(R.drawable.btn_menu_saved_white);
                            } else {
                                favoriteButton.setImageResource(R.drawable.btn_menu_save_white);
                            }
                        }
                    } else {
                        // When AppUtils.isTablet is true, type-1 rows keep their text colors and have their
                        // card color cleared.
                        if (AppUtils.isTablet(MainActivity.instance)) {
                            if (newsHolder.getItemViewType() != 1) {
                                Resources resources = MainActivity.instance.getResources();
                                titleTextView.setTextColor(MainActivity.getTitleColor(resources, categoryId, articleId));
                                timeTextView.setTextColor(resources.getColor(R.color.Gray2));
                                categoryTextView.setTextColor(resources.getColor(R.color.Primary));
                                listenButton.setImageResource(R.drawable.btn_menu_listen);
                                cardView.setCardBackgroundColor(-1);
                            } else {
                                cardView.setCardBackgroundColor(null);
                            }
                        } else {
                            Resources resources = MainActivity.instance.getResources();
                            // Off tablets, type 1 rows on channel "6" use fixed title and time
                            // colors. Other rows take the title color from
                            // MainActivity.getTitleColor for this article.
                            if (channelCode.equals("6") && newsHolder.getItemViewType() == 1) {
                                titleTextView.setTextColor(resources.getColor(R.color.WhiteToWhite));
                                timeTextView.setTextColor(resources.getColor(R.color.Gray3_fixed));
                            } else {
                                titleTextView.setTextColor(MainActivity.getTitleColor(resources, categoryId, articleId));
                                timeTextView.setTextColor(resources.getColor(R.color.Gray2));
                            }
                            categoryTextView.setTextColor(resources.getColor(R.color.Primary));
                            listenButton.setImageResource(R.drawable.btn_menu_listen);
                            cardView.setCardBackgroundColor(-1);
                        }
                        if (shareButton != null) {
                            shareButton.setImageResource(R.drawable.btn_menu_share);
                        }
                        if (favoriteButton != null) {
                            if (newsHolder.isFavorite) {
                                favoriteButton.setImageResource(R.drawable.btn_menu_saved);
                            } else {
                                favoriteButton.setImageResource(R.drawable.btn_menu_save);
                            }
                        }
                    }
                    // Card background follows the theme: themeMode 101 uses
                    // Secondary_var50ToDeepGary and anything else white. Type-1 rows have their
                    // card color cleared when AppUtils.isTablet is true, and on channel "6".
                    boolean isTablet = AppUtils.isTablet(MainActivity.instance);
                    int themeMode = this.themeMode;
                    if (isTablet) {
                        if (holder.getItemViewType() != 1) {
                            if (themeMode == 101) {
                                ((CardView) itemView.findViewById(R.id.cardview))
                                        .setBackgroundResource(R.color.Secondary_var50ToDeepGary);
                            } else {
                                ((CardView) itemView.findViewById(R.id.cardview)).setBackgroundResource(R.color.white);
                            }
                        } else {
                            ((CardView) itemView.findViewById(R.id.cardview)).setCardBackgroundColor(null);
                        }
                    } else if (themeMode == 101) {
                        ((CardView) itemView.findViewById(R.id.cardview))
                                .setBackgroundResource(R.color.Secondary_var50ToDeepGary);
                    } else {
                        ((CardView) itemView.findViewById(R.id.cardview)).setBackgroundResource(R.color.white);
                    }
                    // Applied last, so on channel "6" type 1 cards always end with their card
                    // color cleared, whatever the theme branch set.
                    if (channelCode.equals("6") && holder.getItemViewType() == 1) {
                        ((CardView) itemView.findViewById(R.id.cardview)).setCardBackgroundColor(null);
                    }
                }
            }
        } else if (holder instanceof ChannelHeaderHolder) {
            // Carousel row (301). Each NewsItem adds one image name, empty when it has no usable
            // first photo, so pager image i matches article i. The first article's file name must
            // be non-null for the equals checks.
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 301) {
                ChannelHeaderHolder headerHolder = (ChannelHeaderHolder) holder;
                ChannelItem channelItem = (ChannelItem) this.channelItems.get(position);
                ContentActionListener contentActionListener = new ContentActionListener(this, 10);
                Context holderContext = headerHolder.context;
                View rootView = headerHolder.itemView;
                headerHolder.channel = channelItem;
                headerHolder.listener = contentActionListener;
                if (channelItem != null) {
                    List<SubChannelItem> subCategoryItem = channelItem.getSubCategoryItem();
                    headerHolder.items = subCategoryItem;
                    if (subCategoryItem != null && subCategoryItem.size() != 0) {
                        if (AppUtils.isTablet(MainActivity.instance)) {
                            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams layoutParams = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) rootView.getLayoutParams();
                            layoutParams.setFullSpan(true);
                            rootView.setLayoutParams(layoutParams);
                        }
                        // A new pre-draw listener tied to this holder is registered on the header
                        // each time the row is bound.
                        headerHolder.header.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(2, headerHolder));
                        headerHolder.subItems = new ArrayList<>();
                        for (int i = 0; i < headerHolder.items.size(); i++) {
                            SubChannelItem subChannelItem = (SubChannelItem) headerHolder.items.get(i);
                            if (subChannelItem instanceof NewsItem) {
                                NewsItem newsItem = (NewsItem) subChannelItem;
                                List<NewsItem.PhotoListBean> photoList = newsItem.getPhotoList();
                                String fileName = photoList != null && photoList.size() != 0
                                        && !photoList.get(0).getFileName().equals("") ? photoList.get(0).getFileName()
                                        : "";
                                if (photoList == null || photoList.size() == 0 || photoList.get(0).getFileName().equals("")) {
                                    fileName = "";
                                }
                                headerHolder.subItems.add(fileName);
                                // Only the first article, and only if it has an entity, fills the
                                // category, summary and headline texts; later articles just add
                                // images.
                                if (newsItem.getEntity() != null && i == 0) {
                                    headerHolder.titleText.setText(newsItem.getInfo().getCategoryName());
                                    headerHolder.moreText.setText(newsItem.getEntity().getSummary());
                                    headerHolder.headlineText.setTextSize(MainActivity.largeTitleTextSize + MainActivity.seekBarOffset);
                                    String headline = newsItem.getEntity().getHeadline();
                                    // Headlines with memberOnly 2 go through showVipHeadline;
                                    // others are set as plain text.
                                    if (newsItem.getInfo().getMemberOnly() == 2) {
                                        AppUtils.showVipHeadline(headline, headerHolder.headlineText, holderContext);
                                    } else {
                                        headerHolder.headlineText.setText(headline);
                                    }
                                }
                            }
                        }
                        ArrayList imageUrls = headerHolder.subItems;
                        ImageView leftButton = headerHolder.leftArrow;
                        ImageView rightButton = headerHolder.rightArrow;
                        // The pager adapter receives the image names, context, both arrows and a
                        // page listener tied to this holder.
                        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(0);
                        imagePagerAdapter.imageUrls = imageUrls;
                        imagePagerAdapter.context = holderContext;
                        imagePagerAdapter.leftArrow = leftButton;
                        imagePagerAdapter.rightArrow = rightButton;
                        imagePagerAdapter.pageListener = new TaggedValue(7, headerHolder);
                        headerHolder.viewPager.setAdapter(imagePagerAdapter);
                        // With autoRefresh true, the tab indicators follow changes in the pager
                        // adapter's content.
                        headerHolder.tabLayout.setupWithViewPager(headerHolder.viewPager, true);
                        // The previous auto-slide listener is kept in the pager's tag and removed
                        // before a new one is added. This stops rebinding a recycled holder from
                        // stacking listeners.
                        Object previousListener = headerHolder.viewPager.getTag(R.id.v3_home_carousel_img_vp);
                        if (previousListener instanceof ViewPager.OnPageChangeListener) {
                            headerHolder.viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previousListener);
                        }
                        AutoSlideListener autoSlideListener = new AutoSlideListener(headerHolder);
                        headerHolder.viewPager.addOnPageChangeListener(autoSlideListener);
                        headerHolder.viewPager.setTag(R.id.v3_home_carousel_img_vp, autoSlideListener);
                        return;
                    }
                }
            }
        } else if (holder instanceof ChannelHeadlinesHolder) {
            // Only this holder checks that its params are staggered-grid params before setting
            // full span. The other tablet full-span branches cast directly, so they require a
            // StaggeredGridLayoutManager.
            View itemView = holder.itemView;
            if (AppUtils.isTablet(MainActivity.instance)) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
                    androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams spanParams = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    spanParams.setFullSpan(true);
                    itemView.setLayoutParams(spanParams);
                }
            }
            // Headline row (3010) gets two ContentActionListener instances with codes 11 and 12.
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 3010) {
                ((ChannelHeadlinesHolder) holder).bindChannel((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 11), new ContentActionListener(this, 12));
                return;
            }
        } else if (holder instanceof HeadlinesHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 3011) {
                ((HeadlinesHolder) holder).bindHeadlines((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 13), new ContentActionListener(this, 0));
                return;
            }
        } else if (holder instanceof PhotoViewHolder) {
            // Special banner row (316). It is visible only when its first article has a photo file
            // name, a URL, and an active-only list containing the current user type.
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 316) {
                View itemView = holder.itemView;
                ChannelItem channelItem = (ChannelItem) this.channelItems.get(position);
                List<SubChannelItem> subCategoryItem;
                SubChannelItem firstItem;
                String fileName;
                String url;
                List<Integer> activeOnly;
                if (channelItem != null && (subCategoryItem = channelItem.getSubCategoryItem()) != null && subCategoryItem.size() != 0
                        && (firstItem = subCategoryItem.get(0)) instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) firstItem;
                    fileName = newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0
                            ? ((NewsItem.PhotoListBean) newsItem.getPhotoList().get(0)).getFileName() : "";
                    url = newsItem.getInfo().getUrl();
                    activeOnly = newsItem.getInfo().getActiveOnly();
                } else {
                    url = "";
                    fileName = "";
                    activeOnly = null;
                }
                // Every condition must hold; an empty name or URL, or a null active-only list,
                // hides the row.
                boolean showSpecial = !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url) && activeOnly != null
                        && activeOnly.contains(Integer.valueOf(MainActivity.getUserType()));
                ViewGroup.MarginLayoutParams layoutParams;
                if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                } else {
                    // If the view has no RecyclerView params yet, fresh MATCH_PARENT by
                    // WRAP_CONTENT params are created.
                    layoutParams = new RecyclerView.LayoutParams(-1, -2);
                }
                // Hidden rows get 0 by 0 params as well as GONE, so they take no space. Showing a
                // recycled row restores MATCH_PARENT by WRAP_CONTENT.
                if (showSpecial) {
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    itemView.setLayoutParams(layoutParams);
                    itemView.setVisibility(View.GONE);
                }
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                ChannelItem channelItem2 = (ChannelItem) this.channelItems.get(position);
                ContentAdapterListener contentAdapterListener = new ContentAdapterListener(this);
                ImageView specialImage = photoHolder.imageView;
                View rootView = photoHolder.rootView;
                if (channelItem2 != null) {
                    List<SubChannelItem> subCategoryItem2 = channelItem2.getSubCategoryItem();
                    if (subCategoryItem2 != null && subCategoryItem2.size() != 0) {
                        SubChannelItem subChannelItem = subCategoryItem2.get(0);
                        if (subChannelItem instanceof NewsItem) {
                            NewsItem newsItem = (NewsItem) subChannelItem;
                            photoHolder.headline = newsItem.getEntity().getHeadline();
                            if (newsItem.getPhotoList() != null && newsItem.getPhotoList().size() != 0
                                    && ((NewsItem.PhotoListBean) newsItem.getPhotoList().get(0)).getFileName() != null) {
                                // Glide loads the first photo, with a color placeholder and the
                                // large default image on error.
                                com.bumptech.glide.Glide.with(rootView.getContext())
                                        .load(((NewsItem.PhotoListBean) newsItem.getPhotoList().get(0)).getFileName())
                                        .placeholder(R.color.pic_bg)
                                        .error(rootView.getContext().getResources().getDrawable(R.mipmap.img_default_l)).into(specialImage);
                            }
                            // Tapping the image routes through ContentAdapterListener with this
                            // row and its first article.
                            specialImage.setOnClickListener(new NewsItemClickListener(contentAdapterListener, channelItem2, newsItem));
                            return;
                        }
                    }
                }
            }
        } else if (holder instanceof VipNewsHolder) {
            // The remaining module holders delegate to their own bind methods. Each receives
            // listener objects tied to this adapter, and the ContentActionListener ones each carry
            // their own number.
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 302) {
                ((VipNewsHolder) holder).bindVipSections((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 1), new ContentActionListener(this, 2));
                return;
            }
        } else if (holder instanceof LatestNewsHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 303) {
                ((LatestNewsHolder) holder).bind((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 3));
                return;
            }
        } else if (holder instanceof VeryHotViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 304) {
                ((VeryHotViewHolder) holder).bindChannelItems((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 4), new ContentActionListener(this, 5));
                return;
            }
        } else if (holder instanceof ChannelPagerHolder2) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 305) {
                ((ChannelPagerHolder2) holder).bind((ChannelItem) this.channelItems.get(position), new SearchPageListener(this));
                return;
            }
        } else if (holder instanceof WebViewHolder && channelCode.equals("1001")) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 202) {
                this.selectedItem = (ChannelItem) this.channelItems.get(position);
                ((WebViewHolder) holder).bindChannel((ChannelItem) this.channelItems.get(position));
                return;
            }
        } else if (holder instanceof BannerViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 311) {
                ((BannerViewHolder) holder).bindBanner((ChannelItem) this.channelItems.get(position), new SearchPageCallback(this));
                return;
            }
        } else if (holder instanceof DddRecommendViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 306) {
                ((DddRecommendViewHolder) holder).bindChannelItems((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 6), new ContentActionListener(this, 7));
                return;
            }
        } else if (holder instanceof KeywordViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 307) {
                ((KeywordViewHolder) holder).bindKeywords((ChannelItem) this.channelItems.get(position), new ContentHolder(this));
                return;
            }
        } else if (holder instanceof ChannelPagerHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 308) {
                ((ChannelPagerHolder) holder).bind((ChannelItem) this.channelItems.get(position), new NewsArticleClickHandler(this));
                return;
            }
        } else if (holder instanceof SectionViewHolder2) {
            // Industry row (309): a horizontal list of the row's articles. The see-more header
            // gets its listener even when the row is null or empty. The adapter's channel binding
            // is attached after setAdapter.
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 309) {
                SectionViewHolder2 industryHolder = (SectionViewHolder2) holder;
                ChannelItem channelItem = (ChannelItem) this.channelItems.get(position);
                NewsCategoryClickHandler newsCategoryClickHandler = new NewsCategoryClickHandler(this);
                RecyclerView recyclerView = industryHolder.itemList;
                Context holderContext = industryHolder.context;
                industryHolder.headerLayout.setOnClickListener(new ModuleMoreClickListener(industryHolder, 4, channelItem));
                if (channelItem != null) {
                    String udnMobileName = channelItem.getUdnMobileName();
                    industryHolder.titleView.setText(udnMobileName);
                    List<SubChannelItem> subCategoryItem = channelItem.getSubCategoryItem();
                    if (subCategoryItem != null && subCategoryItem.size() != 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holderContext);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        IndustryAdapter adapter = new IndustryAdapter();
                        adapter.channelBinding = null;
                        adapter.context = holderContext;
                        adapter.items = subCategoryItem;
                        recyclerView.setAdapter(adapter);
                        adapter.channelBinding = new ChannelBinding(newsCategoryClickHandler, channelItem);
                        return;
                    }
                }
            }
        } else if (holder instanceof AuthorViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 310) {
                ((AuthorViewHolder) holder).bindAuthors((ChannelItem) this.channelItems.get(position), new ContentActionListener(this, 8));
                return;
            }
        } else if (holder instanceof HeadlineHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 313) {
                ((HeadlineHolder) holder).bind((ChannelItem) this.channelItems.get(position), new NewsHostCallback(this));
                return;
            }
        } else if (holder instanceof SectionsViewHolder) {
            if (((ChannelItem) this.channelItems.get(position)).getViewType() == 314) {
                ((SectionsViewHolder) holder).bindSections((ChannelItem) this.channelItems.get(position), new NewsPageTracker(this));
                return;
            }
        } else if (holder instanceof NativeAdViewHolder) {
            // Native ad row. On tablets the image is half the display width minus two 12dp
            // margins, at a 3:2 ratio: 1600px with 24px margins gives 752 by 501. This also
            // overwrites the shared itemWidth and itemHeight.
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setTextSize(MainActivity.itemTitleTextSize + MainActivity.seekBarOffset);
            }
            if (AppUtils.isTablet(MainActivity.instance)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                int margin = AnimationHelper.dpToPx(12, context);
                int width = widthPixels / 2 - margin * 2;
                itemWidth = width;
                int height = itemHeight = width * 2 / 3;
                if (width != 0) {
                    View imageView = this.imageView;
                    if (imageView != null) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        return;
                    }
                }
            }
        } else if (holder instanceof TabViewHolder) {
            // Tab rows span every column on tablets; on phones nothing is bound.
            if (AppUtils.isTablet(MainActivity.instance)) {
                View itemView = holder.itemView;
                androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams layoutParams = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                itemView.setLayoutParams(layoutParams);
                return;
            }
        } else if (holder instanceof QuickMessageViewHolder) {
            TextView textTitle = this.headerTitle;
            if (textTitle != null) {
                textTitle.setTextSize(MainActivity.quickMessageTextSize + MainActivity.seekBarOffset);
                return;
            }
        } else if (holder instanceof SectionViewHolder && AppUtils.isTablet(MainActivity.instance)) {
            View itemView = holder.itemView;
            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams layoutParams = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the row for a view type. Types 1 and 108, and any type not listed, end in a
     * NewsItemViewHolder. Every other listed type returns its own holder, with its child views
     * looked up once here.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        String channelCode = this.channelCode;
        View view;
        if (viewType != 1) {
            Context context = this.context;
            // Tab row for the split channel: one tab per entry in tabNames, which must be
            // non-null.
            if (viewType == 401) {
                View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_vip_item_bloomberg, viewGroup, false);
                ContentActionListener tabListener = new ContentActionListener(this, 9);
                TabViewHolder tabHolder = new TabViewHolder(inflate);
                tabHolder.tabLayout = (TabLayout) inflate.findViewById(R.id.v3_vip_bloomberg_tablayout);
                tabHolder.iconView = (ImageView) inflate.findViewById(R.id.v3_vip_bloomberg_banner);
                int i = 0;
                while (true) {
                    ArrayList tabNames = this.tabNames;
                    if (i >= tabNames.size()) {
                        break;
                    }
                    TabLayout tabLayout = tabHolder.tabLayout;
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText((CharSequence) tabNames.get(i));
                    tabLayout.addTab(tab);
                    i++;
                }
                if (AppUtils.isTablet(MainActivity.instance)) {
                    tabHolder.iconView.setImageResource(R.mipmap.banner_bloomberg_pad);
                }
                // MainActivity flags preselect the first or second tab once. Each flag is reset
                // after use, so later holders keep the default selection. The second-tab path
                // needs at least two tabs, or requireNonNull throws.
                if (MainActivity.selectFirstVipTab) {
                    TabLayout.Tab tabAt = tabHolder.tabLayout.getTabAt(0);
                    Objects.requireNonNull(tabAt);
                    tabAt.select();
                    MainActivity.selectFirstVipTab = false;
                } else if (MainActivity.selectSecondVipTab) {
                    TabLayout.Tab tabAt = tabHolder.tabLayout.getTabAt(1);
                    Objects.requireNonNull(tabAt);
                    tabAt.select();
                    MainActivity.selectSecondVipTab = false;
                }
                // Tabs are spaced 20dp and 10dp apart, converted to pixels.
                AppUtils.spaceTabs(tabHolder.tabLayout, (int) AppUtils.dpToPx(20.0F, context), (int) AppUtils.dpToPx(10.0F, context));
                // The selection listener is added after any preselection, so the preselection does
                // not reach VipTabListener.
                tabHolder.tabLayout.addOnTabSelectedListener(new VipTabListener(tabListener));
                return tabHolder;
            }
            if (viewType == 201) {
                View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_quick_message, viewGroup, false);
                return new QuickMessageViewHolder(this, inflate);
            }
            if (viewType == 202) {
                View inflate = RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_webview, viewGroup, false);
                return new WebViewHolder(this, inflate);
            }
            if (viewType == 3010) {
                View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_headlines, viewGroup, false);
                ChannelHeadlinesHolder channelHeadlinesHolder = new ChannelHeadlinesHolder(inflate);
                channelHeadlinesHolder.subItems = new ArrayList<>();
                new HashSet<>();
                channelHeadlinesHolder.articleMaps = new ArrayList<>();
                channelHeadlinesHolder.rootView = inflate;
                channelHeadlinesHolder.context = context;
                channelHeadlinesHolder.title = (TextView) inflate.findViewById(R.id.v3_home_headlines_title);
                channelHeadlinesHolder.container = (LinearLayout) inflate.findViewById(R.id.v3_home_headlines_layout);
                return channelHeadlinesHolder;
            }
            if (viewType == 3011) {
                View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_headlines_additional, viewGroup, false);
                HeadlinesHolder headlinesHolder = new HeadlinesHolder(inflate);
                headlinesHolder.subItems = new ArrayList<>();
                new HashSet<>();
                headlinesHolder.articleMaps = new ArrayList<>();
                headlinesHolder.rootView = inflate;
                headlinesHolder.context = context;
                headlinesHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_headlines_additional_title);
                headlinesHolder.subitemContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_headlines_additional_layout);
                return headlinesHolder;
            }
            int themeMode = this.themeMode;
            String categoryTitle = this.categoryTitle;
            switch (viewType) {
                case 103: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.ad_banner_top, viewGroup, false);
                    Activity hostActivity = this.activity;
                    String currentTabName;
                    // If the host is MainActivity, the name of the tab its pager is currently
                    // showing decides whether this page is the visible one. Another host falls
                    // back to categoryTitle, which always matches.
                    if (hostActivity != null && hostActivity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) hostActivity;
                        currentTabName = ((Map) MainActivity.channelTabs.get(MainActivity.mainViewPager.getCurrentItem())).get("name").toString();
                    } else {
                        currentTabName = categoryTitle;
                    }
                    String adType;
                    // The member layout is used when pageType is 1, this page is the visible tab
                    // and member ads are on. The plain layout inflated above is discarded in that
                    // case.
                    if (this.pageType == 1 && currentTabName.equals(categoryTitle) && MainActivity.memberAdEnabled) {
                        inflate = RowInflater.inflate(viewGroup, R.layout.ad_banner_top_member, viewGroup, false);
                        adType = "member";
                    } else {
                        adType = "";
                    }
                    // The category "品味" always uses the life layout on its visible page, even over
                    // the member layout.
                    if (categoryTitle.equals("品味") && currentTabName.equals(categoryTitle)) {
                        inflate = RowInflater.inflate(viewGroup, R.layout.ad_banner_top_life, viewGroup, false);
                        adType = "life";
                    }
                    ChannelCardHolder cardHolder = new ChannelCardHolder(inflate);
                    // The card view id is chosen to match whichever layout was inflated.
                    if (adType.equals("member")) {
                        cardHolder.cardView = (CardView) inflate.findViewById(R.id.ad_member_index_top_cardview);
                    } else if (adType.equals("life")) {
                        cardHolder.cardView = (CardView) inflate.findViewById(R.id.ad_life_index_top_cardview);
                    } else {
                        cardHolder.cardView = (CardView) inflate.findViewById(R.id.ad_banner_top_cardview);
                    }
                    if (themeMode == 101) {
                        cardHolder.cardView.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
                    } else {
                        cardHolder.cardView.setBackgroundResource(R.color.white);
                    }
                    // The ad view is built in code, starts GONE and is sized as a medium
                    // rectangle. BannerAdListener receives the holder and code 4.
                    AdManagerAdView adView = new AdManagerAdView(context);
                    cardHolder.adView = adView;
                    adView.setId(R.id.ad_view);
                    ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    int margin = AnimationHelper.dpToPx(10, context);
                    params.setMargins(0, margin, 0, margin);
                    adView.setLayoutParams(params);
                    adView.setVisibility(View.GONE);
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                    if (adType.equals("member")) {
                        adView.setAdUnitId(AdUnits.memberTopBanner(context));
                    } else if (adType.equals("life")) {
                        adView.setAdUnitId(AdUnits.lifeTopBanner(context));
                    } else {
                        adView.setAdUnitId(AdUnits.topBanner(context));
                    }
                    cardHolder.cardView.addView(adView);
                    adView.setAdListener(new BannerAdListener(cardHolder, 4));
                    // Targeting sends the device id as both deviceid and pseudo_id, and sends cat
                    // as categoryTitle,channelCode: a title A on channel 5 gives "A,5".
                    AdManagerAdRequest.Builder requestBuilder = (((((((new AdManagerAdRequest.Builder()
                            .addCustomTargeting("app", "ednnewsapp")).addCustomTargeting("deviceid", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("pseudo_id", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("user_adid", MainActivity.userAdId)).addCustomTargeting("cat", categoryTitle + "," + channelCode)).addCustomTargeting("aid", ""))
                            .addCustomTargeting("page", "INDEX")).addCustomTargeting("tag", "");
                    AdManagerAdRequest adRequest = requestBuilder.build();
                    DeviceHelper.getDeviceId(inflate.getContext());
                    // The ad request is made once, when the holder is created. onBindViewHolder
                    // does not reload it, so a recycled holder keeps its ad.
                    adView.loadAd(adRequest);
                    return cardHolder;
                }
                // First bottom banner: the same setup as the top banner, with a fixed layout, the
                // first bottom ad unit and listener code 2.
                case 104: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.ad_banner1, viewGroup, false);
                    ChannelCardHolder cardHolder = new ChannelCardHolder(inflate);
                    CardView cardView = (CardView) inflate.findViewById(R.id.ad_medium_view1_layout);
                    cardHolder.cardView = cardView;
                    if (themeMode == 101) {
                        cardView.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
                    } else {
                        cardView.setBackgroundResource(R.color.white);
                    }
                    AdManagerAdView adView = new AdManagerAdView(context);
                    cardHolder.adView = adView;
                    adView.setId(R.id.ad_banner1);
                    ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    int margin = AnimationHelper.dpToPx(10, context);
                    params.setMargins(0, margin, 0, margin);
                    adView.setLayoutParams(params);
                    adView.setVisibility(View.GONE);
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(AdUnits.firstBottomBanner(context));
                    cardView.addView(adView);
                    adView.setAdListener(new BannerAdListener(cardHolder, 2));
                    AdManagerAdRequest.Builder requestBuilder = (((((((new AdManagerAdRequest.Builder()
                            .addCustomTargeting("app", "ednnewsapp")).addCustomTargeting("deviceid", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("pseudo_id", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("user_adid", MainActivity.userAdId)).addCustomTargeting("cat", categoryTitle + "," + channelCode)).addCustomTargeting("aid", ""))
                            .addCustomTargeting("page", "INDEX")).addCustomTargeting("tag", "");
                    AdManagerAdRequest adRequest = requestBuilder.build();
                    DeviceHelper.getDeviceId(inflate.getContext());
                    adView.loadAd(adRequest);
                    return cardHolder;
                }
                // Second bottom banner: the same as 104, but with its own layout, the second
                // bottom ad unit and listener code 3.
                case 105: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.ad_banner2, viewGroup, false);
                    ChannelCardHolder cardHolder = new ChannelCardHolder(inflate);
                    CardView cardView = (CardView) inflate.findViewById(R.id.ad_medium_view2_layout);
                    cardHolder.cardView = cardView;
                    if (themeMode == 101) {
                        cardView.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
                    } else {
                        cardView.setBackgroundResource(R.color.white);
                    }
                    AdManagerAdView adView = new AdManagerAdView(context);
                    cardHolder.adView = adView;
                    adView.setId(R.id.ad_banner2);
                    ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    int margin = AnimationHelper.dpToPx(10, context);
                    params.setMargins(0, margin, 0, margin);
                    adView.setLayoutParams(params);
                    adView.setVisibility(View.GONE);
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(AdUnits.secondBottomBanner(context));
                    cardView.addView(adView);
                    adView.setAdListener(new BannerAdListener(cardHolder, 3));
                    AdManagerAdRequest.Builder requestBuilder = (((((((new AdManagerAdRequest.Builder()
                            .addCustomTargeting("app", "ednnewsapp")).addCustomTargeting("deviceid", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("pseudo_id", DeviceHelper.getDeviceId(inflate.getContext())))
                            .addCustomTargeting("user_adid", MainActivity.userAdId)).addCustomTargeting("cat", categoryTitle + "," + channelCode)).addCustomTargeting("aid", ""))
                            .addCustomTargeting("page", "INDEX")).addCustomTargeting("tag", "");
                    AdManagerAdRequest adRequest = requestBuilder.build();
                    DeviceHelper.getDeviceId(inflate.getContext());
                    adView.loadAd(adRequest);
                    return cardHolder;
                }
                // Native and sell ad rows get holders that are built with a reference to this
                // adapter.
                case 106: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.ad_native, viewGroup, false);
                    return new NativeAdViewHolder(this, inflate);
                }
                case 107: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.ad_sell, viewGroup, false);
                    return new AdViewHolder(this, inflate);
                }
                // Plan row: breaks out of the switch into a NewsItemViewHolder, which
                // onBindViewHolder then skips because the type is 108.
                case 108: {
                    view = RowInflater.inflate(viewGroup, R.layout.plan, viewGroup, false);
                    Boolean isLoggedIn = MainActivity.isLoggedIn();
                    break;
                }
                // The carousel holder only gets its views here; the pager, text and listeners are
                // set when it is bound.
                case 301: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_carousel, viewGroup, false);
                    ChannelHeaderHolder headerHolder = new ChannelHeaderHolder(inflate);
                    headerHolder.itemView = inflate;
                    headerHolder.context = context;
                    LinearLayout carouselLayout = (LinearLayout) inflate.findViewById(R.id.v3_home_carousel_layout);
                    headerHolder.header = (RelativeLayout) inflate.findViewById(R.id.v3_home_carousel_img_layout);
                    headerHolder.viewPager = (ViewPager) inflate.findViewById(R.id.v3_home_carousel_img_vp);
                    headerHolder.tabLayout = (TabLayout) inflate.findViewById(R.id.v3_home_carouse_tab_layout);
                    LinearLayout filterLayout = (LinearLayout) inflate.findViewById(R.id.v3_home_carousel_img_filter);
                    headerHolder.titleText = (TextView) inflate.findViewById(R.id.v3_home_carousel_category);
                    headerHolder.headlineText = (TextView) inflate.findViewById(R.id.v3_home_carousel_title);
                    headerHolder.moreText = (TextView) inflate.findViewById(R.id.v3_home_carousel_subtitle);
                    headerHolder.leftArrow = (ImageView) inflate.findViewById(R.id.v3_home_carousel_btn_left);
                    headerHolder.rightArrow = (ImageView) inflate.findViewById(R.id.v3_home_carousel_btn_right);
                    return headerHolder;
                }
                case 302: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_vip_news, viewGroup, false);
                    VipNewsHolder vipNewsHolder = new VipNewsHolder(inflate);
                    vipNewsHolder.articleMaps = new ArrayList<>();
                    vipNewsHolder.rootView = inflate;
                    vipNewsHolder.context = context;
                    vipNewsHolder.sections = new ArrayList<>();
                    vipNewsHolder.sectionContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_vip_news_layout);
                    return vipNewsHolder;
                }
                case 303: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_very_new, viewGroup, false);
                    LatestNewsHolder latestNewsHolder = new LatestNewsHolder(inflate);
                    latestNewsHolder.rootView = inflate;
                    latestNewsHolder.context = context;
                    latestNewsHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_very_new_title);
                    latestNewsHolder.subItemContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_very_new_item_layout);
                    return latestNewsHolder;
                }
                case 304: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_very_hot, viewGroup, false);
                    VeryHotViewHolder veryHotViewHolder = new VeryHotViewHolder(inflate);
                    veryHotViewHolder.articleMaps = new ArrayList<>();
                    veryHotViewHolder.rootView = inflate;
                    veryHotViewHolder.context = context;
                    veryHotViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_very_hot_title);
                    veryHotViewHolder.itemContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_very_hot_item_layout);
                    return veryHotViewHolder;
                }
                case 305: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_exhibition, viewGroup, false);
                    ChannelPagerHolder2 channelPagerHolder2 = new ChannelPagerHolder2(inflate);
                    channelPagerHolder2.rootView = inflate;
                    channelPagerHolder2.context = context;
                    channelPagerHolder2.titleView = (TextView) inflate.findViewById(R.id.v3_home_exhibition_title);
                    channelPagerHolder2.viewPager = (MyViewPager) inflate.findViewById(R.id.v3_home_exhibition_img_vp);
                    channelPagerHolder2.prevArrow = (ImageView) inflate.findViewById(R.id.v3_home_exhibition_btn_left);
                    channelPagerHolder2.nextArrow = (ImageView) inflate.findViewById(R.id.v3_home_exhibition_btn_right);
                    channelPagerHolder2.container = (RelativeLayout) inflate.findViewById(R.id.v3_home_exhibition_img_layout);
                    return channelPagerHolder2;
                }
                // The recommend holder starts with empty article, exposure and item collections
                // and an empty rule id, ready for its own bind method.
                case 306: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_ddd_recommend, viewGroup, false);
                    DddRecommendViewHolder dddRecommendViewHolder = new DddRecommendViewHolder(inflate);
                    dddRecommendViewHolder.articleMaps = new ArrayList<>();
                    dddRecommendViewHolder.ruleId = "";
                    dddRecommendViewHolder.exposedPositions = new HashSet<>();
                    dddRecommendViewHolder.subCategoryItems = new ArrayList<>();
                    dddRecommendViewHolder.rootView = inflate;
                    dddRecommendViewHolder.context = context;
                    dddRecommendViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_ddd_recommend_title);
                    dddRecommendViewHolder.itemContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_ddd_recommend_layout);
                    return dddRecommendViewHolder;
                }
                case 307: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_key_word, viewGroup, false);
                    KeywordViewHolder keywordViewHolder = new KeywordViewHolder(inflate);
                    keywordViewHolder.rootView = inflate;
                    keywordViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_key_word_title);
                    keywordViewHolder.tagContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_key_word_item_layout);
                    return keywordViewHolder;
                }
                case 308: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_topic, viewGroup, false);
                    ChannelPagerHolder channelPagerHolder = new ChannelPagerHolder(inflate);
                    channelPagerHolder.currentPosition = 0;
                    channelPagerHolder.itemView = inflate;
                    channelPagerHolder.context = context;
                    channelPagerHolder.headerContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_topic_layout);
                    channelPagerHolder.titleText = (TextView) inflate.findViewById(R.id.v3_home_topic_type_title);
                    channelPagerHolder.pagerContainer = (RelativeLayout) inflate.findViewById(R.id.v3_home_topic_img_layout);
                    channelPagerHolder.viewPager = (MyViewPager) inflate.findViewById(R.id.v3_home_topic_img_vp);
                    channelPagerHolder.tabLayout = (TabLayout) inflate.findViewById(R.id.v3_home_topic_tab_layout);
                    LinearLayout filterLayout = (LinearLayout) inflate.findViewById(R.id.v3_home_topic_img_filter);
                    channelPagerHolder.headlineView = (TextView) inflate.findViewById(R.id.v3_home_topic_title);
                    channelPagerHolder.moreButton = (LinearLayout) inflate.findViewById(R.id.v3_home_topic_seemore_btn);
                    channelPagerHolder.leftArrow = (ImageView) inflate.findViewById(R.id.v3_home_topic_btn_left);
                    channelPagerHolder.rightArrow = (ImageView) inflate.findViewById(R.id.v3_home_topic_btn_right);
                    return channelPagerHolder;
                }
                case 309: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_industry, viewGroup, false);
                    SectionViewHolder2 industryHolder = new SectionViewHolder2(inflate);
                    industryHolder.rootView = inflate;
                    industryHolder.context = context;
                    industryHolder.headerLayout = (LinearLayout) inflate.findViewById(R.id.v3_home_industry_seemore_btn);
                    industryHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_industry_title);
                    industryHolder.itemList = (RecyclerView) inflate.findViewById(R.id.v3_home_industry_layout_recycler);
                    return industryHolder;
                }
                case 310: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_author, viewGroup, false);
                    AuthorViewHolder authorViewHolder = new AuthorViewHolder(inflate);
                    authorViewHolder.rootView = inflate;
                    authorViewHolder.context = context;
                    authorViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_author_title);
                    authorViewHolder.listContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_author_layout);
                    authorViewHolder.moreLayout = (LinearLayout) inflate.findViewById(R.id.v3_home_author_seemore_btn);
                    return authorViewHolder;
                }
                case 311: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_stocks_star, viewGroup, false);
                    BannerViewHolder bannerViewHolder = new BannerViewHolder(inflate);
                    bannerViewHolder.rootView = inflate;
                    bannerViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_stock_star_title);
                    bannerViewHolder.imageView = (ImageView) inflate.findViewById(R.id.v3_home_stock_star_img);
                    return bannerViewHolder;
                }
                case 313: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_vip_banner, viewGroup, false);
                    HeadlineHolder headlineHolder = new HeadlineHolder(inflate);
                    headlineHolder.headline = "";
                    headlineHolder.rootView = inflate;
                    headlineHolder.context = context;
                    headlineHolder.imageView = (ImageView) inflate.findViewById(R.id.v3_home_vip_banner_iv);
                    return headlineHolder;
                }
                case 314: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_business, viewGroup, false);
                    SectionsViewHolder sectionsViewHolder = new SectionsViewHolder(inflate);
                    sectionsViewHolder.rootView = inflate;
                    sectionsViewHolder.context = context;
                    sectionsViewHolder.titleView = (TextView) inflate.findViewById(R.id.v3_home_business_title);
                    sectionsViewHolder.businessContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_business_item_information_layout);
                    sectionsViewHolder.exhibitionContainer = (LinearLayout) inflate.findViewById(R.id.v3_home_business_item_exhibition_layout);
                    return sectionsViewHolder;
                }
                case 315: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_footer, viewGroup, false);
                    return new SimpleViewHolder(inflate);
                }
                case 316: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_special, viewGroup, false);
                    List<Integer> activeOnly = new ArrayList<>();
                    String fileName = "";
                    String url = "";
                    // Visibility at creation is decided by the last 316 row in channelItems, whose
                    // first photo list must be non-empty. onBindViewHolder recomputes visibility
                    // per row, because holders are recycled.
                    for (int i = 0; i < this.channelItems.size(); i++) {
                        if (((ChannelItem) this.channelItems.get(i)).getViewType() == 316) {
                            List<SubChannelItem> subCategoryItem = ((ChannelItem) this.channelItems.get(i))
                                    .getSubCategoryItem();
                            if (subCategoryItem != null && subCategoryItem.size() != 0) {
                                SubChannelItem subChannelItem = subCategoryItem.get(0);
                                if (subChannelItem instanceof NewsItem) {
                                    NewsItem newsItem = (NewsItem) subChannelItem;
                                    fileName = ((NewsItem.PhotoListBean) newsItem.getPhotoList().get(0)).getFileName();
                                    url = newsItem.getInfo().getUrl();
                                    activeOnly = newsItem.getInfo().getActiveOnly();
                                }
                            }
                        }
                    }
                    // The user type from MainActivity is autoboxed for the contains check.
                    if (!fileName.equals("") && !url.equals("") && activeOnly != null
                            && activeOnly.contains(MainActivity.getUserType())) {
                        inflate.setVisibility(View.VISIBLE);
                    } else {
                        inflate.setVisibility(View.GONE);
                        inflate.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    PhotoViewHolder photoHolder = new PhotoViewHolder(inflate);
                    photoHolder.headline = "";
                    photoHolder.rootView = inflate;
                    photoHolder.imageView = (ImageView) inflate.findViewById(R.id.v3_home_special_img);
                    return photoHolder;
                }
                case 317: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.adapter_life_item_banner, viewGroup, false);
                    SectionViewHolder lifeBannerHolder = new SectionViewHolder(inflate);
                    lifeBannerHolder.container = inflate;
                    ImageView bannerImage = (ImageView) inflate.findViewById(R.id.life_banner_iv);
                    return lifeBannerHolder;
                }
                case 318: {
                    View inflate = RowInflater.inflate(viewGroup, R.layout.tag_text_view, viewGroup, false);
                    return new SimpleViewHolder(inflate);
                }
                // Plain cards. Ordinary channels pick the layout from layoutStyle, which must be
                // 1001, 1002 or 1003, because a null view makes the ViewHolder constructor throw.
                // Channels "6" and "3" always use the small-image row.
                default:
                    if (!channelCode.equals("6") && !channelCode.equals("3")) {
                        switch (layoutStyle) {
                            case 1001:
                                view = RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_big_img, viewGroup, false);
                                break;
                            case 1002:
                                view = RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_small_img, viewGroup, false);
                                break;
                            case 1003:
                                view = RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_no_img, viewGroup, false);
                                break;
                            default:
                                view = null;
                                break;
                        }
                        break;
                    }
                    view = RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_small_img, viewGroup, false);
                    break;
            }
        } else {
            // Type 1 (the large first article) uses the padded headline layout on channel "6" and
            // the big-image row elsewhere.
            view = channelCode.equals("6") ? RowInflater.inflate(viewGroup, R.layout.adapter_v3_home_item_headlines_padding_subitem, viewGroup, false)
                    : RowInflater.inflate(viewGroup, R.layout.main_recyclerview_item_big_img, viewGroup, false);
        }
        // Every path that breaks out of the switch, and the type 1 path, wraps its view in a
        // NewsItemViewHolder tied to this adapter.
        return new NewsItemViewHolder(this, view);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }
}
