/*
 * Adds a favourite through the favourites repository, enriches the returned item, stores it in the
 * local user database and reads the stored composite back. invoke calls addFavourite first, and
 * any non-success status ends the flow with an error holding an empty FavoriteComposite. On
 * success, onSuccess fills the entity info (looking up POI data for PointOfInterest) and hands the
 * item to saveFavouriteToDatabase. The AtomicInteger favoriteId is shared across these steps: it
 * starts at Int.MAX_VALUE and changes only after a valid item is written, and the final DAO read
 * uses whatever value it then holds.
 */
package com.yc.weatheralarm.activities.search.compose

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class AddFavouriteSearchResultUseCase() {
    private suspend fun addFavourite(
        entityTypes: EntityTypes,
        entityId: Int
    ): Resource<WOFavoriteItem> {
        // The third constructor argument is passed positionally as null; only type and id are sent
        // in the request.
        val favoriteData = FavoriteData(
            entityType = entityTypes,
            entityId = entityId,
            null
        )
        val addFavoriteRequest = AddFavoriteRequest(favoriteData)
        return InjectorUtils.getFavoritesRepository().addFavoriteCoroutine(addFavoriteRequest)
    }

    private suspend fun handlePointOfInterest(
        entityId: Int,
        favorite: WOFavoriteItem
    ): Resource<WOFavoriteItem> {
        val poiResource =
            InjectorUtils.getPoiRepository().getPoiCoroutine(entityId)
        var cantonValue = ""
        // A POI counts as found only when data is present and its entityId is non-zero; a returned
        // POI with entityId 0 takes the error branch.
        if (poiResource.data != null && poiResource.data?.entityId != 0) {
            cantonValue = poiResource.data?.canton ?: ""
            val info = poiResource.data ?: PoiInfo()
            val entityItem = EntityInfo(
                favorite.entityType,
                favorite.entityId,
                LabelsHolder(poiResource.data?.de, poiResource.data?.fr, poiResource.data?.it)
            )
            val favoriteItem = favorite.copy(entityInfoObject = entityItem, poiInfo = info, canton = cantonValue)
            return Resource.success(favoriteItem)
        } else {
            // The error result still carries the favourite with an empty PoiInfo and canton "",
            // and onSuccess reads only data, so this item may still be saved.
            val info = PoiInfo()
            val entityItem = EntityInfo(
                favorite.entityType,
                favorite.entityId,
                LabelsHolder(poiResource.data?.de, poiResource.data?.fr, poiResource.data?.it)
            )
            val favoriteItem = favorite.copy(entityInfoObject = entityItem, poiInfo = info, canton = cantonValue)
            return Resource.error("", favoriteItem)
        }
    }

    private suspend fun onSuccess(
        resource: Resource<WOFavoriteItem>,
        favoriteId: AtomicInteger,
        entityTypes: EntityTypes,
        entityId: Int
    ): Resource<FavoriteComposite> {

        // Missing response data falls back to an item built from an empty EntityInfo, and
        // entityInfo is reset to empty either way before enrichment.
        val woFavoriteItem = resource.data ?: WOFavoriteItem(EntityInfo())
        woFavoriteItem.entityInfo = EntityInfo()
        val favoriteComposite = when(entityTypes) {
            EntityTypes.PointOfInterest -> handlePointOfInterest(entityId, woFavoriteItem)
            else -> {
                woFavoriteItem.canton = ""
                Resource.success(woFavoriteItem)
            }
        }
        // Saving depends only on data being non-null, not on the status of favoriteComposite.
        favoriteComposite.data?.let {
            saveFavouriteToDatabase(it, favoriteId)
        }

        val favoriteDao = InjectorUtils.getUserDatabase().getFavoriteDao()
        // Always reported as success; if nothing was saved, the lookup uses Int.MAX_VALUE as the
        // id.
        return Resource.success(favoriteDao.getFavoriteCoroutine(favoriteId.get()))
    }

    private suspend fun saveFavouriteToDatabase(
        woFavoriteItem: WOFavoriteItem,
        favoriteId: AtomicInteger
    ) {
        // Only items passing isValid are written; others are just logged, with the
        // "already_subscribed" code getting its own message.
        woFavoriteItem.takeIf { it.isValid }?.let { favorite ->
            withContext(Dispatchers.IO) {
                InjectorUtils.getUserDatabase()
                    .addFavoriteItem(
                        woFavoriteItem,
                        -1
                    )
            }
            // Set only after the IO write has finished, so the following DAO read in onSuccess
            // sees this id.
            favoriteId.set(favorite.favoriteId)
        } ?: run {
            if (woFavoriteItem.code == "already_subscribed") {
                Timber.w("Favorite already subscribed")
            } else {
                Timber.w("Error adding favorite: %s", woFavoriteItem)
            }
        }
    }

    suspend operator fun invoke(entityTypes: EntityTypes, entityId: Int): Resource<FavoriteComposite> {
        val resource = addFavourite(entityTypes, entityId)
        // Int.MAX_VALUE stays the id unless saveFavouriteToDatabase stores a valid item.
        val favoriteId = AtomicInteger(Int.MAX_VALUE)

        // Any status other than SUCCESS fails here, before onSuccess can touch the database.
        if (resource.status != Status.SUCCESS) {
            return Resource.error(
                "apiInterface.addFavoriteCoroutine($entityTypes $entityId) failed",
                FavoriteComposite()
            )
        }

        return onSuccess(resource, favoriteId, entityTypes, entityId)
    }
}
