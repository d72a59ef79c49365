/*
 * Handles the VIP authority response for MainActivity. On success it copies each authority entry
 * into the static subscription and VIP flags. It then refreshes the member UI, tab styling, the
 * morning-news timer and loading, the current fragment's mask, the paper button, the prompt and
 * both banners. Any exception is caught and logged, and the remaining steps are skipped. Success
 * and failure both mark previousApiStatus FINISHED.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.api.ApiWaitingStatus;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import selbelor.SelbeLorFragment;
import app.encoding.VipAuthCallback;
import app.audio.player.SettingsCache;

import java.util.Objects;

import retrofit2.Response;

public final class VipAuthorityCallback implements VipAuthCallback {

    public final MainActivity mainActivity;

    public VipAuthorityCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onSuccess(Response result) {
        VipAuthorityResult aooResult;
        try {
            // Set first so the status is FINISHED even if parsing below throws.
            mainActivity.previousApiStatus = ApiWaitingStatus.FINISHED;
            aooResult = (VipAuthorityResult) result.body();
            result.code();
            Objects.toString(result.body());
            Objects.toString(aooResult);
            aooResult.getData();
            aooResult.getData().size();
            // Entries of type "subs" set the subscription authority, and "paper" entries set
            // isVipMember. Authority 1 means true, 0 means false, and any other value leaves the
            // flag unchanged. When a type repeats, the last matching entry wins: subs=1 followed
            // by subs=0 ends false. A null body or data list throws into the outer catch.
            for (int i = 0; i < aooResult.getData().size(); i++) {
                if (aooResult.getData().get(i).getType().equals("subs") && aooResult.getData().get(i)
                        .getAuthority() == 1) {
                    MainActivity.setSubscriptionAuthority(true);
                } else if (aooResult.getData().get(i).getType().equals("subs") && aooResult.getData()
                        .get(i).getAuthority() == 0) {
                    MainActivity.setSubscriptionAuthority(false);
                }

                if (aooResult.getData().get(i).getType().equals("paper") && aooResult.getData().get(i)
                        .getAuthority() == 1) {
                    MainActivity.isVipMember = Boolean.valueOf(true);
                } else if (aooResult.getData().get(i).getType().equals("paper") && aooResult.getData().get(i)
                        .getAuthority() == 0) {
                    MainActivity.isVipMember = Boolean.valueOf(false);
                }
                aooResult.getData().get(i).getType();
                aooResult.getData().get(i).getAuthority();
            }
            Boolean isMember = MainActivity.isMember;
            mainActivity.applyMemberStatus();
            // The ad reload for the new subscription level (SourceCollectSuspend through
            // coroutines.CoroutineLauncher) and the UI task DelayedRunnable2 (kind 7) stay out of
            // this build: README, kept-out list.
            mainActivity.updateMemberUi();
            // Tabs are re-notified and restyled only for a logged-in member not arriving from
            // sorting, and only when the current page is a MainNewsRecyclerFragment. A
            // NullPointerException here is logged and does not stop the rest of the method.
            if (MainActivity.isLoggedIn() && MainActivity.isMember
                    && !mainActivity.isFromSort) {
                try {
                    if (MainActivity.pagerAdapter != null && String.valueOf
                            (MainActivity.currentFragmentId) != null &&
                            !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
                        Fragment currentFragment = MainActivity.pagerAdapter.getFragment
                                (MainActivity.currentFragmentId);
                        if (currentFragment != null && currentFragment instanceof
                                MainNewsRecyclerFragment) {
                            MainActivity.mainViewPager.getAdapter().notifyDataSetChanged();
                            mainActivity.tabLayout.notifyDataSetChanged();
                            for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                                mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.tabType, false);
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
            // The subscribe button update is posted as a task on the UI thread.
            mainActivity.runOnUiThread(new SubscribeButtonTask(this));
            if (mainActivity.morningMediaHelper != null) {
                mainActivity.morningMediaHelper.startTimer();
            }
            // Morning news is loaded here only if the tabs were not ready yet.
            if (!mainActivity.isTabsReady) {
                mainActivity.loadMorningNews();
            }

            // The current SelbeLorFragment refreshes its mask only when channelListA has at least
            // one entry.
            if (mainActivity.channelListA != null && mainActivity.channelListA.size() !=
                    0) {
                if (MainActivity.pagerAdapter != null && String.valueOf
                        (MainActivity.currentFragmentId) != null &&
                        !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
                    Fragment currentFragment = MainActivity.pagerAdapter.getFragment
                            (MainActivity.currentFragmentId);
                    if (currentFragment != null && currentFragment instanceof SelbeLorFragment) {
                        ((SelbeLorFragment) currentFragment).updateMaskVisibility();
                    }
                }
            }
            mainActivity.setPaperButtonVisible(MainActivity.isLoggedIn(), MainActivity.isVipMember);
            // The prompt is offered only to non-members, and only once apiWaitingStatus is
            // FINISHED.
            if (!MainActivity.isMember && mainActivity.apiWaitingStatus == ApiWaitingStatus.FINISHED) {
                mainActivity.tryShowPrompt();
            }
            mainActivity.showRightBanner();
            mainActivity.showLeftBanner();

            // flagFour stays true only for a member whose flag was already true. In every other
            // case it is forced to false.
            if (!MainActivity.isMember || !SettingsCache.flagFour) {
                SettingsCache.flagFour = Boolean.valueOf(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainActivity.previousApiStatus = ApiWaitingStatus.FINISHED;
        }
    }

    @Override
    public final void onFailure() {
        mainActivity.previousApiStatus = ApiWaitingStatus.FINISHED;
        SettingsCache.flagFour = Boolean.valueOf(false);
        if (mainActivity.apiWaitingStatus == ApiWaitingStatus.FINISHED) {
            mainActivity.tryShowPrompt();
        }
    }
}
