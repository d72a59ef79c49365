/*
 * Fills the paywall banner of an EdnInAppBrowserActivity and makes its wall view visible, picking
 * one of three layouts by the mode given at construction. The texts come from JSON strings held in
 * MainActivity's static promo fields, and each read parses the string afresh. Mode 0 shows the
 * login button, mode 1 shows the subscribe button together with the login layout, and any other
 * mode shows the subscribe button alone.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * run changes view visibility and text directly, so under Android's view rules it has to execute
 * on the thread that owns the activity's views.
 */
public final class BrowserBannerUpdater implements Runnable {
    public final int mode;
    public final EdnInAppBrowserActivity activity;

    public BrowserBannerUpdater(EdnInAppBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Examples: mode 0 with an empty promoMode skips every text step and only shows the wall;
        // mode 7 or -1 takes the default branch.
        switch(this.mode) {
            case 0:
                // Text is set only when both promoMode and promoJson are non-empty; otherwise the
                // banner keeps its earlier text and the wall is still shown below.
                if (!MainActivity.promoMode.equals("")) {
                    try {
                        if (!MainActivity.promoJson.equals("")) {
                            EdnInAppBrowserActivity browser = this.activity;
                            browser.loginButton.setVisibility(View.VISIBLE);
                            browser.subscribeButton.setVisibility(View.GONE);
                            browser.loginLayout.setVisibility(View.GONE);
                            // title, subtitle and desc must be present, because getString throws
                            // JSONException on a missing key; the catch below then leaves the
                            // later fields with their old text. The button label changes only when
                            // button_text exists.
                            browser.titleText1.setText((new JSONObject(MainActivity.memberPromoJson)).getString("title"));
                            browser.titleText2.setText((new JSONObject(MainActivity.memberPromoJson)).getString("subtitle"));
                            browser.titleText3.setText((new JSONObject(MainActivity.memberPromoJson)).getString("desc"));
                            if ((new JSONObject(MainActivity.memberPromoJson)).has("button_text")) {
                                browser.loginButton.setText((new JSONObject(MainActivity.memberPromoJson)).getString("button_text"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whether the texts were filled, skipped or failed part way.
                this.activity.wallView.setVisibility(View.VISIBLE);
                break;
            case 1:
                EdnInAppBrowserActivity loginBrowser = this.activity;
                loginBrowser.loginButton.setVisibility(View.GONE);
                loginBrowser.subscribeButton.setVisibility(View.VISIBLE);
                loginBrowser.loginLayout.setVisibility(View.VISIBLE);
                loginBrowser.wallView.setVisibility(View.VISIBLE);
                // Visibility is set before parsing, so a bad promoJson still leaves the wall and
                // buttons in place with stale text.
                try {
                    loginBrowser.titleText1.setText((new JSONObject(MainActivity.promoJson)).getString("title"));
                    loginBrowser.titleText2.setText((new JSONObject(MainActivity.promoJson)).getString("subtitle"));
                    loginBrowser.titleText3.setText((new JSONObject(MainActivity.promoJson)).getString("desc"));
                    if ((new JSONObject(MainActivity.promoJson)).has("button_text")) {
                        loginBrowser.subscribeButton.setText((new JSONObject(MainActivity.promoJson)).getString("button_text"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Every mode other than 0 or 1 ends up here, negatives included.
            default:
                EdnInAppBrowserActivity subscribeBrowser = this.activity;
                subscribeBrowser.loginButton.setVisibility(View.GONE);
                subscribeBrowser.subscribeButton.setVisibility(View.VISIBLE);
                subscribeBrowser.loginLayout.setVisibility(View.GONE);
                subscribeBrowser.wallView.setVisibility(View.VISIBLE);

                try {
                    subscribeBrowser.titleText1.setText((new JSONObject(MainActivity.promoJson)).getString("title"));
                    subscribeBrowser.titleText2.setText((new JSONObject(MainActivity.promoJson)).getString("subtitle"));
                    subscribeBrowser.titleText3.setText((new JSONObject(MainActivity.promoJson)).getString("desc"));
                    if ((new JSONObject(MainActivity.promoJson)).has("button_text")) {
                        subscribeBrowser.subscribeButton.setText((new JSONObject(MainActivity.promoJson)).getString("button_text"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

    }
}
