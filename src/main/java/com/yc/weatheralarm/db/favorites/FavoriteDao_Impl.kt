package com.yc.weatheralarm.db.favorites

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.yc.weatheralarm.LanguageItemConverter
import com.yc.weatheralarm.db.DateConverter
import com.yc.weatheralarm.db.EntityTypeConverter
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.serviceobjects.WOSubscription
import com.yc.weatheralarm.model.serviceobjects.WOWeatherTypes
import java.util.Collections
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.asFlowable
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.collection.LongSparseArray
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Silences Kotlin warnings for the unchecked casts, deprecated and removal-marked calls and
 * redundant projections that appear in the code below; the annotation changes nothing at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
/**
 * FavoriteDao backed by the single RoomDatabase passed in here; every adapter, shared statement
 * and query below is bound to that one database. The three converters are private instances owned
 * by this object.
 */
public class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  /**
   * Every read, write and transaction in this class goes through this database. Each
   * beginTransaction below is matched by an endTransaction in a finally block on the same thread,
   * which is how Room's SQLite transactions must be paired.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE adapter, used only by addItems. A row that would break a uniqueness
   * constraint is dropped without an error, while the rest of the batch still goes in.
   */
  private val __insertAdapterOfFavoriteEntity: EntityInsertionAdapter<FavoriteEntity>

  /**
   * INSERT OR REPLACE adapter, used only by addItem. On a key clash SQLite removes the old row and
   * writes the new one, so re-adding a favorite overwrites its stored values instead of failing.
   */
  private val __insertAdapterOfFavoriteEntity_1: EntityInsertionAdapter<FavoriteEntity>

  /**
   * Shared by every write that stores entityType, every read that rebuilds it and the entity
   * lookups that bind an EntityTypes as a query argument. The text written and the text searched
   * for therefore always come from the same mapping.
   */
  private val __entityTypeConverter: EntityTypeConverter = EntityTypeConverter()

  /**
   * Converts each LanguageItem of a label to the text kept in one of the de, fr, it and en
   * columns, and back again on reads. A null on either side is stored as, or comes from, SQL NULL.
   */
  private val __languageItemConverter: LanguageItemConverter = LanguageItemConverter()

  /**
   * Used only by the event-date loader at the end of the class, where the nullable date column is
   * turned into FavoriteEventDatesEntity.date.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Removes one row matched on favoriteId alone; no other field of the entity handed in decides
   * which row goes.
   */
  private val __deletionAdapterOfFavoriteEntity: EntityDeletionOrUpdateAdapter<FavoriteEntity>

  /**
   * Overwrites all 13 columns of the row matched by favoriteId; shared by updateItem and
   * updateItems.
   */
  private val __updateAdapterOfFavoriteEntity: EntityDeletionOrUpdateAdapter<FavoriteEntity>

  /**
   * Compiled once and lent out by acquire. deleteAll must hand it back with release even when the
   * delete throws; while it is still checked out, acquire compiles a fresh statement instead of
   * reusing this one.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Shared statement for deleteFavorite, with a single placeholder for the favoriteId to remove.
   */
  private val __preparedStmtOfDeleteFavorite: SharedSQLiteStatement

  /**
   * Shared statement for updateZipCode. Placeholder 1 takes the new zip code and placeholder 2 the
   * favoriteId, in the order they appear in the SQL.
   */
  private val __preparedStmtOfUpdateZipCode: SharedSQLiteStatement

  /**
   * Shared statement for updateLabels. Placeholders 1 to 4 take de, fr, it and en in that order,
   * and placeholder 5 takes the favoriteId.
   */
  private val __preparedStmtOfUpdateLabels: SharedSQLiteStatement

  /**
   * Assigns the database first, then builds the adapters and statements that capture it. Their SQL
   * is compiled only when a statement is first acquired, so construction touches no table.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteEntity = object : EntityInsertionAdapter<FavoriteEntity>(__db) {
      // The column list fixes the bind positions used in bind: 1 favoriteId, 2 entityId, 3
      // entityType, 4 canton, 5 orderNumber, 6 tileSize, 7 zipCode, 8 isInternationalPoi, 9
      // hasLivecam, and 10 to 13 de, fr, it, en.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite` (`favoriteId`,`entityId`,`entityType`,`canton`,`orderNumber`,`tileSize`,`zipCode`,`isInternationalPoi`,`hasLivecam`,`de`,`fr`,`it`,`en`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity, with the statement reused between entities. All 13 positions are
      // bound on every call, with NULL where a value is missing, so nothing from the previous
      // entity carries over to the next.
      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindLong(1, entity.favoriteId.toLong())
        statement.bindLong(2, entity.entityId.toLong())
        // The converter's text goes into position 3. If the converter returns null, the column is
        // stored as NULL, and every later read of that row throws at the !! applied to the
        // converted entityType.
        val _tmp: String? = __entityTypeConverter.entityTypeToString(entity.entityType)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
        // canton is nullable on the entity and stored as NULL when absent. Every read below
        // applies !! to canton, so a stored NULL makes that read throw NullPointerException.
        val _tmpCanton: String? = entity.canton
        if (_tmpCanton == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCanton)
        }
        // Positions 5 to 9 hold Int fields widened to Long for SQLite's integer binding; reads
        // narrow them back with getInt.
        statement.bindLong(5, entity.orderNumber.toLong())
        statement.bindLong(6, entity.tileSize.toLong())
        statement.bindLong(7, entity.zipCode.toLong())
        // isInternationalPoi and hasLivecam are Int on the entity, so any integer value, not only
        // 0 or 1, is stored and read back unchanged.
        statement.bindLong(8, entity.isInternationalPoi.toLong())
        statement.bindLong(9, entity.hasLivecam.toLong())
        // A null label writes NULL to all four language columns. A present label is split so each
        // language column is bound on its own and may be NULL while the others hold text.
        val _tmpLabel: LabelsHolder? = entity.label
        if (_tmpLabel != null) {
          // Positions 10 to 13 always follow the order de, fr, it, en, matching the column list
          // and the order in which reads rebuild the LabelsHolder.
          val _tmpDe: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.de)
          if (_tmpDe == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpDe)
          }
          val _tmpFr: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.fr)
          if (_tmpFr == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpFr)
          }
          val _tmpIt: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.it)
          if (_tmpIt == null) {
            statement.bindNull(12)
          } else {
            statement.bindString(12, _tmpIt)
          }
          val _tmpEn: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.en)
          if (_tmpEn == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, _tmpEn)
          }
        } else {
          // Four NULL columns are exactly what the reads treat as no label, so a null label
          // survives a save and reload as null.
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
        }
      }
    }
    // Same 13 bindings as the IGNORE adapter; only the conflict clause in the SQL differs. A
    // change to columns or positions must therefore be made in both insert adapters and in the
    // update adapter.
    this.__insertAdapterOfFavoriteEntity_1 = object : EntityInsertionAdapter<FavoriteEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorite` (`favoriteId`,`entityId`,`entityType`,`canton`,`orderNumber`,`tileSize`,`zipCode`,`isInternationalPoi`,`hasLivecam`,`de`,`fr`,`it`,`en`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the same values at the same positions as the first adapter. A replaced row keeps
      // nothing from its earlier version, since all 13 columns are written from the new entity.
      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindLong(1, entity.favoriteId.toLong())
        statement.bindLong(2, entity.entityId.toLong())
        val _tmp: String? = __entityTypeConverter.entityTypeToString(entity.entityType)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
        val _tmpCanton: String? = entity.canton
        if (_tmpCanton == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCanton)
        }
        statement.bindLong(5, entity.orderNumber.toLong())
        statement.bindLong(6, entity.tileSize.toLong())
        statement.bindLong(7, entity.zipCode.toLong())
        statement.bindLong(8, entity.isInternationalPoi.toLong())
        statement.bindLong(9, entity.hasLivecam.toLong())
        // Label handling matches the first adapter: a null label gives four NULLs, and a present
        // one is split by language.
        val _tmpLabel: LabelsHolder? = entity.label
        if (_tmpLabel != null) {
          val _tmpDe: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.de)
          if (_tmpDe == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpDe)
          }
          val _tmpFr: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.fr)
          if (_tmpFr == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpFr)
          }
          val _tmpIt: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.it)
          if (_tmpIt == null) {
            statement.bindNull(12)
          } else {
            statement.bindString(12, _tmpIt)
          }
          val _tmpEn: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.en)
          if (_tmpEn == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, _tmpEn)
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
        }
      }
    }
    // Only the key column appears in the WHERE clause, so deleteItem removes the stored row with
    // that favoriteId even if the passed entity's other fields are stale.
    this.__deletionAdapterOfFavoriteEntity = object : EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `favorite` WHERE `favoriteId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        // Position 1 is the only placeholder, so favoriteId is the only field read from the
        // entity.
        statement.bindLong(1, entity.favoriteId.toLong())
      }
    }
    this.__updateAdapterOfFavoriteEntity = object : EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      // favoriteId is both set at position 1 and matched at position 14 from the same field, so an
      // update never changes a row's key. OR ABORT makes a constraint violation fail this
      // statement with an exception.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `favorite` SET `favoriteId` = ?,`entityId` = ?,`entityType` = ?,`canton` = ?,`orderNumber` = ?,`tileSize` = ?,`zipCode` = ?,`isInternationalPoi` = ?,`hasLivecam` = ?,`de` = ?,`fr` = ?,`it` = ?,`en` = ? WHERE `favoriteId` = ?"

      // Positions 1 to 13 are bound exactly like the insert adapters; position 14 then repeats
      // favoriteId for the WHERE clause.
      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindLong(1, entity.favoriteId.toLong())
        statement.bindLong(2, entity.entityId.toLong())
        val _tmp: String? = __entityTypeConverter.entityTypeToString(entity.entityType)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp)
        }
        val _tmpCanton: String? = entity.canton
        if (_tmpCanton == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCanton)
        }
        statement.bindLong(5, entity.orderNumber.toLong())
        statement.bindLong(6, entity.tileSize.toLong())
        statement.bindLong(7, entity.zipCode.toLong())
        statement.bindLong(8, entity.isInternationalPoi.toLong())
        statement.bindLong(9, entity.hasLivecam.toLong())
        val _tmpLabel: LabelsHolder? = entity.label
        if (_tmpLabel != null) {
          val _tmpDe: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.de)
          if (_tmpDe == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpDe)
          }
          val _tmpFr: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.fr)
          if (_tmpFr == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpFr)
          }
          val _tmpIt: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.it)
          if (_tmpIt == null) {
            statement.bindNull(12)
          } else {
            statement.bindString(12, _tmpIt)
          }
          val _tmpEn: String? = __languageItemConverter.fromLanguageItem(_tmpLabel.en)
          if (_tmpEn == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, _tmpEn)
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
        }
        // Without this bind the WHERE placeholder would stay NULL, and favoriteId = NULL matches
        // no row.
        statement.bindLong(14, entity.favoriteId.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      // No WHERE clause, so one execution removes every row of favorite.
      public override fun createQuery(): String = "DELETE FROM favorite"
    }
    this.__preparedStmtOfDeleteFavorite = object : SharedSQLiteStatement(__db) {
      // Matches favoriteId only; deleteFavorite uses it when the caller holds just the id and not
      // the entity.
      public override fun createQuery(): String = "DELETE FROM favorite WHERE favoriteId = ?"
    }
    this.__preparedStmtOfUpdateZipCode = object : SharedSQLiteStatement(__db) {
      // Changes zipCode alone and leaves the row's other columns as they were.
      public override fun createQuery(): String =
          "UPDATE favorite SET zipCode = ? WHERE favoriteId = ?"
    }
    this.__preparedStmtOfUpdateLabels = object : SharedSQLiteStatement(__db) {
      // Writes all four label columns in one statement, so an update cannot leave some languages
      // changed and others not.
      public override fun createQuery(): String =
          "UPDATE favorite SET de = ?, fr = ?, it = ?, en = ? WHERE favoriteId = ?"
    }
  }

  /**
   * Writes one favorite in its own transaction and returns the row id SQLite gives the written
   * row. Because the REPLACE adapter is used, a favorite whose favoriteId is already stored is
   * overwritten rather than rejected.
   */
  public override fun addItem(item: FavoriteEntity): Long {
    // Throws when called from inside a suspending Room transaction, where this blocking call would
    // not take part in that transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // insertAndReturnId binds the item through the REPLACE adapter, executes the insert and
      // hands back the inserted row id.
      val _result: Long = __insertAdapterOfFavoriteEntity_1.insertAndReturnId(item)
      // Marks the transaction for commit. If insertAndReturnId throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      // Ends the transaction in every case, committing only when setTransactionSuccessful ran.
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction through the IGNORE adapter, so rows that clash on a
   * key are skipped without an error. For example, with favoriteId as the key the delete and
   * update adapters match on, items with ids 1, 2 and 2 store rows 1 and 2 and drop the second 2.
   * Nothing is returned, so the caller cannot see which items were skipped.
   */
  public override fun addItems(items: List<FavoriteEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Binds and executes the one compiled statement once per entry; an empty list executes
      // nothing and commits an empty transaction.
      __insertAdapterOfFavoriteEntity.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Empties the favorite table in a transaction. The statement is acquired before and released
   * after the transaction, so it goes back for reuse even if the delete fails.
   */
  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows removed, and this method discards that
        // count.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Removes at most the one row with this favoriteId. An id that is not stored affects zero rows,
   * and the call still returns normally.
   */
  public override fun deleteFavorite(favoriteId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteFavorite.acquire()
    var _argIndex: Int = 1
    // Position 1 is the only placeholder in the shared DELETE statement.
    _stmt.bindLong(_argIndex, favoriteId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteFavorite.release(_stmt)
    }
  }

  /**
   * Deletes through the deletion adapter in its own transaction. Only item.favoriteId decides the
   * row, and a missing row is not an error.
   */
  public override fun deleteItem(item: FavoriteEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle returns the affected-row count, which is dropped here.
      __deletionAdapterOfFavoriteEntity.handle(item)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row whose favoriteId is in the list, with one statement. For ids 4, 9 and 12 the
   * SQL becomes DELETE FROM favorite WHERE favoriteId IN (?,?,?), with 4, 9 and 12 bound at
   * positions 1 to 3. An empty list yields IN (), which SQLite accepts and which deletes nothing.
   */
  public override fun deleteItems(itemfavoriteIds: List<Int>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM favorite WHERE favoriteId IN (")
    val _inputSize: Int = itemfavoriteIds.size
    // Appends one comma-separated question mark per id, so the placeholder count always equals the
    // list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Compiled on each call because the SQL text changes with the list size, so it cannot be one
    // of the shared statements built in init.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    // Binds ids in list order at consecutive positions. A repeated id only repeats a value inside
    // IN, and the row is still deleted once.
    for (_item: Int? in itemfavoriteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    // The delete runs in its own transaction, committed only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns a lazy Maybe listing every favorite with its subscription and chosen event dates. The
   * callable always returns a list, possibly empty, so the Maybe emits that list rather than
   * completing empty.
   */
  public override fun getAllFavorites(): Maybe<List<FavoriteComposite>> {
    // The LEFT JOIN keeps favorites that have no subscription row and leaves every s_ column NULL
    // for them. The s_ aliases keep subscription.favoriteId apart from favorite.favoriteId so both
    // can be looked up by name. Sorting by orderNumber and then favoriteId settles ties:
    // orderNumber 1 on ids 7 and 3 puts 3 before 7.
    val _sql: String = "\n        SELECT favorite.*,\n" +
        "        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n" +
        "        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n" +
        "        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n" +
        "        FROM favorite\n" +
        "        LEFT JOIN subscription\n" +
        "        ON subscription.favoriteId = favorite.favoriteId\n" +
        "        ORDER BY orderNumber, favorite.favoriteId "
    // Takes no arguments. The pooled query object lives as long as the callable, so every
    // subscription to the Maybe reruns the same query.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _callable: Callable<List<FavoriteComposite>> = object : Callable<List<FavoriteComposite>> {
      // Returns the pooled query once the callable is garbage-collected. call cannot release it
      // itself, because call may run again on the next subscription.
      protected fun finalize() {
        _statement.release()
      }

      // Runs on whatever scheduler subscribes to the Maybe; nothing touches the database before
      // that.
      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // Two queries feed one result: the joined SELECT and the event-date lookup. Running both
        // in one transaction keeps the date lists matching the favorites just read.
        __db.beginTransaction()
        try {
          // true lets the helper copy the rows into memory when it chooses; the cursor is walked
          // twice below, once for keys and once for objects.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            // Column positions are resolved by name once, before any row is read. A missing column
            // throws IllegalArgumentException here instead of partway through the list.
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            // The subscription columns are found through their s_ aliases from the SELECT, so an
            // alias changed in the SQL must also change in these lookups.
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            // Maps favoriteId to its event-date list. Keys are seeded in the first pass, and the
            // relation loader fills the lists before any composite is built.
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // First pass: creates one empty list per distinct favoriteId. containsKey makes a
            // favorite that appears on several joined rows share one list object.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Puts the cursor before its first row, so the building loop's first moveToNext lands
            // on row 0 again.
            _cursor.moveToPosition(-1)
            // Fills every seeded list with that favorite's favorite_event_dates rows, in one query
            // or in blocks of 999 keys when there are more.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            // Capacity is the row count. Every cursor row becomes one composite, so a favorite
            // joined to two subscription rows would appear twice.
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              // A fresh composite per row; its favorite, subscription and chosenDatesEntities are
              // set one by one below.
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              // The entityType text may be NULL. It reaches FromString as null, and the converter
              // decides the result.
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              // A null from FromString fails the !! in the FavoriteEntity call below, which throws
              // out of call and ends the read transaction without committing.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              // canton is read as nullable here and then required to be non-null by the !! at
              // construction.
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              // These five integer columns are read with getInt and no NULL check.
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              // The label is null only when all four language columns are NULL. A single filled
              // language is enough to build a LabelsHolder, whose other items come from converting
              // null.
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                // The converter receives null for a NULL column and decides which LanguageItem, if
                // any, that becomes.
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                // Arguments go in de, fr, it, en order, the same order the bind code writes them.
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // The constructor order differs from the column order: label comes fourth and canton
              // fifth, before the five integers. entityType and canton must be non-null here; a
              // NULL in either throws NullPointerException.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_5
              // Null only when every s_ column is NULL, which is what the LEFT JOIN gives a
              // favorite without a subscription. A single non-NULL s_ column is enough to build a
              // SubscriptionEntity.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                // This is the subscription side's favoriteId. On a matched row it equals the
                // favorite's id because of the ON clause.
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                // Each weather flag is set on a fresh WOWeatherTypes, which is then attached to
                // the WOSubscription below.
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                // Stored integers become booleans by comparison with zero: 0 reads as false, and 1
                // or any other non-zero value reads as true.
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                // level is copied as a plain Int beside the weather types, not as one of the
                // flags.
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                // The subscription's favoriteId and the WOSubscription are the two parts
                // SubscriptionEntity is built from.
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              // Looks up the list seeded for this row's favoriteId during the first pass.
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Cannot be null for a row of this cursor, since the first pass put a list under
              // every favoriteId it saw.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            // Nothing was written, so committing only lets endTransaction finish normally. An
            // exception before this line ends the transaction as a rollback.
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            // Closed in finally, so the cursor is released even when a !! or a converter throws
            // mid-loop.
            _cursor.close()
          }
        } finally {
          // Runs after the cursor is closed and ends the transaction on both the normal and the
          // exception path.
          __db.endTransaction()
        }
        return _retVal
      }
    }
    // Wraps the callable without running it; each subscription runs call once and emits the
    // resulting list.
    return Maybe.fromCallable(_callable)
  }

  /**
   * Suspend version of getAllFavorites, with the same SQL and row mapping. It runs once per call
   * and returns the list directly.
   */
  public override suspend fun getAllFavoritesCoroutine(): List<FavoriteComposite> {
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        ORDER BY orderNumber, favorite.favoriteId "
    // Released in the callable's own finally block, since a suspend call runs the query exactly
    // once.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passed to Room so that cancelling the calling coroutine can cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // true routes the callable to the executor Room keeps for transactions; the callable still
    // opens its own transaction below.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<List<FavoriteComposite>> {
      public override fun call(): List<FavoriteComposite> {
        // One transaction around the joined SELECT and the event-date lookup, as in
        // getAllFavorites, so both reads see the same data.
        __db.beginTransaction()
        try {
          // Allows a copied cursor, because the rows are visited twice.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            // Same favoriteId-to-list map as in getAllFavorites, built and filled before any
            // composite is made.
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds before the second pass; without it, moveToNext would return false at once
            // and the result would be empty.
            _cursor.moveToPosition(-1)
            // The relation loader runs on the same database inside the transaction opened above.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            // One composite per cursor row, in ORDER BY order.
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Null or unknown text becomes whatever FromString returns; a null there throws at
              // the !! below.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              // An all-NULL label maps to null, mirroring how a null label is written.
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // NullPointerException here if entityType or canton came back null; it aborts the
              // whole list, not just this row.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_5
              // Same LEFT JOIN absence test as in getAllFavorites.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                // Zero means false, and any other stored integer means true.
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Always present for rows of this cursor, because the first pass seeded it.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            // Commits the read transaction before the list is returned.
            __db.setTransactionSuccessful()
            // Returning from inside try still runs both finally blocks, so the cursor, the query
            // and the transaction are all cleaned up after the list is produced.
            return _result
          } finally {
            _cursor.close()
            // Released after the single run; this query object is not used again afterwards.
            _statement.release()
          }
        } finally {
          // Ends the transaction opened at the top of call, on success and failure alike.
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Cold Flow over the joined read. Each collector gets a first list, then a new one whenever
   * favorite, subscription or favorite_event_dates change, and every emission is built from
   * scratch.
   */
  public override fun getAllFavoritesFlow(): kotlinx.coroutines.flow.Flow<List<FavoriteComposite>> {
    val _sql: String = "\n        SELECT favorite.*,\n" +
        "        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n" +
        "        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n" +
        "        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n" +
        "        FROM favorite\n" +
        "        LEFT JOIN subscription\n" +
        "        ON subscription.favoriteId = favorite.favoriteId\n" +
        "        ORDER BY orderNumber, favorite.favoriteId "
    // Acquired once per call of this method and reused by every rerun the Flow triggers.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // favorite_event_dates is watched as well, because chosenDatesEntities comes from it even
    // though the main SELECT never names that table.
    return CoroutinesRoom.createFlow(__db, true, arrayOf<String>("favorite_event_dates", "favorite", "subscription"), object :
        Callable<List<FavoriteComposite>> {
      // Released when the callable is garbage-collected, since reruns keep needing the query while
      // the Flow is in use.
      protected fun finalize() {
        _statement.release()
      }

      // Invoked for the first emission and again after each change to a watched table.
      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // The transaction spans the joined SELECT and the event-date lookup, so each emitted list
        // is built from one consistent read.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds for the building pass.
            _cursor.moveToPosition(-1)
            // Loads event dates for the ids just collected; the lists are filled before the
            // composites are made.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            // Second pass over the same rows, in ORDER BY order.
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Same nullable entityType conversion as the other joined reads.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // entityType and canton must hold values. A NULL in either throws, and for a Flow
              // the exception reaches the collector.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_5
              // Absent subscription only when every joined s_ column is NULL.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // The seeded list; it is never null for these rows.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            // Commits the read transaction.
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // Each rerun returns a new list object, so a collector keeping an older list does not see
        // it replaced.
        return _retVal
      }
    })
  }

  /**
   * Rx Flowable over the same joined read as getAllFavoritesFlow, made by building a Flow and
   * converting it with asFlowable from kotlinx-coroutines-rx3. It emits once on subscription and
   * again after changes to the three watched tables.
   */
  public override fun getAllFavoritesFlowable(): io.reactivex.rxjava3.core.Flowable<List<FavoriteComposite>> {
    val _sql: String = "\n        SELECT favorite.*,\n" +
        "        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n" +
        "        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n" +
        "        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n" +
        "        FROM favorite\n" +
        "        LEFT JOIN subscription\n" +
        "        ON subscription.favoriteId = favorite.favoriteId\n" +
        "        ORDER BY orderNumber, favorite.favoriteId "
    // Pooled query shared by every rerun of this Flowable's source.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Watches the same three tables as getAllFavoritesFlow.
    return CoroutinesRoom.createFlow(__db, true, arrayOf<String>("favorite_event_dates", "favorite", "subscription"), object
        : Callable<List<FavoriteComposite>> {
      // Returns the pooled query when the callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // Transaction around both queries, as in the other joined reads.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // Key pass: one empty list per distinct favoriteId.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds so the building loop starts at the first row.
            _cursor.moveToPosition(-1)
            // Fills the lists before composites are built.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws NullPointerException if entityType or canton is null, ending this emission
              // with an error.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_5
              // The subscription is null only for the all-NULL result of the LEFT JOIN.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Seeded in the key pass, so the !! holds.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // Returned after the finally blocks have closed the cursor and ended the transaction.
        return _retVal
      }
    }).asFlowable()
  }

  /**
   * Blocking read of one favorite row alone, without subscription or event dates; returns null
   * when no row has this favoriteId.
   */
  public override fun getFavForId(favoriteId: Int): FavoriteEntity? {
    val _sql: String = "SELECT * FROM favorite WHERE favoriteId = ?"
    // One argument: the favoriteId, bound at position 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, favoriteId.toLong())
    // Checked after binding but before querying; a call from inside a suspending Room transaction
    // throws here.
    __db.assertNotSuspendingTransaction()
    // No transaction and no cursor copy; a single straight read needs neither.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // This SELECT * covers only the 13 favorite columns, so no s_ columns are looked up.
      val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
      val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
      val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
      val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
      val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
      val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
      val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
      val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
      val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
      val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
      val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
      val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
      val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
      // moveToFirst is false on an empty result, giving null; only the first row would be used if
      // more matched.
      val _result: FavoriteEntity?
      if (_cursor.moveToFirst()) {
        val _tmpFavoriteId: Int
        _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId)
        val _tmpEntityId: Int
        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId)
        val _tmpEntityType: EntityTypes?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEntityType)
        }
        // Same entityType conversion as the joined reads.
        _tmpEntityType = __entityTypeConverter.FromString(_tmp)
        val _tmpCanton: String?
        if (_cursor.isNull(_cursorIndexOfCanton)) {
          _tmpCanton = null
        } else {
          _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
        }
        val _tmpOrderNumber: Int
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber)
        val _tmpTileSize: Int
        _tmpTileSize = _cursor.getInt(_cursorIndexOfTileSize)
        val _tmpZipCode: Int
        _tmpZipCode = _cursor.getInt(_cursorIndexOfZipCode)
        val _tmpIsInternationalPoi: Int
        _tmpIsInternationalPoi = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
        val _tmpHasLivecam: Int
        _tmpHasLivecam = _cursor.getInt(_cursorIndexOfHasLivecam)
        // All four label columns NULL means no label.
        val _tmpLabel: LabelsHolder?
        if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) && _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
          _tmpLabel = null
        } else {
          val _tmpDe: LanguageItem?
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfDe)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDe)
          }
          _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
          val _tmpFr: LanguageItem?
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfFr)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFr)
          }
          _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
          val _tmpIt: LanguageItem?
          val _tmp_3: String?
          if (_cursor.isNull(_cursorIndexOfIt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfIt)
          }
          _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
          val _tmpEn: LanguageItem?
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfEn)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEn)
          }
          _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
          _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
        }
        // entityType and canton must be non-null; a NULL in either throws NullPointerException to
        // the caller.
        _result = FavoriteEntity(_tmpFavoriteId, _tmpEntityId, _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode, _tmpIsInternationalPoi, _tmpHasLivecam)
      } else {
        _result = null
      }
      // The finally block still runs after this return.
      return _result
    } finally {
      // Closes the cursor and returns the pooled query in every outcome, since this read runs
      // once.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspend form of getFavForId. false picks Room's ordinary query executor, and no transaction is
   * opened because there is only one query.
   */
  public override suspend fun getFavForIdCoroutine(favoriteId: Int): FavoriteEntity? {
    val _sql: String = "SELECT * FROM favorite WHERE favoriteId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, favoriteId.toLong())
    // Lets coroutine cancellation cancel the query in flight.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<FavoriteEntity?> {
      public override fun call(): FavoriteEntity? {
        // No transaction wrapper, unlike the joined reads.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
          val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
          val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
          val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
          val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
          val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
          val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
          val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
          val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
          val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
          val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
          val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
          val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
          // Stays null when the id is absent.
          val _result: FavoriteEntity?
          if (_cursor.moveToFirst()) {
            val _tmpFavoriteId: Int
            _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId)
            val _tmpEntityId: Int
            _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId)
            val _tmpEntityType: EntityTypes?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEntityType)
            }
            // Null conversion leads to the !! throwing at construction below.
            _tmpEntityType = __entityTypeConverter.FromString(_tmp)
            val _tmpCanton: String?
            if (_cursor.isNull(_cursorIndexOfCanton)) {
              _tmpCanton = null
            } else {
              _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
            }
            val _tmpOrderNumber: Int
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber)
            val _tmpTileSize: Int
            _tmpTileSize = _cursor.getInt(_cursorIndexOfTileSize)
            val _tmpZipCode: Int
            _tmpZipCode = _cursor.getInt(_cursorIndexOfZipCode)
            val _tmpIsInternationalPoi: Int
            _tmpIsInternationalPoi = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
            val _tmpHasLivecam: Int
            _tmpHasLivecam = _cursor.getInt(_cursorIndexOfHasLivecam)
            val _tmpLabel: LabelsHolder?
            if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
              _tmpLabel = null
            } else {
              val _tmpDe: LanguageItem?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfDe)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDe)
              }
              _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
              val _tmpFr: LanguageItem?
              val _tmp_2: String?
              if (_cursor.isNull(_cursorIndexOfFr)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFr)
              }
              _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
              val _tmpIt: LanguageItem?
              val _tmp_3: String?
              if (_cursor.isNull(_cursorIndexOfIt)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIt)
              }
              _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
              val _tmpEn: LanguageItem?
              val _tmp_4: String?
              if (_cursor.isNull(_cursorIndexOfEn)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEn)
              }
              _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
              _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
            }
            // Throws NullPointerException if entityType or canton is null.
            _result = FavoriteEntity(_tmpFavoriteId, _tmpEntityId, _tmpEntityType!!, _tmpLabel,
                _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode, _tmpIsInternationalPoi,
                _tmpHasLivecam)
          } else {
            _result = null
          }
          // finally still closes the cursor and releases the query after this return.
          return _result
        } finally {
          // Cleanup for the single run of this callable.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Maybe of one joined composite for favoriteId. When no row matches, call returns null and
   * Maybe.fromCallable completes empty without emitting.
   */
  public override fun getFavorite(favoriteId: Int): Maybe<FavoriteComposite> {
    // Same joined SQL as getAllFavorites, but filtered to one favoriteId and without ORDER BY.
    val _sql: String = "\n        SELECT favorite.*,\n" +
        "        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n" +
        "        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n" +
        "        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\", subscription.fire as \"s_fire\",subscription.favoriteId as \"s_favoriteId\"\n" +
        "        FROM favorite\n" +
        "        LEFT JOIN subscription\n" +
        "        ON subscription.favoriteId = favorite.favoriteId\n" +
        "        WHERE favorite.favoriteId = ? "
    // One argument, the favoriteId.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once here, so every subscription queries the same id.
    _statement.bindLong(_argIndex, favoriteId.toLong())
    val _callable: Callable<FavoriteComposite?> = object : Callable<FavoriteComposite?> {
      // Returns the pooled query once the callable is garbage-collected, because each subscription
      // reruns call.
      protected fun finalize() {
        _statement.release()
      }

      // Runs once per subscription, on the subscriber's scheduler.
      public override fun call(): FavoriteComposite? {
        val _retVal: FavoriteComposite?
        __db.beginTransaction()
        try {
          // A copied cursor is allowed, because the key pass and the building step both read it.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // The key pass runs over all rows even for one id, since several subscription rows for
            // the favorite would each come back as a row.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds after the key pass; moveToFirst below would reposition the cursor in any
            // case.
            _cursor.moveToPosition(-1)
            // Loads this favorite's event dates into the seeded list.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            // Built from the first row only; any further joined rows for the same favorite are not
            // read.
            val _result: FavoriteComposite?
            if (_cursor.moveToFirst()) {
              _result = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Same entityType conversion as the other reads.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              // A null label only when de, fr, it and en are all NULL.
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // A NULL entityType or canton throws NullPointerException, and the Maybe signals it
              // as an error.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _result.favorite = _tmp_5
              // Null when the LEFT JOIN found no subscription for this favorite.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel)
                  && _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) &&
                  _cursor.isNull(_cursorIndexOfWind) && _cursor.isNull(_cursorIndexOfHail) &&
                  _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _result.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Present because the key pass seeded this favoriteId.
              _result.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
            } else {
              // No row for this id; the Maybe will complete empty.
              _result = null
            }
            // Commits the read transaction on both the found and not-found paths.
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // Returned after cleanup; null means no favorite with this id.
        return _retVal
      }
    }
    // Nothing runs until something subscribes.
    return Maybe.fromCallable(_callable)
  }

  /**
   * Suspend form of getFavorite with a non-null return type. When the id is absent the callable
   * yields null, and the trailing !! throws NullPointerException to the caller.
   */
  public override suspend fun getFavoriteCoroutine(favoriteId: Int): FavoriteComposite {
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        WHERE favorite.favoriteId = ? "
    // One argument, the favoriteId.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound before execution; the callable below reads it when it runs.
    _statement.bindLong(_argIndex, favoriteId.toLong())
    // Lets cancelling the caller cancel the query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // true selects Room's transaction executor; the callable also opens its own transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<FavoriteComposite?> {
      public override fun call(): FavoriteComposite? {
        // Covers the joined SELECT and the event-date lookup.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds after collecting keys.
            _cursor.moveToPosition(-1)
            // Fills the seeded list for this favorite.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            // Built from the first row only.
            val _result: FavoriteComposite?
            if (_cursor.moveToFirst()) {
              _result = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEntityType)
              }
              _tmpEntityType = __entityTypeConverter.FromString(_tmp)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
                val _tmpFr: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpIt: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpEn: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws if entityType or canton is null.
              val _tmp_5: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _result.favorite = _tmp_5
              // Null subscription only when every s_ column is NULL.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel)
                  && _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) &&
                  _cursor.isNull(_cursorIndexOfWind) && _cursor.isNull(_cursorIndexOfHail) &&
                  _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_6 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_7 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_8 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_9 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_10 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_11 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_12 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_13 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_14 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _result.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Non-null because the key pass seeded it.
              _result.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
            } else {
              // Not found; the !! after execute then turns this null into NullPointerException.
              _result = null
            }
            // Commits the read transaction before returning.
            __db.setTransactionSuccessful()
            // The finally blocks run after this return, closing the cursor, releasing the query
            // and ending the transaction.
            return _result
          } finally {
            _cursor.close()
            // Released after the single run.
            _statement.release()
          }
        } finally {
          // Ends the transaction whether the read succeeded or threw.
          __db.endTransaction()
        }
      }
    })!!
  }

  /**
   * Lists every favorite that points at one entityId of one entityType, with subscriptions and
   * event dates. There is no ORDER BY, so row order is whatever SQLite produces.
   */
  public override suspend
      fun getFavoriteForEntityIdAsCoroutine(entityId: Int, entityType: EntityTypes):
      List<FavoriteComposite> {
    // Joined SQL filtered on both entityId and entityType; both must match for a row to come back.
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        WHERE favorite.entityId = ?\n        AND favorite.entityType = ? "
    // Two arguments: entityId at position 1 and the entityType text at position 2.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // entityId is widened to Long for binding.
    _statement.bindLong(_argIndex, entityId.toLong())
    _argIndex = 2
    // entityType goes through the same converter used on writes, so the bound text matches stored
    // values. A null conversion binds NULL, and entityType = NULL matches no row, giving an empty
    // list.
    val _tmp: String? = __entityTypeConverter.entityTypeToString(entityType)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    // Lets coroutine cancellation stop the query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Routed to Room's transaction executor; the callable opens its own transaction as well.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<List<FavoriteComposite>> {
      public override fun call(): List<FavoriteComposite> {
        // One transaction for the joined SELECT and the event-date lookup.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // Key pass: seeds one list per favoriteId found.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds for the second pass.
            _cursor.moveToPosition(-1)
            // Fills every seeded list before composites are built.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            // One composite per returned row.
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              // Named _tmp_1 because _tmp already holds the bound argument text in the enclosing
              // method.
              val _tmpEntityType: EntityTypes?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEntityType)
              }
              _tmpEntityType = __entityTypeConverter.FromString(_tmp_1)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpFr: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpIt: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_4)
                val _tmpEn: LanguageItem?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_5)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws NullPointerException if entityType or canton is null, aborting the whole
              // list.
              val _tmp_6: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_6
              // Null subscription for the all-NULL LEFT JOIN case only.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel)
                  && _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) &&
                  _cursor.isNull(_cursorIndexOfWind) && _cursor.isNull(_cursorIndexOfHail) &&
                  _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_7 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_8 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_9 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_10 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_11 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_12 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_13 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_14 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_15 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Never null here thanks to the key pass.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            // finally blocks still run after this return.
            return _result
          } finally {
            _cursor.close()
            // Released after the single run of this callable.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Flow form of the entity lookup. Both arguments are bound once up front and reused for every
   * rerun, and the Flow reruns whenever any of the three watched tables change.
   */
  public override fun getFavoriteForEntityIdAsFlow(entityId: Int, entityType: EntityTypes):
      kotlinx.coroutines.flow.Flow<List<FavoriteComposite>> {
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\", subscription.fire as \"s_fire\",subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        WHERE favorite.entityId = ?\n        AND favorite.entityType = ? "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // entityId is bound at position 1.
    _statement.bindLong(_argIndex, entityId.toLong())
    _argIndex = 2
    // The entityType text is bound at position 2; a null conversion binds NULL and every emission
    // is an empty list.
    val _tmp: String? = __entityTypeConverter.entityTypeToString(entityType)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    // Watches favorite_event_dates, favorite and subscription, the three tables the result is
    // built from.
    return CoroutinesRoom.createFlow(__db, true, arrayOf<String>("favorite_event_dates", "favorite", "subscription"), object :
        Callable<List<FavoriteComposite>> {
      // Released when the callable is garbage-collected, since every rerun needs the bound query.
      protected fun finalize() {
        _statement.release()
      }

      // Runs for the first emission and after each change to a watched table.
      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // Transaction around both queries of this run.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds before building.
            _cursor.moveToPosition(-1)
            // Loads event dates for the collected ids.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            // Second pass: one composite per row.
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Same entityType conversion as the other reads.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp_1)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpFr: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpIt: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_4)
                val _tmpEn: LanguageItem?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_5)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws if entityType or canton is null; the collector receives the exception.
              val _tmp_6: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_6
              // Subscription absent only when all s_ columns are NULL.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_7 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_8 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_9 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_10 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_11 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_12 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_13 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_14 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_15 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Seeded in the key pass, so never null.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            // Result kept for the return after cleanup.
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // A new list for each rerun.
        return _retVal
      }
    })
  }

  /**
   * Rx Flowable form of the entity lookup: a Flow built as in getFavoriteForEntityIdAsFlow and
   * converted with asFlowable.
   */
  public override fun getFavoriteForEntityIdAsFlowable(entityId: Int, entityType: EntityTypes):
      io.reactivex.rxjava3.core.Flowable<List<FavoriteComposite>> {
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        WHERE favorite.entityId = ?\n        AND favorite.entityType = ? "
    // Two bound arguments, reused for every rerun.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, entityId.toLong())
    _argIndex = 2
    // A null conversion binds NULL, which matches no row.
    val _tmp: String? = __entityTypeConverter.entityTypeToString(entityType)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    // Same watched tables as the Flow variant.
    return CoroutinesRoom.createFlow(__db, true, arrayOf<String>("favorite_event_dates", "favorite", "subscription"), object :
        Callable<List<FavoriteComposite>> {
      // Releases the pooled query when the callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // Transaction around both queries.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // Key pass over all rows.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds for the building pass.
            _cursor.moveToPosition(-1)
            // Fills the event-date lists.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Converts the stored entityType text back to EntityTypes.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp_1)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpFr: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpIt: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_4)
                val _tmpEn: LanguageItem?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_5)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws if entityType or canton is null; the Flowable then ends with that error.
              val _tmp_6: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_6
              // Null subscription for favorites without a subscription row.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_7 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_8 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_9 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_10 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_11 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_12 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_13 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_14 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_15 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Present for every row of this cursor.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // Returned after the cursor is closed and the transaction ended.
        return _retVal
      }
    }).asFlowable()
  }

  /**
   * Lazy Maybe of the entity lookup. The callable always returns a list, so the Maybe emits it,
   * possibly empty, rather than completing without a value.
   */
  public override fun getFavoriteForEntityIdAsMaybe(entityId: Int, entityType: EntityTypes):
      Maybe<List<FavoriteComposite>> {
    val _sql: String =
        "\n        SELECT favorite.*,\n        subscription.flood as \"s_flood\", subscription.frost as \"s_frost\", subscription.level as \"s_level\",\n        subscription.rain as \"s_rain\", subscription.slipperiness as \"s_slipperiness\", subscription.snow as \"s_snow\",\n        subscription.thunderstorm as \"s_thunderstorm\", subscription.wind as \"s_wind\", subscription.hail as \"s_hail\",subscription.fire as \"s_fire\", subscription.favoriteId as \"s_favoriteId\"\n        FROM favorite\n        LEFT JOIN subscription\n        ON subscription.favoriteId = favorite.favoriteId\n        WHERE favorite.entityId = ?\n        AND favorite.entityType = ? "
    // Two arguments, bound once and reused on every subscription.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, entityId.toLong())
    _argIndex = 2
    // Same converter as writes; a null conversion binds NULL and yields an empty list.
    val _tmp: String? = __entityTypeConverter.entityTypeToString(entityType)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    // Runs once per subscription.
    val _callable: Callable<List<FavoriteComposite>> = object : Callable<List<FavoriteComposite>> {
      // Releases the pooled query once the callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<FavoriteComposite> {
        val _retVal: List<FavoriteComposite>
        // One transaction for both queries.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
            val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
            val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
            val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
            val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
            val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
            val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
            val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
            val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
            val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
            val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
            val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
            val _cursorIndexOfFlood: Int = getColumnIndexOrThrow(_cursor, "s_flood")
            val _cursorIndexOfFrost: Int = getColumnIndexOrThrow(_cursor, "s_frost")
            val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, "s_level")
            val _cursorIndexOfRain: Int = getColumnIndexOrThrow(_cursor, "s_rain")
            val _cursorIndexOfSlipperiness: Int = getColumnIndexOrThrow(_cursor, "s_slipperiness")
            val _cursorIndexOfSnow: Int = getColumnIndexOrThrow(_cursor, "s_snow")
            val _cursorIndexOfThunderstorm: Int = getColumnIndexOrThrow(_cursor, "s_thunderstorm")
            val _cursorIndexOfWind: Int = getColumnIndexOrThrow(_cursor, "s_wind")
            val _cursorIndexOfHail: Int = getColumnIndexOrThrow(_cursor, "s_hail")
            val _cursorIndexOfFire: Int = getColumnIndexOrThrow(_cursor, "s_fire")
            val _cursorIndexOfFavoriteId1: Int = getColumnIndexOrThrow(_cursor, "s_favoriteId")
            val _collectionChosenDatesEntities:
                LongSparseArray<ArrayList<FavoriteEventDatesEntity>> = LongSparseArray<ArrayList<FavoriteEventDatesEntity>>()
            // Seeds one list per favoriteId in the result.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long = _cursor.getLong(_cursorIndexOfFavoriteId)
              if (!_collectionChosenDatesEntities.containsKey(_tmpKey)) {
                _collectionChosenDatesEntities.put(_tmpKey, ArrayList<FavoriteEventDatesEntity>())
              }
            }
            // Rewinds for the building pass.
            _cursor.moveToPosition(-1)
            // Fills the lists with event dates.
            __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_collectionChosenDatesEntities)
            val _result:
                MutableList<FavoriteComposite> = ArrayList<FavoriteComposite>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: FavoriteComposite = FavoriteComposite()
              val _tmpFavoriteId: Int = _cursor.getInt(_cursorIndexOfFavoriteId)
              val _tmpEntityId: Int = _cursor.getInt(_cursorIndexOfEntityId)
              val _tmpEntityType: EntityTypes?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEntityType)
              }
              // Converts the stored entityType text back to EntityTypes.
              _tmpEntityType = __entityTypeConverter.FromString(_tmp_1)
              val _tmpCanton: String?
              if (_cursor.isNull(_cursorIndexOfCanton)) {
                _tmpCanton = null
              } else {
                _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
              }
              val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
              val _tmpTileSize: Int = _cursor.getInt(_cursorIndexOfTileSize)
              val _tmpZipCode: Int = _cursor.getInt(_cursorIndexOfZipCode)
              val _tmpIsInternationalPoi: Int = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
              val _tmpHasLivecam: Int = _cursor.getInt(_cursorIndexOfHasLivecam)
              val _tmpLabel: LabelsHolder?
              if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) &&
                  _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
                _tmpLabel = null
              } else {
                val _tmpDe: LanguageItem?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfDe)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDe)
                }
                _tmpDe = __languageItemConverter.toLanguageItem(_tmp_2)
                val _tmpFr: LanguageItem?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfFr)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfFr)
                }
                _tmpFr = __languageItemConverter.toLanguageItem(_tmp_3)
                val _tmpIt: LanguageItem?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfIt)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfIt)
                }
                _tmpIt = __languageItemConverter.toLanguageItem(_tmp_4)
                val _tmpEn: LanguageItem?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfEn)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfEn)
                }
                _tmpEn = __languageItemConverter.toLanguageItem(_tmp_5)
                _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
              }
              // Throws if entityType or canton is null; the Maybe reports it as an error.
              val _tmp_6: FavoriteEntity = FavoriteEntity(_tmpFavoriteId, _tmpEntityId,
                  _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode,
                  _tmpIsInternationalPoi, _tmpHasLivecam)
              _item.favorite = _tmp_6
              // Null subscription only when the LEFT JOIN found none.
              val _tmpSubscription: SubscriptionEntity?
              if (_cursor.isNull(_cursorIndexOfFavoriteId1) && _cursor.isNull(_cursorIndexOfLevel) &&
                  _cursor.isNull(_cursorIndexOfFlood) && _cursor.isNull(_cursorIndexOfFrost) &&
                  _cursor.isNull(_cursorIndexOfRain) &&
                  _cursor.isNull(_cursorIndexOfSlipperiness) &&
                  _cursor.isNull(_cursorIndexOfSnow) &&
                  _cursor.isNull(_cursorIndexOfThunderstorm) && _cursor.isNull(_cursorIndexOfWind)
                  && _cursor.isNull(_cursorIndexOfHail) && _cursor.isNull(_cursorIndexOfFire)) {
                _tmpSubscription = null
              } else {
                val _tmpFavoriteId_1: Int = _cursor.getInt(_cursorIndexOfFavoriteId1)
                val _tmpWeatherTypes: WOWeatherTypes = WOWeatherTypes()
                val _tmpFlood: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfFlood)
                _tmpFlood = _tmp_7 != 0
                _tmpWeatherTypes.flood = _tmpFlood
                val _tmpFrost: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfFrost)
                _tmpFrost = _tmp_8 != 0
                _tmpWeatherTypes.frost = _tmpFrost
                val _tmpRain: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfRain)
                _tmpRain = _tmp_9 != 0
                _tmpWeatherTypes.rain = _tmpRain
                val _tmpSlipperiness: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfSlipperiness)
                _tmpSlipperiness = _tmp_10 != 0
                _tmpWeatherTypes.slipperiness = _tmpSlipperiness
                val _tmpSnow: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfSnow)
                _tmpSnow = _tmp_11 != 0
                _tmpWeatherTypes.snow = _tmpSnow
                val _tmpThunderstorm: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfThunderstorm)
                _tmpThunderstorm = _tmp_12 != 0
                _tmpWeatherTypes.thunderstorm = _tmpThunderstorm
                val _tmpWind: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfWind)
                _tmpWind = _tmp_13 != 0
                _tmpWeatherTypes.wind = _tmpWind
                val _tmpHail: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfHail)
                _tmpHail = _tmp_14 != 0
                _tmpWeatherTypes.hail = _tmpHail
                val _tmpFire: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfFire)
                _tmpFire = _tmp_15 != 0
                _tmpWeatherTypes.fire = _tmpFire
                val _tmpSubscription_1: WOSubscription = WOSubscription()
                _tmpSubscription_1.level = _cursor.getInt(_cursorIndexOfLevel)
                _tmpSubscription_1.weatherTypes = _tmpWeatherTypes
                _tmpSubscription = SubscriptionEntity(_tmpFavoriteId_1, _tmpSubscription_1)
              }
              _item.subscription = _tmpSubscription
              val _tmpChosenDatesEntitiesCollection: ArrayList<FavoriteEventDatesEntity>? =
                  _collectionChosenDatesEntities.get(_cursor.getLong(_cursorIndexOfFavoriteId))
              // Always seeded, so the !! holds.
              _item.chosenDatesEntities = _tmpChosenDatesEntitiesCollection!!
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            _retVal = _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
        // Returned after cleanup.
        return _retVal
      }
    }
    // Deferred until subscription.
    return Maybe.fromCallable(_callable)
  }

  /**
   * Maybe of the bare FavoriteEntity from the favorite table only; it completes empty when no row
   * matches, since the callable then returns null.
   */
  public override fun getFavoriteForId(favoriteId: Int): Maybe<FavoriteEntity> {
    val _sql: String = "SELECT * FROM favorite WHERE favoriteId = ?"
    // One argument, the favoriteId.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once and reused by every subscription.
    _statement.bindLong(_argIndex, favoriteId.toLong())
    // Returns FavoriteEntity or null; the null becomes an empty completion of the Maybe.
    val _callable: Callable<FavoriteEntity?> = object : Callable<FavoriteEntity?> {
      // Releases the pooled query when the callable is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }

      // Runs on each subscription.
      public override fun call(): FavoriteEntity? {
        // No transaction; there is only one query.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfFavoriteId: Int = getColumnIndexOrThrow(_cursor, "favoriteId")
          val _cursorIndexOfEntityId: Int = getColumnIndexOrThrow(_cursor, "entityId")
          val _cursorIndexOfEntityType: Int = getColumnIndexOrThrow(_cursor, "entityType")
          val _cursorIndexOfCanton: Int = getColumnIndexOrThrow(_cursor, "canton")
          val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
          val _cursorIndexOfTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
          val _cursorIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zipCode")
          val _cursorIndexOfIsInternationalPoi: Int = getColumnIndexOrThrow(_cursor, "isInternationalPoi")
          val _cursorIndexOfHasLivecam: Int = getColumnIndexOrThrow(_cursor, "hasLivecam")
          val _cursorIndexOfDe: Int = getColumnIndexOrThrow(_cursor, "de")
          val _cursorIndexOfFr: Int = getColumnIndexOrThrow(_cursor, "fr")
          val _cursorIndexOfIt: Int = getColumnIndexOrThrow(_cursor, "it")
          val _cursorIndexOfEn: Int = getColumnIndexOrThrow(_cursor, "en")
          // Null when no row matches this id.
          val _result: FavoriteEntity?
          if (_cursor.moveToFirst()) {
            val _tmpFavoriteId: Int
            _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId)
            val _tmpEntityId: Int
            _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId)
            val _tmpEntityType: EntityTypes?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEntityType)
            }
            // Null or unknown text becomes whatever FromString returns.
            _tmpEntityType = __entityTypeConverter.FromString(_tmp)
            val _tmpCanton: String?
            if (_cursor.isNull(_cursorIndexOfCanton)) {
              _tmpCanton = null
            } else {
              _tmpCanton = _cursor.getString(_cursorIndexOfCanton)
            }
            val _tmpOrderNumber: Int
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber)
            val _tmpTileSize: Int
            _tmpTileSize = _cursor.getInt(_cursorIndexOfTileSize)
            val _tmpZipCode: Int
            _tmpZipCode = _cursor.getInt(_cursorIndexOfZipCode)
            val _tmpIsInternationalPoi: Int
            _tmpIsInternationalPoi = _cursor.getInt(_cursorIndexOfIsInternationalPoi)
            val _tmpHasLivecam: Int
            _tmpHasLivecam = _cursor.getInt(_cursorIndexOfHasLivecam)
            // A null label when all four language columns are NULL.
            val _tmpLabel: LabelsHolder?
            if (_cursor.isNull(_cursorIndexOfDe) && _cursor.isNull(_cursorIndexOfFr) && _cursor.isNull(_cursorIndexOfIt) && _cursor.isNull(_cursorIndexOfEn)) {
              _tmpLabel = null
            } else {
              val _tmpDe: LanguageItem?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfDe)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDe)
              }
              _tmpDe = __languageItemConverter.toLanguageItem(_tmp_1)
              val _tmpFr: LanguageItem?
              val _tmp_2: String?
              if (_cursor.isNull(_cursorIndexOfFr)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFr)
              }
              _tmpFr = __languageItemConverter.toLanguageItem(_tmp_2)
              val _tmpIt: LanguageItem?
              val _tmp_3: String?
              if (_cursor.isNull(_cursorIndexOfIt)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIt)
              }
              _tmpIt = __languageItemConverter.toLanguageItem(_tmp_3)
              val _tmpEn: LanguageItem?
              val _tmp_4: String?
              if (_cursor.isNull(_cursorIndexOfEn)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEn)
              }
              _tmpEn = __languageItemConverter.toLanguageItem(_tmp_4)
              _tmpLabel = LabelsHolder(_tmpDe, _tmpFr, _tmpIt, _tmpEn)
            }
            // Throws NullPointerException if entityType or canton is null; the Maybe signals it as
            // an error.
            _result = FavoriteEntity(_tmpFavoriteId, _tmpEntityId, _tmpEntityType!!, _tmpLabel, _tmpCanton!!, _tmpOrderNumber, _tmpTileSize, _tmpZipCode, _tmpIsInternationalPoi, _tmpHasLivecam)
          } else {
            _result = null
          }
          // The finally block still closes the cursor after this return.
          return _result
        } finally {
          // Only the cursor is closed here; the query stays for later subscriptions.
          _cursor.close()
        }
      }
    }
    // Nothing runs until subscription.
    return Maybe.fromCallable(_callable)
  }

  /**
   * Blocking count of favorite rows. COUNT(*) always returns exactly one row, so the count,
   * including 0 for an empty table, comes from the query itself rather than from the else branch.
   */
  public override fun getFavoritesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM favorite"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        // Column 0 is the only column, the count.
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      // Closes the cursor and returns the pooled query.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Every favoriteId in the table, in whatever order SQLite returns, since there is no ORDER BY;
   * an empty table gives an empty list.
   */
  public override fun getFavoritesFavoriteIds(): List<Int> {
    val _sql: String = "SELECT favoriteId FROM favorite"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Sized to the row count.
      val _result: MutableList<Int> = ArrayList<Int>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // A NULL favoriteId would be read as null here and then make the !! below throw
        // NullPointerException.
        val _item: Int?
        if (_cursor.isNull(0)) {
          _item = null
        } else {
          _item = _cursor.getInt(0)
        }
        _result.add(_item!!)
      }
      return _result
    } finally {
      // Cleanup runs after the return.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Blocking read of the largest orderNumber. On an empty table max() still returns one row
   * holding NULL, so the value comes from getInt on a NULL cell rather than from the 0 in the else
   * branch.
   */
  public override fun getMaxOrderNumber(): Int {
    val _sql: String = "\n        SELECT max(orderNumber)\n        FROM favorite\n    "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        // Reads the single max() column.
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      // Closes the cursor and releases the query in either outcome.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Rewrites the whole row matching item.favoriteId in its own transaction; a missing row updates
   * nothing and raises no error.
   */
  public override fun updateItem(item: FavoriteEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle returns the number of rows changed, which is discarded.
      __updateAdapterOfFavoriteEntity.handle(item)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Applies the update adapter to each item in one transaction, so all rewrites commit together
   * or, if any throws, none do.
   */
  public override fun updateItems(items: List<FavoriteEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Binds and runs the update once per item, reusing one compiled statement.
      __updateAdapterOfFavoriteEntity.handleMultiple(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Overwrites the four label columns of one favorite with raw strings. These values bypass
   * __languageItemConverter, so they must already be in the text form toLanguageItem reads back. A
   * null argument stores NULL, and four nulls make later reads return a null label.
   */
  public override suspend
      fun updateLabels(
    id: Int,
    de: String?,
    fr: String?,
    it: String?,
    en: String?,
  ) {
    // true routes the write to Room's transaction executor. No CancellationSignal is passed, so a
    // started write runs to its end.
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Acquired inside the callable, on the executor thread that runs the update.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLabels.acquire()
        var _argIndex: Int = 1
        // Each language is bound as NULL or as its string at positions 1 to 4, in de, fr, it, en
        // order.
        if (de == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, de)
        }
        _argIndex = 2
        if (fr == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, fr)
        }
        _argIndex = 3
        if (it == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, it)
        }
        _argIndex = 4
        if (en == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, en)
        }
        _argIndex = 5
        // Position 5 is the favoriteId in the WHERE clause; an unknown id changes nothing.
        _stmt.bindLong(_argIndex, id.toLong())
        // The transaction sits inside the try so the statement is released even if beginning or
        // ending the transaction throws.
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Hands the shared statement back for reuse.
          __preparedStmtOfUpdateLabels.release(_stmt)
        }
      }
    })
  }

  /**
   * Changes only the zipCode of the row with this id, as a suspend call routed to Room's
   * transaction executor.
   */
  public override suspend fun updateZipCode(id: Int, newZipCode: Int) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Acquired and bound on the executor thread.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateZipCode.acquire()
        var _argIndex: Int = 1
        // newZipCode goes to position 1, matching SET zipCode = ?.
        _stmt.bindLong(_argIndex, newZipCode.toLong())
        _argIndex = 2
        // The id goes to position 2, matching WHERE favoriteId = ?.
        _stmt.bindLong(_argIndex, id.toLong())
        try {
          __db.beginTransaction()
          try {
            // The number of changed rows is discarded; an unknown id changes zero rows.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Releases the shared statement in every outcome.
          __preparedStmtOfUpdateZipCode.release(_stmt)
        }
      }
    })
  }

  /**
   * Fills, in place, the event-date list stored under each favoriteId key of _map with that
   * favorite's favorite_event_dates rows. Callers seed the keys and empty lists first and read the
   * lists afterwards, all inside their own transaction.
   */
  private
      fun __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(_map:
      LongSparseArray<ArrayList<FavoriteEventDatesEntity>>) {
    // With no keys there is nothing to load, so it returns at once without sending a query.
    if (_map.size() == 0) {
      return
    }
    // 999 is SQLite's long-standing default cap on bound parameters per statement. For example,
    // 2500 keys run as blocks of 999, 999 and 502, each through the direct path below.
    if (_map.size() > 999) {
      // Too many keys for one query: fetch in chunks of 999 keys.
      val _fetchBlock: (LongSparseArray<ArrayList<FavoriteEventDatesEntity>>) -> Unit = {
        __fetchRelationshipfavoriteEventDatesAscomYcWeatheralarmDbFavoritesFavoriteEventDatesEntity(
            it)
      }
      // Holds the current block. Its values are the same list objects as in _map, so rows added
      // through it land in the caller's lists.
      val _tmpMap: LongSparseArray<ArrayList<FavoriteEventDatesEntity>> =
          LongSparseArray<ArrayList<FavoriteEventDatesEntity>>(999)
      val _mapSize: Int = _map.size()
      var _mapIndex: Int = 0
      var _tmpIndex: Int = 0
      while (_mapIndex < _mapSize) {
        // Copies the key and the list reference, keeping the key paired with its list.
        _tmpMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
        _mapIndex++
        _tmpIndex++
        if (_tmpIndex == 999) {
          // A full block is loaded and then cleared before more keys go in, so the recursive call
          // never sees more than 999 keys and always takes the direct path.
          _fetchBlock(_tmpMap)
          _tmpMap.clear()
          _tmpIndex = 0
        }
      }
      // Loads the last partial block, such as the final 502 of 2500 keys; skipped when the key
      // count is an exact multiple of 999.
      if (_tmpIndex > 0) {
        _fetchBlock(_tmpMap)
      }
      // Every block has been loaded through recursion, so the direct path below must not run for
      // the full map.
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects three columns in a fixed order that the hard-coded indexes 0, 1 and 2 below rely on.
    _stringBuilder.append("SELECT `favoriteId`,`eventId`,`date` FROM `favorite_event_dates` WHERE `favoriteId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One argument per key, with no other parameters in the SQL.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Binds keys in the array's own order, which LongSparseArray keeps sorted by key; IN does not
    // depend on that order.
    for (i: Int in 0..<_map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // Opens no transaction of its own; the calling read's transaction covers it.
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      // If the result has no favoriteId column, the lists stay empty and the method returns after
      // the finally block closes the cursor.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "favoriteId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions taken from the SELECT order instead of name lookups.
      val _cursorIndexOfFavoriteId: Int = 0
      val _cursorIndexOfEventId: Int = 1
      val _cursorIndexOfDate: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        // A row is added only when its favoriteId has a seeded list; the IN filter means each
        // returned row should find one.
        val _tmpRelation: ArrayList<FavoriteEventDatesEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: FavoriteEventDatesEntity = FavoriteEventDatesEntity()
          val _tmpFavoriteId: Int
          _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId)
          _item_1.favoriteId = _tmpFavoriteId
          val _tmpEventId: Int
          _tmpEventId = _cursor.getInt(_cursorIndexOfEventId)
          _item_1.eventId = _tmpEventId
          // The date column may be NULL, and the converter decides what that becomes.
          val _tmpDate: Long?
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
          }
          // A null from DateConverter makes the !! throw, aborting the enclosing read and its
          // transaction.
          _item_1.date = __dateConverter.fromTimestamp(_tmpDate)!!
          // Dates join a list in cursor order. The query has no ORDER BY, so the order of dates
          // within a list is whatever SQLite returns.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closed on every path, including the early return above.
      _cursor.close()
    }
  }

  /**
   * Reports no converter classes that must be supplied to the database from outside; the three
   * converters this DAO uses are its own fields.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList<Class<*>>()
  }
}
