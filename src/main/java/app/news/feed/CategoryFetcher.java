/*
 * Background thread that refreshes cached category JSON in PrefsStore for a NewsSyncManager. Mode
 * 0 downloads the category index, stores it under categoryList, then downloads each category's
 * feed, saves it under the category key and passes it to PlaylistQueue.enqueue. Any other mode
 * reuses a cached index if one exists and refreshes only category 5641. Both modes first run
 * cleanupOldRecords, and a missing or unparsable index sends message 2 to the manager's handler.
 */
package app.news.feed;

import prefs.PrefsStore;
import android.content.Context;
import android.os.Handler;


public final class CategoryFetcher extends Thread {
    public final int mode;
    public final NewsSyncManager owner;

    public CategoryFetcher(NewsSyncManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                NewsSyncManager manager = this.owner;
                Context context = manager.context;
                Handler handler = manager.handler;

                NewsSyncManager m = this.owner;
                NewsSyncManager.cleanupOldRecords(m);

                String idx = manager.source;
                String url;
                // The index address depends on the manager's source, which the NewsSyncManager
                // constructor sets to app_money_edn, so the first address is used.
                if (idx.equals("app_money_edn")) {
                    url = "https://finance.newsfeed.example/api/v4/datafeed/bizplus/cates.json";
                } else {
                    url = "https://api.newsfeed.example/datafeed/mainplus/cates.json";
                }
                String json = AnimationHelper.fetchText(url);
                // A failed download ends the run with message 2, and the stored categoryList and
                // category feeds stay as they were.
                if (json == null) {
                    handler.sendEmptyMessage(2);
                    return;
                } else {
                    ArticleList categoryList = AnimationHelper.parseCategories(json);
                    if (categoryList == null) {
                        handler.sendEmptyMessage(2);
                        return;
                    } else {
                        // The raw index text is stored rather than the parsed list, and
                        // BackgroundTask parses it again when it builds a queue.
                        PrefsStore.getInstance(context).putString("categoryList", json);
                        for (int i = 0; i < categoryList.size(); i++) {
                            KeyValue kv = (KeyValue) categoryList.get(i);
                            String value = kv.value;
                            String key = kv.key;
                            // A category whose download fails keeps its older cached JSON and is
                            // not passed to enqueue. The last argument is true only for the
                            // final category in list order, so if that one fails no call passes
                            // true.
                            String item = AnimationHelper.fetchText(value);
                            if (item != null) {
                                PrefsStore.getInstance(context).putString(key, item);
                                NewsSyncManager newsSyncManager = this.owner;
                                PlaylistQueue.enqueue(newsSyncManager.callback, key, item, i == categoryList.size() - 1);
                            }
                        }
                    }
                }

                return;
            }
            default: {
                var newsSyncManager = this.owner;
                Handler handler = newsSyncManager.handler;

                NewsSyncManager m = this.owner;
                NewsSyncManager.cleanupOldRecords(m);

                Context context = newsSyncManager.context;
                String json = PrefsStore.getInstance(context).getString("categoryList", null);
                // The network is used only when no index was cached; a cached index is parsed
                // without being refreshed and is then written back unchanged.
                if (json == null) {
                    var url = newsSyncManager.source;
                    if (url.equals("app_money_edn")) {
                        url = "https://finance.newsfeed.example/api/v4/datafeed/bizplus/cates.json";
                    } else {
                        url = "https://api.newsfeed.example/datafeed/mainplus/cates.json";
                    }
                    json = AnimationHelper.fetchText(url);
                    if (json == null) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                }

                // Parsing happens whether the text came from the cache or the network, and a
                // failed parse sends message 2 but leaves the cached text in place.
                ArticleList categoryList = AnimationHelper.parseCategories(json);
                if (categoryList != null) {
                    PrefsStore.getInstance(context).putString("categoryList", json);
                    for (int i = 0; i < categoryList.size(); i++) {
                        // Only the first entry with key 5641 is fetched, and the loop ends after
                        // it whether or not the download worked; this single enqueue call passes
                        // true.
                        if (((KeyValue) categoryList.get(i)).key.equals("5641")) {
                            KeyValue category = (KeyValue) categoryList.get(i);
                            String categoryUrl = (String) category.value;
                            String categoryKey = category.key;
                            String categoryJson = AnimationHelper.fetchText(categoryUrl);
                            if (categoryJson != null) {
                                PrefsStore.getInstance(context).putString(categoryKey, categoryJson);
                                NewsSyncManager syncOwner = this.owner;
                                PlaylistQueue.enqueue(syncOwner.callback, categoryKey, categoryJson, true);
                            }
                            break;
                        }
                    }
                } else {
                    handler.sendEmptyMessage(2);
                    return;
                }

                return;
            }
        }
    }


}
