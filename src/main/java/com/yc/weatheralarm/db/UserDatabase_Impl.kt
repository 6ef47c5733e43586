/*
 * Builds and checks the SQLite schema behind UserDatabase: the favorite, favorite_event_dates and
 * subscription tables. Room calls createOpenHelper when the database is built. The returned helper
 * creates the tables on a fresh file, or drops them during a destructive migration. Each time the
 * file is opened, it checks that the live tables still match the expected columns. The three
 * tables are also registered with the invalidation tracker so observers learn of writes, and DAO
 * instances are created lazily against this same database object.
 */
package com.yc.weatheralarm.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.yc.weatheralarm.db.favorites.FavoriteDao
import com.yc.weatheralarm.db.favorites.FavoriteDao_Impl
import com.yc.weatheralarm.db.favorites.FavoriteEventDatesDao
import com.yc.weatheralarm.db.favorites.FavoriteEventDatesDao_Impl
import com.yc.weatheralarm.db.favorites.SubscriptionDao
import com.yc.weatheralarm.db.favorites.SubscriptionDao_Impl

@Suppress("unchecked_cast", "deprecation")
class UserDatabase_Impl : UserDatabase() {
  /**
   * Each DAO is built on first access and then reused; Kotlin's default lazy is synchronized, so
   * concurrent first calls still yield one instance per database.
   */
  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val _favoriteEventDatesDao: Lazy<FavoriteEventDatesDao> = lazy {
    FavoriteEventDatesDao_Impl(this)
  }

  private val _subscriptionDao: Lazy<SubscriptionDao> = lazy {
    SubscriptionDao_Impl(this)
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper callback and hands it to the factory from the
   * builder config, so schema creation, migration and validation run when the helper first opens
   * the file.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Booleans and numbers are stored as INTEGER; de, fr, it and en are the only nullable
        // columns, which onValidateSchema must mirror exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`favoriteId` INTEGER NOT NULL, `entityId` INTEGER NOT NULL, `entityType` TEXT NOT NULL, `canton` TEXT NOT NULL, `orderNumber` INTEGER NOT NULL, `tileSize` INTEGER NOT NULL, `zipCode` INTEGER NOT NULL, `isInternationalPoi` INTEGER NOT NULL, `hasLivecam` INTEGER NOT NULL, `de` TEXT, `fr` TEXT, `it` TEXT, `en` TEXT, PRIMARY KEY(`favoriteId`))")
        // The three-column key lets one favorite and event pair hold many dates, but each date at
        // most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_event_dates` (`favoriteId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`favoriteId`, `eventId`, `date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`favoriteId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `wind` INTEGER NOT NULL, `snow` INTEGER NOT NULL, `frost` INTEGER NOT NULL, `slipperiness` INTEGER NOT NULL, `thunderstorm` INTEGER NOT NULL, `rain` INTEGER NOT NULL, `flood` INTEGER NOT NULL, `hail` INTEGER NOT NULL, `fire` INTEGER NOT NULL, PRIMARY KEY(`favoriteId`))")
        // RoomOpenHelper compares the hash stored here with the one passed below on each open,
        // detecting schema changes made without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86f3f3ce174de87b9606fa2dc12b01f1')")
      }

      // Runs on destructive migration; callbacks are told only after all three tables are gone, so
      // they see an empty schema.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `favorite`")
        db.execSQL("DROP TABLE IF EXISTS `favorite_event_dates`")
        db.execSQL("DROP TABLE IF EXISTS `subscription`")
        // The list is null when the builder registered no callbacks, hence the check here and in
        // the other hooks.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Called only for a newly created file, after createAllTables, so callbacks may seed rows.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // The database is stored and the invalidation tracker initialized before user callbacks run,
      // so writes made inside onOpen are already tracked.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file; the first mismatch returns false with an expected/found message and
      // later tables are not checked. Example: if a migration left canton nullable, notNull
      // differs for favorite and validation fails before subscription is read.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFavorite: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        // Arguments are name, affinity, notNull, primary-key position (1 for the first key column,
        // 0 for none) and default value.
        _columnsFavorite.put("favoriteId", TableInfo.Column("favoriteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("entityId", TableInfo.Column("entityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("canton", TableInfo.Column("canton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("orderNumber", TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("tileSize", TableInfo.Column("tileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("zipCode", TableInfo.Column("zipCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("isInternationalPoi", TableInfo.Column("isInternationalPoi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("hasLivecam", TableInfo.Column("hasLivecam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("de", TableInfo.Column("de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("fr", TableInfo.Column("fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("it", TableInfo.Column("it", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("en", TableInfo.Column("en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the real table must also have no foreign keys or indices, or equality
        // fails.
        val _foreignKeysFavorite: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavorite: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavorite: TableInfo = TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite)
        val _existingFavorite: TableInfo = TableInfo.read(db, "favorite")
        if (!_infoFavorite.equals(_existingFavorite)) {
          return RoomOpenHelper.ValidationResult(false, """
              |favorite(com.yc.weatheralarm.db.favorites.FavoriteEntity).
              | Expected:
              |""".trimMargin() + _infoFavorite + "\n"
              + " Found:\n" + _existingFavorite)
        }
        val _columnsFavoriteEventDates: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // Positions 1, 2 and 3 must match the column order of the PRIMARY KEY clause in
        // createAllTables.
        _columnsFavoriteEventDates.put("favoriteId", TableInfo.Column("favoriteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteEventDates.put("eventId", TableInfo.Column("eventId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteEventDates.put("date", TableInfo.Column("date", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteEventDates: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavoriteEventDates: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavoriteEventDates: TableInfo = TableInfo("favorite_event_dates", _columnsFavoriteEventDates, _foreignKeysFavoriteEventDates, _indicesFavoriteEventDates)
        val _existingFavoriteEventDates: TableInfo = TableInfo.read(db, "favorite_event_dates")
        if (!_infoFavoriteEventDates.equals(_existingFavoriteEventDates)) {
          return RoomOpenHelper.ValidationResult(false, """
              |favorite_event_dates(com.yc.weatheralarm.db.favorites.FavoriteEventDatesEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteEventDates + "\n"
              + " Found:\n" + _existingFavoriteEventDates)
        }
        val _columnsSubscription: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsSubscription.put("favoriteId", TableInfo.Column("favoriteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("wind", TableInfo.Column("wind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("snow", TableInfo.Column("snow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("frost", TableInfo.Column("frost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("slipperiness", TableInfo.Column("slipperiness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("thunderstorm", TableInfo.Column("thunderstorm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("rain", TableInfo.Column("rain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("flood", TableInfo.Column("flood", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("hail", TableInfo.Column("hail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscription.put("fire", TableInfo.Column("fire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscription: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSubscription: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSubscription: TableInfo = TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription)
        val _existingSubscription: TableInfo = TableInfo.read(db, "subscription")
        if (!_infoSubscription.equals(_existingSubscription)) {
          return RoomOpenHelper.ValidationResult(false, """
              |subscription(com.yc.weatheralarm.db.favorites.SubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoSubscription + "\n"
              + " Found:\n" + _existingSubscription)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "86f3f3ce174de87b9606fa2dc12b01f1", "e1db2ddc9ae45d3b26f074181b8fc7f9")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The factory comes from the builder config, so callers can swap the SQLite implementation
    // without touching this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only these three tables are observed; the empty maps mean there are no FTS shadow tables and
   * no views to expand.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite", "favorite_event_dates", "subscription")
  }

  public override fun clearAllTables(): Unit {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // All three deletes share one transaction; if any fails, setTransactionSuccessful is skipped
    // and endTransaction rolls every table back.
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `favorite`")
      _db.execSQL("DELETE FROM `favorite_event_dates`")
      _db.execSQL("DELETE FROM `subscription`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint moves WAL contents into the main file so the VACUUM below can reclaim the
      // freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migration specs are required and none are produced, so version changes rely on
   * migrations given to the builder or the destructive fallback.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList<Migration>()

  /**
   * Each getter returns the same cached DAO for the life of this database.
   */
  public override fun getFavoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun getFavoriteEventDatesDao(): FavoriteEventDatesDao = _favoriteEventDatesDao.value

  public override fun getSubscriptionDao(): SubscriptionDao = _subscriptionDao.value

  /**
   * Maps each DAO interface to the converter classes its implementation declares; Room checks
   * these against the converters supplied to the builder.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(FavoriteDao::class.java, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteEventDatesDao::class.java, FavoriteEventDatesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriptionDao::class.java, SubscriptionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }
}
