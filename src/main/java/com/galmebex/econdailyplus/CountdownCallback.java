package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.util.MyCustomWebview;

/**
 * The article WebView's scroll callback: each scroll of the page slides the audio player bar that
 * the page holds (webJsBridge) out or in.
 */
public final class CountdownCallback implements MyCustomWebview.OnScrollChangedCallback {
    public final ArticleFragment fragment;

    public CountdownCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int dx, int dy) {
        fragment.webJsBridge.animateBarOnScroll(dy);
    }
}
