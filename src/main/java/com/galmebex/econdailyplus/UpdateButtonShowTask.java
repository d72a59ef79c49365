package com.galmebex.econdailyplus;

import android.view.View;

/**
 * Shows the stock card's update button again: kind 13 of UiActionRunnable, moved here unchanged
 * since that merged class can't compile whole.
 */
public final class UpdateButtonShowTask implements Runnable {

    public final Object payload;

    public UpdateButtonShowTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                // target must be a WebViewHolder. The update button replaces the progress bar.
                UpdateButtonTimerTask countdownTask = (UpdateButtonTimerTask) payload;
                ((WebViewHolder) countdownTask.target).updateButtonView.setVisibility(View.VISIBLE);
                ((WebViewHolder) countdownTask.target).progressBar.setVisibility(View.GONE);
    }
}
