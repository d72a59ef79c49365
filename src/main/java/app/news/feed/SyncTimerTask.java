package app.news.feed;

import java.util.TimerTask;

/**
 * The periodic tag sync's tick (TimerCallbackTask's kind 4, moved here): runs on the Timer
 * thread and asks the manager's handler to sync.
 */
public final class SyncTimerTask extends TimerTask {

    public final Object target;

    public SyncTimerTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
                ((SyncTimer) this.target).manager.handler.sendEmptyMessage(0);
    }
}
