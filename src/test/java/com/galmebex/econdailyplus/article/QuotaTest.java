/*
 * Robolectric tests that open the article reader on its second page, a subscriber-only article,
 * and check through the WebView's "AndroidFunction" JavaScript bridge which body the reader gave
 * the page. Each run launches the app with AppHost.launch, opens the reader with ReaderTest.open,
 * moves the ViewPager to item 1, and lets AppHost.settle finish pending work before
 * ReaderTest.page reads the page in view. A member without rights gets the quota wall, and opening
 * the wall's link gives the full text. In the subscriber test the grant made through
 * stubserver.VipRoutes is removed in a finally block, together with a logout.
 */
package com.galmebex.econdailyplus.article;

import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleJsBridge;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotaTest {

    /** A member without VIP meets a subscriber-only article's quota wall; its full-article link spends one. */
    @Test
    public void subscriberArticleShowsQuotaThenOpensFromIt() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TagTrackingTest.login(main);
        ContenMainPageFragment reader = ReaderTest.open(main);
        ((ViewPager) reader.getView().findViewById(R.id.pager)).setCurrentItem(1);
        // Settling after the page change lets the newly selected page load before ReaderTest.page
        // reads it.
        AppHost.settle();
        ArticleFragment page = ReaderTest.page(reader);
        ArticleJsBridge bridge = (ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction");
        String body = bridge.GetBody();
        // The wall's text is present and the article's text absent, so the member sees the quota
        // wall instead of the article.
        assertTrue(body.contains("本週免費看VIP，剩<span>"));
        assertFalse(body.contains("房市管制"));

        // Loading open_all_art is what the wall's full-article link does, and afterwards the body
        // is expected to hold the article text.
        ArticleLinkTest.load(page.webView, "https://money.galmebex.com/open_all_art");
        bridge = (ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction");
        assertTrue(bridge.GetBody().contains("房市管制"));
    }

    /**
     * A subscriber-only article: a guest gets none of it; a member whose subscription the server
     * holds gets it at the login's rights check and reads the full text with no quota wall.
     */
    @Test
    public void subscriberReadsTheFullTextAndAGuestNone() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = ReaderTest.open(main);
        ((ViewPager) reader.getView().findViewById(R.id.pager)).setCurrentItem(1);
        AppHost.settle();
        ArticleFragment page = ReaderTest.page(reader);
        assertFalse(((ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction")).GetBody().contains("房市管制"));

        // The grant for member 1000001 is registered before the second launch, so the login's
        // rights check finds it.
        stubserver.VipRoutes.grant("1000001", "subs", 201);
        try {
            AppHost.launch();
            main = MainActivity.instance;
            TagTrackingTest.login(main);
            // Settles up to 30 times, stopping once MainActivity.isMember turns true. If it never
            // does, the assertions below fail rather than the test hanging.
            for (int i = 0; i < 30 && !MainActivity.isMember; i++) AppHost.settle();
            reader = ReaderTest.open(main);
            ((ViewPager) reader.getView().findViewById(R.id.pager)).setCurrentItem(1);
            AppHost.settle();
            page = ReaderTest.page(reader);
            String body = ((ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction")).GetBody();
            assertTrue(body.contains("房市管制"));
            assertFalse(body.contains("本週免費看VIP，剩<span>"));
        } finally {
            // Logging out in finally runs even when an assertion fails, so the member state held
            // in statics does not carry into later tests.
            main.logoutUser(false);
            System.getProperties().remove("stubserver.vipGrants"); // the grant ends with the test (one JVM runs the suite)
        }
    }
}
