/*
 * Shows one entry of an article list in a WebView and reports analytics for it, as an AndroidX
 * fragment hosted by MainActivity. loadArticle reads the entry at articleIndex in articleList.
 * Online, the entry's memberOnly and freeTimeType values and the page view model decide whether it
 * runs a quota check, fetches the article JSON from one of three feed paths through
 * ArticleLoadTask, or renders the list's own JSON; offline, it reads a cached
 * categoryId_articleId.json file. renderArticleWebView reports a screen view, chosen by pageType
 * and the static articleViewType, then loads the HTML template with a JavaScript bridge named
 * AndroidFunction. The static last-event fields carry the most recent screen-view values across
 * instances so trackSettingsClick can replay them, and onDestroyView cancels pending calls and
 * tears the WebView down.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics2.ArticleEventParameters;
import analytics2.ArticleParameters;
import analytics2.Category2;
import analytics2.ClickArticleState;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.WebUrlType;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.FinanceFavoriteArticle;
import analytics2.FinanceTagArticle;
import analytics2.MineVipShareArticle;
import analytics2.MyEdnArticle;
import analytics2.NewsArticle;
import analytics2.NewspaperArticle;
import analytics2.AudioLessonList;
import analytics2.PushArticleType;
import analytics2.PushHistoryArticle;
import analytics2.SearchArticle;
import analytics2.SpecialEventParameters;
import analytics2.SubCategory;
import analytics2.VipArticleType;
import app.article2.ArticleLoadTask;
import app.article2.QuotaCheckTask;
import app.article2.QuotaCheckOwner;
import com.github.clans.fab.FloatingActionMenu;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;
import com.galmebex.econdailyplus.helper.PointCollection;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ArticleTemplate;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galmebex.econdailyplus.api.model.CountdownTimerResult;
import com.galmebex.econdailyplus.helper.D3Helper;
import com.galmebex.econdailyplus.util.MyCustomWebview;
import countdown.CountdownRequest;
import app.encoding.ApiCallHolderG;
import app.encoding.RelatedSearchLoader;
import kotlin.reflect.KClass;
import app.api2.OpenLimitViewModel;
import app.api2.PermissionType;
import app.audio.player.AudioPlayerManager;
import points.PointRequest;
import app.search.SearchResultAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ArticleFragment extends Fragment {
    public boolean hasMemberAccess = false;
    public int readCount = 0;
    public String lastArticleId = "";
    /**
     * Word count of the last rendered article, taken from info.words; it is reset to "0" when the
     * JSON lacks words, or lacks entity.headline, which is read first.
     */
    public String wordCount = "0";
    public String pageTitle;
    public String lastCategory = "";
    public String shareUrl;
    public String pendingUrl;
    public String lastSourceTag = "";
    public String lastSourceId = "";
    public String lastQuery = "";
    public final ArrayList pendingMessages = new ArrayList();
    /**
     * The list the fragment pages through. Each entry is a map read by key (memberOnly,
     * categoryId, articleId, freeTimeType, presentDate, pageOrder, pageName, url, tagList);
     * loadArticle writes tagList back into it and renderArticleWebView writes url.
     */
    public List<Map<String, Object>> articleList;
    public static View fragmentView;
    public AudioPlayerManager webJsBridge;
    public ImageView shareIcon;
    public int scrollState = 0;
    /**
     * Holds a Retrofit call that onDestroyView cancels when both the loader and its call are set.
     */
    public RelatedSearchLoader articleRequest;
    public FrameLayout customViewContainer;
    public RelativeLayout fullscreenContainer;
    /**
     * Null until assigned. The summary render in loadArticle and the cached render in
     * loadCachedArticle both require it to be non-null, and onDestroyView detaches and destroys
     * it.
     */
    public MyCustomWebview webView;
    /**
     * Index into articleList of the entry this fragment shows. loadArticle checks it with
     * ContenMainPageFragment.ListCheck before any read; fetchArticleByMemberType and
     * requestArticleWithCallback read it unchecked and rely on that earlier check.
     */
    public int articleIndex;
    public int pageIndex = 0;
    /**
     * Kind of list that opened the article. The three routers pick an analytics method from it,
     * and types 3 and 7 defer to articleViewType. Type 8 marks a newspaper page in the access
     * checks and date handling, 5 adds a push click event, and 1 replaces tags with the last
     * search text.
     */
    public int pageType;
    public int requestCode = 0;
    public RelativeLayout topBar;
    public LinearLayout bottomBar;
    public RelativeLayout videoContainer;
    public ImageView backIcon;
    public FloatingActionMenu fabMenu;
    public ViewGroup rootLayout;
    public Timer refreshTimer;
    public int loadCount = 0;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ProgressBar progressBar;
    public CountdownTimerResult countdownResult;
    /**
     * Optional receiver for page events; notifyJsListener forwards to it only when it is set.
     */
    public ArticleListener jsListener;
    /**
     * The activity's favoriteViewModel when present, otherwise a model taken from this fragment's
     * own store.
     */
    public OpenLimitViewModel userViewModel;
    /**
     * Supplies openLimits, which onCreateView observes, and the isRestricted and canAccess checks
     * that loadArticle uses to grant access. It is the activity's dataViewModel when present.
     */
    public OpenLimitViewModel pageViewModel;
    public velnezo.VelneZoViewModel tagManager;
    /**
     * True until setUserVisibleHint first reports the fragment visible; it is never set back.
     */
    public boolean firstVisible = true;
    /**
     * These statics are shared by all instances. Each track method rewrites this group after its
     * screen view, so they describe the article most recently reported by any fragment;
     * lastEventPayload always equals lastEventData after a track call.
     */
    public static String lastEventData = "";
    public static String lastEventParams = "";
    public static String lastEventSource = "";
    public static String eventOrigin = "";
    public static String eventChannel = "";
    public static String eventPlacement = "";
    /**
     * Page type remembered by updateArticleViewType. It stays -1 until that runs, which sends
     * pages of type 3 and 7 to the news default in all three routers.
     */
    public static int articleViewType = -1;
    public static String lastEventPayload = "";
    /**
     * Hold the comma-joined tag names (or the last search text) and the "categoryId,categoryName"
     * pair of the last article that renderArticleWebView reported.
     */
    public static String lastTagList = "";
    public static String lastCategoryInfo = "";
    /** Raised when the article's table of contents is opened. */
    public static boolean titleListOpened;
    public JSONArray pendingTags = new JSONArray();
    /**
     * The list entry converted to JSON by loadArticle, with summary frames fitted for member-only
     * entries; it is what gets rendered when access is refused.
     */
    public JSONObject articleJson;
    public int retryCount = 0;
    public JSONObject pendingJson;
    /**
     * Rebuilt by each renderArticleWebView call and exposed to page script as AndroidFunction. It
     * stays null until the first render, which sendStaySecond checks for.
     */
    public ArticleJsBridge jsInterface;
    /**
     * Shown by loadCachedArticle when no cached file exists. It must be set before an offline
     * load, or the resulting exception is only printed.
     */
    public RelativeLayout errorView;
    /**
     * Passed as an extra argument to sendScreenViewWithItem, by trackArticleDetailEvent only.
     */
    public String articleSource;
    /**
     * Cleared by renderArticleWebView once this fragment's article matches the clicked list
     * position.
     */
    public boolean needsReload;
    public AppBarLayout appBar;
    public TimerHandler contentCallback;
    public ArrayList articleItems;
    /** The recommended articles' JSON the page lists (GetRecommend). */
    public String recommendJson = "";
    /** The creative id of the underlay ad the page reported. */
    public int underlayCreativeId;
    /**
     * Receives message 1002 from sendStaySecond and message 1003 from onDestroyView.
     */
    public final TimerHandler uiHandler = new TimerHandler(this, 0);

    /**
     * Writes jsonData as <fileName>.json in the app's external files directory, replacing any
     * older file. loadCachedArticle reads from the same directory, so a fileName of
     * categoryId_articleId becomes that article's offline copy. MainActivity.instance must be set;
     * any failure, including a null directory when external storage is unavailable, is printed and
     * swallowed.
     */
    public static void writeJsonFile(String fileName, String jsonData) {
        try (FileWriter fileWriter = new FileWriter(MainActivity.instance.getExternalFilesDir(null).getAbsolutePath() + "/" + fileName + ".json")) {
            fileWriter.write(jsonData);
            fileWriter.flush();
            fileWriter.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a story_event screen view for an article opened from the chatbot list. Like every
     * track method, it builds a screen name from an article-type object and a tracking path from
     * its source plus category2 and subCategory, and sends them. It then copies the label, path,
     * source, origin, channel and placement into the static last-event fields that
     * trackSettingsClick replays. If sending throws, the statics keep their older values.
     */
    public static void trackBotEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_bot, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_bot", origin, channel, placement, "list_chatbot", null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_bot";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Chooses the label type, path source and source string from MainActivity.selectedTabIndex:
     * 101 gives the VIP article type and app_vip, and any other tab gives the news type and
     * app_news. The page name comes from AppAnalytics.getPageName() rather than a fixed list name.
     */
    public static void trackNewsEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = "";
        String itemKey = "";
        String source = "";
        if (MainActivity.selectedTabIndex == 101) {
            label = AppAnalytics.getScreenName(new VipArticleType(articleId, headline));
            itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_vip, category2, subCategory);
            source = "app_vip";
        } else {
            label = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
            itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, category2, subCategory);
            source = "app_news";
        }
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, source, origin, channel, placement, AppAnalytics.getPageName(), null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = source;
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Favorite-article screen view. The tracking path is built under app_mine but the reported
     * source string is app_myedn, and no page name is sent.
     */
    public static void trackMyEdnEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new FinanceFavoriteArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_myedn", origin, channel, placement, null, null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_myedn";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Same as trackMyEdnEvent, except that the label is built from MyEdnArticle.
     */
    public static void trackMyEdnSubEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new MyEdnArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_myedn", origin, channel, placement, null, null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_myedn";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Newspaper screen view. The date, pageOrder and pageName join the article id and headline in
     * the label, and this is the only track method that uses the story_event_paper category.
     */
    public static void trackNewspaperEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params, String date, String pageOrder, String pageName) {
        String label = AppAnalytics.getScreenName(new NewspaperArticle(date, pageOrder, pageName, articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_newspaper, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event_paper, label, itemKey, "app_newspaper", origin, channel, placement, null, null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_newspaper";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Unlike trackNewsEvent, tab 101 changes only the label type here; the path and source string
     * stay app_news whichever tab is selected.
     */
    public static void trackNewsVipEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = "";
        if (MainActivity.selectedTabIndex == 101) {
            label = AppAnalytics.getScreenName(new VipArticleType(articleId, headline));
        } else {
            label = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
        }
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_news", origin, channel, placement, AppAnalytics.getPageName(), null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_news";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Push-history screen view with its path under app_mine, reported as app_myedn.
     */
    public static void trackMyEdnPageEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new PushHistoryArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_myedn", origin, channel, placement, null, null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_myedn";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Search-article label under app_other; routeArticleEvent uses it for page type 1.
     */
    public static void trackOtherEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new SearchArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_other", origin, channel, placement, null, null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_other";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Share-record screen view under app_mine with a fixed list page name, reported as app_myedn.
     */
    public static void trackShareRecordEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new MineVipShareArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_myedn", origin, channel, placement, "list_訂戶專屬分享紀錄", null, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_myedn";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Sends an action event instead of a screen view. eventType names the action, the category
     * string is story_event, and the label and path follow the same tab-101 choice as
     * trackNewsEvent. None of the send methods touch the static last-event fields.
     */
    public static void sendNewsHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = "";
        String itemKey = "";
        String source = "";
        if (MainActivity.selectedTabIndex == 101) {
            label = AppAnalytics.getScreenName(new VipArticleType(articleId, headline));
            itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_vip, category2, subCategory);
            source = "app_vip";
        } else {
            label = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
            itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, category2, subCategory);
            source = "app_news";
        }
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, source, origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Favorite-article action event with its path under app_mine and the source string app_myedn.
     */
    public static void sendMyEdnHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new FinanceFavoriteArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_myedn", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Same as sendMyEdnHomeEvent, but labelled with MyEdnArticle.
     */
    public static void sendMyEdnAltHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new MyEdnArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_myedn", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Newspaper action event. origin and channel fill the article-id and headline slots of the
     * label, and routeTrackingEvent passes articleId and headline there.
     */
    public static void sendNewspaperHomeEvent(Context context, String origin, String channel, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams, String date, String pageOrder, String pageName) {
        String label = AppAnalytics.getScreenName(new NewspaperArticle(date, pageOrder, pageName, origin, channel));
        EventSource newspaperSource = EventSource.app_newspaper;
        SubCategory subCategory = new SubCategory(pageOrder, pageName);
        ClickArticleState state = ClickArticleState.INSTANCE;
        // The path uses ClickArticleState.INSTANCE as its parent and the page as its subcategory,
        // unlike the other senders, which take category2 from the caller. The event's origin,
        // channel and placement become that state's label and the page's key and item key.
        String itemKey = AppAnalytics.buildTrackingPathWithParent(newspaperSource, state, subCategory);
        String source = AppAnalytics.getSubTypeLabel(state);
        String value = AppAnalytics.getSubTypeKey(new SubCategory(pageOrder, pageName));
        String param = AppAnalytics.getItemKey(new SubCategory(pageOrder, pageName));
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event(報版)", label, itemKey, "app_newspaper", source, value, param, specialParams, articleParams, fatParams);
    }

    /**
     * Push-history action event under app_mine with the source app_myedn.
     */
    public static void sendMyEdnSubHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new PushHistoryArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_myedn", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Search-article action event under app_other.
     */
    public static void sendOtherHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new SearchArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_other", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Tag-article action event under app_mine. The routers use it for page type 2, which matches
     * trackArticleDetailEvent's label type.
     */
    public static void sendMyEdnGroupHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new FinanceTagArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_myedn", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Share-record action event under app_mine with the source app_myedn.
     */
    public static void sendShareRecordHomeEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleEventParameters articleParams, String eventType, SpecialEventParameters specialParams, FATransitionEventParameters fatParams) {
        String label = AppAnalytics.getScreenName(new MineVipShareArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        EventCategory homeEvent = EventCategory.home_event;
        AppAnalytics.sendEvent(context, eventType, "story_event", label, itemKey, "app_myedn", origin, channel, placement, specialParams, articleParams, fatParams);
    }

    /**
     * Entries that aren't JSON objects are skipped, so the result can be shorter than the input.
     * Sorted by weight, compared as strings.
     */
    public static JSONArray sortArticlesByDate(JSONArray source) {
        ArrayList items = new ArrayList();
        for (int i = 0; i < source.length(); ++i) {
            try {
                items.add(source.getJSONObject(i));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Weights compare as strings, so "10" sorts before "9"; a missing weight stays "".
        Collections.sort(items, (obj, obj2) -> {
            String secondWeight = "";
            String firstWeight = secondWeight;
            // If the first object lacks weight, getString throws before the second is read, so
            // both values stay "" and the pair compares equal. If only the second lacks it, the
            // first sorts after it, because any non-empty string is greater than "".
            // Collections.sort is stable, so equal pairs keep their input order.
            try {
                firstWeight = ((JSONObject) obj).getString("weight");
                secondWeight = ((JSONObject) obj2).getString("weight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return firstWeight.compareTo(secondWeight);
        });
        // Returns a new array holding the same JSONObject instances; source itself is not
        // reordered.
        return new JSONArray(items);
    }

    /**
     * Sends a click_story event for an edit-settings link. It replays the label, path, source,
     * origin, channel and placement stored by the most recent track call, which are the empty
     * initial strings if no track call has run. eventLabel becomes a WebUrlType screen name
     * carried in the article parameters, and any exception is printed and dropped.
     */
    public static void trackSettingsClick(ArticleFragment fragment, String eventLabel) {
        try {
            String data = AppAnalytics.getScreenName(new WebUrlType(eventLabel));
            SpecialEventParameters params = new SpecialEventParameters("list_編輯設定", null, null, null, null, null, null, null, null, null, null, null);
            ArticleEventParameters articleParams = new ArticleEventParameters(data, null, null, null, null, null, null, null, null, null);
            MainActivity activity = MainActivity.instance;
            EventCategory homeEvent = EventCategory.home_event;
            AppAnalytics.sendEvent(activity, "click_story", "story_event", lastEventData, lastEventParams, lastEventSource, eventOrigin, eventChannel, eventPlacement, params, articleParams, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a short member_event screen view for the push article type, under an app_other path
     * whose child is AudioLessonList.INSTANCE. requireContext throws IllegalStateException when
     * the fragment is not attached, and nothing here catches it.
     */
    public static void trackMemberEvent(ArticleFragment fragment) {
        String label = AppAnalytics.getScreenName(PushArticleType.INSTANCE);
        Context ctx = fragment.requireContext();
        EventCategory eventCategory = EventCategory.member_event;
        EventSource eventSourceType = EventSource.app_other;
        AudioLessonList other = AudioLessonList.INSTANCE;
        AppAnalytics.sendScreenViewShort(ctx, eventCategory, label, AppAnalytics.buildTrackingPath(eventSourceType, other), "app_other", AppAnalytics.getSubTypeLabel(other));
    }

    /**
     * Forwards jsEvent to the fragment's listener; does nothing when no listener is set.
     */
    public static void notifyJsListener(ArticleFragment fragment, String jsEvent) {
        ArticleListener listener = fragment.jsListener;
        if (listener != null) {
            listener.onEvent(jsEvent);
        }
    }

    /**
     * An instance method because it adds this.articleSource to the screen view. Otherwise it
     * mirrors trackMyEdnEvent with a FinanceTagArticle label and records the same static
     * last-event fields.
     */
    public final void trackArticleDetailEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters params) {
        String label = AppAnalytics.getScreenName(new FinanceTagArticle(articleId, headline));
        String itemKey = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendScreenViewWithItem(context, EventCategory.story_event, label, itemKey, "app_myedn", origin, channel, placement, null, this.articleSource, params);
        lastEventData = label;
        lastEventParams = itemKey;
        lastEventSource = "app_myedn";
        eventOrigin = origin;
        eventChannel = channel;
        eventPlacement = placement;
        lastEventPayload = label;
    }

    /**
     * Starts ArticleLoadTask on the shared thread pool so the request runs off the main thread,
     * and delivers results to a new ArticleCallback bound to this fragment. Calls are not
     * serialized, so two loads started close together can run concurrently.
     */
    public final void requestArticleJson(String url) {
        String userId = MemberSession.getLoginToken(MainActivity.instance);
        ArticleLoadTask task = new ArticleLoadTask();
        task.url = url;
        task.cookie = userId;
        // The login token doubles as the cookie; a logged-out user sends an empty string rather
        // than null.
        if (userId == null) {
            task.cookie = "";
        }
        task.listener = new ArticleCallback(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Entry point for showing the current entry. Nothing happens unless ListCheck accepts
     * articleIndex. Every exception in either branch is printed and swallowed, including a
     * NumberFormatException from a non-numeric freeTimeType.
     */
    public final void loadArticle() {
        if (AppUtils.isNetworkConnected(this.getActivity())) {
            try {
                if (ContenMainPageFragment.ListCheck(this.articleList, this.articleIndex)) {
                    // memberDataIsHere holds the login state. memberDataIsLoggedIn holds the
                    // entry's memberOnly value, where "1" and "2" mark restricted entries.
                    boolean memberDataIsHere = MainActivity.isLoggedIn();
                    // toString throws when the entry has no memberOnly key; the outer catch
                    // swallows it and nothing loads.
                    String memberDataIsLoggedIn = ((Map) this.articleList.get(this.articleIndex)).get("memberOnly").toString();
                    String paid = MemberSession.getLoginToken(MainActivity.instance);
                    // A countdown fetch starts on every online load, before any access decision is
                    // made.
                    new CountdownRequest().fetchCountdown(paid, new ArticleCallback(this));
                    this.articleJson = AppUtils.toJson((HashMap) this.articleList.get(this.articleIndex));
                    // Restricted entries get their summary fitted first, so the fallback render at
                    // the end shows the fitted summary.
                    if ((memberDataIsLoggedIn.equals("1") || memberDataIsLoggedIn.equals("2")) && this.getActivity() != null) {
                        try {
                            AppUtils.fitFrames(this.getActivity(), "summary", this.articleJson);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The entry's tagList is written back as the string form of the JSON value, so
                    // later readers of the map find a String.
                    if (this.articleJson.has("tagList")) {
                        try {
                            ((Map) this.articleList.get(this.articleIndex)).put("tagList", this.articleJson.get("tagList").toString());
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ((Map) this.articleList.get(this.articleIndex)).get("categoryId").toString();
                    ((Map) this.articleList.get(this.articleIndex)).get("articleId").toString();
                    int willOpen;
                    // freeTimeType is the value handed to canAccess; entries without it use 0.
                    if (((Map) this.articleList.get(this.articleIndex)).containsKey("freeTimeType")) {
                        willOpen = Integer.parseInt(((Map) this.articleList.get(this.articleIndex)).get("freeTimeType").toString());
                    } else {
                        willOpen = 0;
                    }
                    // && binds tighter than ||. The article is fetched when the entry is not
                    // restricted, or the user is logged in, or the page is type 8 and
                    // isRestricted(PAPER) returns true, or canAccess(willOpen) returns true.
                    // Otherwise, when a WebView is present, the list entry's JSON is rendered with
                    // an empty source.
                    if (!memberDataIsLoggedIn.equals("1") && !memberDataIsLoggedIn.equals("2") || memberDataIsHere || this.pageType == 8 && this.pageViewModel.isRestricted(PermissionType.PAPER) || this.pageViewModel.canAccess(willOpen)) {
                        // A "2" entry for a user who is not a member, with no paper or free-time
                        // exemption, goes through the quota check first. Example: memberOnly "2",
                        // logged in, isMember false, pageType 3 and canAccess false; the outer
                        // test passes on login, this test passes, and QuotaCheckTask runs. Both
                        // remaining branches make the same call.
                        if (memberDataIsLoggedIn.equals("2") && !MainActivity.isMember && (this.pageType != 8 || !this.pageViewModel.isRestricted(PermissionType.PAPER)) && !this.pageViewModel.canAccess(willOpen)) {
                            this.requestArticleWithCallback("ContenPageFragment");
                        } else if (memberDataIsHere) {
                            this.fetchArticleByMemberType(false);
                        } else {
                            this.fetchArticleByMemberType(false);
                        }
                    } else if (this.webView != null) {
                        this.renderArticleWebView(this.articleJson, "", memberDataIsHere, null);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (ContenMainPageFragment.ListCheck(this.articleList, this.articleIndex)) {
                    // Offline, the cached file is named categoryId_articleId, the form
                    // writeJsonFile can produce; loadCachedArticle shows the error view when the
                    // file is absent.
                    String filename = ((Map) this.articleList.get(this.articleIndex)).get("categoryId") + "_" + ((Map) this.articleList.get(this.articleIndex)).get("articleId");
                    this.loadCachedArticle(filename);
                    Objects.toString(((Map) this.articleList.get(this.articleIndex)).get("categoryId"));
                    Objects.toString(((Map) this.articleList.get(this.articleIndex)).get("articleId"));
                    Objects.toString(this.articleList.get(this.articleIndex));
                    return;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses among three feed paths built from the entry's categoryId and articleId, each ending
     * in .json, and hands the URL to requestArticleJson. A "2" entry gets the subscriber path only
     * when the argument or MainActivity.isMember is true; otherwise it falls through to the plain
     * path, as does any value other than "1". Example: memberOnly "2", argument false and isMember
     * false give the plain path.
     */
    public final void fetchArticleByMemberType(boolean memberDataIsHere) {
        String memberDataIsLoggedIn = ((Map) this.articleList.get(this.articleIndex)).get("memberOnly").toString();
        boolean memberDataIsLoggedInInt = MainActivity.isMember;
        boolean loggedMember = memberDataIsHere || memberDataIsLoggedInInt;
        if (memberDataIsLoggedIn.equals("2") && loggedMember) {
            this.requestArticleJson("https://money.galmebex.com/api/v2/datafeed/ednplus/article/subscriber/" + ((Map) this.articleList.get(this.articleIndex)).get("categoryId").toString() + "/" + ((Map) this.articleList.get(this.articleIndex)).get("articleId").toString() + ".json");
        } else if (memberDataIsLoggedIn.equals("1")) {
            this.requestArticleJson("https://money.galmebex.com/api/v2/datafeed/ednplus/article/restrict/" + ((Map) this.articleList.get(this.articleIndex)).get("categoryId").toString() + "/" + ((Map) this.articleList.get(this.articleIndex)).get("articleId").toString() + ".json");
        } else {
            this.requestArticleJson("https://money.galmebex.com/api/v2/datafeed/ednplus/article/" + ((Map) this.articleList.get(this.articleIndex)).get("categoryId").toString() + "/" + ((Map) this.articleList.get(this.articleIndex)).get("articleId").toString() + ".json");
        }
    }

    /**
     * Copies pageType into the static articleViewType for types 1, 2, 4, 8, 13, 15 and 16. Any
     * other type, such as 3 or 7, leaves the previous value, so a page of type 3 or 7 opened
     * afterwards reports under the list type last recorded.
     */
    public final void updateArticleViewType() {
        switch (this.pageType) {
            case 1: {
                articleViewType = 1;
                break;
            }
            case 2: {
                articleViewType = 2;
                break;
            }
            case 4: {
                articleViewType = 4;
                break;
            }
            case 15: {
                articleViewType = 15;
                break;
            }
            case 13: {
                articleViewType = 13;
                break;
            }
            case 16: {
                articleViewType = 16;
                break;
            }
            case 8: {
                articleViewType = 8;
            }
        }
    }

    /**
     * Reports the screen view for data when it belongs to the clicked list row, then loads the
     * article template into the WebView with a fresh JavaScript bridge. data must hold info and
     * entity objects, and source, loggedIn and extraData go only to ArticleJsBridge. webView must
     * be non-null, since the settings calls below use it without a check.
     */
    public final void renderArticleWebView(JSONObject data, String source, boolean loggedIn, JSONObject extraData) {
        try {
            // headline is read first only for its exception: if it is absent, wordCount falls back
            // to "0" even when words exists.
            data.getJSONObject("entity").getString("headline");
            this.wordCount = data.getJSONObject("info").getString("words");
        }
        catch (Exception e) {
            e.printStackTrace();
            this.wordCount = "0";
        }
        // Analytics runs only when ContenMainPageFragment.isShowing is false and the row at
        // clickPosition carries this data's articleId, so among several fragments that render,
        // only the one for the clicked row reports. isShowing is set false again at the end of
        // every render that gets that far.
        if (!ContenMainPageFragment.isShowing) {
            try {
                if (ContenMainPageFragment.ListCheck(this.articleList, ContenMainPageFragment.clickPosition) && ((Map) this.articleList.get(ContenMainPageFragment.clickPosition)).get("articleId").toString().equals(data.getJSONObject("info").getString("articleId"))) {
                    this.needsReload = false;
                    if (this.pageType == 5) {
                        try {
                            FragmentActivity activity = this.requireActivity();
                            Object memberOnlyValue = ((Map) this.articleList.get(this.articleIndex)).get("memberOnly");
                            Objects.requireNonNull(memberOnlyValue);
                            // Pages opened from a push also send a push click event; a failure
                            // there is printed and does not stop the screen view.
                            this.sendPushClickEvent(activity, memberOnlyValue.toString(), data);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String categoryLabel = AppAnalytics.getSubTypeLabel(new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName")));
                    String idx = AppAnalytics.getSubTypeKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
                    String pageSrc = AppAnalytics.getItemKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
                    String articleId = data.getJSONObject("info").getString("articleId");
                    data.getJSONObject("info").getString("categoryId");
                    Category2 category2 = new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName"));
                    SubCategory subCategory = new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName"));
                    String headline2 = data.getJSONObject("entity").getString("headline");
                    // params has the form "categoryId/articleId", for example "12/345".
                    String params = data.getJSONObject("info").getString("categoryId") + "/" + data.getJSONObject("info").getString("articleId");
                    String reporter = data.getJSONObject("info").getString("reporter");
                    String memberOnly = ((Map) this.articleList.get(this.articleIndex)).get("memberOnly").toString();
                    String words;
                    try {
                        words = data.getJSONObject("info").getString("words");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        words = "0";
                    }
                    // For tags, page type 1 reports the last search text instead. Otherwise tag
                    // names are joined with commas, so A, B and C give "A,B,C". A single tag is
                    // also the last element, so it is appended with no separator anyway.
                    String tagString;
                    if (this.pageType == 1) {
                        tagString = SearchResultAdapter.lastSearchText;
                    } else if (data.has("tagList")) {
                        JSONArray tagArray = data.getJSONArray("tagList");
                        String separator = tagArray.length() == 1 ? "" : ",";
                        tagString = "";
                        for (int i = 0; i < tagArray.length(); ++i) {
                            if (i != tagArray.length() - 1) {
                                tagString = tagString + tagArray.getJSONObject(i).getString("tagName") + separator;
                                continue;
                            }
                            tagString = tagString + tagArray.getJSONObject(i).getString("tagName");
                        }
                    } else {
                        tagString = "";
                    }
                    String presentDate;
                    String pageOrder;
                    String pageName;
                    // Newspaper pages take presentDate from the list entry with " 00:00" appended;
                    // other pages take info.presentDate with each '/' turned into '-'.
                    if (this.pageType == 8) {
                        presentDate = ((Map) this.articleList.get(this.articleIndex)).get("presentDate") + " 00:00";
                        if (((Map) this.articleList.get(this.articleIndex)).containsKey("pageOrder") && ((Map) this.articleList.get(this.articleIndex)).containsKey("pageName")) {
                            pageOrder = ((Map) this.articleList.get(this.articleIndex)).get("pageOrder").toString();
                            pageName = ((Map) this.articleList.get(this.articleIndex)).get("pageName").toString();
                        } else {
                            pageName = "";
                            pageOrder = "";
                        }
                    } else {
                        presentDate = data.getJSONObject("info").getString("presentDate").replaceAll("/", "-");
                        pageName = "";
                        pageOrder = "";
                    }
                    ArticleParameters articleParams = new ArticleParameters(headline2, params, presentDate, reporter, tagString, memberOnly, words);
                    // The list entry must hold presentDate for every page type here, and it is
                    // passed unformatted as the newspaper date. A missing value raises a
                    // NullPointerException, which the JSONException handler below does not catch.
                    this.routeArticleEvent(this.getActivity(), categoryLabel, idx, pageSrc, articleId, headline2, category2, subCategory, articleParams, ((Map) this.articleList.get(this.articleIndex)).get("presentDate").toString(), pageOrder, pageName);
                    // Stored only after routing returns. routeArticleEvent swallows its own
                    // exceptions, so these are set even when sending failed.
                    lastTagList = tagString;
                    lastCategoryInfo = data.getJSONObject("info").getString("categoryId") + "," + data.getJSONObject("info").getString("categoryName");
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The URL and WebView setup below also run when analytics was skipped, but stop here if
        // ListCheck rejects articleIndex.
        if (!ContenMainPageFragment.ListCheck(this.articleList, this.articleIndex)) {
            return;
        }
        int index = this.articleIndex;
        if (ContenMainPageFragment.ListCheck(this.articleList, index)) {
            Map map = (Map) this.articleList.get(index);
            // An entry without url gets info.url, or "" when that is absent, so later readers
            // always find the key.
            if (map.get("url") == null) {
                String articleUrl;
                try {
                    articleUrl = data.getJSONObject("info").getString("url");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    articleUrl = "";
                }
                map.put("url", articleUrl);
            }
        }
        // The bridge is rebuilt on every render, so each page load sees the data and flags of the
        // latest call.
        this.jsInterface = new ArticleJsBridge(this, this.getActivity(), data, source, loggedIn, extraData);
        // The setBuiltInZoomControls(true) set here is overridden by the false set further down;
        // the last value wins.
        WebSettings wSet = this.webView.getSettings();
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setUseWideViewPort(true);
        String pageDataStr = "";
        // The template is read only while the fragment is added and has an activity and a context;
        // an added fragment whose getContext() returns null keeps an empty page string.
        if (this.isAdded() && this.getActivity() != null) {
            if (this.getContext() != null) {
                pageDataStr = ArticleTemplate.read(this.getActivity());
            }
        } else {
            pageDataStr = "about:blank";
        }
        String html = D3Helper.replaceD3JSFromTag(pageDataStr, true);
        // The base URL makes relative links and same-origin checks in the page resolve against the
        // site's https origin.
        this.webView.loadDataWithBaseURL("https://money.galmebex.com/", html, "text/html", "utf-8", null);
        // With multiple windows supported, window.open and target=_blank requests reach the chrome
        // client's onCreateWindow instead of navigating in place.
        this.webView.getSettings().setSupportMultipleWindows(true);
        FragmentWebChromeClient chromeClient = new FragmentWebChromeClient(this, data);
        this.webView.setWebChromeClient(chromeClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSaveFormData(true);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowContentAccess(true);
        // File URLs may not read other files or other origins, while general file and content
        // access stay on.
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.webView.setHorizontalScrollBarEnabled(false);
        // Page script calls jsInterface's methods through window.AndroidFunction; only methods
        // marked @JavascriptInterface are reachable on current Android versions.
        this.webView.addJavascriptInterface((Object)this.jsInterface, "AndroidFunction");
        ArticleWebViewClient webViewClient = new ArticleWebViewClient(this, data);
        this.webView.setWebViewClient(webViewClient);
        if (this.getActivity() != null && AppUtils.isTablet(this.getActivity())) {
            // Compatibility mode lets passive http resources such as images load inside the
            // https-based page, but blocks http scripts. It is applied only when the activity
            // check passes.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ContenMainPageFragment.isShowing = false;
    }

    /**
     * Calls a function the loaded page defines. Nothing happens without a WebView, and the
     * callback is null because no result is needed.
     */
    public final void pauseVideo() {
        if (this.webView != null) {
            this.webView.evaluateJavascript("dfpPlayerPause();", null);
        }
    }

    /**
     * Posts message 1002 to uiHandler, then lets the bridge report the underlay stay time once a
     * render has created it.
     */
    public final void sendStaySecond() {
        this.uiHandler.sendEmptyMessage(1002);
        if (this.jsInterface != null) {
            this.jsInterface.SendUnderlayStaySecond();
        }
    }

    /**
     * Inflates the layout without attaching it to vg, because the fragment manager adds the
     * returned view, and then wires the view models. The host must be MainActivity, since each
     * requireActivity result is cast to it; the activity's models are reused when they are set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        this.rootLayout = (ViewGroup)inflater.inflate(R.layout.adapter_viewpager, vg, false);
        // Raised here and lowered again in onDestroyView.
        MainActivity.restoringState = true;
        if (((MainActivity)this.requireActivity()).dataViewModel != null) {
            this.pageViewModel = ((MainActivity)this.requireActivity()).dataViewModel;
        } else {
            // Fallback: a fragment-scoped OpenLimitViewModel stored under the default key prefix
            // plus the class's qualified name, the same key ViewModelProvider.get(Class) uses.
            // userViewModel's fallback below builds the identical key, so when both activity
            // models are null the two fields share one instance.
            ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras());
            KClass modelClass = JvmClassMappingKt.getKotlinClass(OpenLimitViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            this.pageViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), OpenLimitViewModel.class);
        }
        if (((MainActivity)this.requireActivity()).favoriteViewModel != null) {
            this.userViewModel = ((MainActivity)this.requireActivity()).favoriteViewModel;
        } else {
            ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras());
            KClass modelClass = JvmClassMappingKt.getKotlinClass(OpenLimitViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            this.userViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), OpenLimitViewModel.class);
        }
        // The tag model of the tag tracking page, as the search page takes it.
        this.tagManager = ((MainActivity)this.requireActivity()).tagViewModel != null ? ((MainActivity)this.requireActivity()).tagViewModel : new ViewModelProvider(this).get(velnezo.VelneZoViewModel.class);
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again on the next onCreateView.
        this.pageViewModel.openLimits.observe(this.getViewLifecycleOwner(), new PageDataObserver(this));
        return this.rootLayout;
    }

    /**
     * Runs after onDestroyView, which does not clear the webView field, so this call reaches the
     * same WebView.
     */
    @Override
    public final void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Tears down what is tied to the view: pending Retrofit calls are cancelled, uiHandler gets
     * message 1003, and the WebView is detached and destroyed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MainActivity.restoringState = false;
        if (this.articleRequest != null && this.articleRequest.call != null) {
            this.articleRequest.call.cancel();
        }
        this.uiHandler.sendEmptyMessage(1003);
        if (this.webView != null) {
            ((ViewGroup)this.webView.getParent()).removeView((View)this.webView);
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        // The point request lives in the static PointCollection.request, so the call cancelled
        // here is whichever request is current, not necessarily one this fragment started.
        PointRequest pointRequest = PointCollection.request;
        if (pointRequest != null) {
            Call call = ((ApiCallHolderG)pointRequest.action).call;
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Records only the first visible transition in firstVisible, then defers to the base class.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        if (this.firstVisible && isVisibleToUser) {
            this.firstVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Runs QuotaCheckTask on the shared thread pool with the login token and the entry's
     * articleId, and the owner carries source, for example "ContenPageFragment" from loadArticle.
     * Unlike requestArticleJson, a null token is passed through as null.
     */
    public final void requestArticleWithCallback(String source) {
        String user = MemberSession.getLoginToken(this.getActivity());
        String id = ((Map) this.articleList.get(this.articleIndex)).get("articleId").toString();
        QuotaCheckTask task = new QuotaCheckTask();
        task.cookie = user;
        task.articleId = id;
        task.owner = new QuotaCheckOwner(this, source);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Picks the screen-view method from pageType: 1 search, 2 tag detail, 4 favorites, 8
     * newspaper, 11 share record, 12 news VIP, 13 push history, 15 bot, 16 the other favorites
     * label, and anything else news. Types 3 and 7 apply the same table to articleViewType, so
     * pageType 3 with articleViewType 4 calls trackMyEdnEvent, and articleViewType -1 falls to
     * trackNewsEvent. Any exception is printed and swallowed.
     */
    public final void routeArticleEvent(Context context, String origin, String channel, String placement, String articleId, String headline, Category2 category2, SubCategory subCategory, ArticleParameters articleParams, String date, String pageOrder, String pageName) {
        try {
            switch (this.pageType) {
                case 1: {
                    ArticleFragment.trackOtherEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 2: {
                    this.trackArticleDetailEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 3: 
                case 7: {
                    // these pages report under the list the article was opened from
                    switch (ArticleFragment.articleViewType) {
                        case 1: {
                            ArticleFragment.trackOtherEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 2: {
                            this.trackArticleDetailEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 4: {
                            ArticleFragment.trackMyEdnEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 8: {
                            ArticleFragment.trackNewspaperEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams, date, pageOrder, pageName);
                            break;
                        }
                        case 11: {
                            ArticleFragment.trackShareRecordEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 12: {
                            ArticleFragment.trackNewsVipEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 13: {
                            ArticleFragment.trackMyEdnPageEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 15: {
                            ArticleFragment.trackBotEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        case 16: {
                            ArticleFragment.trackMyEdnSubEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                            break;
                        }
                        default: {
                            ArticleFragment.trackNewsEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                        }
                    }
                    break;
                }
                case 4: {
                    ArticleFragment.trackMyEdnEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 8: {
                    ArticleFragment.trackNewspaperEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams, date, pageOrder, pageName);
                    break;
                }
                case 11: {
                    ArticleFragment.trackShareRecordEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 12: {
                    ArticleFragment.trackNewsVipEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 13: {
                    ArticleFragment.trackMyEdnPageEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 15: {
                    ArticleFragment.trackBotEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                case 16: {
                    ArticleFragment.trackMyEdnSubEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                    break;
                }
                default: {
                    ArticleFragment.trackNewsEvent(context, origin, channel, placement, articleId, headline, category2, subCategory, articleParams);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends a click_story event in the push_event category for an article opened from a push, with
     * the source app_push and a list_push special parameter. A JSONException while reading data
     * returns before sending, and a failure while sending is printed separately.
     */
    public final void sendPushClickEvent(FragmentActivity activity, String memberOnly, JSONObject data) {
        String label;
        String value;
        String param;
        String eventData;
        String tracking;
        SpecialEventParameters specialParams;
        ArticleEventParameters params2;
        try {
            label = AppAnalytics.getSubTypeLabel(new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName")));
            value = AppAnalytics.getSubTypeKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
            param = AppAnalytics.getItemKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
            String articleId = data.getJSONObject("info").getString("articleId");
            String headline = data.getJSONObject("entity").getString("headline");
            String params = data.getJSONObject("info").getString("categoryId") + "/" + data.getJSONObject("info").getString("articleId");
            // Dates are reported with each '/' turned into '-', as in renderArticleWebView.
            String presentDate = data.getJSONObject("info").getString("presentDate").replaceAll("/", "-");
            String reporter = data.getJSONObject("info").getString("reporter");
            Category2 category2 = new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName"));
            SubCategory subCategory = new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName"));
            String tagString = "";
            if (data.has("tagList")) {
                JSONArray tagArray = data.getJSONArray("tagList");
                String separator = ",";
                if (tagArray.length() == 1) {
                    separator = "";
                }
                for (int i = 0; i < tagArray.length(); ++i) {
                    if (i != tagArray.length() - 1) {
                        tagString = tagString + tagArray.getJSONObject(i).getString("tagName") + separator;
                        continue;
                    }
                    tagString = tagString + tagArray.getJSONObject(i).getString("tagName");
                }
            }
            // The stored push id is attached only when non-empty; a missing or empty value sends
            // null. getActivity() must be non-null here, and a NullPointerException is not caught
            // by the JSONException handler.
            SharedPreferences savedData = this.getActivity().getSharedPreferences("push_id", Context.MODE_PRIVATE);
            String savedId = null;
            if (!savedData.getString("push_id", "").equals("")) {
                savedId = savedData.getString("push_id", "");
            }
            specialParams = new SpecialEventParameters("list_push", null, null, null, null, null, null, null, null, null, null, null);
            params2 = new ArticleEventParameters(headline, params, presentDate, reporter, tagString, memberOnly, null, null, null, savedId);
            eventData = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
            tracking = AppAnalytics.buildTrackingPathWithParent(EventSource.app_push, category2, subCategory);
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            EventCategory homeEvent = EventCategory.home_event;
            AppAnalytics.sendEvent(activity, "click_story", "push_event", eventData, tracking, "app_push", label, value, param, specialParams, params2, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same article fields as renderArticleWebView and sends an action event named by
     * channel, choosing the sender by pageType as routeArticleEvent does. The table differs in one
     * way: types 12 and 15 have no case and fall to sendNewsHomeEvent. So pageType 7 with
     * articleViewType 12 sends a news event here, where routeArticleEvent calls trackNewsVipEvent.
     */
    public final void routeTrackingEvent(Context context, JSONObject data, String origin, String channel, SpecialEventParameters specialParams, FATransitionEventParameters fatParams, String city) {
        try {
            String label = AppAnalytics.getSubTypeLabel(new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName")));
            String value = AppAnalytics.getSubTypeKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
            String param = AppAnalytics.getItemKey(new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName")));
            String articleId = data.getJSONObject("info").getString("articleId");
            String headline = data.getJSONObject("entity").getString("headline");
            String params = data.getJSONObject("info").getString("categoryId") + "/" + data.getJSONObject("info").getString("articleId");
            String reporter = data.getJSONObject("info").getString("reporter");
            Category2 category2 = new Category2(data.getJSONObject("info").getString("upperCategoryId"), data.getJSONObject("info").getString("upperCategoryName"));
            SubCategory subCategory = new SubCategory(data.getJSONObject("info").getString("categoryId"), data.getJSONObject("info").getString("categoryName"));
            String tagString = "";
            // Same tag rule as renderArticleWebView: the search text for page type 1, otherwise
            // comma-joined tag names.
            if (this.pageType == 1) {
                tagString = SearchResultAdapter.lastSearchText;
            } else if (data.has("tagList")) {
                JSONArray tagArray = data.getJSONArray("tagList");
                String separator = ",";
                if (tagArray.length() == 1) {
                    separator = "";
                }
                for (int i = 0; i < tagArray.length(); ++i) {
                    if (i != tagArray.length() - 1) {
                        tagString = tagString + tagArray.getJSONObject(i).getString("tagName") + separator;
                        continue;
                    }
                    tagString = tagString + tagArray.getJSONObject(i).getString("tagName");
                }
            }
            String presentDate;
            String pageOrder;
            String pageName;
            // For newspaper pages the list entry must carry presentDate. Without both pageOrder
            // and pageName, both are reported as empty strings. A NullPointerException is not
            // caught by the JSONException handler.
            if (this.pageType == 8) {
                presentDate = ((Map) this.articleList.get(this.articleIndex)).get("presentDate").toString() + " 00:00";
                if (((Map) this.articleList.get(this.articleIndex)).containsKey("pageOrder") && ((Map) this.articleList.get(this.articleIndex)).containsKey("pageName")) {
                    pageOrder = ((Map) this.articleList.get(this.articleIndex)).get("pageOrder").toString();
                    pageName = ((Map) this.articleList.get(this.articleIndex)).get("pageName").toString();
                } else {
                    pageOrder = "";
                    pageName = "";
                }
            } else {
                presentDate = data.getJSONObject("info").getString("presentDate").replaceAll("/", "-");
                pageOrder = "";
                pageName = "";
            }

            // city must not be null, since equals is called on it. When non-empty it fills the
            // ninth parameter slot; origin always fills the sixth, the slot sendPushClickEvent
            // uses for memberOnly.
            ArticleEventParameters params2 = null;
            if (!city.equals("")) {
                params2 = new ArticleEventParameters(headline, params, presentDate, reporter, tagString, origin, null, null, city, null);
            } else {
                params2 = new ArticleEventParameters(headline, params, presentDate, reporter, tagString, origin, null, null, null, null);
            }
            switch (this.pageType) {
                case 1: {
                    ArticleFragment.sendOtherHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                case 2: {
                    ArticleFragment.sendMyEdnGroupHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                case 3: 
                case 7: {
                    switch (ArticleFragment.articleViewType) {
                        case 1: {
                            ArticleFragment.sendOtherHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        case 2: {
                            ArticleFragment.sendMyEdnGroupHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        case 4: {
                            ArticleFragment.sendMyEdnHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        case 8: {
                            // Newspaper rows pass articleId and headline into the origin and
                            // channel slots, which sendNewspaperHomeEvent uses for its label, and
                            // pass the list entry's raw presentDate as the date.
                            ArticleFragment.sendNewspaperHomeEvent(context, articleId, headline, params2, channel, specialParams, fatParams, ((Map) this.articleList.get(this.articleIndex)).get("presentDate").toString(), pageOrder, pageName);
                            break;
                        }
                        case 11: {
                            ArticleFragment.sendShareRecordHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        case 13: {
                            ArticleFragment.sendMyEdnSubHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        case 16: {
                            ArticleFragment.sendMyEdnAltHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                            break;
                        }
                        default: {
                            ArticleFragment.sendNewsHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                        }
                    }
                    break;
                }
                case 4: {
                    ArticleFragment.sendMyEdnHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                case 8: {
                    ArticleFragment.sendNewspaperHomeEvent(context, articleId, headline, params2, channel, specialParams, fatParams, ((Map) this.articleList.get(this.articleIndex)).get("presentDate").toString(), pageOrder, pageName);
                    break;
                }
                case 11: {
                    ArticleFragment.sendShareRecordHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                case 13: {
                    ArticleFragment.sendMyEdnSubHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                case 16: {
                    ArticleFragment.sendMyEdnAltHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                    break;
                }
                default: {
                    ArticleFragment.sendNewsHomeEvent(context, label, value, param, articleId, headline, category2, subCategory, params2, channel, specialParams, fatParams);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends an action event named by eventType, with source and originSubcategory in the first and
     * seventh SpecialEventParameters slots and no transition parameters. Arguments are forwarded
     * by position: itemKey, articleId and headline fill the sender's origin, channel and
     * placement, and upperCategoryId and upperCategoryName fill its article id and headline. The
     * page-type table matches routeTrackingEvent, so types 12 and 15 fall to the news sender.
     */
    public final void routeEventByType(Context context, String eventType, String source, String originSubcategory, String itemKey, String articleId, String headline, String upperCategoryId, String upperCategoryName, Category2 category2, SubCategory subCategory, ArticleEventParameters params, String presentDate, String pageOrder, String pageName) {
        try {
            SpecialEventParameters specialParams = new SpecialEventParameters(source, null, null, null, null, null, originSubcategory, null, null, null, null, null);
            switch (this.pageType) {
                case 1: {
                    ArticleFragment.sendOtherHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                case 2: {
                    ArticleFragment.sendMyEdnGroupHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                case 3: 
                case 7: {
                    switch (ArticleFragment.articleViewType) {
                        case 1: {
                            ArticleFragment.sendOtherHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        case 2: {
                            ArticleFragment.sendMyEdnGroupHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        case 4: {
                            ArticleFragment.sendMyEdnHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        case 8: {
                            // For newspaper rows, upperCategoryId and upperCategoryName reach
                            // sendNewspaperHomeEvent's origin and channel, which it places in the
                            // article-id and headline slots of the label.
                            ArticleFragment.sendNewspaperHomeEvent(context, upperCategoryId, upperCategoryName, params, eventType, specialParams, null, presentDate, pageOrder, pageName);
                            break;
                        }
                        case 11: {
                            ArticleFragment.sendShareRecordHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        case 13: {
                            ArticleFragment.sendMyEdnSubHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        case 16: {
                            ArticleFragment.sendMyEdnAltHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                            break;
                        }
                        default: {
                            ArticleFragment.sendNewsHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                        }
                    }
                    break;
                }
                case 4: {
                    ArticleFragment.sendMyEdnHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                case 8: {
                    ArticleFragment.sendNewspaperHomeEvent(context, upperCategoryId, upperCategoryName, params, eventType, specialParams, null, presentDate, pageOrder, pageName);
                    break;
                }
                case 11: {
                    ArticleFragment.sendShareRecordHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                case 13: {
                    ArticleFragment.sendMyEdnSubHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                case 16: {
                    ArticleFragment.sendMyEdnAltHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                    break;
                }
                default: {
                    ArticleFragment.sendNewsHomeEvent(context, itemKey, articleId, headline, upperCategoryId, upperCategoryName, category2, subCategory, params, eventType, specialParams, null);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final void sendAdEvent(String actionType, String categoryValue) {
        try {
            Boolean premiumMember = MainActivity.isMember;
            JSONArray storedMembership = new JSONArray();
            JSONObject eventParams = new JSONObject();
            eventParams.put("label", "廣告素材").put("value", actionType).put("category", "精準行銷").put("action", categoryValue);
            storedMembership.put((Object)eventParams);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The offline path: reads <cacheKey>.json from the app's external files directory, fits its
     * summary and body frames, then renders it on the UI thread. Any failure, including a null
     * activity, is printed and swallowed.
     */
    public final void loadCachedArticle(String cacheKey) {
        try {
            File file = new File(this.requireContext().getExternalFilesDir(null), cacheKey + ".json");
            // With no cached copy, the WebView is hidden and errorView shown instead.
            if (!file.exists()) {
                if (this.webView != null) {
                    this.webView.setVisibility(View.GONE);
                }
                this.errorView.setVisibility(View.VISIBLE);
                return;
            }
            FileInputStream fis = new FileInputStream(file);
            // The whole file is read into one buffer sized by available(), and new String uses the
            // platform default charset, which is UTF-8 on Android.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            String content = new String(buffer);
            // The file must hold a single JSON object; otherwise a JSONException is printed and
            // nothing renders.
            JSONObject jsonObject = new JSONObject(content);
            if (this.getActivity() != null) {
                // Frames are fitted only when an activity is present; without one, the
                // runOnUiThread call below throws and the render is skipped.
                AppUtils.fitFrames(this.getActivity(), "summary", jsonObject);
                AppUtils.fitFrames(this.getActivity(), "body", jsonObject);
            }
            // runOnUiThread runs the render at once when already on the main thread, and otherwise
            // posts it. A missing entity.body is printed without rendering.
            this.getActivity().runOnUiThread(() -> {
                try {
                    String message = jsonObject.getJSONObject("entity").getString("body");
                    if (this.webView != null) {
                        // The body is passed as the bridge's source, and loggedIn is fixed to true
                        // for cached copies.
                        this.renderArticleWebView(jsonObject, message, true, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
