/*
 * Room data access for the favorite_events_dates table, where each row links one favorite and one
 * event to a single date. The batch methods also fulfil GenericDao, so generic code can insert,
 * update and delete lists of these rows.
 */
package com.yc.weatheralarm.db.favorites

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.yc.weatheralarm.db.masterdata.GenericDao

@Dao
interface FavoriteEventDatesDao: GenericDao<FavoriteEventDatesEntity, FavoriteEventDatesEntity> {
    /**
     * Returns every stored date for this favorite and event pair, or an empty list when there are
     * none.
     */
    @Query("SELECT * FROM favorite_events_dates WHERE favoriteID=:favoriteId AND eventID=:eventId")
    fun getDatesByIds(favoriteId: Int, eventId: Int): List<FavoriteEventDatesEntity>

    @Insert
    fun addItem(item: FavoriteEventDatesEntity)

    @Insert
    override fun addItems(items: List<FavoriteEventDatesEntity>)

    @Update
    fun updateItem(item: FavoriteEventDatesEntity)

    @Update
    override fun updateItems(items: List<FavoriteEventDatesEntity>)

    @Delete
    fun deleteItem(item: FavoriteEventDatesEntity)

    /**
     * Removes the dates of all events belonging to the favorite.
     */
    @Query("DELETE FROM favorite_events_dates WHERE favoriteID=:favoriteId")
    fun deleteForFavoriteId(favoriteId: Int)

    /**
     * Empties the whole table, whatever the favorite.
     */
    @Query ("DELETE FROM favorite_events_dates")
    fun deleteAll()

    @Delete
    override fun deleteItems(items: List<FavoriteEventDatesEntity>)

}
