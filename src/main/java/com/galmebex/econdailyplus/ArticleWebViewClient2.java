/*
 * Drives the banner WebView through the activity reached via the CountdownBannerListener, and
 * every navigation first hides the three surrounding layouts. A close link records the countdown
 * state in the activity's prefs, and any other URL goes to openUrl.
 */
package com.galmebex.econdailyplus;

import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Answers the banner page's own host, and no other, with fixed credentials when it asks for HTTP
 * auth, and routes every link to the activity
 * instead of loading it in place.
 */
public final class ArticleWebViewClient2 extends WebViewClient {
    /**
     * The listener whose activity supplies prefs, adId2 and openUrl.
     */
    public final CountdownBannerListener host;
    public final RelativeLayout topLayout;
    public final RelativeLayout middleLayout;
    public final RelativeLayout bottomLayout;

    public ArticleWebViewClient2(CountdownBannerListener host,
                          RelativeLayout topLayout,
                          RelativeLayout middleLayout,
                          RelativeLayout bottomLayout) {
        this.host = host;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        String page = view.getUrl();
        // getUrl() is null before any page has loaded, and that case also ends in cancel.
        if (host != null && page != null && host.equals(Uri.parse(page).getHost())) {
            handler.proceed("YOUR_AUTH_USER", "YOUR_AUTH_PASSWORD");
        } else {
            handler.cancel();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        // The layouts are hidden for every URL, before the close check, so both paths end with
        // them gone.
        this.topLayout.setVisibility(View.GONE);
        this.middleLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);

        // Close link: the text after the first "D=" (up to any later "D=") is saved as
        // countdownTimerAfterDate, the current time in yyyy-MM-dd HH:mm:ss as
        // countdownTimerClickDate, and adId2 as countdownTimerAdid. Each is written by its own
        // apply() call.
        if (urlNewString.contains("http://close_now/")) {
            String nowDate = urlNewString.split("D=")[1];
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowtime = new Date();
            String nowtimeString = dateFormat.format(nowtime);
            host.activity.prefs.edit().putInt("countdownTimerAdid", host.activity.adId2)
                    .apply();
            host.activity.prefs.edit().putString("countdownTimerAfterDate", urlNewString.split("D=")[1])
                    .apply();
            host.activity.prefs.edit().putString("countdownTimerClickDate", dateFormat.format(nowtime))
                    .apply();
            // Returning true stops the WebView from loading the URL itself, on both paths.
            return true;
        }
        host.activity.openUrl(urlNewString, true, false, false);
        return true;
    }

}
