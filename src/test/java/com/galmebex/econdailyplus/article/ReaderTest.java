/*
 * Robolectric test of opening, swiping and closing the article reader, plus static helpers that
 * the other reader tests share. open parses articles 7000001 and 7000002 from JSON files, passes
 * them to ReaderOpener.openChannelItems under TAG_FROM_NEWS_LIST, settles, and then finds the
 * reader by that tag. page and title read the cached ArticleFragment at the pager's current item
 * and the title its bridge reports. The test checks each article's title as the pager moves back
 * and forth, then checks that the back button removes the reader.
 */
package com.galmebex.econdailyplus.article;

import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleJsBridge;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppHost;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Opens the reader as a home row does (ReaderOpener.openChannelItems) on the stand-in server's two articles. */
    public static ContenMainPageFragment open(MainActivity main) throws Exception {
        // The list holds SubChannelItem while each file is parsed as NewsItem, so a NewsItem must
        // be assignable to SubChannelItem.
        List<SubChannelItem> rows = new ArrayList<>();
        for (String aid : new String[]{"7000001", "7000002"}) {
            // The paths are relative to the working directory and are decoded as UTF-8. A missing
            // file throws an exception and fails the calling test.
            rows.add(new Gson().fromJson(new String(Files.readAllBytes(Paths.get(
                    "stubs/server/data/money.galmebex.com/api/v2/datafeed/ednplus/article/5591/" + aid + ".json")), "UTF-8"), NewsItem.class));
        }
        // The reader is added under TAG_FROM_NEWS_LIST, the tag that both the lookup below and the
        // close assertion use.
        ReaderOpener.openChannelItems(main, R.id.flVelneZoFragmentAndContentPage, ContenMainPageFragment.TAG_FROM_NEWS_LIST, 0, "ttsNewsList",
                "1001", "首頁", null, "", 0, "", rows, "");
        AppHost.settle();
        // Returns null if the fragment was not added by the time settle returns. Callers would
        // then fail on their first use of the reader.
        return (ContenMainPageFragment) main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.TAG_FROM_NEWS_LIST);
    }

    /** The page in view. */
    public static ArticleFragment page(ContenMainPageFragment reader) {
        // The cache is indexed by the pager's current item, so the page must already exist.
        // Callers therefore settle after setCurrentItem before calling this.
        return reader.adapter.getCachedFragment(((ViewPager) reader.getView().findViewById(R.id.pager)).getCurrentItem());
    }

    static String title(ArticleFragment page) throws Exception {
        // The title is read through the bridge's GetTitle, the value the reader gave the page, not
        // anything the WebView rendered.
        return ((ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction")).GetTitle();
    }

    @Test
    public void rowOpensReaderSwipesAndCloses() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = open(main);
        assertTrue(title(page(reader)).contains("半導體設備訂單回溫"));

        ViewPager pager = reader.getView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        AppHost.settle();
        assertTrue(title(page(reader)).contains("央行理監事會前瞻"));
        pager.setCurrentItem(0);
        AppHost.settle();
        assertTrue(title(page(reader)).contains("半導體設備訂單回溫"));

        // Tapping the back layout is expected to pop the reader, which the null lookup below
        // confirms.
        reader.getView().findViewById(R.id.ivBack_layout).performClick();
        AppHost.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.TAG_FROM_NEWS_LIST));
    }
}
