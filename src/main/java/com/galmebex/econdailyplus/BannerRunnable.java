/*
 * Runnable that performs one of two actions on an ArticleFragment, picked by mode: 0 fills the
 * article page's banner through JavaScript, and any other value pauses the fragment's video.
 */
package com.galmebex.econdailyplus;

import android.webkit.WebView;

public final class BannerRunnable implements Runnable {
    public BannerRunnable(ArticleFragment fragment, int index) {
        this.mode = index;
        this.fragment = fragment;
    }

    public final int mode;
    public final ArticleFragment fragment;


    @Override
    public final void run() {
        int i = this.mode;
        ArticleFragment f = this.fragment;
        switch (i) {
            default:
                f.pauseVideo();
                break;
            case 0:

                if (f.isAdded()) {
                    WebView webView = f.webView;
                    if (webView != null) {
                        // The script pulls HTML from the page's AndroidFunction bridge into
                        // #bannerSpecialMarketing and empties the element when that text is empty;
                        // a detached fragment or a missing WebView skips it.
                        webView.evaluateJavascript("(function() {var summary = AndroidFunction.GetBannerSpecialMarketing();if (summary !== '') {  jQuery('#bannerSpecialMarketing').html(summary);  console.log(jQuery('#bannerSpecialMarketing').html());} else {  jQuery('#bannerSpecialMarketing').html('');}})();", null);
                    }
                }
                break;
        }

    }
}
