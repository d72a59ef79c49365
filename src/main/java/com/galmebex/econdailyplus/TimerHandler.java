/*
 * Handles an ArticleFragment's messages in one of two behaviours fixed at construction. Mode 0
 * manages a repeating refresh timer through messages 1001, 1002 and 1003. Any other mode hides the
 * progress bar on 10002.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Timer;

public final class TimerHandler extends Handler {

    public final int mode;
    public final ArticleFragment host;

    public TimerHandler(ArticleFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            // Any non-zero mode: only 10002 acts, hiding a visible progress bar, and a null
            // progressBar is ignored.
            default: {
                if (msg.what == 10002) {
                    if (this.host.progressBar != null) {
                        if (this.host.progressBar.getVisibility() == View.VISIBLE) {
                            this.host.progressBar.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }

            case 0: {
                switch (msg.what) {
                    // Cancels any running timer first so only one schedule exists. It then runs
                    // PageIndexTimerTask after 1 s and every 1 s after that, on the Timer's own
                    // thread.
                    case 1001: {
                        if (this.host.refreshTimer != null) {
                            this.host.refreshTimer.cancel();
                            this.host.refreshTimer = null;
                        }

                        this.host.refreshTimer = new Timer();
                        this.host.refreshTimer.schedule(new PageIndexTimerTask(this), 1000, 1000);
                        break;
                    }
                    case 1002: {
                        if (this.host.refreshTimer != null) {
                            this.host.refreshTimer.cancel();
                            this.host.refreshTimer = null;
                        }

                        break;
                    }
                    // Stops the timer as 1002 does, and also resets pageIndex to 0.
                    case 1003: {
                        if (this.host.refreshTimer != null) {
                            this.host.refreshTimer.cancel();
                            this.host.refreshTimer = null;
                        }

                        this.host.pageIndex = 0;
                        break;
                    }
                }
            }
        }
    }
}
