package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.helper.NewChannelItemHelper;

/**
 * Shows the stored "for you" list, or the empty view when there is none: kind 12 of
 * UiActionRunnable, moved here since that merged class can't compile whole.
 */
public final class ForYouListShowTask implements Runnable {
    public final Object payload;

    public ForYouListShowTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                OfflineFeedThread feedItemModel = (OfflineFeedThread) payload;
                MainNewsRecyclerFragment mainFrag = (MainNewsRecyclerFragment) feedItemModel.owner;
                // emptyLayout is shown when no DDD subcategory item exists. Otherwise the
                // subcategory is loaded and the layout hidden.
                if (NewChannelItemHelper.getDDDSubCategoryItem(mainFrag.getContext()) == null) {
                    MainActivity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    MainNewsRecyclerFragment.loadDddSubCategory(mainFrag);
                    MainActivity.emptyLayout.setVisibility(View.GONE);
                }
    }
}
