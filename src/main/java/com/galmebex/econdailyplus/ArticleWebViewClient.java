/*
 * Handles WebView callbacks for two owners, chosen by the constructor: an article fragment (mode
 * 0, extra is the article JSON) or a WebViewHolder card (mode 1, extra is the card's container
 * view). In mode 0, page start shows the fragment's progress bar and schedules message 10002 on
 * contentCallback for 15 seconds later. Finish or error hides the bar and removes that message,
 * and finish also requests related articles. Tapped links in mode 0 are routed by URL substrings
 * to photo, login, subscription, full-text, marketing and story handlers. In mode 1, page start
 * shows the card, a main-frame HTTP error hides it, and finish stamps the update time.
 */
package com.galmebex.econdailyplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galmebex.econdailyplus.helper.StockCodes;
import com.galmebex.econdailyplus.helper.WebViewHelper;

import app.encoding.RelatedSearchLoader;
import app.listeners.DismissDialogListener;
import analytics2.AppAnalytics;
import analytics2.ArticlePathBuilder;
import analytics2.FATransitionEventParameters;
import analytics2.SpecialEventParameters;

import java.net.URLEncoder;

import okhttp3.Interceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every override below branches on mode and casts owner and extra to the types its constructor
 * stored, so the three fields are only ever set together by one of the two constructors.
 */
public final class ArticleWebViewClient extends WebViewClient {

    public final int mode; // 0=article, 1=webviewholder
    public final Object owner; // ArticleFragment or WebViewHolder
    public final Object extra; // json or view

    public ArticleWebViewClient(ArticleFragment fragment, JSONObject jsonData) {
        super();
        this.mode = 0;
        this.owner = fragment;
        this.extra = jsonData;
    }

    /**
     * WebViewHolder passes its item view as btn; onPageStarted and onReceivedHttpError show and
     * hide that view together with the rest of the card.
     */
    public ArticleWebViewClient(WebViewHolder holder, View btn) {
        super();
        this.mode = 1;
        this.owner = holder;
        this.extra = btn;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mode == 0) {
            // article/content finished loading
            ArticleFragment fragment = (ArticleFragment) owner;
            // Only a load that still shows the bar removes the pending 10002 message; when the bar
            // is already gone, nothing is touched.
            if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.contentCallback.removeMessages(10002);
            }
            try {
                int index = fragment.articleIndex;
                // With a single article in the list, entry 0 is read whatever articleIndex holds,
                // so articleIndex 3 with a one-entry list still reads entry 0 instead of failing
                // on get(3).
                if (fragment.articleList.size() == 1) {
                    index = 0;
                }
                String categoryId = fragment.articleList.get(index).get("categoryId").toString();
                String articleId = fragment.articleList.get(index).get("articleId").toString();
                // Each finished page stores a fresh loader on the fragment, replacing the one from
                // the previous page.
                fragment.articleRequest = new RelatedSearchLoader();
                fragment.articleRequest.loadRelated(categoryId, articleId, new RelatedRecommendCallback(fragment, articleId), new Interceptor[]{null});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // webviewholder finished loading
            WebViewHolder holder = (WebViewHolder) owner;
            super.onPageFinished(view, url);
            // The timestamp is refreshed on every finished load, worded according to
            // holder.updateMode.
            holder.updateTime.setText(WebViewHolder.formatUpdateTime(holder));
            // Updating ends only while the progress bar shows one in progress; setUpdating(false)
            // then schedules the update button's return.
            if (holder.progressBar.getVisibility() == View.VISIBLE) {
                WebViewHolder.setUpdating(holder, false);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mode == 0) {
            // article/content started loading
            super.onPageStarted(view, url, favicon);
            ArticleFragment fragment = (ArticleFragment) owner;
            fragment.progressBar.setVisibility(View.VISIBLE);
            // The message fires after 15 seconds unless onPageFinished or onReceivedError removes
            // it first.
            fragment.contentCallback.sendEmptyMessageDelayed(10002, 15000L);
        } else {
            // webviewholder started loading
            WebViewHolder holder = (WebViewHolder) owner;
            View container = (View) extra;
            super.onPageStarted(view, url, favicon);
            // Undoes the hiding done by onReceivedHttpError, so each new load gives the card
            // another chance to appear.
            container.setVisibility(View.VISIBLE);
            holder.webCard.setVisibility(View.VISIBLE);
            holder.tabLayout.setVisibility(View.VISIBLE);
            holder.updateLayout.setVisibility(View.VISIBLE);
            holder.webView.setVisibility(View.VISIBLE);
            holder.browserButtonCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older API overload; the newer one below repeats the same cleanup, so on either API level
        // a failed load cancels the pending 10002 message.
        if (mode == 0) {
            ArticleFragment fragment = (ArticleFragment) owner;
            if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.contentCallback.removeMessages(10002);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mode == 0) {
            ArticleFragment fragment = (ArticleFragment) owner;
            if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.contentCallback.removeMessages(10002);
            }
            super.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (mode == 1) {
            WebViewHolder holder = (WebViewHolder) owner;
            int mode2 = holder.updateMode;
            // Pages in the card never get a credentials prompt; every auth request is refused.
            handler.cancel();
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        // WebView reports HTTP errors for sub-resources too, not only the main page. Only a
        // main-page error hides the whole card until the next page start.
        if (mode == 1 && request.isForMainFrame()) {
            WebViewHolder holder = (WebViewHolder) owner;
            View container = (View) extra;
            super.onReceivedHttpError(view, request, error);
            // container is the item view WebViewHolder passed in, so the whole row collapses, not
            // just the WebView.
            container.setVisibility(View.GONE);
            holder.webCard.setVisibility(View.GONE);
            holder.tabLayout.setVisibility(View.GONE);
            holder.updateLayout.setVisibility(View.GONE);
            holder.webView.setVisibility(View.GONE);
            holder.browserButtonCard.setVisibility(View.GONE);
        } else {
            super.onReceivedHttpError(view, request, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // In mode 0 every path returns true, so the WebView never navigates to a tapped link
        // itself; each link is handled in code or dropped.
        if (mode == 0) {

            // shouldOverrideUrlLoading (article)

            JSONObject jsonData = (JSONObject) extra;
            String url = request.getUrl().toString();
            ArticleFragment fragment = (ArticleFragment) owner;
            // Host markers for the app's own sites; marketing links containing either one go to
            // the external browser.
            final String edn_link = "links.finance.example";
            final String edn_link_lab = "links.finance-lab.example";

            // Links are handled only for the article at ContenMainPageFragment.clickPosition or
            // once hasMemberAccess is set. With articleIndex 2, clickPosition 0 and no access, the
            // first tap goes to the else branch, is stored in lastCategory and sets the flag, so
            // the next tap is handled here.
            if (fragment.articleIndex == ContenMainPageFragment.clickPosition || fragment.hasMemberAccess) {
                fragment.hasMemberAccess = true;

                fragment.pauseVideo();
                if (url.contains("img/photo/")) {
                    url = url.replace("https://finance.example/", "file:///android_asset/");
                }

                // The else-if order decides the route: a URL takes the first branch whose marker
                // it contains, so a URL holding both specialMarketingLink/ and a story path is
                // handled as a marketing link.
                if (url.contains("file:///android_asset/img/photo/")) {
                    Intent intentp = new Intent();
                    intentp.setClass(fragment.getActivity(), News_Content_Photo.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_list", jsonData.optString("photoList"));
                    try {
                        // Sizes come from the w, pad-w and scale keys of MainActivity.photoJson,
                        // with 400, 400 and 2 when it is null; malformed JSON is printed and no
                        // sizes are put.
                        if (MainActivity.photoJson != null) {
                            JSONObject jsonObject = new JSONObject(MainActivity.photoJson);
                            bundle.putString("photo_width", jsonObject.optString("w"));
                            bundle.putString("pad_photo_width", jsonObject.optString("pad-w"));
                            bundle.putString("photo_scale", jsonObject.optString("scale"));
                        } else {
                            bundle.putString("photo_width", "400");
                            bundle.putString("pad_photo_width", "400");
                            bundle.putString("photo_scale", "2");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bundle.putInt("position", Integer.valueOf(url.replace("file:///android_asset/img/photo/", "")));
                    intentp.putExtras(bundle);
                    fragment.getActivity().startActivity(intentp);
                    fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (url.contains("edn_stop_open")) {
                    // do nothing
                } else if (url.contains("edn_member_login")) {
                    // login
                    if (ContenMainPageFragment.id_map_for_show_FA_view_click_login_signup_member.get(fragment.articleList.get(fragment.articleIndex).get("articleId").toString()) == null) {
                        // Only the first login tap for an article records "true" under its
                        // articleId; later taps leave the entry as it is.
                        ContenMainPageFragment.id_map_for_show_FA_view_click_login_signup_member.put(fragment.articleList.get(fragment.articleIndex).get("articleId").toString(), "true");
                    }
                    String eventName = "memberwall_login&signup";
                    SpecialEventParameters trackingEvent = new SpecialEventParameters(null, eventName, null, null, null, null, null, null, null, null, null, null);
                    fragment.routeTrackingEvent(fragment.requireContext(), jsonData, fragment.articleList.get(fragment.articleIndex).get("memberOnly").toString(), "click_member_exclusive", trackingEvent, null, "");
                    AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);
                    try {
                        // The article's info.url is URL-encoded into the redirect parameter; a
                        // missing info object throws and is caught below, so neither the login nor
                        // trackMemberEvent runs.
                        String redirectUrl = jsonData.getJSONObject("info").optString("url");
                        redirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
                        String acString = "site=app_money_edn&event=systex_stock&redirect=" + redirectUrl;
                        MainActivity.instance.launchMemberLogin(acString, "Conten");
                        ArticleFragment.trackMemberEvent(fragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("edn_member_add_vip")) {
                    // shop
                    String eventName = "paywall_order";
                    SpecialEventParameters trackingEvent = new SpecialEventParameters(null, eventName, null, null, null, "App_文章頁", null, null, null, null, null, null);
                    fragment.routeTrackingEvent(fragment.requireContext(), jsonData, fragment.articleList.get(fragment.articleIndex).get("memberOnly").toString(), "click_member_exclusive", trackingEvent, null, "");
                    AppAnalytics.setPreviousPage(ArticleFragment.lastEventData);
                    ((MainActivity) fragment.getActivity()).openSubscriptionPage("Content");
                } else if (url.contains("open_all_art")) {
                    // full read
                    try {
                        // The label embeds requestCode, so requestCode 2 gives "剩2篇"; a tracking
                        // failure is caught so the full article is still fetched below.
                        String entryName = "剩" + fragment.requestCode + "篇";
                        SpecialEventParameters trackingEvent = new SpecialEventParameters(null, entryName, null, null, null, null, null, null, null, null, null, null);
                        fragment.routeTrackingEvent(fragment.requireContext(), jsonData, fragment.articleList.get(fragment.articleIndex).get("memberOnly").toString(), "click_fullstory", trackingEvent, null, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String categoryId = fragment.articleList.get(fragment.articleIndex).get("categoryId").toString();
                    String articleId = fragment.articleList.get(fragment.articleIndex).get("articleId").toString();
                    fragment.fetchArticleByMemberType(true);
                } else if (url.contains("specialMarketingLink/")) {
                    // marketing link
                    String rateType = MainActivity.packageRateType;
                    FATransitionEventParameters parameters = new FATransitionEventParameters(null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, "站內行銷", "站內行銷", rateType, "文章頁_相關新聞上方");
                    fragment.routeTrackingEvent(fragment.requireContext(), jsonData, fragment.articleList.get(fragment.articleIndex).get("memberOnly").toString(), "select_promotion", null, parameters, "");
                    // The target is everything after the first specialMarketingLink/ marker.
                    String specialMarketingLink = url.split("specialMarketingLink/")[1];
                    // Host markers are checked first, so an own-site link opens externally even if
                    // it also contains "iab"; after that "iab" means in-app, "oab" means external,
                    // and anything else opens in-app.
                    if (specialMarketingLink.contains(edn_link) || specialMarketingLink.contains(edn_link_lab)) {
                        AppAnalytics.openInExternalBrowser(fragment.requireContext(), specialMarketingLink);
                    } else if (specialMarketingLink.contains("iab")) {
                        AppAnalytics.openInAppBrowser(fragment.requireContext(), specialMarketingLink, false);
                    } else if (specialMarketingLink.contains("oab")) {
                        AppAnalytics.openInExternalBrowser(fragment.requireContext(), specialMarketingLink);
                    } else {
                        AppAnalytics.openInAppBrowser(fragment.requireContext(), specialMarketingLink, false);
                    }
                } else if (url.contains("finance.example/money/story") && !url.contains("extendLink/")) {
                    // story link
                    String[] split = url.split("story/")[1].split("/");
                    // Segments after "story/" are source then id: ".../money/story/5612/7001?x=1"
                    // gives source "5612" and id "7001" with the query cut off. With fewer than
                    // two segments the tap is dropped.
                    if (split.length >= 2) {
                        try {
                            String newsSource = split[0];
                            String articleId = split[1];
                            if (articleId.contains("?")) {
                                articleId = articleId.split("\\?")[0];
                            }
                            ContenMainPageFragment.isExtendContentClose = false;
                            MainActivity activity = (MainActivity) fragment.getActivity();
                            MainActivity.sendContentEvent(articleId, newsSource, 7, url, ArticleFragment.lastEventData, ArticleFragment.lastEventParams, ArticleFragment.lastEventSource, ArticleFragment.eventOrigin, ArticleFragment.eventChannel, ArticleFragment.eventPlacement, jsonData);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (url.contains("extendLink/")) {
                    // 延伸閱讀
                    String[] split = url.split("extendLink/")[1].split("/");
                    String newsSource = "";
                    String articleId = "";
                    // Only the last two segments are used, so path parts before them are ignored;
                    // with fewer than two, the event is still sent with an empty source and id.
                    if (split.length >= 2) {
                        try {
                            newsSource = split[split.length - 2];
                            articleId = split[split.length - 1];
                            if (articleId.contains("?")) {
                                articleId = split[split.length - 1].split("\\?")[0];
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    ContenMainPageFragment.isExtendContentClose = false;
                    AppAnalytics.setPageName("list_延伸閱讀");
                    int size = fragment.articleList.size();
                    MainActivity activity = (MainActivity) fragment.getActivity();
                    MainActivity.sendContentEvent(articleId, newsSource, 7, url, ArticleFragment.lastEventData, ArticleFragment.lastEventParams, ArticleFragment.lastEventSource, ArticleFragment.eventOrigin, ArticleFragment.eventChannel, ArticleFragment.eventPlacement, jsonData);
                } else if (!url.contains("http") && !url.contains("https")) {
                    // do nothing
                } else {
                    // Any other http link: company pages may first ask a signed-out user to log
                    // in, and the rest open in the in-app browser.
                    Boolean isMember = MainActivity.isMember;
                    String articlePath = ArticlePathBuilder.buildJsonPath(fragment.pageType, jsonData, fragment.shareUrl, fragment.articleSource, "");
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", url);
                    if (url.startsWith("https://finance.example/industry/company/")) {
                        final String intentid = StockCodes.fromCompanyUrl(url);
                        // When the extracted code is "" or "0", the click is not tracked and
                        // item_name stays the full URL.
                        if (!intentid.equals("") && !intentid.equals("0")) {
                            bundle.putString("item_name", intentid);
                            ArticleFragment.trackSettingsClick(fragment, url);
                        }
                        // Signed-out users get a confirmation dialog instead; confirming hands the
                        // encoded login parameters to ArticleLinkConfirmListener, and the early
                        // return keeps the link from also opening in the in-app browser.
                        if (!MainActivity.isLoggedIn()) {
                            String systexUrl = "";
                            try {
                                systexUrl = "site=app_money_edn&event=systex_stock&redirect="
                                        + URLEncoder.encode(jsonData.getJSONObject("info").optString("url"), "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String finalUrl1 = systexUrl;
                            String loginMessage = fragment.getContext().getResources().getString(R.string.before_open_systex_stock_hint);
                            new AlertDialog.Builder(fragment.getContext())
                                    .setMessage(loginMessage)
                                    .setPositiveButton("確定", new ArticleLinkConfirmListener(this, finalUrl1))
                                    .setNegativeButton("稍後再說", new DismissDialogListener(0))
                                    .show();
                            return true;
                        }
                    }
                    AppAnalytics.openInAppBrowser(fragment.getContext(), url, false);
                    WebViewHelper.getEdnWebGAValueUrl(url);
                }
            } else {
                fragment.lastCategory = url;
                fragment.hasMemberAccess = true;
            }
            return true;

        } else {
            // Mode 1 keeps WebView's default link handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
