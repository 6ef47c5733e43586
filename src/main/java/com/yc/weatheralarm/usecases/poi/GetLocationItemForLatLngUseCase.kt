/*
 * Builds a LocationItem for a coordinate pair. The POI lookup result is turned into entity info,
 * and a LocationItem is built from it. Favorites for its entity id are then fetched, and a copy
 * with the favorite fields filled in is returned.
 */
package com.yc.weatheralarm.usecases.poi

import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.toWOFavoriteItem
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils

class GetLocationItemForLatLngUseCase {
    suspend operator fun invoke(lat : Double, lng : Double) : LocationItem {
        val poiInfoResponse = GetPoiForLocationUseCase().invoke(lat, lng)
        val entityInfo = poiInfoResponse.data?.toEntityInfo()
        // Without a known POI, fall back to an empty point-of-interest entity
        val location = LocationItem(entityInfo ?: EntityInfo(EntityTypes.PointOfInterest, 0, LabelsHolder()))
        val favoritesList = InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(location.entityId, EntityTypes.PointOfInterest)
        return if(favoritesList.isNotEmpty()) {
            // favoriteItem stays null when no POI was found, because entityInfo is null, even if a
            // favorite exists for the entity id.
            location.copy(favoriteItem = entityInfo?.toWOFavoriteItem(), favorite = favoritesList[0])
        }else{
            location.copy(favoriteItem = entityInfo?.toWOFavoriteItem())
        }
    }
}
