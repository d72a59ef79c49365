package com.galmebex.econdailyplus;

import android.webkit.WebView;

import com.galmebex.econdailyplus.helper.DataCacheHelper;

import app.encoding.SearchListener;
import prefs.PrefsStore;

/**
 * The article's related news: DispatchAdapter's tag 12 (its SearchListener role), moved here since
 * that merged class can't compile whole. extra is the article page, payload its article id.
 */
public final class RelatedRecommendCallback implements SearchListener {
    public final Object extra;
    public final Object payload;

    public RelatedRecommendCallback(Object extra, Object payload) {
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void onResponse(String response) {
        // The response is cached in three places before the page is told to rebuild its
        // recommendations. WebView.evaluateJavascript must run on the thread that owns the
        // WebView.
        PrefsStore.getInstance(MainActivity.instance).putString("999", response);
        ((ArticleFragment) extra).recommendJson = response;
        DataCacheHelper.getInstance().add(response, (String) payload);
        WebView webView = ((ArticleFragment) extra).webView;
        if (webView != null) {
            webView.evaluateJavascript("javascript:initRecommend()", null);
        }
    }
}
