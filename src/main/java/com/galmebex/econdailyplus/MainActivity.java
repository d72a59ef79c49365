package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.result.MoreAppDataResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.member.GetWebMemberDataTask;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.utils.MemberHelper;
import com.galmebex.tools.snslogin.view.MemberListActivity;
import com.galmebex.econdailyplus.helper.MemberSession;

import app.api2.OpenLimitViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.player.AudioPlayerManager;
import app.encoding.MenuDataCallback;
import app.pager.MenuWeightComparator;
import app.utility.ThemeHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's main screen: toolbar, channel tabs with their pager, drawer, bottom bar and the page
 * containers that the other screens open into. Its members are the ones the rest of the app uses.
 */
public class MainActivity extends AppCompatActivity {
    /** The menu: the channel tabs, as a JSON array of MenuDataResult. */
    public static final String MENU_URL = "https://api.example/api/v2/datafeed/app/menu.json";

    public static MainActivity instance;
    public static MyViewPager mainViewPager;
    public static TabPagerAdapter pagerAdapter;
    /** Shown when the menu can't be loaded for want of a network. */
    public static View emptyLayout;
    /** Shown when the menu can't be loaded with a network. */
    public static View noMenuDataLayout;
    /** The tab group shown: 100 news, 101 VIP magazine, 102 first/morning, 104 mine. */
    public static int selectedTabIndex = 100;

    public FragmentManager fragmentManager;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public CustomTabLayout tabLayout;
    public View favoriteIcon;
    /** The menu as last received, and the copy the next response is compared with. */
    public ArrayList<MenuDataResult> categories = new ArrayList<>();
    public ArrayList<MenuDataResult> cachedCategories;
    /** The entries of the tabs shown. */
    public ArrayList<MenuDataResult> categoryItems = new ArrayList<>();
    /** Native ad slots that the ad settings switch on, one for each channel with its own slot. */
    public static boolean nativeShown, native1Shown, nativeBreaknewsShown, nativeHotShown, nativeWorldShown,
            nativeChinaShown, nativeStockShown, nativeIndustryShown, nativeBiotechShown, nativeFinanceShown,
            nativeHouseShown, nativeColumnShown, nativeLifeShown, nativeBizShown;
    /** How the user closed the last announcement: clickEvent, clickDate and the announcement's aId. */
    public SharedPreferences announcePrefs;
    /** True for a paying subscriber. */
    public static Boolean isMember = false;
    /** The VIP rights check and a verified subscription set whether the member is a paying subscriber (isVip, the same right). */
    public static void setSubscriptionAuthority(boolean authority) {
        isMember = isVip = authority;
    }
    /** Set after a verified subscription: the tabs are to be loaded again. */
    public static Boolean pendingRefresh = false;
    /** 2001 light, 2002 dark, 2003 follows the system. */
    public static int themeMode = 2001;
    /** The install's channel, sent as the custom_vendor_id user property. */
    public static String currentChannel;
    /** Raised when an in-app or external page is opened, so the next resume does not refresh. */
    public static boolean skipResumeRefresh;
    /** The Firebase app-instance id, sent with events as device_id. */
    public String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme the settings page saved (layoutThemeTypeKey, its default 2003), in its radio buttons' night modes.
        themeMode = getSharedPreferences("app_sharedpreferences", MODE_PRIVATE).getInt("layoutThemeTypeKey", 2003);
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(themeMode == 2001 ? 1 : themeMode == 2002 ? 2 : -1);
        super.onCreate(savedInstanceState);
        instance = this;
        mainActivityInstance = this;
        loginInfo = this;
        announcePrefs = getSharedPreferences("announcement", MODE_PRIVATE);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.tabs);
        mainViewPager = findViewById(R.id.viewpager);
        favoriteIcon = findViewById(R.id.favorite_icon);
        emptyLayout = findViewById(R.id.no_network_layout);
        noMenuDataLayout = findViewById(R.id.no_menu_data_layout);
        initShell();
        initMember();
        notificationViewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.galmebex.econdailyplus.notification.NotificationViewModel.class);
        initNotifications();
        loadMenuData(false);
        // The course list: SchoolProductCallback adds its tab for a member who owns a course.
        new app.encoding.SchoolDataLoader().loadSchoolData(isLoggedIn() ? MemberSession.getCookies(this) : "", new SchoolProductCallback(this));
        // The open-limit rules (limited-time free reading) that the article pages wait for.
        dataViewModel = openLimitViewModel = new androidx.lifecycle.ViewModelProvider(this).get(OpenLimitViewModel.class);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(dataViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, next) -> new app.api2.OpenLimitLoader(dataViewModel).load(scope, next));
        // The promotion FAB: its feed, shown by PromotionObserver, opened by PromotionClickListener.
        fabViewModel = adManager = promotionState = new androidx.lifecycle.ViewModelProvider(this).get(app.api2.FabViewModel.class);
        fabViewModel.itemsData.observe(this, new PromotionObserver(this));
        promotionView.setOnClickListener(new PromotionClickListener(this));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fabViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, next) -> new app.api2.FabPromotionLoader(fabViewModel).load(scope, next));
        // The app config and the announcement (MainActivityListener's onResult, task 22 and other).
        new StartRequestCallback(22).onResult(new app.encoding.CallbackRelay(new MainActivityRef(this)));
        new StartRequestCallback(0).onResult(new app.encoding.CallbackRelay(new MainActivityRef(this)));
        // The quick messages of the home list's ticker (PickerDataLoader; kept in QuickMessagePref).
        config.PointConfig pickerRequest = new config.PointConfig(new PickerDataLoader(this), 0, null);
        pickerRequest.callHolder = new app.encoding.ApiCallHolderF();
        ((PickerDataLoader) pickerRequest.target).onResult(pickerRequest);
        // The ad settings (AdSettingsRequest, answered in AdConfigCallback): which list ad slots show.
        app.encoding.AdSettingsRequest adSettings = new app.encoding.AdSettingsRequest(this, "");
        adSettings.onResult(new app.encoding.CallbackRelay(adSettings));
        // The tag-news sync: the categories' news into news/db, every 5 minutes (NewsSyncManager).
        if (nmHelper != null && nmHelper.timer != null) {
            nmHelper.timer.cancel();
        }
        nmHelper = new app.news.feed.NewsSyncManager(this, new MainActivityRef(this));
        nmHelper.scheduleSync();
        new countdown.CountdownRequest().fetchCountdown(MemberSession.getLoginToken(this), new CountdownBannerListener(this));
        // The track hint: new articles of a followed tag (TrackHintObserver); a tap opens the "mine" tab "追蹤".
        trackHintViewModel = new androidx.lifecycle.ViewModelProvider(this).get(app.api2.TrackHintViewModel.class);
        trackHintViewModel.trackHintState.observe(this, new TrackHintObserver(this));
        trackHintViewModel.showTrackHint(this);
        trackHintLayout.setOnClickListener(new ShellClickHandler(this, 19));
        initFirebase();
        // The install referrer (ReferrerStateListener); the subscribe prompt waits for its answer.
        referrerClient = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new ReferrerStateListener(this));
        preparePlayer();
    }

    /**
     * Asks for the menu; MenuDataCallback stores it and rebuilds the tabs when it changed, or
     * always when rebuild is set.
     */
    public void loadMenuData(boolean rebuild) {
        String urlDomain = ApiHelper.getUrlDomain(MENU_URL);
        String urlPath = ApiHelper.getUrlPath(MENU_URL);
        ((Call) new ApiHelper.Load().initRetrofit(urlDomain).getMenuDataCall(urlPath))
                .enqueue(new MenuDataCallback(new MenuLoader(this, rebuild)));
    }

    /** Orders the menu by weight, larger first. */
    public static void sortMenuList(List list) {
        Collections.sort(list, new MenuWeightComparator());
    }

    /** Rebuilds the tabs of the shown group from the menu. */
    public void resetMenuButtons(List list) {
        categoryItems = new ArrayList<MenuDataResult>(list);
        setupMenuTabs(categoryItems, mainViewPager, selectedTabIndex);
    }

    /** The favorite button shows once the menu has entries. */
    public void updateFavoriteButton(List list) {
        favoriteIcon.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One tab per menu entry, in the given pager, for tab group tabIndex. */
    public void setupMenuTabs(ArrayList list, ViewPager viewPager, int tabIndex) {
        selectedTabIndex = tabIndex;
        // The order the sort screen saved for the group (SortActivity's keys) orders its tabs, entries it didn't hold after
        // them; the news menu is copied (categories keeps the server's order, the sort screen's reset). categoryItems: the tabs shown.
        ArrayList shown = tabIndex == 102 || tabIndex == 104 ? list : new ArrayList(list);
        String saved = getSharedPreferences(getString(R.string.sp_sort_data), Context.MODE_PRIVATE).getString(tabIndex == 100 ? "menuDatasFromNormol"
                : tabIndex == 101 ? "menuDatasFromVip" : tabIndex == 102 ? "menuDatasFromBouns" : "menuDatasFromMine", "");
        List<String> order = new ArrayList<>();
        for (MenuDataResult entry : MenuDataResult.getMenuDataListFromJson(saved)) {
            order.add(entry.getName());
        }
        shown.sort(java.util.Comparator.comparingInt(entry -> {
            int index = order.indexOf(((MenuDataResult) entry).getName());
            return index < 0 ? order.size() : index;
        }));
        list = articleList = categoryItems = shown;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.removeAllTabs();
        channelTabs.clear();
        for (Object item : list) {
            tabLayout.addTab(tabLayout.newTab().setText(((MenuDataResult) item).getName()));
            MenuDataResult entry = (MenuDataResult) item;
            HashMap<String, Object> tab = new HashMap<>();
            tab.put("code", entry.getCode());
            tab.put("name", entry.getName());
            tab.put("apiUrl", entry.getFileName());
            tab.put("type", String.valueOf(entry.getType()));
            tab.put("weight", String.valueOf(entry.getWeight()));
            channelTabs.add(tab);
            // Group 102's course tab (SchoolProductCallback's code "3") is the course list.
            if (tabIndex == 102 && "3".equals(((MenuDataResult) item).getCode())) {
                iab.SchoolFragment school = new iab.SchoolFragment();
                school.dataSource = new source.DataSource(this);
                TabPagerAdapter.addFragment(school, ((MenuDataResult) item).getName());
                continue;
            }
            androidx.fragment.app.Fragment page = tabIndex == 104 ? minePage(((MenuDataResult) item).getName())
                    : tabIndex == 102 && "早安經濟日報".equals(((MenuDataResult) item).getName())
                    ? new selbelor.SelbeLorFragment() : null;
            if (page == null) {
                MainNewsRecyclerFragment fragment = new MainNewsRecyclerFragment();
                fragment.applyMenuData((MenuDataResult) item, tabIndex);
                page = fragment;
            }
            TabPagerAdapter.addFragment(page, ((MenuDataResult) item).getName());
        }
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        isTabsReady = true;
    }

    // Main shell: drawer, toolbar, settings and about pages, back key, banners and
    // first-run tips.

    /** The drawer's extra rows: the apps and pages the server lists (MoreAppDataResult). */
    public static final String MORE_APP_URL = "https://api.example/api/v2/datafeed/app/moreapp.json";
    public static Context appContext;
    public NavigationView navigationView;
    public ListView drawerList;
    /** The drawer's fixed rows, the list's header views in their order. */
    public ArrayList<View> items = new ArrayList<>();
    /** The server's rows, each a map of MoreAppDataResult's keys. */
    public ArrayList<Map> menuItems = new ArrayList<>();
    public DrawerItemAdapter drawerAdapter;
    public static TextView drawerMemberButton;
    /** "drawer" once the drawer was opened, so the member button's click is tracked as from it. */
    public static String entryPoint = "";
    /** Raised when a drawer row is tapped: the next search builds its pager afresh. */
    public static boolean isFirstTime = true;
    public ImageView closeIcon;
    public static View closeButton;
    public View searchLayout;
    public EditText searchEditText;
    public View searchCancelButton;
    public View subscribeButtonText;
    public View contentFrame;
    public static AppBarLayout appBarLayout;
    public static View searchContainer;
    public static boolean searchActive;
    public FloatingActionMenu fabMenu;
    public BottomNavigationView bottomNav;
    /** The list a "see more" asked for, read when the VIP tab opens. */
    public String currentTag;
    public ViewGroup adContainer;
    public View promotionView;
    public ImageView promotionImage;
    public static boolean promotionShown;
    public View trackHintLayout;
    /** The track hint as its slider and first layout see it (the same view), and its height once measured. */
    public View contentLayout;
    public int scrollOffset;
    public static app.audio.player.FloatingViewSlider trackManager;
    public app.api2.TrackHintViewModel trackHintViewModel;
    /** Raised by the track hint's tap while it switches to the "mine" tabs. */
    public Boolean switchingTab;
    public static ImageView noMenuDataImage;
    /** The tab group that the tabs show (selectedTabIndex when they were built). */
    public static int tabType = 100;
    public int backPressCount;
    /** The countdown banner's ad id and its preferences. */
    public Integer adId2;
    public SharedPreferences prefs;
    /** Forces the announcement open even when the user closed it. */
    public static boolean openAnnounce;
    /** App preferences ("app_sharedpreferences") and first-start flags ("isFirstIn"). */
    public static SharedPreferences appSharedPrefs;
    public static SharedPreferences firstInPrefs;
    /** First-run tips still to show; each is cleared for good when the user closes it. */
    public static Boolean isFirstShowPushHistoryMineTip = true;
    public static Boolean isFirstShowMyEdnMineTip = true;
    public static Boolean isFirstShowPushHistoryTip = true;
    public static Boolean isFirstShowMyEdnTip = true;
    /** The "Mine" tip still waits to be shown after the morning tip. */
    public static boolean adsEnabled;
    /** The tips' mask and close button, and the tips themselves; the second names are the same views. */
    public View tipMaskLayout, bannerOverlay, tipCloseButton, bannerCloseButton;
    public View pushHistoryTip, listButton, myEdnTip, adLayout;
    public View iconLeft, iconRight, iconTopRight, historyPushTip, backIcon;
    /** Font size level 0 to 5 and the sample's base sizes in dp with the level's offset. */
    public static int pageIndex = 1;
    public static float h1Dp;
    public static float h2Dp;
    public static int seekBarOffset;

    /** The app config's values (service.example/app/config.json) that the start keeps. */
    public static boolean configFlag;
    public static String photoJson;
    public static String channelIndexName;
    /** The config's metering rules, for the article quota checks. */
    public ArrayList meterRules = new ArrayList();

    public void setMeterRules(ArrayList rules) {
        meterRules = rules;
        // The article meter counts the list's article openings against these rules.
        app.meter.MeterRuleChecker checker = new app.meter.MeterRuleChecker();
        checker.host = new MainActivityRef(this);
        checker.meterRules = rules;
        app.meter.MeterRuleManager.instance = new app.meter.MeterRuleManager();
        app.meter.MeterRuleManager.instance.checker = checker;
    }

    /** Remote Config, and the texts of the walls, the share quota and the course menu that it gives. */
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig adManager2;
    public static String wallLoginText, wallVipText, wallBrowserLoginText, vipMenuName, shareArticlesText, shareTimesText;

    /** Fetches Remote Config's values and asks for the Firebase app-instance id (StartTaskListener). */
    public void initFirebase() {
        adManager2 = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        adManager2.fetchAndActivate().addOnCompleteListener(this, new StartTaskListener(this, 16));
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).getAppInstanceId()
                .addOnCompleteListener(this, new StartTaskListener(this, 0));
    }

    /** Logs an event of the main screen (home_event) on the given page, with the parameters set. */
    public void trackAnalyticsEvent(String eventName, String pageUrl, analytics2.SpecialEventParameters params) {
        Bundle bundle = new Bundle();
        bundle.putString("event_category", "home_event");
        bundle.putString("custom_page_url", pageUrl);
        if (params != null) {
            bundle.putString("story_list", params.story_list);
            bundle.putString("term", params.term);
            bundle.putString("search_term", params.search_term);
            bundle.putString("action", params.action);
            bundle.putString("position", params.position);
            bundle.putString("origin", params.origin);
        }
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
    }

    /** Raised when the settings page changes the theme, so the recreated screen applies it afresh. */
    public static boolean forceThemeReset;
    /** The index of the tab page shown. */
    public static int currentFragmentId;

    /** The tag-news sync that the start schedules. */
    public static app.news.feed.NewsSyncManager nmHelper;

    /** Set while a startup ad waits to show; the announcement's close then leaves the update step to it. */
    public static boolean isAdPending;

    /**
     * After the ad settings: the startup interstitial (isInterstitialReady). The ad stand-in serves
     * no interstitial, so none waits to show (isAdPending stays false).
     */
    public void showStartupAds() {
    }

    /** After ad settings asked for with the "pushCheck" tag; nothing in this build asks so. */
    public void handlePushCheck() {
    }

    /**
     * The start goes on once the announcement is done with (none to show, closed before, or
     * closed now): the member's rights are checked again (MemberCheckListener, through
     * MultiCallback's dismissal).
     */
    public void resumeFlow() {
        new MultiCallback(new MemberCheckListener(this)).dismissDialog();
    }

    /** The announcement was closed: the start goes on from the main screen. */
    public static void showUpdateDialog(android.app.Activity activity, MainActivity mainActivity, retry.RetryPolicy policy) {
        mainActivity.resumeFlow();
    }

    /** Looks up the shell's views and fills the drawer. */
    public void initShell() {
        appContext = getApplicationContext();
        appSharedPrefs = getSharedPreferences("app_sharedpreferences", MODE_PRIVATE);
        firstInPrefs = getSharedPreferences("isFirstIn", MODE_PRIVATE);
        isFirstShowPushHistoryMineTip = appSharedPrefs.getBoolean("isFirstShowPushHistoryMineTip", true);
        isFirstShowMyEdnMineTip = appSharedPrefs.getBoolean("isFirstShowMyEdnMineTip", true);
        isFirstShowPushHistoryTip = appSharedPrefs.getBoolean("isFirstShowPushHistoryTip", true);
        isFirstShowMyEdnTip = appSharedPrefs.getBoolean("isFirstShowMyEdnTip", true);
        adsEnabled = appSharedPrefs.getBoolean("isFirstShowMineTip", true);
        pageIndex = appSharedPrefs.getInt("setting_seekBar_progress", 1);
        seekBarOffset = pageIndex * 2 - 2;
        h1Dp = getResources().getDimension(R.dimen.H1) / getResources().getDisplayMetrics().density;
        h2Dp = getResources().getDimension(R.dimen.H2) / getResources().getDisplayMetrics().density;

        navigationView = findViewById(R.id.navigation_view);
        drawerList = findViewById(R.id.drawer_list);
        drawerMemberButton = findViewById(R.id.drawer_member_btn);
        closeIcon2 = closeIcon = findViewById(R.id.main_menu_icon);
        closeButton = findViewById(R.id.main_close_btn);
        searchLayout = findViewById(R.id.search_layout);
        searchEditText = findViewById(R.id.search_edit);
        searchCancelButton = findViewById(R.id.search_cancel);
        subscribeButtonText = findViewById(R.id.main_subscribe_btn);
        contentFrame = findViewById(R.id.main_content_frame);
        appBarLayout = findViewById(R.id.main_top);
        searchContainer = findViewById(R.id.flSearchPage);
        fabMenu = findViewById(R.id.floating_btn_menu);
        bottomNav = findViewById(R.id.main_bottom_bar);
        bottomNav.setOnItemSelectedListener(new PaperMenuItemListener(this));
        // The floating promotion is the screen's ad: its close button hides it (ShellClickHandler 17).
        adContainer = findViewById(R.id.main_promotion_layout);
        findViewById(R.id.main_promotion_close).setOnClickListener(new ShellClickHandler(this, 17));
        promotionView = findViewById(R.id.main_promotion_layout);
        promotionImage = findViewById(R.id.main_promotion_img);
        contentLayout = trackHintLayout = findViewById(R.id.track_hint_layout);
        trackManager = new app.audio.player.FloatingViewSlider(this, trackHintLayout);
        artCountFrame = findViewById(R.id.art_count_frame);
        noMenuDataImage = findViewById(R.id.no_menu_data_img);
        tipMaskLayout = bannerOverlay = findViewById(R.id.tip_mask);
        tipCloseButton = bannerCloseButton = findViewById(R.id.tip_close);
        pushHistoryTip = listButton = findViewById(R.id.tip_push_history_mine);
        myEdnTip = adLayout = findViewById(R.id.tip_my_edn_mine);
        iconLeft = findViewById(R.id.tip_left);
        iconRight = findViewById(R.id.tip_right);
        iconTopRight = findViewById(R.id.tip_top_right);
        historyPushTip = findViewById(R.id.tip_push_history);
        backIcon = findViewById(R.id.tip_my_edn);
        showLeftBanner();

        // The fixed rows are the list's headers, in the order of the layout.
        LinearLayout rows = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drawer_rows, null);
        while (rows.getChildCount() > 0) {
            View row = rows.getChildAt(0);
            rows.removeViewAt(0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, row.getLayoutParams().height));
            items.add(row);
            drawerList.addHeaderView(row);
        }
        drawerAdapter = new DrawerItemAdapter();
        drawerAdapter.activity = this;
        drawerAdapter.inflater = LayoutInflater.from(this);
        drawerAdapter.items = menuItems;
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        findViewById(R.id.main_search_icon).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.main_sort_icon).setOnClickListener(new MainMenuClickListener(this, 1));
        closeIcon.setOnClickListener(new ShellClickHandler(this, 4));
        emptyLayout.setOnClickListener(new ShellClickHandler(this, 20));
        noMenuDataLayout.setOnClickListener(new ShellClickHandler(this, 21));
        findViewById(R.id.drawer_setting_btn).setOnClickListener(new SettingPageClickListener(this));
        findViewById(R.id.main_logo).setOnClickListener(new ShellClickHandler(this, 6));
        findViewById(R.id.main_ccbot_icon).setOnClickListener(new ChatbotClickListener(this));
        getOnBackPressedDispatcher().addCallback(this, new MainBackPressCallback(this));
        // A tapped tab shows its page (MenuTabListener), a swiped page selects its tab (TabPageChangeListener).
        tabLayout.addOnTabSelectedListener(new MenuTabListener(this));
        mainViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // The home page's tracking parameters, as the bottom bar's news button sets them (DispatchHolder).
        defaultShareText = analytics2.AppAnalytics.getScreenName(analytics2.SearchContentEvent.INSTANCE);
        putTrackingParams("home_event", analytics2.AppAnalytics.buildTrackingPath(analytics2.EventSource.app_index, analytics2.ListeningIndex.INSTANCE),
                "app_index", analytics2.AppAnalytics.getSubTypeLabel(analytics2.ListeningIndex.INSTANCE), null, null, defaultShareText);
        loadMoreApps();
    }

    /** Asks for the drawer's server rows and shows them under the fixed rows. */
    public void loadMoreApps() {
        new ApiHelper.Load().initRetrofit(ApiHelper.getUrlDomain(MORE_APP_URL))
                .getMoreAppDataCall(ApiHelper.getUrlPath(MORE_APP_URL))
                .enqueue(new Callback<MoreAppDataResult>() {
                    @Override
                    public void onResponse(Call<MoreAppDataResult> call, Response<MoreAppDataResult> response) {
                        MoreAppDataResult result = response.body();
                        if (result == null || result.getApp() == null) {
                            return;
                        }
                        menuItems.clear();
                        for (MoreAppDataResult.AppBean app : result.getApp()) {
                            Map<String, String> row = new HashMap<>();
                            row.put("name", app.getName());
                            row.put("largeicon", app.getLargeicon());
                            row.put("type", app.getType());
                            row.put("weburl", app.getWeburl());
                            row.put("androidappid", app.getAndroidappid());
                            row.put("androidurl", app.getAndroidurl());
                            menuItems.add(row);
                        }
                        drawerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<MoreAppDataResult> call, Throwable t) {
                        t.toString();
                    }
                });
    }

    /** Locks the drawer closed while a sub-page covers the screen, and unlocks it again. */
    public void setDrawerLocked(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** Shows the promotion again when a page that covered it closes, unless it was closed or is empty (promotionState), or hides it. */
    public void setAdVisible(boolean visible) {
        adContainer.setVisibility(visible && promotionState.visible ? View.VISIBLE : View.GONE);
    }

    /** Back to the news tabs, on the first one. */
    public void initMainTabs() {
        selectedTabIndex = 100;
        applyBottomBarTheme(100);
        applyTabSelection(100);
        resetMenuButtons(categories);
        mainViewPager.setCurrentItem(0);
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideKeyboard(android.app.Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the countdown banner was already shown today, so it is not shown again. */
    public static boolean isCountdownActive(MainActivity activity) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        boolean shown = today.equals(activity.prefs.getString("showDate", ""));
        activity.prefs.edit().putString("showDate", today).apply();
        return shown;
    }

    /** While the back key closes the page on top, its container (MainBackPressCallback): the pages beneath stay. */
    public int topPage;

    /** Closes the page in the container, if it shows one: hides it and removes its fragment. */
    public boolean closePage(int containerId) {
        View container = findViewById(containerId);
        if (container == null || container.getVisibility() != View.VISIBLE || topPage != 0 && topPage != containerId) {
            return false;
        }
        container.setVisibility(View.GONE);
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return true;
    }

    // The back key's pages, in the order BackPressCallback tries them.
    public boolean closeWebViewPage() {
        return closePage(R.id.flCCBotPage);
    }

    public boolean closeSearchPage() {
        return closePage(R.id.flSearchPage);
    }

    public boolean closeArticlePage(boolean animate) {
        return closePage(R.id.searchToContentPage);
    }

    public boolean closeSolnoTecPage() {
        return closePage(R.id.flSolnoTecContentPage);
    }

    // The question page (flIabQuestionPage) over the purchase page (flIabPage): SolnoTecPageListener closes them.
    public boolean isNavigating;

    public void popIabQuestionFragment() {
        closePage(R.id.flIabQuestionPage);
    }

    public void popBackFragment() {
        closePage(R.id.flIabPage);
    }

    public boolean closeContentPage(boolean animate) {
        return closePage(R.id.flContentPage) || closePage(R.id.contentTrackingFragment);
    }

    public boolean closeAudioPage() {
        return closePage(R.id.flQuickMessageContentPage);
    }

    public boolean closeAudioPlayer() {
        return false;
    }

    public boolean closeCollectPage() {
        if (favoriteFragment != null && fragmentManager.findFragmentById(R.id.flFavoriteContentPage) == favoriteFragment
                && findViewById(R.id.flFavoriteContentPage).getVisibility() == View.VISIBLE && (topPage == 0 || topPage == R.id.flFavoriteContentPage)) {
            favoriteFragment.favoriteBackBtn();
            fabMenu.setVisibility(View.VISIBLE);
        }
        return closePage(R.id.flFavoriteContentPage);
    }

    public boolean closeTrackPage() {
        if (closePage(R.id.flVelneZoFragmentAndContentPage) || closePage(R.id.flDeleteTagPage)) {
            setDrawerLocked(false);
            return true;
        }
        return false;
    }

    public boolean closeSettingPage() {
        return closePage(R.id.flSettingFragmentPage);
    }

    public boolean closeAccountPage(boolean animate) {
        return closePage(R.id.flProfilePage);
    }

    public boolean closeEventPage() {
        return closePage(R.id.flPushHistoryContentPage);
    }

    public boolean closeVipPage() {
        return closePage(R.id.flIabQuestionPage) || closePage(R.id.flIabPage);
    }

    public boolean closeReadPage() {
        return closePage(R.id.flPaperPage);
    }

    // The e-paper: the morning-panel flag its page gets, and the status bar colour it sets.
    public boolean isPanelHidden;

    /** The status bar in colorRes (the e-paper's first-visit tutorial dims it). */
    public static void applyStatusBarColor(Context context, android.app.Activity activity, int colorRes, boolean dim, boolean restore) {
        activity.getWindow().setStatusBarColor(context.getColor(colorRes));
    }

    public boolean closeSelbeLorPage() {
        return closePage(R.id.flVelneZoFragment);
    }

    public boolean closeSpecialPage() {
        return closePage(R.id.flVipShareRecordContentPage) || closePage(R.id.flVipShareRecordFragmentPage);
    }

    public boolean closeTopicPage() {
        return closePage(R.id.flAboutFragmentPage);
    }

    /** Closes the drawer when it is open. */
    public boolean closeMenuPage(boolean animate) {
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView, animate);
            return true;
        }
        return false;
    }

    // Member login: the logged-in member and logout.
    /** The member the drawer shows, and the one the last login or load returned. */
    public static WebMemberData memberData;
    public static WebMemberData currentMember;

    /**
     * Logs the member out: clears the stored account, cookies, database row and Facebook session
     * (MemberHelper.Logout), the um2 cookie and the paid-service flag.
     */
    public void logoutUser(boolean reLogin) {
        MemberHelper.Logout(this);
        MemberSession.saveUm2(this, null);
        MemberSession.setServiceInactive(this);
        // The member's rights end with the login: the subscription and the paper right.
        setSubscriptionAuthority(false);
        isVipMember = false;
        memberData = null;
        currentMember = null;
        drawerMemberButton.setText(R.string.login);
        if (avatarContainer != null) {
            avatarContainer.setVisibility(View.GONE);
            drawerMemberType.setVisibility(View.GONE);
        }
        // The analytics identity and the members' push topic follow (LoginStateListener).
        new LoginStateListener(this).onLoginStateChanged();
    }

    /** The member centre (MemberSettingFragment) of the logged-in member, over the main screen. */
    public void openMemberCenter(android.app.Activity activity, WebMemberData member, String deviceId) {
        app.listeners.MemberSettingFragment.Companion.setMemberData(member);
        openPage(R.id.flProfilePage, new app.listeners.MemberSettingFragment());
    }

    /** The member centre's back icon (MemberClickListener 0) closes it. */
    public void onAvatarClick() {
        closeAccountPage(true);
    }

    /** The member page's logout entry (MemberClickListener 1): asks first; LogoutDialogClickListener 2 logs out, 0 cancels. */
    public void onEmailClick(String from) {
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.logout)
                .setPositiveButton(R.string.logout, new LogoutDialogClickListener(this, 2))
                .setNegativeButton(R.string.cancel, new LogoutDialogClickListener(this, 0)).show();
    }

    /** Analytics count the member's events under the member's account. */
    public void updateAnalyticsUserId() {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this)
                .setUserId(getSharedPreferences("udnAccountData", MODE_PRIVATE).getString("currentWebAccount", null));
    }

    /** The drawer's member header: its bar, the avatar and the login-type label. */
    public LinearLayout bottomBar;
    public View avatarContainer;
    public ImageView avatarImage;
    public static TextView drawerMemberType;
    /** The Volley queue of the avatar's fallback loads. */
    public com.android.volley.RequestQueue requestQueue;

    /** Wires the drawer's member button and shows the member stored by the last login. */
    public void initMember() {
        bottomBar = findViewById(R.id.drawer_member_bar);
        avatarContainer = findViewById(R.id.drawer_avatar_layout);
        avatarImage = findViewById(R.id.drawer_avatar_img);
        drawerMemberType = findViewById(R.id.drawer_member_type);
        drawerMemberButton.setOnClickListener(new DrawerMemberClickListener(this));
        loadActiveMember();
        // A stored member's session is checked with the member server (MemberDataListener).
        if (getSharedPreferences("udnAccountData", MODE_PRIVATE).getString("currentWebAccount", null) != null) {
            new GetWebMemberDataTask(this, new MemberDataListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Reads the stored member; MemberLoginListener shows it in the drawer. */
    public void loadActiveMember() {
        new GetWebMemberDataTask(this, new MemberLoginListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Logged in when the drawer's member button no longer offers the login. */
    public static boolean isLoggedIn() {
        return drawerMemberButton != null
                && !drawerMemberButton.getText().toString().equals(drawerMemberButton.getResources().getString(R.string.login));
    }

    /** Opens the login list (udn, Facebook, Google; LINE hidden); its result comes back as 1551. */
    public void handleLoginClick(String from) {
        launchMemberLogin("", from);
    }

    /** As handleLoginClick, with the login page's query (site, event, redirect). */
    public void launchMemberLogin(String query, String from) {
        Intent intent = new Intent();
        intent.setClass(this, MemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isTableOverType", 1012);
        bundle.putInt("appIconRid", com.galmebex.tools.snslogin.R.drawable.logo_economic);
        bundle.putString("siteName", "app_money_edn");
        bundle.putBoolean("isOfficial", true);
        bundle.putBoolean("isNativeGoogleEnable", true);
        bundle.putString("memberLoginUrlValue", query);
        bundle.putBoolean("alertDebugTest", false);
        bundle.putBoolean("isNativeLineEnable", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1551);
        overridePendingTransition(R.anim.translate_t2, R.anim.nomove);
    }

    /**
     * A login that returns status 200 becomes the current member (um2, paid flag); after any
     * login (a social binding returns 004) the drawer shows the member the login list stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK && data != null) {
            // The sort page saved the news tabs' order (sp_sort_data): the tabs take it and show the tapped one.
            String sorted = getSharedPreferences(getString(R.string.sp_sort_data), Context.MODE_PRIVATE).getString("menuDatasFromNormol", "");
            if (data.getIntExtra("type", 0) == 100 && !sorted.equals("")) {
                resetMenuButtons(MenuDataResult.getMenuDataListFromJson(sorted));
            }
            mainViewPager.setCurrentItem(data.getIntExtra("clickPos", 0));
            return;
        }
        if (requestCode != 1551 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The login list closed: the member's rights are checked again, as after the start's announcement.
        new MultiCallback(new MemberCheckListener(this)).dismissDialog();
        if ("200".equals(data.getStringExtra("memberDataStatus"))) {
            WebMemberData member = WebMemberData.getWebMemberDataFromJson(data.getStringExtra("memberDataJson"));
            if (member != null) {
                currentMember = member;
                MemberSession.saveUm2(this, member.getUm2());
                if ("Y".equals(member.getActiveService())) {
                    MemberSession.setServiceActive(this);
                } else {
                    MemberSession.setServiceInactive(this);
                }
                // The steps after a login (ActivityTask 5), which load the member again.
                runOnUiThread(new PostLoginTask(this));
                return;
            }
        }
        loadActiveMember();
    }
    // Article reader and in-app browser
    /** Answers whether the system forces night mode (for theme mode 2003). */
    public static final ThemeHelper themeHelper = new ThemeHelper();
    /** True when the paid member is a VIP subscriber (a member with the active service). */
    public static Boolean isVip = false;
    /** The member promotion texts of the pay and member walls: JSON {title, subtitle, desc, button_text}. */
    public static String promoMode = "", promoJson = "", memberPromoJson = "";
    /** The article page's wall texts: JSON {title, subtitle, desc_html, button_text}. */
    public static String memberWallConfig = "", payWallConfig = "";
    /** Raised once the pay wall has been shown in this session. */
    public static boolean isPaywallShown;
    /** The special-marketing banner of the reader: switch, pages, image, link and name. */
    public static String specialMarketingSwitch = "", specialMarketingImage = "", specialMarketingLink = "",
            specialMarketingName = "";
    public static List<String> specialMarketingPages = new ArrayList<>();


    // Home feed and channels: the members the channel lists read.
    /** The tab group that the pages were built for (selectedTabIndex when the tabs were made). */
    public static int pageMode = 100;
    /** Each tab's menu entry as a map (code, name, apiUrl, type, weight), in tab order; setupMenuTabs fills it. */
    public static List<Map> channelTabs = new ArrayList<>();
    /** The channel settings of the tabs (the same maps). */
    public static List<Map> channelSettingList = channelTabs;
    /** The screen name of the page in view, the custom page of the last event and the event parameters. */
    public static String defaultShareText = "";
    public static String customPage = "";
    public static HashMap<String, Object> analyticsParams = new HashMap<>();
    public static HashMap<String, Object> trackingParams = new HashMap<>();
    /** Whether the current article's view was already tracked. */
    public static boolean skipTracking;
    /** The tab names the list events name. */
    public static String currentTabName = "", defaultTabName = "", homeTabName = "", rootTabName = "", subTabName = "";
    /** The advertising id sent with list ad requests. */
    public static String userAdId = "", adId = "";
    /** Text sizes in dp before the font-size offset (seekBarOffset). */
    public static float largeTitleTextSize = 20f, itemTitleTextSize = 18f, headlineTitleTextSize = 18f,
            quickMessageTextSize = 16f, carousel28Dp = 28f, newHot18Dp = 18f, vip18Dp = 18f, tag16Dp = 16f, h1mDp = 20f;
    /** The list's ad slots; the app config switches them on. */
    public static boolean showFirstSlot, showSecondSlot, showThirdSlot, adsHidden, adHolderCreated;
    /** The ad settings' other switches: the startup interstitial and the tablet banners. */
    public static boolean isInterstitialReady, slotOneLeaderboardShown, slotOneLeaderboardReady, slotTwoLeaderboardShown,
            slotTwoLeaderboardReady, slotThreeLeaderboardShown, slotThreeLeaderboardReady, slotTwoRectangleReady,
            slotThreeRectangleReady, slotFiveReady;
    public static boolean topAdEnabled, topAdActive, bannerAdEnabled, bannerAdActive, middleAdEnabled, middleAdActive,
            lowerAdEnabled, lowerAdActive, extraAdEnabled, extraAdActive, partnerAdEnabled, partnerAdActive,
            sponsorAdEnabled, sponsorAdActive, tasteAdEnabled, tasteAdActive, memberAdEnabled, memberAdActive;
    /** One-shot requests to select the VIP page's first or second tab. */
    public static boolean selectFirstVipTab, selectSecondVipTab;
    /** The home list fades in once per process. */
    public static boolean hasShownFadeIn;
    /** Set once the home modules have been laid out. */
    public static boolean initialized;
    /** The member's type (Integer) as the member server reports it; null when logged out. */
    public static Object memberType;
    /** Article ids opened in this process, by category, to grey read titles. */
    public static final HashMap<String, Boolean> readArticles = new HashMap<>();
    /** Article keys the member may read (bought one by one). */
    public static final HashMap<String, String> permissionKeys = new HashMap<>();

    public static int getUserType() {
        return memberType instanceof Integer ? (Integer) memberType : 0;
    }

    public static void setCurrentArticle(String categoryId, String articleId) {
        readArticles.put(categoryId + "/" + articleId, true);
    }

    public static void addPermissionKey(String categoryId, String articleId) {
        permissionKeys.put(articleId, categoryId);
    }

    /** A read article's title is grey, an unread one the theme's title colour. */
    public static int getTitleColor(android.content.res.Resources resources, String categoryId, String articleId) {
        return resources.getColor(readArticles.containsKey(categoryId + "/" + articleId) ? R.color.Gray3 : R.color.BlackToBlack);
    }

    public static int getCategoryColor(android.content.res.Resources resources, String categoryId, String articleId) {
        return getTitleColor(resources, categoryId, articleId);
    }

    // Search, tag tracking and notifications.
    /** The context that the member's cookie is read from (MemberSession.getLoginToken). */
    public static Context loginInfo;
    /** Raised by a tap on a search result. */
    public static boolean isSearchItemClicked;
    /** Raised when a page opened the member entry from the drawer's button. */
    public static boolean memberDrawerRequested;
    /** Raised while an article is open: the search button then searches its tab's name. */
    public boolean isContentOpen;
    public String currentTabName2 = "";
    public app.api2.OpenLimitViewModel openLimitViewModel;
    public velnezo.VelneZoViewModel tagViewModel;
    public com.galmebex.econdailyplus.notification.NotificationViewModel notificationViewModel;
    /** The notification titles' default size in sp, before the font size offset. */
    public static float H2_DEFAULT_SP = 17f;
    /** Raised once the tag page was shown this session (its tag taps are then reported), and while a tag sync waits. */
    public static boolean isBusy3, isTagSyncPending;
    /** Raised when the member has a seed id; while isFirstInForTagHint, the tag page's hint is still due. */
    public static boolean hasSeedId;
    public static Boolean isFirstInForTagHint = Boolean.TRUE;
    /** Where the member's login was asked from: drawer, tag ("tag": the tag page's login button), favorite, iab, inapp. */
    public static String entrySource = "";
    /** The tag page that the last tag sync made (TagSyncCallback3). */
    public androidx.fragment.app.Fragment velneZoFragment;

    /** Shows the channel tab at index tab (the tag page's tab). */
    public void showTab(int tab) {
        mainViewPager.setCurrentItem(tab);
    }

    /**
     * The member's notifications: the list, asked for now and every five minutes, whose unread state
     * the bottom bar's "mine" button and the "通知" tab show (NotificationListObserver).
     */
    /** The notification poll ends with the screen that started it. */
    @Override
    protected void onDestroy() {
        notificationViewModel.stopTimer();
        super.onDestroy();
    }

    public void initNotifications() {
        notificationViewModel.getNotifyListData(this);
        notificationViewModel.getNotifyLiveData().observe(this, new NotificationListObserver(this));
        notificationViewModel.startTimer();
    }

    /** The unread dot of the bottom bar's "mine" button: a notification or a tracked tag not yet seen. */
    public void updateBadge() {
        bottomNav.getOrCreateBadge(R.id.main_bottom_bar_mine_btn).setVisible(!notificationViewModel.getTabRead(this));
    }

    /** The bottom bar's "mine" button: the member's own pages as the tabs of group 104 (menuResults). */
    public static void handleMenuClick(MainActivity activity) {
        if (menuResults.isEmpty()) {
            for (String name : new String[]{"\u901a\u77e5", "\u6b77\u53f2\u63a8\u64ad", "\u8ffd\u8e64", "\u5206\u4eab"}) {
                MenuDataResult entry = new MenuDataResult();
                entry.setName(name);
                entry.setCode("");
                entry.setFileName("");
                menuResults.add(entry);
            }
        }
        tabType = 104;
        activity.setupMenuTabs(menuResults, mainViewPager, 104);
    }

    // The bottom bar's group buttons (PaperMenuItemListener, as DispatchHolder's bottom-bar kind calls them).
    /** The toolbar's menu icon, shown again when a group's tabs come back. */
    public View closeIcon2;

    /** Asks for the news menu again (MenuDataCallback keeps it in cachedCategories). */
    public void loadCategories() {
        loadMenuData(false);
    }

    /** Marks the bottom bar's button of tab group 100, 101 or 102 as the selected one. */
    public void applyBottomBarTheme(int group) {
        bottomNav.getMenu().findItem(group == 100 ? R.id.main_bottom_bar_normal_btn
                : group == 101 ? R.id.main_bottom_bar_vip_btn : R.id.main_bottom_bar_bonus_btn).setChecked(true);
    }

    /** The tab group that the tabs show from now on. */
    public void applyTabSelection(int group) {
        tabType = group;
    }

    /** The floating button menu shows on the home channels only. */
    public void setLoadingVisibility(boolean visible) {
        fabMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Rebuilds the tabs of the selected group from its menu. */
    public void refreshTabContent() {
        setupMenuTabs(getMenuData(selectedTabIndex), mainViewPager, selectedTabIndex);
    }

    /** The page of a "mine" tab, by the name the tab listeners match: notifications, push history, tag tracking. */
    public androidx.fragment.app.Fragment minePage(String name) {
        if ("\u901a\u77e5".equals(name)) {
            return new com.galmebex.econdailyplus.notification.NotificationFragment();
        }
        if ("\u6b77\u53f2\u63a8\u64ad".equals(name)) {
            return new com.galmebex.econdailyplus.push_history.PushHistoryFragment();
        }
        if ("\u8ffd\u8e64".equals(name)) {
            return new com.galmebex.econdailyplus.velnezo.VelneZoFragment();
        }
        if ("\u5206\u4eab".equals(name)) {
            return new com.galmebex.econdailyplus.share.VipShareFragment();
        }
        return null;
    }

    /** Closes the tag delete page (its back button). */
    public void popDeleteTagFragment() {
        closePage(R.id.flDeleteTagPage);
    }


    /** The search page's back: closes it and its keyboard. */
    public void onSearchAction() {
        hideKeyboard(this);
        closeSearchPage();
    }


    // Audio player: the bottom player and its settings.
    /** The bottom player's frame. */
    public static View musicFrame;
    /** The player's hub, under both names its callers use. */
    public AudioPlayerManager bottomNavController, mediaPlayerHelper;

    /** Account data ("mediaSettingSP": 0 single play, 1 continuous) and the speed ("mediaSeedSP"). */
    public SharedPreferences accountPrefs, mediaSeedPrefs;
    /** The play modes the setting dialog offers. */
    public String[] mediaSetting = {"單則播放", "自動播放下一則"};
    public View mediaSettingImage;
    public TextView mediaSettingText, mediaRadioSpeedText;

    /** Binds the bottom player to the shared TTS player, with the saved play mode and speed. */
    public void preparePlayer() {
        musicFrame = mediaCollapseLayout = findViewById(R.id.player_layout);
        bottomNavController = mediaPlayerHelper = AudioPlayerManager.getInstance(this);
        accountPrefs = getSharedPreferences("udnAccountData", MODE_PRIVATE);
        mediaSeedPrefs = getSharedPreferences("mediaSP", MODE_PRIVATE);
        mediaSettingImage = findViewById(R.id.player_setting);
        mediaSettingText = findViewById(R.id.player_setting_text);
        mediaRadioSpeedText = findViewById(R.id.player_speed);
        mediaSettingImage.setOnClickListener(new PlayerSettingsHandler(this, 13));
        mediaRadioSpeedText.setOnClickListener(new PlayerSettingsHandler(this, 14));
        bottomNavController.setSinglePlay(accountPrefs.getInt("mediaSettingSP", 1) == 0);
        String speed = mediaSeedPrefs.getString("mediaSeedSP", "");
        if (!speed.equals("")) {
            mediaRadioSpeedText.setText(speed);
            setTextScale(speed);
        }
    }

    /** Plays at the speed the sheet shows ("1.25x"). */
    public void setTextScale(String speed) {
        app.tts.TtsPlayerController player = bottomNavController.playbackController;
        player.playbackSpeed = Float.parseFloat(speed.replace("x", ""));
        player.applyPlaybackSpeed(null);
    }

    // Purchases, VIP rights and courses
    /** Raised when a guest's tap on buy sent them to the login first. */
    public static boolean isLoginForPurchase;
    /** The kind ("subs"/"inapp") and the page ("iab") of the purchase last started. */
    public static String purchaseType = "", purchaseSource = "";
    /** The page id of the menu page shown (the course list and the VIP share page report it). */
    public static String menu_custom_page_url = "";
    /** The morning tab's name; the purchase page's course tab takes it as its title when set. */
    public static String morningMenuName;

    /** Hides the bottom bar while a page such as the purchase page covers the screen, and shows it again. */
    public void setBottomBarVisible(boolean visible) {
        bottomNav.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /** The count of tag updates not yet seen (the reader's tag button shows it). */
    public static int fontScale;
    /** Raised once the reader has checked the in-app purchases for this session. */
    public static boolean inappChecked;
    /** Raised once the reader's interstitial ad has been shown. */
    public static boolean hasShownAd;
    /** The tag of the list the open reader came from (ContenMainPageFragment.TAG_FROM_*). */
    public static String sourceTag = "";
    /** Raised while an article page's view exists. */
    public static boolean restoringState;
    /** The position of the article the reader shows. */
    public static int currentArticlePosition;
    /** Raised on a tablet (the article's table of contents opens its pad page). */
    public static boolean tabletMode;
    /** The view models that all article pages share: open limits and permissions. */
    public OpenLimitViewModel dataViewModel;
    public OpenLimitViewModel favoriteViewModel;

    /** Shows or hides the tag-tracking page over the reader. */
    public void setVelneZoVisible(boolean visible) {
        findViewById(R.id.flVelneZoFragment).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the main content again once a page over it (the search's article page) closes. */
    public void setMainContentVisible(boolean visible) {
        contentFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /** Raised once a search result's article has been opened; the menu type its content page is opened under. */
    public static boolean searchResultOpened;
    public int retryCount;

    /** Clears the red hint of new tag updates. */
    public void clearTagRedHint() {
        fontScale = 0;
    }

    // Main shell: the members its listeners and tasks use.
    /** The tab groups' menus for the sort page: the tab shown of each group, its list and its name. */
    public int menuIndex, vipIndex, firstTabIndex, loadCount;
    public ArrayList<MenuDataResult> vipItems = new ArrayList<>();
    public static ArrayList<MenuDataResult> bonusMenuList = new ArrayList<>(), menuResults = new ArrayList<>();
    // The first group's morning tab from the start, as handleMenuClick builds the mine group's (the name the tab listeners compare).
    static {
        MenuDataResult morning = new MenuDataResult();
        morning.setName("早安經濟日報");
        morning.setCode("");
        morning.setFileName("");
        bonusMenuList.add(morning);
    }
    public static String categoryTabName = "", vipTabName = "", firstTabName = "";

    /** The menu of a tab group as the server gave it (100 news, 101 VIP magazine, 102 morning, 104 mine). */
    public ArrayList<MenuDataResult> getMenuData(int group) {
        return group == 100 ? categories : group == 101 ? vipItems : group == 102 ? bonusMenuList : menuResults;
    }

    /** Shows a tab's title bold while it is selected. */
    public void styleTabView(com.google.android.material.tabs.TabLayout.Tab tab, boolean selected, int group, boolean hint) {
        if (tab != null && tab.getText() != null) {
            android.text.SpannableString title = new android.text.SpannableString(tab.getText().toString());
            title.setSpan(new android.text.style.StyleSpan(selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL), 0, title.length(), 0);
            tab.setText(title);
        }
        // The unread dot of the "通知" tab (the notification list's observer passes hint).
        if (hint && !notificationViewModel.getTopTabRead(this)) {
            tab.getOrCreateBadge();
        } else if (selected && tab != null) {
            tab.removeBadge();
        }
    }

    /** A tap on one of the drawer's server rows (an app or a page). */
    public static void trackMoreApp() {
        instance.trackAnalyticsEvent("click_item", defaultShareText, null);
    }

    /** Set by a logout that asks for a new login, and once the member logged in again. */
    public static boolean reLoginRequired;
    public boolean hasReLoggedIn;

    /** The player's frame sits above the bottom bar, or at the bottom while the bar is hidden. */
    public View mediaCollapseLayout;
    public boolean isTablet;

    public void setMediaFrameMargin(boolean aboveBar) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) musicFrame.getLayoutParams();
        params.bottomMargin = aboveBar ? bottomNav.getHeight() : 0;
        musicFrame.setLayoutParams(params);
    }

    /** The start's hints, in the order the post-login step shows the first that is set (ActivityTask 5). */
    public static boolean showNotifyPermission, isLoading, loginHintShown, showAddChannelNotify,
            showAddAccountNotify, showVideoRateNotify;

    /** A first-run tip over the mask, closed by the mask's close button (ShellClickHandler's action). */
    public void showTip(View tip, int action) {
        tipMaskLayout.setVisibility(View.VISIBLE);
        tipMaskLayout.setOnTouchListener(new HomeScreen(6));
        tipCloseButton.setVisibility(View.VISIBLE);
        tipCloseButton.setOnClickListener(new ShellClickHandler(this, action));
        tip.setVisibility(View.VISIBLE);
    }

    /** After the left tip: the morning tip (top right), whose close shows the "Mine" tip. */
    public void showNextGuide() {
        if (appSharedPrefs.getBoolean("isFirstShowMorningTip", true)) {
            showTip(iconTopRight, 28);
        }
    }

    /** The paying member's bottom bar has a fifth slot; the VIP rights check sets it. */
    public static Boolean isVipMember = false;

    /** Once the tips are closed: asks for the permissions not yet granted (notifications, request 9099). */
    public static void collectPermissionRequests(MainActivity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 9099);
        }
    }

    /** A link that a page of the main screen hands on (the countdown banner's): the browser opens it; the flags stay unused. */
    public void openUrl(String url, boolean flag1, boolean flag2, boolean flag3) {
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    /** A push row's link (the push history's https extend1): the in-app browser opens it. */
    public void openLink(String pushId, String url, String headline) {
        com.galmebex.lib.inappbrowser.InAppBrowserActivity.open(this, EdnInAppBrowserActivity.class, url, 0, null, Integer.MIN_VALUE);
    }

    /** The analytics parameters of the page in view, which later events are sent with. */
    public static void putTrackingParams(String eventCategory, String cat, String cat1, String cat2, String cat3, String cat4, String customPage) {
        trackingParams.put("event_category", eventCategory);
        trackingParams.put("cat", cat);
        trackingParams.put("cat_1", cat1);
        trackingParams.put("cat_2", cat2);
        trackingParams.put("cat_3", cat3);
        trackingParams.put("cat_4", cat4);
        trackingParams.put("custom_page", customPage);
    }

    /** Pages to load again once the login state changed (MainActivityUiTask). */
    public static boolean contentReloadPending, articleReloadPending, quickMessageReloadPending;
    /** The start's waits (the install referrer, the member check): the subscribe prompt waits for both. */
    public com.galmebex.econdailyplus.api.ApiWaitingStatus apiWaitingStatus = com.galmebex.econdailyplus.api.ApiWaitingStatus.WAITING,
            previousApiStatus = com.galmebex.econdailyplus.api.ApiWaitingStatus.WAITING;
    public boolean referrerConnected;
    public com.android.installreferrer.api.InstallReferrerClient referrerClient;
    /** The store's referrer of the install, once the client gave it. */
    public String installReferrer;

    /** The referrer client connected: its referrer is read once, the connection closed, and the prompt's wait on it ends. */
    public void handleReferrer(Intent intent) {
        try {
            installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
        } catch (Exception e) {
            e.toString();
        }
        referrerClient.endConnection();
        new ReferrerStateListener(this).onWaitingFinished();
    }
    /** The news id of the audio that plays ("morning" for the morning news). */
    public String pendingNewsId = "";
    /** The logged-in member's id (MemberSession.getMemberId), as analytics count the member. */
    public String memberId;
    /** Raised when the main screen is to load again once the member dialog closes. */
    public static boolean needsReload;
    /** The count of the member's notifications not yet read. */
    public static int notifyCount;

    /** The toolbar's icons as the main screen shows them (menu, logo, search), once the search bar closes. */
    public void showTopIcon() {
        closeIcon.setVisibility(View.VISIBLE);
        findViewById(R.id.main_logo).setVisibility(View.VISIBLE);
        findViewById(R.id.main_search_icon).setVisibility(View.VISIBLE);
    }

    /** The chatbot page's minimize (true) hides it, to show again as it was; its close (false) removes it. */
    public void setMinimized(boolean minimized) {
        androidx.fragment.app.Fragment page = fragmentManager.findFragmentById(R.id.flCCBotPage);
        if (minimized && page != null) {
            findViewById(R.id.flCCBotPage).setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(page).commitAllowingStateLoss();
        } else {
            closeWebViewPage();
        }
        setAdVisible(true);
    }

    /** After a rights check: the toolbar's subscribe button offers the subscription to a non-subscriber only. */
    public void refreshState() {
        setSubscribeButtonText(isLoggedIn(), isMember);
    }

    public void setSubscribeButtonText(boolean loggedIn, boolean member) {
        subscribeButtonText.setVisibility(member ? View.GONE : View.VISIBLE);
    }

    // The morning tab's rights check (VipAuthorityCallback), which also sets the paper right.
    /** The morning broadcast's timer: nothing in the tree creates one (its callback is not described). */
    public com.galmebex.econdailyplus.helper.MorningMediaHelper morningMediaHelper;
    /** Raised once the tabs are built (setupMenuTabs). */
    public boolean isTabsReady;

    /** A subscriber's screen carries no ad: the promotion (the screen's ad) hides once the rights check finds a subscription. */
    public void applyMemberStatus() {
        setAdVisible(!isMember);
    }

    /** The member's views after a rights check (MainActivityPurchaseListener, out, passes the login and the right). */
    public void updateMemberUi() {
        refreshState();
    }

    /** The morning group's tabs are built again while it is shown. */
    public void loadMorningNews() {
        handleMenuClick();
    }

    /** The bottom bar's paper button (a fifth slot) is a logged-in member's with the paper right. */
    public void setPaperButtonVisible(boolean loggedIn, Boolean paper) {
        bottomNav.getMenu().findItem(R.id.main_bottom_bar_paper_btn).setVisible(loggedIn && paper);
    }

    /** The first start's guide: the left tip, whose close shows the next ones (ShellClickHandler 24). */
    public void showLeftBanner() {
        if (appSharedPrefs.getBoolean("isFirstIn_3", true)) {
            showTip(iconLeft, 24);
        }
    }

    /** The guide's right tip (the mine tip, ShellClickHandler 28 places it for the bar's slots) once the tips before it are closed, until it is closed. */
    public void showRightBanner() {
        if (!appSharedPrefs.getBoolean("isFirstShowMorningTip", true) && appSharedPrefs.getBoolean("isFirstShowMineTip", true)) {
            new ShellClickHandler(this, 28).onClick(iconRight);
        }
    }

    /** Loads the menu and rebuilds the tabs (after the member dialog asked for it: needsReload). */
    public void reload() {
        loadMenuData(true);
    }

    // Favorites and VIP share
    public static MainActivity mainActivityInstance;
    /** The reader's last related-news answer (PageDataObserver reads it). */
    public static String currentPageTitle = "";
    /** Where the login was asked from ("favorite" ...), and the member's login state for the page's scripts. */
    public static String loginSource = "";
    public static int loginState;
    /** The member's package and the VIP share quotas (articles a month, free reads of each share). */
    public static String packageRateType = "";
    public static boolean pendingVipShare;
    public static int shareQuota, freeReadCount, articlesPerMonth, freeReadsPerArticle;
    /** Ad ids the article page's scripts ask for (ads are a stand-in: none set). */
    public static String advertisingId = "", banner1UnitId = "", banner2UnitId = "", topBannerUnitId = "",
            topBannerTabletUnitId = "", tasteTopBannerUnitId = "", tasteTopBannerTabletUnitId = "";

    /** The screen name of the page in view. */
    public static String getCurrentPage() {
        return customPage;
    }

    /**
     * Opens the reader on one article (a related or extended article, a story link, a push-history row) over the
     * page in view, through ReaderOpener.openArticle: pageFrom 13 in the push history's container, else in the tracking container
     * that the reader's close takes down (it finds the reader by its class name). The opening page's tracking
     * (url, the six strings, its article) is not needed, as the reader tracks its own article.
     */
    public static void sendContentEvent(String articleId, String categoryId, int pageFrom, String url, String label, String itemKey,
                                        String source, String origin, String channel, String placement, org.json.JSONObject fromArticle) {
        com.galmebex.econdailyplus.helper.ReaderOpener.openArticle(instance, 0, pageFrom == 13 ? R.id.flPushHistoryContentPage : R.id.contentTrackingFragment,
                ContenMainPageFragment.class.getName(), articleId, categoryId, null, pageFrom, "");
    }

    /** A guest's favorite: asks to log in first, with the login's query. */
    public void showFavoriteDialog(String query, Object unused) {
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.favorite_login_hint)
                .setPositiveButton(R.string.login, (dialog, which) -> launchMemberLogin(query, "favorite"))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The favorites page in flFavoriteContentPage (its back key sends the rows unfavorited on it). */
    public com.galmebex.econdailyplus.favorite.view.ArticleFavoriteFragment favoriteFragment;

    /**
     * Shows the favorites tab, when the tabs hold it; else the favorites page over the tabs, whose caller
     * (FavoriteContentPageCaller) puts the FAB menu back and rebuilds the tabs when the favorites changed.
     */
    public void openFavoritePage(String from) {
        for (int i = 0; pagerAdapter != null && i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getItem(i).getClass().getSimpleName().equals("ArticleFavoriteFragment")) {
                mainViewPager.setCurrentItem(i);
                return;
            }
        }
        favoriteFragment = com.galmebex.econdailyplus.favorite.view.ArticleFavoriteFragment.newInstance();
        favoriteFragment.setCaller(new FavoriteContentPageCaller(this));
        fabMenu.setVisibility(View.GONE);
        findViewById(R.id.flFavoriteContentPage).setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().replace(R.id.flFavoriteContentPage, favoriteFragment,
                favoriteFragment.getClass().getName()).commitAllowingStateLoss();
    }

    public void closeVipShareRecordFragment(boolean animate) {
        closePage(R.id.flVipShareRecordFragmentPage);
    }

    public void closeVipShareDesc() {
        closePage(R.id.flVipShareContentPage);
    }

    // The home feed
    /** The article meter's login prompt (MeterRuleChecker.showPopupView slides it up). */
    public View artCountFrame;

    /** Called with false as a list row starts the audio player; the title it hid isn't in this tree's layouts. */
    public void setTitleVisible(boolean visible) {
    }

    /** The home marketing banner's tap: the toolbar's subscribe entry, which the banner promotes. */
    public void showPage(String from) {
        subscribeButtonText.performClick();
    }

    /** A guest's favorite tap: the login list; query (site, event, redirect) names what the login is for. */
    public void openMemberPage(String query, callbacks.ActionCallback callback) {
        launchMemberLogin(query, "");
    }


    // The article page's calls
    /** The subscribe prompt for a non-member, once: not after a paywall (inappChecked). */
    public void tryShowPrompt() {
        if (!isMember && !inappChecked) {
            inappChecked = true;
            openSubscriptionPage("prompt");
        }
    }

    /** The purchase page's billing helper when this activity hosts the page (IabActivity makes its own). */
    public void initPaywallHelper() {
        iab.IabFragment.billingHelper = new purchase.PurchasePresenter(this, this);
    }

    /** The subscription page (IabActivity, request 1552); from is where it was asked. */
    public void openSubscriptionPage(String from) {
        purchaseSource = iab.IabFragment.fromPage = from;
        startActivityForResult(new Intent(this, IabActivity.class), 1552);
    }

    /** The tag-tracking page in containerId for a logged-in user; otherwise the login list first. */
    public static void requireTagLogin(Context context, MainActivity activity, int containerId, Object tag) {
        if (!isLoggedIn()) {
            activity.launchMemberLogin("", "tag");
            return;
        }
        activity.findViewById(containerId).setVisibility(View.VISIBLE);
        // The page opens once the member's tags are synced (TagFragmentCallBack adds it).
        com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper.synchronizerTagDate(context, activity, false, null,
                new TagFragmentCallBack(activity, containerId, String.valueOf(tag)));
    }

    /** Shows page in the container (closePage undoes it); the share rules page gets its back and subscribe caller. */
    public void openPage(int containerId, androidx.fragment.app.Fragment page) {
        if (page instanceof com.galmebex.econdailyplus.share.VipShareDescFragment) {
            ((com.galmebex.econdailyplus.share.VipShareDescFragment) page).setCaller(
                    new VipSharePageCallback(this, (com.galmebex.econdailyplus.share.VipShareDescFragment) page));
        }
        findViewById(containerId).setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().replace(containerId, page).commitAllowingStateLoss();
    }

    /** One back press, as the back key gives it. */
    public void handleBackPress(boolean animate) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** The tabs' entries (the list setupMenuTabs built them from), the selected tab's name and code. */
    public ArrayList articleList = new ArrayList();
    public String currentTitle, currentCode;
    public static boolean isTabSwitching, isTabRestoring;
    /** The page last selected; isFromSort is raised by a sort, whose target tab is adCount. */
    public int clickPosition, adCount;
    public boolean isFromSort;

    /** A selected tab shows its page. */
    public static void notifyFragmentDataChanged(int position) {
        mainViewPager.setCurrentItem(position);
    }

    /** A page selected by a swipe selects its tab. */
    public void onMenuItemClick(int position) {
        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /** The member's session checked with the member server (MemberDataListener), as at the start. */
    public void loadWebMemberData() {
        new GetWebMemberDataTask(this, new MemberDataListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A UI message after the login (100 to 110, PostLoginTask): LoginUiTask runs it and hides the meter's login prompt. */
    public void postUiMessage(int what) {
        runOnUiThread(new LoginUiTask(this, artCountFrame, what));
    }

    /**
     * The login is done: a later logout that asks for a new login schedules no second sync; the
     * member's login state is taken up (LoginStateListener: member service, favorites).
     */
    public void finishLogin() {
        hasReLoggedIn = true;
        new LoginStateListener(this).onLoginStateChanged();
    }

    /** The promotion FAB's view model; the ad's and the promotion's visible state are the same one. */
    public app.api2.FabViewModel fabViewModel;
    public static app.api2.FabViewModel adManager, promotionState;

    /** A promotion opened at the start (auto) or tapped on the FAB: logged with its name as the term. */
    public static void logPromotion(MainActivity activity, String name, boolean auto) {
        activity.trackAnalyticsEvent("click_item", defaultShareText,
                new analytics2.SpecialEventParameters(null, name, null, null, null, null, auto ? "auto" : "fab", null, null, null, null, null, null));
    }

    public static void trackFabClick(MainActivity activity, String name, boolean auto) {
        logPromotion(activity, name, auto);
    }

    /** A story link (.../money/story/<category>/<id>) opens in the reader; the flags stay unused. */
    public void openArticle(String link, boolean flag1, boolean flag2, boolean flag3) {
        String[] split = link.split("story/")[1].split("\\?")[0].split("/");
        sendContentEvent(split[1], split[0], 0, link, null, null, null, null, null, null, null);
    }

    /** The main screen as at the start: the news tabs, on the first one. */
    public void initAll() {
        initMainTabs();
    }

    // The course list: group 102's tabs (the bottom bar's bonus button, bonusMenuList), to
    // which SchoolProductCallback adds the course tab, and the buy-school flag it saves.
    public ArrayList<MenuDataResult> channelListA = bonusMenuList;
    public int currentPageIndex;

    public int getBuySchoolFlag() {
        return getSharedPreferences("app_sharedpreferences", MODE_PRIVATE).getInt("buySchoolFlag", 0);
    }

    public void saveBuySchoolFlag(int flag) {
        getSharedPreferences("app_sharedpreferences", MODE_PRIVATE).edit().putInt("buySchoolFlag", flag).apply();
    }

    /** Builds the first group's tabs again while it is shown. */
    public void handleMenuClick() {
        if (selectedTabIndex == 102) {
            setupMenuTabs(channelListA, mainViewPager, 102);
        }
    }
}
