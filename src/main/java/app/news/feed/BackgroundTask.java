/*
 * Worker thread whose mode picks one of four jobs on its payload. Mode 0 deletes files in the
 * app's external files directory that were modified before the previous day, at most once per
 * calendar day, using the deleteHistoricalFilesDate preference. Mode 2 rebuilds a FeedRequest's
 * queue from cached category JSON through loadCategoryArticles, loading the requested category
 * first and the others after it. Mode 1 stores an ArticleRequest's given list in a single-entry
 * queue. Any other mode sends a GET to a fixed URL with the payload map as query parameters, and
 * modes 1 and 2 end by sending message 0 on the request's selfRefb handler.
 */
package app.news.feed;

import prefs.PrefsStore;
import android.content.Context;
import android.net.Uri;

import app.annotations.AdRequestBuilder;
import app.handlers.DelayedRunnable;
import app.share.ShareExplainScreen;
import app.util.FileNameBuilder;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ArticleListBuilder;
import com.galmebex.econdailyplus.MainActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask extends Thread {
    /**
     * Chooses the job in run: 0, 1 and 2 have their own cases and any other value goes to the
     * query-parameter request; payload must have the type that case casts to.
     */
    public final int mode;
    public final Object payload;

    public BackgroundTask(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Shortcut for mode 0, where the payload is the activity whose files are pruned.
     */
    public BackgroundTask(MainActivity activity) {
        this.mode = 0;
        this.payload = activity;
    }

    @Override
    public final void run() {
        int taskType = this.mode;
        Object data = this.payload;

        switch (taskType) {
            case 0: {
                Logger logger2 = AnimationHelper.logger;
                Context activity = (MainActivity) data;

                // With nothing stored, the epoch-start default makes the first run on a new
                // install pass the one-day check.
                String lastCheckDate = PrefsStore.getInstance(activity).getString("deleteHistoricalFilesDate", "1970-01-01 00:00:00");
                Date lastCheck = null;
                AdRequestBuilder annotation = AnimationHelper.builder;
                // One shared SimpleDateFormat both parses the stored date and writes the new one,
                // so the stored text must keep the pattern it uses.
                SimpleDateFormat dateFormat = (SimpleDateFormat) annotation.state;
                try {
                    lastCheck = dateFormat.parse(lastCheckDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date now = new Date();
                dateFormat.format(lastCheck); // Unused result
                dateFormat.format(now);       // Unused result

                // Truncate both dates to midnight
                Date truncatedLast = AnimationHelper.truncateToDay(lastCheck);
                Date truncatedNow = AnimationHelper.truncateToDay(now);

                // Comparing midnights counts calendar days, not 24-hour spans: a check at 23:50
                // and another at 00:10 the next day differ by one day and run the cleanup.
                long diffInMillis = truncatedNow.getTime() - truncatedLast.getTime();
                long diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis);

                // Only run if at least one full day has passed
                if (diffInDays >= 1) {
                    // Update the last-run timestamp
                    PrefsStore.getInstance(activity).putString("deleteHistoricalFilesDate", dateFormat.format(now));

                    // Calculate cut-off date (yesterday, midnight)
                    Date cutoffDay = AnimationHelper.addDays(-1, now);
                    // Following the steps above, the cut-off is the start of the day before the
                    // run, so files touched today or yesterday remain and older ones are deleted.
                    cutoffDay = AnimationHelper.truncateToDay(cutoffDay);
                    dateFormat.format(cutoffDay);
                    long cutoffEpochMs = cutoffDay.getTime();

                    // Delete old files
                    File externalDir = activity.getExternalFilesDir(null);
                    // listFiles returns null when the path is not a readable directory; then
                    // nothing is deleted, but the new date is already saved, so the next attempt
                    // waits a day.
                    File[] files = externalDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            Date modifiedDate = new Date(file.lastModified());
                            Logger loggerFile = AnimationHelper.logger;
                            file.getAbsolutePath();
                            file.lastModified();
                            ((SimpleDateFormat) AnimationHelper.builder.state).format(modifiedDate);

                            // Only top-level entries are checked, the result of delete is ignored,
                            // and File.delete does not remove a non-empty directory.
                            if (file.lastModified() < cutoffEpochMs) {
                                file.delete();
                            }
                        }
                    }
                }
                return;
            }

            case 2: {
                // Load Category
                FeedRequest request = (FeedRequest) data;
                PlaylistQueue queue = request.queue;
                int idx = -1;

                String rawCategoriesJson = PrefsStore.getInstance(request.context).getString("categoryList", "");

                ArticleList categoryList = AnimationHelper.parseCategories(rawCategoriesJson);
                // A missing, unparsable or empty category index skips the whole case, including
                // the UI message.
                if (categoryList != null && categoryList.size() != 0) {
                    // A fixed entry with key "0" is put in front of the parsed categories, and
                    // loadCategoryArticles gives key "0" its extra merge and docType handling.
                    KeyValue myInfo = new KeyValue("0", "https://api.newsfeed.example/datafeed/bizplus/index_nv.json");
                    categoryList.add(0, myInfo);

                    String categoryId = request.categoryId;
                    ArticleList sortedCategories = new ArticleList(0);

                    // Reorder the category list so that the selected category comes first, followed by those before it.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (((KeyValue) categoryList.get(i)).key.equals(categoryId)) {
                            idx = i;
                            break;
                        }
                    }

                    // Example: keys [0,A,B,C] with B requested give idx 2 and order [B,C,0,A]; an
                    // id that matches no key keeps the order with "0" first.
                    if (idx >= 0) {
                        sortedCategories.addAll(categoryList.subList(idx, categoryList.size()));
                        sortedCategories.addAll(categoryList.subList(0, idx));
                        categoryList = sortedCategories;
                    }

                    // Initialize the playback queue with categories
                    queue.clear();
                    // Entries must be CategoryEntry objects holding a CategoryKey, because
                    // loadCategoryArticles casts to both.
                    for (KeyValue keyValue : (Iterable<KeyValue>) categoryList) {
                        queue.add(new CategoryEntry(new CategoryKey(keyValue.key, false)));
                    }

                    // Load the selected category
                    ArticleList articleList = this.loadCategoryArticles(0);
                    // The selected category is loaded first so payload can point at the requested
                    // article. A null list leaves payload as it was.
                    if (articleList != null) {
                        // indexOfId is negative when the article isn't in this category, and payload
                        // is then not replaced.
                        int selectedIndex = articleList.indexOfId(request.articleId);

                        // Tracks are stored under the id of queue entry 0, which after the reorder
                        // is the requested category when it was found.
                        PlaylistQueue queueManager = queue;
                        String firstCategoryId = ((AlbumEntry) queueManager.get(0)).source.id;
                        queueManager.updateAlbumTracks(firstCategoryId, articleList);

                        // Update playback position
                        if (selectedIndex >= 0) {
                            Article selectedArticle = (Article) articleList.get(selectedIndex);
                            String categoryIdFinal = ((AlbumEntry) queue.get(0)).source.id;
                            String categoryIdSel = selectedArticle.getCategoryId();
                            String articleIdSel = selectedArticle.getArticleId();

                            queue.payload = new TrackInfo(categoryIdFinal, categoryIdSel, selectedIndex, articleIdSel);
                        }
                    }

                    // Load the remaining categories

                    for (int i = 1; i < queue.size(); i++) {
                        // Categories with no cached JSON or an unparsable list return null here
                        // and keep their queue entry without tracks.
                        articleList = this.loadCategoryArticles(i);
                        if (articleList != null) {

                            String categoryId2 = ((AlbumEntry) queue.get(i)).source.id;
                            queue.updateAlbumTracks(categoryId2, articleList);
                        }
                    }

                    // Notify the UI
                    request.selfRefb.sendEmptyMessage(0);
                }

                return;
            }

            case 1: {
                // Load Article
                ArticleRequest articleRequest = (ArticleRequest) data;
                boolean z3 = false;
                String articleId = articleRequest.articleId;

                PlaylistQueue queue3 = articleRequest.queue;
                queue3.clear();

                // The queue holds one placeholder entry with id theId, and the whole given list is
                // later stored under that same id.
                DelayedRunnable categoryKeyDummy = new DelayedRunnable("theId", z3);
                AlbumEntry categoryEntryDummy = new AlbumEntry(categoryKeyDummy);
                queue3.add(categoryEntryDummy);

                List articles = articleRequest.articles;
                // With a null article list the queue keeps only the placeholder and no message is
                // sent.
                if (articles != null) {
                    // The scan doesn't stop at a match, so with duplicate ids the last match wins;
                    // with no match selectedIndex keeps its value, 0 for a new request.
                    for (int j = 0; j < articles.size(); j++) {
                        if (((Map) articles.get(j)).get("articleId").equals(articleId)) {
                            articleRequest.selectedIndex = j;
                        }
                    }

                    String categoryThe = "theId";

                    int index = PlaylistQueue.defaultFlag;
                    Logger logger1 = AnimationHelper.logger;
                    ArticleList converted = ArticleList.fromMapList(articles);
                    // If conversion returns null, no tracks are stored, but payload is still set
                    // and the message still goes out.
                    if (converted != null) {
                        queue3.updateAlbumTracks(categoryThe, converted);
                    }

                    String categoryName = articleRequest.categoryName;
                    int selected = articleRequest.selectedIndex;
                    // Here the second value in TrackInfo is the category name, whereas mode 2 puts
                    // the selected article's category id in that slot.
                    queue3.payload = new TrackInfo(categoryThe, categoryName, selected, articleId);
                    articleRequest.selfRefb.sendEmptyMessage(0);
                }

                return;
            }

            default: {
                // Keys and values are cast to String, so a non-String entry throws
                // ClassCastException before any request is made.
                HashMap map = (HashMap) data;
                Uri.Builder builder2 = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();

                Set keys = map.keySet();
                for (Object key : keys) {
                    // appendQueryParameter encodes each key and value, and the map's iteration
                    // order sets the parameter order.
                    builder2.appendQueryParameter((String) key, (String) map.get((String) key));
                }
                String str = builder2.build().toString();
                try {
                    URL url = new URL(str);

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        // getResponseCode sends the request, and the finally block disconnects
                        // whether it returns or throws.
                        int code = urlConnection.getResponseCode();
                        if (code < 200 || code >= 300) {
                            StringBuilder message = new StringBuilder(65 + String.valueOf(str).length());
                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    String errorMessage = e.getMessage();
                    int capacity = FileNameBuilder.addLength(FileNameBuilder.addLength(32, str), errorMessage);
                    new StringBuilder(capacity);
                } catch (IOException | RuntimeException e) {
                    String errorMessage = e.getMessage();
                    int capacity = FileNameBuilder.addLength(FileNameBuilder.addLength(27, str), errorMessage);
                    new StringBuilder(capacity);
                }
                return;
            }
        }
    }

    /**
     * Builds the article list for the queue entry at the given position from JSON cached in
     * PrefsStore under that entry's id. It returns null when the entry, the cached JSON, the
     * parsed list or the tablet section list is missing. It casts payload to FeedRequest, so it
     * serves mode 2 only. Steps: parse, merge for key "0", sort, find the display name, move or
     * drop docType "2" entries, then convert.
     */
    public ArticleList loadCategoryArticles(int categoryKey) {
        FeedRequest request = (FeedRequest) payload;
        Context context = request.context;
        PlaylistQueue queue = request.queue;

        AlbumEntry categoryInfo = (CategoryEntry) queue.get(categoryKey);
        if (categoryInfo == null) {
            return null;
        }

        DelayedRunnable categoryInfoSource = (CategoryKey) categoryInfo.source;

        String jsonStr;
        // Both branches read the same preference, so position 0 gets no different lookup here.
        if (categoryKey == 0) {
            jsonStr = PrefsStore.getInstance(context).getString(categoryInfoSource.id, null);

        } else {
            jsonStr = PrefsStore.getInstance(context).getString(categoryInfoSource.id, null);
        }

        if (jsonStr == null) {
            return null;
        }

        ArrayList articles = AnimationHelper.parseJsonList(jsonStr);
        if (articles == null) {
            return null;
        }

        String rawCategoryId = categoryInfoSource.id;

        String str1 = "5641";

        // Merge weighty articles of channel 5641 whose headline is not yet listed
        if (rawCategoryId.equals("0")) {
            String str = PrefsStore.getInstance(context).getString(str1, "");
            if (str != null) {
                ArrayList cachedArticles = AnimationHelper.parseJsonList(str);

                if (cachedArticles != null) {
                    Iterator iterator = cachedArticles.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        JSONObject cachedArticle = (JSONObject) iterator.next();
                        // A cached entry without info, weight, entity or headline throws
                        // JSONException and only that entry is skipped; the same happens when an
                        // existing article lacks a headline during the duplicate scan.
                        try {
                            JSONObject info = cachedArticle.getJSONObject("info");
                            int weight = info.getInt("weight");
                            if (weight >= 70) {
                                JSONObject entity3 = cachedArticle.getJSONObject("entity");
                                String headline = entity3.getString("headline").toString();

                                boolean isDuplicate = false;
                                for (int j = 0; j < articles.size(); j++) {
                                    JSONObject existingObject = (JSONObject) articles.get(j);
                                    JSONObject entity = existingObject.getJSONObject("entity");
                                    String link2 = entity.getString("headline").toString();
                                    if (link2.equals(headline)) {
                                        isDuplicate = true;
                                        break; // It's a duplicate, don't add it again
                                    }
                                }
                                if (!isDuplicate) {
                                    // Merged entries are appended at the end, and the sort below
                                    // then decides where they go.
                                    articles.add(cachedArticle);
                                }
                            }
                        } catch (JSONException exception) {
                            String exMessage = exception.toString();
                            Logger logger1 = AnimationHelper.logger;
                        }
                    }
                }
            }
        }

        String str2 = rawCategoryId;
        ShareExplainScreen shareExplainScreen = new ShareExplainScreen(1, str2);
        Collections.sort(articles, shareExplainScreen);

        String upperCategoryName = "";
        // The scan doesn't stop at a match, so the last jsonMapList entry whose code equals the
        // category id gives the name; with none the name stays empty.
        for (int k = 0; k < MainActivity.jsonMapList.size(); k++) {
            if (((Map) MainActivity.jsonMapList.get(k)).get("code").equals(str2)) {
                upperCategoryName = String.valueOf(((Map) MainActivity.jsonMapList.get(k)).get("name"));
            }
        }

        if (rawCategoryId.equals("0")) {
            try {
                ArrayList nonP1Articles = new ArrayList();
                int hasP1Article = -1;
                for (int k = 0; k < articles.size(); k++) {
                    JSONObject articleObject = (JSONObject) articles.get(k);
                    if (articleObject.getJSONObject("info").optString("docType").equals("2")) {
                        hasP1Article = k;
                        break;
                    }
                }
                // This runs only when the first docType "2" article is past index 0. That article
                // moves to slot 3, the others keep their order, and the size stays the same.
                // For example, [a,b,c,d,e,P] becomes [a,b,c,P,d,e]. Lists shorter than 4 keep
                // their content.
                if (hasP1Article > 0) {
                    // An entry found before slot 3 moves later instead, and the entries after it
                    // shift forward: [a,P,b,c,d] becomes [a,b,c,P,d].
                    for (int k = 0; k < articles.size(); k++) {
                        if (k == 3) {
                            nonP1Articles.add((JSONObject) articles.get(hasP1Article));
                        } else if (k > 3) {
                            nonP1Articles.add((JSONObject) articles.get(k - 1 < hasP1Article ? k - 1 : k));
                        } else {
                            nonP1Articles.add((JSONObject) articles.get(k < hasP1Article || articles.size() < 4 ? k : k + 1));
                        }
                    }
                    articles.clear();
                    articles.addAll(nonP1Articles);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Boolean isMember = MainActivity.isMember;

        List articleList;

        // When AppUtils.isTablet(context) holds, articles are grouped into sections and flattened into maps.
        // Otherwise the JSON list is converted directly.
        if (AppUtils.isTablet(context)) {
            // Each returned object with an items field expands into one map per child, tagged with
            // the parent's type; an object without items becomes one map with its own type or an
            // empty one.
            ArrayList groupedList = ArticleListBuilder.groupIntoSections(upperCategoryName, str2, articles);
            ArrayList sectionsList = new ArrayList();
            List sectionsList2;
            if (groupedList != null) {
                try {
                    for (int l = 0; l < groupedList.size(); l++) {
                        if (((JSONObject) groupedList.get(l)).has("items")) {
                            String string3 = ((JSONObject) groupedList.get(l)).optString("items");
                            JSONArray childrenArray = new JSONArray(string3);
                            for (int m = 0; m < childrenArray.length(); m++) {
                                JSONObject childObject = childrenArray.getJSONObject(m);
                                Map articleMap = ArticleListBuilder.parseArticleMap(childObject, ((JSONObject) groupedList.get(l)).optString("type"), upperCategoryName);
                                sectionsList.add(articleMap);
                            }
                        } else {
                            JSONObject itemObject = (JSONObject) groupedList.get(l);
                            String itemType = "";
                            if (((JSONObject) groupedList.get(l)).has("type")) {
                                itemType = ((JSONObject) groupedList.get(l)).optString("type");
                            }
                            Map articleMap = ArticleListBuilder.parseArticleMap(itemObject, itemType, upperCategoryName);
                            sectionsList.add(articleMap);
                        }
                    }
                    sectionsList2 = sectionsList;
                } catch (Exception e) {
                    e.printStackTrace();
                    sectionsList2 = null;
                }
            } else {
                sectionsList2 = null;
            }

            if (sectionsList2 == null) {
                return null;
            }
            // Removals run in order, so each later index refers to the list after the earlier
            // removals: with showTopAd, two removals at 2 drop the original entries 2 and 3. The
            // size > 3 test guards those first removals.
            if (AppUtils.isNativeAdOn(str2) && sectionsList2.size() > 3 && str2.equals("1001")) {
                if (MainActivity.showTopAd) {
                    sectionsList2.remove(2);
                    sectionsList2.remove(2);
                    if (MainActivity.showMidAd && sectionsList2.size() > 8) {
                        sectionsList2.remove(6);
                    }
                    if (MainActivity.showBottomAd && sectionsList2.size() > 14) {
                        sectionsList2.remove(11);
                    }
                } else {
                    sectionsList2.remove(3);
                    if (MainActivity.showMidAd && sectionsList2.size() > 8) {
                        sectionsList2.remove(7);
                    }
                    if (MainActivity.showBottomAd && sectionsList2.size() > 14) {
                        sectionsList2.remove(12);
                    }
                }
            } else {
                if (MainActivity.showTopAd) {
                    if (sectionsList2.size() > 2) {
                        sectionsList2.remove(2);
                    }
                    if (MainActivity.showMidAd && sectionsList2.size() > 7) {
                        sectionsList2.remove(7);
                    }
                    if (MainActivity.showBottomAd && sectionsList2.size() > 12) {
                        sectionsList2.remove(12);
                    }
                } else {
                    if (MainActivity.showMidAd && sectionsList2.size() > 8) {
                        sectionsList2.remove(8);
                    }
                    if (MainActivity.showBottomAd && sectionsList2.size() > 14) {
                        sectionsList2.remove(13);
                    }
                }
            }
            // For category "0", once any map has docType "2", the list is rebuilt from only the
            // maps whose docType is present and not "2". Null maps and maps without docType are
            // dropped as well, and with no docType "2" the list is kept whole.
            if (rawCategoryId.equals("0")) {
                boolean hasP1Article2 = false;
                List nonP1Articles = new ArrayList();
                for (int n = 0; n < sectionsList2.size(); n++) {
                    if (sectionsList2.get(n) != null && ((Map) sectionsList2.get(n)).containsKey("docType")) {
                        if (!((String) ((Map) sectionsList2.get(n)).get("docType")).equals("2")) {
                            nonP1Articles.add((Map) sectionsList2.get(n));
                        } else {
                            hasP1Article2 = true;
                        }
                    }
                }
                if (hasP1Article2) {
                    sectionsList2.clear();
                    sectionsList2.addAll(nonP1Articles);
                }
            }
            articleList = ArticleList.fromMapList(sectionsList2);
        } else {
            // Drop entries whose docType is "2"
            if (rawCategoryId.equals("0")) {
                try {
                    List nonP1Articles = new ArrayList();
                    boolean hasP1Article2 = false;
                    // Unlike the tablet path, entries without docType are kept, since optString
                    // then returns an empty string; a missing info object throws, and the list
                    // stays unfiltered.
                    for (int n = 0; n < articles.size(); n++) {
                        if (articles.get(n) != null) {
                            JSONObject articleObject = (JSONObject) articles.get(n);
                            if (!articleObject.getJSONObject("info").optString("docType").equals("2")) {
                                nonP1Articles.add(articleObject);
                            } else {
                                hasP1Article2 = true;
                            }
                        }
                    }
                    if (hasP1Article2) {
                        articles.clear();
                        articles.addAll(nonP1Articles);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            articleList = ArticleList.fromJsonArray(articles, rawCategoryId);
        }
        return (ArticleList) articleList;
    }
}
