/*
 * Shows a single article in a WebView and keeps the article's metadata in public fields that
 * helper classes read and write. onCreateView reads the ids and source page from the arguments,
 * builds the text-size dialog, pager, toolbar and floating menu, and sets the favorite state.
 * Article data arrives in one of two ways. loadArticle starts an ArticleLoadTask, and
 * parseArticleJson fills the fields from a JSON string. applySearchResult fills them from a search
 * item. parseArticleJson always ends in loadWebContent, whose boolean depends on the memberOnly
 * flag and login state. applySearchResult calls loadWebContent only for member-only articles when
 * logged out, and hands every other case to an lt1 object.
 */
package app.article;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.internal.ads.lt1;
import com.galmebex.econdailyplus.PageHandler;
import com.google.android.gms.internal.mlkit_vision_face_bundled.gc_2;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.ArticleTemplate;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.FragmentWebChromeClient;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.helper.D3Helper;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.result.SearchDataResult;
import com.galmebex.econdailyplus.velnezo.AnimationCallbackListener;
import com.galmebex.econdailyplus.util.MyCustomViewPager;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import analytics2.ArticlePathBuilder;

import app.handler.MultiTypeHandler;
import app.home.ArticleMoreClickListener;
import app.loader.LoadOptions;
import app.menu.MainActivityOnMenuToggleListener;
import app.meter.MeterRuleManager;
import app.news.feed.AnimationHelper;
import app.news.feed.AnimationHelperCompanion;
import app.task.ArticleLoadTask;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFragment extends Fragment {
    /**
     * Read from the "articleId" argument in onCreateView, then used in the favorites key and in
     * page tracking.
     */
    public String articleId;
    public String categoryId;
    public String upperCategoryName;
    public String reporter;
    public String categoryName;
    public String upperCategoryId;
    public String searchWord;
    public String body;
    public String offlineTime;
    public String presentDate;
    public String postDate;
    public String url;
    public Bundle arguments;
    public ArticleJsBridge jsBridge;
    public Dialog textSizeDialog;
    public String headline;
    public String summary;
    /**
     * Read from the "pageFrom" argument. A value of 5 adds push "Y" to tracking, 5 or 6 turns on
     * search-path handling in applySearchResult, and 3 or 6 hides the floating menu.
     */
    public int pageFrom;
    public View textSizeDialogView;
    public MyCustomViewPager viewPager;
    public String memberOnly;
    public Timer timer;
    /**
     * applySearchResult calls removeMessages(10002) on this handler when its JSON step fails, so
     * it must be set before that path runs.
     */
    public PageHandler handler;
    public int menuType = 0;
    public String tagList;
    /**
     * True only when the stored favorites set holds this article's "categoryId::articleId" key.
     */
    public boolean favorited;
    public FloatingActionButton fabLook, fabTag, fabFavorite;
    public final int defaultTextSize = 18;
    /**
     * Mode 0 is shared by the look, tag and favorite floating items, while the toolbar buttons get
     * their own instances in modes 1 to 4.
     */
    public final FabClickListener clickListener = new FabClickListener(this, 0);
    public FloatingActionMenu fabMenu;
    public View rootView;
    public RelativeLayout contentLayout;
    /**
     * When non-null, it is released in onDestroyView and onDestroy, and pauseAds runs script in
     * it.
     */
    public MyCustomWebview webView;
    public View settingsView;
    public int scrollOffset = 0;
    public int loadCount = 0;
    public int retryCount = 0;
    public int pendingCount = 0;
    public int errorCount = 0;
    public final PageHandler mainHandler = new PageHandler(4, this);
    public RelativeLayout bottomLayout;
    public RelativeLayout menuLayout;

    /**
     * Shows the loading toast only while the fragment is attached, and uses a built-in hint text
     * if no context is available. It then starts an ArticleLoadTask with default LoadOptions and a
     * SearchResultCallback carrying the load type, views, fragment and id.
     */
    public static void loadArticle(int loadType, ProgressBar p, RelativeLayout content, MyCustomWebview wv, ArticleFragment fragment, String articleId) {
        if (fragment.isAdded()) {
            String hintText = fragment.getContext() != null ? fragment.getContext().getResources().getString(R.string.load_article_toast_hint) : "資料讀取中";
            ToastHelper.showToast(fragment.getContext(), hintText);
        }
        SearchResultCallback callback = new SearchResultCallback(loadType, p, content, wv, fragment, articleId);
        LoadOptions options = new LoadOptions();
        new ArticleLoadTask(callback, options);
    }

    /**
     * The JSON must contain "info" and "entity" objects, because getJSONObject throws
     * JSONException if either is missing. A missing key inside them gives "" through optString, so
     * these fields end up empty, never null.
     */
    public static void parseArticleJson(ArticleFragment fragment, String result, ProgressBar p, MyCustomWebview wv) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        jsonObject.toString();
        fragment.reporter = jsonObject.getJSONObject("info").optString("reporter");
        fragment.upperCategoryName = jsonObject.getJSONObject("info").optString("upperCategoryName");
        fragment.categoryName = jsonObject.getJSONObject("info").optString("categoryName");
        jsonObject.getJSONObject("info").optString("publishTime");
        fragment.presentDate = jsonObject.getJSONObject("info").optString("presentDate");
        fragment.postDate = jsonObject.getJSONObject("info").optString("postDate");
        fragment.url = jsonObject.getJSONObject("info").optString("url");
        fragment.offlineTime = jsonObject.getJSONObject("info").optString("offlineTime");
        fragment.memberOnly = jsonObject.getJSONObject("info").optString("memberOnly");
        fragment.headline = jsonObject.getJSONObject("entity").optString("headline");
        fragment.body = jsonObject.getJSONObject("entity").optString("body");
        fragment.summary = jsonObject.getJSONObject("entity").optString("summary");
        // The tag list is read as a string and parsed again as a JSONArray. If "tagList" is
        // absent, the field keeps whatever value it held before.
        if (jsonObject.has("tagList")) {
            JSONArray tagArray = new JSONArray(jsonObject.optString("tagList"));
            fragment.tagList = tagArray.toString();
        }
        // An empty top-level category name is replaced by a fixed default label, so tracking and
        // path building never get an empty category.
        if (fragment.upperCategoryName.equals("")) {
            fragment.upperCategoryName = "即時";
        }
        fragment.upperCategoryId = jsonObject.getJSONObject("info").optString("upperCategoryId");
        ArticlePathBuilder.buildJsonPath(fragment.pageFrom, jsonObject, fragment.upperCategoryName, "", "");
        if (fragment.pageFrom == 5) {
            Boolean member = MainActivity.isMember;
        } else {
            Boolean member = MainActivity.isMember;
        }

        // Called after every field above has been assigned, so the tracking data reflects this
        // article and not the previous one.
        fragment.sendPageTrack();

        // Frames are fitted only while an activity is attached. The summary is fitted as well when
        // the article is member-only, because summary is all a logged-out reader is shown.
        if (fragment.getActivity() != null) {
            AppUtils.fitFrames(fragment.getActivity(), "body", jsonObject);
            if (fragment.memberOnly.equals("1")) {
                AppUtils.fitFrames(fragment.getActivity(), "summary", jsonObject);
            }
        }

        boolean loggedIn = MainActivity.isLoggedIn();
        // Only a member-only article with no login loads in restricted mode. For example,
        // memberOnly "1" while logged out passes false, and memberOnly "0" passes true whatever
        // the login state.
        if (fragment.memberOnly.equals("1") && !loggedIn) {
            fragment.loadWebContent(p, wv, jsonObject, false);
        } else {
            fragment.loadWebContent(p, wv, jsonObject, true);
        }

    }

    /**
     * Copies the search item's info and entity into the fragment. upperCategoryName, offlineTime
     * and tagList are not touched here, so they keep their earlier values.
     */
    public static void applySearchResult(ArticleFragment fragment,
                                         SearchDataResult.CategoryBean.ItemBean itemBean,
                                         ProgressBar p,
                                         RelativeLayout content,
                                         MyCustomWebview wv) {

        SearchDataResult.CategoryBean.ItemBean.InfoBean info = itemBean.getInfo();
        SearchDataResult.CategoryBean.ItemBean.EntityBean entity = itemBean.getEntity();

        fragment.reporter = info.getReporter();
        fragment.categoryName = info.getCategoryName();
        info.getPublishTime();
        fragment.presentDate = info.getPresentDate();
        fragment.postDate = info.getPostDate();
        fragment.url = info.getUrl();
        // The value is turned into text for the later string checks, so a memberOnly of 1 becomes
        // "1".
        fragment.memberOnly = String.valueOf(info.getMemberOnly());

        fragment.headline = entity.getHeadline();
        fragment.body = entity.getBody();
        fragment.summary = entity.getSummary();

        String aid = String.valueOf(info.getArticleId());
        String cid = fragment.categoryId;
        String upperCid = info.getSubCategoryName();
        int pageFrom = fragment.pageFrom;
        // Pages 5 and 6 build a search path. For a free article whose docType is "0", that path is
        // also recorded with MeterRuleManager. Any exception from the recording is printed and
        // swallowed, so the article still loads.
        if (pageFrom == 5 || pageFrom == 6) {
            String tabPosition = ArticlePathBuilder.buildSearchPath(pageFrom, itemBean, fragment.upperCategoryName);
            if (fragment.memberOnly.equals("1")) {
                MainActivity.isLoggedIn();

                BaseBundle params = new Bundle();
                params.putString("category", fragment.categoryName);
                params.putString("subcategory", upperCid);
                params.putString("item_name", tabPosition);
            }

            String docType = String.valueOf(info.getDocType());
            if (fragment.memberOnly.equals("0") && docType.equals("0")) {
                  try {
                      MeterRuleManager.recordArticle(MainActivity.instance, aid, tabPosition, MainActivity.isLoggedIn());
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
            }
        }
        // For a member-only article with no login, the item is serialized with Gson, passed
        // through gc_2 and read back as JSON. The body is then dropped and only the summary frames
        // are fitted before loading with isLogin false.
        if (fragment.memberOnly.equals("1") && !MainActivity.isLoggedIn()) {
            //無訂閱
            pageFrom = fragment.pageFrom;
            ArticlePathBuilder.buildSearchPath(pageFrom, itemBean, fragment.upperCategoryName);
            try {
                Gson gson = new Gson();
                String gsonTxt = gson.toJson(itemBean);
                gc_2 mJFiveObject_fragmentgtm = gc_2.a(gsonTxt);
                String format = gson.toJson(mJFiveObject_fragmentgtm.f());
                JSONObject articleJson = new JSONObject(format);
                AppUtils.dropBody(articleJson);
                AppUtils.fitFrames(fragment.getActivity(), "summary", articleJson);
                fragment.loadWebContent(p, wv, articleJson, false);
            } catch (JSONException e) {
                e.toString();
                content.setVisibility(0);
                wv.setVisibility(8);
                if (p.getVisibility() == 0) {
                    p.setVisibility(8);
                    fragment.handler.removeMessages(10002);
                }
            }
        } else if (MainActivity.isLoggedIn()) {
            //有訂閱
            // 訂閱者的連線動作
            lt1 subscriberRunnable = new lt1(fragment, p, wv, content, true, aid, cid);
            // The lt1 object and its MultiTypeHandler point at each other before f is called. The
            // logged-in branch passes true to lt1 and the branch below passes false.
            MultiTypeHandler subscriberHandler = new MultiTypeHandler(4);
            subscriberHandler.target = subscriberRunnable;
            subscriberRunnable.f(subscriberHandler);
        } else {
            // 一般的非訂閱者
            lt1 labelRunnable = new lt1(fragment, p, wv, content, false, aid, cid);
            MultiTypeHandler labelHandler = new MultiTypeHandler(4);
            labelHandler.target = labelRunnable;
            labelRunnable.f(labelHandler);
        }


    }

    /**
     * An error takes priority over the favorited flag. A context must be attached, because
     * getContext is used without a null check.
     */
    public static void showFavoriteToast(ArticleFragment fragment, boolean favorited, boolean error) {
        if (error) {
            String errorText = fragment.getContext().getResources().getString(R.string.favorite_toast_error);
            ToastHelper.showToast(fragment.getContext(), errorText);
        } else {
            String showText = favorited ? fragment.getContext()
                    .getResources().getString(
                            R.string.favorite_toast_save) : fragment.getContext()
                    .getResources().getString(
                            R.string.favorite_toast_cancel);
            ToastHelper.showToast(fragment.getContext(), showText);
        }
    }

    /**
     * The new-style menu and tag icons appear only when the user is logged in and the private
     * "velneZoData" preference flag is true. fabMenu, fabTag and the context must already exist,
     * so this runs after onCreateView has found the views.
     */
    public final void checkFabRedHint() {
        Context context = this.getContext();
        AnimationHelperCompanion companion = AnimationHelper.companion;
        boolean redHintOpen = context.getSharedPreferences("velneZoData", 0).getBoolean("velneZoRedHintIsOpen", false);
        if (MainActivity.isLoggedIn() && redHintOpen) {
            this.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_new);
            this.fabTag.setImageResource(R.drawable.icon_fab_normalsize_tag_new);
        } else {
            this.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
            this.fabTag.setImageResource(R.drawable.icon_fab_normalsize_tag);
        }

    }

    /**
     * A nextAnim of 0 means there is no animation resource, so null lets the framework use its
     * default. Only exit animations get the AnimationCallbackListener. Wrapping in
     * AnimationSet(false) leaves the loaded animation's own interpolator in place.
     */
    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return null;
        } else {
            Animation mAnimation = AnimationUtils.loadAnimation(this.getActivity(), nextAnim);

            if (!enter)
                mAnimation.setAnimationListener(new AnimationCallbackListener(1, ArticleFragment.this));
            AnimationSet let = new AnimationSet(false);
            let.addAnimation(mAnimation);
            return let;

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conten, container, false);
        rootView = view;
        // The dialog layout is inflated without a parent. The window is pinned to the top (48 is
        // Gravity.TOP) and shifted down by 180 pixels.
        textSizeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.settextsize_dialog, null);
        textSizeDialog = new Dialog(getActivity(), R.style.custom_dialog);
        Window dialogWindow = textSizeDialog.getWindow();
        WindowManager.LayoutParams dialogAttributes = dialogWindow.getAttributes();
        dialogWindow.setGravity(48);
        dialogAttributes.y = 180;
        dialogWindow.setAttributes(dialogAttributes);
        // The fragment must be created with arguments. Missing int keys read as 0 and missing
        // string keys read as null.
        arguments = this.getArguments();
        menuType = arguments.getInt("menutype");

        articleId = arguments.getString("articleId");
        categoryId = arguments.getString("categoryId");
        searchWord = arguments.getString("searchWord");
        upperCategoryName = arguments.getString("upperCategoryName");
        pageFrom = arguments.getInt("pageFrom");
        viewPager = (MyCustomViewPager) view.findViewById(R.id.pager);

        SeekBar fontSizeSeekBar = (SeekBar) view.findViewById(R.id.textsize_dialog_seekBar);

        viewPager.setOffscreenPageLimit(0);
        ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(this, this.getActivity());

        viewPager.setAdapter(pagerAdapter);

        favorited = false;
        String cid = categoryId;
        String aid = articleId;
        // Favorites are stored as "categoryId::articleId" strings. For example, category "12" and
        // article "345" are looked up as "12::345".
        Set cidAids = ArticleFavoriteRepository.getInstance(getContext()).getCidAidsFromSimpleSP();
        if (cidAids != null) {
            favorited = cidAids.contains(cid + "::" + aid);
        }
        view.findViewById(R.id.ivBack).setOnClickListener(new FabClickListener(this, 1));
        view.findViewById(R.id.ivListen).setOnClickListener(new FabClickListener(this, 2));
        view.findViewById(R.id.ivShare).setOnClickListener(new FabClickListener(this, 3));
        view.findViewById(R.id.ivMore).setOnClickListener(new ArticleMoreClickListener(this, view));
        view.findViewById(R.id.ivVipShare).setOnClickListener(new FabClickListener(this, 4));

        // Floating action menu and its items
        fabMenu = (FloatingActionMenu) view.findViewById(R.id.floating_btn_menu);

        fabLook = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_look_stoke);
        fabTag = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_tag);
        fabFavorite = (FloatingActionButton) view.findViewById(R.id.floating_btn_item_favorite);
        // 關閉選單圖示動畫
        fabMenu.setIconAnimated(false);

        // 取得標籤數量
        MainActivity.fontScale = AnimationHelper.d(getContext());
        String title = getResources().getString(R.string.fab_item_tag);
        // The value stored in MainActivity.fontScale is shown as the tag count. 0 gives the plain
        // white title, 7 gives "(7)" after the title in the notice color, and anything above 20 is
        // shown as "20+".
        int count = MainActivity.fontScale;
        if (count != 0) {
            String countText = String.valueOf(count);
            if (MainActivity.fontScale > 20) {
                countText = "20+";
            }
            fabTag.setLabelTextColor(getResources().getColor(R.color.fab_tag_notifi));
            fabTag.setLabelText(title + " (" + countText + ")");
        } else {
            fabTag.setLabelTextColor(getResources().getColor(R.color.white));
            fabTag.setLabelText(title);
        }
        // 檢查tag紅點
        checkFabRedHint();
        fabMenu.setOnMenuToggleListener(new MainActivityOnMenuToggleListener(3, this));
        fabLook.setOnClickListener(clickListener);
        fabTag.setOnClickListener(clickListener);
        fabFavorite.setOnClickListener(clickListener);

        // The floating menu is hidden (8) when the source page is 3 or 6, and visible (0) for
        // every other value.
        if (pageFrom != 3 && pageFrom != 6) {
            fabMenu.setVisibility(0);
        } else {
            fabMenu.setVisibility(8);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy when it exists.
        if (this.webView != null) {
            this.webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent first, so the hierarchy stops holding it. It
        // then stops loading, has JavaScript turned off, is cleared, and is destroyed.
        if (this.webView != null) {
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            parent.removeView(this.webView);
            this.webView.stopLoading();
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView.destroy();
        }

    }


    /**
     * Collects the article ids and dates into a map. subCategoryId takes the same categoryId
     * value. It also builds three label/value entries for the main category, subcategory and
     * headline. searchWord must be non-null here.
     */
    public final void sendPageTrack() {
        try {
            HashMap map = new HashMap();

            map.put("articleId", articleId);
            map.put("categoryId", categoryId);
            map.put("subCategoryId", categoryId);
            map.put("offlineTime", offlineTime);
            map.put("presentDate", presentDate);
            map.put("postDate", postDate);


            // The tag list is added only when parseArticleJson has set it. A search term is added
            // only when it is non-empty, and push "Y" only when the source page is 5.
            if (this.tagList != null) {
                map.put("tagList", this.tagList.toString());
            }

            if (!this.searchWord.equals("")) {
                map.put("search", this.searchWord);
            }

            if (this.pageFrom == 5) {
                map.put("push", "Y");
            }

            Boolean member = MainActivity.isMember;

            JSONArray trackingNames = new JSONArray();
            JSONObject trackingNameItem1 = new JSONObject();
            trackingNameItem1.put("label", "主類別").put("value", this.upperCategoryName).put("category", "財經").put("action", "新聞");
            JSONObject trackingNamesItem2 = new JSONObject();
            trackingNamesItem2.put("label", "次類別").put("value", this.categoryName).put("category", "財經").put("action", "新聞");
            JSONObject trackingNamesItem3 = new JSONObject();
            trackingNamesItem3.put("label", "內容標題").put("value", this.headline).put("category", "財經").put("action", "新聞");

            trackingNames.put(trackingNameItem1);
            trackingNames.put(trackingNamesItem2);
            trackingNames.put(trackingNamesItem3);

            Boolean memberAfter = MainActivity.isMember;

            JSONObject jsonObject = new JSONObject(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a single tracking entry that pairs the ad position id with the given action. A
     * JSONException is printed and not rethrown.
     */
    public final void sendAdTrack(String positionId, String action) {
        try {
            Boolean member = MainActivity.isMember;

            JSONArray tracks = new JSONArray();
            JSONObject trackingNameItem1 = new JSONObject();
            trackingNameItem1.put("label", "廣告素材").put("value", positionId).put("category", "精準行銷").put("action", action);

            tracks.put(trackingNameItem1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public final void loadWebContent(ProgressBar loadProgressBar, MyCustomWebview webView, JSONObject articleObj, boolean isLogin) {
        // A missing or empty member id is replaced by "0" before the read is recorded. The ids are
        // taken from the article's "info" object, and a JSON failure there is printed so the page
        // still loads.
        String deviceValue = MemberSession.getMemberId(MainActivity.instance);
        if (deviceValue == null || deviceValue.equals("")) {
            deviceValue = "0";
        }

        try {
            String upperCategoryId = articleObj.getJSONObject("info").optString("upperCategoryId");
            String categoryId = articleObj.getJSONObject("info").optString("categoryId");
            ReaderOpener.recordRead(articleObj.getJSONObject("info").optString("articleId"), categoryId, upperCategoryId, deviceValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The bridge gets the same article object and isLogin flag as the page, and it is exposed
        // to the page's script below.
        jsBridge = new ArticleJsBridge(this, getActivity(), articleObj, isLogin);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        String baseUrl = "https://money.galmebex.com/";
        String assetUrlStr;

        // The HTML template is read only while the fragment is attached to an activity. Otherwise
        // the literal "about:blank" takes its place.
        if (this.isAdded() && this.getActivity() != null) {
            assetUrlStr = ArticleTemplate.read(this.getActivity());
        } else {
            assetUrlStr = "about:blank";
        }

        String pureHtml = D3Helper.replaceD3JSFromTag(assetUrlStr, true);
        // The money.galmebex.com base URL becomes the page origin for relative links, storage and
        // cookies. The settings below are applied after the load is queued.
        webView.loadDataWithBaseURL(baseUrl, pureHtml, "text/html", "utf-8", null);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSaveFormData(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // This later call overrides the setAllowFileAccess(true) above, so file access ends up
        // disabled.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        webView.setLayerType(2, null);
        if (this.isAdded() && this.getContext() != null && AppUtils.isTablet(this.getContext())) {
            // Compatibility mode lets passive http resources such as images load but blocks http
            // scripts, and it is applied only when AppUtils.isTablet passes for this context.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page script reaches the bridge under the name AndroidFunction. The client objects get
        // the same article and progress bar, so they can act on load progress.
        webView.addJavascriptInterface(jsBridge, "AndroidFunction");
        webView.setWebViewClient(new ArticleWebViewClient(this, articleObj, loadProgressBar));
        webView.setWebChromeClient(new FragmentWebChromeClient(this, articleObj, loadProgressBar));

        // 設定字體大小
        SeekBar seekBar = (SeekBar) textSizeDialogView.findViewById(R.id.textsize_dialog_seekBar);
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, webView));
    }

    /**
     * Asks the page to run its dfpPlayerPause function and ignores the result. Nothing happens
     * when no WebView is held.
     */
    public final void pauseAds() {
        if (this.webView != null) {
            this.webView.evaluateJavascript("dfpPlayerPause();", null);
        }

    }

}
