package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.helper.OpenPages;

import badge.BadgeUtils;
import com.galmebex.econdailyplus.api.model.TrackHintData;
import com.galmebex.econdailyplus.result.MenuDataResult;

/**
 * The track hint's observer (MainActivityObserver's type 1, moved here unchanged since that shared
 * observer can't compile whole): the count of new articles of a followed tag, with the badges of
 * the tracking tab and the menu, shown over the bottom bar while the hint setting is on.
 */
public final class TrackHintObserver implements Observer {
    public final MainActivity activity;

    public TrackHintObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
                    TrackHintData data = (TrackHintData) obj;
                    MainActivity mainActivity = this.activity;
                    // The hint stays on unless the "isTrackHint" preference was saved as false. A
                    // missing key counts as on.
                    boolean showHint = mainActivity.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE).getBoolean("isTrackHint", true);
                    if (data != null && showHint) {
                        TextView hintText = (TextView) mainActivity.findViewById(R.id.track_hint_text);
                        int count = data.getCount();
                        // Badges are set only for a logged-in user with at least one new item. A
                        // zero count still reaches updateBadge below.
                        if (MainActivity.isLoggedIn() && count > 0) {
                            BadgeUtils.setTrackBadge(mainActivity, true);
                            // For any menu type other than 104 the menu badge is set. With 104 the
                            // tab whose name matches is updated instead.
                            if (MainActivity.tabType != 104) {
                                BadgeUtils.setMenuBadge(mainActivity, true);
                            } else if (mainActivity.categoryItems != null) {
                                for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                                    if (((MenuDataResult) mainActivity.categoryItems.get(i)).getName().equals("\u8ffd\u8e64")) {
                                        // If the matching tab is already current, its badge is
                                        // cleared rather than set. The loop stops at the first
                                        // name match.
                                        if ("\u8ffd\u8e64".equals(mainActivity.currentTabName)) {
                                            BadgeUtils.setTrackBadge(mainActivity, false);
                                            break;
                                        }
                                        mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.tabType, true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Runs whenever data is present and the hint is enabled, even with a zero
                        // count, so the badges get redrawn.
                        mainActivity.updateBadge();
                        if (data.getCount() > 0) {
                            hintText.setText("\u4f60\u8ffd\u8e64\u7684\u3010" + data.getTag() + "\u3011\u6709 "
                                    + data.getCount() + " \u5247\u65b0\u6587\u7ae0");
                            mainActivity.trackHintLayout.setVisibility(View.VISIBLE);
                            // A zero height means the hint layout has not been measured yet, so
                            // showing it waits for a global layout pass. Once the height is known,
                            // the slider moves it in at once.
                            if (mainActivity.scrollOffset == 0) {
                                mainActivity.trackHintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MainGlobalLayoutListener(1, mainActivity));
                            } else {
                                MainActivity.trackManager.slide(!OpenPages.isReaderShown(mainActivity.getSupportFragmentManager()));
                            }
                        }
                    }
                    return;
    }
}
