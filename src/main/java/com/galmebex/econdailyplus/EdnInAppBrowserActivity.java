/*
 * In-app browser that adds a member wall over article pages and follows a login with analytics
 * events. onCreate inflates the wall view and attaches it to the root layout, while
 * onWebViewCreated keeps the page WebView, exposes a JsBridge to scripts and sets cookie and
 * client options. applyMemberGate parses article JSON and, from its memberOnly value and the
 * stored member state, shows one of three banners through BrowserBannerUpdater or hides the wall.
 * When a login result returns, onActivityResult saves the member data, logs events, syncs cookies,
 * reloads the page and re-applies the gate with pendingJson.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.lib.inappbrowser.InAppBrowserActivity;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.member.WebMemberData;

import analytics2.AudioLessonList;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningHistory;
import analytics2.PushArticleType;
import analytics2.SearchContentEvent;
import analytics2.SpecialEventParameters;
import app.inappbrowser.ui.BrowserState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 內置瀏覽器 Activity
 **/

public class EdnInAppBrowserActivity extends InAppBrowserActivity {

    /** About member wall : START **/
    public JSONObject contentJson = null;
    /**
     * Static, so it is shared by every instance; onActivityResult re-parses it and passes it to
     * applyMemberGate after a login.
     */
    public static String pendingJson = "";
    public boolean wallShown = false;
    /**
     * Filled in onCreate from the inflated wall layout; applyMemberGate uses them, so it needs
     * onCreate to have run first.
     */
    public RelativeLayout rootLayout, maskLayout, wallView;
    public LinearLayout dataLayout, loginLayout;
    public Button subscribeButton, loginButton;
    public TextView titleText1, titleText2, titleText3, loginText; // use for wallView
    /**
     * Null until onWebViewCreated runs; onActivityResult checks for null before reloading.
     */
    public WebView webView;
    /** About member wall : END **/

    public static void openInAppBrowser(Context context, String url, BrowserState sd) {
        // Together the two switches open the browser once for each handled mode, with a fourth
        // argument of 0 or 1: 2001 gives 0, 2002 gives 1, and 2003 gives 1 when isForcedNightMode
        // is true and 0 otherwise. Any other themeMode opens nothing.
        switch (MainActivity.themeMode) {
            case 2001:
                InAppBrowserActivity.open(context, null, url, 0, sd, Integer.MIN_VALUE);
                break;
            case 2003:
                if(MainActivity.themeHelper.isForcedNightMode(context)) {
                    // Opened with index 1 below
                } else
                    InAppBrowserActivity.open(context, null, url, 0, sd, Integer.MIN_VALUE);
                break;
            default:
        }
        switch (MainActivity.themeMode) {
            case 2002:
                InAppBrowserActivity.open(context, null, url, 1, sd, Integer.MIN_VALUE);
                break;
            case 2003:
                if(MainActivity.themeHelper.isForcedNightMode(context)) {
                    InAppBrowserActivity.open(context, null, url, 1, sd, Integer.MIN_VALUE);
                }
                break;
            default:
        }
    }

    @Override
    public final void onWebViewStateChanged(int state) {

        switch(state) {

            // Only state 0 is handled; it clears both ChannelPageController flags, and every other
            // state is ignored.
            case 0:

                // reset the page flags
                {
                    if (ChannelPageController.isRefreshing) {
                        ChannelPageController.isRefreshing = false;
                    }
                    if (ChannelPageController.isLoading) {
                        ChannelPageController.isLoading = false;
                    }
                }

                break;
        }
    }


    @Override
    public final void onWebViewCreated(WebView webView) {

        this.webView = webView;
        // Page scripts reach the JsBridge methods through the global name AndroidFunction.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidFunction");
        CookieManager.getInstance().setAcceptCookie(true);
        // allow passive mixed http content (such as images) on https pages
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are allowed per WebView, so this call needs the view itself.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Replaces any client set earlier, so page events go to AppWebViewClient.
        this.webView.setWebViewClient(new AppWebViewClient(3, this));
    }

    /**
     * Sends an other_event for this page
     **/
    public final void sendOtherEvent(String action, @Nullable SpecialEventParameters params) {

        try {

            String previousPage = AppAnalytics.getScreenName(SearchContentEvent.INSTANCE);

            // Refreshing takes precedence over loading; with neither flag set, the screen name
            // from AppAnalytics is kept.
            if (ChannelPageController.isRefreshing) {

                previousPage = "產業資料庫";
            }
            else if (ChannelPageController.isLoading) {

                previousPage = "專題";
            }

            EventCategory category = EventCategory.home_event;
            String eventAction = action;
            String screenName = previousPage;
            EventSource eventSource = EventSource.app_other;
            ListeningHistory subjectName = ListeningHistory.INSTANCE;
            String eventPath = AppAnalytics.buildTrackingPath(eventSource, subjectName);
            String siteId = "app_other";
            String themeId = AppAnalytics.getSubTypeLabel(subjectName);

            AppAnalytics.sendEvent(this, eventAction, "other_event", screenName,
                    eventPath,
                    siteId, themeId, null, null, params, null,
                    null);
        }
        catch (Exception e) {

            // Any failure while building or sending the event is only printed, so tracking errors
            // do not reach the caller.
            e.printStackTrace();
        }
    }

    /** About subscribeState wall**/
    public final void applyMemberGate(String articleJson) {

        // Read once before parsing; only the third branch, for a logged-in user, looks at it.
        Boolean isSubscribe = MainActivity.isMember;

        try {

            contentJson = new JSONObject(articleJson);
            // A null member id is treated like an empty one, meaning not logged in.
            String um2 = MemberSession.getMemberId(this);
            if (um2 == null) um2 = "";

            // not logged in - member only news
            if (contentJson != null && contentJson.has("memberOnly") && contentJson.getString("memberOnly").equals("1")
                    && um2.equals("")) {

                // Each branch hands a banner variant to BrowserBannerUpdater on the main thread
                // and logs an impression: memberOnly "1" without login gives 0 and
                // impress_memberwall, "2" without login gives 1, and "2" with login but no
                // subscription gives 2, the last two both logging impress_paywall.
                runOnUiThread(new BrowserBannerUpdater(this, 0));

                sendOtherEvent("impress_memberwall", null);
            }

            // not logged in - subscriber only news
            else if (contentJson != null && contentJson.has("memberOnly") && contentJson.getString("memberOnly").equals("2") && um2.equals("")) {

                runOnUiThread(new BrowserBannerUpdater(this, 1));
                sendOtherEvent("impress_paywall", null);
            }

            // logged in - not subscribed. subscriber only news
            else if(contentJson != null && contentJson.has("memberOnly") && contentJson.getString("memberOnly").equals("2") && !um2.equals("") && !isSubscribe) {

                runOnUiThread(new BrowserBannerUpdater(this, 2));

               sendOtherEvent("impress_paywall", null);
            }
            // hide banner
            else {

                // Any other case, including a missing memberOnly key, hides the wall directly on
                // the calling thread.
                wallView.setVisibility(View.GONE);
            }

            // Listeners are attached on every successful parse, whichever branch ran; a JSON error
            // skips them and leaves the wall as it was.
            maskLayout.setOnTouchListener(new HomeScreen(0));
            dataLayout.setOnTouchListener(new HomeScreen(1));
            loginButton.setOnClickListener(new MemberWallClickListener(EdnInAppBrowserActivity.this, 0));
            subscribeButton.setOnClickListener(new MemberWallClickListener(EdnInAppBrowserActivity.this, 1));
            loginText.setOnClickListener(new MemberWallClickListener(EdnInAppBrowserActivity.this, 2));
        }
        catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Handled only when the code is 1551 and the result is OK, and the member data is applied
        // only when memberDataStatus is "200".
        if (requestCode == 1551 && resultCode == RESULT_OK) {

            Bundle extras = data.getExtras();
            String json = extras.getString("memberDataJson");
            String status = extras.getString("memberDataStatus");

            if (status.equals("200")) {

                WebMemberData memberData = WebMemberData.getWebMemberDataFromJson(json);

                String token = "";

                if (memberData != null) {

                    // Saves the member globally and in MemberSession, marking the service active
                    // only when getActiveService is exactly "Y".
                    MainActivity.currentMember = memberData;

                    // UM2
                    MemberSession.saveUm2(this, memberData.getUm2());

                    if (memberData.getActiveService() != null && memberData.getActiveService().equals("Y")) {

                        MemberSession.setServiceActive(this);
                    } else {

                        MemberSession.setServiceInactive(this);
                    }

                    // token stays empty when the member data could not be parsed, which later
                    // gives an empty login method.
                    token = memberData.getTokenBusiness();
                }

                if(webView != null) {

                    try {
                        // Parses the static pendingJson; the events below are sent only if it has
                        // a memberOnly key.
                        contentJson = new JSONObject(pendingJson);

                        if(contentJson.has("memberOnly")) {

                            // One click_login_signup event goes out per recorded click source,
                            // then the list is cleared so the next login starts empty.
                            for(int i = 0; i < PublicVariable.getClickFrom().size(); i++) {

                                SpecialEventParameters eventParameters = new SpecialEventParameters(null, null, null, null, null,
                                        null, null, PublicVariable.getClickFrom().get(i), "not_login", null,
                                        null, null);

                                EventCategory category = EventCategory.home_event;
                                String screenName = AppAnalytics.getScreenName(PushArticleType.INSTANCE);
                                EventSource eventSource = EventSource.app_other;
                                AudioLessonList productName = AudioLessonList.INSTANCE;
                                String eventAction = "click_login_signup";
                                String eventPath = AppAnalytics.buildTrackingPath(eventSource, productName);
                                String siteId = "app_other";
                                String themeId = AppAnalytics.getSubTypeLabel(productName);

                                AppAnalytics.sendEvent(this, eventAction, "member_event",
                                        screenName,
                                        eventPath,
                                        siteId, themeId, null, null, eventParameters,
                                        null, null);
                            }


                            AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(PushArticleType.INSTANCE));

                            PublicVariable.clearClickFromList();

                            String loginMethod = "";
                            // The login method comes from the second colon-separated field of the
                            // token: "x:FB" gives fb, "x:GOOGLE" google, "x:Line" line, any other
                            // value udn, and a token without a colon gives an empty string.
                            if(token.contains(":")) {

                                String arrayString[] = token.split(":");

                                if(arrayString[1].equals("FB")) {

                                    loginMethod = "fb";

                                }
                                else if(arrayString[1].equals("GOOGLE")) {

                                    loginMethod = "google";
                                }
                                else if(arrayString[1].equals("Line")) {

                                    loginMethod = "line";
                                }
                                else {

                                    loginMethod = "udn";
                                }
                            }
                            else {

                                loginMethod = "";
                            }

                            SpecialEventParameters eventParameters = new SpecialEventParameters(null, null,
                                    null, null, null,
                                    null, null, loginMethod, "completed", null,
                                    null, null);

                            EventCategory category = EventCategory.home_event;
                            String eventAction = "login";
                            String screenName = AppAnalytics.getScreenName(SearchContentEvent.INSTANCE);
                            EventSource eventSource = EventSource.app_other;
                            ListeningHistory productName = ListeningHistory.INSTANCE;
                            String eventPath = AppAnalytics.buildTrackingPath(eventSource, productName);
                            String siteId = "app_other";
                            String themeId = AppAnalytics.getSubTypeLabel(productName);

                            AppAnalytics.sendEvent(this, eventAction, "other_event",
                                    screenName,
                                    eventPath,
                                    siteId, themeId, null, null, eventParameters,
                                    null, null);

                            AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(PushArticleType.INSTANCE));

                            AppUtils.updateUserProperties(this);
                        }
                    }
                    catch(JSONException e) {

                        // Errors in this block are only printed; the cookie sync, reload and gate
                        // below still run.
                        e.printStackTrace();
                    }
                    catch(Exception e) {

                        e.printStackTrace();
                    }

                    String url = webView.getUrl();

                    // Cookies are synced for the current URL before the reload, then the gate is
                    // re-evaluated with pendingJson.
                    MemberSession.syncWebCookies(this, webView.getUrl());

                    EdnInAppBrowserActivity.this.webView.reload();

                    applyMemberGate(pendingJson);

                }
            }
        }
        else if (requestCode == 1552) {

            // For code 1552 the result code is not checked; with a WebView present the same sync,
            // reload and gate steps run.
            if(webView != null) {

                String url = webView.getUrl();

                MemberSession.syncWebCookies(this, webView.getUrl());

                EdnInAppBrowserActivity.this.webView.reload();

                applyMemberGate(pendingJson);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout.LayoutParams params;

        rootLayout = findViewById(R.id.rlRootView);

        // Full-size params aligned to the bottom; because the wall is added last, it sits above
        // the content already in rootLayout.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // Inflated without a parent, so its layout comes from the params passed to addView.
        wallView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wall_view, null, false);
        maskLayout = wallView.findViewById(R.id.mask_layout);
        dataLayout = wallView.findViewById(R.id.data_layout);
        titleText1 = wallView.findViewById(R.id.title1);
        titleText2 = wallView.findViewById(R.id.title2);
        titleText3 = wallView.findViewById(R.id.title3);
        loginText = wallView.findViewById(R.id.login);
        loginLayout = wallView.findViewById(R.id.login_layout);
        subscribeButton = wallView.findViewById(R.id.go_subscribe);
        loginButton = wallView.findViewById(R.id.go_login);

        rootLayout.addView(wallView, params);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();


    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
