/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface: Retrofit generates
 * the implementation, builds each request from the annotations relative to the base URL, and
 * converts the body into the declared model type. The endpoints cover search, alarms and maps,
 * personal alarms, device and user accounts, residencies, favourites, text forecasts and water
 * measurement stations, on both v7 and v8 paths. Every method except one is a suspend function
 * returning Response<T>. HTTP error statuses therefore come back as unsuccessful responses to
 * check with isSuccessful, while network and conversion failures are thrown to the caller.
 */
package com.yc.weatheralarm.api

import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.DeviceRequest
import com.yc.weatheralarm.model.LevelsForecast
import com.yc.weatheralarm.model.LocationZipsResponse
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.SearchResponse
import com.yc.weatheralarm.model.UpdateDeviceResponse
import com.yc.weatheralarm.model.UpdateFavoriteRequest
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.UserWrapper
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.model.WOLivecamsResponse
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.WaterMeasurementsResponseList
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmsResponse
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyWrapper
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.model.serviceobjects.FavoritesBatchUpdateRequest
import com.yc.weatheralarm.model.serviceobjects.GoogleLoginRequest
import com.yc.weatheralarm.model.serviceobjects.LoginResponse
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOFavorites
import com.yc.weatheralarm.model.serviceobjects.WOFrames
import com.yc.weatheralarm.model.user.DeviceUpdate
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Response<T> keeps the status, headers and errorBody, and ApiResponse.create can fold it into a
 * success, empty or error case. For a 204 or 205 status Retrofit skips the converter, and body()
 * is null.
 */
interface ApiInterface {

    /**
     * Retrofit leaves out a query parameter only when its value is null, so both parameters are
     * always sent, even as empty strings, and both are URL-encoded.
     */
    @GET("v8/search.json")
    suspend fun getSearchV8(@Query("query") query: String, @Query("limit_to") entity: String): Response<SearchResponse>

    /**
     * Coordinates are sent as their Double.toString() text, e.g. 46.05 and 14.5 give
     * ?lat=46.05&long=14.5.
     */
    @GET("v8/search/current_poi.json")
    suspend fun getCurrentPoiV8Coroutine(@Query("lat") lat: Double, @Query("long") long: Double): Response<PoiInfo>

    @GET("v8/search/suggestions.json")
    suspend fun getNearbySearchV8(@Query("lat") lat: Double, @Query("long") long: Double): Response<SearchResponse>

    //INFO ALARMS
    @GET("v7/alarms/info/{group}.json")
    suspend fun getInfoAlarmCoroutine(@Path("group") group: Int?): Response<Alarms>

    /**
     * The meteo-and-hail, forest-fire and flood feeds all decode into the same Alarms model.
     */
    @GET("v7/alarms/meteo-and-hail.json")
    suspend fun getMeteoAndHailsAlarms(): Response<Alarms>

    @GET("v7/alarms/forest_fire.json")
    suspend fun getFireAlarms(): Response<Alarms>

    @GET("v7/alarms/flood.json")
    suspend fun getFloodAlarms(): Response<Alarms>

    @GET("v7/maps/meteo.geojson")
    suspend fun getGeojsonMetaData(): Response<ResponseBody>

    @GET("v8/maps/flood.geojson")
    suspend fun getFloodGeojsonMetaData(): Response<ResponseBody>

    @GET("v8/maps/forest_fire.geojson")
    suspend fun getFireGeojsonMetaData(): Response<ResponseBody>

    //MAPS
    @GET("v7/maps/lightning.json")
    suspend fun getLightningFramesCoroutine(): Response<WOFrames>

    @GET("v7/maps/precipitation.json")
    suspend fun getPrecipitationExtendedFramesCoroutine(): Response<WOFrames>

    @GET("v7/maps/lightning_test.json")
    suspend fun getLightningFramesTestCoroutine(): Response<WOFrames>

    @GET("v7/maps/precipitation_test.json")
    suspend fun getPrecipitationExtendedFramesTestCoroutine(): Response<WOFrames>

    @GET("v7/maps/forecasts_detailed.json")
    suspend fun getForecastMapCoroutine(): Response<LevelsForecast>

    @GET("v7/maps/forecasts_sparse.json")
    suspend fun getForecastMapShortRxCoroutine(): Response<LevelsForecast>

    @GET("v8/maps/livecams.json")
    suspend fun getCamsRx(): Response<WOLivecamsResponse>

    @GET("v7/events/{id}.json")
    suspend fun getEventForId(@Path("id") id: Int?): Response<WOEvent>

    //PERSONAL ALARMS
    @GET("v7/personal_alarms.json")
    suspend fun getAllPersonalAlarmsCoroutine(): Response<PersonalAlarmsResponse>

    /**
     * Personal alarms form one resource under v7/personal_alarms. GET lists all alarms or fetches
     * one by id, POST creates, PATCH updates and DELETE removes. Create and update both send a
     * PersonalAlarmRequest and return a PersonalAlarm.
     */
    @DELETE("v7/personal_alarms/{id}.json")
    suspend fun deletePersonalAlarm(@Path("id") personalAlarmId: Int): Response<ResponseBody>

    @GET("v7/personal_alarms/{id}.json")
    suspend fun getPersonalAlarmCoroutine(@Path("id") personalAlarmId: Int): Response<PersonalAlarm>

    @POST("v7/personal_alarms.json")
    suspend fun addPersonalAlarm(@Body personalAlarm: PersonalAlarmRequest): Response<PersonalAlarm>

    @PATCH("v7/personal_alarms/{id}.json")
    suspend fun updatePersonalAlarm(@Path("id") id: Int, @Body personalAlarm: PersonalAlarmRequest): Response<PersonalAlarm>

    @GET("v7/personal_alarms/{id}/check.json")
    suspend fun checkPersonalAlarm(@Path("id") personalAlarmId: Int): Response<PersonalAlarm>

    @GET("v7/residencies.json")
    suspend fun getResidenciesCoroutine(): Response<Residencies>

    /**
     * This is the only method that is not suspend. The Retrofit instance needs a call adapter
     * registered for RxJava's Single, or creating this method fails.
     */
    @PATCH("v7/device.json")
    fun updateDeviceInformation(@Body deviceData: DeviceUpdate): Single<Response<UpdateDeviceResponse>>

    /**
     * The same v7/device.json resource takes three verbs: POST here, PATCH in
     * updateDeviceInformation, and DELETE in logoutUser.
     */
    @POST("v7/device.json")
    suspend fun authorise(@Body requestBody: DeviceRequest): Response<AuthoriseResponse>

    @DELETE("v7/device.json")
    suspend fun logoutUser(): Response<ResponseBody>

    @FormUrlEncoded
    @POST("v7/user/email_availability.json")
    suspend fun checkEmailAvailability(@Field("email") email: String): Response<ResponseBody>

    @POST("v7/user/login.json")
    suspend fun loginUser(@Body user: UserWrapper): Response<LoginResponse>

    @POST("v7/user/google_logins.json")
    suspend fun googleLogin(@Body body: GoogleLoginRequest): Response<User>

    @POST("v7/user/confirmation_mail.json")
    suspend fun resendConfirmationEmail(): Response<ResponseBody>

    @POST("v7/user/password_reset.json")
    suspend fun resetUserPassword(@Body user: User): Response<ResponseBody>

    @POST("v7/device_recovery.json")
    suspend fun userRecovery(@Body userRecoveryData: UserRecoveryData): Response<AuthoriseResponse>

    @GET("v7/user.json")
    suspend fun getUserCoroutine(): Response<User>

    @POST("v7/residencies.json")
    suspend fun addResidencyCoroutine(@Body residency: ResidencyWrapper): Response<Residency>

    @PATCH("v7/residencies/{id}.json")
    suspend fun updateResidency(@Path("id") residencyId: Int, @Body residency: ResidencyWrapper): Response<Residency>

    @DELETE("v7/residencies/{id}.json")
    suspend fun deleteResidency(@Path("id") residencyId: Int): Response<ResponseBody>

    @Multipart
    @POST("v7/user/image.json")
    suspend fun uploadUserPhoto(@Part image: MultipartBody.Part): Response<UploadImageResponse>

    @DELETE("v7/user/image.json")
    suspend fun deleteUserPhoto(): Response<ResponseBody>

    /**
     * Registration is a PATCH on the same v7/user.json that getUserCoroutine reads and
     * deleteUserProfile deletes, and it sends the UserWrapper model that loginUser also uses.
     */
    @PATCH("v7/user.json")
    suspend fun registerUserCoroutine(@Body user: UserWrapper): Response<RegisterResponse>

    @DELETE("v7/user.json")
    suspend fun deleteUserProfile(): Response<ResponseBody>

    @GET("v7/search/cities.json")
    suspend fun getLocationZips(@Query("query") query: String): Response<LocationZipsResponse>

    /**
     * The residency id is a String here but an Int in updateResidency and deleteResidency. Either
     * way, Retrofit URL-encodes it into the path.
     */
    @Multipart
    @POST("v7/residencies/{residency_id}/image.json")
    suspend fun uploadResidencyPhoto(@Path("residency_id") id: String,
                             @Part image: MultipartBody.Part): Response<UploadImageResponse>

    @DELETE("v7/residencies/{residency_id}/image.json")
    suspend fun deleteResidencyPhoto(@Path("residency_id") id: String): Response<ResponseBody>

    /**
     * Single favourites are added, patched and deleted by their Int id. batch_update sends several
     * changes in one PATCH, and its reply is left as a raw ResponseBody.
     */
    @GET("v8/favourites.json")
    suspend fun getAllFavoritesCoroutine(): Response<WOFavorites>

    @POST("v8/favourites.json")
    suspend fun addFavoriteCoroutine(@Body request: AddFavoriteRequest): Response<WOFavoriteItem>

    @PATCH("v8/favourites/{favoriteId}.json")
    suspend fun updateFavoriteCoroutine(@Path("favoriteId") favoriteId: Int, @Body request: UpdateFavoriteRequest): Response<WOFavoriteItem>

    @PATCH("v8/favourites/batch_update.json")
    suspend fun favoritesBatchUpdate(@Body list: FavoritesBatchUpdateRequest): Response<ResponseBody>

    @DELETE("v8/favourites/{favoriteId}.json")
    suspend fun deleteFavoriteCoroutine(@Path("favoriteId") favoriteId: Int): Response<ResponseBody>

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root instead of
     * appending it to any path in the base URL, unlike the other endpoints.
     */
    @GET("/v8/texts/forecast_outlook.json")
    suspend fun getTextForecastOutlook(): Response<TextForecastOutlookResponse>

    @GET("v7/water_measurement_stations/{id}.json")
    suspend fun getWaterMeasurementStation(@Path("id") id: Int): Response<WaterMeasurementsResponse>

    @GET("v7/water_measurement_stations.json")
    suspend fun getAllWaterMeasurementStations(): Response<WaterMeasurementsResponseList>

    /**
     * Looks up a POI by id and returns the same PoiInfo model that getCurrentPoiV8Coroutine
     * returns for coordinates.
     */
    @GET("v8/pois/{poiId}.json")
    suspend fun getPoiInfoV8Coroutine(@Path("poiId") poiId: Int): Response<PoiInfo>
}
