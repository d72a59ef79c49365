/*
 * Creates and upgrades the local SQLite schema of two tables, news and newsTag, and keeps the open
 * helper and its writable database in static fields that NewsDao.getInstance fills and the DAO
 * methods use. onUpgrade picks its steps by the old version number and uses
 * NewsDao.addColumnIfMissing to add columns that older files lack.
 */
package news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NewsDbHelper extends SQLiteOpenHelper {
    
    /**
     * The writable database shared with NewsDao, set by NewsDao.getInstance when it creates the
     * helper.
     */
    public static SQLiteDatabase db;
    public static NewsDbHelper dbHelper;

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final synchronized void close() {
        super.close();
        dbHelper = null;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db2) {
        // Every column besides the autoincrement _id is TEXT, including the ids that NewsDao reads
        // back with getLong.
        db2.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, articleId TEXT, categoryId TEXT, categoryName TEXT, belongCategoryCode TEXT, publishTime TEXT, offlineTime TEXT, postDate TEXT, headline TEXT, countryName TEXT, placeName TEXT, reporter TEXT, docType TEXT, memberOnly TEXT, upperCategoryName TEXT, tagList TEXT, SN TEXT)");
        db2.execSQL("CREATE TABLE newsTag (_id INTEGER PRIMARY KEY AUTOINCREMENT, tagId TEXT, tagName TEXT, articleId TEXT, categoryId TEXT, publishTime TEXT, SN TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
        // Each case handles one old version and breaks, so nothing falls through; for example a
        // file at version 3 only gains tagList and upperCategoryName where they are absent. All
        // steps share one transaction, which commits at endTransaction only if the case marked it
        // successful.
        if (newVersion > oldVersion) {
            db2.beginTransaction();
            switch (oldVersion) {
                // A version 1 file is rebuilt: both tables are dropped with their rows and
                // recreated with the full column set, so the column checks that follow find each
                // column already present.
                case 1:
                    db2.execSQL("DROP TABLE IF EXISTS news");
                    db2.execSQL("DROP TABLE IF EXISTS newsTag");
                    db2.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, articleId TEXT, categoryId TEXT, categoryName TEXT, belongCategoryCode TEXT, publishTime TEXT, offlineTime TEXT, postDate TEXT, headline TEXT, countryName TEXT, placeName TEXT, reporter TEXT, docType TEXT, memberOnly TEXT, upperCategoryName TEXT, tagList TEXT, SN TEXT)");
                    db2.execSQL("CREATE TABLE newsTag (_id INTEGER PRIMARY KEY AUTOINCREMENT, tagId TEXT, tagName TEXT, articleId TEXT, categoryId TEXT, publishTime TEXT, SN TEXT)");
                    NewsDao.addColumnIfMissing(db2, "tagList");
                    NewsDao.addColumnIfMissing(db2, "upperCategoryName");
                    NewsDao.addColumnIfMissing(db2, "docType");
                    NewsDao.addColumnIfMissing(db2, "memberOnly");
                    db2.setTransactionSuccessful();
                    break;
                // Versions 2 and later keep their rows and only add the columns checked for.
                case 2:
                    NewsDao.addColumnIfMissing(db2, "tagList");
                    NewsDao.addColumnIfMissing(db2, "upperCategoryName");
                    NewsDao.addColumnIfMissing(db2, "docType");
                    NewsDao.addColumnIfMissing(db2, "memberOnly");
                    db2.setTransactionSuccessful();
                    break;
                case 3:
                    NewsDao.addColumnIfMissing(db2, "tagList");
                    NewsDao.addColumnIfMissing(db2, "upperCategoryName");
                    db2.setTransactionSuccessful();
                    break;
                case 4:
                    NewsDao.addColumnIfMissing(db2, "tagList");
                    db2.setTransactionSuccessful();
                    break;
                case 5:
                    NewsDao.addColumnIfMissing(db2, "tagList");
                    db2.setTransactionSuccessful();
                    break;
            }
            db2.endTransaction();
        } else {
            db2.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, articleId TEXT, categoryId TEXT, categoryName TEXT, belongCategoryCode TEXT, publishTime TEXT, offlineTime TEXT, postDate TEXT, headline TEXT, countryName TEXT, placeName TEXT, reporter TEXT, docType TEXT, memberOnly TEXT, upperCategoryName TEXT, tagList TEXT, SN TEXT)");
            db2.execSQL("CREATE TABLE newsTag (_id INTEGER PRIMARY KEY AUTOINCREMENT, tagId TEXT, tagName TEXT, articleId TEXT, categoryId TEXT, publishTime TEXT, SN TEXT)");
        }
    }

    public NewsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
