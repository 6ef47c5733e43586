/*
 * Builds a LocationItem for an event id in three stages: fetch the event, fetch its point of
 * interest, then read any favorite stored for the event. Each stage copies or updates the item
 * from the stage before, and the last two run only when the event names a point of interest.
 */
package com.yc.weatheralarm.usecases.events

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GetEventDataUseCase {
    suspend operator fun invoke(eventId: Int): LocationItem {
        val eventForIdUseCase = GetEventForIdUseCase()
        val eventResource: Resource<WOEvent> = eventForIdUseCase.invoke(eventId)

        val event: WOEvent? = eventResource.data
        val locationItem = LocationItem(eventData = event)

        // A null event, or one without a point of interest, returns here with only eventData set.
        val poiId = locationItem.eventData?.pointOfInterestId ?: return locationItem
        val poiResource: Resource<PoiInfo?> =
            InjectorUtils.getPoiRepository().getPoiCoroutine(poiId)

        // The entity id falls back to the POI id only when the event's own id is null.
        val entityInfo = EntityInfo(
            EntityTypes.Event,
            locationItem.eventData?.id ?: poiId, LabelsHolder(
                LanguageItem(locationItem.eventData?.de?.title),
                LanguageItem(locationItem.eventData?.fr?.title),
                LanguageItem(locationItem.eventData?.it?.title),
                LanguageItem(locationItem.eventData?.en?.title)
            )
        )

        // Missing POI data does not stop the build: weatherData and poiInfo stay null and canton
        // becomes an empty string.
        val locationItemWithPoi = locationItem.copy(
            weatherData = poiResource.data?.weatherData,
            canton = poiResource.data?.canton ?: "",
            entityInfo = entityInfo,
            poiInfo = poiResource.data
        )

        val favoritePoi: Flow<List<FavoriteComposite>> =
            InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlow(
                eventId,
                EntityTypes.Event,
            )

        // Only the first list the flow emits is read; a non-empty list marks the item as a
        // favorite using its first element, and the item is returned either way.
        val locationItemFromDb: LocationItem? = favoritePoi.map { list ->
            if (list.isNotEmpty()) {
                locationItemWithPoi.apply {
                    favoriteItem = WOFavoriteItem(list[0])
                    favorite = list[0]
                }
            }
            locationItemWithPoi
        }.firstOrNull()

        // Without a value from the favorites flow, the item built from the event alone is returned
        return locationItemFromDb ?: locationItem
    }
}
