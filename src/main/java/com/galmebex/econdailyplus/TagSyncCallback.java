/*
 * When tag synchronization reports completion, schedules a reload of every VelneZoFragment page in
 * the static MainActivity.pagerAdapter, each 200 ms later.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;

import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

public final class TagSyncCallback implements TagSynchronizerHelper.CallBack {
    public final MainActivityUiTask owner;

    public TagSyncCallback(MainActivityUiTask task) {
        this.owner = task;
    }

    @Override
    public void onCallBack() {
        // 對每個標籤追蹤頁延遲處理
        if (MainActivity.pagerAdapter != null && MainActivity.pagerAdapter.getCount() != 0) {
            // pagerAdapter is static; when it is null or empty, nothing is scheduled.
            for (int i = 0; i < MainActivity.pagerAdapter.getCount(); i++) {
                if (MainActivity.pagerAdapter.getItem(i) != null && MainActivity.pagerAdapter.getItem(i) instanceof VelneZoFragment) {

                    VelneZoFragment page = (VelneZoFragment) MainActivity.pagerAdapter.getItem(i);
                    // new Handler() uses the calling thread's Looper and throws on a thread
                    // without one. Every page is posted separately, all firing about 200 ms after
                    // this call, not staggered.
                    new Handler().postDelayed(() -> page.reload(true), 200);

                }
            }
        }
    }
}
