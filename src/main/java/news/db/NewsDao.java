/*
 * Stores news articles and their tags in a local SQLite database and reads rows back into Article
 * and tag maps. getInstance must run first, since it creates the shared NewsDbHelper and writable
 * database that the instance methods reach through the static NewsDbHelper.db field.
 * insertOrUpdate writes the news row built by toContentValues, then replaces the article's tag
 * rows through insertOrUpdateTags, while countRecentTagArticles counts tag rows in a recent
 * window. The static converters read rows by fixed column positions.
 */
package news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.news.feed.AnimationHelper;
import app.news.feed.Article;
import app.news.feed.ArticleMap;
import app.news.feed.Tag;

public final class NewsDao {

    /**
     * Projection for news queries; cursorToArticle reads by position in this order, which differs
     * from the order the table is created in (postDate precedes headline there), so cursors must
     * project exactly this array.
     */
    public static final String[] NEWS_COLUMNS = {"_id", "articleId", "categoryId", "categoryName", "belongCategoryCode", "publishTime", "offlineTime", "headline", "countryName", "placeName", "SN", "postDate", "reporter", "docType", "memberOnly", "upperCategoryName", "tagList"};
    /**
     * Projection for newsTag queries, read by position in cursorToTag; its order matches the
     * created table.
     */
    public static final String[] TAG_COLUMNS = {"_id", "tagId", "tagName", "articleId", "categoryId", "publishTime", "SN"};
    public static NewsDao instance;
    public NewsDbHelper dbHelper;

    public static void addColumnIfMissing(SQLiteDatabase db2, String columnName) {
        boolean exists = false;
        try {
            Cursor c = db2.rawQuery("PRAGMA table_info(news)", null);
            try {
                while (true) {
                    boolean exists2 = c.moveToNext();
                    if (!exists2) {
                        break;
                    }
                    int nameIdx = c.getColumnIndex("name");
                    if (nameIdx != -1 && columnName.equals(c.getString(nameIdx))) {
                        exists = true;
                        break;
                    }
                }
                c.close();
            } catch (Throwable th) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!exists) {
            db2.execSQL("ALTER TABLE news ADD COLUMN " + columnName + " TEXT");
        }
    }

    /**
     * Builds the column values for one news row. docType and memberOnly fall back to "0" and
     * tagList to an empty string when the key is absent or null; every other text field is
     * converted with toString, so those values must be present and non-null.
     */
    public static ContentValues toContentValues(Article article) {
        ContentValues values = new ContentValues();
        values.put("articleId", article.getArticleId());
        values.put("categoryId", article.getCategoryId());
        values.put("categoryName", article.get("categoryName").toString());
        values.put("belongCategoryCode", article.get("belongCategoryCode").toString());
        values.put("publishTime", article.getPublishTime());
        values.put("offlineTime", article.get("offlineTime").toString());
        values.put("headline", article.get("headline").toString());
        values.put("countryName", article.get("countryName").toString());
        values.put("placeName", article.get("placeName").toString());
        values.put("SN", article.get("SN").toString());
        values.put("postDate", article.get("postDate").toString());
        values.put("reporter", article.get("reporter").toString());
        // Starts as the memberOnly fallback; despite its name it ends up only in the memberOnly
        // column.
        String docType = "0";
        values.put("docType", (!article.containsKey("docType") || article.get("docType") == null) ? "0" : article.get("docType").toString());
        if (article.containsKey("memberOnly") && article.get("memberOnly") != null) {
            docType = article.get("memberOnly").toString();
        }
        values.put("memberOnly", docType);
        values.put("upperCategoryName", article.getUpperCategoryName());
        values.put("tagList", (!article.containsKey("tagList") || article.get("tagList") == null) ? "" : article.get("tagList").toString());
        return values;
    }

    /**
     * Reads a row projected with NEWS_COLUMNS, taking _id, articleId and categoryId as Long values
     * and every other column as a string.
     */
    public static Article cursorToArticle(Cursor cursor) {
        Article article = new Article();
        article.put("_id", Long.valueOf(cursor.getLong(0)));
        article.put("articleId", Long.valueOf(cursor.getLong(1)));
        article.put("categoryId", Long.valueOf(cursor.getLong(2)));
        article.put("categoryName", cursor.getString(3));
        article.put("belongCategoryCode", cursor.getString(4));
        article.put("publishTime", cursor.getString(5));
        article.put("offlineTime", cursor.getString(6));
        article.put("headline", cursor.getString(7));
        article.put("countryName", cursor.getString(8));
        article.put("placeName", cursor.getString(9));
        article.put("SN", cursor.getString(10));
        article.put("postDate", cursor.getString(11));
        article.put("reporter", cursor.getString(12));
        article.put("docType", cursor.getString(13));
        article.put("memberOnly", cursor.getString(14));
        article.put("upperCategoryName", cursor.getString(15));
        article.put("tagList", cursor.getString(16));
        return article;
    }

    public static ArticleMap cursorToTag(Cursor cursor) {
        ArticleMap tag = new ArticleMap();
        tag.put("_id", Long.valueOf(cursor.getLong(0)));
        tag.put("tagId", Long.valueOf(cursor.getLong(1)));
        tag.put("tagName", cursor.getString(2));
        tag.put("articleId", Long.valueOf(cursor.getLong(3)));
        tag.put("categoryId", Long.valueOf(cursor.getLong(4)));
        tag.put("publishTime", cursor.getString(5));
        tag.put("SN", cursor.getString(6));
        return tag;
    }

    /**
     * Quotes both ids as text literals; for ids 12 and 3 it yields articleId = '12' and categoryId
     * = '3'.
     */
    public static String buildArticleCategoryWhere(String articleId, String categoryId) {
        return "articleId = '" + articleId + "' and categoryId = '" + categoryId + "'";
    }

    /**
     * Static and synchronized, so concurrent first calls create one DAO and one helper. The file
     * is opened at schema version 6, so an older file passes through NewsDbHelper.onUpgrade when
     * getWritableDatabase runs.
     */
    public static synchronized NewsDao getInstance(Context context) {
        if (instance == null) {
            NewsDao dao = new NewsDao();
            if (NewsDbHelper.dbHelper == null) {
                NewsDbHelper helper = new NewsDbHelper(context, "econDailyPlus.sqlite", null, 6);
                NewsDbHelper.db = helper.getWritableDatabase();
                NewsDbHelper.dbHelper = helper;
            }
            dao.dbHelper = NewsDbHelper.dbHelper;
            instance = dao;
        }
        return instance;
    }

    /**
     * Counts newsTag rows for the tag whose publishTime is at or after a cutoff, or returns 0 if
     * publishTime cannot be parsed. The cutoff is the later of the publish date and the date
     * addDays gives for minus seven days from now, both written in the print format: an article
     * from ten days ago uses that seven-day date, one from two days ago its own date. The
     * comparison is on stored text.
     */
    public final int countRecentTagArticles(String tagId, String publishTime) {
        AnimationHelper.DateFormatHolder adRequestBuilder = AnimationHelper.parseFormat;
        adRequestBuilder.getClass();
        Date publishDate = null;
        try {
            publishDate = ((SimpleDateFormat) adRequestBuilder.value).parse(publishTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        AnimationHelper.DateFormatHolder adRequestBuilder2 = AnimationHelper.printFormat;
        String dateStr = ((SimpleDateFormat) adRequestBuilder2.value).format(publishDate);
        Date furthestDate = AnimationHelper.addDays(-7, new Date());
        String furthestDateStr = publishDate.before(furthestDate) ? ((SimpleDateFormat) adRequestBuilder2.value).format(furthestDate) : dateStr;
        this.dbHelper.getClass();
        // values are bound as arguments instead of being spliced into the SQL text
        Cursor cursor = NewsDbHelper.db.rawQuery("select count(*) from newsTag where tagId = ? and publishTime >= ?",
                new String[]{String.valueOf(tagId), furthestDateStr});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * With deleteBeforeInsert true, the stored tags of this article and category are removed first
     * so the article's tag list replaces them. Each tag is then looked up by tag, article and
     * category; a failed lookup counts as not found and leads to an insert attempt.
     */
    public final void insertOrUpdateTags(Article article, boolean deleteBeforeInsert) {
        if (deleteBeforeInsert) {
            String articleId = article.getArticleId();
            String categoryId = article.getCategoryId();
            this.dbHelper.getClass();
            NewsDbHelper.db.delete("newsTag", "articleId = ? and categoryId = ?",
                    new String[]{String.valueOf(articleId), String.valueOf(categoryId)});
        }
        for (Tag tag : (ArrayList<Tag>) article.tags) {
            String tagId = tag.tagId;
            String articleId2 = article.getArticleId();
            String categoryId2 = article.getCategoryId();
            String[] whereArgs = {String.valueOf(tagId), String.valueOf(articleId2), String.valueOf(categoryId2)};
            Cursor cursor = null;
            ArticleMap articleMap;
            try {
                this.dbHelper.getClass();
                cursor = NewsDbHelper.db.query("newsTag", TAG_COLUMNS, "tagId = ? and articleId = ? and categoryId = ?", whereArgs, null, null, null);
                articleMap = cursor.moveToFirst() ? cursorToTag(cursor) : null;
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                articleMap = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // only tags not yet stored for this article are inserted; a failed insert stops the loop
            if (articleMap == null) {
                this.dbHelper.getClass();
                SQLiteDatabase db2 = NewsDbHelper.db;
                ContentValues values = new ContentValues();
                values.put("tagId", tag.tagId);
                values.put("tagName", tag.tagName);
                values.put("articleId", article.getArticleId());
                values.put("categoryId", article.getCategoryId());
                values.put("publishTime", article.getPublishTime());
                values.put("SN", article.get("SN").toString());
                if (db2.insert("newsTag", null, values) < 0) {
                    return;
                }
            }
        }
    }

    /**
     * Stores the article's news row (replacing the stored row of the same article and category) and
     * its tags; one at a time, so that two syncs storing the same article leave one row.
     */
    public final synchronized void insertOrUpdate(Article article) {
        String[] whereArgs = {article.getArticleId(), article.getCategoryId()};
        // An update touching no row means the article is new in that category, so it is inserted
        // instead, with the values built a second time.
        if (NewsDbHelper.db.update("news", toContentValues(article), "articleId = ? and categoryId = ?", whereArgs) == 0) {
            NewsDbHelper.db.insert("news", null, toContentValues(article));
        }
        // Passing true clears the old tags first, so the per-tag lookup there only skips tag ids
        // repeated within this article's own list.
        insertOrUpdateTags(article, true);
    }
}
