/*
 * Taps links inside an article page and checks where each one leads. tap launches the app, opens
 * the reader, hands the URL to the page's WebViewClient through load, then builds whatever
 * activity was started so the test can cast it. A web link must reach the in-app browser and a
 * photo link the photo viewer.
 */
package com.galmebex.econdailyplus.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.News_Content_Photo;
import com.galmebex.econdailyplus.R;
import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links tapped in an article page, routed by its ArticleWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class ArticleLinkTest {

    /** Taps url in the first article's page; returns the activity it starts, set up. */
    static Activity tap(String url) throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ArticleFragment page = ReaderTest.page(ReaderTest.open(main));
        load(page.webView, url);
        // The started activity is read from MainActivity, since the reader's client starts it from
        // there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class is resolved from the intent's component, so one helper serves every link kind.
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppHost.settle();
        return shown;
    }

    /** The page's link to url, as the WebView hands it to its client. */
    static void load(WebView web, String url) throws Exception {
        // Calls the client's shouldOverrideUrlLoading directly with a request shaped like a user's
        // tap: main frame, with a gesture, GET, no redirect and no headers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        AppHost.settle();
    }

    @Test
    public void webLinkOpensInAppBrowser() throws Exception {
        InAppBrowserActivity browser = (InAppBrowserActivity) tap("https://news.example/story/1");
        // The browser must load the tapped URL unchanged.
        assertEquals("https://news.example/story/1", shadowOf(browser.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void photoLinkOpensPhotoViewer() throws Exception {
        // The viewer's description must contain the photo's caption text.
        News_Content_Photo viewer = (News_Content_Photo) tap("https://finance.example/img/photo/0");
        assertTrue(((TextView) viewer.findViewById(R.id.news_description)).getText().toString().contains("示意圖"));
    }
}
