/*
 * Robolectric tests of reader features other than swiping: the more menu's font-size dialog, the
 * related news fetched when a page finishes loading, the floating button's favorites item, and the
 * WebView's full-screen video hooks. Both tests open the reader as a guest through ReaderTest.open
 * and work on the page from ReaderTest.page. They call listeners and clients directly through
 * Robolectric shadows instead of using real touches or web content.
 */
package com.galmebex.econdailyplus.article;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.PopupMenu;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleJsBridge;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderExtrasTest {

    /** The more menu's font size, the related news of a loaded page, and the FAB's favorites item. */
    @Test
    public void fontSizeRelatedNewsAndFabFavorites() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = ReaderTest.open(main);
        ArticleFragment page = ReaderTest.page(reader);

        // The PopupMenu is inflated only to get the font menu item, which is passed to the
        // reader's static onMenuItemClick as a menu tap would be.
        PopupMenu menu = new PopupMenu(reader.requireContext(), reader.ivMore);
        menu.inflate(R.menu.menu_content);
        ContenMainPageFragment.onMenuItemClick(reader, menu.getMenu().findItem(R.id.popup_menu_font));
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.textsize_dialog_seekBar);
        // base removes MainActivity.seekBarOffset from the current size. The assertion below
        // expects progress 4 to give base + 6, and expects the progress itself to be kept under
        // setting_seekBar_progress.
        int base = page.webView.getSettings().getDefaultFontSize() - MainActivity.seekBarOffset;
        bar.setProgress(4);
        // The listener's onStopTrackingTouch is called by hand because setProgress makes no touch
        // events, and the assertions expect the new size to be in effect after that call.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(base + 6, page.webView.getSettings().getDefaultFontSize());
        assertEquals(4, main.getSharedPreferences("app_sharedpreferences", 0).getInt("setting_seekBar_progress", 0));

        // Calling onPageFinished directly starts the page-finished work that fetches related news.
        // Settling lets it complete before GetRecommend is read.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://money.galmebex.com/");
        AppHost.settle();
        ArticleJsBridge bridge = (ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction");
        assertTrue(bridge.GetRecommend().contains("央行理監事會前瞻"));

        // As a guest, the favorites item is expected to show the favorites page along with its
        // no-login layout.
        reader.getView().findViewById(R.id.floating_btn_item_favorite).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.flFavoriteContentPage).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.favorite_no_login_rl).getVisibility());
    }

    /** A full-screen video closed again shows the article's page, not an empty screen. */
    @Test
    public void fullScreenVideoEndShowsThePageAgain() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = ReaderTest.open(main);
        ArticleFragment page = ReaderTest.page(reader);

        android.webkit.WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        // A plain View serves as the video and an empty lambda as the callback. The WebView should
        // be hidden while the custom view shows and visible again after onHideCustomView.
        chrome.onShowCustomView(new View(main), () -> { });
        assertEquals(View.GONE, page.webView.getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, page.webView.getVisibility());
    }
}
