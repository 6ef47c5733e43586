/*
 * Room data access for the favorites table, offering reads in Rx Maybe, Flowable, coroutine Flow
 * and suspend forms, plus inserts, updates and deletes on favorite entities. Reads that return
 * FavoriteComposite are marked as transactions because Room fills the subscription and chosen-date
 * relations with extra queries, and the transaction keeps parent and child rows consistent. Flow
 * and Flowable variants emit again whenever the queried tables change, while Maybe and suspend
 * variants read once.
 */
package com.yc.weatheralarm.db.favorites

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.yc.weatheralarm.db.masterdata.GenericDao
import com.yc.weatheralarm.model.EntityTypes
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao : GenericDao<FavoriteEntity, Int> {

    @Transaction
    @Query("SELECT * FROM favorites")
    fun getAllFavorites(): Maybe<List<FavoriteComposite>>

    @Transaction
    @Query("SELECT * FROM favorites")
    fun getAllFavoritesFlow(): Flow<List<FavoriteComposite>>


    @Transaction
    @Query("SELECT * FROM favorites")
    fun getAllFavoritesFlowable(): Flowable<List<FavoriteComposite>>

    @Transaction
    @Query("SELECT * FROM favorites")
    suspend fun getAllFavoritesCoroutine(): List<FavoriteComposite>


    /**
     * The Maybe completes empty when no favorite has this ID.
     */
    @Transaction
    @Query("SELECT * FROM favorites WHERE fav_id = :favoriteId")
    fun getFavorite(favoriteId: Int): Maybe<FavoriteComposite>

    @Transaction
    @Query("SELECT * FROM favorites WHERE fav_id = :favoriteId")
    suspend fun getFavoriteCoroutine(favoriteId: Int): FavoriteComposite

    /**
     * Filters on both the item ID and its entity type and returns a list, so every favorite
     * matching that pair is included.
     */
    @Transaction
    @Query("SELECT * FROM favorites WHERE item_id = :entityId AND item_type = :type")
    fun getFavoriteForEntityIdAsFlow(entityId: Int, type: EntityTypes): Flow<List<FavoriteComposite>>

    @Transaction
    @Query("SELECT * FROM favorites WHERE item_id = :entityId AND item_type = :type")
    suspend fun getFavoriteForEntityIdAsCoroutine(entityId: Int, type: EntityTypes): List<FavoriteComposite>

    @Transaction
    @Query("SELECT * FROM favorites WHERE item_id = :entityId AND item_type = :type")
    fun getFavoriteForEntityIdAsMaybe(entityId: Int, type: EntityTypes): Maybe<List<FavoriteComposite>>

    @Transaction
    @Query("SELECT * FROM favorites WHERE item_id = :entityId AND item_type = :type")
    fun getFavoriteForEntityIdAsFlowable(entityId: Int, type: EntityTypes): Flowable<List<FavoriteComposite>>

    /**
     * Sorting in descending order and keeping one row yields the largest order_number in the
     * table.
     */
    @Query("SELECT order_number FROM favorites ORDER BY order_number DESC limit 1")
    fun getMaxOrderNumber(): Int

    /**
     * Returns null when no row has this ID.
     */
    @Query("SELECT * FROM favorites WHERE fav_id=:favoriteId ORDER BY order_number LIMIT 1")
    fun getFavForId(favoriteId: Int): FavoriteEntity?

    @Query("SELECT * FROM favorites WHERE fav_id=:favoriteId ORDER BY order_number LIMIT 1")
    suspend fun getFavForIdCoroutine(favoriteId: Int): FavoriteEntity?

    @Query("SELECT * FROM favorites WHERE fav_id=:favoriteId LIMIT 1")
    fun getFavoriteForId(favoriteId: Int): Maybe<FavoriteEntity>

    @Query("SELECT fav_id FROM favorites")
    fun getFavoritesFavoriteIds(): List<Int>

    @Query("SELECT count(*) FROM favorites")
    fun getFavoritesCount(): Int

    /**
     * REPLACE removes any row that conflicts on a unique key and inserts this one; the result is
     * the new row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItem(item: FavoriteEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun addItems(items: List<FavoriteEntity>)

    /**
     * Rows are matched by primary key, and an item with no matching row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: FavoriteEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun updateItems(items: List<FavoriteEntity>)

    @Delete
    fun deleteItem(item: FavoriteEntity)

    /**
     * Deletes by favorite ID rather than by entity, so callers pass only the IDs.
     */
    @Query("DELETE FROM favorites WHERE fav_id IN (:items)")
    override fun deleteItems(items: List<Int>)

    @Query("DELETE FROM favorites WHERE fav_id = :favoriteId")
    fun deleteFavorite(favoriteId: Int)

    /**
     * Writes the labels table, not favorites; each language column gets the passed value, and a
     * null argument stores NULL.
     */
    @Query("UPDATE labels SET label_de = :de, label_fr = :fr, label_it = :it, label_en = :en WHERE label_id = :id")
    suspend fun updateLabels(id: Int, de: String?, fr: String?, it: String?, en: String?)

    @Query("UPDATE favorites SET zip_code = :newZipCode WHERE fav_id = :id")
    suspend fun updateZipCode(id: Int, newZipCode: Int)

    /**
     * Clears every favorite row; this statement touches no other table.
     */
    @Query("DELETE FROM favorites")
    fun deleteAll()
}
