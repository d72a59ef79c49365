/*
 * Drives MainActivity under Robolectric through its shell: the drawer's settings and about pages,
 * the logout dialog, the logo and tabs, what a login does, the promotion button, the VIP rights
 * check and the reader's contents list. Most tests call AppHost.launch() and then read the static
 * MainActivity.instance, so each test works on the activity its latest launch made. openDrawer
 * adds hiding the tip mask and opening the drawer. Clicks are followed by DrawerTest.frames,
 * AppHost.settle or idling the main looper so that posted work has run before the asserts.
 * Analytics checks read the last entry of FirebaseAnalytics.EVENTS, which is the latest event
 * logged.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellPagesTest {

    @Test
    public void settingsButtonOpensTheSettingsPageWhoseSliderSetsTheFontSize() throws Exception {
        // The settings button lives in the drawer, so the drawer is opened first.
        MainActivity main = openDrawer();
        main.findViewById(R.id.drawer_setting_btn).performClick();
        // Each click is followed by frames so the page switch has finished before visibility is
        // read.
        DrawerTest.frames(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flSettingFragmentPage).getVisibility());
        SeekBar slider = main.findViewById(R.id.setting_textsize_seekbar);
        TextView sample = main.findViewById(R.id.setting_test_textsizetitle);
        float before = sample.getTextSize();
        // setProgress on its own fires only onProgressChanged. The stop-tracking callback is then
        // called by hand, as a released drag would call it, because the font size is expected to
        // change on release.
        slider.setProgress(5);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Progress 5 is expected back in MainActivity.pageIndex, so the slider's value is kept
        // there.
        assertEquals(5, MainActivity.pageIndex);
        // Only growth is asserted, not a pixel size, so any larger step for progress 5 passes.
        assertTrue(sample.getTextSize() > before);
        main.findViewById(R.id.close).performClick();
        DrawerTest.frames(main);
        // After close the fragment must be gone from the manager, not only hidden.
        assertNull(main.fragmentManager.findFragmentByTag(SettingFragment.class.getName()));
        assertEquals(View.GONE, main.findViewById(R.id.flSettingFragmentPage).getVisibility());
    }

    /** The theme the settings page saved (dark) is the screen's at the next start. */
    @Test
    public void savedThemeAppliesAtTheNextStart() throws Exception {
        // The key is written before launch so the start reads it. commit() writes synchronously,
        // and mode 0 is MODE_PRIVATE.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("app_sharedpreferences", 0).edit().putInt("layoutThemeTypeKey", 2002).commit();
        AppHost.launch();
        assertEquals(2002, MainActivity.themeMode);
        // The stored value must reach the theme helper as night mode, not only the static field.
        assertTrue(MainActivity.themeHelper.isNightModeOn(MainActivity.instance));
    }

    @Test
    public void aboutRowShowsTheVersionItsCloseAndTheBackKeyClosePagesThenAsksASecondPress() throws Exception {
        MainActivity main = openDrawer();
        // The row's position comes from items.indexOf of the about row. A null view is passed
        // because the list handles the click by position.
        main.drawerList.performItemClick(null, main.items.indexOf(main.findViewById(R.id.drawer_item_about)), 0);
        DrawerTest.frames(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flAboutFragmentPage).getVisibility());
        assertEquals("v 1.0", ((TextView) main.findViewById(R.id.about_version)).getText().toString());

        // The close button is looked up inside the about frame, because the settings page also has
        // an R.id.close and main.findViewById would return whichever comes first.
        main.findViewById(R.id.flAboutFragmentPage).findViewById(R.id.close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.flAboutFragmentPage).getVisibility());
        // The page is already closed, so this first back press goes to the open drawer and closes
        // it.
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerTest.frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
        // With nothing left to close, the back press only shows the close toast and counts once. A
        // further press is needed to leave.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.close), ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.backPressCount);
    }

    @Test
    public void logoutDialogLogsTheMemberOut() throws Exception {
        MainActivity main = openDrawer();
        // The account key, the member button's text and the analytics user id are all set so that
        // isLoggedIn() holds before the dialog is tested.
        main.getSharedPreferences("udnAccountData", 0).edit().putString("currentWebAccount", "u1").commit();
        MainActivity.drawerMemberButton.setText(R.string.logout);
        FirebaseAnalytics.getInstance(main).setUserId("u1");
        assertTrue(MainActivity.isLoggedIn());

        // While logged in, onEmailClick opens the logout confirmation, whose positive button is
        // pressed next.
        main.onEmailClick("");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout finishes on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.isLoggedIn());
        assertNull(main.getSharedPreferences("udnAccountData", 0).getString("currentWebAccount", null));
        // The analytics user id must be cleared as well as the stored account.
        assertNull(FirebaseAnalytics.getInstance(main).userId);
        FirebaseAnalytics.Event event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("click_logout", event.name);
    }

    @Test
    public void logoGoesBackToTheFirstTab() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The page in view names itself for the events (as DispatchHolder's home menu does).
        MainActivity.putTrackingParams("home_event", null, "app_index", null, null, null, MainActivity.defaultShareText);
        // The tab and the pager are both moved to index 1, so the logo has somewhere to go back
        // from.
        main.tabLayout.getTabAt(1).select();
        MainActivity.mainViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.mainViewPager.getCurrentItem());
        FirebaseAnalytics.Event event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("logo", event.params.getString("term"));
    }

    /**
     * Launches, hides the tip mask, and clicks closeIcon, which opens the drawer in these tests.
     * It returns the activity once the drawer's frames have run.
     */
    static MainActivity openDrawer() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        main.tipMaskLayout.setVisibility(View.GONE);
        main.closeIcon.performClick();
        DrawerTest.frames(main);
        return main;
    }

    /** A tapped tab shows its channel page, a swiped page selects its tab, and the logo (home tracking set) goes back to the first. */
    @Test
    public void tabsAndPagerFollowEachOther() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // Selecting tab 2 must move the pager and set currentFragmentId to the same index.
        main.tabLayout.getTabAt(2).select();
        AppHost.settle();
        assertEquals(2, MainActivity.mainViewPager.getCurrentItem());
        assertEquals(2, MainActivity.currentFragmentId);
        // This is the reverse direction: moving the pager must select the matching tab.
        MainActivity.mainViewPager.setCurrentItem(1);
        AppHost.settle();
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
        main.findViewById(R.id.main_logo).performClick();
        AppHost.settle();
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        FirebaseAnalytics.Event event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        // The logo event's custom_page_url must equal the custom_page the tracking map holds at
        // that moment.
        assertEquals(MainActivity.trackingParams.get("custom_page"), event.params.getString("custom_page_url"));
    }

    /** A login runs the post-login steps: the start count is reset, the meter's prompt hides, the first tab shows. */
    @Test
    public void loginRunsThePostLoginStepsAndItsUiMessage() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // State that login should undo is set first: the meter frame is shown, the pager is on 2,
        // and open_count is 3.
        main.artCountFrame.setVisibility(View.VISIBLE);
        MainActivity.mainViewPager.setCurrentItem(2);
        MainActivity.firstInPrefs.edit().putInt("open_count", 3).commit();
        com.galmebex.econdailyplus.velnezo.TagTrackingTest.login(main);
        assertEquals(View.GONE, main.artCountFrame.getVisibility());
        assertEquals(0, MainActivity.mainViewPager.getCurrentItem());
        // The default of 3 means a removed key would fail. The login must write 0, not drop the
        // key.
        assertEquals(0, MainActivity.firstInPrefs.getInt("open_count", 3));
        assertTrue(main.hasReLoggedIn);
    }

    /** A login loads the member's favorites from the server: one saved before shows as a favorite again after a new login. */
    @Test
    public void loginBringsBackTheServerFavorites() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        com.galmebex.econdailyplus.velnezo.TagTrackingTest.login(main);
        com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository favorites =
                com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository.getInstance(main);
        com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity article = new com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity();
        // The cidAid key is categoryId and articleId joined by "::", e.g. 5591 and 7000002 give
        // "5591::7000002".
        article.setCategoryId(5591);
        article.setArticleId(7000002);
        article.setCidAid("5591::7000002");
        favorites.insertSingleFavoriteRequest(article, com.galmebex.econdailyplus.helper.MemberSession.getLoginToken(main));
        AppHost.settle();
        // Logging out and clearing the local list leaves the server as the only source for the
        // favorite.
        main.logoutUser(false);
        favorites.clearCidAidFromSimpleSP();
        com.galmebex.econdailyplus.velnezo.TagTrackingTest.login(main);
        assertTrue(favorites.getCidAidsFromSimpleSP().contains("5591::7000002"));
    }

    /** The promotion FAB shows the stand-in's promotion; a tap opens its (plain) link in the in-app browser and is tracked. */
    @Test
    public void promotionFabShowsAndOpensItsLink() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        AppHost.settle();
        // The promotion loads during the start, so the test settles before reading its visibility.
        assertEquals(View.VISIBLE, main.promotionView.getVisibility());
        main.promotionView.performClick();
        android.content.Intent started, browser = null;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) browser = started;
        assertEquals(EdnInAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://news.example/event/spring", browser.getStringExtra("url"));
        // The click event's term is expected to be the promotion's own term.
        assertEquals("spring_event", FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1).params.getString("term"));
    }

    /** The promotion (the screen's ad) hides under the search page and comes back after it, until its close button hides it for good. */
    @Test
    public void closeAdHidesThePromotionForGood() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        AppHost.settle();
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        // Opening search hides the promotion, and onSearchAction leaving it shows it again.
        assertEquals(View.GONE, main.promotionView.getVisibility());
        main.onSearchAction();
        AppHost.settle();
        assertEquals(View.VISIBLE, main.promotionView.getVisibility());
        // After its close button, the search round trip must no longer bring the promotion back.
        main.findViewById(R.id.main_promotion_close).performClick();
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        main.onSearchAction();
        AppHost.settle();
        assertEquals(View.GONE, main.promotionView.getVisibility());
    }

    /** The first group's morning tab (its first) checks the member's VIP rights: a subscriber's morning list drops its subscribe mask; the paper right gives the bottom bar's paper button. */
    @Test
    public void morningTabChecksTheVipRights() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        com.galmebex.econdailyplus.velnezo.TagTrackingTest.login(main);
        // Rights are cleared, then subscription and paper rights are granted to the logged-in
        // member on the server routes.
        MainActivity.setSubscriptionAuthority(false);
        stubserver.VipRoutes.grant("1000001", "subs", 201);
        stubserver.VipRoutes.grant("1000001", "paper", 301);
        try {
            main.findViewById(R.id.main_bottom_bar_bonus_btn).performClick();
            // The check ends on other threads, so the loop gives up to 300 rounds of 100 ms looper
            // time plus 20 ms real sleep (about 6 s real) and stops as soon as isMember is set.
            for (int i = 0; i < 300 && !MainActivity.isMember; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            AppHost.settle();
            assertTrue(MainActivity.isMember);
            assertEquals(View.GONE, main.findViewById(R.id.morning_record_mask).getVisibility());
            assertTrue(MainActivity.isVipMember);
            assertTrue(main.bottomNav.getMenu().findItem(R.id.main_bottom_bar_paper_btn).isVisible());
            // Logging out must drop the VIP flag that the check set.
            main.logoutUser(false);
            assertFalse(MainActivity.isVipMember);
        } finally {
            // Static state outlives the test, so the adapter, both tab indexes (set to 100) and
            // the rights are reset even when an assert fails.
            MainActivity.mainViewPager.setAdapter(null);
            MainActivity.selectedTabIndex = MainActivity.tabType = 100;
            MainActivity.setSubscriptionAuthority(false);
            System.getProperties().remove("stubserver.vipGrants"); // the grant ends with the test (one JVM runs the suite)
        }
    }

    /** The reader's contents button opens TitleListActivity on the reader's headlines, the page shown checked. */
    @Test
    public void readerContentsButtonListsTheHeadlines() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // Opens the reader on the first article and takes its current ArticleFragment.
        ArticleFragment page = com.galmebex.econdailyplus.article.ReaderTest.page(com.galmebex.econdailyplus.article.ReaderTest.open(main));
        page.getView().findViewById(R.id.view_content_table).performClick();
        android.content.Intent started, list = null;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) list = started;
        TitleListActivity contents = org.robolectric.Robolectric.buildActivity(TitleListActivity.class, list).setup().get();
        // The activity's content view holds the ListView as its first child.
        android.widget.ListView titles = (android.widget.ListView) ((android.view.ViewGroup) contents.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, titles.getCount());
        assertTrue(String.valueOf(titles.getItemAtPosition(0)).contains("半導體設備訂單回溫"));
        // The page being read is the first headline, so row 0 is expected to be checked.
        assertEquals(0, titles.getCheckedItemPosition());
    }
}
