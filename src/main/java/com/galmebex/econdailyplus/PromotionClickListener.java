/*
 * Opens the current promotion's link when its FAB is tapped, then tracks the click by the
 * promotion's name. The promotion comes from the FabViewModel's itemsData; with no value loaded
 * nothing opens and nothing is tracked.
 */
package com.galmebex.econdailyplus;

import android.net.Uri;
import android.view.View;

import com.galmebex.econdailyplus.api.model.PromotionData;

import analytics2.AppAnalytics;
import app.api2.FabViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The promotion FAB's click (MainActivityClickHandler's action 18, moved here unchanged since that
 * handler can't compile whole): opens the promotion's link by its kind and tracks the click.
 */
public final class PromotionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PromotionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        FabViewModel session = a.fabViewModel;
        androidx.lifecycle.LiveData c3 = session.itemsData;
        if (c3.getValue() != null) {
            PromotionData promotionData = (PromotionData) c3.getValue();
            Intrinsics.checkNotNull(promotionData);
            String link = promotionData.getLink();
            // Links containing /money/story open as an article unless they carry an open
            // parameter; then open=oab goes to the external browser and any other open value to
            // the in-app browser.
            if (StringsKt.contains(link, "/money/story", false)) {
                String openType = Uri.parse(link).getQueryParameter("open");
                if (openType != null) {
                    if ("oab".equals(openType)) {
                        AppAnalytics.openInExternalBrowser(a, link);
                    } else {
                        AppAnalytics.openInAppBrowser(a, link, true);
                    }
                } else {
                    a.openArticle(link, false, true, false);
                }
            } else {
                // Other links skip the article path: open=oab uses the external browser and
                // everything else the in-app browser, e.g. a link with no query opens in-app.
                if ("oab".equals(Uri.parse(link).getQueryParameter("open"))) {
                    AppAnalytics.openInExternalBrowser(a, link);
                } else {
                    AppAnalytics.openInAppBrowser(a, link, true);
                }
            }
        }

        // itemsData is read again here, so tracking runs whenever a value is present at this
        // point.
        PromotionData promotionData = (PromotionData) this.activity.fabViewModel.itemsData.getValue();
        if (promotionData != null) {
            MainActivity.trackFabClick(a, promotionData.getName(), false);
        }

        return;
    }
}
