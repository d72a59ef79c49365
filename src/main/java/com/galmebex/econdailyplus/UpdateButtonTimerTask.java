package com.galmebex.econdailyplus;

import java.util.TimerTask;

/**
 * The stock card's update countdown: kind 2 of TimerCallbackTask, moved here unchanged since that
 * merged class can't compile whole. target is the card's WebViewHolder.
 */
public final class UpdateButtonTimerTask extends TimerTask {

    public final Object target;

    public UpdateButtonTimerTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
                // The UI work is posted first, then the timer is cancelled so this fires only
                // once. A null timer field means no timer is pending.
                MainActivity.instance.runOnUiThread(new UpdateButtonShowTask(this));
                WebViewHolder holder = (WebViewHolder) this.target;
                holder.timer.cancel();
                holder.timer = null;
    }
}
