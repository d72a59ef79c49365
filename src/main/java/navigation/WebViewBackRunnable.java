package navigation;

import android.app.Activity;
import android.webkit.WebView;

import ccbot.CCBOTFragment;

/**
 * CCBOTActivity's back key while the chatbot page shows (posted on its web view): the page goes
 * back in its history, and from its first page the activity closes.
 */
public final class WebViewBackRunnable implements Runnable {
    public final Activity activity;
    public final CCBOTFragment fragment;

    public WebViewBackRunnable(Activity activity, CCBOTFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WebView webView = fragment.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
