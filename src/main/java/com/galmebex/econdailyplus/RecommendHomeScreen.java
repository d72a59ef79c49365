/*
 * Serves as the WebChromeClient for two kinds of host. Kind 0 serves a BannerWebFragment and kind
 * 1 an ArticleFragment, and owner is cast to the matching type in each branch. Both kinds open
 * popup windows in a new WebView. Both also hide the host's progress bar once loading reaches 80
 * percent and remove pending 10002 messages from the host's handler. Only the banner kind supplies
 * a reused video loading view and takes over full-screen custom views: it swaps the WebView, fab
 * menu and app bar for a container and keeps the shown view in the static
 * BannerWebFragment.fragmentView.
 */
package com.galmebex.econdailyplus;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import article.ArticleFragment;

import java.util.Objects;

import org.json.JSONObject;

public final class RecommendHomeScreen extends WebChromeClient {
    /**
     * 0 means the banner host and 1 the article host; every switch sends any non-zero value to its
     * default branch, which treats it as the article case.
     */
    public final int kind;
    public final Fragment owner;
    /**
     * For kind 0 this is the video loading view, inflated on first use; for kind 1 it is the
     * ProgressBar from the constructor, which onProgressChanged casts back.
     */
    public View progressView;
    public final JSONObject json;

    public View getVideoLoadingProgressView() {
        switch (this.kind) {
            case 0:
                // Inflated once and then reused on later calls, so the WebView gets the same view
                // each time it asks.
                if (progressView == null) {
                    LayoutInflater inflater = LayoutInflater.from(((BannerWebFragment) owner).getActivity());
                    progressView = inflater.inflate(R.layout.video_progress, null);
                }
                return progressView;
            default:
                return super.getVideoLoadingProgressView();
        }
    }

    public RecommendHomeScreen(final BannerWebFragment bannerWebFragment, final JSONObject jSONObject) {
        kind = 0;
        owner = bannerWebFragment;
        json = jSONObject;
    }
    
    public RecommendHomeScreen(ArticleFragment articleFragment, final JSONObject jSONObject, final ProgressBar progressBar) {
        kind = 1;
        owner = articleFragment;
        json = jSONObject;
        progressView = progressBar;
    }

    /**
     * Creates a fresh WebView for each popup request and hands it to the requesting view through
     * the WebViewTransport in message.obj. Sending the message completes the handoff. Both kinds
     * return true to report that a window was created.
     */
    public final boolean onCreateWindow(final WebView webView, final boolean b, final boolean b2, final Message message) {
        switch (kind) {
            case 0: {
                final WebView webView2 = new WebView(((BannerWebFragment) this.owner).getActivity());
                AppWebViewClient webViewClient = new AppWebViewClient(1, this);
                webView2.setWebViewClient(webViewClient);
                // message.obj must be a WebViewTransport; the cast fails for any other object.
                final WebView.WebViewTransport transport = (WebView.WebViewTransport)message.obj;
                transport.setWebView(webView2);
                message.sendToTarget();
                break;
            }
            default: {
                final WebView webView2 = new WebView(((ArticleFragment) this.owner).getContext());
                webView2.setWebViewClient(new AppWebViewClient(5, this));
                ((WebView.WebViewTransport)message.obj).setWebView(webView2);
                message.sendToTarget();
                break;
            }
        }
        return true;
    }

    /**
     * For the banner kind, this undoes onShowCustomView only while a custom view is stored: it
     * restores the WebView, fab menu and app bar, then hides and empties the container.
     */
    public void onHideCustomView() {
        switch (this.kind) {
            case 0:
                super.onHideCustomView();
                final View fragmentView = BannerWebFragment.fragmentView;
                if (fragmentView != null) {
                    final BannerWebFragment bannerWebFragment = (BannerWebFragment)this.owner;
                    try {
                        if (bannerWebFragment.webView != null) {
                            bannerWebFragment.webView.setVisibility(View.VISIBLE);
                        }
                        bannerWebFragment.fabMenu.setVisibility(View.VISIBLE);
                        bannerWebFragment.customViewContainer.setVisibility(View.GONE);
                        BannerWebFragment.fragmentView.setVisibility(View.GONE);
                        bannerWebFragment.customViewContainer.removeView(BannerWebFragment.fragmentView);
                        // The WebView is told that the full-screen view is gone before the static
                        // slot is cleared, so a later show request is accepted. If any step above
                        // throws, the exception is printed and fragmentView stays set.
                        bannerWebFragment.customViewCallback.onCustomViewHidden();
                        BannerWebFragment.fragmentView = null;
                        bannerWebFragment.appBar.setVisibility(View.VISIBLE);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                super.onHideCustomView();
                break;
        }
    }

    public final void onProgressChanged(final WebView webView, final int n) {
        switch (this.kind) {
            case 0: {
                final BannerWebFragment bannerWebFragment = (BannerWebFragment)this.owner;
                // The bar is hidden at 80 percent rather than 100, so progress 85 hides it and 79
                // does not. The check for 0 (VISIBLE) makes this happen only while the bar is
                // shown.
                if (n >= 80 && bannerWebFragment.progressBar.getVisibility() == 0) {
                    bannerWebFragment.progressBar.setVisibility(View.GONE);
                    bannerWebFragment.contentCallback.removeMessages(10002);
                }
                super.onProgressChanged(webView, n);
                break;
            }
            default: {
                // Kind 1 relies on progressView still holding the ProgressBar passed to its
                // constructor.
                final ProgressBar progressBar = (ProgressBar) progressView;
                if (n >= 80 && progressBar.getVisibility() == 0) {
                    progressBar.setVisibility(View.GONE);
                    ((ArticleFragment) owner).handler.removeMessages(10002);
                }
                super.onProgressChanged(webView, n);
                break;
            }
        }
    }

    /**
     * This three-argument variant adds no behavior for either kind; both branches defer to the
     * superclass.
     */
    public void onShowCustomView(final View view, final int n, final CustomViewCallback customViewCallback) {
        switch (this.kind) {
            case 0:
                Objects.toString(view);
                super.onShowCustomView(view, n, customViewCallback);
                break;
            default:
                super.onShowCustomView(view, n, customViewCallback);
                break;
        }
    }

    public void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        switch (this.kind) {
            case 0: {
                final BannerWebFragment bannerWebFragment = (BannerWebFragment)this.owner;
                Objects.toString(view);
                // Only one custom view is shown at a time; a second request is refused at once by
                // reporting it hidden.
                if (BannerWebFragment.fragmentView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // Kept in a static slot so that onHideCustomView can find and remove it.
                BannerWebFragment.fragmentView = view;
                if (bannerWebFragment.webView != null) {
                    bannerWebFragment.webView.setVisibility(View.GONE);
                }
                bannerWebFragment.fabMenu.setVisibility(View.GONE);
                bannerWebFragment.appBar.setVisibility(View.GONE);
                bannerWebFragment.customViewContainer.setVisibility(View.VISIBLE);
                bannerWebFragment.customViewContainer.addView(view);
                // Stored so that onHideCustomView can notify the WebView when the view is
                // dismissed.
                bannerWebFragment.customViewCallback = customViewCallback;

                break;
            }
            // The article kind keeps the default full-screen handling.
            default:
                super.onShowCustomView(view, customViewCallback);
        }
    }
}
