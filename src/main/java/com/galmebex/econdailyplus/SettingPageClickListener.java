/*
 * Opens the settings page from the drawer. onClick sends a click_item analytics event labelled
 * with the default category's subtype and records the previous page. It then adds a new
 * SettingFragment, tagged with its class name, into flSettingFragmentPage. Finally it slides that
 * container in from the bottom and closes the navigation drawer.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import analytics2.AppAnalytics;
import analytics2.DefaultCategory;
import analytics2.EventCategory;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import shape.ExecutorFactory;

/**
 * The settings button (MainActivityClickHandler's action 5, moved here unchanged since that merged
 * handler can't compile whole): opens the settings page (SettingFragment) in flSettingFragmentPage.
 */
public final class SettingPageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingPageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DefaultCategory defaultCategory = DefaultCategory.INSTANCE;
        MainActivity a = activity;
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
        // Set before the transaction, so the fragment already has it when the add is carried out.
        settingFragment.cloudHelper = new ExecutorFactory(5);
        // The container is made visible before the fragment goes into it. The same view is looked
        // up again through MainActivity.instance for the animation.
        MainActivity.instance.findViewById(R.id.flSettingFragmentPage).setVisibility(View.VISIBLE);
        androidx.fragment.app.FragmentManager fm = a.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // Tagged with the class name so that findFragmentByTag(SettingFragment.class.getName())
        // can find it later.
        transaction.add(R.id.flSettingFragmentPage, settingFragment, SettingFragment.class.getName());
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, but the add may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // The slide-in runs on the container view rather than on the fragment, so it starts while
        // the add is still pending.
        Animation translate2 = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.translate_in_from_bottom_500, null);
        MainActivity.instance.findViewById(R.id.flSettingFragmentPage).startAnimation(translate2);

        // The drawer is closed after the settings page is shown so the page is not left
        // underneath it.
        a.drawerLayout.closeDrawer(a.navigationView, true);

        return;
    }
}
