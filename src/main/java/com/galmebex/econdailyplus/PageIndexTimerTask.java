package com.galmebex.econdailyplus;

import java.util.TimerTask;

/**
 * The article timer's tick: kind 1 of TimerCallbackTask, moved here unchanged since that merged
 * class can't compile whole. target is the page's TimerHandler.
 */
public final class PageIndexTimerTask extends TimerTask {

    public final Object target;

    public PageIndexTimerTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
                ((TimerHandler) this.target).host.pageIndex++;
    }
}
