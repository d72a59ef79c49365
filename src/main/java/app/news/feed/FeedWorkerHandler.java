package app.news.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import prefs.PrefsStore;

/**
 * The main-thread handler that a feed worker holds weakly (owner). Kind 2 is the tag-news sync's
 * (NewsSyncManager): message 0 (the 5-minute tick) downloads the category list and feeds, 1 says
 * one feed is stored (the queue goes on; after the last one the sync date is kept), 2 a failed
 * download (the next tick tries again). Kind 1 is the TTS player's (PlayerBase) and joins with it.
 */
public final class FeedWorkerHandler extends Handler {
    public final int kind;
    public WeakReference owner;

    public FeedWorkerHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (kind != 2 || owner == null || owner.get() == null) {
            return;
        }
        NewsSyncManager manager = (NewsSyncManager) owner.get();
        switch (message.what) {
            case 0:
                new CategoryFetcher(manager, 0).start();
                break;
            case 1:
                if (((SyncTask) message.obj).sync) {
                    PrefsStore.getInstance(manager.context).putString("tagSyncDate", ((SimpleDateFormat) AnimationHelper.printFormat.value).format(new Date()));
                }
                manager.callback.processQueue();
                break;
            default:
                break;
        }
    }
}
