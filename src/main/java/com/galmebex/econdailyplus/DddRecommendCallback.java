/*
 * Recommendation callback that flags the news fragment as button-refreshed and re-requests its
 * channel data, whatever the outcome.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.DDDRecommendHelper;

public final class DddRecommendCallback implements DDDRecommendHelper.CallBack {

    public final MainNewsRecyclerFragment fragment;

    public DddRecommendCallback(MainNewsRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The answer value is ignored, so success and failure lead to the same reload.
     */
    @Override
    public final void onSuccess(int answer) {
        fragment.refreshBtnClick = true;
        fragment.requestChannelData();
    }

    @Override
    public final void onFailure(String msg) {
        fragment.refreshBtnClick = true;
        fragment.requestChannelData();
    }
}
