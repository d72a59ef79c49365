/*
 * Holds the shared state for background news syncing: the context, a PlaylistQueue created with
 * this manager, a message handler that holds the manager only through a weak reference, and a
 * periodic SyncTimer. cleanupOldRecords deletes news and newsTag rows older than seven days at
 * most once per manager, and CategoryFetcher calls it before each fetch. scheduleSync replaces any
 * pending timer task with a new one that repeats every five minutes, and the first run is timed
 * from the saved tagSyncDate.
 */
package app.news.feed;

import prefs.PrefsStore;
import android.content.Context;

import com.galmebex.econdailyplus.MainActivityRef;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

import news.db.NewsDao;
import news.db.NewsDbHelper;

public final class NewsSyncManager {
    public boolean needsCleanup = true;
    public final Context context;
    public final String source;
    public final PlaylistQueue callback = new PlaylistQueue(this);
    public final MainActivityRef prefs;
    public SyncTimer timer;
    public int counter = 0;
    public final FeedWorkerHandler handler;
    public static int maxCount = 200;

    /**
     * Runs once per manager: needsCleanup starts true and is cleared after the deletes. The
     * cut-off is now minus 7 days, formatted with AnimationHelper.printFormat.
     */
    public static void cleanupOldRecords(NewsSyncManager sync) {
        if (sync.needsCleanup) {
            // Cleanup history older than 7 days
            NewsDao newsDao = NewsDao.getInstance(sync.context);
            Date today = new Date();
            Date cutoff = AnimationHelper.addDays(-7, today);
            String todayText = ((SimpleDateFormat) AnimationHelper.printFormat.value).format(cutoff);

            // Delete news and tag rows published up to the cut-off date
            NewsDbHelper.db.delete("news", "publishTime <= '" + todayText + "'", null);
            NewsDbHelper.db.delete("newsTag", "publishTime <= '" + todayText + "'", null);
            // Job complete.
            sync.needsCleanup = false;
        }
    }

    public final void scheduleSync() {
        SyncTimer timer = this.timer;
        if (timer == null) {
            timer = new SyncTimer(this);
            this.timer = timer;
        }

        // Periodic Check Sync, 5 mins interval
        timer = this.timer;
        if (timer != null) {
            TimerTask task = timer.task;
            // Cancelling the previous task stops repeated calls from stacking several five-minute
            // tasks on the same timer.
            if (task != null) {
                task.cancel();
                timer.task = null;
            }
            timer.task = new SyncTimerTask(timer);
            String lastSyncText = PrefsStore.getInstance(timer.manager.context).getString("tagSyncDate", "1970-01-01 00:00:00");
            Date lastSyncDate = null;
            AnimationHelper.DateFormatHolder builder = AnimationHelper.printFormat;
            SimpleDateFormat format = (SimpleDateFormat) builder.value;
            try {
                lastSyncDate = format.parse(lastSyncText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a last sync 120000 ms ago gives a first delay of 300000 - 120000 = 180000
            // ms; more than five minutes gives 1 ms, and the epoch default always does.
            long delay = (new Date()).getTime() - lastSyncDate.getTime();
            if (delay > 300000L) {
                delay = 1L;
            } else {
                delay = 300000L - delay;
            }

            timer.schedule(timer.task, delay, 300000L);
        }

    }

    public NewsSyncManager(Context context, MainActivityRef prefs) {
        super();
        this.context = context;
        this.source = "app_money_edn";
        this.prefs = prefs;
        FeedWorkerHandler messageHandler = new FeedWorkerHandler(2);
        messageHandler.owner = new WeakReference<>(this);
        this.handler = messageHandler;
    }
}
