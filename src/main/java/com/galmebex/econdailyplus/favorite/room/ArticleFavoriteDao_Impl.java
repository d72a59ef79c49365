/*
 * Stores, reads and deletes favorite article rows in the favorite_db SQLite table through Room.
 * Each public method only wraps its work in an RxJava Completable or Observable via RxRoom, and
 * the SQL runs later, on a connection Room supplies, once a subscriber arrives. The static call
 * methods forward to the private run methods. Those run methods share the two entity adapters
 * built in the constructor: one binds all 39 columns for insert-or-replace, and the other binds
 * only the id for delete. getAll's stream is tied to favorite_db, so Room queries it again when
 * that table changes.
 */
package com.galmebex.econdailyplus.favorite.room;

import com.galmebex.econdailyplus.room.DaoWriteRun;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleFavoriteDao_Impl implements ArticleFavoriteDao {
  /**
   * Database that RxRoom takes connections and transactions from; every public method passes it
   * on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by both insert paths, so the column list and the bind
   * order live in one place.
   */
  private final EntityInsertAdapter<ArticleFavoriteNewEntity> __insertAdapterOfArticleFavoriteNewEntity;

  /**
   * Deletes by the id column alone, so every other field of the passed entity is ignored.
   */
  private final EntityDeleteOrUpdateAdapter<ArticleFavoriteNewEntity> __deleteAdapterOfArticleFavoriteNewEntity;

  /**
   * Only builds the two adapters; no SQL runs until a returned Completable or Observable is
   * subscribed.
   */
  public ArticleFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfArticleFavoriteNewEntity = new EntityInsertAdapter<ArticleFavoriteNewEntity>() {
      @Override
      protected String createQuery() {
        // There are thirty-nine columns and thirty-nine placeholders, and their positions must
        // stay in step with the bind indices below. nullif turns a bound id of 0 into NULL, so an
        // entity with id 0 is inserted without an id value of its own. OR REPLACE swaps out any
        // existing row that clashes on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `favorite_db` (`id`,`cidAid`,`jsonString`,`showTts`,`postDate`,`upperCategoryName`,`categoryName`,`weight`,`reporter`,`sourceName`,`offlineTime`,`upperCategoryId`,`publishTime`,`comId`,`url`,`senderGPS`,`articleId`,`memberOnly`,`provider`,`duration`,`newsGPS`,`categoryId`,`presentDate`,`docType`,`countryName`,`placeName`,`countryFlag`,`score`,`headline`,`header`,`summary`,`body`,`subHeadline`,`photoWeight`,`photoId`,`photoDescription`,`photoProducer`,`photoFileName`,`tagList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, ArticleFavoriteNewEntity entity) {
        // Placeholder positions are 1-based and follow the column list: id is 1, cidAid 2,
        // jsonString 3, and so on through tagList at 39. For example, an entity with id 0 binds 0
        // here, and the SQL then turns it into NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable text field gets an explicit NULL bind when missing, so bindText is only
        // ever given a non-null string.
        if (entity.getCidAid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCidAid());
        }
        if (entity.getJsonString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getJsonString());
        }
        // Primitive int fields can't be null, so they are bound with bindLong without a check.
        statement.bindLong(4, entity.getShowTts());
        if (entity.getPostDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPostDate());
        }
        if (entity.getUpperCategoryName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpperCategoryName());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCategoryName());
        }
        statement.bindLong(8, entity.getWeight());
        if (entity.getReporter() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getReporter());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSourceName());
        }
        if (entity.getOfflineTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getOfflineTime());
        }
        statement.bindLong(12, entity.getUpperCategoryId());
        if (entity.getPublishTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPublishTime());
        }
        statement.bindLong(14, entity.getComId());
        if (entity.getUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getUrl());
        }
        if (entity.getSenderGPS() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSenderGPS());
        }
        statement.bindLong(17, entity.getArticleId());
        statement.bindLong(18, entity.getMemberOnly());
        if (entity.getProvider() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getProvider());
        }
        statement.bindLong(20, entity.getDuration());
        if (entity.getNewsGPS() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getNewsGPS());
        }
        statement.bindLong(22, entity.getCategoryId());
        if (entity.getPresentDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPresentDate());
        }
        statement.bindLong(24, entity.getDocType());
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getCountryName());
        }
        if (entity.getPlaceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getPlaceName());
        }
        if (entity.getCountryFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getCountryFlag());
        }
        statement.bindLong(28, entity.getScore());
        if (entity.getHeadline() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getHeadline());
        }
        if (entity.getHeader() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getHeader());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getSummary());
        }
        if (entity.getBody() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getBody());
        }
        if (entity.getSubHeadline() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getSubHeadline());
        }
        statement.bindLong(34, entity.getPhotoWeight());
        statement.bindLong(35, entity.getPhotoId());
        if (entity.getPhotoDescription() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getPhotoDescription());
        }
        if (entity.getPhotoProducer() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getPhotoProducer());
        }
        if (entity.getPhotoFileName() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getPhotoFileName());
        }
        // The tag list has no column type of its own. It is stored as the text TagListConverter
        // produces, and a null result is stored as NULL.
        final String _tmp;
        _tmp = TagListConverter.fromArrayList(entity.getTagList());
        if (_tmp == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, _tmp);
        }
      }
    };
    // Shared by the single and the many-entity deletes.
    this.__deleteAdapterOfArticleFavoriteNewEntity = new EntityDeleteOrUpdateAdapter<ArticleFavoriteNewEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `favorite_db` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, ArticleFavoriteNewEntity entity) {
        // Only the id is bound, so a row is removed only when its id equals the entity's; an
        // entity whose id matches no row removes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final ArticleFavoriteNewEntity... favoriteNewEntity) {
    // Nothing is written here. The returned Completable runs the task on a connection when
    // subscribed, and the two flags ask for a run that is not read-only and sits inside a
    // transaction.
    return RxRoom.createCompletable(__db, false, true, (Function1) new ArticleFavoriteDaoTask(this, favoriteNewEntity, 0));
  }

  @Override
  public Completable  insertAll(final List<ArticleFavoriteNewEntity> articleFavoriteNewEntity) {
    // Same deferred transactional write as insert, but the entities arrive as a List, and the task
    // is handed the DAO and that list.
    return RxRoom.createCompletable(__db, false, true, (Function1) new DaoWriteRun(this, 3, articleFavoriteNewEntity));
  }

  @Override
  public Completable delete(final ArticleFavoriteNewEntity articleFavoriteNewEntity) {
    // Deferred delete of one row, matched only on the entity's id.
    return RxRoom.createCompletable(__db, false, true, (Function1) new DaoWriteRun(this, 4, articleFavoriteNewEntity));
  }

  @Override
  public Completable deleteAll() {
    // The task is given neither the DAO nor any data, since clearing the table needs no adapter
    // and no arguments.
    return RxRoom.createCompletable(__db, false, true, (Function1) new DaoWriteRun(null, 7, null));
  }

  @Override
  public Completable deleteMore(final ArticleFavoriteNewEntity... articleFavoriteNewEntity) {
    // Deferred delete of each given entity by id, run inside one transaction, so the deletes are
    // applied as one unit.
    return RxRoom.createCompletable(__db, false, true, (Function1) new ArticleFavoriteDaoTask(this, articleFavoriteNewEntity, 1));
  }

  @Override
  public Completable deleteMoreFromCidAids(final List<String> articleFavoriteNewEntityList) {
    // The SQL is built now, on the calling thread, but bound and run only on subscription. The
    // list must therefore keep the same size until then, or the placeholder count and the number
    // of binds will differ.
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM favorite_db WHERE cidAid IN (");
    // A null list still gets one placeholder, which runDeleteMoreFromCidAids binds as NULL; cidAid
    // IN (NULL) is never true, so nothing is deleted. For example, a list of three strings gives
    // IN (?,?,?).
    final int _inputSize = articleFavoriteNewEntityList == null ? 1 : articleFavoriteNewEntityList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The task is handed the finished SQL and the list rather than the DAO, since this delete uses
    // neither adapter.
    return RxRoom.createCompletable(__db, false, true, (Function1) new DaoWriteRun(_sql, 2, articleFavoriteNewEntityList));
  }

  @Override
  public Observable<List<ArticleFavoriteNewEntity>> getAll() {
    // Query wrapped as an Observable that watches favorite_db. It emits the full list on
    // subscription and again after each change Room records for that table.
    return RxRoom.createObservable(__db, false, new String[] {"favorite_db"}, (Function1) new DaoWriteRun(null, 8, null));
  }

  /**
   * Empty, because TagListConverter is used here only through static calls, so no converter
   * instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Static entry points used by the lambda classes
  public static Unit callInsert(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity[] entitys, SQLiteConnection connection) {
    return impl.runInsert(entitys, connection);
  }

  /**
   * The raw List is passed on unchecked, and runInsertAll reads it as entities, so its elements
   * must be ArticleFavoriteNewEntity.
   */
  public static Unit callInsertAll(ArticleFavoriteDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.runInsertAll(list, connection);
  }

  /**
   * Static, because the read uses no adapter and so needs no DAO instance.
   */
  public static List callGetAll(SQLiteConnection connection) {
    return runGetAll(connection);
  }

  /**
   * Goes through the instance because the delete adapter is an instance field.
   */
  public static Unit callDelete(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity entity, SQLiteConnection connection) {
    return impl.runDelete(entity, connection);
  }

  /**
   * Static like the read: the SQL and the values to bind are all passed in.
   */
  public static Unit callDeleteMoreFromCidAids(String sql, List list, SQLiteConnection connection) {
    return runDeleteMoreFromCidAids(sql, list, connection);
  }

  /**
   * Array form of the id delete, using the same delete adapter as callDelete.
   */
  public static Unit callDeleteMore(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity[] entitys, SQLiteConnection connection) {
    return impl.runDeleteMore(entitys, connection);
  }

  /**
   * Static, because clearing the table needs neither adapter nor arguments.
   */
  public static Unit callDeleteAll(SQLiteConnection connection) {
    return runDeleteAll(connection);
  }

  private Unit runDelete(final ArticleFavoriteNewEntity articleFavoriteNewEntity,
      SQLiteConnection _connection) {
    // The adapter binds the entity id into its DELETE statement and runs it on this connection.
    __deleteAdapterOfArticleFavoriteNewEntity.handle(_connection, articleFavoriteNewEntity);
    return Unit.INSTANCE;
  }

  /**
   * Removes every row with one statement; the finally block closes the statement even when step
   * throws.
   */
  private static Unit runDeleteAll(SQLiteConnection _connection) {
    final String _sql = "DELETE FROM favorite_db";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private Unit runDeleteMore(final ArticleFavoriteNewEntity[] articleFavoriteNewEntity,
      SQLiteConnection _connection) {
    // Repeats the id delete once for each array element, on the same connection and inside the
    // caller's transaction.
    __deleteAdapterOfArticleFavoriteNewEntity.handleMultiple(_connection, articleFavoriteNewEntity);
    return Unit.INSTANCE;
  }

  private static Unit runDeleteMoreFromCidAids(String _sql,
      List<String> articleFavoriteNewEntityList, SQLiteConnection _connection) {
    // Binds the list in order starting at index 1, matching the placeholders counted when the SQL
    // was built. A null entry is bound as NULL and so matches no row.
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Mirrors the single placeholder created for a null list.
      if (articleFavoriteNewEntityList == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : articleFavoriteNewEntityList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // One step runs the DELETE, which returns no rows.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private Unit runInsert(final ArticleFavoriteNewEntity[] favoriteNewEntity,
      SQLiteConnection _connection) {
    // Each array element goes through the shared adapter as one insert-or-replace.
    __insertAdapterOfArticleFavoriteNewEntity.insert(_connection, favoriteNewEntity);
    return Unit.INSTANCE;
  }

  private Unit runInsertAll(final List<ArticleFavoriteNewEntity> articleFavoriteNewEntity,
      SQLiteConnection _connection) {
    // List form of runInsert, using the same adapter, so both forms bind identically.
    __insertAdapterOfArticleFavoriteNewEntity.insert(_connection, articleFavoriteNewEntity);
    return Unit.INSTANCE;
  }

  /**
   * Reads every row of favorite_db into new entities, in the order SQLite returns them. An empty
   * table gives an empty list, never null.
   */
  private static List runGetAll(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM favorite_db";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up by name once, before the loop, so the reads don't depend on
      // the table's column order. A missing column throws instead of reading the wrong one.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfCidAid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cidAid");
      final int _columnIndexOfJsonString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonString");
      final int _columnIndexOfShowTts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showTts");
      final int _columnIndexOfPostDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postDate");
      final int _columnIndexOfUpperCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upperCategoryName");
      final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
      final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
      final int _columnIndexOfReporter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reporter");
      final int _columnIndexOfSourceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceName");
      final int _columnIndexOfOfflineTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offlineTime");
      final int _columnIndexOfUpperCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upperCategoryId");
      final int _columnIndexOfPublishTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publishTime");
      final int _columnIndexOfComId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comId");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfSenderGPS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderGPS");
      final int _columnIndexOfArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "articleId");
      final int _columnIndexOfMemberOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberOnly");
      final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
      final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final int _columnIndexOfNewsGPS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "newsGPS");
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
      final int _columnIndexOfPresentDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "presentDate");
      final int _columnIndexOfDocType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "docType");
      final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
      final int _columnIndexOfPlaceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeName");
      final int _columnIndexOfCountryFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryFlag");
      final int _columnIndexOfScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "score");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headline");
      final int _columnIndexOfHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "header");
      final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
      final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
      final int _columnIndexOfSubHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subHeadline");
      final int _columnIndexOfPhotoWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoWeight");
      final int _columnIndexOfPhotoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoId");
      final int _columnIndexOfPhotoDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoDescription");
      final int _columnIndexOfPhotoProducer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoProducer");
      final int _columnIndexOfPhotoFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoFileName");
      final int _columnIndexOfTagList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tagList");
      // Filled one entity per row, and returned even if no row matched.
      final List<ArticleFavoriteNewEntity> _result = new ArrayList<ArticleFavoriteNewEntity>();
      // step returns true for each row and false once the rows run out.
      while (_stmt.step()) {
        final ArticleFavoriteNewEntity _item;
        _item = new ArticleFavoriteNewEntity();
        final long _tmpId;
        // id is kept as a long and read without a null check, so a NULL id would read as 0.
        _tmpId = _stmt.getLong(_columnIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCidAid;
        // Text columns are checked with isNull first, so a stored NULL becomes a null String
        // rather than text.
        if (_stmt.isNull(_columnIndexOfCidAid)) {
          _tmpCidAid = null;
        } else {
          _tmpCidAid = _stmt.getText(_columnIndexOfCidAid);
        }
        _item.setCidAid(_tmpCidAid);
        final String _tmpJsonString;
        if (_stmt.isNull(_columnIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _stmt.getText(_columnIndexOfJsonString);
        }
        _item.setJsonString(_tmpJsonString);
        final int _tmpShowTts;
        // Integer columns come back as long and are cast to int, which keeps only the low 32 bits:
        // a stored 4294967297 would read as 1.
        _tmpShowTts = (int) (_stmt.getLong(_columnIndexOfShowTts));
        _item.setShowTts(_tmpShowTts);
        final String _tmpPostDate;
        if (_stmt.isNull(_columnIndexOfPostDate)) {
          _tmpPostDate = null;
        } else {
          _tmpPostDate = _stmt.getText(_columnIndexOfPostDate);
        }
        _item.setPostDate(_tmpPostDate);
        final String _tmpUpperCategoryName;
        if (_stmt.isNull(_columnIndexOfUpperCategoryName)) {
          _tmpUpperCategoryName = null;
        } else {
          _tmpUpperCategoryName = _stmt.getText(_columnIndexOfUpperCategoryName);
        }
        _item.setUpperCategoryName(_tmpUpperCategoryName);
        final String _tmpCategoryName;
        if (_stmt.isNull(_columnIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpWeight;
        _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
        _item.setWeight(_tmpWeight);
        final String _tmpReporter;
        if (_stmt.isNull(_columnIndexOfReporter)) {
          _tmpReporter = null;
        } else {
          _tmpReporter = _stmt.getText(_columnIndexOfReporter);
        }
        _item.setReporter(_tmpReporter);
        final String _tmpSourceName;
        if (_stmt.isNull(_columnIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName);
        }
        _item.setSourceName(_tmpSourceName);
        final String _tmpOfflineTime;
        if (_stmt.isNull(_columnIndexOfOfflineTime)) {
          _tmpOfflineTime = null;
        } else {
          _tmpOfflineTime = _stmt.getText(_columnIndexOfOfflineTime);
        }
        _item.setOfflineTime(_tmpOfflineTime);
        final int _tmpUpperCategoryId;
        _tmpUpperCategoryId = (int) (_stmt.getLong(_columnIndexOfUpperCategoryId));
        _item.setUpperCategoryId(_tmpUpperCategoryId);
        final String _tmpPublishTime;
        if (_stmt.isNull(_columnIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _stmt.getText(_columnIndexOfPublishTime);
        }
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpComId;
        _tmpComId = (int) (_stmt.getLong(_columnIndexOfComId));
        _item.setComId(_tmpComId);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpSenderGPS;
        if (_stmt.isNull(_columnIndexOfSenderGPS)) {
          _tmpSenderGPS = null;
        } else {
          _tmpSenderGPS = _stmt.getText(_columnIndexOfSenderGPS);
        }
        _item.setSenderGPS(_tmpSenderGPS);
        final int _tmpArticleId;
        _tmpArticleId = (int) (_stmt.getLong(_columnIndexOfArticleId));
        _item.setArticleId(_tmpArticleId);
        final int _tmpMemberOnly;
        _tmpMemberOnly = (int) (_stmt.getLong(_columnIndexOfMemberOnly));
        _item.setMemberOnly(_tmpMemberOnly);
        final String _tmpProvider;
        if (_stmt.isNull(_columnIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _stmt.getText(_columnIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final int _tmpDuration;
        _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
        _item.setDuration(_tmpDuration);
        final String _tmpNewsGPS;
        if (_stmt.isNull(_columnIndexOfNewsGPS)) {
          _tmpNewsGPS = null;
        } else {
          _tmpNewsGPS = _stmt.getText(_columnIndexOfNewsGPS);
        }
        _item.setNewsGPS(_tmpNewsGPS);
        final int _tmpCategoryId;
        _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpPresentDate;
        if (_stmt.isNull(_columnIndexOfPresentDate)) {
          _tmpPresentDate = null;
        } else {
          _tmpPresentDate = _stmt.getText(_columnIndexOfPresentDate);
        }
        _item.setPresentDate(_tmpPresentDate);
        final int _tmpDocType;
        _tmpDocType = (int) (_stmt.getLong(_columnIndexOfDocType));
        _item.setDocType(_tmpDocType);
        final String _tmpCountryName;
        if (_stmt.isNull(_columnIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpPlaceName;
        if (_stmt.isNull(_columnIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _stmt.getText(_columnIndexOfPlaceName);
        }
        _item.setPlaceName(_tmpPlaceName);
        final String _tmpCountryFlag;
        if (_stmt.isNull(_columnIndexOfCountryFlag)) {
          _tmpCountryFlag = null;
        } else {
          _tmpCountryFlag = _stmt.getText(_columnIndexOfCountryFlag);
        }
        _item.setCountryFlag(_tmpCountryFlag);
        final int _tmpScore;
        _tmpScore = (int) (_stmt.getLong(_columnIndexOfScore));
        _item.setScore(_tmpScore);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpHeader;
        if (_stmt.isNull(_columnIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _stmt.getText(_columnIndexOfHeader);
        }
        _item.setHeader(_tmpHeader);
        final String _tmpSummary;
        if (_stmt.isNull(_columnIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _stmt.getText(_columnIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpBody;
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpSubHeadline;
        if (_stmt.isNull(_columnIndexOfSubHeadline)) {
          _tmpSubHeadline = null;
        } else {
          _tmpSubHeadline = _stmt.getText(_columnIndexOfSubHeadline);
        }
        _item.setSubHeadline(_tmpSubHeadline);
        final int _tmpPhotoWeight;
        _tmpPhotoWeight = (int) (_stmt.getLong(_columnIndexOfPhotoWeight));
        _item.setPhotoWeight(_tmpPhotoWeight);
        final int _tmpPhotoId;
        _tmpPhotoId = (int) (_stmt.getLong(_columnIndexOfPhotoId));
        _item.setPhotoId(_tmpPhotoId);
        final String _tmpPhotoDescription;
        if (_stmt.isNull(_columnIndexOfPhotoDescription)) {
          _tmpPhotoDescription = null;
        } else {
          _tmpPhotoDescription = _stmt.getText(_columnIndexOfPhotoDescription);
        }
        _item.setPhotoDescription(_tmpPhotoDescription);
        final String _tmpPhotoProducer;
        if (_stmt.isNull(_columnIndexOfPhotoProducer)) {
          _tmpPhotoProducer = null;
        } else {
          _tmpPhotoProducer = _stmt.getText(_columnIndexOfPhotoProducer);
        }
        _item.setPhotoProducer(_tmpPhotoProducer);
        final String _tmpPhotoFileName;
        if (_stmt.isNull(_columnIndexOfPhotoFileName)) {
          _tmpPhotoFileName = null;
        } else {
          _tmpPhotoFileName = _stmt.getText(_columnIndexOfPhotoFileName);
        }
        _item.setPhotoFileName(_tmpPhotoFileName);
        // The tag text is read like any other nullable text column before it is converted.
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfTagList)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfTagList);
        }
        final List<ArticleFavoriteNewEntity.TagListBean> _tmpTagList;
        // TagListConverter turns the stored text back into the tag bean list, the reverse of the
        // conversion used when inserting; a NULL column passes null to it.
        _tmpTagList = TagListConverter.fromString(_tmp);
        _item.setTagList(_tmpTagList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the statement whether the loop finishes or throws.
      _stmt.close();
    }
  }
}
