/*
 * Timer that keeps its manager and the pending task, so scheduleSync can cancel it.
 */
package app.news.feed;

import java.util.Timer;

public final class SyncTimer extends Timer {
    public SyncTimerTask task;
    public final NewsSyncManager manager;

    public SyncTimer(NewsSyncManager manager) {
        super();
        this.manager = manager;
    }
}
