package com.galmebex.econdailyplus;

/**
 * Clears the back-press count two seconds after the first press: task 2 of ActivityTask, moved
 * here since that merged class can't compile whole.
 */
public final class BackPressResetTask implements Runnable {
    public final MainActivity activity;

    public BackPressResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
                this.activity.backPressCount = 0;
    }
}
