/*
 * LocationItem is the model behind one location tile. It can stand for a point of interest, a
 * water measurement station, an event or the current location, and it gathers the stored favorite,
 * the favorite service object, weather data, alarms, a livecam and POI details. Secondary
 * constructors fill it from a favorite, a search result, a forecast, POI info or a water response.
 * The companion builders make blank templates, and isEmpty compares an item against them. Keys,
 * titles, entity and POI IDs and the tile type are resolved by entity type through chains of
 * fallbacks, and several methods change the item in place.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import android.text.TextUtils
import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.db.masterdata.ZipSource
import com.yc.weatheralarm.fragments.detail.location.panorama.hasValidCameraState
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.serviceobjects.NullLivecam
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOSubscription
import com.google.gson.annotations.SerializedName
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * As a data class, equals, hashCode and copy cover only the primary-constructor properties, so
 * requestTimestamp and selectedDay take no part in equality.
 */
@Parcelize
data class LocationItem(
    var type: EntityTypes = EntityTypes.PointOfInterest, @SerializedName("title") var titleField: String = "",
    private val orderNumber: Int = -1,
    var favoriteItem: WOFavoriteItem? = null, var favorite: FavoriteComposite? = null,
    var resourceStatusField: Status = Status.SUCCESS,
    var isCurrentLocation: Boolean = false, var isCachedLocation: Boolean? = null,
    var isDuplicateName: Boolean = false,
    var livecam: Livecam? = null,
    var weatherData: WOWeatherData? = null,
    var zip: ZipSource? = null,
    var eventData: WOEvent? = null,
    var alarms: List<IAlarm> = ArrayList(),
    var canton: String = "",
    var entityInfo: EntityInfo = EntityInfo(EntityTypes.PointOfInterest, 0, LabelsHolder()),
    var poiInfo: PoiInfo? = null,
    var isFavoriteOpenFromSearch: Boolean = false

) : Parcelable, Tile, Favoriteable {

    /**
     * Set when the object is built and not parcelled, so an item restored from a parcel or made by
     * copy starts a new timestamp; isStaleData reads it.
     */
    @IgnoredOnParcel
    private val requestTimestamp = System.currentTimeMillis()

    /**
     * For a non-current item titled Bern with no favoriteItem, the template gives a key ending in
     * "_[Bern]_null", because a null in a Kotlin string template prints as "null".
     */
    override fun getKey(): String {
            return if (isCurrentLocation) {
                this.tileType.toString()
            } else {
                "${type}_[${title}]_${favoriteItem?.key}"
            }
        }

    // Falls back from the entity title to the stored title and then to the favorite's titles
    override fun getTitle(): String = if (entityInfo.title.isEmpty()) {
            if (titleField.isNotEmpty()) titleField
            else favoriteItem?.title ?: favoriteItem?.entityInfo?.title ?: ""
        } else entityInfo.title

    fun setTitle(value: String) {
            titleField = value
        }

    /**
     * updateTileSize changes only favoriteItem, so after a resize this reports a mismatch with the
     * stored favorite; if both sizes are null it returns false.
     */
    override fun hasTileSizeChanged(): Boolean {
        return favorite?.favorite?.tileSize != favoriteItem?.tileSize
    }

    // An empty item is built from an empty favorite
    constructor() : this(FavoriteComposite())

    /**
     * The primary call leaves entityInfo at its placeholder default, so the body replaces it with
     * the given one.
     */
    constructor(entityInfo: EntityInfo) : this(
        type = entityInfo.entityType,
        titleField = entityInfo.title,
        favoriteItem = WOFavoriteItem(entityInfo)
    ) {
        this.entityInfo = entityInfo
    }

    /**
     * Both !! operators throw a NullPointerException if the search result has no title or no
     * entityInfo.
     */
    constructor(searchResult: SearchResult) : this(
        titleField = searchResult.title!!,
        favoriteItem = searchResult.getFavoriteItem(),
        entityInfo = searchResult.entityInfo!!
    )


    /**
     * Two separate but equal EntityInfo objects are built here, one for the favorite item and one
     * for the location item; only the day forecasts are filled in.
     */
    constructor(selectedForecast: LocationForecast) : this(
        titleField = selectedForecast.name,
        favoriteItem = WOFavoriteItem(
            EntityInfo(EntityTypes.PointOfInterest, selectedForecast.entityId, LabelsHolder(selectedForecast.nameDe, selectedForecast.nameFr, selectedForecast.nameIt, selectedForecast.nameEn))
        ),
        weatherData = WOWeatherData(
            dayForecasts = selectedForecast.dates
        ),
        canton = selectedForecast.canton,
        entityInfo = EntityInfo(EntityTypes.PointOfInterest, selectedForecast.entityId, LabelsHolder(selectedForecast.nameDe, selectedForecast.nameFr, selectedForecast.nameIt, selectedForecast.nameEn))
    )


    /**
     * entityInfo keeps its placeholder default with type PointOfInterest, so getEntityId goes to
     * its else branch and reads poiInfo or the stored favorite before the placeholder ID.
     */
    constructor(fav: FavoriteComposite) : this(
        type = fav.entityType,
        titleField = fav.title,
        orderNumber = fav.orderNumber,
        favoriteItem = WOFavoriteItem(fav),
        favorite = fav,
        poiInfo = fav.poiInfo
    )

    /**
     * type is left at its PointOfInterest default, and the livecam is converted from the POI's
     * service livecam when one is present.
     */
    constructor(poiInfo: PoiInfo) : this(
        livecam = poiInfo.livecam?.getLivecamFromWOLivecam(),
        weatherData = poiInfo.weatherData,
        canton = poiInfo.canton ?: "",
        entityInfo = EntityInfo(EntityTypes.PointOfInterest, poiInfo.entityId, LabelsHolder(poiInfo.de, poiInfo.fr, poiInfo.it, poiInfo.en)),
        poiInfo = poiInfo
    )

    /**
     * Measurements and water forecasts default to empty lists when the response has none, while
     * hour and day forecasts come from the POI.
     */
    constructor(waterMeasurementsResponse: WaterMeasurementsResponse, poiInfo: PoiInfo) : this(
        type = EntityTypes.WaterMeasurementStation,
        weatherData = WOWeatherData(
            waterMeasurementsResponse.measurements ?: listOf(),
            poiInfo.hourForecasts, poiInfo.dayForecasts, waterMeasurementsResponse.waterForecasts ?: listOf()
        ),
        canton = waterMeasurementsResponse.canton ?: "",
        entityInfo = EntityInfo(EntityTypes.WaterMeasurementStation, waterMeasurementsResponse.entityId, LabelsHolder(waterMeasurementsResponse.de, waterMeasurementsResponse.fr, waterMeasurementsResponse.it, waterMeasurementsResponse.en)),
        poiInfo = poiInfo
    )

    companion object {
        // With isCurrentLocation set, the key comes from the tile type, getOrderNo returns -1 and
        // the tile is never collapsed.
        fun buildCurrentLocationItem(): LocationItem {
            return LocationItem().apply { isCurrentLocation = true }
        }

        // The favoriteItem here is an empty WOFavoriteItem rather than null, so this template
        // differs from LocationItem().
        fun buildEventLocationItem(): LocationItem {
            return LocationItem().apply {
                type = EntityTypes.Event
                favoriteItem = WOFavoriteItem()
            }
        }

        fun buildWaterLocationItem(): LocationItem {
            return LocationItem().apply {
                type = EntityTypes.WaterMeasurementStation
            }
        }
    }

    private fun isValidEvent(): Boolean {
        return eventData != null && weatherData?.dayForecasts?.isNotEmpty() == true && weatherData?.detailForecasts?.isNotEmpty() == true
    }

    private fun isValidPoi(): Boolean {
        val internationalPoi = poiInfo
        // An item counts as unknown only when both IDs are 0; with entityInfo ID 0 and a null
        // poiInfo, the check is null == 0, which is false, so the item is not unknown.
        val isUnknownPoi = entityInfo.entityId == 0 && internationalPoi?.entityId == 0
        return !isUnknownPoi && (weatherData?.dayForecasts?.isNotEmpty() == true && weatherData?.detailForecasts?.isNotEmpty() == true)
    }

    private fun isValidWaterMeasurement(): Boolean {
        return weatherData?.measurements?.isNotEmpty() == true && poiInfo != null
    }

    fun buildSearchResult(): SearchResult {
        return SearchResult(this.entityInfo).apply {
            this.canton = this@LocationItem.canton
        }
    }

    fun buildSearchResultFromLivecam(): SearchResult {
        return this.buildSearchResult()
    }

    /**
     * Branches on entityInfo.entityType, not on type. For an Event with no stored favorite and
     * eventData.id 42, the result is 42.
     */
    override fun getEntityId():Int{
        return when(this.entityInfo.entityType){
            EntityTypes.Event -> { this.favorite?.favorite?.entityId ?: this.eventData?.id ?: this.entityInfo.entityId}
            EntityTypes.WaterMeasurementStation -> {this.favorite?.favorite?.entityId ?: this.entityInfo.entityId}
            else -> {
                poiInfo?.entityId ?: this.favorite?.favorite?.entityId ?: this.entityInfo.entityId
            }
        }
    }
    /**
     * Returns "" when there is no zip, which isDuplicateItem relies on.
     */
    fun getZipNumber(): String {
        return if (zip != null) {
            zip!!.value.toString()
        } else ""
    }

    val validLivecam: Livecam
        get() = NullLivecam.getInstance()

    /**
     * Chosen dates from the stored favorite take precedence over those on the favorite service
     * object.
     */
    val eventChosenDates: List<Date> get() {
        return favorite?.chosenDates ?: favoriteItem?.chosenDates ?: emptyList()
    }

    fun getEventMessages(): List<WOEntityMessage>? {
        return eventData?.getMessages()
    }

    /**
     * Int.MAX_VALUE is the value used for an item that has no stored favorite.
     */
    fun getFavoriteId(): Int {
        return favorite?.favoriteId ?: Int.MAX_VALUE
    }

    override fun getFavoriteIdentifier(): Int = getFavoriteId()

    override fun getFavoriteItemObject(): WOFavoriteItem? = favoriteItem

    fun getFireAlarms(): List<IAlarm> {
        return alarms.filter { it.isFireAlarm }
    }

    val hasFireAlarms: Boolean
        get() = getFireAlarms().isNotEmpty()

    val highestActiveAlarm: IAlarm?
        get() {
            // Fire alarms are left out here, so a location with only fire alarms does not show the
            // alarm tile state; highestFireAlarm covers the fire alarms.
            return getHighestAlarmForFavorite(alarms.filterNot { it is WOFireAlarm }.toMutableList())
        }

    /**
     * maxByOrNull returns the first alarm with the highest priority, or null when there are no
     * fire alarms.
     */
    val highestFireAlarm: IAlarm?
        get() = getFireAlarms().maxByOrNull { it.priority }

    override fun getOrderNo(): Int = if (isCurrentLocation) -1 else orderNumber

    override fun getResourceStatus(): Status = resourceStatusField

    override fun setResourceStatus(status: Status) {
            resourceStatusField = status
        }

    override fun isEditable(): Boolean = true

    override fun isResizable(): Boolean = true

    /**
     * The current-location tile never reports collapsed, whatever its tile size.
     */
    override fun isCollapsedState(): Boolean {
        return favoriteItem?.tileSize == TileSize.COLLAPSED.value && !isCurrentLocation
    }

    /**
     * Not parcelled and outside equality, so the value is lost through a parcel or a copy.
     */
    @IgnoredOnParcel
    var selectedDay: Date? = null


    /**
     * Unlike getEntityId, this branches on type; water stations without poiInfo and unlisted types
     * give 0.
     */
    override fun getPoiId(): Int {
        return when (this.type) {
            EntityTypes.Event -> this.eventData?.pointOfInterestId ?: this.poiInfo?.entityId
            ?: this.entityInfo.entityId
            EntityTypes.WaterMeasurementStation -> this.poiInfo?.entityId ?: 0
            EntityTypes.PointOfInterest, EntityTypes.Map, EntityTypes.PersonalAlarm -> this.entityInfo.entityId
            else -> 0
        }
    }

    /**
     * "Europe/Zurich" is used when there is no poiInfo or it has no time zone.
     */
    val refinedWeekly
        get() = weatherData?.refineDailyReport(poiInfo?.timeZone ?: "Europe/Zurich") ?: listOf()

    /**
     * A point of interest shows the alarm state only through hasActiveAlarm, which ignores fire
     * alarms.
     */
    override fun getTileType(): Tile.Type = if (isCurrentLocation) {
            Tile.Type.CURRENT_LOCATION
        } else {
            when (type) {
                EntityTypes.PointOfInterest -> if (hasActiveAlarm()) Tile.Type.LOCATION_ALARM_STATE else Tile.Type.LOCATION_NORMAL_STATE
                EntityTypes.WaterMeasurementStation -> Tile.Type.WATER
                EntityTypes.Event -> Tile.Type.EVENT
                EntityTypes.InvalidEntityType -> Tile.Type.EMPTY
                else -> Tile.Type.LOCATION_NORMAL_STATE
            }
        }

    val subscription: WOSubscription?
        get() {
            return favoriteItem?.wOSubscription
        }

    /**
     * With no favoriteItem the tile counts as collapsed.
     */
    override fun getTileSize() = favoriteItem?.tileSize ?: TileSize.COLLAPSED.value


    fun hasActiveAlarm(): Boolean {
        return highestActiveAlarm != null
    }


    /**
     * Both lists are sorted in place with AlarmComparator before the list equality check, so order
     * does not matter and the item's own alarms list is left reordered.
     */
    fun hasAlarmListChanged(newAlarms: List<IAlarm>): Boolean {
        Collections.sort(alarms, AlarmComparator())
        Collections.sort(newAlarms, AlarmComparator())
        return alarms != newAlarms
    }

    private fun hasWebCam(): Boolean {
        if (livecam != null) return true
        return false
    }

    /**
     * A point of interest needs a livecam with a valid camera state and a non-empty full-size
     * image URL, an event needs a background URL, and every other type returns false.
     */
    fun hasPanoramaImage(): Boolean {
        if (type == EntityTypes.PointOfInterest) {
            return hasWebCam() && livecam!!.hasValidCameraState() && !livecam?.images?.getFullSizeImageUrl().isNullOrEmpty()
        } else if (type == EntityTypes.Event) {
            return !TextUtils.isEmpty((eventData?.getEventBackgroundURL() ?: ""))
        }
        return false
    }


    /**
     * Branches on entityInfo.entityType; water stations return the fixed key "water" instead of a
     * forecast image.
     */
    fun getmoodImage(): String{
        return when(this.entityInfo.entityType){
            EntityTypes.PointOfInterest, EntityTypes.Event, EntityTypes.PersonalAlarm, EntityTypes.Map -> {
                weatherData?.getNextForecastMoodImage(poiInfo?.timeZone) ?: ""
            }
            EntityTypes.WaterMeasurementStation -> {
                "water"
            }
            else -> ""
        }
    }
    fun isAddedInFavourite(): Boolean {
        return favorite != null && favorite!!.isValid
    }

    /**
     * abs keeps the check working if the system clock moves backwards after the timestamp was
     * taken.
     */
    val isStaleData: Boolean
        get() = abs(System.currentTimeMillis() - requestTimestamp) > TimeUnit.SECONDS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC)


    /**
     * Two items count as duplicates only when they share a non-empty title and their zip strings
     * differ; two items without a zip both give "" and are not duplicates.
     */
    fun isDuplicateItem(item: LocationItem): Boolean {
        return !TextUtils.isEmpty(item.title) && TextUtils.equals(item.title, this.title)
            && !TextUtils.equals(item.getZipNumber(), this.getZipNumber());
    }

    /**
     * Compares every primary-constructor property with each blank template, so the result also
     * depends on how the nested favorite objects implement equality.
     */
    fun isEmpty(): Boolean {
        return (this == LocationItem() || this == LocationItem.buildEventLocationItem() || this == LocationItem.buildWaterLocationItem())
    }

    fun isEventFavorite(): Boolean {
        return type == EntityTypes.Event
    }

    /**
     * Branches on entityInfo.entityType; types other than the three listed count as filled.
     */
    val isFilledWithData: Boolean
        get() =
            when (this.entityInfo.entityType) {
                EntityTypes.PointOfInterest -> isValidPoi()
                EntityTypes.WaterMeasurementStation -> isValidWaterMeasurement()
                EntityTypes.Event -> isValidEvent()
                else -> true
            }

    val isInternationalPoi: Boolean
        get() = poiInfo?.isInternational ?: false

    val isLocationFavorite: Boolean
        get() = type == EntityTypes.PointOfInterest

    /**
     * The current location needs a favoriteItem and valid poiInfo, while other tiles need a stored
     * favorite whose entity ID is neither null nor 0.
     */
    val isValidTile: Boolean
        get() = if (isCurrentLocation) (favoriteItem != null && poiInfo?.isValid() == true)
        else (favorite?.favorite?.entityId != null && favorite?.favorite?.entityId != 0)

    val isWaterFavorite: Boolean
        get() = type == EntityTypes.WaterMeasurementStation


    /**
     * Only Alarm instances get the title; other IAlarm types are skipped.
     */
    fun setAlarmLocationTitle() {
        alarms.forEach {
            if (it is Alarm) {
                it.locationTitle = title
            }
        }
    }

    /**
     * Alarm and WOFloodAlarm each get a one-element list holding this item's canton.
     */
    fun setAlarmsCanton() {
        alarms.forEach {
            if (it is Alarm) {
                it.cantons = arrayListOf(canton)
            } else if (it is WOFloodAlarm) {
                it.cantons = arrayListOf(canton)
            }
        }
    }

    /**
     * Returns a new item and leaves this one unchanged; the copy gets a new requestTimestamp.
     */
    fun updateAfterAddToFavorite(favoriteComposite: FavoriteComposite): LocationItem {
        return copy(favoriteItem = WOFavoriteItem(favoriteComposite), favorite = favoriteComposite)
    }

    /**
     * Changes this item in place instead of copying it, and marks it as opened from search.
     */
    fun updateLocationItemFromSearchEvent(event: WOEvent?){
        type = EntityTypes.Event
        eventData = event
        isFavoriteOpenFromSearch = true
    }

    /**
     * Replaces the livecam, weather data and canton with values from the POI, each falling back to
     * null or "" when poiInfo is null.
     */
    fun updateLocationItemFromSearchPoi(poiInfo: PoiInfo?){
        type = EntityTypes.PointOfInterest
        this.poiInfo = poiInfo
        livecam = poiInfo?.livecam?.getLivecamFromWOLivecam()
        weatherData = poiInfo?.weatherData
        isFavoriteOpenFromSearch = true
        canton = poiInfo?.canton  ?: ""
    }

    /**
     * Forecast lists are set empty and poiInfo is left untouched, so isValidWaterMeasurement then
     * depends on whatever poiInfo the item already had.
     */
    fun updateLocationItemFromSearchWeather(data: WaterMeasurementsResponse?){
        type = EntityTypes.WaterMeasurementStation
        val measurems = data?.measurements ?: listOf()
        val weatherData1 = WOWeatherData(
            measurements = measurems,
            detailForecasts = listOf(),
            dayForecasts = listOf()
        )
        weatherData = weatherData1
        isFavoriteOpenFromSearch = true
    }

    /**
     * The stored favorite keeps its old size; hasTileSizeChanged detects the difference.
     */
    override fun updateTileSize(newTileSize: Int) {
        favoriteItem?.tileSize = newTileSize
    }

    /**
     * Data-class copy is shallow: favorites, weather data and the alarms list are shared with the
     * original.
     */
    override fun deepCopy(): LocationItem {
        return copy()
    }
}
