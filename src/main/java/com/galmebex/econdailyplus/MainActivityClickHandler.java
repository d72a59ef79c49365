/*
 * Routes a tap on one of many MainActivity controls to the branch picked by an integer action code
 * fixed when the listener is built, so a single class serves every button it is wired to. Most
 * branches log an analytics event and then change the activity's views, commit fragment
 * transactions, drive its media player helper or open a browser or page. The branches share static
 * state on MainActivity: tracking parameters, shared preferences, the pager adapter and
 * entryPoint. That state makes order matter. Case 4 sets entryPoint to "drawer", which cases 1 and
 * 2 test before they log anything. Case 28 wires a new instance with code 25 onto the banner close
 * button, so the next tap continues the tip sequence.
 */
package com.galmebex.econdailyplus;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionMenu;
import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.navigation.NavigationView;
import com.galmebex.econdailyplus.api.model.PromotionData;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import analytics2.DefaultCategory;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.Category2;
import analytics2.RecommendCategory;
import analytics2.SearchContentEvent;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import ccbot.CCBOTFragment;
import shape.ExecutorFactory;
import app.handlers.DialogButtonListener;
import intrinsics.KotlinIntrinsics;
import layout.ScrollingLayoutParams;
import app.audio.player.AudioPlayerManager;
import app.audio.player.FloatingViewSlider;
import network.ApiCallHolder;
import search.SearchCallbackImpl;
import app.tts.DelayedAction;
import text.StringsHelper;
import bundles.BundleFactory;
import app.api2.FabViewModel;

/**
 * Stores one action code per instance, so two listeners for different buttons differ only in that
 * number; the mapping from button to code is decided wherever instances are created, and this
 * class never changes it after construction.
 */
public final class MainActivityClickHandler implements View.OnClickListener {
    /**
     * Activity whose fields, helpers and preferences every branch reads or changes; it is also
     * handed to the nested listeners and dialogs built here.
     */
    public final MainActivity activity;
    /**
     * Picks the branch in onClick: codes 0 through 28 have their own cases and any other value
     * runs the default subscribe branch.
     */
    public final int action;

    public MainActivityClickHandler(MainActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    /**
     * Dispatches on the stored action, not on the clicked view, except in case 11, which also
     * checks v.getId() to tell three floating menu items apart; every branch ends in return, so no
     * case falls through into the next.
     */
    @Override
    public final void onClick(View v) {
        int i = action;
        // Singletons used further down: the search category supplies the screen name when audio is
        // started from the panel (cases 8 and 9), the default category supplies the page label for
        // login and settings analytics.
        SearchContentEvent searchEventCategory = SearchContentEvent.INSTANCE;
        DefaultCategory defaultCategory = DefaultCategory.INSTANCE;
        MainActivity a = activity;

        switch (i) {

            // Opens the chatbot overlay: builds its arguments, logs the click against the selected
            // menu category when categories are loaded, shows or adds the fragment in flCCBotPage,
            // hides the collapsed media bar and the ad, then slides the page up from the bottom.
            case 0: {// Show CCBOT page
                Boolean bool = MainActivity.isMember;
                CCBOTFragment ccbotFragment = new CCBOTFragment();
                // The fragment gets its configuration from these Bundle_ keys; the token and user
                // id entries hold fixed strings here, not values from the member session.
                Bundle bundle = BundleFactory.create("Bundle_Domain",
                        "prod",
                        "Bundle_Project",
                        "edn");
                bundle.putString("Bundle_Token", "token");
                bundle.putString("Bundle_UserId", "userid");
                bundle.putBoolean("from_member_page", false);
                ccbotFragment.setArguments(bundle);
                // Code 27 selects which MainActivityListener behaviour receives this fragment's
                // callbacks; what that code does is defined in that class.
                ccbotFragment.listener = new MainActivityListener(a, 27);
                // Tracking is skipped entirely when no menu categories are loaded, because
                // currentFragmentId is used as an index into categoryItems and get() throws if the
                // index is outside the list.
                if (a.categoryItems != null && !a.categoryItems.isEmpty()) {
                    String code = ((MenuDataResult) a.categoryItems.get(MainActivity.currentFragmentId)).getCode();
                    String name = ((MenuDataResult) a.categoryItems.get(MainActivity.currentFragmentId)).getName();

                    // Menu code "1001" is tracked with the ListeningIndex category and null
                    // subtype and item keys; any other code wraps its code and name in a
                    // Category2, so the tracking path, subtype label, subtype key and item key all
                    // come from the current menu entry.
                    if (code.equals("1001")) {
                        EventCategory eventCategory = EventCategory.home_event;
                        EventSource eventSource = EventSource.app_bot;
                        ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                        MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_bot", AppAnalytics.getSubTypeLabel(listeningIndex), null, null, MainActivity.defaultShareText);
                    } else {
                        EventCategory eventCategory2 = EventCategory.home_event;
                        MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(EventSource.app_bot, new Category2(code, name)), "app_bot", AppAnalytics.getSubTypeLabel(new Category2(code, name)), AppAnalytics.getSubTypeKey(new Category2(code, name)), AppAnalytics.getItemKey(new Category2(code, name)), MainActivity.defaultShareText);
                    }
                    SpecialEventParameters param = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
                    // Reads back the custom_page value that putTrackingParams just stored, so the
                    // event page depends on the call above running first.
                    a.trackAnalyticsEvent("click_chatbot_icon", (String) MainActivity.trackingParams.get("custom_page"), param);
                }

                MainActivity.instance.findViewById(R.id.flCCBotPage).setVisibility(View.VISIBLE);
                // An existing chatbot fragment is looked up by its class-name tag; a hidden one is
                // shown again, while in every other case, including when none exists, the newly
                // built fragment is added under that same tag.
                CCBOTFragment ccbotFragment2 = (CCBOTFragment) a.getSupportFragmentManager().findFragmentByTag(CCBOTFragment.class.getName());
                if (ccbotFragment2 != null && ccbotFragment2.isHidden()) {
                    androidx.fragment.app.FragmentManager fm = a.fragmentManager;
                    androidx.fragment.app.FragmentTransaction fragAction = fm.beginTransaction();
                    fragAction.show(ccbotFragment2);
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, at the cost of the change being lost if that state is later
                    // restored.
                    fragAction.commitAllowingStateLoss();
                } else {
                    androidx.fragment.app.FragmentManager fm2 = a.fragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fm2.beginTransaction();
                    transaction.add(R.id.flCCBotPage, ccbotFragment, CCBOTFragment.class.getName());
                    transaction.commitAllowingStateLoss();
                }
                //close media_frame when click ccbot icon
                if (a.mediaCollapseLayout.getVisibility() == View.VISIBLE) {
                    a.mediaCollapseLayout.setVisibility(View.GONE);
                    // Hiding the collapsed media bar is paired with setting isTablet and removing
                    // the media frame margin; these three steps run only when the bar was visible.
                    a.isTablet = true;
                    a.setMediaFrameMargin(false);
                }
                a.setAdVisible(false);
                // Create the animation
                Animation translate = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.translate_in_from_bottom_500, null);
                // Apply it to the chatbot page
                MainActivity.instance.findViewById(R.id.flCCBotPage).startAnimation(translate);
                return;
            }
            // Cases 1 and 2 run the same flow and differ only in the login test: case 1 compares
            // the drawer member button text with the login string, case 2 calls
            // MainActivity.isLoggedIn(). Guests go to handleLoginClick, members to the member
            // center; analytics and the previous-page update happen only when entryPoint is
            // "drawer".
            case 1:
                // The button label serves as the login state here: while it reads the login string
                // the user is treated as signed out, whatever the session says.
                if (MainActivity.drawerMemberButton.getText().equals(a.getResources().getString(R.string.login))) {
                    if (MainActivity.entryPoint.equals("drawer")) {
                        SpecialEventParameters param =
                                new SpecialEventParameters(null,
                                        "登入／加入會員",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null);
                        EventCategory eventCategory = EventCategory.home_event;
                        a.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(defaultCategory), param);
                        AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    }
                    a.handleLoginClick("");
                } else {
                    if (MainActivity.entryPoint.equals("drawer")) {
                        String str = MainActivity.defaultShareText;
                        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
                        AppAnalytics.setPreviousPage(str);
                    }
                    // The id from MemberSession.getMemberId is passed as the third argument of
                    // openMemberCenter, together with the static memberData.
                    String deviceId2 = MemberSession.getMemberId(a);
                    a.openMemberCenter(a, MainActivity.memberData, deviceId2);
                }
                return;
            case 2:
                if (!MainActivity.isLoggedIn()) {
                    if (MainActivity.entryPoint.equals("drawer")) {
                        SpecialEventParameters param =
                                new SpecialEventParameters(null,
                                        "登入／加入會員",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null);
                        EventCategory eventCategory = EventCategory.home_event;
                        a.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(defaultCategory), param);
                        AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    }
                    a.handleLoginClick("");
                } else {
                    if (MainActivity.entryPoint.equals("drawer")) {
                        String str = MainActivity.defaultShareText;
                        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
                        AppAnalytics.setPreviousPage(str);
                    }
                    String deviceId2 = MemberSession.getMemberId(a);
                    a.openMemberCenter(a, MainActivity.memberData, deviceId2);
                }
                return;
            // Runs a search with the text field's contents. The first search (isFirstTime)
            // switches the screen into search mode and installs a fresh pager adapter holding only
            // a SearchFragment seeded with the keyword; later searches build a
            // SearchResultCallback for the current page instead of replacing the fragment.
            case 3:
                a.searchEditText.setHint(a.getResources().getString(R.string.search_layout_hint));
                // Resetting the page counter makes every new search start at page 0, both for the
                // fragment created below and for the callback in the else branch.
                SearchFragment.currentPage = 0;
                if (MainActivity.isFirstTime) {
                    MainActivity.trackSearch(a.searchEditText.getText().toString());
                    a.contentFrame.setVisibility(View.GONE);
                    a.fabMenu.setVisibility(View.VISIBLE);
                    a.enterSearchMode();

                    ScrollingLayoutParams params = (ScrollingLayoutParams) a.toolbar.getLayoutParams();
                    params.scrollFlags = 3;


                    Fragment fragment = new SearchFragment();
                    // This keyword is passed untrimmed, while the else branch trims it;
                    // SearchFragment receives it through the "value" argument.
                    final String keyword = a.searchEditText.getText().toString();
                    TabPagerAdapter mainViewPagerAdapter;
                    mainViewPagerAdapter = new TabPagerAdapter(a.getSupportFragmentManager());
                    // The new adapter is published in MainActivity.pagerAdapter before it is set
                    // on the view pager; case 6 later reads that field for its page count.
                    MainActivity.pagerAdapter = mainViewPagerAdapter;
                    Bundle searchBundle = new Bundle();
                    searchBundle.putString("value", keyword);
                    fragment.setArguments(searchBundle);
                    TabPagerAdapter.addFragment(fragment, SearchFragment.class.getName());
                    MainActivity.mainViewPager.setAdapter(mainViewPagerAdapter);
                    MainActivity.appBarLayout.setExpanded(false, false, true);
                    MainActivity.hideKeyboard(a);
                } else {
                    MainActivity.trackSearch(a.searchEditText.getText().toString());
                    final String keyword = a.searchEditText.getText().toString().trim();

                    // The callback carries the trimmed keyword and the current page number, so the
                    // request it belongs to targets that page of results.
                    SearchResultCallback c = new SearchResultCallback(keyword, SearchFragment.currentPage);
                    ApiCallHolder requester = new ApiCallHolder();
                    new SearchCallbackImpl(c, requester);
                    InputMethodManager inputManager =
                            (InputMethodManager)
                                    a.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the keyboard's current state rather than forcing it
                    // hidden or shown, so the result depends on whether the keyboard is open at
                    // the moment of the tap.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                return;
            // Logs a drawer click, then opens the navigation drawer if it is closed or closes it
            // with animation if it is open.
            case 4: {
                SpecialEventParameters param =
                        new SpecialEventParameters(null,
                                "drawer",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
                a.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, param);

                final DrawerLayout drawer = a.drawerLayout;
                final NavigationView drawerNavView = a.navigationView;
                if (drawer.isDrawerOpen(drawerNavView)) {
                    a.drawerLayout.closeDrawer(a.navigationView, true);
                } else {
                    drawer.openDrawer(a.navigationView);
                }
                // Set on both open and close and not reset in this branch, so the drawer-only
                // analytics in cases 1 and 2 keep running until other code changes entryPoint.
                MainActivity.entryPoint = "drawer";

                return;
            }
            // Logs the settings click, records the previous page, adds a new SettingFragment to
            // flSettingFragmentPage with a slide-up animation and closes the drawer. No existing
            // instance is looked up first, so each tap adds a new fragment under the class-name
            // tag.
            case 5: {
                //show setting page

                SpecialEventParameters param1 =
                        new SpecialEventParameters(null,
                                "設定",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
                EventCategory eventCategory = EventCategory.home_event;
                Boolean bool = MainActivity.isMember;
                a.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(defaultCategory), param1);
                AppAnalytics.setPreviousPage(MainActivity.defaultShareText);


                Bundle settingBundle = new Bundle();
                SettingFragment settingFragment = new SettingFragment();
                settingFragment.setArguments(settingBundle);
                settingFragment.cloudHelper = new ExecutorFactory(5);
                MainActivity.instance.findViewById(R.id.flSettingFragmentPage).setVisibility(View.VISIBLE);
                androidx.fragment.app.FragmentManager fm = a.fragmentManager;
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.flSettingFragmentPage, settingFragment, SettingFragment.class.getName());
                transaction.commitAllowingStateLoss();
                Animation translate2 = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.translate_in_from_bottom_500, null);
                MainActivity.instance.findViewById(R.id.flSettingFragmentPage).startAnimation(translate2);

                a.drawerLayout.closeDrawer(a.navigationView, true);

                return;
            }
            // Logo tap: returns to the first tab only when the adapter has pages and another tab
            // is selected. The whole body is inside try, so a null adapter or a missing
            // custom_page value ends in a printed stack trace instead of a crash.
            case 6:
                // go back to the first tab
                try {
                    int position = a.tabLayout.getSelectedTabPosition();
                    if (MainActivity.pagerAdapter.getPageCount() > 0 && a.tabLayout.getSelectedTabPosition() != 0) {
                        // skipTracking is set before the page changes, so it is already true when
                        // the pager switches to page 0 below.
                        MainActivity.skipTracking = true;
                        SpecialEventParameters param =
                                new SpecialEventParameters(null,
                                        "logo",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null);
                        a.trackAnalyticsEvent("click_item", (String) MainActivity.trackingParams.get("custom_page"), param);

                        // The same custom_page value is used twice, as the event page and as the
                        // previous page; it must already have been stored by putTrackingParams.
                        String str = (String) MainActivity.trackingParams.get("custom_page");
                        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
                        AppAnalytics.setPreviousPage(str);

                        // The pager and the tab strip are moved separately: setCurrentItem changes
                        // the page, setScrollPosition moves the indicator to tab 0 and, with true,
                        // also updates the selected tab's text state.
                        MainActivity.mainViewPager.setCurrentItem(0);
                        a.tabLayout.setScrollPosition(0, 0f, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Closes the audio player: hides the bottom panel and collapsed bar, removes the frame
            // margin, hides the player and stops playback. When bottomIcon is visible it also
            // hides the title and sets tabsReady, so the morning flag below is cleared only when
            // bottomIcon was not visible and tabsReady was already false.
            case 7:
                a.bottomPanelView.setVisibility(View.GONE);
                a.mediaCollapseLayout.setVisibility(View.GONE);
                a.setMediaFrameMargin(false);
                a.mediaPlayerHelper.setPlayerVisible(false);
                // A failure while stopping playback is only printed, so the visibility changes
                // after it still happen.
                try {
                    a.mediaPlayerHelper.stopPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (a.bottomIcon.getVisibility() == View.VISIBLE) {
                    a.setTitleVisible(false);
                    a.mediaPlayerHelper.setPlayerVisible(false);
                    a.tabsReady = true;
                }
                if (!a.tabsReady) {
                    if (a.morningMediaHelper != null) {
                        a.morningMediaHelper.setAlreadyStartMorning(false);
                    }
                }
                return;
            // Play/pause toggle. Active playback is paused after AudioPlayerManager.initialized is
            // set. Otherwise, with the panel hidden, prepared media resumes with play() and
            // unprepared media starts lastMedia at index 0; both clear panelHidden. With the panel
            // shown, AudioPlayerManager.paused is set and play() is called. Case 9 runs identical
            // code.
            case 8:
                if (a.mediaPlayerHelper.isPlaybackActive()) {
                    AudioPlayerManager.initialized = true;
                    a.mediaPlayerHelper.pause();
                } else {
                    if (a.panelHidden) {
                        if (MainActivity.mediaPrepared) {
                            a.panelHidden = false;
                            a.mediaPlayerHelper.play();
                        } else {
                            // Screen name and session name are assigned before playAt, so they are
                            // already in place on the helper when that playback starts.
                            a.mediaPlayerHelper.screenName = AppAnalytics.getScreenName(searchEventCategory);
                            a.mediaPlayerHelper.appSessionName = "entrance";
                            a.mediaPlayerHelper.playAt(0, a.lastMedia);  // set last media
                            a.panelHidden = false;
                        }
                    } else {
                        AudioPlayerManager.paused = true;
                        a.mediaPlayerHelper.play();
                    }
                }
                return;
            case 9:
                if (a.mediaPlayerHelper.isPlaybackActive()) {
                    AudioPlayerManager.initialized = true;
                    a.mediaPlayerHelper.pause();
                } else {
                    if (a.panelHidden) {
                        if (MainActivity.mediaPrepared) {
                            a.panelHidden = false;
                            a.mediaPlayerHelper.play();
                        } else {
                            a.mediaPlayerHelper.screenName = AppAnalytics.getScreenName(searchEventCategory);
                            a.mediaPlayerHelper.appSessionName = "entrance";
                            a.mediaPlayerHelper.playAt(0, a.lastMedia);
                            a.panelHidden = false;
                        }
                    } else {
                        AudioPlayerManager.paused = true;
                        a.mediaPlayerHelper.play();
                    }
                }
                return;
            // The four tracking calls run only when the helper has a current item; reset() runs in
            // both cases, so a tap with nothing loaded still resets the helper without logging.
            case 10:
                //previous audio
                if (a.mediaPlayerHelper.getCurrentItem() != null) {
                    a.mediaPlayerHelper.trackButton("上一首");
                    a.mediaPlayerHelper.trackControl("上一首");
                    a.mediaPlayerHelper.trackPlayerAction("上一首");
                    a.mediaPlayerHelper.trackAudioEvent("上一首");
                }
                a.mediaPlayerHelper.reset();
                return;
            // Serves the floating action menu items and branches on the clicked view's id. Each
            // item first closes the menu if it is open, using the menu's own animation setting; an
            // id not listed here does nothing.
            case 11:
                switch (v.getId()) {
                    case R.id.floating_btn_item_favorite: {
                        FloatingActionMenu mMenu = a.fabMenu;
                        if (mMenu.isOpened()) {
                            mMenu.close(mMenu.isAnimated());
                        }
                        a.openFavoritePage("fab");
                        break;
                    }
                    // Logged-in users open StockLinks.loginUrl() in the in-app browser; others get
                    // a confirmation dialog whose positive button uses DialogButtonListener code
                    // 14 and whose negative button uses code 13.
                    case R.id.floating_btn_item_look_stoke: {
                        FloatingActionMenu mMenu2 = a.fabMenu;
                        if (mMenu2.isOpened()) {
                            mMenu2.close(mMenu2.isAnimated());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("origin", "/fab");
                        if (MainActivity.isLoggedIn()) {
                            String url = StockLinks.loginUrl();
                            AppAnalytics.openInAppBrowser(MainActivity.instance, url, false);
                        } else {
                            String msg = a.getResources().getString(R.string.before_open_systex_stock_hint);
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
                            builder.setMessage(msg);
                            builder.setPositiveButton("確定", new DialogButtonListener(14));
                            builder.setNegativeButton("稍後再說", new DialogButtonListener(13));
                            builder.show();
                        }
                        break;
                    }
                    // Shows the sub-page, hides the floating views, runs the tag login check into
                    // flVelneZoFragmentAndContentPage and locks the drawer; nothing in this branch
                    // unlocks it again.
                    case R.id.floating_btn_item_tag: {
                        FloatingActionMenu mMenu3 = a.fabMenu;
                        if (mMenu3.isOpened()) {
                            mMenu3.close(mMenu3.isAnimated());
                        }
                        a.setSubPageVisible(true);
                        a.hideFloatingViews();
                        MainActivity.requireTagLogin(a, a, R.id.flVelneZoFragmentAndContentPage, VelneZoFragment.Companion);
                        a.setDrawerLocked(true);
                        break;
                    }
                }
                return;
            // Same pattern as case 10: logs the four tracking calls only when a current item
            // exists, and advances with playNext() either way.
            case 12:
                //Next Audio
                if (a.mediaPlayerHelper.getCurrentItem() != null) {
                    a.mediaPlayerHelper.trackButton("下一則");
                    a.mediaPlayerHelper.trackControl("下一則");
                    a.mediaPlayerHelper.trackPlayerAction("下一則");
                    a.mediaPlayerHelper.trackAudioEvent("下一則");
                }
                a.mediaPlayerHelper.playNext();
                return;

            // Play-mode dialog. The two checks read mediaSettingSP with different defaults, 2 and
            // 1. With the key absent, the first read gives 2 (no match) and the second gives 1, so
            // the helper is set to continuous play and item 1 is checked. With 0 stored, only the
            // first check matches and single play is set.
            case 13: {
                androidx.appcompat.app.AlertDialog.Builder builderMediaSetting = new androidx.appcompat.app.AlertDialog.Builder(a);
                builderMediaSetting.setTitle("播放設定");
                if (a.accountPrefs.getInt("mediaSettingSP", 2) == 0) {
                    a.mediaPlayerHelper.setSinglePlay(true);
                    a.mediaSettingImage.setBackground(null);
                    a.mediaSettingImage.setBackground(a.getDrawable(R.mipmap.icon_playersingle));
                }
                if (a.accountPrefs.getInt("mediaSettingSP", 1) == 1) {
                    a.mediaPlayerHelper.setSinglePlay(false);
                    a.mediaSettingImage.setBackground(null);
                    a.mediaSettingImage.setBackground(a.getDrawable(R.mipmap.icon_playercontinue));
                }
                final String[] items = a.mediaSetting;
                int checkItem = a.accountPrefs.getInt("mediaSettingSP", 1);
                // Code 0 handles the single-choice selection and code 1 handles the confirm
                // button; both listeners get this handler so they can reach the activity.
                MediaSettingClickListener listener = new MediaSettingClickListener(this, 0);
                builderMediaSetting.setSingleChoiceItems(items, checkItem, listener);
                MediaSettingClickListener buttonListener2 = new MediaSettingClickListener(this, 1);
                builderMediaSetting.setPositiveButton("確定", buttonListener2);
                Dialog dialog = builderMediaSetting.create();
                dialog.show();
                // The title is looked up after show(), because the dialog builds its window
                // content when it is shown; the alertTitle view is then recoloured Gray2 and set
                // to 14 sp.
                TextView messageText = (TextView) dialog.getWindow().findViewById(R.id.alertTitle);
                messageText.setTextColor(a.getResources().getColor(R.color.Gray2));
                messageText.setTextSize(14);
                return;
            }

            // Speed picker: the stored mediaSeedSP is preselected among eight fixed options. With
            // nothing stored, getString returns the "" default, so "1x" is selected; with "1.5x"
            // stored, "1.5x" is selected. A stored value that is not one of the options is still
            // passed as selected.
            case 14: {
                String speed;
                if (a.mediaSeedPrefs.getString("mediaSeedSP", "").equals("")) {
                    speed = "1x";
                } else {
                    speed = a.mediaSeedPrefs.getString("mediaSeedSP", "");
                }
                SpeedSelectionSheet actionBottomDialog = new SpeedSelectionSheet();
                actionBottomDialog.options = new String[]{"0.25x", "0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
                actionBottomDialog.selected = speed;
                // The chosen speed is handed to ArticleListener, which is built with this handler
                // so it can reach the activity.
                actionBottomDialog.listener = new ArticleListener(this);
                // The sheet has not been added yet, so getTag() returns null and the sheet is
                // shown without a tag.
                actionBottomDialog.show(a.getSupportFragmentManager(), actionBottomDialog.getTag());
                return;
            }
            //dismiss  audio playing frame
            case 15:
                a.bottomPanelView.setVisibility(View.GONE);
                // Marks the helper as dismissed; case 16 clears this flag again, shows the panel
                // and sets the player visible.
                a.mediaPlayerHelper.dismissed = true;
                return;
            case 16:
                // show audio panel
                a.bottomPanelView.setVisibility(View.VISIBLE);
                a.mediaPlayerHelper.setPlayerVisible(true);
                a.mediaPlayerHelper.dismissed = false;
                return;
            // Hides the ad container and also clears the static visible flag on
            // MainActivity.adManager, so code that reads that flag sees the ad as hidden.
            case 17:
                a.adContainer.setVisibility(View.GONE);
                MainActivity.adManager.visible = false;
                return;
            // Opens the current promotion from fabViewModel. "/money/story" links with an open
            // parameter of "oab" go to the external browser, other values to the in-app browser,
            // and with no open parameter to openArticle. Other links go external only for
            // open=oab, otherwise in-app. Example: a story link without open opens natively; any
            // link with ?open=oab opens externally.
            case 18: {
                FabViewModel session = a.fabViewModel;
                androidx.lifecycle.LiveData c3 = session.itemsData;
                if (c3.getValue() != null) {
                    PromotionData promotionData = (PromotionData) c3.getValue();
                    KotlinIntrinsics.checkNotNull(promotionData);
                    String link = promotionData.getLink();
                    if (StringsHelper.contains(link, "/money/story", false)) {
                        String openType = Uri.parse(link).getQueryParameter("open");
                        if (openType != null) {
                            if ("oab".equals(openType)) {
                                AppAnalytics.openInExternalBrowser(a, link);
                            } else {
                                AppAnalytics.openInAppBrowser(a, link, true);
                            }
                        } else {
                            a.openArticle(link, false, true, false);
                        }
                    } else {
                        if ("oab".equals(Uri.parse(link).getQueryParameter("open"))) {
                            AppAnalytics.openInExternalBrowser(a, link);
                        } else {
                            AppAnalytics.openInAppBrowser(a, link, true);
                        }
                    }
                }

                // The LiveData is read again for tracking, so the click is logged only while a
                // promotion is present; a null value skips both navigation and tracking.
                PromotionData promotionData = (PromotionData) this.activity.fabViewModel.itemsData.getValue();
                if (promotionData != null) {
                    MainActivity.trackFabClick(a, promotionData.getName(), false);
                }

                return;
            }
            // Tag tracking: logs the click (failures are ignored), hides the floating slider, runs
            // the back-press handling, reinitialises the activity, switches the bottom bar to the
            // "mine" item, then selects the tab labelled "追蹤" if one exists.
            case 19: {
                // Tag Tracking
                MainActivity a2 = this.activity;
                try {
                    SpecialEventParameters param =
                            new SpecialEventParameters(null,
                                    "查看",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                    EventCategory eventCategory = EventCategory.home_event;
                    String str = MainActivity.defaultShareText;
                    EventSource eventSource = EventSource.app_tool;
                    RecommendCategory recommendCategory = RecommendCategory.INSTANCE;
                    AppAnalytics.sendEvent(a2, "click_item", "tag_event", str, AppAnalytics.buildTrackingPath(eventSource, recommendCategory), "app_tool", AppAnalytics.getSubTypeLabel(recommendCategory), null, null, param, null, null);
                } catch (Exception e) {
                    e.toString();
                }
                FloatingViewSlider slider = MainActivity.trackManager;
                // The slider moves by hiddenOffset over 300 ms; shown is cleared at once, so a
                // second tap during the animation does not start it again.
                if (slider.shown) {
                    slider.view.animate().translationY(slider.hiddenOffset).setDuration(300L).start();
                    slider.shown = false;
                }
                a2.handleBackPress(false);
                a2.initAll();
                a2.switchingTab = Boolean.TRUE;
                a2.bottomNav.setSelectedItemId(R.id.main_bottom_bar_mine_btn);

                // Linear search by label: tabs with null text are skipped, and the first match is
                // selected before returning, so later tabs with the same label are never reached;
                // with no match, the tab selection is left unchanged.
                for (int i3 = 0; i3 < a2.tabLayout.getTabCount(); i3++) {
                    com.google.android.material.tabs.TabLayout.Tab tab = a2.tabLayout.getTabAt(i3);
                    if (tab != null) {
                        CharSequence cs = tab.getText();
                        if (cs != null && cs.toString().equals("追蹤")) {
                            tab.select();
                            return;
                        }
                    }
                }
                return;
            }
            case 20: {
                // no-network reset button
                Boolean bool2 = MainActivity.isMember;
                Animation translate3 = AnimationUtils.loadAnimation(a, R.anim.no_network_reset_btn_anima);
                MainActivity.noMenuDataImage.startAnimation(translate3);
                new DelayedAction(a).start();
                return;
            }
            case 21: {
                Boolean bool3 = MainActivity.isMember;
                Animation translate4 = AnimationUtils.loadAnimation(a, R.anim.no_network_reset_btn_anima);
                MainActivity.noMenuDataImage.startAnimation(translate4);
                new DelayedAction(a).start();
                return;
            }
            // Cases 22 to 27 dismiss one onboarding tip each. Only when the tip is visible do they
            // hide it with the overlay and close button and write false to its preference. Case 24
            // then calls showNextGuide, and cases 25, 26 and 27 call collectPermissionRequests.
            case 22:
                if (a.listButton.getVisibility() == View.VISIBLE) {
                    a.listButton.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowPushHistoryMineTip", false).apply();
                    // apply() updates the in-memory preferences at once, so this read returns the
                    // false just written, not the true default, even before the disk write
                    // finishes.
                    MainActivity.isFirstShowPushHistoryMineTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowPushHistoryMineTip", true);
                }
                return;
            case 23:
                //dismiss button pic
                if (a.adLayout.getVisibility() == View.VISIBLE) {
                    a.adLayout.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMyEdnMineTip", false).apply();
                    MainActivity.isFirstShowMyEdnMineTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowMyEdnMineTip", true);
                }
                return;
            case 24:
                if (a.iconLeft.getVisibility() == View.VISIBLE) {
                    a.iconLeft.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstIn_3", false).apply();
                    // This tip's static flag is not refreshed here, unlike the others; the next
                    // guide is shown right after the preference is written.
                    a.showNextGuide();
                }
                return;
            case 25:
                if (a.iconRight.getVisibility() == View.VISIBLE) {
                    a.iconRight.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMineTip", false).apply();
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            case 26:
                if (a.historyPushTip.getVisibility() == View.VISIBLE) {
                    a.historyPushTip.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowPushHistoryTip", false).apply();
                    MainActivity.isFirstShowPushHistoryTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowPushHistoryTip", true);
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            case 27:
                if (a.backIcon.getVisibility() == View.VISIBLE) {
                    a.backIcon.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMyEdnTip", false).apply();
                    MainActivity.isFirstShowMyEdnTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowMyEdnTip", true);
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            // Morning tip: hides it, stores false and, when ads are enabled, shows the overlay
            // again with iconRight placed at the bottom end. The close button is rewired to code
            // 25 and overlay touches go to HomeScreen(6), so the next tap dismisses iconRight.
            case 28:
                a.bannerOverlay.setVisibility(View.GONE);
                a.bannerCloseButton.setVisibility(View.GONE);
                a.iconTopRight.setVisibility(View.GONE);
                MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMorningTip", false).apply();
                if (MainActivity.adsEnabled) {
                    a.bannerOverlay.setVisibility(View.VISIBLE);
                    a.bannerCloseButton.setVisibility(View.VISIBLE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float screen_width = (metrics.widthPixels);
                    // Logged-in VIP users get five bottom slots, everyone else four. On a 1080 px
                    // wide screen that is 216 px or 270 px per slot. The tablet right margin is
                    // width minus 3.5 slots: 1080 − 945 = 135 px for four slots, 1080 − 756 = 324
                    // px for five.
                    float itemWidth = MainActivity.isLoggedIn() && MainActivity.isVipMember ? screen_width / 5 : screen_width / 4;
                    RelativeLayout.LayoutParams paramsBannerImageRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsBannerImageRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    paramsBannerImageRight.addRule(RelativeLayout.ALIGN_PARENT_END);
                    if (AppUtils.isTablet(a)) {
                        paramsBannerImageRight.setMargins(0, 0, (int) (screen_width - (itemWidth * 3.5)), (int) AppUtils.dpToPx(40, a));
                        a.iconRight.setLayoutParams(paramsBannerImageRight);
                    } else {
                        // On phones the right margin is fixed instead: 70 dp for logged-in VIP
                        // users, 0 dp otherwise; the bottom margin is 40 dp in every case.
                        if (MainActivity.isLoggedIn() && MainActivity.isVipMember) {
                            paramsBannerImageRight.setMargins(0, 0, (int) AppUtils.dpToPx(70f, a), (int) AppUtils.dpToPx(40, a));
                            a.iconRight.setLayoutParams(paramsBannerImageRight);
                        } else {
                            paramsBannerImageRight.setMargins(0, 0, (int) AppUtils.dpToPx(0, a), (int) AppUtils.dpToPx(40, a));
                            a.iconRight.setLayoutParams(paramsBannerImageRight);
                        }
                    }
                    a.iconRight.setVisibility(View.VISIBLE);
                    a.bannerCloseButton.setOnClickListener(new MainActivityClickHandler(a, 25));
                    a.bannerOverlay.setOnTouchListener(new HomeScreen(6));
                }
                return;
            // Any action code outside 0 to 28 lands here: it logs a subscribe click from the
            // upper-right corner, records the previous page and opens the subscribe page.
            default: {
                SpecialEventParameters param = new SpecialEventParameters(null,
                        null,
                        null,
                        null,
                        null,
                        "App_upper right corner",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);
                a.trackAnalyticsEvent("click_subscribe", MainActivity.defaultShareText, param);
                String str = MainActivity.defaultShareText;
                KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
                AppAnalytics.setPreviousPage(str);
                a.openSubscribePage("MainActivity");
                return;
            }
        }

    }
}
