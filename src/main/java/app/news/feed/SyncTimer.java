package app.news.feed;

import java.util.Timer;

import com.galmebex.econdailyplus.TimerCallbackTask;

/**
 * Keeps the current periodic task so scheduleSync can cancel it before scheduling a new one.
 */
public final class SyncTimer extends Timer {
    public TimerCallbackTask task;
    public final NewsSyncManager manager;

    public SyncTimer(NewsSyncManager manager) {
        super();
        this.manager = manager;
    }
}
