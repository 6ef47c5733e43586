/*
 * Holds the water-station list and map state for one screen. On creation it loads every station,
 * stamps each with its distance from the current location, and publishes it through
 * filterListAndPost. That method applies the search text, puts pinned stations first and sorts the
 * rest by sortType. allWaterStations stays the unfiltered source while waterStationsMap is the
 * shown result, and each search, sort or pin change rebuilds the latter. setMapType starts one
 * collector that republishes the map tile through data whenever its favourite record changes, and
 * several small methods forward UI events through LiveData or shared flows.
 */
package com.yc.weatheralarm.fragments.map

import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.calculateDistanceForFixedPosition
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.trackAddToFavoriteEvent
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.DischargeComparator
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.NameComparator
import com.yc.weatheralarm.model.helper.NearestDistanceComparator
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.WaterTemperatureComparator
import com.yc.weatheralarm.usecases.favorites.AddToFavoriteUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.maps.CreateMapTileLoadingTransformerUseCase
import com.yc.weatheralarm.usecases.pois.GetAllWaterStationsUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.PreferenceHelper
import app.ui.StringUtils

class WaterStationsMapFragmentViewModel(
    val getAllWaterStationsUseCase: GetAllWaterStationsUseCase
) : ViewModel() {

    var detailLat: Double? = null
    var detailLong: Double? = null

    /**
     * Starts true so observers see a loading state before loadAllData has run.
     */
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * An empty value means no filtering; searchWaterStations sets it and filterListAndPost reads
     * it on every rebuild.
     */
    private var searchText: String = ""
    /**
     * Replaced as a whole by filterListAndPost; the sort methods also reorder its current list in
     * place before that happens.
     */
    val waterStationsMap: MutableLiveData<MutableList<WaterMeasurementsResponse>> =
        MutableLiveData(mutableListOf())
    val configurationChanged = MutableLiveData<Unit>()
    /**
     * Cache for getPoiInfo, matched by entityId; entries are only ever added.
     */
    val poisList: MutableList<PoiInfo> = mutableListOf()
    val onMapClick: MutableLiveData<Unit> = MutableLiveData()
    val trackAnalytics = MutableLiveData<WaterMeasurementsResponse>()
    /**
     * With the default zero replay and no buffer, a location emitted while nothing collects is
     * dropped.
     */
    private val _updateMyLocationSharedFlow: MutableSharedFlow<Location> = MutableSharedFlow()
    val updateMyLocationSharedFlow: SharedFlow<Location> =
        _updateMyLocationSharedFlow.asSharedFlow()
    /**
     * Unfiltered stations with distances filled in, and the default input of filterListAndPost.
     */
    val allWaterStations: MutableLiveData<List<WaterMeasurementsResponse>> =
        MutableLiveData(mutableListOf())
    val removeFromFavorite = MutableLiveData<Unit>()
    val addToFavorite: MutableLiveData<Resource<Tile>> = MutableLiveData()
    val mapType: MutableLiveData<MapType> = MutableLiveData()
    /**
     * Receives the map tile, with any favourite order and id, from the collector in loadData.
     */
    val data = MediatorLiveData<MapTile>()

    /**
     * Init blocks and property initializers run in source order, so the fields declared below are
     * not yet set when this launch is made. viewModelScope's main dispatcher runs the body at once
     * up to its first suspension.
     */
    init {
        viewModelScope.launch {
            loadAllData()
        }
    }

    private val compositeDisposable = CompositeDisposable()
    private val disposable = CompositeDisposable()
    private val _hideButtonsSharedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val hideButtonsSharedFlow: SharedFlow<Unit> = _hideButtonsSharedFlow.asSharedFlow()
    var sortType: MutableLiveData<WaterStationsSortType> = MutableLiveData(getDefaultSortType())

    /**
     * Uses the saved sort option only when location permission is granted and device location is
     * on; otherwise any stored choice is ignored and ALPHABETIC_ASC is used.
     */
    private fun getDefaultSortType(): WaterStationsSortType {
        return if (LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext()) &&
            LocationUtils.isLocationOnDeviceEnabled()
        ) {
            val value = PreferenceHelper.getString(
                InjectorUtils.getAppContext(),
                "water_list_sort_option",
                WaterStationsSortType.ALPHABETIC_ASC.name
            )
            // valueOf throws if the stored text names no constant, and the !! throws if the helper
            // returns null.
            WaterStationsSortType.valueOf(value!!)
        } else {
            WaterStationsSortType.ALPHABETIC_ASC
        }
    }

    private suspend fun loadAllData() {
        isLoading.value = true
        // The use case's result is cast unchecked to the station list type.
        val items = getAllWaterStationsUseCase() as List<WaterMeasurementsResponse>
        // When no location is available, the loop below leaves each item's distance as it was.
        val currentLocation = InjectorUtils.getLocationProvider().getCurrentLocation()
        items.forEach { item ->
            if (currentLocation != null) {
                val distanceToPosition = calculateDistanceForFixedPosition(
                    item.latitude,
                    item.longitude,
                    currentLocation.latitude,
                    currentLocation.longitude
                )
                // This is the value NearestDistanceComparator orders by for the NEARBY sort.
                item.distance = distanceToPosition
            }
        }
        // postValue applies later, so allWaterStations.value may still be the old list on the next
        // line, which is why items is passed explicitly.
        allWaterStations.postValue(items)
        waterStationsMap.filterListAndPost(items)
        // setValue here requires the main thread, which the init launch provides.
        isLoading.value = false
    }

    private var loadDataJob: Job? = null

    private fun loadData(mapTile: MapTile) {
        // Only one favourite collector may live at a time, so each new map type cancels the
        // previous one.
        loadDataJob?.cancel()
        loadDataJob = viewModelScope.launch {
            val userRepository = InjectorUtils.getUserRepository()
            // collect runs for as long as the flow keeps emitting, so the previous collector is
            // cancelled before each setMapType call starts another one.
            userRepository.getFavoriteForEntityIdAsFlow(
                mapTile.entityId,
                EntityTypes.Map
            ).collect {
                // If the repository returns several favourites, only the first supplies orderNo
                // and favoriteId.
                val targetMapTile = if (it.isEmpty()) mapTile else {
                    mapTile.copy(
                        orderNo = it.first().orderNumber,
                        favoriteId = it.first().favoriteId
                    )
                }
                data.postValue(CreateMapTileLoadingTransformerUseCase().invoke(false, targetMapTile))
            }
        }
    }

    /**
     * Sorts in place; when given a subList view, the reordering is written into the list that
     * backs it.
     */
    private fun sortList(items: MutableList<WaterMeasurementsResponse>) {

        fun Comparator<in WaterMeasurementsResponse>?.sortList() {
            Collections.sort(items, this)
        }
        when (sortType.value) {
            // A null sort type falls back to the same ascending name order as ALPHABETIC_ASC.
            null -> {
                NameComparator(true).sortList()
            }
            WaterStationsSortType.TEMP_ASC -> {
                WaterTemperatureComparator(true).sortList()
            }
            WaterStationsSortType.TEMP_DSC -> {
                WaterTemperatureComparator(false).sortList()
            }
            WaterStationsSortType.ALPHABETIC_DSC -> {
                NameComparator(false).sortList()
            }
            WaterStationsSortType.ALPHABETIC_ASC -> {
                NameComparator(true).sortList()
            }
            WaterStationsSortType.DISCHARGE_ASC -> {
                DischargeComparator(true).sortList()
            }
            WaterStationsSortType.DISCHARGE_DSC -> {
                DischargeComparator(false).sortList()
            }
            WaterStationsSortType.NEARBY -> {
                NearestDistanceComparator().sortList()
            }
        }
    }

    /**
     * Sets isPinned on the passed objects, which are shared with allWaterStations, and returns a
     * new list. Example: stored pins [5, 9] and ids [3, 5, 9, 7] give [5, 9, 3, 7] after the
     * stable descending sort, so index is 2. The pinned part becomes [9, 5], and [3, 7] is sorted
     * by sortType and appended.
     */
    private fun sortLivecamsList(
        livecamsList: List<WaterMeasurementsResponse>?
    ): MutableList<WaterMeasurementsResponse> {
        val pinnedWaterStations =
            PreferenceHelper.getIntList(
                InjectorUtils.getAppContext(), "pinned_water_stations"
            )!!
        livecamsList?.forEach { it.isPinned = false }
        pinnedWaterStations.forEach { waterId ->
            livecamsList?.forEach {
                if (it.entityId == waterId) {
                    it.isPinned = true
                }
            }
        }
        // The descending sort on isPinned moves pinned stations to the front, so everything before
        // the first unpinned item is pinned. isPinned is reset above, so unpinning a station
        // clears the flag on objects already in memory.
        var result = livecamsList?.sortedByDescending { it.isPinned }?.toMutableList() ?: mutableListOf()
        // pinned stations come first; this is where the unpinned ones start
        val index = result.indexOfFirst { !it.isPinned }
        // An index of -1 means the list is empty or every item is pinned. Then the pinned order
        // and sortType are not applied, and the list keeps its input order.
        if (index >= 0) {
            val pinnedItems = result.subList(0, index)
            val notPinnedItems = result.subList(index, result.size)
            sortList(notPinnedItems)
            val pinnedById = pinnedItems.associateBy { it.entityId }
            // Pinned ids missing from this list, for example ones hidden by the search, map to
            // null and are dropped just below.
            val sortedPinnedList = pinnedWaterStations.reversed().map { pinnedById[it] }
            result = sortedPinnedList.filterNotNull().toMutableList()
            result.addAll(notPinnedItems)
        }
        return result
    }

    /**
     * Runs on the IO dispatcher and posts nothing when the use case returns null.
     */
    fun addFavorite(item: Favoriteable) {
        viewModelScope.launch(Dispatchers.IO) {
            val addToFavoriteUseCase = AddToFavoriteUseCase()
            val tile = addToFavoriteUseCase(item)
            if (tile != null) {
                (item as? SearchResult)?.let {
                    it.trackAddToFavoriteEvent()
                }
                addToFavorite.postValue(Resource.success(tile))
            }
        }
    }

    fun configurationChanged() {
        configurationChanged.postValue(Unit)
    }

    /**
     * Always writes waterStationsMap with setValue, so callers must be on the main thread. Empty
     * input returns without any update, so a search or sort made before loading ends changes
     * nothing. A search that matches nothing still posts an empty list.
     */
    fun MutableLiveData<MutableList<WaterMeasurementsResponse>>.filterListAndPost(livecams: List<WaterMeasurementsResponse> = allWaterStations.value ?: emptyList()) {
        if (livecams.isEmpty()) return
        if (searchText.isEmpty()) {
            waterStationsMap.value = sortLivecamsList(livecams)
        } else {
            val filteredList = mutableListOf<WaterMeasurementsResponse>()
            // Stations with blank titles are never shown while searching. The match is a
            // case-sensitive substring test on the accent-stripped search text and title.
            livecams.filter { it.locationTitle.isNotBlank() }.forEach {
                if (StringUtils.removeAccents(searchText)
                        ?.let { term -> StringUtils.removeAccents(it.locationTitle)?.contains(term) == true } == true
                ) {
                    filteredList.add(it)
                }
            }
            waterStationsMap.value = sortLivecamsList(filteredList)
        }
    }

    /**
     * Serves from poisList when possible; a null repository result is not cached, so the next call
     * asks again.
     */
    suspend fun getPoiInfo(poiId: Int): PoiInfo? {
        val poi = poisList.firstOrNull { it.entityId == poiId }
        if (poi != null) {
            return poi
        } else {
            val poiInfo = InjectorUtils.getUserRepository().getPoiInfoCoroutine(poiId).data
            poiInfo?.let { poisList.add(it) }
            return poiInfo
        }
    }

    fun hideButtonsEvent() {
        viewModelScope.launch {
            _hideButtonsSharedFlow.emit(Unit)
        }
    }

    override fun onCleared() {
        disposable.dispose()
        compositeDisposable.dispose()
    }

    fun onMapClick() {
        onMapClick.postValue(Unit)
    }

    /**
     * Stores the pin state first so that sortLivecamsList reads the updated pin list. It then
     * re-sorts only the currently shown, possibly search-filtered, list.
     */
    fun pinLivecam(livecam: WaterMeasurementsResponse, pin: Boolean) {
        PreferenceHelper.setPinned(
            InjectorUtils.getAppContext(),
            livecam.entityId,
            pin,
            "pinned_water_stations"
        )
        waterStationsMap.postValue(sortLivecamsList(waterStationsMap.value))
    }

    fun removeFavorite(item: MapTile) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleteFavoriteUseCase = DeleteFavoriteUseCase()
            // The result is not checked; removeFromFavorite is posted whether or not anything was
            // deleted.
            val deleted = deleteFavoriteUseCase(item, item.entityId)
            removeFromFavorite.postValue(Unit)
        }
    }

    fun searchWaterStations(newText: String) {
        // Filtering always starts from allWaterStations, so a shorter search text widens the
        // results again.
        searchText = newText
        waterStationsMap.filterListAndPost()
    }

    fun setMapType(newValue: MapType) {
        mapType.postValue(newValue)
        // Starts a collector that outlives this call until the next setMapType or the end of
        // viewModelScope.
        loadData(MapTile(newValue))
    }

    /**
     * filterListAndPost then rebuilds the list from allWaterStations with the new sortType, so the
     * shown order comes from that rebuild. The choice is not written back to the saved sort
     * preference.
     */
    fun sortAlphabetically(isAscending: Boolean) {
        waterStationsMap.value?.let {
            Collections.sort(it, NameComparator(isAscending))
        }
        sortType.value =
            if (isAscending) WaterStationsSortType.ALPHABETIC_ASC else WaterStationsSortType.ALPHABETIC_DSC
        waterStationsMap.filterListAndPost()
    }

    fun sortByDischarge(isAscending: Boolean) {
        waterStationsMap.value?.let {
            Collections.sort(it, DischargeComparator(isAscending))
        }
        sortType.value =
            if (isAscending) WaterStationsSortType.DISCHARGE_ASC else WaterStationsSortType.DISCHARGE_DSC
        waterStationsMap.filterListAndPost()
    }

    /**
     * Stations that got no distance during loading, because no location was known, keep whatever
     * distance they carried.
     */
    fun sortByProximity() {
        waterStationsMap.value?.let {
            Collections.sort(it, NearestDistanceComparator())
        }
        sortType.value = WaterStationsSortType.NEARBY
        waterStationsMap.filterListAndPost()
    }

    fun sortByTemperature(isAscending: Boolean) {
        waterStationsMap.value?.let {
            Collections.sort(it, WaterTemperatureComparator(isAscending))
        }
        sortType.value =
            if (isAscending) WaterStationsSortType.TEMP_ASC else WaterStationsSortType.TEMP_DSC
        waterStationsMap.filterListAndPost()
    }

    fun trackAnalytics(waterStation: WaterMeasurementsResponse) {
        trackAnalytics.postValue(waterStation)
    }

    /**
     * Emits through viewModelScope because emit suspends; the flow exposed to observers is
     * read-only.
     */
    fun updateMyLocationEvent(location: Location) {
        viewModelScope.launch {
            _updateMyLocationSharedFlow.emit(location)
        }
    }
}
