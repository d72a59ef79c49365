/*
 * Background thread that fills the request's PlaylistQueue with articles grouped by tag, read from
 * the local news database rather than the network. It loads the saved tag list, rotates it so the
 * requested tag comes first and adds one AlbumEntry per tag. For each entry it calls
 * queryNewsByTag and stores the result with updateAlbumTracks. In the tag-list path, message 0
 * goes to the request's handler after every tag has been queried.
 */
package app.news.feed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.handlers.DelayedRunnable;

import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList2;

import news.db.NewsDao;
import news.db.NewsDbHelper;

public final class TagFeedLoader extends Thread {
    public final FeedRequest request;
    public final boolean useTagList;

    public TagFeedLoader(FeedRequest request) {
        this.request = request;
        this.useTagList = true;
    }

    @Override
    public final void run() {
        PlaylistQueue queue = this.request.queue;

        if (this.useTagList) {
            Context context = this.request.context;
            TagList2 tagList = TagList2.load(context);
            // A null tag list ends the thread before the queue is touched, and no message is sent.
            if (tagList == null) return;

            String targetTagId = this.request.categoryId;
            TagList2 rearranged = new TagList2();

            int startIndex = tagList.indexOfTagId(targetTagId);
            // Example: tags [A,B,C,D] with C requested give startIndex 2 and order [C,D,A,B]; an
            // unknown tag keeps the saved order.
            if (startIndex >= 0) {
                rearranged.addAll(tagList.subList(startIndex, tagList.size()));
                rearranged.addAll(tagList.subList(0, startIndex));
                tagList = rearranged;
            }

            // Clearing first drops entries from any earlier load before the rebuild.
            queue.clear();
            for (TagItem tag : (Iterable<TagItem>) tagList) {
                DelayedRunnable source = new DelayedRunnable(tag.tagId, false);
                AlbumEntry track = new AlbumEntry(source);
                queue.add(track);
            }

            // Index 0 is the requested tag and is loaded first so payload can point at the requested
            // article. Payload is left as it was when that article isn't tagged there.
            ArticleList initialArticles = this.queryNewsByTag(0);
            if (initialArticles != null) {
                int matchIndex = initialArticles.indexOfId(this.request.articleId);
                AlbumEntry firstTrack = (AlbumEntry) queue.get(0);
                String firstAlbumId = firstTrack.source.id;
                queue.updateAlbumTracks(firstAlbumId, initialArticles);

                if (matchIndex >= 0) {
                    Article article = (Article) initialArticles.get(matchIndex);
                    AlbumEntry actualFirstTrack = (AlbumEntry) queue.get(0);
                    String actualAlbumId = actualFirstTrack.source.id;
                    String categoryId = article.getCategoryId();
                    String articleId = article.getArticleId();
                    queue.payload = new TrackInfo(actualAlbumId, categoryId, matchIndex, articleId);
                }
            }

            // Tags whose query finds no rows keep their queue entry but get no updateAlbumTracks
            // call.
            for (int i = 1; i < queue.size(); i++) {
                ArticleList articles = this.queryNewsByTag(i);
                if (articles != null) {
                    AlbumEntry entry = (AlbumEntry) queue.get(i);
                    String id = entry.source.id;
                    queue.updateAlbumTracks(id, articles);
                }
            }

            this.request.selfRefb.sendEmptyMessage(0);
        } else {
            for (int i = 0; i < queue.size(); i++) {
                ArticleList articles = this.queryNewsByTag(i);
                if (articles != null) {
                    AlbumEntry entry = (AlbumEntry) queue.get(i);
                    String id = entry.source.id;
                    queue.updateAlbumTracks(id, articles);
                }
            }
        }
    }

    /**
     * Returns articles linked to the tag at the given queue position, newest publishTime first, or
     * null when the position is out of range or no rows match. The subquery matches news rows to
     * newsTag rows on the joined "categoryId,articleId" string. The indexOfId check then skips any
     * row whose article id was already added, so the newest copy is kept.
     */
    public final ArticleList queryNewsByTag(int index) {
        PlaylistQueue queue = this.request.queue;
        AlbumEntry entry = (index >= 0 && index < queue.size()) ? (AlbumEntry) queue.get(index) : null;
        if (entry == null) return null;

        NewsDao newsDao = NewsDao.getInstance(this.request.context);
        String tagId = entry.source.id;

        String selection = "(categoryId || ',' || articleId) in (select categoryId || ',' || articleId from newsTag where tagId = ?)";
        NewsDbHelper helper = newsDao.dbHelper;
        String[] columns = NewsDao.NEWS_COLUMNS;
        SQLiteDatabase database = NewsDbHelper.database;

        String orderBy = "publishTime desc";

        Cursor cursor = database.query("news", columns, selection, new String[]{tagId}, null, null, orderBy);
        ArticleList articles = null;
        if (cursor.moveToFirst()) {
            articles = new ArticleList(1);
            do {
                Article article = NewsDao.cursorToArticle(cursor);

                if (articles.indexOfId(article.getArticleId()) < 0) {
                    articles.add(article);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return articles;
    }
}
