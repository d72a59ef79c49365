package com.galmebex.econdailyplus.favorite.room;

import ag.s_2;

import androidx.lifecycle.g1_2;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.c_2;
import androidx.room.d_2;
import androidx.room.e1_2;
import androidx.room.o1_2;
import androidx.room.p0_2;

import ap.l_2;

import app.datastore.q_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ld;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.nd_2;

import gs.y_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solver.e_2;

import vn.b_2;
import vn.n_2;

import wo.g_2;
import wo.r_2;

/**
 * DAO over the single table favorite_db. Writes bind entity fields to positional placeholders, and
 * reads map columns back by name.
 */
public final class ArticleFavoriteDao_Impl implements ArticleFavoriteDao {
  private final RoomDatabase __db;

  private final d_2<ArticleFavoriteNewEntity> __insertAdapterOfArticleFavoriteNewEntity;

  private final c_2<ArticleFavoriteNewEntity> __deleteAdapterOfArticleFavoriteNewEntity;

  /**
   * Both adapters are built once per DAO and reuse a fixed SQL string. Only deleteMoreFromCidAids
   * builds its SQL on each call.
   */
  public ArticleFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfArticleFavoriteNewEntity = new d_2<ArticleFavoriteNewEntity>() {
      @Override
      public String createQuery() {
        // The column order and the placeholder order must match the bind indexes below, 1 to 39.
        // Adding a column means changing this list, the placeholders, bind and runGetAll together.
        // nullif(?, 0) writes an id of 0 as NULL. OR REPLACE overwrites a stored row that hits a
        // unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `favorite_db` (`id`,`cidAid`,`jsonString`,`showTts`,`postDate`,`upperCategoryName`,`categoryName`,`weight`,`reporter`,`sourceName`,`offlineTime`,`upperCategoryId`,`publishTime`,`comId`,`url`,`senderGPS`,`articleId`,`memberOnly`,`provider`,`duration`,`newsGPS`,`categoryId`,`presentDate`,`docType`,`countryName`,`placeName`,`countryFlag`,`score`,`headline`,`header`,`summary`,`body`,`subHeadline`,`photoWeight`,`photoId`,`photoDescription`,`photoProducer`,`photoFileName`,`tagList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes are 1-based and follow the column list above. Primitive fields are bound as they
      // are. Each String field is checked for null first and takes its own branch when null.
      @Override
      public void bind(o2.c_2 statement, ArticleFavoriteNewEntity entity) {
        // The id passes through nullif in the SQL, so an entity id of 0 is stored as NULL, not 0.
        statement.m(1, entity.getId());
        if (entity.getCidAid() == null) {
          statement.o(2);
        } else {
          statement.d0(2, entity.getCidAid());
        }
        if (entity.getJsonString() == null) {
          statement.o(3);
        } else {
          statement.d0(3, entity.getJsonString());
        }
        statement.m(4, entity.getShowTts());
        if (entity.getPostDate() == null) {
          statement.o(5);
        } else {
          statement.d0(5, entity.getPostDate());
        }
        if (entity.getUpperCategoryName() == null) {
          statement.o(6);
        } else {
          statement.d0(6, entity.getUpperCategoryName());
        }
        if (entity.getCategoryName() == null) {
          statement.o(7);
        } else {
          statement.d0(7, entity.getCategoryName());
        }
        statement.m(8, entity.getWeight());
        if (entity.getReporter() == null) {
          statement.o(9);
        } else {
          statement.d0(9, entity.getReporter());
        }
        if (entity.getSourceName() == null) {
          statement.o(10);
        } else {
          statement.d0(10, entity.getSourceName());
        }
        if (entity.getOfflineTime() == null) {
          statement.o(11);
        } else {
          statement.d0(11, entity.getOfflineTime());
        }
        statement.m(12, entity.getUpperCategoryId());
        if (entity.getPublishTime() == null) {
          statement.o(13);
        } else {
          statement.d0(13, entity.getPublishTime());
        }
        statement.m(14, entity.getComId());
        if (entity.getUrl() == null) {
          statement.o(15);
        } else {
          statement.d0(15, entity.getUrl());
        }
        if (entity.getSenderGPS() == null) {
          statement.o(16);
        } else {
          statement.d0(16, entity.getSenderGPS());
        }
        statement.m(17, entity.getArticleId());
        statement.m(18, entity.getMemberOnly());
        if (entity.getProvider() == null) {
          statement.o(19);
        } else {
          statement.d0(19, entity.getProvider());
        }
        statement.m(20, entity.getDuration());
        if (entity.getNewsGPS() == null) {
          statement.o(21);
        } else {
          statement.d0(21, entity.getNewsGPS());
        }
        statement.m(22, entity.getCategoryId());
        if (entity.getPresentDate() == null) {
          statement.o(23);
        } else {
          statement.d0(23, entity.getPresentDate());
        }
        statement.m(24, entity.getDocType());
        if (entity.getCountryName() == null) {
          statement.o(25);
        } else {
          statement.d0(25, entity.getCountryName());
        }
        if (entity.getPlaceName() == null) {
          statement.o(26);
        } else {
          statement.d0(26, entity.getPlaceName());
        }
        if (entity.getCountryFlag() == null) {
          statement.o(27);
        } else {
          statement.d0(27, entity.getCountryFlag());
        }
        statement.m(28, entity.getScore());
        if (entity.getHeadline() == null) {
          statement.o(29);
        } else {
          statement.d0(29, entity.getHeadline());
        }
        if (entity.getHeader() == null) {
          statement.o(30);
        } else {
          statement.d0(30, entity.getHeader());
        }
        if (entity.getSummary() == null) {
          statement.o(31);
        } else {
          statement.d0(31, entity.getSummary());
        }
        if (entity.getBody() == null) {
          statement.o(32);
        } else {
          statement.d0(32, entity.getBody());
        }
        if (entity.getSubHeadline() == null) {
          statement.o(33);
        } else {
          statement.d0(33, entity.getSubHeadline());
        }
        statement.m(34, entity.getPhotoWeight());
        statement.m(35, entity.getPhotoId());
        if (entity.getPhotoDescription() == null) {
          statement.o(36);
        } else {
          statement.d0(36, entity.getPhotoDescription());
        }
        if (entity.getPhotoProducer() == null) {
          statement.o(37);
        } else {
          statement.d0(37, entity.getPhotoProducer());
        }
        if (entity.getPhotoFileName() == null) {
          statement.o(38);
        } else {
          statement.d0(38, entity.getPhotoFileName());
        }
        // tagList is stored as the single text value returned by TagListConverter. A null result
        // takes the same branch as the other null text columns.
        final String _tmp;
        _tmp = TagListConverter.fromArrayList(entity.getTagList());
        if (_tmp == null) {
          statement.o(39);
        } else {
          statement.d0(39, _tmp);
        }
      }
    };
    this.__deleteAdapterOfArticleFavoriteNewEntity = new c_2<ArticleFavoriteNewEntity>() {
      @Override
      public String createQuery() {
        // Only id selects the row. Every other field of the passed entity is ignored, so a stale
        // copy still deletes the stored row with the same id.
        return "DELETE FROM `favorite_db` WHERE `id` = ?";
      }

      @Override
      public void bind(o2.c_2 statement, ArticleFavoriteNewEntity entity) {
        statement.m(1, entity.getId());
      }
    };
  }

  /**
   * insert and deleteMore both use ArticleFavoriteDaoTask and differ only in the trailing
   * argument: 0 here, 1 in deleteMore.
   */
  @Override
  public b_2 insert(final ArticleFavoriteNewEntity... favoriteNewEntity) {
    return l0_2.a(__db, new ArticleFavoriteDaoTask(this, favoriteNewEntity, 0));
  }

  @Override
  public b_2  insertAll(final List<ArticleFavoriteNewEntity> articleFavoriteNewEntity) {
    return l0_2.a(__db, new g1_2(this, 3, articleFavoriteNewEntity));
  }

  @Override
  public b_2 delete(final ArticleFavoriteNewEntity articleFavoriteNewEntity) {
    return l0_2.a(__db, new g1_2(this, 4, articleFavoriteNewEntity));
  }

  @Override
  public b_2 deleteAll() {
    return l0_2.a(__db, new e1_2(4));
  }

  @Override
  public b_2 deleteMore(final ArticleFavoriteNewEntity... articleFavoriteNewEntity) {
    return l0_2.a(__db, new ArticleFavoriteDaoTask(this, articleFavoriteNewEntity, 1));
  }

  /**
   * The SQL is rebuilt on every call because the number of IN placeholders depends on the list
   * size.
   */
  @Override
  public b_2 deleteMoreFromCidAids(final List<String> articleFavoriteNewEntityList) {
    final StringBuilder _stringBuilder = e_2.c("DELETE FROM favorite_db WHERE cidAid IN (");
    // _inputSize must equal the number of values runDeleteMoreFromCidAids binds: one per element,
    // or exactly one for a null list. For a null list that one value takes the null branch. cidAid
    // IN (NULL) is never true, so nothing is deleted.
    final int _inputSize = articleFavoriteNewEntityList == null ? 1 : articleFavoriteNewEntityList.size();
    nd_2.a(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return l0_2.a(__db, new g1_2(_sql, 2, articleFavoriteNewEntityList));
  }

  /**
   * Returns the whole table as a stream driven by change signals for favorite_db. The rows
   * themselves are produced by the same SELECT * mapping as runGetAll.
   */
  @Override
  public n_2<List<ArticleFavoriteNewEntity>> getAll() {
    final RoomDatabase db = __db;
    // Only favorite_db is watched. Writes to any other table never cause a re-read here.
    final String[] tableNames = {"favorite_db"};
    final e1_2 query = new e1_2(5);
    final InvalidationTracker invalidationTracker = db.getInvalidationTracker();
    final String[] tables = Arrays.copyOf(tableNames, 1);
    final o1_2 tracker = invalidationTracker.c;
    final g_2 resolved = tracker.g(tables);
    final String[] resolvedTableNames = (String[]) resolved.a;
    final int[] tableIds = (int[]) resolved.b;
    androidx.room.n_2 multiInstanceFlow = null;
    final p0_2 trackerBlock = new p0_2(tracker, tableIds, resolvedTableNames, null, 1);
    final q_2 trackerFlow = new q_2(trackerBlock);
    final androidx.room.r_2 multiInstanceClient = invalidationTracker.i;
    // The multi-instance client is optional. Without it, only local change signals drive the
    // stream.
    if (multiInstanceClient != null) {
      final y_2 sharedFlow = (y_2) multiInstanceClient.h;
      multiInstanceFlow = new androidx.room.n_2(sharedFlow, resolvedTableNames, 0);
    }
    final l_2 emptyContext = l_2.a;
    final gs.c_2 invalidationFlow;
    if (multiInstanceFlow != null) {
      // Merge the local tracker flow with the multi-instance flow
      final gs.c_2[] flows = {trackerFlow, multiInstanceFlow};
      final Iterable iterable = xo.l_2.a(flows);
      invalidationFlow = new gs.b_2(iterable, emptyContext, -2, fs.a_2.SUSPEND, 2);
    } else {
      invalidationFlow = trackerFlow;
    }
    // Buffer 0 with DROP_OLDEST means a newer change signal replaces an older pending one. A burst
    // of writes during a read leads to one more read, not one per write. Both branches below apply
    // the same size and policy.
    final fs.a_2 dropOldest = fs.a_2.DROP_OLDEST;
    final gs.c_2 conflatedFlow = invalidationFlow instanceof hs.e_2
        ? ((hs.e_2) invalidationFlow).a(emptyContext, 0, dropOldest)
        : new gs.b_2(invalidationFlow, emptyContext, 0, dropOldest, 1);
    final i2.k_2 queryFlow = new i2.k_2(conflatedFlow, db, query);
    final q_2 resultFlow = new q_2(queryFlow, 1);
    final ap.k_2 queryContext = db.getQueryContext();
    return n_2.create(new s_2(queryContext, 19, resultFlow));
  }

  /**
   * No converter class is listed as required. TagListConverter is called directly in bind and
   * runGetAll instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Static entry points used by the lambda classes
  public static r_2 callInsert(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity[] entitys, o2.a_2 connection) {
    return impl.runInsert(entitys, connection);
  }

  public static r_2 callInsertAll(ArticleFavoriteDao_Impl impl, List list, o2.a_2 connection) {
    return impl.runInsertAll(list, connection);
  }

  public static List callGetAll(o2.a_2 connection) {
    return runGetAll(connection);
  }

  public static r_2 callDelete(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity entity, o2.a_2 connection) {
    return impl.runDelete(entity, connection);
  }

  public static r_2 callDeleteMoreFromCidAids(String sql, List list, o2.a_2 connection) {
    return runDeleteMoreFromCidAids(sql, list, connection);
  }

  public static r_2 callDeleteMore(ArticleFavoriteDao_Impl impl, ArticleFavoriteNewEntity[] entitys, o2.a_2 connection) {
    return impl.runDeleteMore(entitys, connection);
  }

  public static r_2 callDeleteAll(o2.a_2 connection) {
    return runDeleteAll(connection);
  }

  /**
   * The DELETE matches by id only. An id with no stored row changes nothing and does not fail.
   */
  private r_2 runDelete(final ArticleFavoriteNewEntity articleFavoriteNewEntity,
      o2.a_2 _connection) {
    __deleteAdapterOfArticleFavoriteNewEntity.handle(_connection, articleFavoriteNewEntity);
    return r_2.a;
  }

  /**
   * No WHERE clause, so every favorite is removed.
   */
  private static r_2 runDeleteAll(o2.a_2 _connection) {
    final String _sql = "DELETE FROM favorite_db";
    final o2.c_2 _stmt = _connection.n1(_sql);
    try {
      _stmt.f1();
      return r_2.a;
    } finally {
      // Closing in finally releases the statement even when execution throws.
      _stmt.close();
    }
  }

  private r_2 runDeleteMore(final ArticleFavoriteNewEntity[] articleFavoriteNewEntity,
      o2.a_2 _connection) {
    __deleteAdapterOfArticleFavoriteNewEntity.handleMultiple(_connection, articleFavoriteNewEntity);
    return r_2.a;
  }

  /**
   * Values are bound in list order from index 1, matching the placeholder count chosen in
   * deleteMoreFromCidAids. A different count leaves placeholders unbound or overflows them.
   */
  private static r_2 runDeleteMoreFromCidAids(String _sql,
      List<String> articleFavoriteNewEntityList, o2.a_2 _connection) {
    o2.c_2 _stmt = _connection.n1(_sql);
    try {
      int _argIndex = 1;
      if (articleFavoriteNewEntityList == null) {
        _stmt.o(_argIndex);
      } else {
        for (String _item : articleFavoriteNewEntityList) {
          // A null element still uses up its index so later values stay aligned. Because IN never
          // matches NULL, that entry deletes nothing, while the other entries still apply.
          if (_item == null) {
            _stmt.o(_argIndex);
          } else {
            _stmt.d0(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      _stmt.f1();
      return r_2.a;
    } finally {
      _stmt.close();
    }
  }

  private r_2 runInsert(final ArticleFavoriteNewEntity[] favoriteNewEntity,
      o2.a_2 _connection) {
    __insertAdapterOfArticleFavoriteNewEntity.insert(_connection, favoriteNewEntity);
    return r_2.a;
  }

  private r_2 runInsertAll(final List<ArticleFavoriteNewEntity> articleFavoriteNewEntity,
      o2.a_2 _connection) {
    __insertAdapterOfArticleFavoriteNewEntity.insert(_connection, articleFavoriteNewEntity);
    return r_2.a;
  }

  /**
   * Column indexes are looked up by name once, before the loop. The physical column order
   * therefore does not matter, including the photo columns that MIGRATION_1_2 appends at the end.
   * Returns a new list that is empty for an empty table, never null.
   */
  private static List runGetAll(o2.a_2 _connection) {
    final String _sql = "SELECT * FROM favorite_db";
    final o2.c_2 _stmt = _connection.n1(_sql);
    try {
      final int _columnIndexOfId = ld.c(_stmt, "id");
      final int _columnIndexOfCidAid = ld.c(_stmt, "cidAid");
      final int _columnIndexOfJsonString = ld.c(_stmt, "jsonString");
      final int _columnIndexOfShowTts = ld.c(_stmt, "showTts");
      final int _columnIndexOfPostDate = ld.c(_stmt, "postDate");
      final int _columnIndexOfUpperCategoryName = ld.c(_stmt, "upperCategoryName");
      final int _columnIndexOfCategoryName = ld.c(_stmt, "categoryName");
      final int _columnIndexOfWeight = ld.c(_stmt, "weight");
      final int _columnIndexOfReporter = ld.c(_stmt, "reporter");
      final int _columnIndexOfSourceName = ld.c(_stmt, "sourceName");
      final int _columnIndexOfOfflineTime = ld.c(_stmt, "offlineTime");
      final int _columnIndexOfUpperCategoryId = ld.c(_stmt, "upperCategoryId");
      final int _columnIndexOfPublishTime = ld.c(_stmt, "publishTime");
      final int _columnIndexOfComId = ld.c(_stmt, "comId");
      final int _columnIndexOfUrl = ld.c(_stmt, "url");
      final int _columnIndexOfSenderGPS = ld.c(_stmt, "senderGPS");
      final int _columnIndexOfArticleId = ld.c(_stmt, "articleId");
      final int _columnIndexOfMemberOnly = ld.c(_stmt, "memberOnly");
      final int _columnIndexOfProvider = ld.c(_stmt, "provider");
      final int _columnIndexOfDuration = ld.c(_stmt, "duration");
      final int _columnIndexOfNewsGPS = ld.c(_stmt, "newsGPS");
      final int _columnIndexOfCategoryId = ld.c(_stmt, "categoryId");
      final int _columnIndexOfPresentDate = ld.c(_stmt, "presentDate");
      final int _columnIndexOfDocType = ld.c(_stmt, "docType");
      final int _columnIndexOfCountryName = ld.c(_stmt, "countryName");
      final int _columnIndexOfPlaceName = ld.c(_stmt, "placeName");
      final int _columnIndexOfCountryFlag = ld.c(_stmt, "countryFlag");
      final int _columnIndexOfScore = ld.c(_stmt, "score");
      final int _columnIndexOfHeadline = ld.c(_stmt, "headline");
      final int _columnIndexOfHeader = ld.c(_stmt, "header");
      final int _columnIndexOfSummary = ld.c(_stmt, "summary");
      final int _columnIndexOfBody = ld.c(_stmt, "body");
      final int _columnIndexOfSubHeadline = ld.c(_stmt, "subHeadline");
      final int _columnIndexOfPhotoWeight = ld.c(_stmt, "photoWeight");
      final int _columnIndexOfPhotoId = ld.c(_stmt, "photoId");
      final int _columnIndexOfPhotoDescription = ld.c(_stmt, "photoDescription");
      final int _columnIndexOfPhotoProducer = ld.c(_stmt, "photoProducer");
      final int _columnIndexOfPhotoFileName = ld.c(_stmt, "photoFileName");
      final int _columnIndexOfTagList = ld.c(_stmt, "tagList");
      final List<ArticleFavoriteNewEntity> _result = new ArrayList<ArticleFavoriteNewEntity>();
      while (_stmt.f1()) {
        final ArticleFavoriteNewEntity _item;
        _item = new ArticleFavoriteNewEntity();
        // id is kept as long, unlike every other integer column below.
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCidAid;
        if (_stmt.isNull(_columnIndexOfCidAid)) {
          _tmpCidAid = null;
        } else {
          _tmpCidAid = _stmt.C0(_columnIndexOfCidAid);
        }
        _item.setCidAid(_tmpCidAid);
        final String _tmpJsonString;
        if (_stmt.isNull(_columnIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _stmt.C0(_columnIndexOfJsonString);
        }
        _item.setJsonString(_tmpJsonString);
        final int _tmpShowTts;
        // Integer columns are read as long and narrowed with an int cast. A stored value outside
        // int range wraps silently, e.g. 2147483648 becomes -2147483648.
        _tmpShowTts = (int) (_stmt.getLong(_columnIndexOfShowTts));
        _item.setShowTts(_tmpShowTts);
        final String _tmpPostDate;
        if (_stmt.isNull(_columnIndexOfPostDate)) {
          _tmpPostDate = null;
        } else {
          _tmpPostDate = _stmt.C0(_columnIndexOfPostDate);
        }
        _item.setPostDate(_tmpPostDate);
        final String _tmpUpperCategoryName;
        if (_stmt.isNull(_columnIndexOfUpperCategoryName)) {
          _tmpUpperCategoryName = null;
        } else {
          _tmpUpperCategoryName = _stmt.C0(_columnIndexOfUpperCategoryName);
        }
        _item.setUpperCategoryName(_tmpUpperCategoryName);
        final String _tmpCategoryName;
        if (_stmt.isNull(_columnIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _stmt.C0(_columnIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpWeight;
        _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
        _item.setWeight(_tmpWeight);
        final String _tmpReporter;
        if (_stmt.isNull(_columnIndexOfReporter)) {
          _tmpReporter = null;
        } else {
          _tmpReporter = _stmt.C0(_columnIndexOfReporter);
        }
        _item.setReporter(_tmpReporter);
        final String _tmpSourceName;
        if (_stmt.isNull(_columnIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _stmt.C0(_columnIndexOfSourceName);
        }
        _item.setSourceName(_tmpSourceName);
        final String _tmpOfflineTime;
        if (_stmt.isNull(_columnIndexOfOfflineTime)) {
          _tmpOfflineTime = null;
        } else {
          _tmpOfflineTime = _stmt.C0(_columnIndexOfOfflineTime);
        }
        _item.setOfflineTime(_tmpOfflineTime);
        final int _tmpUpperCategoryId;
        _tmpUpperCategoryId = (int) (_stmt.getLong(_columnIndexOfUpperCategoryId));
        _item.setUpperCategoryId(_tmpUpperCategoryId);
        final String _tmpPublishTime;
        if (_stmt.isNull(_columnIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _stmt.C0(_columnIndexOfPublishTime);
        }
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpComId;
        _tmpComId = (int) (_stmt.getLong(_columnIndexOfComId));
        _item.setComId(_tmpComId);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.C0(_columnIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpSenderGPS;
        if (_stmt.isNull(_columnIndexOfSenderGPS)) {
          _tmpSenderGPS = null;
        } else {
          _tmpSenderGPS = _stmt.C0(_columnIndexOfSenderGPS);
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
          _tmpProvider = _stmt.C0(_columnIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final int _tmpDuration;
        _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
        _item.setDuration(_tmpDuration);
        final String _tmpNewsGPS;
        if (_stmt.isNull(_columnIndexOfNewsGPS)) {
          _tmpNewsGPS = null;
        } else {
          _tmpNewsGPS = _stmt.C0(_columnIndexOfNewsGPS);
        }
        _item.setNewsGPS(_tmpNewsGPS);
        final int _tmpCategoryId;
        _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpPresentDate;
        if (_stmt.isNull(_columnIndexOfPresentDate)) {
          _tmpPresentDate = null;
        } else {
          _tmpPresentDate = _stmt.C0(_columnIndexOfPresentDate);
        }
        _item.setPresentDate(_tmpPresentDate);
        final int _tmpDocType;
        _tmpDocType = (int) (_stmt.getLong(_columnIndexOfDocType));
        _item.setDocType(_tmpDocType);
        final String _tmpCountryName;
        if (_stmt.isNull(_columnIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _stmt.C0(_columnIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpPlaceName;
        if (_stmt.isNull(_columnIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _stmt.C0(_columnIndexOfPlaceName);
        }
        _item.setPlaceName(_tmpPlaceName);
        final String _tmpCountryFlag;
        if (_stmt.isNull(_columnIndexOfCountryFlag)) {
          _tmpCountryFlag = null;
        } else {
          _tmpCountryFlag = _stmt.C0(_columnIndexOfCountryFlag);
        }
        _item.setCountryFlag(_tmpCountryFlag);
        final int _tmpScore;
        _tmpScore = (int) (_stmt.getLong(_columnIndexOfScore));
        _item.setScore(_tmpScore);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.C0(_columnIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpHeader;
        if (_stmt.isNull(_columnIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _stmt.C0(_columnIndexOfHeader);
        }
        _item.setHeader(_tmpHeader);
        final String _tmpSummary;
        if (_stmt.isNull(_columnIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _stmt.C0(_columnIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpBody;
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _stmt.C0(_columnIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpSubHeadline;
        if (_stmt.isNull(_columnIndexOfSubHeadline)) {
          _tmpSubHeadline = null;
        } else {
          _tmpSubHeadline = _stmt.C0(_columnIndexOfSubHeadline);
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
          _tmpPhotoDescription = _stmt.C0(_columnIndexOfPhotoDescription);
        }
        _item.setPhotoDescription(_tmpPhotoDescription);
        final String _tmpPhotoProducer;
        if (_stmt.isNull(_columnIndexOfPhotoProducer)) {
          _tmpPhotoProducer = null;
        } else {
          _tmpPhotoProducer = _stmt.C0(_columnIndexOfPhotoProducer);
        }
        _item.setPhotoProducer(_tmpPhotoProducer);
        final String _tmpPhotoFileName;
        if (_stmt.isNull(_columnIndexOfPhotoFileName)) {
          _tmpPhotoFileName = null;
        } else {
          _tmpPhotoFileName = _stmt.C0(_columnIndexOfPhotoFileName);
        }
        _item.setPhotoFileName(_tmpPhotoFileName);
        // tagList is read as raw text, or null for a NULL column, and rebuilt by TagListConverter.
        // A round trip holds only if fromString reverses fromArrayList.
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfTagList)) {
          _tmp = null;
        } else {
          _tmp = _stmt.C0(_columnIndexOfTagList);
        }
        final List<String> _tmpTagList;
        _tmpTagList = TagListConverter.fromString(_tmp);
        _item.setTagList(_tmpTagList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the statement is always released.
      _stmt.close();
    }
  }
}
