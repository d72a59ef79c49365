/*
 * Dispatches a click to one of five handlers chosen by the action code, and each handler casts the
 * stored target to the type it needs. Action 0 spins a refresh button. Action 1 moves the main
 * pager to a drawer entry. Action 2 forwards to a ClickCallback. Action 3 records a sort-menu
 * choice and hands it back to SortActivity. Any other value routes a see-more tap to the VIP
 * bottom tab. The position field carries the list or adapter index that the chosen branch reads.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

import androidx.databinding.a0_2;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.TrackingArticleState;
import analytics2.SpecialEventParameters;
import app.ui.callback.ClickCallback;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.sort.SortActivity;
import drawer.ListenerHolder;
import app.ads.handler.ResponseDispatcher;
import app.home2.VipNewsHolder;
import app.sort.SortAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 3 each have their own case, and any other value falls to
     * the default.
     */
    public final int action;

    /**
     * Must match the action: ImageViewHolder for 0, ListenerHolder for 1, the a0_2 cast for 2,
     * SortAdapter for 3 and VipNewsHolder otherwise. A mismatch throws ClassCastException from
     * onClick, except in the default branch, whose try block catches it.
     */
    public final Object target;

    public final int position;

    /**
     * Takes target, position and action in that order, which differs from the two-argument
     * constructor that fixes action 2.
     */
    public ActionClickListener(Object obj, int i, int i2) {
        this.action = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A full turn about the view's own centre: pivot type 1 is relative to self, with
                // both pivots at 0.5.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setAnimationListener(new AnimationEndListener2(1, this));
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // A repeat count of 1 plays the 700 ms turn twice, so the spin lasts about 1.4 s
                // before the end listener runs.
                rotateAnimation.setRepeatCount(1);
                rotateAnimation.setDuration(700);
                ((ImageButton) ((ImageViewHolder) obj).holder.refreshButton).startAnimation(rotateAnimation);
                return;
            case 1:
                MainActivityListener mainActivityListener = ((ListenerHolder) obj).listener;
                if (mainActivityListener != null) {
                    MainActivity mainActivity = mainActivityListener.activity;
                    int i3 = i2;
                    try {
                        mainActivity.clearSearchState();
                        mainActivity.clearContentState();
                        // Drawer rows are one behind pager pages and jsonMapList entries, so row 0
                        // opens page 1.
                        int i4 = i3 + 1;
                        mainActivity.isPaused = true;
                        // Reading the entry name has its own try, so a missing index or a missing
                        // name key is only logged and the pager still moves.
                        try {
                            String obj2 = ((Map) MainActivity.jsonMapList.get(i4)).get("name").toString();
                            Bundle bundle = new Bundle();
                            bundle.putString("origin", "drawer");
                            bundle.putString("item_name", "drawer - " + obj2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MainActivity.mainViewPager.setCurrentItem(i4);
                        mainActivity.drawerLayout.c(mainActivity.navigationView, true);
                        MainActivity.isFirstTime = true;
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    // With no listener attached, the click does nothing.
                    return;
                }
            case 2:
                ((ClickCallback) ((a0_2) obj))._internalCallbackOnClick(i2, view);
                return;
            case 3:
                SortAdapter sortAdapter = (SortAdapter) obj;
                ArrayList items = sortAdapter.items;
                ResponseDispatcher responseDispatcher = sortAdapter.clickHandler;
                // Analytics runs only when a click handler is set; the selection is handed back
                // either way.
                if (responseDispatcher != null) {
                    String name = ((MenuDataResult) items.get(i2)).getName();
                    SortActivity sortActivity = (SortActivity) responseDispatcher.target;
                    try {
                        // Only the second parameter, the chosen menu name, is filled in.
                        SpecialEventParameters trackingEvent = new SpecialEventParameters(null, name, null, null, null, null, null, null, null, null, null, null);
                        EventCategory homeEvent = EventCategory.home_event;
                        String menuKey = sortActivity.menuKey;
                        EventSource navSection = sortActivity.navSection;
                        TrackingArticleState articleState = TrackingArticleState.INSTANCE;
                        // Sends a click_channel event under menu_event, built from the activity's
                        // menu key, menu name and nav section.
                        AppAnalytics.sendEvent(sortActivity, "click_channel", "menu_event", menuKey, AppAnalytics.buildTrackingPath(navSection, articleState), sortActivity.menuName, AppAnalytics.getSubTypeLabel(articleState), null, null, trackingEvent, null, null);
                        AppAnalytics.setPreviousPage(sortActivity.menuKey);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                // The selection is stored on the adapter first, because finishWithResult reads it
                // back from selectedPosition.
                sortAdapter.selectedPosition = i2;
                ((MenuDataResult) items.get(i2)).getName();
                ((SortActivity) sortAdapter.context).finishWithResult(sortAdapter.selectedPosition);
                return;
            default:
                try {
                    Context context = ((VipNewsHolder) obj).context;
                    if (context instanceof MainActivity) {
                        // Position 0 tags the VIP see-more and any other position the Bloomberg
                        // see-more; both then select the VIP bottom tab.
                        if (i2 == 0) {
                            ((MainActivity) context).currentTag = "VIP_see_more";
                        } else {
                            ((MainActivity) context).currentTag = "BLOOMBERG_see_more";
                        }
                        ((MainActivity) context).bottomNav.setSelectedItemId(R.id.main_bottom_bar_vip_btn);
                        return;
                    }
                    // A context that is not MainActivity makes the tap do nothing.
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }

    public ActionClickListener(ClickCallback clickCallback, int i) {
        this.action = 2;
        this.target = (a0_2) clickCallback;
        this.position = i;
    }
}
