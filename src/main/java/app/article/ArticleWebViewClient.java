/*
 * Handles the article WebView's page lifecycle and link taps for an ArticleFragment. When a page
 * starts, it shows the shared progress bar and schedules message 10002 on the fragment's handler.
 * When a page finishes, or a main-frame error arrives, it hides the bar and cancels that message,
 * but only if the bar is still visible. Both shouldOverrideUrlLoading overloads route taps the
 * same way: photo links open News_Content_Photo at the tapped index, company links from users who
 * are not logged in stop at a StockDialogClickListener prompt, and any other link mentioning http
 * opens in the in-app browser. Every tap returns true, so the WebView itself never navigates.
 */
package app.article;

import analytics2.ArticlePathBuilder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.inappbrowser.ui.BrowserState;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.StockCodes;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.News_Content_Photo;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.WebViewHelper;

import app.handlers.DialogButtonListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleWebViewClient extends WebViewClient {
    public final ProgressBar progressBar;
    public final ArticleFragment fragment;
    /**
     * Article data: its photoList string is forwarded to the photo viewer, and the whole object
     * feeds ArticlePathBuilder.
     */
    public final JSONObject articleJson;

    public ArticleWebViewClient(ArticleFragment fragment, JSONObject articleJson, ProgressBar progressBar) {
        this.fragment = fragment;
        this.articleJson = articleJson;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView webView, String newUrl, Bitmap bitmap) {
        super.onPageStarted(webView, newUrl, bitmap);
        // The bar is shown on every page start. The delay is in milliseconds, so the 10002 message
        // fires 15 seconds later unless a finish or error callback removes it first.
        this.progressBar.setVisibility(View.VISIBLE);
        this.fragment.handler.sendEmptyMessageDelayed(10002, 15000L);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Only the first finish or error callback that finds the bar visible cancels the message;
        // later calls find it hidden and do nothing.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            this.fragment.handler.removeMessages(10002);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This overload carries no request, so it cannot check the frame and hides the bar for any
        // error it receives.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            this.fragment.handler.removeMessages(10002);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Bundle companyBundle;
        String postData;
        final ArticleFragment fragment = this.fragment;
        // Ads are paused on every tap, including taps that end up opening nothing.
        fragment.pauseAds();
        // Photo links on the remote site are rewritten to the local asset photo prefix, so remote
        // and asset photo links both reach the branch below.
        if (url.contains("img/photo/")) {
            url = url.replace("https://money.galmebex.com/", "file:///android_asset/");
        }
        if (url.contains("file:///android_asset/img/photo/")) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), News_Content_Photo.class);
            Bundle photoBundle = new Bundle();
            // The viewer receives the article's photo list as a raw string.
            photoBundle.putString("photo_list", this.articleJson.optString("photoList"));
            try {
                // Sizing comes from the w, pad-w and scale keys of MainActivity.photoJson when it
                // is set, otherwise from fixed values of 400, 400 and 2. A malformed photoJson is
                // only logged, which leaves all three keys unset.
                if (MainActivity.photoJson != null) {
                    JSONObject photoConfig = new JSONObject(MainActivity.photoJson);
                    photoBundle.putString("photo_width", photoConfig.optString("w"));
                    photoBundle.putString("pad_photo_width", photoConfig.optString("pad-w"));
                    photoBundle.putString("photo_scale", photoConfig.optString("scale"));
                } else {
                    photoBundle.putString("photo_width", "400");
                    photoBundle.putString("pad_photo_width", "400");
                    photoBundle.putString("photo_scale", "2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The position is whatever follows the asset photo prefix, parsed as an integer; a
            // suffix of 3 gives position 3.
            photoBundle.putInt("position", Integer.valueOf(url.replace("file:///android_asset/img/photo/", "")));
            intent.putExtras(photoBundle);
            fragment.getActivity().startActivity(intent);
            // The fade animations replace the default transition and must be set right after
            // startActivity.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        // Any https URL also contains http, so this branch covers every URL that mentions http
        // anywhere.
        if (url.contains("http") || url.contains("https")) {
            // The path is built from pageFrom, the article JSON and the parent category name, and
            // is handed to the stock prompt below.
            String buildJsonPath = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, this.articleJson, fragment.upperCategoryName, "", "");
            Boolean isMember = MainActivity.isMember;
            new Bundle().putString("item_name", url);
            if (url.startsWith("https://money.galmebex.com/industry/company/")) {
                // An empty string or 0 from StockCodes.fromCompanyUrl counts as no stock id.
                String stockId = StockCodes.fromCompanyUrl(url);
                if (!stockId.equals("") && !stockId.equals("0")) {
                    companyBundle = new Bundle();
                    companyBundle.putString("item_name", stockId);
                }
                // Logged-in users skip the prompt and fall through to the in-app browser like any
                // other link.
                if (!MainActivity.isLoggedIn()) {
                    try {
                        // The redirect parameter carries the fragment's own url, URL-encoded as
                        // UTF-8; if encoding fails, the post data is empty.
                        postData = "site=app_money_edn&event=systex_stock&redirect=" + URLEncoder.encode(fragment.url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        postData = "";
                    }
                    String string = fragment.getContext().getResources().getString(R.string.before_open_systex_stock_hint);
                    androidx.appcompat.app.i dialogBuilder = new androidx.appcompat.app.i(fragment.getContext());
                    ((androidx.appcompat.app.e_2) dialogBuilder.c).f = string;
                    // StockDialogClickListener gets this client, the built path, the post data and
                    // variant 0, while the second label gets DialogButtonListener 25.
                    dialogBuilder.j("確定", new StockDialogClickListener(this, buildJsonPath, postData, 0));
                    dialogBuilder.g("稍後再說", new DialogButtonListener(25));
                    dialogBuilder.m();
                    // Returning here means no browser opens for this tap until the prompt is
                    // answered.
                    return true;
                }
            }
            // The tapped URL first passes through getEdnWebGAValueUrl. The result is then both
            // handed to MemberSession.syncWebCookies and opened in the in-app browser.
            BrowserState browserState = new BrowserState();
            // The Gray1 colour value is stored on the BrowserState before the browser opens.
            browserState.setMenuIndex(fragment.getActivity().getResources().getColor(R.color.Gray1));
            String ednWebGAValueUrl = WebViewHelper.getEdnWebGAValueUrl(url);
            MemberSession.syncWebCookies(fragment.getActivity(), ednWebGAValueUrl);
            EdnInAppBrowserActivity.openInAppBrowser(fragment.getContext(), ednWebGAValueUrl, browserState);
        }
        return true;
    }

    /**
     * Routes taps the same way as the String overload but reads the URL from the request. The
     * stock prompt here passes variant 1 and DialogButtonListener 26.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Bundle companyBundle;
        // getUrl yields a Uri; its string form goes through the same prefix checks.
        String uri = webResourceRequest.getUrl().toString();
        final ArticleFragment fragment = this.fragment;
        fragment.pauseAds();
        if (uri.contains("img/photo/")) {
            uri = uri.replace("https://money.galmebex.com/", "file:///android_asset/");
        }
        if (uri.contains("file:///android_asset/img/photo/")) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), News_Content_Photo.class);
            Bundle photoBundle = new Bundle();
            photoBundle.putString("photo_list", this.articleJson.optString("photoList"));
            try {
                if (MainActivity.photoJson != null) {
                    JSONObject photoConfig = new JSONObject(MainActivity.photoJson);
                    photoBundle.putString("photo_width", photoConfig.optString("w"));
                    photoBundle.putString("pad_photo_width", photoConfig.optString("pad-w"));
                    photoBundle.putString("photo_scale", photoConfig.optString("scale"));
                } else {
                    photoBundle.putString("photo_width", "400");
                    photoBundle.putString("pad_photo_width", "400");
                    photoBundle.putString("photo_scale", "2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            photoBundle.putInt("position", Integer.valueOf(uri.replace("file:///android_asset/img/photo/", "")));
            intent.putExtras(photoBundle);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        if (uri.contains("http") || uri.contains("https")) {
            final String buildJsonPath = ArticlePathBuilder.buildJsonPath(fragment.pageFrom, this.articleJson, fragment.upperCategoryName, "", "");
            Boolean isMember = MainActivity.isMember;
            new Bundle().putString("item_name", uri);
            if (uri.startsWith("https://money.galmebex.com/industry/company/")) {
                String stockId = StockCodes.fromCompanyUrl(uri);
                if (!stockId.equals("") && !stockId.equals("0")) {
                    companyBundle = new Bundle();
                    companyBundle.putString("item_name", stockId);
                }
                if (!MainActivity.isLoggedIn()) {
                    // Starts empty, so a failed encoding leaves empty post data, the same outcome
                    // as the String overload.
                    String postData = "";
                    try {
                        postData = "site=app_money_edn&event=systex_stock&redirect=" + URLEncoder.encode(fragment.url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String string = fragment.getContext().getResources().getString(R.string.before_open_systex_stock_hint);
                    androidx.appcompat.app.i dialogBuilder = new androidx.appcompat.app.i(fragment.getContext());
                    ((androidx.appcompat.app.e_2) dialogBuilder.c).f = string;
                    dialogBuilder.j("確定", new StockDialogClickListener(this, buildJsonPath, postData, 1));
                    dialogBuilder.g("稍後再說", new DialogButtonListener(26));
                    dialogBuilder.m();
                    return true;
                }
            }
            BrowserState browserState = new BrowserState();
            browserState.setMenuIndex(fragment.getActivity().getResources().getColor(R.color.Gray1));
            String ednWebGAValueUrl = WebViewHelper.getEdnWebGAValueUrl(uri);
            MemberSession.syncWebCookies(fragment.getActivity(), ednWebGAValueUrl);
            EdnInAppBrowserActivity.openInAppBrowser(fragment.getContext(), ednWebGAValueUrl, browserState);
        }
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures hide the bar; failures of images or other sub-resources leave
        // the bar and the pending 10002 message alone.
        if (webResourceRequest.isForMainFrame() && this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            this.fragment.handler.removeMessages(10002);
        }
        // The superclass call runs for every error, whether or not the bar was hidden.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }
}
