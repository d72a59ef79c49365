/*
 * Rebuilds an ArticleFragment's article view each time the observed data changes. It looks up the
 * error, no-data and container views in rootLayout and wires their reload and content-table
 * buttons. It then replaces any previous WebView with a new MyCustomWebview set up for theme,
 * cookies, ads, cache and font size, and ends in loadArticle. The reload buttons pair with the
 * TimerHandler created here through message 10002.
 */
package com.galmebex.econdailyplus;

import prefs.PrefsStore;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.MobileAds;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import com.galmebex.econdailyplus.util.MyCustomWebview;
import app.audio.player.AudioPlayerManager;

import java.util.List;

public final class PageDataObserver implements Observer {
    public final ArticleFragment fragment;

    public PageDataObserver(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object pageData) {
        ArticleFragment activity = this.fragment;
        List pages = (List) pageData;

        activity.customViewContainer = activity.rootLayout.findViewById(R.id.customViewContainer);
        activity.videoContainer = activity.rootLayout.findViewById(R.id.load_layout);
        activity.fullscreenContainer = ((RelativeLayout) activity.rootLayout.findViewById(R.id.webViewLayout));
        activity.errorView = activity.rootLayout.findViewById(R.id.no_network_layout);

        // 找無網路圖片 & 設置點擊行為
        activity.shareIcon = activity.rootLayout.findViewById(R.id.no_network_reload_btn);
        // On retry the progress bar shows, a 10002 message is queued 20 000 ms ahead, and the
        // article reloads. contentCallback is read at click time, so the message goes to the
        // mode-1 TimerHandler created below, which hides the progress bar if it is still visible.
        // This button also stores articleIndex as the current article position.
        activity.shareIcon.setOnClickListener(v -> {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.contentCallback.sendEmptyMessageDelayed(10002, 20 * 1000);

            MainActivity.currentArticlePosition = activity.articleIndex;
            activity.loadArticle();
        });

        // 找無資料圖片 & 設置點擊行為
        activity.topBar = activity.rootLayout.findViewById(R.id.no_data_layout);
        activity.backIcon = activity.rootLayout.findViewById(R.id.no_data_reload_btn);
        // Same retry steps as the no-network button, but the current article position is left
        // unchanged.
        activity.backIcon.setOnClickListener(v -> {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.contentCallback.sendEmptyMessageDelayed(10002, 20 * 1000);

            activity.loadArticle();
        });

        // 找內容表
        activity.bottomBar = activity.rootLayout.findViewById(R.id.view_content_table);
        // Marks the title list as opened and starts the tablet or phone title-list activity with
        // the whole article list and the current index. articleList must be Serializable for the
        // cast to succeed.
        activity.bottomBar.setOnClickListener(v -> {

            ArticleFragment.titleListOpened = true;
            Intent intent;
            if (MainActivity.tabletMode) {
                intent = new Intent(activity.getContext(), PadTitleListActivity.class);
            } else {
                intent = new Intent(activity.getContext(), TitleListActivity.class);
            }
            intent.putExtra("pages", (java.io.Serializable) activity.articleList);
            intent.putExtra("pageIndex", activity.articleIndex);

            activity.getContext().startActivity(intent);
        });

        RelativeLayout noNewsLayout = activity.rootLayout.findViewById(R.id.noarticle_layout);
        // The old WebView is removed from the container before being destroyed, so only the fresh
        // one stays attached.
        if (activity.webView != null) {
            activity.fullscreenContainer.removeView(activity.webView);
            activity.webView.destroy();
        }
        activity.webView = new MyCustomWebview(activity.getContext());

        // WebView 深色模式支援
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // 判斷深色、亮色模式
            if (MainActivity.themeMode == 2002) {
                WebSettingsCompat.setForceDark(activity.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }

            if (MainActivity.themeMode == 2001) {
                WebSettingsCompat.setForceDark(activity.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
        }

        // getContext() is null when the fragment is detached, and the background color step is
        // then skipped.
        if (activity.getContext() != null) {
            activity.webView.setBackgroundColor(activity.getContext().getResources().getColor(R.color.white));
        }

        // A failure in any of these three calls is printed, and setup continues with the WebView
        // as it is.
        try {
            activity.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            CookieManager.getInstance().setAcceptThirdPartyCookies(activity.webView, true);

            MobileAds.registerWebView(activity.webView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        activity.webView.setLayoutParams(layoutParams);
        activity.fullscreenContainer.addView(activity.webView);
        activity.webJsBridge = AudioPlayerManager.getInstance(activity.requireContext());

        activity.webView.setOnScrollChangedCallback(new CountdownCallback(activity));
        // Uses currentPageTitle, falling back to the "999" prefs entry when it is null or empty,
        // and to "" when that entry is absent.
        activity.pendingUrl = MainActivity.currentPageTitle;

        if (activity.pendingUrl == null || activity.pendingUrl.equals("")) {
            activity.pendingUrl = PrefsStore.getInstance(activity.getContext()).getString("999", "");
        }

        activity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        activity.webView.getSettings().setDefaultFontSize(ContenMainPageFragment.textSize);
        activity.progressBar = activity.rootLayout.findViewById(R.id.progressBar);
        // Mode 1 sends handleMessage to the branch that hides the progress bar on 10002.
        activity.contentCallback = new TimerHandler(activity, 1);

        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
            activity.contentCallback.removeMessages(10002);
        }

        // With no article list, the error view is shown and the WebView hidden, yet loadArticle
        // still runs.
        if (activity.articleList == null) {
            activity.errorView.setVisibility(View.VISIBLE);
            if (activity.webView != null) {
                activity.webView.setVisibility(View.GONE);
            }
        }

        activity.loadArticle();
    }
}
