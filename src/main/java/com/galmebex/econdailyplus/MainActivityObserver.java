/*
 * Reacts to androidx lifecycle data updates for MainActivity, with the int given at construction
 * picking which update it handles. Type 0 passes the activity to its event handler. Type 1 takes
 * TrackHintData, sets track badges and shows a hint bar. Type 2 takes PromotionData, shows or
 * hides the promotion view, may open its link once, and loads its image with Glide. Any other type
 * takes a notification list, stores it and updates the matching tab; the track and notification
 * branches both end with updateBadge.
 */
package com.galmebex.econdailyplus;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import badge.BadgeUtils;
import com.galmebex.econdailyplus.helper.OpenPages;
import com.galmebex.econdailyplus.api.model.PromotionData;
import com.galmebex.econdailyplus.api.model.TrackHintData;
import com.galmebex.econdailyplus.result.MenuDataResult;
import app.audio.player.RoundedRightCornersTransform;
import link.LinkHandler;

import java.util.List;

public final class MainActivityObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                {
                    MainActivity mainActivity = this.activity;
                    mainActivity.eventHandler.handle(mainActivity);
                    return;
                }
            case 1:
                {
                    TrackHintData data = (TrackHintData) obj;
                    MainActivity mainActivity = this.activity;
                    // The whole branch, updateBadge included, runs only for non-null data and only
                    // while the isTrackHint preference, which defaults to true, is on.
                    boolean showHint = mainActivity.getSharedPreferences("app_sharedpreferences", 0).getBoolean("isTrackHint", true);
                    if (data != null && showHint) {
                        TextView hintText = (TextView) mainActivity.findViewById(R.id.track_hint_text);
                        int count = data.getCount();
                        // Badges are set only for a logged-in user with a count above 0. When
                        // tabType is not 104 the menu badge is raised; when it is 104, the loop
                        // looks for the tab whose name equals the escaped constant.
                        if (MainActivity.isLoggedIn() && count > 0) {
                            BadgeUtils.setTrackBadge(mainActivity, true);
                            if (MainActivity.tabType != 104) {
                                BadgeUtils.setMenuBadge(mainActivity, true);
                            } else if (mainActivity.categoryItems != null) {
                                for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                                    if (((MenuDataResult) mainActivity.categoryItems.get(i)).getName().equals("\u8ffd\u8e64")) {
                                        // If the matching tab is the current one, its track badge
                                        // is cleared rather than the tab being restyled. The loop
                                        // stops at the first name match either way.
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
                        mainActivity.updateBadge();
                        // getCount is read again here, so a count of 0 leaves the hint text and
                        // its visibility unchanged.
                        if (data.getCount() > 0) {
                            hintText.setText("\u4f60\u8ffd\u8e64\u7684\u3010" + data.getTag() + "\u3011\u6709 "
                                    + data.getCount() + " \u5247\u65b0\u6587\u7ae0");
                            mainActivity.trackHintLayout.setVisibility(0);
                            // While trackHintHeight is still 0, a MainGlobalLayoutListener of type
                            // 1 is attached to run after the next layout pass. Otherwise
                            // trackHintCallback.onShow gets true only when OpenPages reports no
                            // reader shown.
                            if (mainActivity.trackHintHeight == 0.0F) {
                                mainActivity.trackHintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MainGlobalLayoutListener(1, mainActivity));
                            } else {
                                MainActivity.trackHintCallback.onShow(!OpenPages.isReaderShown(mainActivity.getSupportFragmentManager()));
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    PromotionData data = (PromotionData) obj;
                    // Null data hides the promotion view (8 is View.GONE) and clears
                    // promotionState.visible. Non-null data shows the view (0 is View.VISIBLE).
                    int hasPromotion = data != null ? 1 : 0;
                    MainActivity mainActivity = this.activity;
                    if (hasPromotion != 0) {
                        mainActivity.promotionView.setVisibility(0);
                        MainActivity.promotionState.visible = true;
                    } else {
                        mainActivity.promotionView.setVisibility(8);
                        MainActivity.promotionState.visible = false;
                    }
                    if (data != null) {
                        // Auto-opening needs a weight of 100 or more, a non-empty link and
                        // promotionShown still false. The static flag is set before opening, so
                        // later updates skip this step.
                        if (data.getWeight() >= 100 && !data.getLink().isEmpty() && !MainActivity.promotionShown) {
                            MainActivity.promotionShown = true;
                            LinkHandler.open(mainActivity, data.getLink(), true);
                            MainActivity.logPromotion(mainActivity, data.getName(), true);
                        }
                        String fileImg = data.getFileImg();
                        if (!fileImg.isEmpty()) {
                            // A URL ending in .gif goes through asGif. Both paths apply the same
                            // rounded-corner transform into promotionImage, and an empty fileImg
                            // leaves the current image.
                            if (fileImg.endsWith(".gif")) {
                                com.bumptech.glide.Glide.with(mainActivity).asGif()
                                        .load(fileImg).transform(new RoundedRightCornersTransform(mainActivity)).into(mainActivity.promotionImage);
                            } else {
                                com.bumptech.glide.Glide.with(mainActivity).load(fileImg)
                                        .transform(new RoundedRightCornersTransform(mainActivity)).into(mainActivity.promotionImage);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    List list = (List) obj;
                    MainActivity mainActivity = this.activity;
                    // The list is stored before any tab work, so it is saved even when no tab name
                    // matches.
                    mainActivity.notificationViewModel.storeNotifyListToLocal(mainActivity, list);
                    // With tabType 104, the first tab named by the escaped constant either marks
                    // the top tab read when it is current or gets restyled with the last flag
                    // true.
                    if (MainActivity.tabType == 104 && mainActivity.categoryItems != null) {
                        for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                            if (((MenuDataResult) mainActivity.categoryItems.get(i)).getName().equals("\u901a\u77e5")) {
                                if ("\u901a\u77e5".equals(mainActivity.currentTabName)) {
                                    mainActivity.notificationViewModel.setTopTabRead(mainActivity);
                                    break;
                                }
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
}
