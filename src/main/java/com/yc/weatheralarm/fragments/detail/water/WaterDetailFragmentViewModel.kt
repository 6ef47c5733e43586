/*
 * Backs the water-station detail page. loadPage checks the input, fetches the station's data
 * through RxUtil, posts its canton to sponsorCanton, and then attaches the first stored favorite
 * for that station before returning it. getUpdatedFavorite asks the same repository by the tile's
 * entity id, using the water-station entity type.
 */
package com.yc.weatheralarm.fragments.detail.water

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.fragments.detail.DetailFragmentViewModel
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class WaterDetailFragmentViewModel : DetailFragmentViewModel() {

    override suspend fun getUpdatedFavorite(data: Tile): List<FavoriteComposite>? {
        return InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(data.entityId, EntityTypes.WaterMeasurementStation)
    }


    override suspend fun loadPage(inputData: DetailPageDTO): LocationItem {
        // An invalid station stops the load with a RuntimeException before any fetch, so callers
        // must be ready for the throw.
        if (!inputData.isWaterStationValid) {
            throw RuntimeException("Water station ID invalid")
        }
        // Throws if entityInfo is null even though the check passed.
        val entityInfo = inputData.entityInfo!!
        val locationItem = RxUtil.getWaterData(entityInfo.entityId)
        sponsorCanton.postValue(locationItem.canton)
        // The lookup uses the fetched item's entityId, not the input's. first() takes only the
        // first emission, so later favorite changes never reach the returned item.
        return InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlow(locationItem.entityId, EntityTypes.WaterMeasurementStation).map {
            // With an empty list the favorite fields keep whatever the fetched item already held.
            if (it.isNotEmpty()) {
                locationItem.favorite = it[0]
                locationItem.favoriteItem = WOFavoriteItem(it[0])
            }
            locationItem
        }.first()
    }

}
