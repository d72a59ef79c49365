package com.galmebex.econdailyplus;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Objects;

import org.json.JSONObject;

/**
 * The article page's chrome client (RecommendHomeScreen's kind 0, for an ArticleFragment): new
 * windows, the page's progress and the full-screen video view.
 */
public final class FragmentWebChromeClient extends WebChromeClient {
    public final ArticleFragment owner;
    public View progressView;
    public final JSONObject json;

    public FragmentWebChromeClient(final ArticleFragment articleFragment, final JSONObject jSONObject) {
        owner = articleFragment;
        json = jSONObject;
    }

    /**
     * The view is inflated on the first call and the same instance is reused afterwards.
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (progressView == null) {
            // Needs the owning fragment to be attached to an activity. With a null parent,
            // layout params on the inflated root are not applied.
            LayoutInflater inflater = LayoutInflater.from(owner.getActivity());
            progressView = inflater.inflate(R.layout.video_progress, null);
        }
        return progressView;
    }

    /**
     * Always returns true to claim the new-window request. A fresh WebView is handed back through
     * the WebViewTransport in message.obj.
     */
    @Override
    public final boolean onCreateWindow(final WebView webView, final boolean b, final boolean b2, final Message message) {
        // Built from the owner's activity, so the fragment must be attached when a page
        // opens a window.
        final WebView webView2 = new WebView(this.owner.getActivity());
        AppWebViewClient webViewClient = new AppWebViewClient(1, this);
        webView2.setWebViewClient(webViewClient);
        final WebView.WebViewTransport transport = (WebView.WebViewTransport)message.obj;
        transport.setWebView(webView2);
        message.sendToTarget();
        return true;
    }

    /**
     * Restores the layout that onShowCustomView changed, then clears fragmentView so the next show
     * request is accepted.
     */
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        final View fragmentView = ArticleFragment.fragmentView;
        // fragmentView is static and shared by every ArticleFragment. When it is null no
        // custom view is showing, so nothing beyond super runs.
        if (fragmentView != null) {
            final ArticleFragment bannerWebFragment = this.owner;
            try {
                if (bannerWebFragment.webView != null) {
                    bannerWebFragment.webView.setVisibility(View.VISIBLE);
                }
                bannerWebFragment.fabMenu.setVisibility(View.VISIBLE);
                bannerWebFragment.customViewContainer.setVisibility(View.GONE);
                ArticleFragment.fragmentView.setVisibility(View.GONE);
                bannerWebFragment.customViewContainer.removeView(ArticleFragment.fragmentView);
                bannerWebFragment.customViewCallback.onCustomViewHidden();
                ArticleFragment.fragmentView = null;
                bannerWebFragment.appBar.setVisibility(View.VISIBLE);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * At 80 or more, while the bar is still visible, the bar is hidden and pending message 10002
     * is dropped from the owner's handler.
     */
    @Override
    public final void onProgressChanged(final WebView webView, final int n) {
        final ArticleFragment bannerWebFragment = this.owner;
        if (n >= 80 && bannerWebFragment.progressBar.getVisibility() == 0) {
            bannerWebFragment.progressBar.setVisibility(View.GONE);
            bannerWebFragment.contentCallback.removeMessages(10002);
        }
        super.onProgressChanged(webView, n);
    }

    /**
     * Only one custom view can show at a time. If one is already stored, the new request is
     * refused at once through its own callback.
     */
    @Override
    public void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        final ArticleFragment bannerWebFragment = this.owner;
        Objects.toString(view);
        if (ArticleFragment.fragmentView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        ArticleFragment.fragmentView = view;
        if (bannerWebFragment.webView != null) {
            bannerWebFragment.webView.setVisibility(View.GONE);
        }
        bannerWebFragment.fabMenu.setVisibility(View.GONE);
        bannerWebFragment.appBar.setVisibility(View.GONE);
        bannerWebFragment.customViewContainer.setVisibility(View.VISIBLE);
        bannerWebFragment.customViewContainer.addView(view);
        // Kept so that onHideCustomView can report the view as hidden.
        bannerWebFragment.customViewCallback = customViewCallback;
    }
}
