/*
 * Serves an article's JSON payload to the page script of a WebView through methods marked
 * @JavascriptInterface. Getters return text: body fragments, metadata, ad unit ids, and flags
 * written as "true" or "false". Action methods open the in-app browser, show dialogs on the UI
 * thread, or post numbered messages to the fragment's updateHandler. The constructor copies fields
 * of "info" into finals, and a memberOnly of "1" turns off ads and the underlay across the bridge.
 * The body getters call GetUnderlayDfpId first, because it refreshes underlayUnavailable, and that
 * flag decides whether the body comes whole or split at the underlay marker.
 */
package app.article;

import app.callback.StockCheckCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.galmebex.econdailyplus.helper.AdUnits;
import com.galmebex.econdailyplus.helper.UnderlayAds;
import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.PointCollection;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.StockCodes;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.ConfigHelper;
import com.galmebex.econdailyplus.helper.DeviceHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;
import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.news.feed.AnimationHelper;

import app.audio.player.StatusDialogFragment;

import app.handlers.DialogButtonListener;

import app.inappbrowser.ui.BrowserState;

import app.encoding.ApiCallHolderG;

import app.memberpoint.PointConfig;

import app.request.PointRequest;

import app.util.StringUtil;

import analytics2.ArticlePathBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge exposed to the article WebView. Provides native capabilities
 * (body/metadata retrieval, analytics, navigation, member actions) callable from JS.
 */
public final class ArticleJsBridge {
    /**
     * Host fragment, which the bridge reads and writes: pageFrom, upperCategoryName and originUrl
     * are read, while pendingCount, scrollOffset, loadCount and retryCount are overwritten by
     * bridge calls.
     */
    public final ArticleFragment fragment;
    public final Context context;
    /**
     * Article payload with "info" (metadata) and "entity" (headline, body, summary) objects, plus
     * "extendList" and "tagList" entries that the list getters re-parse as JSON arrays.
     */
    public final JSONObject data;
    /**
     * Login state captured at construction, while several actions read MainActivity.isLoggedIn()
     * at call time, so the two can disagree after a login inside the session.
     */
    public final boolean isLoggedIn;
    /**
     * Holds info.memberOnly, and "1" marks the article as member-only. It stays null when the
     * payload has no "info" object, because the constructor then skips every assignment.
     */
    public final String memberOnly;
    /**
     * Parsed from info.upperCategoryId, and 0 when the value is missing or not numeric. For
     * example, "" or "abc" makes parseInt throw, so the 0 default is kept.
     */
    public final int upperCategoryId;
    public final String upperCategoryName;
    public final int categoryId;

    /**
     * Empty means no cached body. While it is non-empty, the metadata getters return "" and the
     * body getters split this text instead of the payload's. Inside this class it is only
     * reassigned when already non-empty.
     */
    public String cachedBody = "";
    /**
     * Written by GetUnderlayDfpId on every body request. True means the body must be served whole
     * instead of being split around the underlay marker.
     */
    public boolean underlayUnavailable = false;

    public ArticleJsBridge(ArticleFragment fragment, FragmentActivity activity, JSONObject data, boolean isLoggedIn) {
        this.fragment = fragment;
        this.context = activity;
        this.data = data;
        this.isLoggedIn = isLoggedIn;

        String _memberOnly = null;
        int _upperCategoryId = 0;
        String _upperCategoryName = null;
        int _categoryId = 0;

        // A missing "info" object throws here, so all four derived fields keep their defaults
        // (null strings, 0 ids) and the bridge is still built.
        try {
            JSONObject info = data.getJSONObject("info");
            // optString yields "" rather than null for an absent key, so once "info" exists
            // memberOnly and upperCategoryName are never null.
            _memberOnly = info.optString("memberOnly");

            try {
                // Example: "5596" becomes 5596. An empty string from a missing key throws
                // NumberFormatException, which is printed, and the id stays 0.
                _upperCategoryId = Integer.parseInt(info.optString("upperCategoryId"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            _upperCategoryName = info.optString("upperCategoryName");

            try {
                _categoryId = Integer.parseInt(info.optString("categoryId"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.memberOnly = _memberOnly;
        this.upperCategoryId = _upperCategoryId;
        this.upperCategoryName = _upperCategoryName;
        this.categoryId = _categoryId;
    }

    @JavascriptInterface
    public String GetBody() throws JSONException {
        // Called for its side effect only, because it refreshes underlayUnavailable before the
        // split decision below.
        GetUnderlayDfpId();
        String body = "";
        String bodyKey = "summary";

        if (cachedBody.equals("")) {
            if (isLoggedIn) {
                bodyKey = "body";
                body = data.getJSONObject("entity").getString("body");
            } else {
                body = data.getJSONObject("entity").getString("summary");
            }

            // Protocol-relative video sources are rewritten to https, since a page loaded without
            // a network scheme would otherwise resolve "//" against its own base.
            if (data.getJSONObject("entity").has(bodyKey)) {
                if (body.contains("src=\"//video.example")) {
                    body = body.replaceAll("src=\"//video.example", "src=\"https://video.example");
                }
            }

            // On a phone with the underlay available and the marker present, the text is served in
            // two halves around the ad instead, so the whole body is suppressed here.
            if (!isTabletLayout() && !underlayUnavailable && body.contains("<!--@UNDERLAY_POSITION@-->")) {
                String headline = data.getJSONObject("entity").optString("headline");

                return "";
            } else {
                return AppUtils.fixSources(body);
            }
        } else {
            // Guests get the summary even when a cached body is set, and it also replaces the
            // cache, so later split calls see the summary too.
            if (!isLoggedIn) {
                cachedBody = data.getJSONObject("entity").getString("summary");
            }

            if (!isTabletLayout() && !underlayUnavailable && cachedBody.contains("<!--@UNDERLAY_POSITION@-->")) {
                String headline = data.getJSONObject("entity").optString("headline");

                return "";
            } else {
                return AppUtils.fixSources(cachedBody);
            }
        }
    }

    @JavascriptInterface
    public String GetBodyTop() throws JSONException {
        if (memberOnly.equals("1")) {
            return "";
        }
        GetUnderlayDfpId();

        if (cachedBody.equals("")) {
            String body = data.getJSONObject("entity").getString(isLoggedIn ? "body" : "summary");

            // The video tests look at the raw "body" field even when the summary is being served.
            // The replacements only change text if the served string also contains the pattern.
            if (data.getJSONObject("entity").has("body") && data.getJSONObject("entity").optString("body").contains("src=\"//video.example")) {
                body = body.replaceAll("src=\"//video.example", "src=\"https://video.example");
            }

            if (data.getJSONObject("entity").has("body") && data.getJSONObject("entity").optString("body").contains("class=\"video-container\"")) {
                // The replacement starts with a space, so `<div class="video-container">` becomes
                // `<div  class="videosetting">`, which leaves the HTML valid.
                body = body.replaceAll("class=\"video-container\"", " class=\"videosetting\"");
            }

            if (!isTabletLayout() && !underlayUnavailable && body.contains("<!--@UNDERLAY_POSITION@-->")) {
                // Only element 0 is used, so everything after the first marker belongs to
                // GetBodyBottom.
                String bodyTop = body.split("<!--@UNDERLAY_POSITION@-->")[0];

                return AppUtils.fixSources(bodyTop);
            } else {
                return "";
            }
        } else {
            if (!isTabletLayout() && !underlayUnavailable && cachedBody.contains("<!--@UNDERLAY_POSITION@-->")) {
                String bodyTop = cachedBody.split("<!--@UNDERLAY_POSITION@-->")[0];

                return AppUtils.fixSources(bodyTop);
            } else {
                return "";
            }
        }
    }

    @JavascriptInterface
    public String GetBodyBottom() throws JSONException {
        if (memberOnly.equals("1")) {
            return "";
        }
        GetUnderlayDfpId();

        if (cachedBody.equals("")) {
            String body = data.getJSONObject("entity").getString(isLoggedIn ? "body" : "summary");

            if (data.getJSONObject("entity").has("body") && data.getJSONObject("entity").optString("body").contains("src=\"//video.example")) {
                body = body.replaceAll("src=\"//video.example", "src=\"https://video.example");
            }

            if (data.getJSONObject("entity").has("body") && data.getJSONObject("entity").optString("body").contains("class=\"video-container\"")) {
                body = body.replaceAll("class=\"video-container\"", " class=\"videosetting\"");
            }

            if (!isTabletLayout() && !underlayUnavailable && body.contains("<!--@UNDERLAY_POSITION@-->")) {
                // A limit of 2 keeps any further markers inside the tail. For example,
                // "A<!--@UNDERLAY_POSITION@-->B<!--@UNDERLAY_POSITION@-->C" yields "A" and
                // "B<!--@UNDERLAY_POSITION@-->C", and the second part is returned.
                String[] bodyBottomArray = body.split("<!--@UNDERLAY_POSITION@-->", 2);
                String bodyBottom = bodyBottomArray[1];

                return AppUtils.fixSources(bodyBottom);
            } else {
                return "";
            }
        } else {
            if (!isTabletLayout() && !underlayUnavailable && cachedBody.contains("<!--@UNDERLAY_POSITION@-->")) {
                String[] bodyBottomArray = cachedBody.split("<!--@UNDERLAY_POSITION@-->", 2);
                String bodyBottom = bodyBottomArray[1];

                return AppUtils.fixSources(bodyBottom);
            } else {
                return "";
            }
        }
    }

    @JavascriptInterface
    public void SetUnderlayDfpCreativeId(int creativeId) {
        if (memberOnly.equals("1")) {
            return;
        }

        fragment.pendingCount = creativeId;
    }

    @JavascriptInterface
    public String GetTitle() throws JSONException {
        String title = "";

        if (cachedBody.equals("")) {
            title = data.getJSONObject("entity").optString("headline");
        } else {
            title = "";
        }

        return title;
    }

    @JavascriptInterface
    public void CheckStockUrl(String checkStockUrl) {
        AppUtils.requestStockPage(checkStockUrl, new StockCheckCallback(this, 4, checkStockUrl));
    }

    @JavascriptInterface
    public String GetStockUrl() {
        StringBuilder sb = new StringBuilder();

        try {
            String body = data.getJSONObject("entity").getString("body");
            ArrayList<String> stocks = StockCodes.findInText(AppUtils.stripHtml(body));
            // HashSet ordering is unspecified, so codes found as [2330, 2317, 2330] give
            // "2330,2317" or "2317,2330", never a repeat.
            Set<String> hs = new HashSet<>(stocks);

            if (!hs.isEmpty()) {
                int count = 0;
                for (String stock : hs) {
                    if (count == 0) {
                        sb.append(stock);
                    } else {
                        sb.append(",");
                        sb.append(stock);
                    }
                    count++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String stockCheckUrl = sb.toString();

        // With no stocks the result is "", not the bare StockLinks.chartUrlPrefix prefix.
        if (!stockCheckUrl.equals("")) {
            return StockLinks.chartUrlPrefix(fragment.requireContext()).concat(stockCheckUrl);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String GetCategory() throws JSONException {
        if (cachedBody.equals("")) {
            JSONObject info = data.getJSONObject("info");

            return info.optString("categoryName");
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String GetJournalist() throws JSONException {
        String journalist = "";

        if (cachedBody.equals("")) {
            JSONObject info = data.getJSONObject("info");

            // Provider and reporter are joined by one space, so two missing fields give " " rather
            // than "".
            journalist = info.optString("provider") + " " + info.optString("reporter");
        } else {
            journalist = "";
        }

        return journalist;
    }

    @JavascriptInterface
    public String GetTime() throws JSONException {
        String time = "";

        if (cachedBody.equals("")) {
            JSONObject info = data.getJSONObject("info");

            String[] dt = info.optString("publishTime").split(" ");
            time = dt[1].substring(0, dt[1].lastIndexOf(":"));
        } else {
            time = "";
        }

        return time;
    }

    @JavascriptInterface
    public String GetDate() throws JSONException {
        String date = "";

        if (cachedBody.equals("")) {
            JSONObject info = data.getJSONObject("info");

            String[] dt = info.optString("publishTime").split(" ");
            date = dt[0].substring(5, dt[0].length());

            if (date.substring(0, 1).equals("0")) {
                date = date.substring(1, date.length());
            }

            if (date.contains("/0")) {
                // Only the day's leading zero is removed here, because the month's was already cut
                // above. This is why the test for "/0" is enough.
                date = date.split("/")[0] + "/" + date.split("/")[1].toString().substring(1, date.split("/")[1].length());
            }
        } else {
            date = "";
        }

        return date;
    }

    @JavascriptInterface
    public String GetDeviceId() {
        return DeviceHelper.getDeviceId(fragment.getContext());
    }

    @JavascriptInterface
    public String GetBottomKeyboardHeight() {
        FragmentActivity activity = fragment.getActivity();

        fragment.scrollOffset = AppUtils.getStatusBarHeight(activity);

        float density = AppUtils.getDensity(activity);
        String _height = String.valueOf(((float) fragment.scrollOffset) / density);

        return _height;
    }

    @JavascriptInterface
    public String GetRecommend() {
        return "";
    }

    @JavascriptInterface
    public String GetExtend() {
        String extend = "";

        if (IsLoginMember().equals("false")) {
            return "";
        } else {
            try {
                // optString returns the array's JSON text when extendList is an array, and "" when
                // it is absent. new JSONArray("") throws, and the catch turns that into "".
                JSONArray extendArray = new JSONArray(data.optString("extendList"));

                for (int i = 0; i < extendArray.length(); i++) {
                    if (i == 0) {
                        extend = extendArray.getJSONObject(i).optString("title") + "||:||" + extendArray.getJSONObject(i).optString("url");
                    } else {
                        extend += "||,||" + extendArray.getJSONObject(i).optString("title") + "||:||" + extendArray.getJSONObject(i).optString("url");
                    }
                }
            } catch (Exception e) {
                extend = "";
            }

            return extend;
        }
    }

    @JavascriptInterface
    public String GetTag() {
        String tag = "";

        if (IsLoginMember().equals("false")) {
            return "";
        } else {
            try {
                JSONArray extendArray = new JSONArray(data.optString("tagList"));
                String str = extendArray.toString();

                for (int i = 0; i < extendArray.length(); i++) {
                    if (i == 0) {
                        tag = extendArray.getJSONObject(i).optString("tagName") + "||:||" + extendArray.getJSONObject(i).optString("tagId");
                    } else {
                        tag += "||,||" + extendArray.getJSONObject(i).optString("tagName") + "||:||" + extendArray.getJSONObject(i).optString("tagId");
                    }
                }
            } catch (Exception e) {
                tag = "";
            }

            return tag;
        }
    }

    @JavascriptInterface
    public String GetBanner1() throws JSONException {
        String banner1 = "";

        if (memberOnly.equals("1")) {
            return "";
        } else {
            AppUtils.applyAdSettings(String.valueOf(fragment.menuType));
            banner1 = String.valueOf(MainActivity.banner1);

            return banner1;
        }
    }

    @JavascriptInterface
    public String GetBanner2() throws JSONException {
        String banner2 = "";

        if (memberOnly.equals("1")) {
            return "";
        } else {
            AppUtils.applyAdSettings(String.valueOf(fragment.menuType));
            banner2 = String.valueOf(MainActivity.banner2);

            return banner2;
        }
    }

    @JavascriptInterface
    public String GetUnderlayTop() {
        fragment.loadCount = AppUtils.getNavigationBarHeight(fragment.getActivity());
        fragment.retryCount = AppUtils.getScreenHeight(fragment.getActivity());

        float density = AppUtils.getDensity(fragment.getActivity());
        String _height = String.valueOf(((float) fragment.loadCount + (float) fragment.retryCount) / density / (float) 2.0) + "px";

        return _height;
    }

    @JavascriptInterface
    public void GoStockSystem() {
        int pageFrom = fragment.pageFrom;
        String upperCategoryName = fragment.upperCategoryName;
        JSONObject data = this.data;
        String itemName = "";
        itemName = ArticlePathBuilder.buildJsonPath(pageFrom, data, upperCategoryName, "", "");
        Boolean isMember = MainActivity.isMember;
        Bundle bundle = new Bundle();
        bundle.putString("origin", itemName);

        if (MainActivity.isLoggedIn()) {
            MemberSession.syncWebCookies(fragment.getActivity(), StockLinks.loginUrl());
            BrowserState browserState = new BrowserState();
            browserState.setToolbarColor(fragment.getResources().getColor(R.color.Gray1));
            EdnInAppBrowserActivity.k(fragment.getContext(), StockLinks.loginUrl(), browserState);
        } else {
            String redirectUrl = "";
            String site = "app_money_edn";
            String event = "systex_market";

            try {
                // Produces "site=...&event=...&redirect=<encoded originUrl>". If encoding fails,
                // redirectUrl stays "" and the dialog still appears.
                redirectUrl = "site=" + site + "&event=" + event + "&redirect=" + URLEncoder.encode(fragment.originUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String msg = fragment.getContext().getResources().getString(R.string.before_open_systex_stock_hint);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext()).setMessage(msg).setPositiveButton("確定", new DialogClickListener(this, itemName, redirectUrl)).setNegativeButton("稍後再說", new DialogButtonListener(21));
            // Bridge methods run on a WebView background thread, so the dialog must be shown from
            // the UI thread.
            fragment.requireActivity().runOnUiThread(() -> builder.show());
        }
    }

    @JavascriptInterface
    public String isD3Categroy() {
        String isD3 = "";

        try {
            isD3 = "false";

            if (categoryId == 12509) {
                isD3 = "true";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isD3;
    }

    @JavascriptInterface
    public String IsTest() {
        return "false";
    }

    @JavascriptInterface
    public String IsTablet() {
        String isTablet = "";

        // Uses the static MainActivity.instance, while isTabletLayout asks the fragment's context.
        isTablet += String.valueOf(AppUtils.isTablet(MainActivity.instance));

        return isTablet;
    }

    @JavascriptInterface
    public String IsMemberOnly() {
        String isMemberOnly = "false";

        if (memberOnly.equals("1")) {
            isMemberOnly = "true";
        }

        return isMemberOnly;
    }

    @JavascriptInterface
    public String IsLoginMember() {
        boolean value = true;

        if (memberOnly.equals("1") && !isLoggedIn) {
            value = false;
        }

        return value ? "true" : "false";
    }

    @JavascriptInterface
    public String IsCheckStockShowing() {
        if (categoryId == 12509) {
            return "false";
        } else {
            return "true";
        }
    }

    @JavascriptInterface
    public void CallStockChartFinishGA() {
        JSONObject data = this.data;

        try {
            if (!memberOnly.equals("1") || MainActivity.isLoggedIn()) {
                ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "");

                String body = data.getJSONObject("entity").getString("body");
                ArrayList<String> strArr = StockCodes.findInText(AppUtils.stripHtml(body));
                String label = "";
                if (strArr.size() > 0) {
                    label = strArr.get(0);
                }

                if (!label.equals("")) {
                    Boolean isMember = MainActivity.isMember;
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", label);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void CallReadFinishGA() {
        if (fragment.pageFrom != 1) {
            return;
        }

        try {
            if (memberOnly.equals("1") && !MainActivity.isLoggedIn()) {
                return;
            }

            String articleName = "";
            articleName = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "");

            Boolean isMember = MainActivity.isMember;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", articleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getAd(String link) {
        JSONObject data = this.data;

        try {
            String headline = data.getJSONObject("entity").optString("headline");
            String itemName = "/" + fragment.upperCategoryName + "/" + data.getJSONObject("info").optString("categoryName") + "/" + headline;

            Boolean isMember = MainActivity.isMember;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", itemName);
            fragment.sendAdTrack(link, "精準_廣告點擊");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void CallUDNHybridAdsImpression(String link) {
        JSONObject data = this.data;

        try {
            String headline = data.getJSONObject("entity").optString("headline");
            String itemName = "/" + fragment.upperCategoryName + "/" + data.getJSONObject("info").optString("categoryName") + "/" + headline;

            Boolean isMember = MainActivity.isMember;
            Bundle bundle = new Bundle();
            bundle.putString("item_name", itemName);
            // Single quotes are stripped first, so a link passed as 'x' is tracked as x.
            fragment.sendAdTrack(link.replaceAll("'", ""), "精準_廣告曝光");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String GetPrevTitle() {
        return "";
    }

    @JavascriptInterface
    public String GetNextTitle() {
        return "";
    }

    @JavascriptInterface
    public boolean IsHasContentPrev() {
        return false;
    }

    @JavascriptInterface
    public boolean IsHasContentNext() {
        return false;
    }

    @JavascriptInterface
    public int getNewsArticleId() {
        String articleId = fragment.articleId;
        int result = -1;

        try {
            result = Integer.parseInt(articleId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @JavascriptInterface
    public void RecommendClick(String link, String source) {
        ContenMainPageFragment.enterRecommendContentPage = true;
        underlayStayTimeStop();

        throw null;
    }

    @JavascriptInterface
    public void fbClick() {
        JSONObject data = this.data;

        try {
            BrowserState browserState = new BrowserState();
            browserState.setToolbarColor(fragment.getActivity().getResources().getColor(R.color.Gray1));
            browserState.title = "Facebook討論";
            browserState.openInBrowserEnabled = false;
            browserState.shareEnabled = false;

            String url = data.getJSONObject("info").getString("url");
            String fb = "https://www.facebook.com/plugins/feedback.php?" +
                    "api_key=edn_fb_comment_api_key" +
                    "&href=edn_fb_comment_url" +
                    "&locale=zh_TW&sdk=joey";

            fb = fb.replace("edn_fb_comment_api_key", "YOUR_FACEBOOK_APP_ID");

            // The article URL is form-encoded before substitution, so "a b&c" becomes "a+b%26c"
            // and cannot break the outer query string.
            fb = fb.replace("edn_fb_comment_url", URLEncoder.encode(url, "UTF-8"));

            underlayStayTimeStop();

            int pageFrom = fragment.pageFrom;

            if (pageFrom == 1) {
                String itemName = "";

                itemName = ArticlePathBuilder.buildJsonPath(pageFrom, data, fragment.upperCategoryName, "", "");
                Boolean isMember = MainActivity.isMember;
                itemName = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "/fb留言");
                isMember = MainActivity.isMember;
            }

            MemberSession.syncWebCookies(fragment.getActivity(), fb);
            EdnInAppBrowserActivity.k(fragment.getContext(), fb, browserState);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void MemberArticleLogin() {
        int pageFrom = fragment.pageFrom;

        if (pageFrom == 1) {
            String itemName = "";

            itemName = ArticlePathBuilder.buildJsonPath(pageFrom, data, fragment.upperCategoryName, "", "");

            Boolean isMember = MainActivity.isMember;
            Bundle bundle = new Bundle();
            bundle.putString("method", "登入方式");
            bundle.putString("location", itemName);
        }

        String redirectUrl = "";

        try {
            redirectUrl = URLEncoder.encode(fragment.originUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String GetBottomBanner1Id() {
        if (memberOnly.equals("1")) {
            return "";
        } else {
            return AdUnits.firstBottomBanner(MainActivity.instance);
        }
    }

    @JavascriptInterface
    public String GetBottomBanner2Id() {
        if (memberOnly.equals("1")) {
            return "";
        } else {
            return AdUnits.secondBottomBanner(MainActivity.instance);
        }
    }

    @JavascriptInterface
    public String GetUnderlayDfpId() {
        String dfpId = "";

        if (memberOnly.equals("1")) {
            underlayUnavailable = true;

            return "";
        }

        // The underlay ad is only used on phone layouts
        if (!isTabletLayout()) {
            if (UnderlayAds.isOn(fragment.underlayAdKey)) {
                dfpId = UnderlayAds.adUnit(fragment.getContext(), fragment.underlayAdKey);
                underlayUnavailable = false;
            } else {
                underlayUnavailable = true;
            }
        }

        return dfpId;
    }

    @JavascriptInterface
    public String GetTopBanner() throws JSONException {
        String topBanner = "";

        if (memberOnly.equals("1")) {
            return "";
        }

        AppUtils.applyAdSettings(String.valueOf(fragment.menuType));

        if (AppUtils.isTablet(fragment.getContext())) {
            topBanner = String.valueOf(MainActivity.topBannerTablet);

            // Because upperCategoryId is non-zero only when "info" parsed, reaching equals means
            // upperCategoryName came from optString and is not null.
            if (upperCategoryId == 5596 && upperCategoryName.equals("品味")) {
                topBanner = String.valueOf(MainActivity.tasteTopBannerTablet);
            }
        } else {
            topBanner = String.valueOf(MainActivity.topBannerPhone);

            if (upperCategoryId == 5596 && upperCategoryName.equals("品味")) {
                topBanner = String.valueOf(MainActivity.tasteTopBannerPhone);
            }
        }

        return topBanner;
    }

    @JavascriptInterface
    public String GetTopBannerId() {
        if (memberOnly.equals("1")) {
            return "";
        } else {
            if (upperCategoryId == 5596 && upperCategoryName.equals("品味")) {
                return AdUnits.lifeTopBanner(MainActivity.instance);
            } else {
                return AdUnits.topBanner(MainActivity.instance);
            }
        }
    }

    @JavascriptInterface
    public void SendUnderlayStaySecond() {
        if (memberOnly.equals("1")) {
            return;
        }

        try {
            if (fragment.pageFrom == 1 && fragment.errorCount > 0) {
                ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "");

                Boolean isMember = MainActivity.isMember;
                String itemId = String.valueOf(fragment.pendingCount);
                Bundle bundle = new Bundle();
                bundle.putInt("value", fragment.errorCount);
                bundle.putString("item_id", String.valueOf(fragment.pendingCount));
                fragment.updateHandler.sendEmptyMessage(1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void underlayStayTimeStart() {
        if (memberOnly.equals("1")) {
            return;
        }

        fragment.updateHandler.sendEmptyMessage(1001);
    }

    @JavascriptInterface
    public void underlayStayTimeStop() {
        if (memberOnly.equals("1")) {
            return;
        }

        fragment.updateHandler.sendEmptyMessage(1002);
    }

    @JavascriptInterface
    public void extendClick(String title, String url) throws JSONException {
        JSONObject data = this.data;
        JSONArray jsonArray = new JSONArray(data.optString("extendList"));
        String selectUrl = null;

        for (int i = 0; i < jsonArray.length(); i++) {
            // Titles are compared with all spaces removed, so " Foo Bar " matches "FooBar". The
            // loop does not break, so the last matching entry wins.
            if (jsonArray.getJSONObject(i).optString("title").trim().replace(" ", "").equals(title.trim().replace(" ", ""))) {
                selectUrl = jsonArray.getJSONObject(i).optString("url");

                if (fragment.pageFrom == 1) {
                    String extendName = jsonArray.getJSONObject(i).optString("title");
                    String eventName = "";
                    String headline = data.getJSONObject("entity").optString("headline");
                    eventName = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "");

                    Boolean isMember = MainActivity.isMember;
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", headline);
                }
            }
        }

        // Fallback when no title matched: the passed URL is accepted only if it equals a listed
        // url exactly.
        if (selectUrl == null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).optString("url").equals(url)) {
                    selectUrl = url;
                    break;
                }
            }
        }

        if (selectUrl == null) {
            return;
        }

        underlayStayTimeStop();
        BrowserState browserState = new BrowserState();
        browserState.setToolbarColor(fragment.getActivity().getResources().getColor((R.color.Gray1)));
        // The URL is rewritten by getEdnWebGAValueUrl before cookies are synced for it, so the
        // cookies target the address actually opened.
        selectUrl = WebViewHelper.getEdnWebGAValueUrl(selectUrl);
        MemberSession.syncWebCookies(fragment.getActivity(), selectUrl);
        EdnInAppBrowserActivity.k(fragment.getContext(), selectUrl, browserState);
    }

    @JavascriptInterface
    public String tagClick(String tag, String tagId) {
        String item_name = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, data, fragment.upperCategoryName, "", "");

        Bundle bundle = new Bundle();
        bundle.putString("item_name", tag);

        if (MainActivity.isLoggedIn()) {
            TagList2 tagList2 = TagList2.load(fragment.getActivity());

            // A null load, such as no stored list yet, starts an empty list so the first tag can
            // be added.
            if (tagList2 == null) {
                tagList2 = new TagList2();
            }

            tagList2.size();
            int currentTagCount = tagList2.size();
            // The limit check happens before adding: with 49 tags a 50th is saved, and with 50 the
            // dialog is shown and nothing changes.
            if (currentTagCount >= 50) {
                String msg = fragment.getContext().getResources().getString(R.string.tag_insert_limit_hint);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext()).setMessage(msg).setPositiveButton("確定", new DialogClickListener(this)).setNegativeButton("稍後再說", new DialogButtonListener(23));
                fragment.requireActivity().runOnUiThread(() -> builder.show());

                return "false";
            } else {
                String originString = item_name;
                if (!originString.equals("")) {
                    item_name = originString;
                }

                TagItem tagItem = new TagItem();
                tagItem.tagId = tagId;
                tagItem.tagName = tag;

                Date date = new Date();
                // Start and review dates get the same formatted timestamp, from a SimpleDateFormat
                // held in a shared static holder.
                tagItem.reviewDate = tagItem.startDate = ((SimpleDateFormat) AnimationHelper.dateFormatHolder.value).format(date);
                // addAndSync is followed by save, so the list is persisted even after the sync
                // step.
                tagList2.addAndSync(tagItem, fragment.getActivity());
                tagList2.save(fragment.getActivity());

                StatusDialogFragment dialog = StatusDialogFragment.newInstance(R.drawable.toast_icon_tick, fragment.getActivity().getResources().getString(R.string.add_tag));
                dialog.show(MainActivity.instance.getSupportFragmentManager(), "Dialog");

                return "true";
            }
        } else {
            if (item_name.equals("")) {
                item_name = "";
            }

            String redirectUrl = "";
            String site = "app_money_edn";
            String event = "traceKeyword";
            try {
                // Redirect query for the member-required dialog, built from info.url. Any failure
                // leaves it "" and the dialog is still shown.
                redirectUrl = "site=" + site + "&event=" + event + "&redirect=" + URLEncoder.encode(data.getJSONObject("info").optString("url"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String msg = fragment.getContext().getResources().getString(R.string.tag_insert_member_hint);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext()).setMessage(msg).setPositiveButton("確定", new DialogClickListener(this, redirectUrl)).setNegativeButton("稍後再說", new DialogButtonListener(22));
            fragment.requireActivity().runOnUiThread(() -> builder.show());

            return "false";
        }
    }

    @JavascriptInterface
    public void CollectPointClick() {
        String isShowing = isCollectShowingCheck();

        if (isShowing.equals("true")) {
            Context ctx = fragment.getContext();
            FragmentActivity activity = fragment.getActivity();
            boolean isMemberRequest = false;
            PointConfig _pointConfig = new PointConfig(15, ctx, activity, isMemberRequest);
            ApiCallHolderG _apiCallHolder = new ApiCallHolderG();
            PointRequest _request = new PointRequest('\0', 28);
            _request.config = _pointConfig;
            _request.callHolder = _apiCallHolder;
            _pointConfig.setRequest(_request);
            PointCollection.request = _request;
        }
    }

    @JavascriptInterface
    public void CollectPointDetail() {
        String isShowing = isCollectShowingCheck();

        if (isShowing.equals("true")) {
            String json = ConfigHelper.getMemberPointJson(context, "");
            String link = "https://bit.ly/2XNsuPh";

            if (!json.equals("")) {
                try {
                    JSONObject data = new JSONObject(json);
                    String _link = data.optString("active_link");

                    link = _link;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            BrowserState browserState = new BrowserState();
            browserState.menuEnabled = false;
            browserState.setToolbarColor(fragment.getActivity().getResources().getColor(R.color.Gray1));

            String _link = WebViewHelper.getEdnWebGAValueUrl(link);
            MemberSession.syncWebCookies(fragment.getActivity(), _link);
            EdnInAppBrowserActivity.k(fragment.getContext(), _link, browserState);
        }
    }

    @JavascriptInterface
    public String CollectPointData() {
        String json = ConfigHelper.getMemberPointJson(context, "");
        String pointData = "";

        if (!json.equals("")) {
            try {
                JSONObject data = new JSONObject(json);
                String title = data.optString("active_title");
                String subtitle = data.optString("active_subtitle");
                String linkname = data.optString("active_linkname");
                String link = data.optString("active_link");
                pointData = "title" + "||:||" + title + "||,||" + "subtitle" + "||:||" + subtitle + "||,||" + "linkname" + "||:||" + linkname + "||,||" + "link" + "||:||" + link;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return pointData;
    }

    @JavascriptInterface
    public String getJsonURL() {
        String url = "https://api.myjson.com/bins/19gluv";

        return url;
    }

    @JavascriptInterface
    public String getJsonData() {
        return null;
    }

    @JavascriptInterface
    public void JoinMemberLink() {
        int pageFrom = fragment.pageFrom;

        if (pageFrom == 1) {
            String itemName = "";

            itemName = ArticlePathBuilder.buildJsonPath(pageFrom, data, fragment.upperCategoryName, "", "");

            Boolean isMember = MainActivity.isMember;
            Bundle bundle = new Bundle();
            bundle.putString("method", "註冊方式");
            bundle.putString("location", itemName);
        }

        String url = "https://news.example/member/register?app=y";
        String redirectUrl = "";
        String site = "app_money_edn";
        String event = "article";

        try {
            redirectUrl = "site=" + site + "&event=" + event + "&redirect=" + URLEncoder.encode(fragment.originUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The separator is added only when a redirect exists, so an encoding failure leaves the
        // base URL without a dangling "&".
        if (!redirectUrl.equals("")) {
            redirectUrl = "&" + redirectUrl;
        }

        url = StringUtil.concat(url, redirectUrl);
        BrowserState browserState = new BrowserState();
        browserState.menuEnabled = false;
        browserState.setToolbarColor(fragment.getActivity().getResources().getColor(R.color.Gray1));
        MemberSession.syncWebCookies(fragment.getActivity(), url);
        EdnInAppBrowserActivity.k(fragment.getContext(), url, browserState);
    }

    @JavascriptInterface
    public String isCollectShowingCheck() {
        // This is "true" only when member points are enabled, the article is member-only and MemberSession.getMemberId
        // returns a non-empty string.
        String isShow = "false";

        boolean isMemberPoint = ConfigHelper.isMemberPointEnable(fragment.getContext(), false);
        if (isMemberPoint == false) {
            return "false";
        }

        if (memberOnly.equals("1") == false) {
            return "false";
        }

        if (!MemberSession.getMemberId(fragment.getActivity()).equals("") && memberOnly.equals("1")) {
            isShow = "true";
        }

        return isShow;
    }

    /**
     * Tablet test on the fragment's context, used by the body getters and GetUnderlayDfpId to keep
     * the underlay split to phones.
     */
    public final boolean isTabletLayout() {
        boolean isTablet = AppUtils.isTablet(fragment.getContext());

        if (isTablet) {
            return true;
        }

        return false;
    }
}
