/*
 * Maps a POI resource to a point-of-interest location item. It copies canton, weather data,
 * livecam, the four language labels and the raw POI info from the resource's data, so every field
 * follows whatever the resource currently holds.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

class PoiLocationItemMapper(private val poiId: Int) : Function<Resource<PoiInfo>, LocationItem> {
    override fun apply(poi: Resource<PoiInfo>): LocationItem {
        // With null data and poiId 42, the item gets entity id 42 and an empty canton, while
        // weather, livecam, labels and poiInfo stay null.
        return LocationItem(
                canton = poi.data?.canton ?: "",
                weatherData = poi.data?.weatherData,
                livecam = poi.data?.livecam?.getLivecamFromWOLivecam(),
                entityInfo = EntityInfo(
                        entityType = EntityTypes.PointOfInterest,
                        entityId = poi.data?.entityId ?: poiId,
                        labelsHolder = LabelsHolder(
                                de = poi.data?.de,
                                fr = poi.data?.fr,
                                it = poi.data?.it,
                                en = poi.data?.en)
                ),
                poiInfo = poi.data
        )
    }
}
