package com.google.android.gms.ads;

import android.webkit.WebView;

/**
 * Stand-in for Google Mobile Ads (no ad server is reachable here): the article page registers its
 * WebView for in-page ads, which this stand-in has none of.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void registerWebView(WebView webView) {
    }
}
