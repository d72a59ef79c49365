/*
 * Room's generated database for the single favorite_db table, whose schema and indexes match
 * ArticleFavoriteNewEntity. The open delegate creates the table and the identity row, drops the
 * table, starts invalidation tracking on open, and checks the live schema against the expected
 * column set. The DAO is created lazily and shared by every caller. Any change to the entity's
 * fields has to be mirrored in the CREATE statement, the validation map and the version/hash
 * passed to the delegate; otherwise validation fails when the database is opened.
 */
package com.galmebex.econdailyplus.favorite.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ArticleFavoriteDatabase_Impl extends ArticleFavoriteDatabase {
  /**
   * Volatile so that the unsynchronized null check in articleFavoriteDao sees a fully constructed
   * DAO published by another thread.
   */
  private volatile ArticleFavoriteDao _articleFavoriteDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 2 plus two hashes; the first is the same string written into
    // room_master_table below, so the two must change together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "bc5bb80dc3398ef1d8ca2d5cf6f19288", "0bb74ae0bfa59add58c9ea2a01ac7767") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // The int fields of the entity become INTEGER NOT NULL columns and the String and list
        // fields nullable TEXT columns; id is the auto-incrementing row key.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `favorite_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cidAid` TEXT, `jsonString` TEXT, `showTts` INTEGER NOT NULL, `postDate` TEXT, `upperCategoryName` TEXT, `categoryName` TEXT, `weight` INTEGER NOT NULL, `reporter` TEXT, `sourceName` TEXT, `offlineTime` TEXT, `upperCategoryId` INTEGER NOT NULL, `publishTime` TEXT, `comId` INTEGER NOT NULL, `url` TEXT, `senderGPS` TEXT, `articleId` INTEGER NOT NULL, `memberOnly` INTEGER NOT NULL, `provider` TEXT, `duration` INTEGER NOT NULL, `newsGPS` TEXT, `categoryId` INTEGER NOT NULL, `presentDate` TEXT, `docType` INTEGER NOT NULL, `countryName` TEXT, `placeName` TEXT, `countryFlag` TEXT, `score` INTEGER NOT NULL, `headline` TEXT, `header` TEXT, `summary` TEXT, `body` TEXT, `subHeadline` TEXT, `photoWeight` INTEGER NOT NULL, `photoId` INTEGER NOT NULL, `photoDescription` TEXT, `photoProducer` TEXT, `photoFileName` TEXT, `tagList` TEXT)");
        // A second row with an equal non-null cidAid violates this unique index, so cidAid acts as
        // the natural key of a favorite; SQLite still allows several rows with a NULL cidAid.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_db_cidAid` ON `favorite_db` (`cidAid`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 keeps a single row, and INSERT OR REPLACE overwrites it rather than
        // adding a duplicate when the tables are created again.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc5bb80dc3398ef1d8ca2d5cf6f19288')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only the entity table is dropped; room_master_table stays.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorite_db`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Without this call the invalidation tracker would never be set up for this connection, so
        // observers of favorite_db would not hear about writes.
        ArticleFavoriteDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // There are no FTS tables in this schema, so this is the library's standard pre-migration
        // cleanup.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Capacity 39 is the number of columns in the CREATE statement; each entry gives name,
        // type, not-null flag, primary-key position (1 only for id, 0 otherwise), default value
        // (none) and a created-from marker.
        final HashMap<String, TableInfo.Column> _columnsfavoriteDb = new HashMap<String, TableInfo.Column>(39);
        _columnsfavoriteDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsfavoriteDb.put("cidAid", new TableInfo.Column("cidAid", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("showTts", new TableInfo.Column("showTts", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("postDate", new TableInfo.Column("postDate", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("upperCategoryName", new TableInfo.Column("upperCategoryName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("reporter", new TableInfo.Column("reporter", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("offlineTime", new TableInfo.Column("offlineTime", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("upperCategoryId", new TableInfo.Column("upperCategoryId", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("publishTime", new TableInfo.Column("publishTime", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("comId", new TableInfo.Column("comId", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("senderGPS", new TableInfo.Column("senderGPS", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("memberOnly", new TableInfo.Column("memberOnly", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("newsGPS", new TableInfo.Column("newsGPS", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("presentDate", new TableInfo.Column("presentDate", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("docType", new TableInfo.Column("docType", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("countryFlag", new TableInfo.Column("countryFlag", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("subHeadline", new TableInfo.Column("subHeadline", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("photoWeight", new TableInfo.Column("photoWeight", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 0, null, 1));
        _columnsfavoriteDb.put("photoDescription", new TableInfo.Column("photoDescription", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("photoProducer", new TableInfo.Column("photoProducer", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("photoFileName", new TableInfo.Column("photoFileName", "TEXT", false, 0, null, 1));
        _columnsfavoriteDb.put("tagList", new TableInfo.Column("tagList", "TEXT", false, 0, null, 1));
        // No foreign keys are declared, so the expected set is empty, and a live table that did
        // have any would fail the comparison.
        final HashSet _foreignKeysfavoriteDb = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesfavoriteDb = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique, ascending index on cidAid created in createAllTables.
        _indicesfavoriteDb.add(new TableInfo.Index("index_favorite_db_cidAid", true, Arrays.asList("cidAid"), Arrays.asList("ASC")));
        final TableInfo _infofavoriteDb = new TableInfo("favorite_db", _columnsfavoriteDb, _foreignKeysfavoriteDb, _indicesfavoriteDb);
        // The live schema is read from the open connection and compared whole, so a missing
        // column, changed type, nullability or index counts as a mismatch.
        final TableInfo _existingfavoriteDb = TableInfo.read(db, "favorite_db");
        if (!_infofavoriteDb.equals(_existingfavoriteDb)) {
          // On mismatch the message names the table and entity class and prints the expected and
          // found descriptions, to help compare the two schemas.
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
    // No shadow tables or views, so the tracker watches only the plain favorite_db table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_db");
  }

  @Override
  public void clearAllTables() {
    // favorite_db is the only table listed, so it is the only one cleared.
    performClear(false, "favorite_db");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters the DAO needs are whatever ArticleFavoriteDao_Impl reports, registered under
    // the DAO interface.
    _typeConvertersMap.put(ArticleFavoriteDao.class, ArticleFavoriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared for this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no auto-migrations are generated, so moving between schema versions relies on
    // migrations supplied elsewhere or fails.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ArticleFavoriteDao articleFavoriteDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads that both saw null from creating two instances.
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
