/*
 * Completes a tag synchronization by preparing a fresh VelneZoFragment with its arguments and
 * clearing the two MainActivity flags that mark the sync as running.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;

import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import bundles.BundleFactory;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

public final class TagSyncCallback3 implements TagSynchronizerHelper.CallBack
{
    public final MainActivity activity;

    public TagSyncCallback3(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onCallBack() {
        // Each callback replaces the activity's previous fragment instance. This method only
        // builds it and does not add it to any container.
        this.activity.velneZoFragment = new VelneZoFragment();
        Bundle bundle = BundleFactory.create("tag", "VelneZoFragment-fromNewsList", "from", "tag");
        // A container id of 0 is stored alongside the "tag" and "from" values built by
        // BundleFactory.
        bundle.putInt("containerResId", 0);
        this.activity.velneZoFragment.setArguments(bundle);
        // Both flags are cleared only here, so if the callback never fires they stay set.
        MainActivity.isBusy3 = false;
        MainActivity.isTagSyncPending = false;
    }
}
