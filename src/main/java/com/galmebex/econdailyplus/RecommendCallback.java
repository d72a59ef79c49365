/*
 * Continues a MainNewsRecyclerFragment's loading after a recommendation request ends. Success and
 * failure both call loadDddSubCategory on the fragment, so the sub-category load runs whatever the
 * outcome.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.DDDRecommendHelper;

public final class RecommendCallback implements DDDRecommendHelper.CallBack {
    public final MainNewsRecyclerFragment fragment;

    public RecommendCallback(MainNewsRecyclerFragment mainNewsRecyclerFragment) {
        this.fragment = mainNewsRecyclerFragment;
    }

    @Override
    public final void onFailure(String str) {
        MainNewsRecyclerFragment.loadDddSubCategory(this.fragment);
    }

    @Override
    public final void onSuccess(int i) {
        MainNewsRecyclerFragment.loadDddSubCategory(this.fragment);
    }
}
