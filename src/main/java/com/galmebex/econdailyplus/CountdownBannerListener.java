/*
 * Shows the start screen's countdown banner from the countdown API response. When the body reports
 * status "ON" and a non-empty banner URL, it puts a full-size WebView into countdown_timer_view.
 * It stores the ad id, opens the countdownTimerSP preferences and loads the banner with JavaScript
 * and DOM storage on. An ArticleWebViewClient2 receives the mask, banner and close views.
 * onFailure does nothing, and exceptions in onSuccess are caught, so neither reaches the caller.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.api.model.CountdownTimerResult;

import countdown.CountdownListener;
import retrofit2.Response;

/**
 * MainActivityListener's countdown part, moved here since that merged listener can't compile
 * whole: the start's countdown banner (money.portal.example count_down_time).
 */
public final class CountdownBannerListener implements CountdownListener {
    public final MainActivity activity;

    public CountdownBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String string) {
    }

    @Override
    public final void onSuccess(Response resp) {
        MainActivity activity = this.activity;
        try {
            // Retrofit gives a null body for an unsuccessful response, and then nothing is shown.
            CountdownTimerResult dismissYear = (CountdownTimerResult) resp.body();
            if (dismissYear != null) {
                RelativeLayout itemLikeContainer = activity.findViewById(R.id.countdown_timer_mask);
                RelativeLayout settingsView = activity.findViewById(R.id.countdown_timer_view);
                RelativeLayout webViewCountDownTimer = activity.findViewById(R.id.countdown_timer_close);
                // The status match is exact and case-sensitive: "on" or "OFF" skips the banner, as
                // does a null or empty banner URL.
                if (dismissYear.getStatus() != null && dismissYear.getStatus().equals("ON") && dismissYear.getBanner_url() != null
                        && !dismissYear.getBanner_url().equals("")) {
                    WebView resultResponse = new WebView(activity);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    resultResponse.setLayoutParams(params);

                    // The WebView is attached and starts loading before the once-a-day check
                    // below, so it loads even on days when the timer and close button are not set
                    // up.
                    settingsView.addView(resultResponse);
                    activity.adId2 = dismissYear.getAdid();

                    // The preferences are stored on the activity under the name countdownTimerSP,
                    // in private mode.
                    activity.prefs = activity.getSharedPreferences("countdownTimerSP", Context.MODE_PRIVATE);


                    dismissYear.getStatus();
                    dismissYear.getBanner_url();
                    dismissYear.getTime1_url();
                    dismissYear.getTime2_url();

                    WebSettings webSettings = resultResponse.getSettings();
                    // LOAD_NO_CACHE fetches the banner from the network each time, and
                    // compatibility mode lets an https page load some http resources.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setAllowFileAccess(true);

                    resultResponse.loadUrl(dismissYear.getBanner_url());
                    // The client gets the three views, so page events can show or hide them.
                    resultResponse.setWebViewClient(new ArticleWebViewClient2(this, itemLikeContainer, settingsView, webViewCountDownTimer
                    ));
                    // The banner shows, with its auto-hide timer and close button, only when
                    // isCountdownActive is false for this activity (once a day).
                    if (!MainActivity.isCountdownActive(activity)) {
                        // hide the countdown overlay automatically after four seconds
                        new Handler().postDelayed(new CountdownHideTask(itemLikeContainer, settingsView, webViewCountDownTimer), 4000L);
                        // The timer and the close button share one hide action: whichever comes
                        // first hides all three views, and the other just sets GONE again.
                        webViewCountDownTimer.setOnClickListener(new CountdownHideTask(itemLikeContainer, settingsView, webViewCountDownTimer));
                        itemLikeContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
