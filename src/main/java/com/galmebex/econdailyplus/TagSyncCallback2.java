/*
 * Refreshes each VelneZoFragment page of MainActivity's tab pager after a tag sync by detaching
 * and re-attaching it. For logged-in users, each such fragment first receives a result callback.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

public final class TagSyncCallback2 implements TagSynchronizerHelper.CallBack {

    public final MainActivity activity;

    public TagSyncCallback2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * After a tag sync, every VelneZoFragment page in the pager gets its own transaction,
     * committed.
     */
    @Override
    public final void onCallBack() {
        // The pager adapter is static on MainActivity; a null or empty adapter means there is
        // nothing to refresh.
        TabPagerAdapter tabPagerAdapter = MainActivity.pagerAdapter;
        if (tabPagerAdapter != null && tabPagerAdapter.getCount() != 0) {
            for (int i2 = 0; i2 < MainActivity.pagerAdapter.getCount(); i2++) {
                if (MainActivity.pagerAdapter.getItem(i2) != null && (MainActivity.pagerAdapter.getItem(i2) instanceof VelneZoFragment)) {
                    if (MainActivity.isLoggedIn()) {
                        // Result code -1 is Activity.RESULT_OK; the fragment receives it with no
                        // data, before its detach.
                        MainActivity.pagerAdapter.getItem(i2).onActivityResult(20210810, -1, null);
                    }
                    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.detach(MainActivity.pagerAdapter.getItem(i2));
                    Fragment fragment = MainActivity.pagerAdapter.getItem(i2);
                    // The reattach runs as a second transaction once the detach has been
                    // committed, so the fragment's view is torn down and rebuilt.
                    transaction.runOnCommit(() -> supportFragmentManager.beginTransaction().attach(fragment).commit());
                    // commit is asynchronous, so each page's detach and reattach run later on the
                    // main thread, not during this loop.
                    transaction.commit();
                }
            }
        }
    }
}
