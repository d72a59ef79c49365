package com.galmebex.econdailyplus;

import android.view.View;

/**
 * Hides the reader's tracking view: kind 0 of UiActionRunnable, moved here since that merged
 * class can't compile whole.
 */
public final class TrackingViewHideTask implements Runnable {
    public final Object payload;

    public TrackingViewHideTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                ContenMainPageFragment owner = (ContenMainPageFragment) payload;
                // getActivity() is null once the fragment is detached; then nothing is hidden.
                if (owner.getActivity() != null) {
                    owner.getActivity().findViewById(R.id.contentTrackingFragment).setVisibility(View.GONE);
                }
    }
}
