/*
 * Room data-access implementation for the subscription table, where rows are addressed by
 * favoriteId and hold an alert level and nine weather-type flags. On write, a SubscriptionEntity's
 * nested WOSubscription and WOWeatherTypes are flattened into eleven columns, with each boolean
 * stored as 1 or 0. On read, those columns are rebuilt into the nested objects. The constructor
 * prepares insert, delete and update adapters and two shared statements against one RoomDatabase.
 * Every write method opens and ends its own transaction. deleteItems builds its SQL at call time
 * because the number of ids varies.
 */
package com.yc.weatheralarm.db.favorites;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import com.yc.weatheralarm.model.serviceobjects.WOSubscription;
import com.yc.weatheralarm.model.serviceobjects.WOWeatherTypes;

import java.util.Collections;
import java.util.List;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubscriptionDao_Impl implements SubscriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapterOfSubscriptionEntity;

  private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> __deletionAdapterOfSubscriptionEntity;

  private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> __updateAdapterOfSubscriptionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForFavoriteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing one under the table's
    // constraints replaces it instead of failing the insert.
    this.__insertionAdapterOfSubscriptionEntity = new EntityInsertionAdapter<SubscriptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscription` (`favoriteId`,`level`,`wind`,`snow`,`frost`,`slipperiness`,`thunderstorm`,`rain`,`flood`,`hail`,`fire`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
        // getSubscription and getWeatherTypes are used without null checks. The entity must
        // therefore carry both nested objects, or binding throws NullPointerException.
        final WOSubscription _tmpSubscription = entity.getSubscription();
        statement.bindLong(2, _tmpSubscription.getLevel());
        final WOWeatherTypes _tmpWeatherTypes = _tmpSubscription.getWeatherTypes();
        // Each flag is stored as an integer, 1 for true and 0 for false. For example, wind true
        // and snow false bind 1 at slot 3 and 0 at slot 4.
        final int _tmp = _tmpWeatherTypes.getWind() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = _tmpWeatherTypes.getSnow() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = _tmpWeatherTypes.getFrost() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = _tmpWeatherTypes.getSlipperiness() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = _tmpWeatherTypes.getThunderstorm() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final int _tmp_5 = _tmpWeatherTypes.getRain() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        final int _tmp_6 = _tmpWeatherTypes.getFlood() ? 1 : 0;
        statement.bindLong(9, _tmp_6);
        final int _tmp_7 = _tmpWeatherTypes.getHail() ? 1 : 0;
        statement.bindLong(10, _tmp_7);
        final int _tmp_8 = _tmpWeatherTypes.getFire() ? 1 : 0;
        statement.bindLong(11, _tmp_8);
      }
    };
    // The delete uses only favoriteId, so the level and flags in the entity passed in make no
    // difference to which row is removed.
    this.__deletionAdapterOfSubscriptionEntity = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `subscription` WHERE `favoriteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
      }
    };
    // Slots 1–11 carry the new values in the same column order as the insert, and slot 12 carries
    // the favoriteId for the WHERE clause. favoriteId is both set and matched from the same
    // getter, so an update cannot move a row to a different id. OR ABORT stops the statement on a
    // constraint violation.
    this.__updateAdapterOfSubscriptionEntity = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `subscription` SET `favoriteId` = ?,`level` = ?,`wind` = ?,`snow` = ?,`frost` = ?,`slipperiness` = ?,`thunderstorm` = ?,`rain` = ?,`flood` = ?,`hail` = ?,`fire` = ? WHERE `favoriteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
        final WOSubscription _tmpSubscription = entity.getSubscription();
        statement.bindLong(2, _tmpSubscription.getLevel());
        final WOWeatherTypes _tmpWeatherTypes = _tmpSubscription.getWeatherTypes();
        final int _tmp = _tmpWeatherTypes.getWind() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = _tmpWeatherTypes.getSnow() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = _tmpWeatherTypes.getFrost() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = _tmpWeatherTypes.getSlipperiness() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = _tmpWeatherTypes.getThunderstorm() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final int _tmp_5 = _tmpWeatherTypes.getRain() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        final int _tmp_6 = _tmpWeatherTypes.getFlood() ? 1 : 0;
        statement.bindLong(9, _tmp_6);
        final int _tmp_7 = _tmpWeatherTypes.getHail() ? 1 : 0;
        statement.bindLong(10, _tmp_7);
        final int _tmp_8 = _tmpWeatherTypes.getFire() ? 1 : 0;
        statement.bindLong(11, _tmp_8);
        // This bind has to come after the eleven SET values so that it lines up with the WHERE
        // placeholder, the twelfth in the query.
        statement.bindLong(12, entity.getFavoriteId());
      }
    };
    // This statement is compiled once and reused across calls. Each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteForFavoriteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM subscription WHERE favoriteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM subscription";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void addItem(final SubscriptionEntity entity) {
    // Throws if called from a suspending transaction context. The insert is committed only if
    // setTransactionSuccessful is reached, so an exception rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addItems(final List<SubscriptionEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway through leaves none of
      // the batch in place.
      __insertionAdapterOfSubscriptionEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SubscriptionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row by favoriteId alone. If no row has that id, nothing changes and no error
      // is raised.
      __deletionAdapterOfSubscriptionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final SubscriptionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's favoriteId, the update changes nothing; it never inserts a new
      // row.
      __updateAdapterOfSubscriptionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(final List<SubscriptionEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates commit together. An OR ABORT conflict on any entity rolls back the whole
      // batch.
      __updateAdapterOfSubscriptionEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForFavoriteId(final int favoriteId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The outer finally releases
    // it even if begin or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForFavoriteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favoriteId);
    try {
      __db.beginTransaction();
      try {
        // Removes the subscription row or rows stored under this favorite id.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteForFavoriteId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every subscription, whatever its favorite id.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteItems(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id. For ids [4, 9, 12], the SQL becomes `DELETE FROM
    // subscription WHERE favoriteId in (?,?,?) `.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM subscription WHERE favoriteId in (");
    // A null list still gets one placeholder, which is bound to NULL below. Since `favoriteId in
    // (NULL)` is never true, that case deletes nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call instead of being kept as a shared statement,
    // because its placeholder count depends on the size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Ids are bound in list order, starting at index 1. A null element is bound as NULL, so it
      // matches no row.
      for (Integer _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Every matching row is removed by one statement inside one transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubscriptionEntity getSubscriptionForFavoriteId(final int favId) {
    final String _sql = "SELECT * FROM subscription WHERE favoriteId = ?";
    // The query has one placeholder. For example, getSubscriptionForFavoriteId(5) binds 5 at index
    // 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All eleven column indexes are resolved before reading. A missing column throws instead of
      // leaving a field silently unset.
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfWind = CursorUtil.getColumnIndexOrThrow(_cursor, "wind");
      final int _cursorIndexOfSnow = CursorUtil.getColumnIndexOrThrow(_cursor, "snow");
      final int _cursorIndexOfFrost = CursorUtil.getColumnIndexOrThrow(_cursor, "frost");
      final int _cursorIndexOfSlipperiness = CursorUtil.getColumnIndexOrThrow(_cursor, "slipperiness");
      final int _cursorIndexOfThunderstorm = CursorUtil.getColumnIndexOrThrow(_cursor, "thunderstorm");
      final int _cursorIndexOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "rain");
      final int _cursorIndexOfFlood = CursorUtil.getColumnIndexOrThrow(_cursor, "flood");
      final int _cursorIndexOfHail = CursorUtil.getColumnIndexOrThrow(_cursor, "hail");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final SubscriptionEntity _result;
      // Only the first row is read. When the query returns no rows, the method returns null, so
      // callers must handle a missing subscription.
      if (_cursor.moveToFirst()) {
        final int _tmpFavoriteId;
        _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId);
        final WOWeatherTypes _tmpWtypes;
        // The weather types are built first and then attached to a new WOSubscription together
        // with the level. This mirrors the nesting that the insert adapter flattens.
        _tmpWtypes = new WOWeatherTypes();
        final boolean _tmpWind;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWind);
        // Any nonzero stored value reads as true, not only 1. For example, 0 gives false while 1
        // or 2 both give true.
        _tmpWind = _tmp != 0;
        _tmpWtypes.setWind(_tmpWind);
        final boolean _tmpSnow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSnow);
        _tmpSnow = _tmp_1 != 0;
        _tmpWtypes.setSnow(_tmpSnow);
        final boolean _tmpFrost;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFrost);
        _tmpFrost = _tmp_2 != 0;
        _tmpWtypes.setFrost(_tmpFrost);
        final boolean _tmpSlipperiness;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSlipperiness);
        _tmpSlipperiness = _tmp_3 != 0;
        _tmpWtypes.setSlipperiness(_tmpSlipperiness);
        final boolean _tmpThunderstorm;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThunderstorm);
        _tmpThunderstorm = _tmp_4 != 0;
        _tmpWtypes.setThunderstorm(_tmpThunderstorm);
        final boolean _tmpRain;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRain);
        _tmpRain = _tmp_5 != 0;
        _tmpWtypes.setRain(_tmpRain);
        final boolean _tmpFlood;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFlood);
        _tmpFlood = _tmp_6 != 0;
        _tmpWtypes.setFlood(_tmpFlood);
        final boolean _tmpHail;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHail);
        _tmpHail = _tmp_7 != 0;
        _tmpWtypes.setHail(_tmpHail);
        final boolean _tmpFire;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp_8 != 0;
        _tmpWtypes.setFire(_tmpFire);
        final WOSubscription _tmpSubscription;
        _tmpSubscription = new WOSubscription();
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _tmpSubscription.setLevel(_tmpLevel);
        _tmpSubscription.setWeatherTypes(_tmpWtypes);
        // The favoriteId and the rebuilt subscription are passed through the constructor, not set
        // through setters.
        _result = new SubscriptionEntity(_tmpFavoriteId,_tmpSubscription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens even if mapping the row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
