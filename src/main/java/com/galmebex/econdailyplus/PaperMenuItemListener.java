package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;

import analytics2.AppAnalytics;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import app.paper.PaperFragment;

/**
 * The bottom bar's paper button (DispatchHolder's bottom-bar kind, its paper and bonus branches moved here):
 * opens the e-paper (PaperFragment) in flPaperPage; the bonus button shows the first group's tabs
 * (MainActivity.handleMenuClick). The other buttons are left to their own
 * handling (false: not handled here).
 */
public final class PaperMenuItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public PaperMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        boolean z = false;
        int itemId1 = menuItem.getItemId();
        if (itemId1 == R.id.main_bottom_bar_paper_btn) {
            boolean isPanelHidden = mainActivity.isPanelHidden;
            PaperFragment paperFragment = new PaperFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromMorning", isPanelHidden);
            paperFragment.setArguments(bundle);
            paperFragment.mainHelper = new MainActivityHelper(mainActivity);
            SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, "報紙", null,
                    null, null, null, null, null, null, null, null, null);
            mainActivity.trackAnalyticsEvent("click_menu", MainActivity.defaultShareText, specialEventParameters);
            String str = MainActivity.defaultShareText;
            AppAnalytics.setPreviousPage(str);
            // With no live MainActivity.instance the fragment is still built and the
            // analytics event sent, but nothing is shown; true is still returned.
            MainActivity activityInstance = MainActivity.instance;
            if (activityInstance != null) {
                activityInstance.findViewById(R.id.flPaperPage).setVisibility(0);
                FragmentManager fragmentManager = mainActivity.fragmentManager;
                FragmentTransaction d = fragmentManager.beginTransaction();
                d.replace(R.id.flPaperPage, paperFragment, PaperFragment.class.getName());
                d.commitAllowingStateLoss();
                Animation animation = AnimationHelper.loadAnimation(MainActivity.instance,
                        R.anim.translate_in_from_bottom_500, null);
                MainActivity.instance.findViewById(R.id.flPaperPage).startAnimation(animation);
            }
            z = true;
        } else if (itemId1 == R.id.main_bottom_bar_bonus_btn && MainActivity.selectedTabIndex != 102) {
            // DispatchHolder's bonus branch: the first group (102), whose tabs are channelListA.
            MainActivity.selectedTabIndex = 102;
            mainActivity.handleMenuClick();
            z = true;
        }
        return z;
    }
}
