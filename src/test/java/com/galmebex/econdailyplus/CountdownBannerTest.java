/*
 * Checks the countdown banner that the main screen places as the first child of
 * countdown_timer_view. The first test checks the URL its WebView loads, that its mask ends up
 * hidden, and that today's date is kept under showDate in the activity's prefs. The second test
 * takes the WebViewClient from the Robolectric shadow and feeds it HTTP auth requests for two
 * hosts. A one-element array records whether the client called proceed or cancel.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountdownBannerTest {

    @Test
    public void bannerShowsItsPageThenHidesAfterFourSeconds() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        WebView banner = (WebView) ((ViewGroup) main.findViewById(R.id.countdown_timer_view)).getChildAt(0);
        assertEquals("https://money.portal.example/countdown/banner.png", shadowOf(banner).getLastLoadedUrl());
        // The stored day is compared with today in the same yyyy-MM-dd format, so a run that
        // crosses midnight between launch and this check would not match.
        assertEquals(View.GONE, main.findViewById(R.id.countdown_timer_mask).getVisibility());
        // Shown once a day: the day is kept.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), main.prefs.getString("showDate", ""));
    }

    /** The banner's credentials answer only its own host's HTTP auth request. */
    @Test
    public void bannerSendsItsCredentialsOnlyToItsOwnHost() throws Exception {
        AppHost.launch();
        WebView banner = (WebView) ((ViewGroup) MainActivity.instance.findViewById(R.id.countdown_timer_view)).getChildAt(0);
        WebViewClient client = shadowOf(banner).getWebViewClient();
        // A one-element array lets the anonymous handler write a result, since it can capture only
        // effectively final locals.
        final String[] answer = new String[1];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        // The host name is the same one that appears in the banner's loaded URL, so this request
        // should be answered with proceed.
        client.onReceivedHttpAuthRequest(banner, handler, "money.portal.example", "banner");
        assertEquals("proceed", answer[0]);
        // The same handler is reused and its slot is overwritten, so this assertion reflects only
        // the second call.
        client.onReceivedHttpAuthRequest(banner, handler, "other.example", "banner");
        assertEquals("cancel", answer[0]);
    }
}
