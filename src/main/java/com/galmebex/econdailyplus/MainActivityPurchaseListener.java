/*
 * Receives billing verification results for MainActivity. An in-app result reaches IabFragment
 * only when that fragment is attached under its class-name tag. A subscription result sets the VIP
 * flag, refreshes member UI, and launches a tab data reload in the TabViewModel's scope. It then
 * refreshes the pager, the tabs and an open SelbeLorFragment before handing the result to
 * IabFragment. A failed verification shows the IabFragment's loading state.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.api2.SourceCollectSuspend;
import api2.TabViewModel;
import billing.PurchaseListener;
import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import coroutines.Launcher;
import iab.IabFragment;
import selbelor.SelbeLorFragment;
import purchase.PurchasePresenter;

import java.util.ArrayList;

public final class MainActivityPurchaseListener implements PurchaseListener {
    public final MainActivity activity;

    public MainActivityPurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onInAppVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult) {
        // The tag lookup is the only check that the purchase screen is attached. handleInAppResult
        // is static, so the found instance is not used further.
        if ((IabFragment) this.activity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName()) != null) {
            IabFragment.handleInAppResult(purchase, vipAuthorityResult);
        }
    }

    @Override
    public final void onSubsVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult) {
        // The VIP flag is set before any member UI, tab or pager refresh below runs.
        MainActivity.setVip(true);
        boolean loggedIn = MainActivity.isLoggedIn();
        boolean member = MainActivity.isMember;
        MainActivity mainActivity = this.activity;
        mainActivity.updateMemberUi(loggedIn, member);
        TabViewModel tabViewModel = mainActivity.tabViewModel;
        if (tabViewModel != null) {
            int memberType = MainActivity.getMemberType();
            // The reload runs in the view model's coroutine scope for the member type read at this
            // moment.
            Launcher.launch(ViewModelKt.getViewModelScope(tabViewModel), null, new SourceCollectSuspend(tabViewModel, memberType, null), 3);
        }
        mainActivity.refreshTabs();
        boolean stillLoggedIn = MainActivity.isLoggedIn();
        int i = 0;
        // The pager and tab strip are redrawn only for a logged-in member, and only while the
        // current page is a MainNewsRecyclerFragment. Each tab is restyled after both adapters are
        // notified.
        if (stillLoggedIn && MainActivity.isMember) {
            try {
                if (MainActivity.pagerAdapter != null && String.valueOf(MainActivity.currentFragmentId) != null
                        && !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
                    Fragment fragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                    if (fragment != null && fragment instanceof MainNewsRecyclerFragment) {
                        MainActivity.mainViewPager.getAdapter().notifyDataSetChanged();
                        mainActivity.tabLayout.notifyDataSetChanged();
                        for (int tab = 0; tab < mainActivity.categoryItems.size(); tab++) {
                            mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(tab), false, MainActivity.tabType, false);
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        mainActivity.refreshMemberViews();
        if ((IabFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName()) != null) {
            IabFragment.handleSubsResult(purchase, vipAuthorityResult);
        }
        ArrayList vipTabs = mainActivity.vipTabs;
        // The current page reloads only when it is a SelbeLorFragment and the activity has a
        // non-empty vipTabs list.
        if (vipTabs != null && vipTabs.size() != 0 && MainActivity.pagerAdapter != null && String.valueOf(MainActivity.currentFragmentId) != null
                && !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
            Fragment fragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
            if (fragment != null && fragment instanceof SelbeLorFragment) {
                ((SelbeLorFragment) fragment).reload();
            }
        }
        mainActivity.refreshVipState();
        for (; i < vipAuthorityResult.getData().size(); i++) {
            VipAuthorityResult.Data data = (VipAuthorityResult.Data) vipAuthorityResult.getData().get(i);
            if ((!data.getType().equals("subs") || data.getAuthority() != 1) && data.getType().equals("subs")) {
                data.getAuthority();
            }
        }
    }

    @Override
    public final void onVerifyFailed() {
        MainActivity mainActivity = this.activity;
        // The activity's purchase helper is handed over through a static field before
        // showLoading runs. Nothing happens if the fragment is not attached.
        IabFragment iabFragment = (IabFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
        if (iabFragment != null) {
            PurchasePresenter purchaseHelper = mainActivity.purchaseHelper;
            IabFragment.billingModuleManager_temp = purchaseHelper;
            iabFragment.showLoading();
        }
    }
}
