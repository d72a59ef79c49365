/*
 * Hides the two overlay content containers of the host activity and then removes the given
 * fragment in an animated transaction. Nothing happens when the fragment has no activity or that
 * activity lacks the first container view.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentReplaceTask implements Runnable {
    public final ContenMainPageFragment fragment;
    public final int containerId;
    /**
     * Both ints reach setCustomAnimations, containerId as the enter animation and tag as the exit
     * animation.
     */
    public final int tag;

    public FragmentReplaceTask(ContenMainPageFragment fragment, int containerId, int tag) {
        this.fragment = fragment;
        this.containerId = containerId;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        try {
            if (fragment.getActivity() != null && fragment.getActivity().findViewById(R.id.flVelneZoFragmentAndContentPage) != null) {

                // 根據不同檢查結果去操作去隱藏容器
                if (fragment.getActivity().findViewById(R.id.flVelneZoFragmentAndContentPage).getVisibility() == View.VISIBLE)
                    fragment.getActivity().findViewById(R.id.flVelneZoFragmentAndContentPage).setVisibility(View.GONE);
                if (fragment.getActivity().findViewById(R.id.flPushHistoryContentPage).getVisibility() == View.VISIBLE)
                    fragment.getActivity().findViewById(R.id.flPushHistoryContentPage).setVisibility(View.GONE);

                // 轉換畫面
                if (fragment.getActivity() != null) {
                    FragmentManager ft = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = ft.beginTransaction();
                    transaction.setCustomAnimations(containerId, tag);
                    transaction.remove(fragment);
                    // commitAllowingStateLoss lets the removal go ahead even after the activity
                    // saved its state, where commit would throw; such a removal may be lost on
                    // restore.
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Any exception from the lookups or the transaction is caught and dropped, so run
            // never throws to whoever posted it.
            e.toString();
        }
    }
}
