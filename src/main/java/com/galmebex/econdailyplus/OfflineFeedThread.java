package com.galmebex.econdailyplus;

import android.os.Handler;
import android.os.Looper;

import app.news.feed.AnimationHelper;
import app.news.feed.Article;
import app.news.feed.ArticleList;
import app.news.feed.NewsSyncManager;
import app.news.feed.SyncTask;
import news.db.NewsDao;

/**
 * Loads the "for you" channel offline: once started, it hands the fragment (owner) to the main thread
 * (ForYouListShowTask, UiActionRunnable's kind 12), which shows the stored "for you" list or the empty view.
 * Kind 1 is the tag-news sync's store step (PlaylistQueue.processQueue): it writes one category
 * feed's articles and their tags into news/db, then tells the sync's handler (message 1).
 */
public final class OfflineFeedThread extends Thread {
    public final int kind;
    public final Object owner;
    public final Object task;

    public OfflineFeedThread(MainNewsRecyclerFragment fragment) {
        this.kind = 0;
        this.owner = fragment;
        this.task = null;
    }

    public OfflineFeedThread(NewsSyncManager manager, SyncTask task) {
        this.kind = 1;
        this.owner = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            NewsSyncManager manager = (NewsSyncManager) owner;
            SyncTask task = (SyncTask) this.task;
            java.util.ArrayList items = AnimationHelper.parseJsonList(task.value);
            ArticleList articles = items == null ? null : ArticleList.fromJsonArray(items, task.key);
            if (articles != null) {
                NewsDao dao = NewsDao.getInstance(manager.context);
                for (Object article : articles) {
                    dao.insertOrUpdate((Article) article);
                }
            }
            task.state = 2;
            manager.handler.sendMessage(manager.handler.obtainMessage(1, task));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ForYouListShowTask(this));
    }
}
