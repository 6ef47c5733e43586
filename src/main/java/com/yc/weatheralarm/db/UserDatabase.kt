/*
 * Room database holding favorites, their subscriptions and their chosen event dates, and
 * implementing the UserDataSource writes over three DAOs. A favorite's rows are keyed by
 * favoriteId across all three tables, so each write method groups its DAO calls in
 * runInTransaction and a failure leaves none of them half-written. Methods taking a WOFavoriteItem
 * convert it into FavoriteEntity, SubscriptionEntity and FavoriteEventDatesEntity rows. Methods
 * that insert a favorite route through addFavorite for its order-number rule.
 */
package com.yc.weatheralarm.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.db.favorites.FavoriteEntity
import com.yc.weatheralarm.db.favorites.FavoriteEventDatesEntity
import com.yc.weatheralarm.db.favorites.SubscriptionEntity
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.UserDataSource
import com.yc.weatheralarm.util.SingletonHolder
import timber.log.Timber

private const val USER_DATABASE_NAME = "user_database.sqlite"

/**
 * Version 7 must match the last migration target; an older file is upgraded by the migrations
 * added in the builder.
 */
@Database(
        entities = [FavoriteEntity::class, SubscriptionEntity::class, FavoriteEventDatesEntity::class],
        version = 7, exportSchema = false)
@TypeConverters(EntityTypeConverter::class, DateConverter::class, TileSizeConverter::class)
abstract class UserDatabase : RoomDatabase(), UserDataSource {

    /*Singleton holder that builds the database once with all migrations
    */
    companion object Singleton : SingletonHolder<UserDatabase, Context>({
        /**
         * The application context is used so that the singleton does not hold on to an Activity.
         */
        val context = it.applicationContext
        val builder = Room.databaseBuilder(context, UserDatabase::class.java,
                USER_DATABASE_NAME)
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)

        builder.build().also { Timber.d("Created database: $it") }
    })

    /**
     * Stores an already converted composite; its favorite goes through addFavorite, so an
     * orderNumber of -1 is placed after the current maximum.
     */
    fun addFavoriteComposite(favorite: FavoriteComposite?) {
        favorite?.let {
            runInTransaction {
                this@UserDatabase.addFavorite(it.favorite)
                it.subscription?.let { subscription -> this@UserDatabase.subscriptionDao.addItem(subscription) }
                for (entity in it.chosenDatesEntities) {
                    this@UserDatabase.favoriteEventDatesDao.addItem(entity)
                }
            }
        }
    }

    /**
     * position becomes the stored orderNumber, and -1 lets addFavorite append the favorite at the
     * end. A null item writes nothing.
     */
    override fun addFavoriteItem(favorite: WOFavoriteItem?, position: Int) {
        favorite?.let {
            this.runInTransaction {
                this@UserDatabase.addFavorite(FavoriteEntity(favorite, position))
                val subscriptionEntity = favorite.wOSubscription?.let { SubscriptionEntity(favorite.favoriteId, it) }
                if (subscriptionEntity != null) {
                    this@UserDatabase.subscriptionDao.addItem(subscriptionEntity)
                }
                val dateList = favorite.chosenDates.map { FavoriteEventDatesEntity(favorite.favoriteId, favorite.entityId, it) }
                for (date in dateList) {
                    this@UserDatabase.favoriteEventDatesDao.addItem(date)
                }
            }
        }
    }

    override fun updateFavoriteItem(item: WOFavoriteItem?, orderNr: Int) {
        item?.let {
            runInTransaction {
                // Any orderNr below 0 appends the favorite: with a current maximum of 4 it gets 5.
                val orderNumber =
                        if (orderNr > -1)
                            orderNr
                        else
                            this@UserDatabase.favoriteDao.getMaxOrderNumber() + 1
                this@UserDatabase.favoriteDao.updateItem(FavoriteEntity(it, orderNumber))
                // Subscription and dates are replaced, not merged: the old rows are deleted first,
                // so a null wOSubscription or empty chosenDates leaves none.
                this@UserDatabase.subscriptionDao.deleteItems(listOf(item.favoriteId))

                val subscriptionEntity = item.wOSubscription?.let { SubscriptionEntity(item.favoriteId, it) }
                if (subscriptionEntity != null) {
                    this@UserDatabase.subscriptionDao.addItem(subscriptionEntity)
                }

                this@UserDatabase.favoriteEventDatesDao.deleteForFavoriteId(item.favoriteId)
                val dateList = it.chosenDates.map { date -> FavoriteEventDatesEntity(item.favoriteId, item.entityId, date) }
                for (date in dateList) {
                    this@UserDatabase.favoriteEventDatesDao.addItem(date)
                }
            }
        }
    }

    /**
     * Removes the favorite and every subscription and date row sharing its id in one transaction.
     */
    override fun deleteFavorite(favoriteId: Int) {
        runInTransaction {
            this@UserDatabase.favoriteDao.deleteFavorite(favoriteId)
            this@UserDatabase.subscriptionDao.deleteForFavoriteId(favoriteId)
            this@UserDatabase.favoriteEventDatesDao.deleteForFavoriteId(favoriteId)
        }
    }

    override fun addFavorite(item: FavoriteEntity?): Int {
        val id = item?.let {
            // When nested inside a caller's runInTransaction, this joins that transaction, so a
            // later failure also rolls this insert back.
            runInTransaction<Int> {
                val fav =
                        if (it.orderNumber == -1)
                            // An order of -1 means append: the maximum stored order plus one, for
                            // example 2 when the highest is 1.
                            it.copy(orderNumber = this@UserDatabase.favoriteDao.getMaxOrderNumber() + 1)
                        else
                            it
                this@UserDatabase.favoriteDao.addItem(fav).toInt()
            }
        }
        // Int.MAX_VALUE is the result for a null item, when nothing was inserted.
        return id ?: Int.MAX_VALUE
    }

    override fun deleteAllData() {
        runInTransaction {
            this@UserDatabase.favoriteDao.deleteAll()
            this@UserDatabase.subscriptionDao.deleteAll()
            this@UserDatabase.favoriteEventDatesDao.deleteAll()
        }
    }

    /**
     * Replaces all stored data with the given list; a null list leaves the tables untouched, while
     * an empty list clears them.
     */
    override fun addAllFavorites(favorites: MutableList<WOFavoriteItem>?) {
        favorites?.let {
            runInTransaction {
                this@UserDatabase.favoriteDao.deleteAll()
                this@UserDatabase.subscriptionDao.deleteAll()
                this@UserDatabase.favoriteEventDatesDao.deleteAll()

                // The list position becomes orderNumber, so the stored order runs 0, 1, 2 and so
                // on, following the list.
                it.forEachIndexed { index, favoriteItem ->
                    this@UserDatabase.addFavorite(FavoriteEntity(favoriteItem, index))
                    val subscriptionEntity = favoriteItem.wOSubscription?.let { sub -> SubscriptionEntity(favoriteItem.favoriteId, sub) }
                    if (subscriptionEntity != null) {
                        this@UserDatabase.subscriptionDao.addItem(subscriptionEntity)
                    }
                    val dateList = favoriteItem.chosenDates.map { date -> FavoriteEventDatesEntity(favoriteItem.favoriteId, favoriteItem.entityId, date) }
                    for (date in dateList) {
                        this@UserDatabase.favoriteEventDatesDao.addItem(date)
                    }
                }
            }
        }
    }
}
