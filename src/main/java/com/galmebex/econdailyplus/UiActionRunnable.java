/*
 * Runs one of several UI actions chosen by kind, each casting payload to the type that kind
 * expects, so a mismatched pair throws ClassCastException. Most kinds hide a page, remove its
 * fragment, refresh a view or start an activity. Kind 4 posts a new kind 3 runnable through
 * runOnUiThread with itself as payload, and kind 3 unwraps that to reach a JsBridge2, so a kind 4
 * runnable must carry a JsBridge2. Kind 1 and any number not listed fall to the default
 * search-paging branch.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import bundles.BundleFactory;
import app.support.DispatchAdapter;
import iab.IabFragment;
import app.search.SearchFragment;
import app.solnotec.SolnoTecContentFragment;

import java.util.ArrayList;

public final class UiActionRunnable implements Runnable {
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int kind;
    public final Object payload;

    public UiActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ContenMainPageFragment owner = (ContenMainPageFragment) payload;
                // getActivity is null once the fragment is detached, so the tracking view is
                // hidden only while it is attached.
                if (owner.getActivity() != null) {
                    owner.getActivity().findViewById(R.id.contentTrackingFragment).setVisibility(View.GONE);
                }
                break;
            case 2:
                CustomTabLayout tabLayout = (CustomTabLayout) payload;
                // Re-selects the tab already selected, which TabLayout reports to listeners as a
                // reselect; getTabAt gives null when nothing is selected (position -1).
                TabLayout.Tab currentTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (currentTab != null) currentTab.select();
                break;
            case 3: {
                // payload is the kind 4 runnable that posted this one; its own payload is the
                // bridge.
                JsBridge2 bridge = (JsBridge2) ((UiActionRunnable) payload).payload;
                MainActivityListener bridgeActivity = bridge.host.pageListener;
                // With no pageListener nothing happens; otherwise the main activity is marked
                // resumed, refreshed, and its cover and explanation pager are hidden.
                if (bridgeActivity != null) {
                    MainActivity mainActivity = bridgeActivity.activity;
                    mainActivity.isResumed = true;
                    mainActivity.refreshLayout();
                    mainActivity.coverFrame.setVisibility(View.GONE);
                    mainActivity.explanationViewPager.setVisibility(View.GONE);
                }
                break;
            }
            case 4:
                // Passing this lets kind 3 read the bridge from this.payload; runOnUiThread runs
                // it at once when already on the main thread.
                MainActivity.instance.runOnUiThread(new UiActionRunnable(3, this));
                break;
            case 5:
                LoginView loginView = (LoginView) payload;
                Intent intent = new Intent(loginView, MainActivity.class);
                // Push extras are added only when pushMessage is exactly yes, and isGoToMember
                // only on top of that.
                if (loginView.pushMessage != null && loginView.pushMessage.equals("yes")) {
                    Bundle bundle = BundleFactory.create("push", "yes");
                    if (loginView.openMemberPage) bundle.putBoolean("isGoToMember", true);
                    intent.putExtras(bundle);
                }
                loginView.startActivity(intent);
                // Finishing the login screen keeps it off the back stack behind MainActivity.
                loginView.finish();
                break;
            case 6:
                // loginPage.owner must be a MainActivity. isRegisterAction is stored as false before
                // the main tabs are built.
                PageHandler loginPage = (PageHandler) payload;
                ((MainActivity) loginPage.owner).getSharedPreferences("registerActionKey", 0)
                    .edit().putBoolean("isRegisterAction", false).apply();
                ((MainActivity) loginPage.owner).initMainTabs();
                break;
            case 7:
                VelneZoFragment ttf = (VelneZoFragment) payload;
                // The tag hint flag is cleared only when MemberSession.getMemberId gives a non-empty value and
                // hasSeedId is set. It is written to firstInPrefs as well, so it stays false after
                // a restart.
                ttf.reload(true);
                // The reload above runs whatever the member state turns out to be.
                MainActivity main = MainActivity.instance;
                String seedId = MemberSession.getMemberId(main);
                if (seedId != null && !seedId.equals("")) {
                    String secondSeedId = MemberSession.getMemberId(MainActivity.instance);
                    if (secondSeedId != null && !secondSeedId.equals("")) {
                        if (MainActivity.hasSeedId && MainActivity.isFirstInForTagHint && MainActivity.isFirstInForTagHint) {
                            MainActivity.isFirstInForTagHint = Boolean.FALSE;
                            MainActivity.firstInPrefs.edit().putBoolean("isFirstInForTagHint", false).apply();
                        }
                    }
                }
                break;
            case 8:
                MainActivityListener solnoTecListener = (MainActivityListener) payload;
                FragmentActivity activity = solnoTecListener.activity;
                // Acts only while the SolnoTec content page is shown; otherwise nothing changes.
                if (MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).isShown()) {
                    MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(View.GONE);
                    // The fragment is found by its class name used as tag.
                    SolnoTecContentFragment fragment = (SolnoTecContentFragment) activity.getSupportFragmentManager().findFragmentByTag(SolnoTecContentFragment.class.getName());
                    if (fragment != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        fm.getClass();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(fragment);
                        // commitAllowingStateLoss avoids the IllegalStateException commit throws
                        // after the activity saved its state, at the cost of the removal being
                        // lost if that state is restored.
                        ft.commitAllowingStateLoss();
                    }
                }
                break;
            case 9:
                VipAuthorityCallback vipCallback = (VipAuthorityCallback) payload;
                // Recomputes the subscribe button label from the current login and member flags.
                vipCallback.mainActivity.setSubscribeButtonText(MainActivity.isLoggedIn(), MainActivity.isMember);
                break;
            case 10: {
                ActivityRefHolder apiCallback = (ActivityRefHolder) payload;
                MainActivity mainActivity = apiCallback.activity;
                Boolean isMember = MainActivity.isMember;
                // Reloads the morning news on the activity held by the payload.
                mainActivity.loadMorningNews();
                break;
            }
            case 11: {
                DispatchAdapter dispatch = (DispatchAdapter) payload;
                // payload carries the page name and extra the MainActivity; extras must be
                // non-null.
                String extras = (String) dispatch.payload;
                MainActivity dispatchActivity = (MainActivity) dispatch.extra;
                // The IAB page is hidden and its fragment removed if present, whatever extras
                // holds; extras then picks a second page to close.
                MainActivity.instance.findViewById(R.id.flIabPage).setVisibility(View.GONE);
                IabFragment iabFrag = (IabFragment) dispatchActivity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
                if (iabFrag != null) {
                    FragmentManager fm = dispatchActivity.getSupportFragmentManager();
                    fm.getClass();
                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(iabFrag);
                    ft.commitAllowingStateLoss();
                }
                // Content also hides flVelneZoFragmentAndContentPage and removes the fragment
                // found there; Seach, spelled as it stands, does the same for the search page; any
                // other value closes only the IAB page.
                if (extras.equals("Content")) {
                    MainActivity.instance.findViewById(R.id.flVelneZoFragmentAndContentPage).setVisibility(View.GONE);
                    ContenMainPageFragment contentFrag = (ContenMainPageFragment) dispatchActivity.fragmentManager.findFragmentById(R.id.flVelneZoFragmentAndContentPage);
                    if (contentFrag != null) {
                        FragmentManager fm = dispatchActivity.getSupportFragmentManager();
                        fm.getClass();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(contentFrag);
                        ft.commitAllowingStateLoss();
                    }
                }
                if (extras.equals("Seach")) {
                    MainActivity.instance.findViewById(R.id.flSearchPage).setVisibility(View.GONE);
                    SearchFragment searchFrag = (SearchFragment) dispatchActivity.fragmentManager.findFragmentById(R.id.flSearchPage);
                    if (searchFrag != null) {
                        FragmentManager fm = dispatchActivity.getSupportFragmentManager();
                        fm.getClass();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(searchFrag);
                        ft.commitAllowingStateLoss();
                    }
                }
                break;
            }
            default: {
                // Every other kind lands here. payload must be a NextPageScrollListener whose b is a
                // SearchResultFragment, and loadData reads the static currentPage and searchTerm.
                ArrayList newsArticles = new ArrayList();
                SearchResultFragment listFragment = (SearchResultFragment) ((app.search.NextPageScrollListener) payload).b;
                listFragment.loadData(SearchResultFragment.currentPage, SearchResultFragment.searchTerm);
                int size = newsArticles.size();
                SearchAdapter adapter = SearchResultFragment.adapter;
                adapter.items.addAll(newsArticles);
                adapter.notifyDataSetChanged();
                SearchResultFragment.adapter.setState(0);
                break;
            }
        }
    }
}
