/*
 * Shows a swipeable pager of articles for one list handed in through setContentMainDataList,
 * opened at the tapped position, together with the toolbar, floating menu and popup actions around
 * it. onCreateView runs initData, which reads the arguments, drops topic entries when the list is
 * the main feed and prepares the audio player's items. It then runs initView, which binds views
 * and builds the adapter and floating menu, and initHandler, which wires the toolbar buttons.
 * Share, subscriber-share, save and font-size actions read the pager's current entry and send
 * analytics events whose screen name and tracking path are chosen from the static pageFrom. close
 * removes the page through fragment transactions picked by which host containers are visible, and
 * the static fields and accessors let the listener classes read and change this fragment's state.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;
import com.galmebex.econdailyplus.share.VipShareBottomDialog;
import com.galmebex.econdailyplus.share.VipShareFragment;
import com.galmebex.econdailyplus.share.VipShareRecordFragment;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;
import com.galmebex.econdailyplus.util.MyCustomViewPager;
import com.galmebex.tools.snslogin.PublicVariable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

import okhttp3.Interceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.audio.player.AudioPlayerManager;
import app.audio.player.StringResultCallback;
import callback.RelatedDataCallback;
import app.listeners.DismissDialogListener;
import app.model.TtsItem;
import recommend.RecommendDataPresenter;
import app.encoding.ApiCallHolderP;
import app.encoding.RelatedSearchLoader;
import app.search.SearchResultAdapter;
import tags.TagUpdateStore;
import analytics2.ArticlePathBuilder;
import analytics2.ArticleEventParameters;
import analytics2.AudioLessonList;
import analytics2.CategoryBase;
import analytics2.Category2;
import analytics2.ClickArticleState;
import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.MineVipShareArticle;
import analytics2.MyEdnArticle;
import analytics2.NewsArticle;
import analytics2.NewspaperArticle;
import analytics2.PageFromType;
import analytics2.PushArticleType;
import analytics2.PushHistoryArticle;
import analytics2.SearchArticle;
import analytics2.SpecialEventParameters;
import analytics2.SubCategory;
import analytics2.VipArticleType;
import analytics2.FinanceFavoriteArticle;
import analytics2.FinanceTagArticle;

public class ContenMainPageFragment extends Fragment {
    private static final String TAG = "ContenPage";

    AppBarLayout ablAppBar;

    //記錄進入頁面的來源
    public static final String TAG_FROM_NEWS_LIST = "ContenMainPageFragment-fromNewsList";//從新聞列表進來的
    public static final String TAG_FROM_FAVORITE_FRAGMENT = "ContenMainPageFragment-fromTagFavoriteFragment";//從收藏清單進來的
    public static final String TAG_FROM_NOTIFICATION_FRAGMENT = "ContenMainPageFragment-fromTagNotificationFragment";//從個人化推播清單進來的
    public static final String TAG_FROM_Search_LIST = "ContenMainPageFragment-fromSearchList";
    public static final String TAG_FROM_PAPER_LIST = "ContenMainPageFragment-fromPaperList";//從報紙新聞列表進來的
    public static final String TAG_FROM_TAG_TRACKING_FRAGMENT = "ContenMainPageFragment-fromVelneZoFragment";//從追蹤管理進來的
    public static final String TAG_FROM_VIP_SHARE_FRAGMENT = "ContenMainPageFragment-fromTagVipShareFragment";//訂戶分享-訂戶專屬分享清單
    public static final String TAG_FROM_NEWS_Content = "ContenMainPageFragment-fromNewsListCpmtent";//新聞內文頁
    /**
     * close compares MainActivity.sourceTag with this value, and a match sends the close through
     * the delayed FragmentReplaceTask path. The other TAG_FROM_* values are declared here but not
     * compared anywhere in this class.
     */
    public static final String TAG_FROM_PUSH_LIST = "ContenMainPageFragment-fromPushList";//從「接收推播」進來的

    /**
     * initData reads the arguments with the literal strings "type", "ttsList", "ttsGroupId",
     * "ttsGroupName" and "udnMobileType", not with these constants, so changing a constant's value
     * does not change what initData reads.
     */
    public static final String KEY_TAG = "tag";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TTS_LIST = "ttsList";
    public static final String KEY_TTS_GROUP_ID = "ttsGroupId";
    public static final String KEY_TTS_GROUP_NAME = "ttsGroupName";
    public static final String KEY_UDN_MOBILE_TYPE = "udnMobileType";
    /**
     * Read from the "pageFrom" argument and used to route analytics. 0 is the main list (with
     * topic filtering), 1 is search, 2 is tag, 4 is favourites and 8 is newspaper; 11, 12, 13 and
     * 16 have their own screens. 3 and 7 defer to ArticleFragment.articleViewType.
     */
    public static int pageFrom;
    /**
     * Static, so it is shared by every instance. close sets it to true when it removes the page
     * from the tracking container, and while it is true each later close also takes the delayed
     * FragmentReplaceTask branch. Nothing in this class sets it back to false.
     */
    public static boolean isExtendContentClose;
    public static final String PUSH_BUNDLE_MENU_TYPE_KEY = "menutype";
    public static final String PUSH_BUNDLE_CATEGORYID_KEY = "categoryId";
    public static final String PUSH_BUNDLE_ARTICLEID_KEY = "articleId";
    public static final String PUSH_BUNDLE_SEARCH_WORD_KEY = "searchWord";
    public static final String PUSH_BUNDLE_UPPER_CATEGORY_NAME_KEY = "upperCategoryName";

    private RelativeLayout mainMask;
    private RelativeLayout tooltipVipShare;
    /**
     * Loaded in initData from the "isFirstShowVipShareTip" flag (default true) and cleared through
     * onVipShareTipClosed. initVipShareIcon only registers the tip's layout listener while it is
     * still true.
     */
    private Boolean isFirstShowVipShareTip = Boolean.FALSE;

    static ContenMainPageFragment context;
    public static boolean isShowing;
    public View mCurrentView;
    public MyCustomViewPager mPager;
    public static HashMap<String, String> id_map_for_show_FA_view_click_login_signup_member = new HashMap<>();
    public static HashMap<String, String> id_map_for_show_FA_view_click_ember = new HashMap<>();
    public LinearLayout ivBack_layout, ivShare_layout, ivMore_layout, ivVipShare_layout;  //title
    public ImageView ivBack, ivShare, ivMore, ivVipShare;   //title
    private ImageView content_listen_test;
    private LinearLayout content_listen_test_layout;
    /**
     * Static and assigned in onCreateView before initData runs, because initData makes it visible
     * when the fragment has no arguments. A second instance reassigns it to its own view.
     */
    public static RelativeLayout noarticle_layout;
    private SeekBar seekBar;
    /**
     * Static index of the page being shown. initData starts it at the "position" argument and
     * shifts it past dropped topic entries; cached ArticleFragment lookups, sharing and favourite
     * checks all use it as the index.
     */
    public static int nowPos;
    public static JSONObject jsonObject;
    /**
     * Static font size for every article WebView: defaultSize plus MainActivity.seekBarOffset,
     * e.g. 16 + 2 = 18. setFontSize applies it to each cached page.
     */
    static int textSize = 0;
    private Bundle bundle;
    /**
     * The tapped entry's index. After initData it is counted in the filtered list for the main
     * feed, so it and nowPos stay equal right after creation; setAdapter opens the pager on this
     * index.
     */
    public static int clickPosition;
    public static boolean enterRecommendContentPage;
    /**
     * The clicked entry's "memberOnly" value as text, or "" when the key is absent or the position
     * is out of range. "2" makes initVipShareIcon show the subscriber-share icon, and the value
     * also travels into every ArticleEventParameters built here.
     */
    private String memberOnly = "";
    /**
     * Holds AppAnalytics.pageName as it was when the view was created; close writes it back.
     */
    private String storyList = "";

    private float addSizeValue = 1.0F;
    /**
     * Set through setCaller. close calls its onClose only in the branch that removes this fragment
     * itself, so a close that takes another branch does not reach it.
     */
    public ContentPageListener2 mCaller;
    private FloatingActionMenu floatingActionMenu;
    private FloatingActionButton fab_look_stock;
    private FloatingActionButton fab_tag;
    private FloatingActionButton fab_favorite;

    /**
     * Built by AudioPlayerManager.buildContentItems from dataList_for_player in initData and also
     * stored in musicTool.newsItems, so the player and this fragment hold the same list.
     */
    private ArrayList<TtsItem> ttsNewsItems;
    private TtsItem ttsNewsItem;

    /**
     * These nine current, previous and next item fields are written and read only through the
     * static accessors at the end of the class.
     */
    private String currentItemArticleId;
    private String currentItemCategoryId;
    private String currentItemTitle;
    private String previousItemArticleId;
    private String previousItemCategoryId;
    private String previousItemTitle;
    private String nextItemArticleId;
    private String nextItemCategoryId;
    private String nextItemTitle;

    /**
     * Whether the article on screen is saved. initFavoriteBtn recomputes it from the stored
     * "categoryId::articleId" set for the page in view; onIvFavorite flips it before the request
     * and flips it back when there is no login token.
     */
    private boolean isFavorite;
    private boolean isClickMedia;
    private boolean isClickMediaNext;
    private boolean isClickMediaPrevious;
    private RecommendDataPresenter recommendDataPresenter;
    private SharedPreferences mediaSP;
    private String type = "";
    private String musicType;

    private static final int START_CHECK = 5000;
    private static final int STOP_CHECK = 5001;
    public boolean kinesisSetCheck = false;
    /**
     * -1 until setDragStartPos stores a page index; read back through getTempPos.
     */
    private int tempPos = -1;

    /**
     * After FA_main_content_player_set_data this refers to the list passed in, not a copy, so the
     * analytics keys it adds ("cat", "cat_1" and so on) are put into the same maps that dataList
     * holds.
     */
    private List<Map<String, Object>> dataList_for_player = new ArrayList<>();
    /**
     * The AudioPlayerManager singleton. It stays null when initData finds no arguments, until
     * onResume fetches it.
     */
    private AudioPlayerManager musicTool;

    /**
     * Static flag set to true at the start of onIvShare, even when the share then stops at the
     * list check; nothing in this class clears it.
     */
    public static boolean isClickContenPageShare;

    private String mTag;
    private String mTTSList;
    private String mGroupId;
    private String mUdnMobileType;
    private String mGroupName;

    private StringResultCallback backToMember;
    /**
     * Supplied by setContentMainDataList, which must run before onCreateView because initData
     * reads it. initData replaces it with an empty list when the "position" argument is out of
     * range, and with the filtered list for the main feed.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * For the main feed (pageFrom 0) initData fills it and then points dataList at the same
     * object, so from then on the two names refer to one list. For other sources it stays empty.
     */
    private List<Map<String, Object>> noTopicDataList;
    public ContentPagerAdapter adapter;

    private boolean isFirstChangePage = false;
    private boolean isUnderlayChangePage = false;
    private boolean isCallUnderlayHandler = false;
    private Timer underlayTimer;

    private SharedPreferences first_check_3_pref;

    /**
     * Created with the fragment; getHandler and getUnderlayChangePageHandler both return this same
     * handler.
     */
    private Handler underlayChangePageHandler = new PageHandler(1, this);

    private View itemView;
    private int lastPos;
    /**
     * The "pageFromTagName" argument, passed to ArticlePathBuilder.buildMapPath when share and
     * favourite paths are built.
     */
    private String tagName;
    private boolean isOpenTopic = false;

    /**
     * Root view inflated in onCreateView. initFAB finds the floating menu through it, so initFAB
     * works only after onCreateView has assigned it.
     */
    View view;

    int defaultSize = 18;

    /**
     * One listener instance, built with mode 3, is shared by all three floating-menu items.
     */
    private View.OnClickListener fabClickListener = new ContentPageClickListener(this, 3);

    /**
     * Sends one "click_login_signup" event for each source in PublicVariable.getClickFrom() and
     * then clears that list. If reading the entry's keys or parsing its tagList throws, the method
     * returns before sending anything and the list is not cleared.
     */
    private void FA_main_content_event_login(Context context, Map<String, Object> map) {
        String headline, categoryId, articleId, presentDate, reporter;
        //解析tagList
        String tagList = "";
        try {
            headline = map.get("headline").toString();
            categoryId = map.get("categoryId").toString();
            articleId = map.get("articleId").toString();

            // Combines into "categoryId/articleId", e.g. "5" and "123" give "5/123"; this is the
            // form ArticleEventParameters receives.
            categoryId = categoryId + "/" + articleId;
            presentDate = map.get("presentDate").toString().replaceAll("/", "-");
            reporter = map.get("reporter").toString();

            // For search (pageFrom 1) the last search text takes the place of the tag names.
            if (pageFrom == 1) {//pageFrom = 1 為關鍵字搜尋 要塞關鍵字
                tagList = SearchResultAdapter.lastSearchText;
            } else {
                if (map.containsKey("tagList")) {
                    String tagListStr = map.get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    // Tag names are joined with commas, and the last one gets none:
                    // [{"tagName":"A"},{"tagName":"B"}] gives "A,B". A one-element array takes
                    // only the last-item branch, so "A" stays "A".
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Each pass sends the same article parameters; only the i-th click source, marked
            // "not_login", differs between events.
            for (int i1 = 0; i1 < PublicVariable.getClickFrom().size(); i1++) {
                ArticleEventParameters articleEventParameters = new ArticleEventParameters(headline,
                        categoryId,
                        presentDate,
                        reporter,
                        tagList,
                        memberOnly,
                        null,
                        null,
                        null,
                        null
                );
                SpecialEventParameters specialEventParameters = new SpecialEventParameters(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (String) PublicVariable.getClickFrom().get(i1),
                        "not_login", null, null, null
                );
                AppAnalytics.sendEvent(
                        context,
                        "click_login_signup",
                        "member_event",
                        AppAnalytics.getScreenName(PushArticleType.INSTANCE),
                        AppAnalytics.buildTrackingPath(EventSource.app_other, AudioLessonList.INSTANCE),
                        "app_other",
                        AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE),
                        null,
                        null,
                        specialEventParameters,
                        articleEventParameters,
                        null
                );
            }
            // The previous page and user properties are updated, and the source list cleared, only
            // after every event was sent; an exception in the loop skips all three.
            AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(PushArticleType.INSTANCE));
            PublicVariable.clearClickFromList();
            AppUtils.updateUserProperties(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the list is non-null, non-empty and clickPos is below its size: with three
     * entries, 2 gives true and 3 gives false.
     */
    public static boolean ListCheck(List<Map<String, Object>> list, int clickPos) {
        if (list != null && list.size() > 0) {
            return list.size() > clickPos;
        }
        return false;
    }

    /**
     * Posts a BannerRunnable to the WebView of the page at nowPos. It does nothing when the pager
     * or its adapter is missing, the page is not cached or not added, or the page has no WebView;
     * posting runs the work after the WebView's pending UI work.
     */
    public void refreshCurrentSpecialMarketingBanner() {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        ContentPagerAdapter pagerAdapter = (ContentPagerAdapter) mPager.getAdapter();
        ArticleFragment articleFragment = pagerAdapter.getCachedFragment(nowPos);
        if (articleFragment == null || !articleFragment.isAdded()) {
            return;
        }

        if (articleFragment.webView != null) {
            articleFragment.webView.post(new BannerRunnable(articleFragment, 0));
        }
    }

    /**
     * Reloads the page at nowPos after a member-state change. The cached page's own articleList
     * and articleIndex must pass ListCheck; otherwise, and when any of the checked objects is
     * missing, nothing happens. Exceptions from loadArticle are swallowed.
     */
    public void reloadCurrentArticleForMemberStateChanged() {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        ContentPagerAdapter pagerAdapter = (ContentPagerAdapter) mPager.getAdapter();
        ArticleFragment articleFragment = pagerAdapter.getCachedFragment(nowPos);
        if (articleFragment == null || !articleFragment.isAdded() || articleFragment.getActivity() == null || articleFragment.webView == null) {
            return;
        }

        try {
            boolean isValid = ListCheck(articleFragment.articleList, articleFragment.articleIndex);
            if (isValid) {
                // Reload updated data to WebView
                articleFragment.loadArticle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The "isFirstIn_3" preferences hold the one-time tooltip flag; a missing key counts as
        // true.
        first_check_3_pref = requireContext().getSharedPreferences("isFirstIn_3", Context.MODE_PRIVATE);
        isFirstShowVipShareTip = first_check_3_pref.getBoolean("isFirstShowVipShareTip", true);

        if (AppUtils.isTablet(getActivity())) {
            defaultSize = 16;
        } else {
            defaultSize = 16;
        }
        // textSize is the base size plus the offset kept by MainActivity; with an offset of 2 the
        // pages get 18.
        textSize = defaultSize + MainActivity.seekBarOffset;

        // Without arguments the method only shows noarticle_layout: pageFrom, the positions and
        // musicTool are left as they were, and the TTS listeners are not set.
        bundle = getArguments();
        if (bundle != null && dataList != null) {
            // Both indexes start at the "position" argument, which is 0 when absent.
            nowPos = clickPosition = bundle.getInt("position");
            mTTSList = bundle.getString("ttsList");
            mGroupId = bundle.getString("ttsGroupId");
            // Defaults to "", so the equals checks in the topic filter below never see null.
            mUdnMobileType = bundle.getString("udnMobileType", "");
            mGroupName = bundle.getString("ttsGroupName");


            // getString with no default returns null for a missing key, which is turned into ""
            // below so type is never null afterwards.
            type = bundle.getString("type");
            if (type == null) {
                type = "";
            }

            // memberOnly comes from the entry as tapped, before any topic filtering. When the
            // position is out of range the list is replaced with an empty one, and all later
            // ListCheck calls fail.
            if (ListCheck(dataList, clickPosition)) {
                if (dataList.get(clickPosition).containsKey("memberOnly")) {
                    memberOnly = dataList.get(clickPosition).get("memberOnly").toString();
                }
            } else {
                dataList = new ArrayList<>();
            }

            // Written into the static field, so every instance and every listener reads this
            // source until another page is opened.
            pageFrom = bundle.getInt("pageFrom");
            tagName = bundle.getString("pageFromTagName");
            // remove topic by dataList
            noTopicDataList = new ArrayList<>();
            // Main-feed filter: only entries that have a "docType" key are copied, and those with
            // docType "2" are left out unless udnMobileType is "topic". The index is then shifted
            // back by the number of skipped "2" entries before it, e.g. docTypes 1,2,1,2,1 with a
            // tap on 4 leave three entries and index 2, the same article.
            if (ListCheck(dataList, clickPosition)) {
                // 如果是主列表來的，要排除 topic type 的新聞
                if (pageFrom == 0) {

                    for (int i = 0; dataList != null && i < dataList.size(); i++) {
                        if (dataList.get(i) != null && dataList.get(i).containsKey("docType")) {

                            // The cast to String throws ClassCastException if a docType is stored
                            // as another type, and it is not caught here.
                            if (((String) dataList.get(i).get("docType")).equals("2") && !mUdnMobileType.equals("topic")) {//禁止Topic
                                continue;
                            } else {
                                noTopicDataList.add(dataList.get(i));
                            }

                        }

                    }

                    int countTopicItem = 0;
                    for (int i = 0; dataList != null && i < clickPosition; i++) {
                        if (dataList.get(i) != null && dataList.get(i).containsKey("docType")) {
                            if (((String) dataList.get(i).get("docType")).equals("2") && !mUdnMobileType.equals("topic")) {//禁止Topic
                                countTopicItem++;
                            }
                        }

                    }

                    nowPos = clickPosition = clickPosition - countTopicItem;
                    dataList = noTopicDataList;
                }
            }

            // Members, or a list where the tapped index is out of range, give the player every
            // entry; others get a new list without the entries whose memberOnly equals the string
            // "2". Either way the maps are annotated in place by FA_main_content_player_set_data.
            mediaSP = requireContext().getSharedPreferences("mediaSP", Context.MODE_PRIVATE);
            musicTool = AudioPlayerManager.getInstance(requireContext());
            musicTool.setBottomMargin("content");
            if (MainActivity.isMember || !ListCheck(dataList, clickPosition)) {
                FA_main_content_player_set_data(dataList);
                ttsNewsItems = musicTool.buildContentItems(dataList_for_player);
                musicTool.newsItems = ttsNewsItems;
            } else {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (!Objects.equals(dataList.get(i).get("memberOnly"), "2")) {
                        list.add(dataList.get(i));
                    }
                }
                FA_main_content_player_set_data(list);
                ttsNewsItems = musicTool.buildContentItems(dataList_for_player);
                musicTool.newsItems = ttsNewsItems;
            }

            // Registers this fragment as the player's event and state listener; a failure here is
            // logged and does not stop creation.
            try {
                setTTSCallback();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            noarticle_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The order matters: views are bound before initVipShareIcon and initFavoriteBtn use them,
     * setAdapter("") builds the adapter because the pager has none yet, and initFAB comes last
     * because it uses the view field.
     */
    private void initView(View view) {
        mPager = view.findViewById(R.id.pager);
        // setAdapter later sets the limit to 1 when it attaches the adapter, so one page on each
        // side is kept.
        mPager.setOffscreenPageLimit(0);
        seekBar = view.findViewById(R.id.textsize_dialog_seekBar);

        ivBack_layout = (LinearLayout) view.findViewById(R.id.ivBack_layout);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);

        ivShare_layout = (LinearLayout) view.findViewById(R.id.ivShare_layout);
        ivShare = (ImageView) view.findViewById(R.id.ivShare);

        ivMore = (ImageView) view.findViewById(R.id.ivMore);
        ivMore_layout = (LinearLayout) view.findViewById(R.id.ivMore_layout);
        ivVipShare = (ImageView) view.findViewById(R.id.ivVipShare);
        ivVipShare_layout = (LinearLayout) view.findViewById(R.id.ivVipShare_layout);

        content_listen_test = (ImageView) view.findViewById(R.id.content_listen_test);
        content_listen_test_layout = (LinearLayout) view.findViewById(R.id.content_listen_test_layout);

        mainMask = (RelativeLayout) view.findViewById(R.id.main_mask);
        tooltipVipShare = (RelativeLayout) view.findViewById(R.id.tooltip_vip_share);

        initVipShareIcon(memberOnly);

        initFavoriteBtn(clickPosition);

        ablAppBar = view.findViewById(R.id.ablAppBar);


        setAdapter("");

        // Registers the tapped article's category and article ids with MainActivity. Only the
        // index exceptions are caught here.
        if (ListCheck(dataList, clickPosition)) {
            try {
                MainActivity.addPermissionKey(dataList.get(clickPosition).get("categoryId").toString(), dataList.get(clickPosition).get("articleId").toString());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        initFAB();

        AudioPlayerManager.getInstance(requireContext());
    }

    /**
     * The listeners are static fields on AudioPlayerManager, so the last registration wins;
     * registering again on resume points them back at this fragment. musicTool is fetched here if
     * initData returned early.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(musicTool == null){
            musicTool = AudioPlayerManager.getInstance(requireContext());
        }
        setTTSCallback();
    }

    /**
     * Reads the pending tag-update count into MainActivity.fontScale. A non-zero count with check
     * true gives the label "text (n)" in the notice colour, capped so that 7 gives "(7)" and 25
     * gives "(20+)"; otherwise the plain label in white. The icons are then refreshed by
     * checkFabRedHint.
     */
    public void checkTagUpdateFab(boolean check) {
        MainActivity.fontScale= TagUpdateStore.getUpdateCount(getContext());
        String fab_text=getResources().getString(R.string.fab_item_tag);
        if(MainActivity.fontScale!=0 && check){
            String a=String.valueOf(MainActivity.fontScale);
            if(MainActivity.fontScale>20){
                a="20+";
            }
            String b="(";
            String d=")";
            fab_tag.setLabelTextColor(getResources().getColor(R.color.fab_tag_notifi));
            fab_tag.setLabelText(fab_text+" "+b+a+d);
        }else {
            fab_tag.setLabelTextColor(getResources().getColor(R.color.white));
            fab_tag.setLabelText(fab_text);
        }
        checkFabRedHint();//檢查紅點
    }

    private void changeFavoriteBtnUi(boolean isFavorite) {

    }

    /**
     * The floating menu is hidden for pageFrom 2, 3 and 4 and shown for all other sources. The
     * local pageFrom only copies the static value.
     */
    private void initFAB() {
        floatingActionMenu = view.findViewById(R.id.floating_btn_menu);
        fab_look_stock = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_look_stoke);
        fab_tag = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_tag);
        fab_favorite = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_favorite);
        //點開文章時候
        floatingActionMenu.setIconAnimated(false);
        checkTagUpdateFab(true);
        floatingActionMenu.setOnMenuToggleListener(new ContentFragmentListener(this));
        fab_look_stock.setOnClickListener(fabClickListener);
        fab_tag.setOnClickListener(fabClickListener);
        fab_favorite.setOnClickListener(fabClickListener);

        int pageFrom = ContenMainPageFragment.pageFrom;
        if (pageFrom == 2 || pageFrom == 3 || pageFrom == 4) {
            floatingActionMenu.setVisibility(View.GONE);
        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the menu with its current animation setting, then asks MainActivity to open the
     * favourites page with the "fab" origin; inside any other host activity only the menu closes.
     */
    private void fabFavorite() {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(floatingActionMenu.isAnimated());
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openFavoritePage("fab");
        }
    }

    /**
     * The message falls back to a literal when there is no context or resources. The positive
     * button's listener is built with mode 0 and the negative one only dismisses.
     */
    private void hintFavoriteLimit() {
        String msg = getContext() != null && getContext().getResources() != null ? getContext().getResources().getString(R.string.favorite_limit_hint)
                : "抱歉！您收藏的新聞已超過 100 則上限，若要繼續新增，請先至收藏列表刪除部份內容。";
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton("確定", new ContentDialogClickListener(this, 0))
                .setNegativeButton("稍後再說", new DismissDialogListener(0))
                .show();
    }

    /**
     * Logged-in users get the page from StockLinks.loginUrl in the in-app browser; others get a
     * dialog whose positive button uses ContentDialogClickListener mode 1.
     */
    private void fabLookStokeClick() {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(floatingActionMenu.isAnimated());
        }

        Bundle bundle = new Bundle();
        bundle.putString("origin", "/fab");

        if (MainActivity.isLoggedIn()) {
            String url = StockLinks.loginUrl();
            AppAnalytics.openInAppBrowser(getContext(), url, false);
        } else {
            String msg = getResources().getString(R.string.before_open_systex_stock_hint);
            new AlertDialog.Builder(getContext())
                    .setMessage(msg)
                    .setPositiveButton("確定", new ContentDialogClickListener(this, 1))
                    .setNegativeButton("稍後再說", new DismissDialogListener(0))
                    .show();
        }
    }

    /**
     * Shows the tag-tracking container and clears its red hint through MainActivity, pauses any
     * playing video on the current page, then hands over to MainActivity.requireTagLogin with the
     * tracking container and its fragment tag.
     */
    private void fabTag() {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(floatingActionMenu.isAnimated());
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setVelneZoVisible(true);
            ((MainActivity) getActivity()).clearTagRedHint();
            checkFabRedHint();//打開時候 要檢查紅點
        }

        underlayPause();
        MainActivity.requireTagLogin(getContext(), MainActivity.instance, R.id.flVelneZoFragment, VelneZoFragment.FRAGMENT_TAG);
    }

    //檢查tag 紅點 有紅點時候更改 底色
    private void checkFabRedHint() {
        Context context = getContext();
        SharedPreferences s = context.getSharedPreferences("velneZoData", Context.MODE_PRIVATE);
        boolean redHint = s.getBoolean("velneZoRedHintIsOpen", false);
        if (MainActivity.isLoggedIn() && redHint) {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_new);
            fab_tag.setImageResource(R.drawable.icon_fab_normalsize_tag_new);
        } else {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
            fab_tag.setImageResource(R.drawable.icon_fab_normalsize_tag);
        }
    }

    /**
     * Two separate ContentFragmentListener instances, both bound to this fragment, are stored as
     * the player's static event and state listeners, replacing whatever was there.
     */
    private void setTTSCallback() {
        AudioPlayerManager.eventListener = new ContentFragmentListener(this);
        AudioPlayerManager.stateListener = new ContentFragmentListener(this);
    }

    /**
     * Each toolbar button gets its own ContentPageClickListener with a distinct mode number; the
     * listeners must attach after initView has bound the layouts.
     */
    public void initHandler() {


        ivBack_layout.setOnClickListener(new ContentPageClickListener(this, 4));
        content_listen_test_layout.setOnClickListener(new ContentPageClickListener(this, 5));


        ivShare_layout.setOnClickListener(new ContentPageClickListener(this, 0));
        ivMore_layout.setOnClickListener(new ContentPageClickListener(this, 1));
        ivVipShare_layout.setOnClickListener(new ContentPageClickListener(this, 2));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * noarticle_layout is bound first because initData may show it, and storyList is captured
     * before anything else changes the analytics page name. initData must run before initView,
     * which reads memberOnly, clickPosition and dataList, and initHandler after initView, which
     * binds the buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.conten,
                container, false);
        noarticle_layout = (RelativeLayout) view.findViewById(R.id.noarticle_layout);
        storyList = AppAnalytics.getPageName();
        initData();
        initView(view);
        initHandler();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For pageFrom 5 or 14 a shown paywall is cleared and MainActivity.tryShowPrompt runs. For
     * other sources a paywall still marked as shown sets inappChecked. The flag is then reset in
     * every case, and a broadcast is sent to the favourites page; a failed broadcast is only
     * logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null) {
            if (pageFrom == 5 || pageFrom == 14) {
                if (MainActivity.isPaywallShown) {
                    MainActivity.isPaywallShown = false;
                    ((MainActivity) getActivity()).tryShowPrompt();
                }
            }
        }
        if (MainActivity.isPaywallShown) {
            MainActivity.inappChecked = true;
        }
        MainActivity.isPaywallShown = false;
        try {
            Intent displayFavorite = new Intent("com.galmebex.econdailyplus.favorite.view.ArticleFavoriteFragment");
            requireContext().sendBroadcast(displayFavorite);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A zero nextAnim returns null, leaving the default. Exit animations get an end listener bound
     * to this fragment, and the animation is wrapped in an AnimationSet that does not share its
     * interpolator, so the loaded one keeps its own.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        if (nextAnim == 0) {
            return null;
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (!enter) {
            anim.setAnimationListener(new ContentPageAnimEndListener(this));
        }

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        return set;
    }

    //點開報紙時候辨識是否已收藏文章 如果已收藏便要更改UI
    private void initFavoriteBtn(int position) {
        isFavorite = false;
        if (ListCheck(dataList, clickPosition)) {
            String categoryId = String.valueOf(dataList.get(position).get("categoryId"));
            String articleId = String.valueOf(dataList.get(position).get("articleId"));
            Set<String> cidAidSet = ArticleFavoriteRepository.getInstance(getContext()).getCidAidsFromSimpleSP();
            if (cidAidSet != null) {
                isFavorite = cidAidSet.contains(categoryId + "::" + articleId);
            }
        }
        changeFavoriteBtnUi(isFavorite);
    }

    /**
     * For the main feed it reads noTopicDataList, which after initData is the same list as
     * dataList. A missing categoryId or articleId throws NullPointerException, which is not caught
     * here.
     */
    private void initRelatedData(int position) {
        if (pageFrom == 0) {//如果是首頁才塞
            String categoryId = noTopicDataList.get(position).get("categoryId").toString();
            String articleId = noTopicDataList.get(position).get("articleId").toString();
            loadRelatedData(categoryId, articleId);
        } else {
            String categoryId = dataList.get(position).get("categoryId").toString();
            String articleId = dataList.get(position).get("articleId").toString();
            loadRelatedData(categoryId, articleId);

        }
    }

    private void loadRelatedData(String categoryId, String articleId) {
        new RelatedSearchLoader().loadRelated(categoryId, articleId, new RelatedDataCallback(4), new Interceptor[]{null});
    }

    /**
     * A flag of "2" shows the subscriber-share icon. The first-time tip is hooked up only when the
     * installed version code equals 131 and the tip has not been closed, and its listener runs
     * after the icon has been laid out. Any other flag hides the icon; a null flag throws.
     */
    private void initVipShareIcon(String memberFlag) {
        if (memberFlag.equals("2")) {
            ivVipShare_layout.setVisibility(View.VISIBLE);
            try {
                int versionCode = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionCode;
                if (versionCode == 131 && isFirstShowVipShareTip) {
                    ivVipShare_layout.getViewTreeObserver().addOnGlobalLayoutListener(new VipShareTipLayoutListener(this));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ivVipShare_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Snaps MainActivity.pageIndex to one of four stops and shows it: 0 to 15 becomes 0, 16 to 45
     * becomes 30, 46 to 74 becomes 60, and 75 or more becomes 100; e.g. 40 gives 30 and 50 gives
     * 60. A negative value is left as it is.
     */
    public void SetProgress() {//改變進度條
        int pageIndex = MainActivity.pageIndex;

        if (pageIndex >= 0 && pageIndex <= 15) {
            MainActivity.pageIndex = 0;
        } else if (pageIndex >= 15 && pageIndex <= 45) {
            MainActivity.pageIndex = 30;
        } else if (pageIndex > 45 && pageIndex < 75) {
            MainActivity.pageIndex = 60;
        } else if (pageIndex >= 75) {
            MainActivity.pageIndex = 100;
        }

        seekBar.setProgress(MainActivity.pageIndex);
    }

    /**
     * The analytics screen name is chosen from pageFrom. For 3 and 7 it comes from
     * ArticleFragment.articleViewType, and the share type is forced to OTHER. The entry needs
     * articleId, headline, upperCategoryId, upperCategoryName, categoryId and categoryName; a
     * missing one throws before the dialog opens. articleId must parse as an int.
     */
    public void onIvVipShare() {//訂戶分享
        if (!ListCheck(dataList, nowPos)) {

            return;
        }


        // All six values come from the entry at the pager's current item.
        String articleId = dataList.get(mPager.getCurrentItem()).get("articleId").toString();
        String headline = dataList.get(mPager.getCurrentItem()).get("headline").toString();
        String mUpperCategoryId = dataList.get(mPager.getCurrentItem()).get("upperCategoryId").toString();
        String mUpperCategoryName = dataList.get(mPager.getCurrentItem()).get("upperCategoryName").toString();
        String mCategoryId = dataList.get(mPager.getCurrentItem()).get("categoryId").toString();
        String mCategoryName = dataList.get(mPager.getCurrentItem()).get("categoryName").toString();

        // The share type starts from PageFromType.fromPageFrom and is replaced only for pageFrom
        // 3, 7 and the default case.
        PageFromType pageFromType = PageFromType.fromPageFrom(pageFrom);
        String mPromContentUrl;
        switch (pageFrom) {
            case 1:
                mPromContentUrl = AppAnalytics.getScreenName(new SearchArticle(articleId, headline));
                break;
            case 2:
                mPromContentUrl = AppAnalytics.getScreenName(new FinanceTagArticle(articleId, headline));
                break;
            case 3:
            case 7:
                pageFromType = PageFromType.OTHER;
                switch (ArticleFragment.articleViewType) {
                    case 1:
                        mPromContentUrl = AppAnalytics.getScreenName(new SearchArticle(articleId, headline));
                        break;
                    case 2:
                        mPromContentUrl = AppAnalytics.getScreenName(new FinanceTagArticle(articleId, headline));
                        break;
                    case 4:
                        mPromContentUrl = AppAnalytics.getScreenName(new FinanceFavoriteArticle(articleId, headline));
                        break;
                    case 5:
                        mPromContentUrl = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
                        break;
                    case 8: {
                        // The newspaper case reads the current entry. pageOrder and
                        // pageName stay "" unless both keys exist.
                        String presentDate = dataList.get(mPager.getCurrentItem()).get("presentDate").toString();
                        String pageOrder = "";
                        String pageName = "";
                        if (dataList.get(mPager.getCurrentItem()).containsKey("pageOrder") && dataList.get(mPager.getCurrentItem()).containsKey("pageName")) {
                            pageOrder = dataList.get(mPager.getCurrentItem()).get("pageOrder").toString();
                            pageName = dataList.get(mPager.getCurrentItem()).get("pageName").toString();
                        }
                        mPromContentUrl = AppAnalytics.getScreenName(new NewspaperArticle(
                                presentDate,
                                pageOrder,
                                pageName,
                                articleId,
                                headline));
                        break;
                    }
                    case 11:
                        mPromContentUrl = AppAnalytics.getScreenName(new MineVipShareArticle(articleId, headline));
                        break;
                    case 13:
                        mPromContentUrl = AppAnalytics.getScreenName(new PushHistoryArticle(articleId, headline));
                        break;
                    case 16:
                        mPromContentUrl = AppAnalytics.getScreenName(new MyEdnArticle(articleId, headline));
                        break;
                    default:
                        if (MainActivity.tabType == 101) {
                            mPromContentUrl = AppAnalytics.getScreenName(new VipArticleType(articleId, headline));
                        } else {
                            mPromContentUrl = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
                        }
                        break;
                }
                break;
            case 4:
                mPromContentUrl = AppAnalytics.getScreenName(new FinanceFavoriteArticle(articleId, headline));
                break;
            case 5:
                mPromContentUrl = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
                break;
            case 8: {
                String presentDate = dataList.get(mPager.getCurrentItem()).get("presentDate").toString();
                String pageOrder = "";
                String pageName = "";
                if (dataList.get(mPager.getCurrentItem()).containsKey("pageOrder") && dataList.get(mPager.getCurrentItem()).containsKey("pageName")) {
                    pageOrder = dataList.get(mPager.getCurrentItem()).get("pageOrder").toString();
                    pageName = dataList.get(mPager.getCurrentItem()).get("pageName").toString();
                }
                mPromContentUrl = AppAnalytics.getScreenName(new NewspaperArticle(
                        presentDate,
                        pageOrder,
                        pageName,
                        articleId,
                        headline));
                break;
            }
            case 11:
                mPromContentUrl = AppAnalytics.getScreenName(new MineVipShareArticle(articleId, headline));
                break;
            case 13:
                mPromContentUrl = AppAnalytics.getScreenName(new PushHistoryArticle(articleId, headline));
                break;
            case 16:
                mPromContentUrl = AppAnalytics.getScreenName(new MyEdnArticle(articleId, headline));
                break;
            // Unlisted sources pick the type from MainActivity.tabType: 101 gives VIP_NEWS with a
            // VIP screen name, 100 gives NORMAL_NEWS and other values give OTHER, both with the
            // news screen name.
            default:
                if (MainActivity.tabType == 101) {
                    pageFromType = PageFromType.VIP_NEWS;
                    mPromContentUrl = AppAnalytics.getScreenName(new VipArticleType(articleId, headline));
                } else if (MainActivity.tabType == 100) {
                    pageFromType = PageFromType.NORMAL_NEWS;
                    mPromContentUrl = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
                } else {
                    pageFromType = PageFromType.OTHER;
                    mPromContentUrl = AppAnalytics.getScreenName(new NewsArticle(articleId, headline));
                }
                break;
        }

        // The "share" analytics event is sent first; if it throws, the dialog is still built and
        // shown.
        try {

            SpecialEventParameters specialEventParameters = new SpecialEventParameters(null,
                    "訂戶專屬分享icon", null, null, null, "閱讀輔助", pageFromType.label, null, null, null, null, null,"訂戶專屬分享");
            FA_main_content_event(requireContext(), dataList.get(mPager.getCurrentItem()), "share",specialEventParameters );
        } catch (Exception e) {
            e.toString();
        }

        VipShareBottomDialog vipShareBottomDialog = new VipShareBottomDialog().newInstance(
                Integer.parseInt(articleId),
                headline,
                null,
                null,
                pageFromType,
                mPromContentUrl,
                mUpperCategoryId,
                mUpperCategoryName,
                mCategoryId,
                mCategoryName
        );
        // The dialog reports its own analytics through a ShareDialogListener that carries the same
        // share type.
        vipShareBottomDialog.setGAListener(new ShareDialogListener(this, pageFromType));
        vipShareBottomDialog.show(MainActivity.instance.getSupportFragmentManager(), VipShareBottomDialog.class.getName());
    }

    /**
     * Syncs tag data, tells MainActivity an ad has been shown, then closes with the push-style
     * animations.
     */
    private void onIvBack() {
        TagSynchronizerHelper.synchronizerTagDate(getContext(), getActivity(), false);
        ((MainActivity) getActivity()).hasShownAd = true;
        close(true);
    }

    /**
     * isPush picks the animation pair: true gives nomove and translate_out_to_right, false the
     * "_0" variants. The three branches below are not exclusive: the first block can schedule a
     * replace and the second still runs.
     */
    public void close(boolean isPush) {
        int anim = 0;
        int anim2 = 0;
        anim = isPush ? R.anim.nomove : R.anim.nomove_0;
        anim2 = isPush ? R.anim.translate_out_to_right : R.anim.translate_out_to_right_0;

        //判斷來自個人化推播接受清單
        try {
            // A null sourceTag throws inside this try, which skips only this first block.
            String sourceTag = MainActivity.sourceTag;
            if (isExtendContentClose || sourceTag.equals(TAG_FROM_PUSH_LIST)) {
                if (null != getActivity() && getActivity().findViewById(R.id.flVipShareRecordContentPage).getVisibility() != View.VISIBLE) {
                    AppAnalytics.setPageName(storyList);
                    AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);

                    // The list is put back after 550 ms by FragmentReplaceTask; in the meantime
                    // the player is hidden and its margin is set for the index page.
                    Handler gotoListHanlder = new Handler();
                    FragmentReplaceTask fragmentReplacedRunnable = new FragmentReplaceTask(ContenMainPageFragment.this, anim, anim2);
                    gotoListHanlder.postDelayed(fragmentReplacedRunnable, 550);

                    musicTool.setPlayerVisible(false);
                    musicTool.setBottomMargin("index");
                }
            }
        } catch (Exception e) {
            e.toString();
        }


        // When the tracking container is visible and the subscriber-share record page is not, the
        // page opened from tracking is removed by its class-name tag, sliding out, and
        // TrackingViewHideTask runs 450 ms later.
        try {
            if (null != getActivity() && getActivity().findViewById(R.id.contentTrackingFragment).getVisibility() == View.VISIBLE
                    && getActivity().findViewById(R.id.flVipShareRecordContentPage).getVisibility() != View.VISIBLE) {
                AppAnalytics.setPageName(storyList);
                AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);

                isExtendContentClose = true;
                ContenMainPageFragment contenMainPageFragment = (ContenMainPageFragment)
                        getActivity().getSupportFragmentManager()
                                .findFragmentByTag(ContenMainPageFragment.class.getName());

                if (contenMainPageFragment != null) {
                    new Handler().postDelayed(new TrackingViewHideTask(this), 450);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.nomove, R.anim.slide_left_to_right);
                    ft.remove(contenMainPageFragment);
                    ft.commitAllowingStateLoss();
                }
            } else {
                if (AppUtils.isNetworkConnected(MainActivity.instance) && getActivity() instanceof MainActivity) {
                    musicTool.setPlayerVisible(false);
                    musicTool.setBottomMargin("index");
                }

                ReaderOpener.lastReadKey = "";


                // The current page's WebView is reloaded, its cache cleared and the reference
                // dropped, and then the page's stay time is sent.
                ArticleFragment articleFragment = ((ContentPagerAdapter) mPager.getAdapter()).getCachedFragment(nowPos);
                if (articleFragment != null) {
                    if (articleFragment.webView != null) articleFragment.webView.reload();
                    if (articleFragment.webView != null) {
                        articleFragment.webView.clearCache(true);
                        articleFragment.webView = null;
                    }

                    articleFragment.sendStaySecond();
                }


                // The remaining teardown runs only while ArticleFragment.fragmentView is null.
                // Otherwise none of it happens in this call and mCaller is not told.
                if (ArticleFragment.fragmentView == null) {
                    AppAnalytics.setPageName(storyList);
                    AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);

                    // Marks content as closed, removes this fragment with the chosen animations,
                    // and lets the subscriber-share list and record pages reload their data.
                    MainActivity.instance.isContentOpen = false;
                    if (getActivity() != null) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(anim, anim2);
                        fragmentTransaction.remove(this);
                        fragmentTransaction.commitAllowingStateLoss();

                        Fragment vipShareFragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                        if (null != vipShareFragment && vipShareFragment instanceof VipShareFragment) {
                            ((VipShareFragment) vipShareFragment).initData(false);
                        }
                        VipShareRecordFragment vipShareRecordFragment = (VipShareRecordFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.flVipShareRecordFragmentPage);
                        if (null != vipShareRecordFragment) {
                            vipShareRecordFragment.initData(false);
                        }

                    }
                    if (mCaller != null) {
                        AppUtils.isNetworkConnected(MainActivity.instance);
                        mCaller.onClose();

                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void insertFavoriteGAFA(int position, List<Map<String, Object>> list) {
        String itemName = ArticlePathBuilder.buildMapPath(pageFrom, list.get(position), mGroupName, tagName);
        Bundle b = new Bundle();
        b.putString("origin", "內文頁");
        b.putString("item_name", itemName);
    }

    private void clickFavoriteGAFA(int position, List<Map<String, Object>> list, boolean isDeleteFavorite) {
        ArticlePathBuilder.buildMapPath(pageFrom, list.get(position), mGroupName, tagName);
    }

    /**
     * The steps run in order: offline shows a toast and stops; a logged-out user gets the login
     * dialog; a logged-in user on the main feed stops when the pager's item differs from the entry
     * at nowPos; otherwise the saved state is flipped and the insert or delete request is sent.
     */
    private void onIvFavorite() {
        Context context = getContext();
        //1.檢查網路狀況
        if (!AppUtils.isNetworkConnected(getActivity())) {
            String msg = context.getResources().getString(R.string.favorite_toast_no_network);
            ToastHelper.showToast(context, msg);
            return;
        }

        //無登入 彈跳登入視窗
        boolean isLogin = MainActivity.isLoggedIn();
        if (!isLogin) {
            String favoriteIndexStr = "";
            // For the main feed dataList and noTopicDataList are one list, so this compares the
            // headline of the pager's current item with that of the entry at nowPos. Only when
            // they match does the dialog get a redirect, with the entry's URL encoded as UTF-8;
            // otherwise it gets "".
            if (ListCheck(dataList, clickPosition) && pageFrom == 0 && ListCheck(noTopicDataList, clickPosition)) {
                //TRUE:dataList[mPager.getCurrentItem()] == noTopicDataList[nowPos]
                //false:dataList[mPager.getCurrentItem()] != noTopicDataList[nowPos]
                boolean isSameHeadline = dataList.get(mPager.getCurrentItem()).get("headline").toString().equals(noTopicDataList.get(nowPos).get("headline").toString());
                if (isSameHeadline) {
                    try {
                        String encodeUrl = URLEncoder.encode(noTopicDataList.get(nowPos).get("url").toString(), "UTF-8");
                        favoriteIndexStr = "site=app_money_edn&event=collectNews&redirect=" + encodeUrl;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFavoriteDialog(favoriteIndexStr, null);
            }
            return;
        }

        //有登入但是 被推播路線 誤觸
        boolean isPushRedirect = ListCheck(dataList, nowPos) && pageFrom == 0 && ListCheck(noTopicDataList, nowPos);
        if (isPushRedirect) {
            //TRUE:dataList[mPager.getCurrentItem()] == noTopicDataList[nowPos]
            //false:dataList[mPager.getCurrentItem()] != noTopicDataList[nowPos]
            boolean isNotSameHeadline = dataList.get(mPager.getCurrentItem()).get("headline").toString().equals(noTopicDataList.get(nowPos).get("headline").toString());
            if (!isNotSameHeadline) {
                return;
            }
        }

        //點擊收藏做的動作
        isFavorite = !isFavorite;
        if (ListCheck(dataList, clickPosition)) {
            String articleId = dataList.get(mPager.getCurrentItem()).get("articleId").toString();
            String categoryId = dataList.get(mPager.getCurrentItem()).get("categoryId").toString();
            // The login token from MemberSession is sent with the request. Without one the flip is
            // undone and an error toast is shown.
            String deviceId = MemberSession.getLoginToken(getActivity());
            if (deviceId == null || deviceId.equals("")) {
                isFavorite = !isFavorite;
                String msg = context.getResources().getString(R.string.favorite_toast_error);
                ToastHelper.showToast(context, msg);
                return;
            }

            ArticleFavoriteNewEntity articleFavoriteNewEntity = new ArticleFavoriteNewEntity();
            // Both ids must parse as int; a non-numeric id throws NumberFormatException after
            // isFavorite has been flipped, and onIvSave logs it.
            articleFavoriteNewEntity.setArticleId(Integer.parseInt(articleId));
            articleFavoriteNewEntity.setCategoryId(Integer.parseInt(categoryId));
            articleFavoriteNewEntity.setCidAid(categoryId + "::" + articleId);
            if (isFavorite) {
                insertFavoriteGAFA(mPager.getCurrentItem(), dataList);
                insertFavoriteArticle(articleFavoriteNewEntity, deviceId);
            } else {
                deleteFavoriteArticle(articleFavoriteNewEntity, deviceId);
            }
        }
    }

    /**
     * FavoriteCallback3 receives the outcome of the insert request and holds this fragment.
     */
    private void insertFavoriteArticle(ArticleFavoriteNewEntity articleFavoriteNewEntity, String deviceId) {
        ArticleFavoriteRepository.getInstance(getContext()).insertSingleFavoriteRequest(articleFavoriteNewEntity, deviceId, new FavoriteCallback3(this));
    }

    /**
     * FavoriteRefreshCallback receives the outcome of the delete request and holds this fragment.
     */
    private void deleteFavoriteArticle(ArticleFavoriteNewEntity articleFavoriteNewEntity, String deviceId) {
        ArticleFavoriteRepository.getInstance(getContext()).deleteFavoriteRequest(articleFavoriteNewEntity, deviceId, new FavoriteRefreshCallback(this));
    }

    /**
     * An error shows the error text regardless of isFavorite; otherwise the saved or removed text
     * is shown.
     */
    private void showFavoriteToast(boolean isFavorite, boolean isError) {
        if (isError) {
            String msg = getContext().getResources().getString(R.string.favorite_toast_error);
            ToastHelper.showToast(getContext(), msg);
            return;
        }
        String msg = isFavorite ? getContext().getResources().getString(R.string.favorite_toast_save)
                : getContext().getResources().getString(R.string.favorite_toast_cancel);
        ToastHelper.showToast(getContext(), msg);
    }

    /**
     * Moves the pager to newPos after 100 ms.
     */
    public void changeViewPage(Activity activity, int newPos) {
        mPager.postDelayed(() -> mPager.setCurrentItem(newPos), 100);
    }

    /**
     * Returns true when the back key was used by the tracking page: its container is visible and
     * its fragment is visible. That fragment is asked first; when it returns false it is removed
     * with the bottom animation. With isPush the container is hidden too. A visible container
     * without a visible fragment returns false.
     */
    private boolean onKeyDownBackCheckVelneZoFragment(boolean isPush) {
        if (getView().findViewById(R.id.flVelneZoFragment).getVisibility() == View.VISIBLE) {
            if (isPush) {
                getView().findViewById(R.id.flVelneZoFragment).setVisibility(View.GONE);
            }
            VelneZoFragment trackingFragment = (VelneZoFragment) getActivity().getSupportFragmentManager().findFragmentByTag(VelneZoFragment.FRAGMENT_TAG);
            if (trackingFragment != null && trackingFragment.isVisible()) {

                if (!trackingFragment.onKeyDownBack(isPush)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.nomove, R.anim.translate_b1);
                    ft.remove(trackingFragment);
                    ft.commitAllowingStateLoss();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True means the back press was consumed by the tracking page. Otherwise tag data is synced
     * and false tells the caller to handle the press itself.
     */
    public boolean onKeyDownBack(boolean isPush) {
        //檢查"追蹤管理"flVelneZoFragment
        if (onKeyDownBackCheckVelneZoFragment(isPush)) {

            return true;
        }
        TagSynchronizerHelper.synchronizerTagDate(getContext(), getActivity(), false);

        return false;
    }

    /**
     * Pauses video only on the page cached at nowPos; other cached pages are left alone.
     */
    private void underlayPause() {
        ArticleFragment articleFragment = ((ContentPagerAdapter) mPager.getAdapter()).getCachedFragment(nowPos);
        if (articleFragment != null) {
            articleFragment.pauseVideo();
        }
    }

    /**
     * Item 0 of menu_content gets the saved or unsaved icon according to isFavorite.
     */
    private void showMoreVertPopupMenu(View view) {
        Context context = requireContext();
        PopupMenu popupMenu = new PopupMenu(context, view, 0);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.menu_content, menu);

        if (isFavorite) {
            menu.getItem(0).setIcon(R.mipmap.icon_save_active);
        } else {
            menu.getItem(0).setIcon(R.mipmap.icon_save);
        }

        popupMenu.setOnMenuItemClickListener(this::handleMenuItem); // menu item click listener
        // The entries show their icons, at the anchor with no offset.
        popupMenu.setForceShowIcon(true);
        popupMenu.show();
    }

    /**
     * Returns true for every item, including unknown ids, so the click is always reported as
     * handled.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_menu_font:
                onIvText();
                break;
            case R.id.popup_menu_save:
                onIvSave();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The "click_save_article" event is sent only when the article is not yet in the saved set,
     * that is, when this click saves it. Toggling runs in its own try, so an analytics failure
     * does not stop it.
     */
    private void onIvSave() {
        try {
            if(ListCheck(dataList, clickPosition)){
                Boolean isFavorite = false;
                String categoryId = String.valueOf(dataList.get(mPager.getCurrentItem()).get("categoryId"));
                String articleId = String.valueOf(dataList.get(mPager.getCurrentItem()).get("articleId"));
                Set<String> cidAidSet = ArticleFavoriteRepository.getInstance(getContext()).getCidAidsFromSimpleSP();
                if(cidAidSet != null){
                    isFavorite = cidAidSet.contains(categoryId+"::"+articleId);
                }
                if(!isFavorite){
                    FA_main_content_event(requireContext(), dataList.get(mPager.getCurrentItem()), "click_save_article",null);
                    clickFavoriteGAFA(mPager.getCurrentItem(), dataList, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            onIvFavorite();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any playing video is paused first. The dialog sits at the top of the screen, moved 180
     * pixels down. The seekBar field is switched to the dialog's bar, so later SetProgress calls
     * move this bar; it starts at MainActivity.pageIndex with a red thumb.
     */
    private void onIvText() {
        underlayPause();

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.settextsize_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP);
        wl.y = 180;
        window.setAttributes(wl);
        dialog.setContentView(popupView);
        dialog.show();
        seekBar = popupView.findViewById(R.id.textsize_dialog_seekBar);
        seekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        seekBar.setProgress(MainActivity.pageIndex);
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this, 0));
    }

    private void onIvShare() {
        //icon 分享
        underlayPause();//分享時候 要暫停語音

        // The flag is set before the list check, so it is true even when nothing is shared.
        isClickContenPageShare = true;
        if (!ListCheck(dataList, nowPos)) {
            return;
        }


        if (AppUtils.isNetworkConnected(getActivity())) {
            // The share path is built from the entry at nowPos while the analytics event uses the
            // pager's current item.
            String shareName = ArticlePathBuilder.buildMapPath(pageFrom, dataList.get(nowPos), mGroupName, tagName);

            FA_main_content_event(requireContext(), dataList.get(mPager.getCurrentItem()), "share",null);

            Bundle b = new Bundle();
            b.putString("content_type", "內文頁分享文章");
            b.putString("item_name", shareName);

            try {
                // Only tag-sourced pages (pageFrom 2) take the URL from the loaded article's JSON
                // info.url; for other sources url stays null and onShareClick uses the entry's
                // "url".
                String url = null;
                ArticleFragment articleFragment = ((ContentPagerAdapter) mPager.getAdapter()).getCachedFragment(nowPos);
                if (articleFragment != null && pageFrom == 2) {
                    if (articleFragment.articleJson != null) {
                        JSONObject infoObject = articleFragment.articleJson.getJSONObject("info");
                        url = infoObject.getString("url");
                    }

                }
                onShareClick(url);

            } catch (Exception e) {
                e.toString();
            }
        } else {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The shared text is the headline, a blank line and the URL after WebViewHelper adds its
     * tracking values, e.g. headline "H" and URL "u" give "H\n\nu" before that step. Nothing is
     * shared when the pager's index is out of range.
     */
    public void onShareClick(String url) {
        if (ListCheck(dataList, mPager.getCurrentItem())) {
            if (url == null) {
                url = dataList.get(mPager.getCurrentItem()).get("url").toString();
            }
            url = WebViewHelper.getEdnShareGAValueUrl(url);
            String mailShare = "";
            String body = "";
            if (dataList.get(mPager.getCurrentItem()).containsKey("mailShare")) {
                mailShare = dataList.get(mPager.getCurrentItem()).get("mailShare").toString();
            } else if (dataList.get(mPager.getCurrentItem()).containsKey("memberOnly")) {
                int memberOnly = Integer.parseInt(dataList.get(mPager.getCurrentItem()).get("memberOnly").toString());
                if (memberOnly == 1 || memberOnly == 2) {
                    if (pageFrom == 8) {
                        mailShare = dataList.get(mPager.getCurrentItem()).get("headline").toString();
                    } else {
                        mailShare = dataList.get(mPager.getCurrentItem()).get("summary").toString();
                    }
                } else {
                    body = dataList.get(mPager.getCurrentItem()).get("body").toString();
                }
            }
            String shareTitle = dataList.get(mPager.getCurrentItem()).get("headline").toString() + "\n\n" + url;
            String shareText = url.concat(" <br/> <br/>");

            // Above API 28 a plain chooser is used. On older versions each text/plain handler gets
            // its own intent: mail apps (the Gmail package, or a package name containing "mail")
            // get the URL parsed as HTML with two line breaks, the rest get the title text.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose app to share"));
            } else {
                List<Intent> targetShareIntents = new ArrayList<Intent>();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                PackageManager pm = MainActivity.instance.getPackageManager();
                List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
                if (!resInfos.isEmpty()) {
                    for (ResolveInfo resInfo : resInfos) {
                        String packageName = resInfo.activityInfo.packageName;

                        if (TextUtils.equals(packageName, "com.google.android.gm") || packageName.contains("mail")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareText));
                            intent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
                            intent.setPackage(packageName);

                            targetShareIntents.add(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                            intent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
                            intent.setPackage(packageName);

                            targetShareIntents.add(intent);
                        }
                    }
                    // The first intent becomes the chooser's target and the rest go in
                    // EXTRA_INITIAL_INTENTS; with no handlers found nothing is started.
                    if (!targetShareIntents.isEmpty()) {
                        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                        startActivity(chooserIntent);
                    }
                }
            }
        }
    }

    /**
     * Wires a RecommendDataPresenter with a ContentFragmentListener as its view and an
     * ApiCallHolderP as its model, links the listener back to it, and keeps it in the field.
     */
    private void loadRecommendData() {
        ApiCallHolderP uCall = new ApiCallHolderP();
        ContentFragmentListener uControl = new ContentFragmentListener(this);
        RecommendDataPresenter recommendDataPresenter = new RecommendDataPresenter();
        recommendDataPresenter.view = uControl;
        recommendDataPresenter.model = uCall;
        uControl.setPresenter(recommendDataPresenter);
        this.recommendDataPresenter = recommendDataPresenter;
    }

    /**
     * Only JSONException is caught; a missing key such as "reporter" or "upperCategoryName" throws
     * NullPointerException to the caller. The subtype label comes from the upper category, while
     * the subtype key and item key both come from the entry's own category.
     */
    public void FA_main_content_event(Context context, Map<String, Object> map, String action, SpecialEventParameters specialEventParameters) {
        try {
            String upperCategoryId = map.get("upperCategoryId").toString();
            String upperCategoryName = map.get("upperCategoryName").toString();
            String categoryType = AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName));

            String categoryId = map.get("categoryId").toString();
            String categoryName = map.get("categoryName").toString();
            String categoryTypeKey = AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName));
            String catSub = map.get("categoryId").toString();
            String catSubName = map.get("categoryName").toString();
            String categoryKey = AppAnalytics.getItemKey(new SubCategory(catSub, catSubName));

            String artID = map.get("articleId").toString();
            String headLine = map.get("headline").toString();
            // Built with string concatenation, so a missing id gives "null" in place of the value
            // instead of throwing.
            String catId = map.get("categoryId") + "/" + map.get("articleId");
            String reporter = map.get("reporter").toString();
            Category2 category2 = new Category2(map.get("upperCategoryId").toString(), map.get("upperCategoryName").toString());
            SubCategory subCategory = new SubCategory(map.get("categoryId").toString(), map.get("categoryName").toString());

            String presentDate = "";
            String pageOrder = "", pageName = "";

            String tagList = "";
            if (pageFrom == 1) {//pageFrom = 1 為關鍵字搜尋 要塞關鍵字
                tagList = SearchResultAdapter.lastSearchText;
            } else {
                if (map.containsKey("tagList")) {
                    String tagListStr = map.get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }

                }
            }


            // The newspaper source keeps the raw date and appends " 00:00"; pageOrder and pageName
            // are filled only when both keys exist. Other sources turn slashes into dashes.
            if (pageFrom == 8) {
                presentDate = Objects.requireNonNull(map.get("presentDate")) + " 00:00";
                if (map.containsKey("pageOrder") && map.containsKey("pageName")) {
                    pageOrder = map.get("pageOrder").toString();
                    pageName = map.get("pageName").toString();
                }
            } else {
                presentDate = map.get("presentDate").toString().replaceAll("/", "-");
            }

            ArticleEventParameters articleEventParameters = new ArticleEventParameters(headLine,
                    catId,
                    presentDate,
                    reporter,
                    tagList,
                    memberOnly,
                    null,
                    null,
                    null,
                    null
            );
            // The routing matches onIvVipShare: 3 and 7 defer to ArticleFragment.articleViewType,
            // and unlisted values use the default.
            switch (pageFrom) {
                case 1:
                    contentMainEventFromSearch(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 2:
                    contentMainEventFromTag(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 3:
                case 7:
                    switch (ArticleFragment.articleViewType) {
                        case 1:
                            contentMainEventFromSearch(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 2:
                            contentMainEventFromTag(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 4:
                            contentMainEventFromFavorite(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 8:
                            // On this path pageOrder and pageName are still "", because they are
                            // filled only when pageFrom is 8, and the raw date without " 00:00" is
                            // passed on.
                            contentMainEventFromPaper(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters, map.get("presentDate").toString(), pageOrder, pageName);
                            break;
                        case 11:
                            contentMainEventFromVipShare(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 12:
                            contentMainEventFromPromoteFAB(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 13:
                            contentMainEventFromPushHistory(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        case 16:
                            contentMainEventFromMyEdn(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                        default:
                            contentMainEventFromDefault(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                            break;
                    }
                    break;
                case 4:
                    contentMainEventFromFavorite(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 8:
                    contentMainEventFromPaper(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters, map.get("presentDate").toString(), pageOrder, pageName);
                    break;
                case 11:
                    contentMainEventFromVipShare(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 12:
                    contentMainEventFromPromoteFAB(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 13:
                    contentMainEventFromPushHistory(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                case 16:
                    contentMainEventFromMyEdn(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
                default:
                    contentMainEventFromDefault(context, categoryType, categoryTypeKey, categoryKey, artID, headLine, category2, subCategory, articleEventParameters, action, specialEventParameters);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新聞列表進入
     */
    private void contentMainEventFromDefault(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Used for the main feed and unlisted sources. tabType 101 sends the VIP screen name under
        // app_vip; any other value uses the news screen name under app_news. A "login" action also
        // records the screen as the previous page.
        String ednArticleType;
        String ednTrackingPath;
        String app_news;
        if (MainActivity.tabType == 101) {
            ednArticleType = AppAnalytics.getScreenName(new VipArticleType(artID, headLine));
            ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_vip, category2, subCategory);
            app_news = "app_vip";
        } else {
            ednArticleType = AppAnalytics.getScreenName(new NewsArticle(artID, headLine));
            ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, category2, subCategory);
            app_news = "app_news";
        }
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                ednArticleType,
                ednTrackingPath,
                app_news,
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(ednArticleType);
        }
    }

    /**
     * 搜尋列表進入
     */
    private void contentMainEventFromSearch(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Search articles use the search screen name and the app_other tracking path; a "login"
        // action records it as the previous page.
        String searchArticle = AppAnalytics.getScreenName(new SearchArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                searchArticle,
                ednTrackingPath,
                "app_other",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(searchArticle);
        }
    }


    /**
     * 從我的EDN - TAG進來
     */
    private void contentMainEventFromTag(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Tag articles use the app_mine tracking path with the "app_myedn" label; only a "login"
        // action updates the previous page.
        String financeTagArticle = AppAnalytics.getScreenName(new FinanceTagArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                financeTagArticle,
                ednTrackingPath,
                "app_myedn",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(financeTagArticle);
        }
    }

    /**
     * 從我的EDN - 我的收藏頁面
     */
    private void contentMainEventFromFavorite(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Favourite articles use the app_mine path and the "app_myedn" label, with the favourite
        // screen name.
        String financeFavoriteArticle = AppAnalytics.getScreenName(new FinanceFavoriteArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                financeFavoriteArticle,
                ednTrackingPath,
                "app_myedn",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(financeFavoriteArticle);
        }
    }

    /**
     * 從我的EDN - 我的EDN頁面
     */
    private void contentMainEventFromMyEdn(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // My EDN articles share the app_mine path and "app_myedn" label, with their own screen
        // name.
        String myEdnArticle = AppAnalytics.getScreenName(new MyEdnArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                myEdnArticle,
                ednTrackingPath,
                "app_myedn",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(myEdnArticle);
        }
    }

    /**
     * 從我的EDN - 訂戶分享清單頁面
     */
    private void contentMainEventFromVipShare(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // The subscriber-share list uses the app_mine path and "app_myedn" label, with its own
        // screen name.
        String mineVipShareArticle = AppAnalytics.getScreenName(new MineVipShareArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                mineVipShareArticle,
                ednTrackingPath,
                "app_myedn",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(mineVipShareArticle);
        }
    }

    /**
     * 從我的EDN - 歷史推播消息頁面
     */
    private void contentMainEventFromPushHistory(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Push-history articles use the app_mine path and "app_myedn" label, with their own screen
        // name.
        String pushHistoryArticle = AppAnalytics.getScreenName(new PushHistoryArticle(artID, headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                pushHistoryArticle,
                ednTrackingPath,
                "app_myedn",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(pushHistoryArticle);
        }
    }

    /**
     * 從我的EDN - EDN報系-我的EDN導客fab 點擊瀏覽
     */
    private void contentMainEventFromPromoteFAB(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters) {
        // Builds the same event as contentMainEventFromDefault: tabType 101 chooses the VIP names,
        // any other value the news names.
        String ednArticleType;
        String ednTrackingPath;
        String app_news;
        if (MainActivity.tabType == 101) {
            ednArticleType = AppAnalytics.getScreenName(new VipArticleType(artID, headLine));
            ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_vip, category2, subCategory);
            app_news = "app_vip";
        } else {
            ednArticleType = AppAnalytics.getScreenName(new NewsArticle(artID, headLine));
            ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, category2, subCategory);
            app_news = "app_news";
        }
        AppAnalytics.sendEvent(context,
                action,
                "story_event",
                ednArticleType,
                ednTrackingPath,
                app_news,
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(ednArticleType);
        }
    }

    /**
     * 從報紙列表進入
     */
    private void contentMainEventFromPaper(Context context, String categoryType, String categoryTypeKey, String categoryKey, String artID, String headLine, CategoryBase category2, CategoryBase subCategory, ArticleEventParameters articleEventParameters, String action, SpecialEventParameters specialEventParameters, String presentDate, String pageOrder, String pageName) {
        // Newspaper pages are named from date, page order, page name, id and headline, and are
        // sent under the "story_event(報版)" category with the app_newspaper path.
        String newspaperArticle = AppAnalytics.getScreenName(new NewspaperArticle(
                presentDate,
                pageOrder,
                pageName,
                artID,
                headLine));
        String ednTrackingPath = AppAnalytics.buildTrackingPathWithParent(EventSource.app_newspaper, category2, subCategory);
        AppAnalytics.sendEvent(context,
                action,
                "story_event(報版)",
                newspaperArticle,
                ednTrackingPath,
                "app_newspaper",
                categoryType,
                categoryTypeKey,
                categoryKey,
                specialEventParameters,
                articleEventParameters,
                null
        );
        if (action.equals("login")) {
            AppAnalytics.setPreviousPage(newspaperArticle);
        }
    }

    /**
     * Routes like FA_main_content_event, but for pageFrom 3 and 7 only view types 1, 2, 4 and 8
     * get their own parameters; every other view type, and every unlisted pageFrom, uses the
     * default.
     */
    public void FA_main_content_player_set_data(List<Map<String, Object>> dataList) {
        switch (pageFrom) {
            case 1:
                contentMainPlayerEventParameterFromSearch(dataList);
                break;
            case 2:
                contentMainPlayerEventParameterFromTag(dataList);
                break;
            case 3:
            case 7:
                switch (ArticleFragment.articleViewType) {
                    case 1:
                        contentMainPlayerEventParameterFromSearch(dataList);
                        break;
                    case 2:
                        contentMainPlayerEventParameterFromTag(dataList);
                        break;
                    case 4:
                        contentMainPlayerEventParameterFromFavorite(dataList);
                        break;
                    case 8:
                        contentMainPlayerEventParameterFromPaper(dataList);
                        break;
                    default:
                        contentMainPlayerEventParameterFromDefault(dataList);
                        break;
                }
                break;
            case 4:
                contentMainPlayerEventParameterFromFavorite(dataList);
                break;
            case 8:
                contentMainPlayerEventParameterFromPaper(dataList);
                break;
            default:
                contentMainPlayerEventParameterFromDefault(dataList);
                break;
        }
    }

    /*****************************************
     * 從新聞列表進入,播放器EventParameter
     ******************************************/
    private void contentMainPlayerEventParameterFromDefault(List<Map<String, Object>> dataList) {
        // Each entry gets the keys the player reads for its "click_audio" event: pageFrom as text,
        // event name and category, screen URL, tracking path, cat_1 to cat_4 and an
        // ArticleEventParameters. tabType 101 uses the VIP names, other values the news names.
        if (MainActivity.tabType == 101) {
            try {
                // Assigns the list itself, so the put calls below change the caller's maps. A
                // missing key throws into the catch, leaving earlier entries annotated and later
                // ones not.
                dataList_for_player = dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    String articleId = dataList.get(i).get("articleId").toString();
                    String headline = dataList.get(i).get("headline").toString();
                    String upperCategoryId = dataList.get(i).get("upperCategoryId").toString();
                    String upperCategoryName = dataList.get(i).get("upperCategoryName").toString();
                    String categoryId = dataList.get(i).get("categoryId").toString();
                    String categoryName = dataList.get(i).get("categoryName").toString();
                    String presentDate = dataList.get(i).get("presentDate").toString().replaceAll("/", "-");
                    String reporter = dataList.get(i).get("reporter").toString();
                    String memberOnly = dataList.get(i).get("memberOnly").toString();
                    //解析tagList
                    String tagList = "";
                    if (dataList.get(i).containsKey("tagList")) {
                        String tagListStr = dataList.get(i).get("tagList").toString();
                        JSONArray tagListArr = new JSONArray(tagListStr);
                        String regex = tagListArr.length() == 1 ? "" : ",";
                        for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                            if (i1 != tagListArr.length() - 1) {
                                tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                            } else {
                                tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                            }
                        }
                    }
                    // An entry with no tag names gets null rather than "" in its parameters.
                    if (tagList.equals("")) {
                        tagList = null;
                    }

                    dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                    dataList_for_player.get(i).put("event_name", "click_audio");
                    dataList_for_player.get(i).put("event_category", "story_event");
                    dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new VipArticleType(articleId, headline)));
                    dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_vip, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("cat_1", "app_vip");
                    dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                    dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagList, memberOnly, null, null, null, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                dataList_for_player = dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    String articleId = dataList.get(i).get("articleId").toString();
                    String headline = dataList.get(i).get("headline").toString();
                    String upperCategoryId = dataList.get(i).get("upperCategoryId").toString();
                    String upperCategoryName = dataList.get(i).get("upperCategoryName").toString();
                    String categoryId = dataList.get(i).get("categoryId").toString();
                    String categoryName = dataList.get(i).get("categoryName").toString();
                    String presentDate = dataList.get(i).get("presentDate").toString().replaceAll("/", "-");
                    String reporter = dataList.get(i).get("reporter").toString();
                    String memberOnly = dataList.get(i).get("memberOnly").toString();
                    //解析tagList
                    String tagList = "";
                    if (dataList.get(i).containsKey("tagList")) {
                        String tagListStr = dataList.get(i).get("tagList").toString();
                        JSONArray tagListArr = new JSONArray(tagListStr);
                        String regex = tagListArr.length() == 1 ? "" : ",";
                        for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                            if (i1 != tagListArr.length() - 1) {
                                tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                            } else {
                                tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                            }
                        }
                    }
                    if (tagList.equals("")) {
                        tagList = null;
                    }
                    dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                    dataList_for_player.get(i).put("event_name", "click_audio");
                    dataList_for_player.get(i).put("event_category", "story_event");
                    dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new NewsArticle(articleId, headline)));
                    dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_news, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("cat_1", "app_news");
                    dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                    dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                    dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagList, memberOnly, null, null, null, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*****************************************
     * 從搜尋列表進入,播放器EventParameter
     ******************************************/
    private void contentMainPlayerEventParameterFromSearch(List<Map<String, Object>> dataList) {
        // Search entries are labelled app_other. With pageFrom 1 every entry gets the last search
        // text as its tag list; when reached through pageFrom 3 or 7, the entry's own tags are
        // joined instead.
        try {
            dataList_for_player = dataList;
            for (int i = 0; i < dataList.size(); i++) {
                String articleId = dataList.get(i).get("articleId").toString();
                String headline = dataList.get(i).get("headline").toString();
                String upperCategoryId = dataList.get(i).get("upperCategoryId").toString();
                String upperCategoryName = dataList.get(i).get("upperCategoryName").toString();
                String categoryId = dataList.get(i).get("categoryId").toString();
                String categoryName = dataList.get(i).get("categoryName").toString();
                String presentDate = dataList.get(i).get("presentDate").toString().replaceAll("/", "-");
                String reporter = dataList.get(i).get("reporter").toString();
                String memberOnly = dataList.get(i).get("memberOnly").toString();
                //解析tagList
                String tagList = "";
                if (pageFrom == 1) {//pageFrom = 1 為關鍵字搜尋 要塞關鍵字
                    tagList = SearchResultAdapter.lastSearchText;
                } else if (dataList.get(i).containsKey("tagList")) {
                    String tagListStr = dataList.get(i).get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }
                }
                if (tagList.equals("")) {
                    tagList = null;
                }

                dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                dataList_for_player.get(i).put("event_name", "click_audio");
                dataList_for_player.get(i).put("event_category", "story_event");
                dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new SearchArticle(articleId, headline)));
                dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_1", "app_other");
                dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagList, memberOnly, null, null, null, null));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************
     * 從Tag進入,播放器EventParameter
     ******************************************/
    private void contentMainPlayerEventParameterFromTag(List<Map<String, Object>> dataList) {
        // Tag entries use the app_mine path and "app_myedn" label; here an empty date is also
        // turned into null. The loop bound reads dataList_for_player, which is the same list as
        // dataList.
        try {
            dataList_for_player = dataList;
            for (int i = 0; i < dataList_for_player.size(); i++) {
                String articleId = dataList.get(i).get("articleId").toString();
                String headline = dataList.get(i).get("headline").toString();
                String upperCategoryId = dataList.get(i).get("upperCategoryId").toString();
                String upperCategoryName = dataList.get(i).get("upperCategoryName").toString();
                String categoryId = dataList.get(i).get("categoryId").toString();
                String categoryName = dataList.get(i).get("categoryName").toString();
                String presentDate = dataList.get(i).get("presentDate").toString().replaceAll("/", "-");
                String reporter = dataList.get(i).get("reporter").toString();
                String memberOnly = dataList.get(i).get("memberOnly").toString();
                //解析tagList
                String tagList = "";
                if (dataList.get(i).containsKey("tagList")) {
                    String tagListStr = dataList.get(i).get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }
                }
                if (tagList.equals("")) {
                    tagList = null;
                }
                if (presentDate.equals("")) {
                    presentDate = null;
                }
                dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                dataList_for_player.get(i).put("event_name", "click_audio");
                dataList_for_player.get(i).put("event_category", "story_event");
                dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new FinanceTagArticle(articleId, headline)));
                dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_1", "app_myedn");
                dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagList, memberOnly, null, null, null, null));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*****************************************
     * 從收藏頁面列表進入,播放器EventParameter
     ******************************************/
    private void contentMainPlayerEventParameterFromFavorite(List<Map<String, Object>> dataList) {
        // Favourite entries use the app_mine path and "app_myedn" label with the favourite screen
        // name.
        try {
            dataList_for_player = dataList;
            for (int i = 0; i < dataList.size(); i++) {
                String articleId = dataList.get(i).get("articleId").toString();
                String headline = dataList.get(i).get("headline").toString();
                String upperCategoryId = dataList.get(i).get("upperCategoryId").toString();
                String upperCategoryName = dataList.get(i).get("upperCategoryName").toString();
                String categoryId = dataList.get(i).get("categoryId").toString();
                String categoryName = dataList.get(i).get("categoryName").toString();
                String presentDate = dataList.get(i).get("presentDate").toString().replaceAll("/", "-");
                String reporter = dataList.get(i).get("reporter").toString();
                String memberOnly = dataList.get(i).get("memberOnly").toString();
                //解析tagList
                String tagList = "";
                if (dataList.get(i).containsKey("tagList")) {
                    String tagListStr = dataList.get(i).get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }
                }
                if (tagList.equals("")) {
                    tagList = null;
                }

                dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                dataList_for_player.get(i).put("event_name", "click_audio");
                dataList_for_player.get(i).put("event_category", "story_event");
                dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new FinanceFavoriteArticle(articleId, headline)));
                dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_mine, new Category2(upperCategoryId, upperCategoryName), new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_1", "app_myedn");
                dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(new Category2(upperCategoryId, upperCategoryName)));
                dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(categoryId, categoryName)));
                dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate, reporter, tagList, memberOnly, null, null, null, null));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************
     * 從報紙列表進入,播放器EventParameter
     ******************************************/
    private void contentMainPlayerEventParameterFromPaper(List<Map<String, Object>> dataList) {
        // Newspaper entries need pageOrder and pageName, and a missing one stops annotation at
        // that entry. The date keeps its slashes and gets " 00:00" in the parameters, and the path
        // uses ClickArticleState with the page order and name in place of categories.
        try {
            dataList_for_player = dataList;
            for (int i = 0; i < dataList.size(); i++) {
                String articleId = dataList.get(i).get("articleId").toString();
                String headline = dataList.get(i).get("headline").toString();
                String categoryId = dataList.get(i).get("categoryId").toString();
                String presentDate = dataList.get(i).get("presentDate").toString();
                String reporter = dataList.get(i).get("reporter").toString();
                String memberOnly = dataList.get(i).get("memberOnly").toString();
                String pageOrder = dataList.get(i).get("pageOrder").toString();
                String pageName = dataList.get(i).get("pageName").toString();
                //解析tagList
                String tagList = "";
                if (dataList.get(i).containsKey("tagList")) {
                    String tagListStr = dataList.get(i).get("tagList").toString();
                    JSONArray tagListArr = new JSONArray(tagListStr);
                    String regex = tagListArr.length() == 1 ? "" : ",";
                    for (int i1 = 0; i1 < tagListArr.length(); i1++) {
                        if (i1 != tagListArr.length() - 1) {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName") + regex;
                        } else {
                            tagList = tagList + tagListArr.getJSONObject(i1).getString("tagName");
                        }
                    }
                }
                if (tagList.equals("")) {
                    tagList = null;
                }
                dataList_for_player.get(i).put("pageFrom", String.valueOf(pageFrom));
                dataList_for_player.get(i).put("event_name", "click_audio");
                dataList_for_player.get(i).put("event_category", "story_event(報版)");
                dataList_for_player.get(i).put("custom_page_url", AppAnalytics.getScreenName(new NewspaperArticle(
                        presentDate,
                        pageOrder,
                        pageName,
                        articleId,
                        headline)));
                ClickArticleState clickArticleState = ClickArticleState.INSTANCE;
                dataList_for_player.get(i).put("cat", AppAnalytics.buildTrackingPathWithParent(EventSource.app_newspaper, clickArticleState, new SubCategory(pageOrder, pageName)));
                dataList_for_player.get(i).put("cat_1", "app_newspaper");
                dataList_for_player.get(i).put("cat_2", AppAnalytics.getSubTypeLabel(clickArticleState));
                dataList_for_player.get(i).put("cat_3", AppAnalytics.getSubTypeKey(new SubCategory(pageOrder, pageName)));
                dataList_for_player.get(i).put("cat_4", AppAnalytics.getItemKey(new SubCategory(pageOrder, pageName)));
                dataList_for_player.get(i).put("faArticleEventParameters", new ArticleEventParameters(headline, categoryId + "/" + articleId, presentDate + " 00:00", reporter, tagList, memberOnly, null, null, null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "ContentLogin" sends the login analytics and rebuilds the adapter; any call also builds it
     * when the pager has none. The page-change listener is replaced on every call, and all
     * failures are logged and swallowed.
     */
    public void setAdapter(String setAdapter) {
        String method = "";

        try {

            if (setAdapter.equals("Main_fab")) {
                adapter.getCachedFragment(nowPos);
            }
            try {
                if (setAdapter.equals("ContentLogin")) {
                    //GA
                    FA_main_content_event_login(requireContext(), dataList.get(mPager.getCurrentItem()));
                    // The login method is the part after the colon in "memberFrom": "FB" gives fb,
                    // "GOOGLE" google, "Line" line, anything else udn, e.g. "123:GOOGLE" gives
                    // google. With no colon it stays "". A value ending in the colon splits into
                    // one part, and data[1] throws into the inner catch, skipping the login event.
                    String clinetID = requireActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getString("memberFrom", "");
                    if (clinetID.contains(":")) {
                        String data[] = clinetID.split(":");
                        if (data[1].equals("FB")) {
                            method = "fb";
                        } else if (data[1].equals("GOOGLE")) {
                            method = "google";
                        } else if (data[1].equals("Line")) {
                            method = "line";
                        } else {
                            method = "udn";
                        }
                    }
                    SpecialEventParameters specialEventParameters = new SpecialEventParameters(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            method,
                            "completed", null, null, null
                    );
                    FA_main_content_event(requireContext(), dataList.get(mPager.getCurrentItem()), "login",specialEventParameters);
                    AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(PushArticleType.INSTANCE));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Boolean login = MainActivity.isMember;

            if (mPager.getAdapter() == null || setAdapter.equals("ContentLogin")) {
                getActivity().getSupportFragmentManager();

                // A new adapter opens at clickPosition, not nowPos, and keeps one page on each
                // side.
                adapter = new ContentPagerAdapter(this);
                mPager.setAdapter(adapter);
                mPager.setCurrentItem(clickPosition);
                mPager.setOffscreenPageLimit(1);
            }
            mPager.setOnPageChangeListener(new ContentPageListener(0, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackToMember(StringResultCallback backToMember) {
        this.backToMember = backToMember;
    }

    /**
     * Stores the caller's list itself, not a copy; initData later filters or replaces it, and the
     * player setup adds keys to its maps.
     */
    public void setContentMainDataList(List<Map<String, Object>> dataList) {
        try {
            this.dataList = dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every index of dataList and applies textSize to each cached page that has a WebView;
     * pages not cached pick the size up elsewhere.
     */
    public void setFontSize() {
        try {
            ContentPagerAdapter contentPagerAdapter = (ContentPagerAdapter) mPager.getAdapter();

            for (int i = 0; i < dataList.size(); i++) {
                ArticleFragment articleFragment = contentPagerAdapter.getCachedFragment(i);
                if (articleFragment != null) {
                    int fontSize = textSize;
                    if (articleFragment.webView != null) {
                        articleFragment.webView.getSettings().setDefaultFontSize(fontSize);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCaller(ContentPageListener2 caller) {
        mCaller = caller;
    }

    /**
     * Creates an instance through the class's no-argument constructor. It returns null when the
     * class is missing or not accessible, while java.lang.InstantiationException is rethrown
     * wrapped in RuntimeException.
     */
    public Object getObjectFromString(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
    // The listeners of this page (Content*Listener, FontSizeSeekBarListener, TimerCallbackTask,
    // ContentPagerAdapter) read and set its state through these.
    public static List<Map<String, Object>> getDataList(ContenMainPageFragment f) { return f.dataList; }
    /**
     * getDataList, getContentList and getTrackingDataList all return the same dataList.
     */
    public static List<Map<String, Object>> getContentList(ContenMainPageFragment f) { return f.dataList; }
    public static List<Map<String, Object>> getTrackingDataList(ContenMainPageFragment f) { return f.dataList; }
    public static AudioPlayerManager getMusicTool(ContenMainPageFragment f) { return f.musicTool; }
    public static ArrayList<TtsItem> getTtsNewsItems(ContenMainPageFragment f) { return f.ttsNewsItems; }
    public static String getMusicType(ContenMainPageFragment f) { return f.musicType; }
    public static void setMusicType(ContenMainPageFragment f, String musicType) { f.musicType = musicType; }
    public static int getLastPos(ContenMainPageFragment f) { return f.lastPos; }
    public static void setLastPos(ContenMainPageFragment f, int lastPos) { f.lastPos = lastPos; }
    public static int getTempPos(ContenMainPageFragment f) { return f.tempPos; }
    /**
     * Stores the drag start page in tempPos, which getTempPos returns.
     */
    public static void setDragStartPos(ContenMainPageFragment f, int pos) { f.tempPos = pos; }
    public static ImageView getContentListenTest(ContenMainPageFragment f) { return f.content_listen_test; }
    public static boolean isFavorite(ContenMainPageFragment f) { return f.isFavorite; }
    public static void setFavorite(ContenMainPageFragment f, boolean favorite) { f.isFavorite = favorite; }
    public static void setIsFavorite(ContenMainPageFragment f, boolean favorite) { f.isFavorite = favorite; }
    public static boolean isClickMedia(ContenMainPageFragment f) { return f.isClickMedia; }
    public static void setIsClickMedia(ContenMainPageFragment f, boolean click) { f.isClickMedia = click; }
    public static boolean isClickMediaNext(ContenMainPageFragment f) { return f.isClickMediaNext; }
    public static void setIsClickMediaNext(ContenMainPageFragment f, boolean click) { f.isClickMediaNext = click; }
    public static boolean isClickMediaPrevious(ContenMainPageFragment f) { return f.isClickMediaPrevious; }
    public static void setIsClickMediaPrevious(ContenMainPageFragment f, boolean click) { f.isClickMediaPrevious = click; }
    public static void setTextScale(ContenMainPageFragment f, float scale) { f.addSizeValue = scale; }
    public static String getCurrentItemArticleId(ContenMainPageFragment f) { return f.currentItemArticleId; }
    public static void setCurrentItemArticleId(ContenMainPageFragment f, String id) { f.currentItemArticleId = id; }
    public static String getCurrentItemCategoryId(ContenMainPageFragment f) { return f.currentItemCategoryId; }
    public static void setCurrentItemCategoryId(ContenMainPageFragment f, String id) { f.currentItemCategoryId = id; }
    public static String getCurrentItemTitle(ContenMainPageFragment f) { return f.currentItemTitle; }
    public static void setCurrentItemTitle(ContenMainPageFragment f, String title) { f.currentItemTitle = title; }
    public static String getPreviousItemArticleId(ContenMainPageFragment f) { return f.previousItemArticleId; }
    public static void setPreviousItemArticleId(ContenMainPageFragment f, String id) { f.previousItemArticleId = id; }
    public static String getPreviousItemCategoryId(ContenMainPageFragment f) { return f.previousItemCategoryId; }
    public static void setPreviousItemCategoryId(ContenMainPageFragment f, String id) { f.previousItemCategoryId = id; }
    public static String getPreviousItemTitle(ContenMainPageFragment f) { return f.previousItemTitle; }
    public static void setPreviousItemTitle(ContenMainPageFragment f, String title) { f.previousItemTitle = title; }
    public static String getNextItemArticleId(ContenMainPageFragment f) { return f.nextItemArticleId; }
    public static void setNextItemArticleId(ContenMainPageFragment f, String id) { f.nextItemArticleId = id; }
    public static String getNextItemCategoryId(ContenMainPageFragment f) { return f.nextItemCategoryId; }
    public static void setNextItemCategoryId(ContenMainPageFragment f, String id) { f.nextItemCategoryId = id; }
    public static String getNextItemTitle(ContenMainPageFragment f) { return f.nextItemTitle; }
    public static void setNextItemTitle(ContenMainPageFragment f, String title) { f.nextItemTitle = title; }
    public static String getTagName(ContenMainPageFragment f) { return f.tagName; }
    public static String getGroupId(ContenMainPageFragment f) { return f.mGroupId; }
    public static String getGroupName(ContenMainPageFragment f) { return f.mGroupName; }
    public static String getType(ContenMainPageFragment f) { return f.type; }
    public static String getMemberOnly(ContenMainPageFragment f) { return f.memberOnly; }
    public static String getPageName(ContenMainPageFragment f) { return f.storyList; }
    public static String getKinesisSource(ContenMainPageFragment f) { return f.mTag; }
    public static SharedPreferences getMediaSP(ContenMainPageFragment f) { return f.mediaSP; }
    public static SharedPreferences getFirstCheckPref(ContenMainPageFragment f) { return f.first_check_3_pref; }
    public static RelativeLayout getMainMask(ContenMainPageFragment f) { return f.mainMask; }
    public static RelativeLayout getTooltipVipShare(ContenMainPageFragment f) { return f.tooltipVipShare; }
    public static FloatingActionMenu getFloatingActionMenu(ContenMainPageFragment f) { return f.floatingActionMenu; }
    public static StringResultCallback getBackToMember(ContenMainPageFragment f) { return f.backToMember; }
    /**
     * The cast throws ClassCastException when the host activity is not a MainActivity and returns
     * null when the fragment is detached.
     */
    public static MainActivity getMainActivity(ContenMainPageFragment f) { return (MainActivity) f.getActivity(); }
    public static Handler getHandler(ContenMainPageFragment f) { return f.underlayChangePageHandler; }
    public static Handler getUnderlayChangePageHandler(ContenMainPageFragment f) { return f.underlayChangePageHandler; }
    public static Timer getUnderlayTimer(ContenMainPageFragment f) { return f.underlayTimer; }
    public static void setUnderlayTimer(ContenMainPageFragment f, Timer timer) { f.underlayTimer = timer; }
    public static boolean isFirstChangePage(ContenMainPageFragment f) { return f.isFirstChangePage; }
    public static boolean isUnderlayChangePage(ContenMainPageFragment f) { return f.isUnderlayChangePage; }
    public static void setUnderlayChangePage(ContenMainPageFragment f, boolean change) { f.isUnderlayChangePage = change; }
    /**
     * setSettling writes the same flag as setUnderlayChangePage.
     */
    public static void setSettling(ContenMainPageFragment f, boolean settling) { f.isUnderlayChangePage = settling; }
    public static boolean isDragNotified(ContenMainPageFragment f) { return f.isCallUnderlayHandler; }
    public static void setCallUnderlayHandler(ContenMainPageFragment f, boolean call) { f.isCallUnderlayHandler = call; }
    /**
     * setScrolling writes the same flag as setCallUnderlayHandler, which isDragNotified reads.
     */
    public static void setScrolling(ContenMainPageFragment f, boolean scrolling) { f.isCallUnderlayHandler = scrolling; }
    public static void callChangeFavoriteBtnUi(ContenMainPageFragment f, boolean favorite) { f.changeFavoriteBtnUi(favorite); }
    /** The pager settled on page pos: its favorite state and its related news. */
    public static void Call_FrgmtContent_LoadArticle(ContenMainPageFragment f, int pos) {
        f.initFavoriteBtn(pos);
        f.initRelatedData(pos);
    }
    public static void callFabFavorite(ContenMainPageFragment f) { f.fabFavorite(); }
    public static void callFabLookStokeClick(ContenMainPageFragment f) { f.fabLookStokeClick(); }
    public static void callFabTag(ContenMainPageFragment f) { f.fabTag(); }
    public static void callHintFavoriteLimit(ContenMainPageFragment f) { f.hintFavoriteLimit(); }
    public static void callInitVipShareIcon(ContenMainPageFragment f, String memberOnly) { f.initVipShareIcon(memberOnly); }
    public static void callOnIvBack(ContenMainPageFragment f) { f.onIvBack(); }
    public static void callOnIvShare(ContenMainPageFragment f) { f.onIvShare(); }
    public static void callShowFavoriteToast(ContenMainPageFragment f, boolean favorite, boolean error) { f.showFavoriteToast(favorite, error); }
    public static void callShowMoreVertPopupMenu(ContenMainPageFragment f, View view) { f.showMoreVertPopupMenu(view); }
    public static void markFirstChangePage(ContenMainPageFragment f) { f.isFirstChangePage = true; }
    public static void onContentScrolled(ContenMainPageFragment f) { f.underlayPause(); }
    /**
     * updateFavoriteButton and notifyFavoriteResult call the same methods as
     * callChangeFavoriteBtnUi and callShowFavoriteToast.
     */
    public static void updateFavoriteButton(ContenMainPageFragment f, boolean favorite) { f.changeFavoriteBtnUi(favorite); }
    public static void notifyFavoriteResult(ContenMainPageFragment f, boolean favorite, boolean error) { f.showFavoriteToast(favorite, error); }
    /**
     * Clears the first-show flag for this instance only; the stored preference is not written
     * here.
     */
    public static void onVipShareTipClosed(ContenMainPageFragment f) { f.isFirstShowVipShareTip = false; }
    public static boolean onMenuItemClick(ContenMainPageFragment f, MenuItem item) { return f.handleMenuItem(item); }
}
