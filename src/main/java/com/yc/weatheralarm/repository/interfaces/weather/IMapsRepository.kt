/*
 * Declares suspending fetches of map content: livecam shots, forecast, precipitation and lightning
 * frames, GeoJSON layers and a text forecast outlook.
 */
package com.yc.weatheralarm.repository.interfaces.weather

import com.yc.weatheralarm.model.LevelsForecast
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOLivecamsResponse
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.WOFrames

interface IMapsRepository {

    suspend fun getLivecamShots(): Resource<WOLivecamsResponse>

     suspend fun getForecastMapFrames(isShortTerm: Boolean = false): Resource<LevelsForecast>

     suspend fun getPrecipitationExtended(): Resource<WOFrames>

     suspend fun getLightningMapFrames(): Resource<WOFrames>

     /**
      * The three GeoJSON calls return raw text that may be null rather than a parsed model.
      */
     suspend fun getFireGeoJsonData(): Resource<String?>

     suspend fun getFloodGeoJsonData(): Resource<String?>

     suspend fun getGeoJsonData(): Resource<String?>

     suspend fun getTextForecast(): Resource<TextForecastOutlookResponse>
}
