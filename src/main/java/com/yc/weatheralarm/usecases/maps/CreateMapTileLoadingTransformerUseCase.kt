/*
 * Loads the data behind one map tile by picking a loader from the tile's map type. Each loader
 * calls a repository or an alarm use case and returns a copy of the tile carrying the result's
 * status and data. Map types without a loader come back unchanged. The flood and regions loaders
 * also write their alarms into the region lists held by the application instance, and the regions
 * loader removes duplicate alarms first. `Observables` exposes the same call to RxJava code.
 */
package com.yc.weatheralarm.usecases.maps

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.maps.RegionHelper
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.usecases.alarms.GetFIreAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetMeteoAndHailAlarmsUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.alarms.AlarmsUtil
import com.yc.weatheralarm.util.maps.MapsUtil
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable

class CreateMapTileLoadingTransformerUseCase {

    /**
     * Alarms and regions both come from the fire alarm result, so regions is null whenever the
     * result has no data.
     */
    private suspend fun getFireMapData(resource: MapTile): MapTile {
        val apiResult = GetFIreAlarmsUseCase().invoke()
        return resource.copy(status = apiResult.status, alarms = apiResult.data, regions = apiResult.data?.fireAlarms)
    }

    private suspend fun getFloodMapData(resource: MapTile): MapTile {
        val repository = InjectorUtils.getWeatherDataRepository()
        val apiResult = repository.getFloodAlarms()
        // The flood alarms go into the application's `naturalHazardRegions` instead of the tile,
        // so this tile's `regions` field is left as it was.
        RegionHelper().updateRegionsWithAlarms(
            apiResult.data?.floodAlarms,
                WeatherAlarmApplication.instance.naturalHazardRegions)

        return resource.copy(
            status = apiResult.status,
            alarms = apiResult.data)
    }

    private suspend fun getForecastMapData(shouldAllFrameBeParsed: Boolean, mapTile: MapTile): MapTile {
        val repository = InjectorUtils.getMapsRepository()
        val apiResult = repository.getForecastMapFrames(shouldAllFrameBeParsed)
        // `forecast` is set on the copy after it is made, so the caller's tile is not modified.
        val mapTile = mapTile.copy(status = apiResult.status)
        mapTile.forecast = apiResult.data
        return mapTile
    }

    private suspend fun getLightiningMapData(mapTile: MapTile, shouldAllFrameBeParsed: Boolean): MapTile{
        val repository = InjectorUtils.getMapsRepository()
        val apiResult = repository.getLightningMapFrames()
        // When fetching the frame list fails, the input tile comes back as it was and its status
        // is not set to ERROR.
        if (apiResult.status == Status.ERROR) {
            return mapTile
        } else {
            val repository = InjectorUtils.getWeatherDataRepository()
            // A result with no data counts as an empty frame list, so the download step always
            // gets a list.
            val apiLightingResult = repository.processAndDownloadImagesCoroutine(shouldAllFrameBeParsed, apiResult.data?.frames ?: listOf())
            val mapTile = mapTile.copy(
                frameList = apiLightingResult.data ?: listOf(),
                status = apiLightingResult.status)
            // Labels are applied only after the downloaded frames and their status are on the
            // tile.
            return MapsUtil.createRadarMapLabelTransformer(shouldAllFrameBeParsed, mapTile)
        }
    }

    private suspend fun getPrecipitationMapData(mapTile: MapTile, shouldAllFrameBeParsed: Boolean): MapTile {
        val repository = InjectorUtils.getMapsRepository()
        val apiResult = repository.getPrecipitationExtended()
        // Follows the lightning path, but without the label step.
        if (apiResult.status == Status.ERROR) {
            return mapTile
        } else {
            val repository = InjectorUtils.getWeatherDataRepository()
            val apiLightingResult = repository.processAndDownloadImagesCoroutine(shouldAllFrameBeParsed, apiResult.data?.frames ?: listOf())
            return mapTile.copy(
                frameList = apiLightingResult.data ?: listOf(),
                status = apiLightingResult.status)
        }
    }

    private suspend fun getRegionsMapData(resource: MapTile): MapTile {
        val regionsData = GetMeteoAndHailAlarmsUseCase().invoke().let { result ->
            val uniqueAlarms = AlarmsUtil.uniqueAlarmsTransformer(result.data)
            result.copy(data = uniqueAlarms)
        }
        // Writes the meteo alarms into the application's `meteoRegions`, and passes an empty list
        // when there is no data.
        RegionHelper().updateRegionsWithAlarms(
            regionsData.data?.meteoAlarms ?: listOf(),
            WeatherAlarmApplication.instance.meteoRegions
        )
        return resource.copy(status = regionsData.status, alarms = regionsData.data, regions = regionsData.data?.meteoAlarms)
    }


    /**
     * `shortTermData` is used only by the forecast, precipitation and lightning loaders, where it
     * is passed on as `shouldAllFrameBeParsed`.
     */
    suspend operator fun invoke(
        shortTermData: Boolean = false,
        input: MapTile
    ): MapTile {
        Timber.d("loadMapData ${input.mapType}")
        return when (input.mapType) {
            MapType.FORECAST -> getForecastMapData(shortTermData, input)
            MapType.REGIONS -> getRegionsMapData(input)
            MapType.FIRE -> getFireMapData(input)
            MapType.FLOOD -> getFloodMapData(input)
            MapType.PRECIPITATION -> getPrecipitationMapData(input, shortTermData)
            MapType.LIGHTNING -> getLightiningMapData(input, shortTermData)
            else -> {
                input
            }
        }
    }

    object Observables {
        fun getAsObservable(
            shortTermData: Boolean = false,
            input: MapTile
        ): Observable<MapTile> {
            // Each subscription runs `invoke` on a new instance. The result emits one tile and
            // completes, or reports the loader's exception as an error.
            return rxSingle {
                CreateMapTileLoadingTransformerUseCase().invoke(
                    shortTermData,
                    input
                )
            }.toObservable()
        }
    }
}
