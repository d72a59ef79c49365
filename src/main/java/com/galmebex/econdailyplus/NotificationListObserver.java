/*
 * Stores each notification list it observes through the notification view model. When the group
 * shown is 104, it looks for the category item whose name equals the escaped constant: if that is
 * also the current tab, the top tab is marked read, otherwise that tab is restyled with the last
 * flag true. The badge is redrawn after every change.
 */
package com.galmebex.econdailyplus;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.result.MenuDataResult;

import java.util.List;

/**
 * The notification list's observer: MainActivityObserver's list branch (its default kind), moved here
 * unchanged since that merged class can't compile whole. It stores each list and redraws the dots.
 */
public final class NotificationListObserver implements Observer {
    public final MainActivity activity;

    public NotificationListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
                {
                    // The observed value is cast to a raw List without a check, so any other type
                    // throws ClassCastException here.
                    List list = (List) obj;
                    MainActivity mainActivity = this.activity;
                    mainActivity.notificationViewModel.storeNotifyListToLocal(mainActivity, list);
                    if (MainActivity.tabType == 104 && mainActivity.categoryItems != null) {
                        for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                            // Only the first matching item is handled, since both branches break;
                            // a later duplicate name is left alone.
                            if (((MenuDataResult) mainActivity.categoryItems.get(i)).getName().equals("\u901a\u77e5")) {
                                if ("\u901a\u77e5".equals(mainActivity.currentTabName)) {
                                    mainActivity.notificationViewModel.setTopTabRead(mainActivity);
                                    break;
                                }
                                // Index i of categoryItems is used as the tab index, so this
                                // relies on the items and the tabs being in the same order.
                                mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.tabType, true);
                                break;
                            }
                        }
                    }
                    mainActivity.updateBadge();
                    return;
                }
    }
}
