/*
 * Exercises EdnInAppBrowserActivity. open launches the app, starts the browser through
 * AppAnalytics.openInAppBrowser and builds it from the intent. One test raises the members-only
 * wall through the page's JavaScript bridge and lifts it by driving the login list and feeding its
 * result back. The other clicks the more menu's rows to copy, open outside, go back and forward,
 * and reload.
 */
package com.galmebex.econdailyplus.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.JsBridge;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics2.AppAnalytics;
import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserWallTest {

    /** A list's link opens the browser; a members-only page walls a guest until the wall's login (1551) returns. */
    static EdnInAppBrowserActivity open(String url) throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // Starts the browser the way the app's lists do, from MainActivity.
        AppAnalytics.openInAppBrowser(main, url, true);
        Intent intent;
        // Started intents are skipped until the browser's, since the announcement was started
        // earlier on the same activity.
        do intent = shadowOf(main).getNextStartedActivity(); // the announcement was started before
        while (!intent.getComponent().getClassName().equals(EdnInAppBrowserActivity.class.getName()));
        EdnInAppBrowserActivity browser = Robolectric.buildActivity(EdnInAppBrowserActivity.class, intent).setup().get();
        AppHost.settle();
        return browser;
    }

    @Test
    public void memberWallLiftsAfterItsLogin() throws Exception {
        EdnInAppBrowserActivity browser = open("https://money.galmebex.com/money/story/5591/7000001");
        ((JsBridge) shadowOf(browser.webView).getJavascriptInterface("AndroidFunction")).displayProhibitBoard("{\"memberOnly\":\"1\"}");
        AppHost.settle();
        // The bridge call with memberOnly "1" must show the wall for a guest.
        assertEquals(View.VISIBLE, browser.wallView.getVisibility());

        browser.loginButton.performClick();
        // The login button starts the login list for a result, and that intent is used to build
        // it.
        Intent login = shadowOf(browser).getNextStartedActivityForResult().intent;
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, login).setup().get();
        // Picks the account-and-password form on the list.
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password)).setText("secret123");
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button).performClick();
        AppHost.settle();
        // Hands the list's result code and data back to the browser as if the list had finished.
        shadowOf(browser).receiveResult(login, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
        // The wall must hide once the login result comes back.
        assertEquals(View.GONE, browser.wallView.getVisibility());
    }

    /** The more menu's rows: copy the link, open it outside; once the page has a history, back, forward and refresh. */
    @Test
    public void moreMenuCopiesOpensOutsideAndNavigates() throws Exception {
        EdnInAppBrowserActivity browser = open("https://news.example/story/1");
        // A parent is needed for the adapter to inflate its rows.
        android.widget.FrameLayout parent = new android.widget.FrameLayout(browser);
        // Row 0 before any history is the copy row, which puts the page's URL on the clipboard.
        browser.moreMenuAdapter.getDropDownView(0, null, parent).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://news.example/story/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Row 1 opens the page outside with an ACTION_VIEW intent on the same URL.
        browser.moreMenuAdapter.getDropDownView(1, null, parent).performClick();
        Intent outside = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/story/1", outside.getDataString());

        // Two history entries and a finished load (progress 100) set up the back and forward
        // buttons, which row 0 then holds.
        shadowOf(browser.webView).pushEntryToHistory("https://news.example/story/1");
        shadowOf(browser.webView).pushEntryToHistory("https://news.example/story/2");
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 100);
        View nav = browser.moreMenuAdapter.getDropDownView(0, null, parent);
        nav.findViewById(com.galmebex.econdailyplus.R.id.ivPreviousPage).performClick();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        nav.findViewById(com.galmebex.econdailyplus.R.id.ivNextPage).performClick();
        assertEquals(1, shadowOf(browser.webView).getGoForwardInvocations());
        // Row 3 is the refresh row, which reloads the page once.
        browser.moreMenuAdapter.getDropDownView(3, null, parent).performClick();
        assertEquals(1, shadowOf(browser.webView).getReloadInvocations());
    }
}
