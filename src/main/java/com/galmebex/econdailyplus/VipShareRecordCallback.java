/*
 * Passes the share record page's back press to MainActivity, which closes that page through
 * closeVipShareRecordFragment with true.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.share.VipShareRecordFragment;

public final class VipShareRecordCallback implements VipShareRecordFragment.VipShareRecordPageCaller {
    public final MainActivity activity;

    public VipShareRecordCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackPress() {
        activity.closeVipShareRecordFragment(true);
    }
}
