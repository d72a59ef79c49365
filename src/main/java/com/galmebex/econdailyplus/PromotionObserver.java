/*
 * Reacts to each new promotion value: the promotion view is shown and promotionState.visible set
 * when a value exists, and both are cleared otherwise. A value of weight 100 or more with a link
 * is opened in the in-app browser and logged, guarded by the static MainActivity.promotionShown
 * flag, and its image is loaded with Glide using rounded right corners.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.api.model.PromotionData;
import app.audio.player.RoundedRightCornersTransform;

/**
 * The promotion FAB's observer (MainActivityObserver's type 2, moved here unchanged since that
 * shared observer can't compile whole): shows or hides the promotion, opens a link of weight 100
 * and more once (in the in-app browser), and loads its image.
 */
public final class PromotionObserver implements Observer {
    public final MainActivity activity;

    public PromotionObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
            PromotionData data = (PromotionData) obj;
            int hasPromotion = data != null ? 1 : 0;
            MainActivity mainActivity = this.activity;
            if (hasPromotion != 0) {
                mainActivity.promotionView.setVisibility(View.VISIBLE);
                MainActivity.promotionState.visible = true;
            } else {
                mainActivity.promotionView.setVisibility(View.GONE);
                MainActivity.promotionState.visible = false;
            }
            if (data != null) {
                // promotionShown is set before opening, so later updates, e.g. a second value of
                // weight 120, do not open the link again.
                if (data.getWeight() >= 100 && !data.getLink().isEmpty() && !MainActivity.promotionShown) {
                    MainActivity.promotionShown = true;
                    analytics2.AppAnalytics.openInAppBrowser(mainActivity, data.getLink(), true);
                    MainActivity.logPromotion(mainActivity, data.getName(), true);
                }
                String fileImg = data.getFileImg();
                // An empty image path leaves the current image unchanged.
                if (!fileImg.isEmpty()) {
                    // GIF paths are loaded with asGif so they animate; other paths use the plain
                    // load.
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
}
