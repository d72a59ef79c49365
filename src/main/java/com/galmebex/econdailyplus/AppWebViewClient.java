package com.galmebex.econdailyplus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The WebView client of the app's web pages; kind tells which page (owner) it serves:
 * 1 and 5 the new windows that pages open (owner: the chrome client that made them),
 * 2 the announcement (EdnAppAnnounce), 3 the in-app browser, 4 the comment page (Web_CommentPage),
 * 6 the sales text of the in-app purchase page.
 */
public final class AppWebViewClient extends WebViewClient {
    public final int kind;
    public final Object owner;

    public AppWebViewClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (kind) {
            case 2:
                return onAnnouncementLink((EdnAppAnnounce) owner, url);
            case 3:
            case 4:
                // Web pages load in place; other schemes (tel:, mailto:, market:) go to the system.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                openOutside(view, url);
                return true;
            default:
                // New windows and the sales text open their links in the system browser.
                openOutside(view, url);
                return true;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 2) {
            ((EdnAppAnnounce) owner).progressBar.setVisibility(View.VISIBLE);
        } else if (kind == 4) {
            ((Web_CommentPage) owner).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 2) {
            EdnAppAnnounce announce = (EdnAppAnnounce) owner;
            announce.progressBar.setVisibility(View.GONE);
            announce.loaded = true;
        } else if (kind == 4) {
            Web_CommentPage commentPage = (Web_CommentPage) owner;
            commentPage.progressBar.setVisibility(View.GONE);
            // After a login inside the Facebook comment plugin, the plugin lands on its
            // close-popup page; the comments are loaded again, now logged in.
            if (url != null && url.contains("/plugins/close_popup.php")) {
                view.loadUrl(commentPage.url);
            }
        }
    }

    /**
     * The announcement's close links: "close_forever" hides this announcement for good,
     * "close_now" until the next start, and "D=<days>" for that many days. The choice is kept in
     * the announcement preferences with the announcement id and the click time, which the start
     * reads before showing an announcement again. Other links load in place.
     */
    private static boolean onAnnouncementLink(EdnAppAnnounce announce, String url) {
        String clickEvent;
        if (url.contains("close_forever")) {
            clickEvent = "close_forever";
        } else if (url.contains("D=")) {
            clickEvent = url.split("D=")[1];
        } else if (url.contains("close_now")) {
            clickEvent = "close_now";
        } else {
            return false;
        }
        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null && mainActivity.announcePrefs != null) {
            String clickDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            mainActivity.announcePrefs.edit()
                    .putString("clickEvent", clickEvent)
                    .putString("clickDate", clickDate)
                    .putString("aId", announce.announceId)
                    .apply();
        }
        announce.onBackPressed();
        return true;
    }

    private static void openOutside(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
