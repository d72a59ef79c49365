package com.galmebex.econdailyplus.favorite.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ef_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.fd_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.od_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l2.g_2;
import l2.i;
import l2.j;

/**
 * Room implementation for the single table favorite_db. The schema strings below must agree with
 * each other, or schema validation rejects the table.
 */
public final class ArticleFavoriteDatabase_Impl extends ArticleFavoriteDatabase {
  /**
   * volatile, so threads that skip the lock in articleFavoriteDao() still see a fully built DAO.
   */
  private volatile ArticleFavoriteDao _articleFavoriteDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 2. The first hash must equal the one written into room_master_table below,
    // because Room compares the stored hash on open to detect a changed schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "bc5bb80dc3398ef1d8ca2d5cf6f19288", "0b972651c00c2376b7ac3e75d7be14bc") {
      @Override
      public void createAllTables(final o2.a_2 db) {
        // Column names, types and NOT NULL flags must match onValidateSchema exactly.
        // AUTOINCREMENT keeps the ids of deleted rows from being reused.
        ef_2.a(db, "CREATE TABLE IF NOT EXISTS `favorite_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cidAid` TEXT, `jsonString` TEXT, `showTts` INTEGER NOT NULL, `postDate` TEXT, `upperCategoryName` TEXT, `categoryName` TEXT, `weight` INTEGER NOT NULL, `reporter` TEXT, `sourceName` TEXT, `offlineTime` TEXT, `upperCategoryId` INTEGER NOT NULL, `publishTime` TEXT, `comId` INTEGER NOT NULL, `url` TEXT, `senderGPS` TEXT, `articleId` INTEGER NOT NULL, `memberOnly` INTEGER NOT NULL, `provider` TEXT, `duration` INTEGER NOT NULL, `newsGPS` TEXT, `categoryId` INTEGER NOT NULL, `presentDate` TEXT, `docType` INTEGER NOT NULL, `countryName` TEXT, `placeName` TEXT, `countryFlag` TEXT, `score` INTEGER NOT NULL, `headline` TEXT, `header` TEXT, `summary` TEXT, `body` TEXT, `subHeadline` TEXT, `photoWeight` INTEGER NOT NULL, `photoId` INTEGER NOT NULL, `photoDescription` TEXT, `photoProducer` TEXT, `photoFileName` TEXT, `tagList` TEXT)");
        // A second row with the same non-null cidAid conflicts. SQLite still lets several rows
        // hold NULL here.
        ef_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_db_cidAid` ON `favorite_db` (`cidAid`)");
        ef_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the delegate's first argument, so change both together.
        ef_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc5bb80dc3398ef1d8ca2d5cf6f19288')");
      }

      @Override
      public void dropAllTables(final o2.a_2 db) {
        ef_2.a(db, "DROP TABLE IF EXISTS `favorite_db`");
      }

      @Override
      public void onCreate(final o2.a_2 db) {
      }

      @Override
      public void onOpen(final o2.a_2 db) {
        // Starts change tracking for this connection so that observers of favorite_db get
        // notified.
        ArticleFavoriteDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final o2.a_2 db) {
        fd_2.a(db);
      }

      @Override
      public void onPostMigrate(final o2.a_2 db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final o2.a_2 db) {
        // Capacity 39 is the column count of favorite_db. The entries mirror the CREATE TABLE
        // statement column for column, including which columns are NOT NULL.
        final HashMap<String, g_2> _columnsfavoriteDb = new HashMap<String, g_2>(39);
        _columnsfavoriteDb.put("id", new g_2(1, 1, "id", "INTEGER", null, true));
        _columnsfavoriteDb.put("cidAid", new g_2(0, 1, "cidAid", "TEXT", null, false));
        _columnsfavoriteDb.put("jsonString", new g_2(0, 1, "jsonString", "TEXT", null, false));
        _columnsfavoriteDb.put("showTts", new g_2(0, 1, "showTts", "INTEGER", null, true));
        _columnsfavoriteDb.put("postDate", new g_2(0, 1, "postDate", "TEXT", null, false));
        _columnsfavoriteDb.put("upperCategoryName", new g_2(0, 1, "upperCategoryName", "TEXT", null, false));
        _columnsfavoriteDb.put("categoryName", new g_2(0, 1, "categoryName", "TEXT", null, false));
        _columnsfavoriteDb.put("weight", new g_2(0, 1, "weight", "INTEGER", null, true));
        _columnsfavoriteDb.put("reporter", new g_2(0, 1, "reporter", "TEXT", null, false));
        _columnsfavoriteDb.put("sourceName", new g_2(0, 1, "sourceName", "TEXT", null, false));
        _columnsfavoriteDb.put("offlineTime", new g_2(0, 1, "offlineTime", "TEXT", null, false));
        _columnsfavoriteDb.put("upperCategoryId", new g_2(0, 1, "upperCategoryId", "INTEGER", null, true));
        _columnsfavoriteDb.put("publishTime", new g_2(0, 1, "publishTime", "TEXT", null, false));
        _columnsfavoriteDb.put("comId", new g_2(0, 1, "comId", "INTEGER", null, true));
        _columnsfavoriteDb.put("url", new g_2(0, 1, "url", "TEXT", null, false));
        _columnsfavoriteDb.put("senderGPS", new g_2(0, 1, "senderGPS", "TEXT", null, false));
        _columnsfavoriteDb.put("articleId", new g_2(0, 1, "articleId", "INTEGER", null, true));
        _columnsfavoriteDb.put("memberOnly", new g_2(0, 1, "memberOnly", "INTEGER", null, true));
        _columnsfavoriteDb.put("provider", new g_2(0, 1, "provider", "TEXT", null, false));
        _columnsfavoriteDb.put("duration", new g_2(0, 1, "duration", "INTEGER", null, true));
        _columnsfavoriteDb.put("newsGPS", new g_2(0, 1, "newsGPS", "TEXT", null, false));
        _columnsfavoriteDb.put("categoryId", new g_2(0, 1, "categoryId", "INTEGER", null, true));
        _columnsfavoriteDb.put("presentDate", new g_2(0, 1, "presentDate", "TEXT", null, false));
        _columnsfavoriteDb.put("docType", new g_2(0, 1, "docType", "INTEGER", null, true));
        _columnsfavoriteDb.put("countryName", new g_2(0, 1, "countryName", "TEXT", null, false));
        _columnsfavoriteDb.put("placeName", new g_2(0, 1, "placeName", "TEXT", null, false));
        _columnsfavoriteDb.put("countryFlag", new g_2(0, 1, "countryFlag", "TEXT", null, false));
        _columnsfavoriteDb.put("score", new g_2(0, 1, "score", "INTEGER", null, true));
        _columnsfavoriteDb.put("headline", new g_2(0, 1, "headline", "TEXT", null, false));
        _columnsfavoriteDb.put("header", new g_2(0, 1, "header", "TEXT", null, false));
        _columnsfavoriteDb.put("summary", new g_2(0, 1, "summary", "TEXT", null, false));
        _columnsfavoriteDb.put("body", new g_2(0, 1, "body", "TEXT", null, false));
        _columnsfavoriteDb.put("subHeadline", new g_2(0, 1, "subHeadline", "TEXT", null, false));
        _columnsfavoriteDb.put("photoWeight", new g_2(0, 1, "photoWeight", "INTEGER", null, true));
        _columnsfavoriteDb.put("photoId", new g_2(0, 1, "photoId", "INTEGER", null, true));
        _columnsfavoriteDb.put("photoDescription", new g_2(0, 1, "photoDescription", "TEXT", null, false));
        _columnsfavoriteDb.put("photoProducer", new g_2(0, 1, "photoProducer", "TEXT", null, false));
        _columnsfavoriteDb.put("photoFileName", new g_2(0, 1, "photoFileName", "TEXT", null, false));
        _columnsfavoriteDb.put("tagList", new g_2(0, 1, "tagList", "TEXT", null, false));
        // Empty because favorite_db declares no foreign keys.
        final HashSet _foreignKeysfavoriteDb = new HashSet(0);
        final HashSet<i> _indicesfavoriteDb = new HashSet<i>(1);
        // Must describe the same unique index as the CREATE UNIQUE INDEX statement, name and
        // column included.
        _indicesfavoriteDb.add(new i("index_favorite_db_cidAid", true, Arrays.asList("cidAid"), Arrays.asList("ASC")));
        final j _infofavoriteDb = new j("favorite_db", _columnsfavoriteDb, _foreignKeysfavoriteDb, _indicesfavoriteDb);
        final j _existingfavoriteDb = od_2.a(db, "favorite_db");
        // Any difference from the live table, such as an extra column or a changed type or
        // nullability, fails validation. The message shows both descriptions and names
        // ArticleFavoriteNewEntity as the entity behind the table.
        if (!_infofavoriteDb.equals(_existingfavoriteDb)) {
          return new RoomOpenDelegate.ValidationResult(false, "favorite_db(com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity).\n"
                  + " Expected:\n" + _infofavoriteDb + "\n"
                  + " Found:\n" + _existingfavoriteDb);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only favorite_db is tracked, since there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_db");
  }

  @Override
  public void clearAllTables() {
    // false fits favorite_db having no foreign keys.
    performClear(false, "favorite_db");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArticleFavoriteDao.class, ArticleFavoriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are registered, so none run when the version changes.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<j2.a_2> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<j2.a_2> _autoMigrations = new ArrayList<j2.a_2>();
    return _autoMigrations;
  }

  @Override
  public ArticleFavoriteDao articleFavoriteDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check stops two threads from each creating one. The result is one DAO per database instance.
    if (_articleFavoriteDao != null) {
      return _articleFavoriteDao;
    } else {
      synchronized(this) {
        if(_articleFavoriteDao == null) {
          _articleFavoriteDao = new ArticleFavoriteDao_Impl(this);
        }
        return _articleFavoriteDao;
      }
    }
  }
}
