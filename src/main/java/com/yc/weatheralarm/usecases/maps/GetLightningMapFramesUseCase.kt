/*
 * Fetches lightning frames, has the weather data repository process and download their images,
 * then returns a copy of the tile carrying the frame list and download status, run through the
 * radar label transformer.
 */
package com.yc.weatheralarm.usecases.maps

import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.serviceobjects.WOFrames
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.maps.MapsUtil

class GetLightningMapFramesUseCase {

    suspend operator fun invoke(isShortTerm: Boolean = false, mapTile: MapTile): Resource<MapTile> {
        var mapTile = mapTile

        val resourceLightningData = InjectorUtils.getMapsRepository().getLightningMapFrames()
        // On a fetch error the input tile comes back unchanged, wrapped in an error resource with
        // an empty message.
        if (resourceLightningData.status == Status.ERROR) {
            return Resource.error("", mapTile)
        }

        val resourceMapFrames = InjectorUtils.getWeatherDataRepository()
            .processAndDownloadImagesCoroutine(isShortTerm, (resourceLightningData.data  as WOFrames?)?.frames
                ?:emptyList())

        mapTile = mapTile.copy(
            frameList = resourceMapFrames.data ?: emptyList(),
            status = resourceMapFrames.status);

        // Success here only means the fetch worked; a failed download shows in the tile's status.
        return Resource.success(MapsUtil.createRadarMapLabelTransformer(isShortTerm, mapTile))
    }
}
