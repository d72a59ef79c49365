/*
 * Handles clicks for an article fragment, with the int given at construction picking the action.
 * Types 0 and 1 spin one of the fragment's two retry buttons and start a ResetButtonThread for
 * that button. Any other type runs a script in the fragment's WebView.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for retryButton, 1 for errorRetryButton, and any other
     * value for the WebView script.
     */
    public final int type;
    public final ArticleFragment owner;

    public ActionClickListener2(ArticleFragment articleFragment, int i) {
        this.type = i;
        this.owner = articleFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    ArticleFragment owner = this.owner;
                    ImageView button = owner.retryButton;
                    // The animation plays on the button while a ResetButtonThread, given the
                    // fragment and the same button, starts on its own thread. Case 1 repeats these
                    // steps for the other button.
                    button.startAnimation(AnimationUtils.loadAnimation(owner.getContext(), R.anim.no_network_reset_btn_anima));
                    new ResetButtonThread(owner, button).start();
                    return;
                }
            case 1:
                {
                    ArticleFragment owner = this.owner;
                    ImageView button = owner.errorRetryButton;
                    button.startAnimation(AnimationUtils.loadAnimation(owner.getContext(), R.anim.no_network_reset_btn_anima));
                    new ResetButtonThread(owner, button).start();
                    return;
                }
            default:
                {
                    WebView webView = this.owner.webView;
                    // A null WebView makes the click do nothing. The script also checks that the
                    // element exists before it scrolls.
                    if (webView != null) {
                        // scroll the article to its table of contents
                        webView.evaluateJavascript("javascript:(function() {\n        var el = document.querySelector('.article-content__catalog');\n        if (el) {\n            el.scrollIntoView({ behavior: 'smooth' });\n        }\n    })()",
                                null);
                    }
                    return;
                }
        }
    }
}
