/*
 * Room data-access implementation for the favorite_event_dates table, where each row is identified
 * by the triple favoriteId, eventId and date. The constructor builds insert, delete and update
 * adapters and two shared prepared statements, all tied to one RoomDatabase. Each write method
 * wraps its adapter or statement in a transaction that it opens and closes itself. Dates pass
 * through one DateConverter: they are stored as nullable long timestamps and turned back into
 * dates on read. Matching rows by date therefore depends on the same conversion being used in both
 * directions.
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

import com.yc.weatheralarm.db.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteEventDatesDao_Impl implements FavoriteEventDatesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteEventDatesEntity> __insertionAdapterOfFavoriteEventDatesEntity;

  /**
   * The three adapters and getDatesByIds all use this converter: dateToTimestamp for binding and
   * fromTimestamp when reading the date column.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<FavoriteEventDatesEntity> __deletionAdapterOfFavoriteEventDatesEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteEventDatesEntity> __updateAdapterOfFavoriteEventDatesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForFavoriteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteEventDatesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing one under the table's
    // constraints replaces it instead of failing the insert.
    this.__insertionAdapterOfFavoriteEventDatesEntity = new EntityInsertionAdapter<FavoriteEventDatesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_event_dates` (`favoriteId`,`eventId`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteEventDatesEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
        statement.bindLong(2, entity.getEventId());
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        // bindLong cannot take null, so a null timestamp from the converter is bound as SQL NULL
        // instead.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // The delete matches on all three columns, so an entity removes only a row with exactly the
    // same favorite, event and date timestamp.
    this.__deletionAdapterOfFavoriteEventDatesEntity = new EntityDeletionOrUpdateAdapter<FavoriteEventDatesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `favorite_event_dates` WHERE `favoriteId` = ? AND `eventId` = ? AND `date` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteEventDatesEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
        statement.bindLong(2, entity.getEventId());
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        // In SQL, `date = NULL` is never true, so when the entity's date converts to null this
        // statement matches no row.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // Slots 1–3 hold the new values and slots 4–6 hold the WHERE values, and both sets come from
    // the same getters. The update can therefore only match a row that already holds those exact
    // values. OR ABORT stops the statement on a constraint conflict.
    this.__updateAdapterOfFavoriteEventDatesEntity = new EntityDeletionOrUpdateAdapter<FavoriteEventDatesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `favorite_event_dates` SET `favoriteId` = ?,`eventId` = ?,`date` = ? WHERE `favoriteId` = ? AND `eventId` = ? AND `date` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteEventDatesEntity entity) {
        statement.bindLong(1, entity.getFavoriteId());
        statement.bindLong(2, entity.getEventId());
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getFavoriteId());
        statement.bindLong(5, entity.getEventId());
        final Long _tmp_1 = __dateConverter.dateToTimestamp(entity.getDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
      }
    };
    // This statement is compiled once and reused across calls. Each acquire must be paired with a
    // release so that later callers can get it back.
    this.__preparedStmtOfDeleteForFavoriteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_event_dates WHERE favoriteId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favorite_event_dates";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: this DAO declares no converters that have to be supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void addItem(final FavoriteEventDatesEntity entity) {
    // Throws if called from a suspending transaction context. The insert is committed only if
    // setTransactionSuccessful runs before endTransaction, so an exception during the insert rolls
    // it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEventDatesEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addItems(final List<FavoriteEventDatesEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failure partway through rolls back the
      // entire batch instead of leaving some rows inserted.
      __insertionAdapterOfFavoriteEventDatesEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final FavoriteEventDatesEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches the entity's three values, the delete changes nothing and does not
      // report an error.
      __deletionAdapterOfFavoriteEventDatesEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<FavoriteEventDatesEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions run in one transaction, so they commit together or not at all.
      __deletionAdapterOfFavoriteEventDatesEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final FavoriteEventDatesEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches, the update changes nothing; it never inserts a new row.
      __updateAdapterOfFavoriteEventDatesEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(final List<FavoriteEventDatesEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteEventDatesEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForFavoriteId(final int favoriteId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The outer finally returns
    // it to the shared slot even if begin or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForFavoriteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favoriteId);
    try {
      __db.beginTransaction();
      try {
        // Removes every date row for this favorite, across all of its events.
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
        // Removes every row in the table, whatever its favorite or event.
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
  public List<FavoriteEventDatesEntity> getDatesByIds(final int favoriteId, final int eventId) {
    final String _sql = "SELECT * FROM favorite_event_dates WHERE favoriteId = ? AND eventId = ?";
    // The query has two placeholders, so it is acquired with capacity 2. For example,
    // getDatesByIds(3, 7) binds 3 at index 1 and 7 at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favoriteId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once, before the loop. A missing column throws here instead
      // of reading the wrong position later.
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized from the row count. When no rows match, the method returns an empty
      // list, never null.
      final List<FavoriteEventDatesEntity> _result = new ArrayList<FavoriteEventDatesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteEventDatesEntity _item;
        _item = new FavoriteEventDatesEntity();
        final int _tmpFavoriteId;
        _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId);
        _item.setFavoriteId(_tmpFavoriteId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final Long _tmp;
        // getLong would read a NULL column as 0, so NULL is checked first and passed to the
        // converter as null.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(__dateConverter.fromTimestamp(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
