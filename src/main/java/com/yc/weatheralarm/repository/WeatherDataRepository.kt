/*
 * Repository that fetches alarms, map frames, map geojson metadata, water stations, livecam shots
 * and text forecasts through ApiInterface, running each request in withDispatchersIOContext and
 * returning it as a Resource built by performApiRequest. Two in-memory lists act as caches:
 * localAlarms is read by the fire, flood and meteo by-id lookups, and infoAlarms is refilled by
 * getInfoAlarmsCoroutine. Fetched alarm lists get sponsors attached before they are returned. Info
 * alarms are also saved as JSON in the key-value store, one key per user-group case, with
 * dismissed ids removed and the list sorted. Widget data is assembled with RxJava, one load per
 * entity, and gathered into one list.
 */
package com.yc.weatheralarm.repository

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yc.weatheralarm.Keys
import com.yc.weatheralarm.api.ApiInterface
import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmComparator
import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LevelsForecast
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.MapFrameCategory
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.WOFloodAlarm
import com.yc.weatheralarm.model.WOLivecamsResponse
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.WaterMeasurementsResponseList
import com.yc.weatheralarm.model.WidgetDataItem
import com.yc.weatheralarm.model.getUserGroup
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.withDispatchersIOContext
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.WOFrames
import com.yc.weatheralarm.repository.interfaces.weather.IAlarmRepository
import com.yc.weatheralarm.repository.interfaces.weather.IMapsRepository
import com.yc.weatheralarm.repository.interfaces.weather.IWaterStationRepository
import com.yc.weatheralarm.sponsor.SponsorHolder
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import app.ui.BuildFlags
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle
import java.io.BufferedReader
import java.lang.reflect.Type
import java.util.Collections

/**
 * Both collaborators can be passed in; if they are not, they come from InjectorUtils.
 */
class WeatherDataRepository constructor(
    private val apiInterface: ApiInterface = InjectorUtils.getApiInterface(),
    private val dataSource: KeyValueDataSource = InjectorUtils.getKeyValueDataSource()
) : IAlarmRepository, IWaterStationRepository, IMapsRepository {
    /**
     * Only read in this class, by the fire, flood and meteo by-id lookups, before they make any
     * request.
     */
    var localAlarms = Alarms()

    init {
        // Logs the instance's identity string, which tells separate repository instances apart in
        // the log.
        Timber.d("Created repo: $this")
    }

    /**
     * Starts empty, so the first getInfoAlarmForIdCoroutine call always fetches; each successful
     * getInfoAlarmsCoroutine replaces the whole list.
     */
    var infoAlarms = emptyList<Alarm>()

    /**
     * Reads the storm metadata response body as one String. A null body still yields success, but
     * with null data.
     */
    private suspend fun getStormMapGeoJsonMetaData(): Resource<String?> =
        withDispatchersIOContext {
            val metaResource = apiInterface.getGeojsonMetaData().performApiRequest()

            // On an ERROR status the body is not read, and the result is an error whose data is an
            // empty string.
            if (metaResource.status == Status.ERROR) {
                return@withDispatchersIOContext Resource.error(
                    "getStormMapGeoJsonMetaData failed", ""
                )
            }
            val body = metaResource.data

            // use closes the reader even if readText throws, and the whole body is held in memory
            // as one String.
            return@withDispatchersIOContext Resource.success(
                body?.byteStream()?.bufferedReader()
                    ?.use(BufferedReader::readText)
            )
        }

    /**
     * Same steps as the storm variant, using the fire metadata endpoint.
     */
    private suspend fun getFireMapGeoJsonMetaData(): Resource<String?> =
        withDispatchersIOContext {
            val result = apiInterface.getFireGeojsonMetaData().performApiRequest()

            if (result.status == Status.ERROR) {
                return@withDispatchersIOContext Resource.error(
                    "getStormMapGeoJsonMetaData failed",
                    ""
                )
            }
            val body = result.data

            return@withDispatchersIOContext Resource.success(
                body?.byteStream()?.bufferedReader()
                    ?.use(BufferedReader::readText)
            )
        }

    /**
     * Same steps as the storm variant, using the flood metadata endpoint.
     */
    private suspend fun getFloodMapGeoJsonMetaData(): Resource<String?> =
        withDispatchersIOContext {
            val result = apiInterface.getFloodGeojsonMetaData().performApiRequest()

            if (result.status == Status.ERROR) {
                return@withDispatchersIOContext Resource.error(
                    "getStormMapGeoJsonMetaData failed",
                    ""
                )
            }
            val body = result.data

            return@withDispatchersIOContext Resource.success(
                body?.byteStream()?.bufferedReader()
                    ?.use(BufferedReader::readText)
            )
        }

    /**
     * The Resource produced by performApiRequest is returned unchanged.
     */
    override suspend fun getAllWaterStations(): Resource<WaterMeasurementsResponseList> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getAllWaterMeasurementStations()
            apiResponse.performApiRequest()
        }
    }

    /**
     * Delegates to the private storm fetch; the two geojson methods below work the same way for
     * fire and flood.
     */
    override suspend fun getGeoJsonData(): Resource<String?> {
        return withDispatchersIOContext {
            getStormMapGeoJsonMetaData()
        }
    }

    override suspend fun getFireGeoJsonData(): Resource<String?> {
        return withDispatchersIOContext {
            getFireMapGeoJsonMetaData()
        }
    }

    override suspend fun getFloodGeoJsonData(): Resource<String?> {
        return withDispatchersIOContext {
            getFloodMapGeoJsonMetaData()
        }
    }

    /**
     * Cache first: if localAlarms already holds the id, no request is made. Otherwise the full
     * fire list is fetched and searched. The fetched list is not written back into localAlarms, so
     * a later miss fetches again. A failed fetch and a missing id both give an error with null
     * data.
     */
    override suspend fun getFireAlarmForId(alarmId: Int): Resource<IAlarm> {
        if (localAlarms.fireAlarms.any { it.id == alarmId }) {
            val cachedAlarm = localAlarms.fireAlarms.first { it.id == alarmId }
            return Resource.success(cachedAlarm)
        }

        val response = getFireAlarms()
        val fireAlarm = response.data?.fireAlarms?.firstOrNull { it.id == alarmId }
        if (fireAlarm != null) {
            return Resource.success(fireAlarm)
        }
        return Resource.error("No active alarm with id: $alarmId", null)
    }

    /**
     * Same lookup as for fire alarms, using localAlarms.floodAlarms and the flood endpoint.
     */
    override suspend fun getFloodAlarmForId(alarmId: Int): Resource<IAlarm> {
        if (localAlarms.floodAlarms.any { it.id == alarmId }) {
            val cachedAlarm = localAlarms.floodAlarms.first { it.id == alarmId }
            return Resource.success(cachedAlarm)
        }

        val response = getFloodAlarms()
        val floodAlarm = response.data?.floodAlarms?.firstOrNull { it.id == alarmId }
        if (floodAlarm != null) {
            return Resource.success(floodAlarm)
        }
        return Resource.error("No active alarm with id: $alarmId", null)
    }


    /**
     * isShortTerm picks between the short-range forecast endpoint and the regular one.
     */
    override suspend fun getForecastMapFrames(isShortTerm: Boolean): Resource<LevelsForecast> {
        return withDispatchersIOContext {
            val apiResponse = if (isShortTerm) apiInterface.getForecastMapShortRxCoroutine() else apiInterface.getForecastMapCoroutine()
            apiResponse.performApiRequest()
        }
    }

    override suspend fun getLivecamShots(): Resource<WOLivecamsResponse> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getCamsRx()
            apiResponse.performApiRequest()
        }
    }

    /**
     * The onSuccess block works on the parsed Alarms: it attaches sponsors to fireAlarms in place
     * and returns the same object.
     */
    override suspend fun getFireAlarms(): Resource<Alarms> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getFireAlarms()
            apiResponse.performApiRequest(onSuccess = { alarms ->
                loadAlarmSponsorInformation(alarms.fireAlarms)
                alarms
            })
        }
    }

    override suspend fun getFloodAlarms(): Resource<Alarms> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getFloodAlarms()
            apiResponse.performApiRequest(onSuccess = { alarms ->
                loadAlarmSponsorInformation(alarms.floodAlarms)
                alarms
            })
        }
    }

    /**
     * Only meteoAlarms receive sponsor information, even though the response comes from the
     * hail-and-meteo endpoint.
     */
    override suspend fun getHailMeteoAlarms(): Resource<Alarms> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getMeteoAndHailsAlarms()
            apiResponse.performApiRequest(onSuccess = { alarms ->
                loadAlarmSponsorInformation(alarms.meteoAlarms)
                alarms
            })
        }
    }

    /**
     * Same cache-then-fetch pattern as getFireAlarmForId, searching meteoAlarms.
     */
    override suspend fun getHailMeteoAlarmsForId(alarmId: Int): Resource<IAlarm> {
        if (localAlarms.meteoAlarms.any { it.id == alarmId }) {
            val alarmFromOfficial = localAlarms.meteoAlarms.first { it.id == alarmId }
            return Resource.success(alarmFromOfficial)
        }

        val hagelMeteoAlarms = getHailMeteoAlarms()
        val alarmById = hagelMeteoAlarms.data?.meteoAlarms?.firstOrNull { it.id == alarmId }
        if (alarmById != null) {
            return Resource.success(alarmById)
        }
        return Resource.error("No active alarm with id: $alarmId", null)
    }

    /**
     * On a cache hit the whole cached info list is returned, wrapped in a new Alarms, not just the
     * matching alarm. group is used only when a fetch is needed.
     */
    override suspend fun getInfoAlarmForIdCoroutine(alarmId: Int, group: Int?): Resource<Alarms> {
        if (infoAlarms.firstOrNull { it.id == alarmId } != null) {
            // alarm already known, no additional request necessary
            return Resource.success(Alarms(infoAlarms = infoAlarms.toMutableList()))
        }
        return getInfoAlarmsCoroutine(group)
    }

    /**
     * The onSuccess block replaces infoAlarms with the received list before returning it.
     */
    override suspend fun getInfoAlarmsCoroutine(group: Int?): Resource<Alarms> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getInfoAlarmCoroutine(group)
            apiResponse.performApiRequest(onSuccess = { alarms ->
                infoAlarms = alarms.infoAlarms
                alarms
            })
        }
    }

    /**
     * The switch is read on every call and defaults to false, so the test frames are only used
     * when the flag is stored as true.
     */
    override suspend fun getLightningMapFrames(): Resource<WOFrames> {
        return withDispatchersIOContext {
            // The debug menu's test switch asks for the test frames.
            val apiResponse = if (dataSource.getValue(Keys.LIGHTNING_TEST_ENABLED, false) as Boolean) apiInterface.getLightningFramesTestCoroutine()
            else apiInterface.getLightningFramesCoroutine()
            apiResponse.performApiRequest()
        }
    }

    /**
     * Fetches the extended precipitation frames and drops those more than 48 hours out. For
     * example, frames 12, 48 and 60 hours out leave 12 and 48. copy keeps the status and message,
     * and a null data value returns the resource as it is.
     */
    override suspend fun getPrecipitationExtended(): Resource<WOFrames> {
        return withDispatchersIOContext {
            val apiResponse = if (dataSource.getValue(Keys.PRECIPITATION_TEST_ENABLED, false) as Boolean) apiInterface.getPrecipitationExtendedFramesTestCoroutine()
            else apiInterface.getPrecipitationExtendedFramesCoroutine()
            val resource = apiResponse.performApiRequest()
            resource.data?.let { data ->
                resource.copy(
                    data = data.copy(frames = data.frames.filter {
                        // The bound is inclusive, and any frame with a negative difference is kept
                        // too.
                        it.calculateHoursDifference() <= 48
                    })
                )
            } ?: resource
        }
    }

    override suspend fun getTextForecast(): Resource<TextForecastOutlookResponse> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getTextForecastOutlook()
            apiResponse.performApiRequest()
        }
    }

    /**
     * The onError block supplies null, so the error data for this call is null.
     */
    override suspend fun getWaterStation(id: Int): Resource<WaterMeasurementsResponse> {
        return withDispatchersIOContext {
            val apiResponse = apiInterface.getWaterMeasurementStation(id)
            apiResponse.performApiRequest(onError = { null })
        }
    }

    /**
     * Each entity is loaded on its own, and toList emits one list after all of them complete. An
     * empty input emits an empty list. Because flatMap merges results as they arrive, the output
     * order can differ from the input order.
     */
    fun getWidgetWeatherData(
        entities: List<EntityInfo> = emptyList()
    ): Observable<List<WidgetDataItem>> {
        return Observable.fromIterable(entities)
            .flatMap {
                loadWidgetWeatherData(it)
            }
            .toList()
            .toObservable()
    }

    /**
     * Point-of-interest entities get weather data and a time zone from the POI repository. A
     * result with null data is filtered out, so that entity is missing from the widget list. Every
     * other entity type gets an item with no weather data and a fixed time zone.
     */
    private fun loadWidgetWeatherData(entityInfo: EntityInfo): Observable<WidgetDataItem> {
        return when (entityInfo.entityType) {
            EntityTypes.PointOfInterest -> {
                rxSingle {
                    InjectorUtils.getPoiRepository().getPoiCoroutine(entityInfo.entityId)
                }
                    .toObservable()
                    .filter { it.data != null }
                    .map { resource ->
                        WidgetDataItem(
                            entityInfo = entityInfo,
                            weatherData = resource.data!!.weatherData,
                            timeZone = resource.data!!.timeZone
                        )
                    }
            }
            else -> {
                Observable.just(
                    WidgetDataItem(
                        entityInfo = entityInfo,
                        timeZone = "Europe/Zurich"
                    )
                )
            }
        }
    }


    /**
     * Dismissed ids are stored as a single string joined by "&#&", and each alarm id is compared
     * as text. For example, "12&#&40" removes alarms 12 and 40. A missing or empty value removes
     * nothing.
     */
    private fun filterDismissedInfoAlarm(items: List<Alarm>): List<Alarm> {
        val value =
            dataSource.getValue("bundle_dismissed_info_alarm_ids", "") as String
        var filterNums: List<String> = emptyList()
        if (!TextUtils.isEmpty(value)) {
            val dismissedIds = value.split("&#&")
            if (dismissedIds.isNotEmpty()) {
                filterNums = ArrayList(dismissedIds)
            }
        }
        return items.filter { !filterNums.contains(it.id.toString()) }
    }

    /**
     * group null selects the private key and any other value selects the public key, the same keys
     * storeInfoAlarms writes. The "[]" default and the null fallback both give an empty list when
     * nothing is stored.
     */
    fun getStoredInfoAlarms(
        group: Int?,
        gson: Gson,
        type: Type
    ): List<Alarm> {
        val prefKey = when (group) {
            null -> "data.alarm.info.private.json"
            else -> "data.alarm.info.public.json"
        }
        val defaultAlarms = "[]"
        val jsonStringFromPreference =
            dataSource.getValue(prefKey, defaultAlarms) as String
        return gson.fromJson<List<Alarm>>(
            jsonStringFromPreference, type
        ) ?: emptyList()
    }


    /**
     * Optionally keeps only short-term frames. It then writes two indices into each frame object:
     * positionForMapType, its index within its own category, and position, its index in the
     * filtered list. For example, [A radar, B satellite, C radar] gives A 0/0, B 1/0, C 2/1.
     * indexOf uses equality, so equal frames all get the first index. An empty list returns an
     * error that carries that empty list.
     */
    fun processAndDownloadImagesCoroutine(
        isShortTerm: Boolean = false, input: List<MapFrame>
    ): Resource<List<MapFrame>> {
        val filterFunction = { frame: MapFrame -> frame.isShortTermFrameType() }.takeIf { isShortTerm }
        val framesForDownload = if (filterFunction != null) {
            input.filter(filterFunction)
        } else input

        // save the positions within the category and within the whole list
        val framesByCategory: MutableMap<MapFrameCategory, MutableList<MapFrame>> = mutableMapOf()
        framesForDownload.forEach {
            framesByCategory.getOrPut(
                it.category,
                defaultValue = { mutableListOf() }
            ).add(it)
        }
        framesForDownload.forEach { framesFromSameCategory ->
            val framesByCat = framesByCategory[framesFromSameCategory.category]
            val posForMapType = framesByCat?.indexOf(framesFromSameCategory) ?: 0
            framesFromSameCategory.positionForMapType = posForMapType
            framesFromSameCategory.position = framesForDownload.indexOf(framesFromSameCategory)
        }

        val downloadedFrames = if (framesForDownload.isNotEmpty()) {
            downloadImagesCoroutine(framesForDownload)
        } else {
            Resource.error("empty list", framesForDownload)
        }
        return downloadedFrames
    }

    /**
     * Copies the frames and sorts them with MapFrame.comparator. A single frame is returned with
     * loading status and more than one with success. An empty list gives an error with null data.
     */
    private fun downloadImagesCoroutine(framesToDownload: List<MapFrame>): Resource<List<MapFrame>> {
        val framesToProcess = framesToDownload.toMutableList()
        if (framesToProcess.isEmpty()) {
            return Resource.error(
                "Empty list",
                null
            )
        }
        Timber.d("MapFrames before scan: " + framesToProcess.size)
        val mutableFrames: MutableList<MapFrame> = mutableListOf()
        framesToProcess.forEach { frameToDownload ->
            mutableFrames.add(frameToDownload)
        }
        mutableFrames.sortWith(MapFrame.comparator)
        val sortedList = mutableFrames
        Timber.d("Downloaded mapFrames: " + sortedList.size)
        return if (sortedList.size == 1) Resource.loading(sortedList) else Resource.success(
            sortedList
        )
    }

    /**
     * Does nothing unless sponsoring is enabled in the build flags. Alarms are changed in place,
     * and a null list is ignored.
     */
    fun loadAlarmSponsorInformation(alarms: List<IAlarm>?) {
        val nativeAdEnabled = BuildFlags.isSponsorEnabled()
        if (!nativeAdEnabled) {
            // sponsors are only assigned when sponsoring is enabled
            return
        }
        // The sequence is lazy, so sponsor lookup stops at the first canton that has a sponsor.
        alarms?.forEach { alarm ->
            val availableSponsor: KGSponsor? = alarm.cantons.asSequence()
                .map { SponsorHolder.sponsors.getSponsor(it) }
                .filterNot { it == null }
                .firstOrNull()
            // With no canton sponsor, the result of getSponsor("") is assigned instead.
            alarm.sponsor = availableSponsor ?: SponsorHolder.sponsors.getSponsor("")
            if (alarm.isFloodAlarm) {
                // The cast depends on isFloodAlarm being true only for WOFloodAlarm instances.
                // floodName becomes the water body's name, or "" when there is none.
                val alarmAsFloodAlarm = alarm as WOFloodAlarm
                alarmAsFloodAlarm.floodName = alarmAsFloodAlarm.water_body?.name ?: ""
            }
        }
    }

    /**
     * Removes dismissed ids, sorts with the reverse of AlarmComparator, and saves the JSON under
     * the key that matches the group. The keys must stay the same as in getStoredInfoAlarms.
     */
    fun storeInfoAlarms(
        newData: List<Alarm>,
        gson: Gson,
        group: Int?
    ) {
        val sortedItems = filterDismissedInfoAlarm(newData)
            .sortedWith(Collections.reverseOrder(AlarmComparator()))
        when (group) {
            null -> dataSource.setValue(
                "data.alarm.info.private.json", gson.toJson(sortedItems)
            )

            else -> dataSource.setValue(
                "data.alarm.info.public.json", gson.toJson(sortedItems)
            )
        }
    }

    /**
     * Reads the stored list for the session's user group and saves it again, which applies the
     * dismissal filter and sorting once more. For example, after an id is added to the dismissed
     * string, this removes it from the stored JSON.
     */
    fun updateInfoAlarmsChange(
    ) {
        val gson: Gson = InjectorUtils.buildGson()
        val session: Session = InjectorUtils.getSession()
        val group = session.getUserGroup()
        // The TypeToken keeps the List<Alarm> element type, which a plain class literal would not
        // carry, so Gson can build Alarm objects.
        val infoAlarmType = object : TypeToken<List<Alarm>>() {}.type
        this.storeInfoAlarms(
            getStoredInfoAlarms(
                group = group, gson = gson, type = infoAlarmType
            ), gson, group
        )
    }
}
