/*
 * Room data access for the subscriptions table, which holds at most one row per favorite because
 * favoriteID is the primary key. Single and batch insert, update and delete operations are
 * offered, and batch deletes work on favorite ids rather than whole entities.
 */
package com.yc.weatheralarm.db.favorites

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.yc.weatheralarm.db.masterdata.GenericDao

@Dao
interface SubscriptionDao : GenericDao<SubscriptionEntity, Int> {

    /**
     * Looks up the row by its primary key, so at most one subscription can match.
     */
    @Query("SELECT * FROM subscriptions WHERE favoriteID=:favoriteId")
    fun getSubscriptionForFavoriteId(favoriteId: Int): SubscriptionEntity

    @Insert
    fun addItem(item: SubscriptionEntity)

    @Insert
    override fun addItems(items: List<SubscriptionEntity>)

    @Update
    fun updateItem(item: SubscriptionEntity)

    @Update
    override fun updateItems(items: List<SubscriptionEntity>)

    @Delete
    fun deleteItem(item: SubscriptionEntity)

    @Query("DELETE  FROM " + "subscriptions" + " WHERE favoriteID=:favoriteId")
    fun deleteForFavoriteId(favoriteId: Int)

    @Query("DELETE FROM subscriptions")
    fun deleteAll()

    /**
     * Deletes every subscription whose favorite id is in the list.
     */
    @Query("DELETE FROM subscriptions WHERE favoriteID IN (:items)")
    override fun deleteItems(items: List<Int>?)


}
