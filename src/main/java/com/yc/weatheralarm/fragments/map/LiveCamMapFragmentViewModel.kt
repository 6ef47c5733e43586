/*
 * Holds the state of a livecam map screen. On construction it loads livecams through
 * GetLivecamShotsUseCase and keeps two lists: allLivecams, the full loaded list, and fragmentList,
 * the shown list built from it by country filter, search text and sortType, with pinned livecams
 * placed first. Every country, search or sort change stores its field and then calls
 * filterListAndPost, which rebuilds fragmentList from allLivecams. Map type, selection, favorites
 * and analytics reach the fragment through LiveData. One-off UI events go through SharedFlows with
 * no replay, so an event emitted while nothing collects is dropped.
 */
package com.yc.weatheralarm.fragments.map

import android.content.Context
import android.location.Location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import app.ui.PreferenceHelper
import app.ui.StringUtils

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.calculateDistance
import com.yc.weatheralarm.model.calculateDistanceForFixedPosition
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.trackAddToFavoriteEvent
import com.yc.weatheralarm.model.helper.AltitudeComparator
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.LivecamPublishedAtComparator
import com.yc.weatheralarm.model.helper.LivecamTimestampComparator
import com.yc.weatheralarm.model.helper.NameComparator
import com.yc.weatheralarm.model.helper.NearestDistanceComparator
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.usecases.favorites.AddToFavoriteUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.maps.CreateMapTileLoadingTransformerUseCase
import com.yc.weatheralarm.usecases.maps.GetLivecamShotsUseCase
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils

import java.util.Collections

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharedFlow

class LiveCamMapFragmentViewModel : ViewModel() {

    val data = MutableLiveData<MapTile>()
    val mapType = MutableLiveData<MapType>()
    val selectedLiveCam = MutableLiveData<Livecam?>()
    val selectedLivecam: Livecam?
        get() = selectedLiveCam.value
    val locationItem = MutableLiveData<LocationItem?>()

    val allLivecams = MutableLiveData<List<Livecam>?>()
    /**
     * Starts as an empty list so livecamResults and the sort methods have a list before the first
     * load finishes.
     */
    val fragmentList = MutableLiveData<List<Livecam>?>(mutableListOf())
    val livecamResults: List<Livecam>
        get() = fragmentList.value ?: emptyList()

    /**
     * Starts true because init begins loading at once.
     */
    var isLoading = MutableLiveData<Boolean>(true)
    /**
     * Unless it equals the localized Livecams_Filter_All string, filterListAndPost keeps only
     * livecams whose regionLocalized equals it exactly, and that includes the empty default.
     */
    var selectedCountry = ""
    private var searchText = ""
    /**
     * Set from getDefaultSortType at construction, then replaced by each sortX method before it
     * refilters.
     */
    var sortType = MutableLiveData<LivecamSortType>(getDefaultSortType())

    private val _closeBottomSheerSharedFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow()
    val closeBottomSheerSharedFlow: SharedFlow<Unit> = _closeBottomSheerSharedFlow.asSharedFlow()

    private val _networkStatusChanged: MutableSharedFlow<Boolean> =
        MutableSharedFlow()
    val networkStatusChanged: SharedFlow<Boolean> = _networkStatusChanged.asSharedFlow()

    /**
     * Must be set before filtering runs; while it is null the country check compares against null,
     * so every selectedCountry value filters.
     */
    var context: Context? = null
    /**
     * getLivecams uses detailLat and detailLong only when both are set and strictly positive.
     */
    var detailLat: Double? = null
    var detailLong: Double? = null

    // The saved sort option is only used while location is available.
    private fun getDefaultSortType(): LivecamSortType {
        // Without location permission and device location enabled, the saved preference is ignored
        // and names are sorted ascending.
        var sort = LivecamSortType.ALPHABETICAL_ASC
        if (LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())
            && (LocationUtils.isLocationOnDeviceEnabled())
        ) {
            // The saved string must match a LivecamSortType name exactly, or valueOf throws
            // IllegalArgumentException; the !! assumes getString returns non-null.
            sort = LivecamSortType.valueOf(
                PreferenceHelper.getString(
                    InjectorUtils.getAppContext(), "livecam_list_sort_option", "ALPHABETICAL_ASC"
                )!!
            )
        }
        return sort
    }

    private fun sortList(list: MutableList<Livecam>) {
        when (sortType.value) {
            LivecamSortType.ALPHABETICAL_ASC -> Collections.sort(list, NameComparator(true))
            LivecamSortType.ALPHABETICAL_DESC -> Collections.sort(list, NameComparator(false))
            LivecamSortType.ALTITUDE_DESC -> Collections.sort(list, AltitudeComparator(false))
            LivecamSortType.ALTITUDE_ASC -> Collections.sort(list, AltitudeComparator(true))
            LivecamSortType.PROXIMITY -> Collections.sort(list, NearestDistanceComparator())
            LivecamSortType.TIMESTAMP -> Collections.sort(list, LivecamTimestampComparator())
            LivecamSortType.PUBLISHED_AT_DESC -> Collections.sort(
                list, LivecamPublishedAtComparator()
            )
            // A null sortType falls back to ascending names; any other unlisted value leaves the
            // list order unchanged.
            null -> Collections.sort(list, NameComparator(true))
            else -> {}
        }
    }

    // Pinned livecams come first, most recently pinned on top; the rest follow the selected sort type.
    private fun sortLivecamsList(livecamsList: List<Livecam>?): List<Livecam> {
        val pinnedLivecamsIdList: ArrayList<Int?> =
            ArrayList(PreferenceHelper.getIntList(InjectorUtils.getAppContext(), "pinned_livecams"))
        // The pinned flag is cleared first and then set to true for every saved id, so it always
        // matches the saved pin list.
        livecamsList?.forEach { it.pinned = false }
        for (livecamId in pinnedLivecamsIdList) {
            livecamsList?.forEach { livecam ->
                if (livecamId == livecam.id) {
                    livecam.pinned = true
                }
            }
        }

        // Booleans sort false before true, and reversed() puts pinned first; sortedWith is stable,
        // so the input order holds within each group.
        val sortedList = (livecamsList
            ?: emptyList<Livecam>()).sortedWith(compareBy<Livecam> { it.pinned }.reversed())
        // Example: pin list [5, 9] and livecams 1, 5, 7, 9 give sortedList 5, 9, 1, 7 and
        // pinnedCount 2. If no livecam is unpinned (all pinned, or empty), the result is -1 and
        // the list returns without the sort type or pin order applied.
        val pinnedCount = sortedList.indexOfFirst { it.pinned == false }
        if (pinnedCount < 0) return sortedList

        val pinned = sortedList.subList(0, pinnedCount)
        val unpinned = sortedList.subList(pinnedCount, sortedList.size).toMutableList()
        sortList(unpinned)

        val idMap = pinned.associateBy { it.id }
        // Walks the saved id list backwards, so with [5, 9] the pinned part becomes 9, 5; saved
        // ids missing from this list are dropped by mapNotNull.
        val sortedPinned = pinnedLivecamsIdList.reversed().mapNotNull { id -> idMap[id] }

        return mutableListOf<Livecam>().apply {
            addAll(sortedPinned.filterNotNull())
            addAll(unpinned)
        }
    }


    private val _hideButtonsSharedFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow()
    val hideButtonsSharedFlow: SharedFlow<Unit> = _hideButtonsSharedFlow.asSharedFlow()

    private val _updateMyLocationSharedFlow: MutableSharedFlow<Location> =
        MutableSharedFlow()
    val updateMyLocationSharedFlow: SharedFlow<Location> = _updateMyLocationSharedFlow.asSharedFlow()

    /**
     * Runs after the property initializers above, so detailLat and detailLong are still null for
     * this first load and the distance branch is skipped.
     */
    init {
        getLivecams()
    }

    fun hideButtonsEvent() {
        // emit suspends, so every event method launches a coroutine rather than emitting directly.
        viewModelScope.launch {
            _hideButtonsSharedFlow.emit(Unit)
        }
    }

    fun updateMyLocationEvent(location: Location) {
        viewModelScope.launch {
            _updateMyLocationSharedFlow.emit(location)
        }
    }

    val moveCamera = MutableLiveData<Unit?>()
    val onMapClick = MutableLiveData<Unit?>()

    val addToFavorite = MutableLiveData<Resource<Tile>?>()
    val removeFromFavorite = MutableLiveData<Unit?>()

    val trackAnalytics = MutableLiveData<Livecam?>()
    val configurationChanged = MutableLiveData<Unit?>()

    private var mapTypeJob: Job? = null

    fun setMapType(newMapType: MapType) {
        mapType.postValue(newMapType)
        // Cancelling the previous collector means only the newest map type's favorite flow can
        // post to data.
        mapTypeJob?.cancel(null)
        mapTypeJob = viewModelScope.launch {
            val entity = MapTile(newMapType)
            InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlow(
                entityId = newMapType.entityId, entityType = EntityTypes.Map
            ).map {
                // No favorite row keeps the plain MapTile; otherwise the first row supplies
                // orderNo and favoriteId.
                if (it.isEmpty()) {
                    entity
                } else {
                    entity.copy(orderNo = it.first().orderNumber, favoriteId = it.first().favoriteId)
                }
            }.collect {
                val createLoadingResourceUseCase = CreateMapTileLoadingTransformerUseCase()
                // Runs for each emission of the favorites flow, so every change to this map's
                // favorite state posts a new MapTile.
                val mapTile = createLoadingResourceUseCase(false, it)
                data.postValue(mapTile)
            }
        }
    }

    fun setSelectedLivecam(livecam: Livecam?) {
        // Assigned through value, so this must be called on the main thread.
        selectedLiveCam.value = livecam
        // Cancels any lookup still running for an earlier selection so its result cannot overwrite
        // this one.
        locationItemJob?.cancel(null)
        locationItemJob = viewModelScope.launch {
            // A null livecam or null poiId leaves locationItem at its previous value.
            livecam?.poiId?.let {
                locationItem.value = GetLocationItemForPoiId().invoke(it)
            }
        }
    }

    fun closeBottomSheet() {
        viewModelScope.launch {
            // Nothing is emitted when no livecam is selected.
            if (selectedLiveCam.value != null) {
                _closeBottomSheerSharedFlow.emit(Unit)
            }
        }
    }

    fun configurationChanged() {
        configurationChanged.postValue(Unit)
    }

    fun getLivecams() {
        viewModelScope.launch {
            isLoading.value = true
            val response = GetLivecamShotsUseCase().invoke()
            var weLivecams: MutableList<Livecam>? = null
            // When the response has no livecams, isLoading is cleared and both lists keep their
            // previous values.
            if (response.data != null && response.data!!.livecams != null) {
                weLivecams = ArrayList<Livecam>()
                for (weLivecam in response.data!!.livecams!!) {
                    weLivecams.add(weLivecam.getLivecamFromWOLivecam())
                }

                // Both coordinates must be strictly positive, so a zero or negative latitude or
                // longitude skips the distance step.
                if (detailLat != null && detailLat!! > 0.0) {
                    if (detailLong != null && detailLong!! > 0.0) {
                        // fragmentList is set first because updateLivecamsDistanceForLocation only
                        // walks fragmentList; the second sort then orders by the new distances.
                        fragmentList.value = sortLivecamsList(weLivecams)
                        updateLivecamsDistanceForLocation(detailLat, detailLong)
                        fragmentList.value = sortLivecamsList(fragmentList.value)
                    }
                }

                // The list is passed explicitly because allLivecams is assigned only afterwards.
                // Distances written above stay on the same Livecam objects that are filtered here.
                filterListAndPost(fragmentList, weLivecams)
                isLoading.value = false
                allLivecams.value = weLivecams
            } else {
                isLoading.value = false
            }
        }
    }

    fun onMapClick() {
        onMapClick.postValue(Unit)
    }

    fun sortAlphabetically(isAscending: Boolean) {
        // The in-place sort only affects the current list; filterListAndPost then rebuilds
        // fragmentList from allLivecams and orders it by the new sortType.
        Collections.sort(livecamResults, NameComparator(isAscending))
        sortType.value =
            if (isAscending) LivecamSortType.ALPHABETICAL_ASC else LivecamSortType.ALPHABETICAL_DESC
        filterListAndPost(fragmentList)
    }

    fun sortByAltitude(isAscending: Boolean) {
        Collections.sort(livecamResults, AltitudeComparator(isAscending))
        sortType.value =
            if (isAscending) LivecamSortType.ALTITUDE_ASC else LivecamSortType.ALTITUDE_DESC
        filterListAndPost(fragmentList)
    }

    fun sortByProximity() {
        Collections.sort(livecamResults, NearestDistanceComparator())
        sortType.value = LivecamSortType.PROXIMITY
        filterListAndPost(fragmentList)
    }

    fun sortByTimestamp() {
        Collections.sort(livecamResults, LivecamTimestampComparator())
        sortType.value = LivecamSortType.TIMESTAMP
        filterListAndPost(fragmentList)
    }

    fun sortByPublishedAt() {
        Collections.sort(livecamResults, LivecamPublishedAtComparator())
        sortType.value = LivecamSortType.PUBLISHED_AT_DESC
        filterListAndPost(fragmentList)
    }

    fun searchLivecams(s: String) {
        searchText = s
        filterListAndPost(fragmentList)
    }

    fun selectedCountry(country: String) {
        selectedCountry = country
        filterListAndPost(fragmentList)
        // Same as selectedCountryWithoutZoom, but it also asks the map to move its camera.
        moveCamera.postValue(Unit)
    }

    fun selectedCountryWithoutZoom(country: String) {
        // Reset livecam list.
        selectedCountry = country
        filterListAndPost(fragmentList)
    }

    fun addFavorite(item: Favoriteable) {
        // This runs on the IO dispatcher, so results are delivered with postValue rather than
        // by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val addedFavorite = AddToFavoriteUseCase().invoke(item)
            // A null result posts nothing, so the fragment receives no update for a failed add.
            if (addedFavorite != null) {
                if (item is SearchResult) {
                    // Only SearchResult items record the add-to-favorite tracking event.
                    item.trackAddToFavoriteEvent()
                }
                addToFavorite.postValue(Resource.success(addedFavorite))
            }
        }
    }

    fun removeFavorite(item: MapTile) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteFavoriteUseCase().invoke(item, item.entityId)
            // Posted once the delete call returns, without checking its outcome.
            removeFromFavorite.postValue(Unit)
        }
    }


    fun filterListAndPost(
        liveData: MutableLiveData<List<Livecam>?>,
        livecams: List<Livecam> = allLivecams.value ?: emptyList(),
    ) {
        // Before any livecams are loaded this returns early, so country, search and sort changes
        // only take effect at the next load.
        if (livecams.isEmpty()) return
        // All livecams pass only when selectedCountry equals the localized "all" label.
        val filteredByCountry = if (selectedCountry != context?.getString(R.string.Livecams_Filter_All)) {
            livecams.filter { it.regionLocalized == selectedCountry }
        } else {
            livecams
        }
        if (searchText.isEmpty()) {
            fragmentList.value = sortLivecamsList(filteredByCountry)
        } else {
            // Search is a substring match of the accent-stripped search text in the
            // accent-stripped name; a blank or null name, or a null from removeAccents, excludes
            // that livecam.
            filteredByCountry.filter { !it.name.isNullOrBlank() }.filter {
                StringUtils.removeAccents(searchText)?.let { text ->
                    StringUtils.removeAccents(it.name)?.contains(text)
                } ?: false
            }.let { searchResults ->
                fragmentList.value = sortLivecamsList(searchResults.toMutableList())
            }
        }
    }

    public override fun onCleared() {
        // Coroutines in viewModelScope are cancelled by the framework; only the two Rx containers
        // are cleared here.
        disposable.clear()
        compositeDisposable.clear()
    }

    fun updateLivecamsDistance() {
        // Changes distance on the shown livecams in place and does not re-sort or repost, so
        // proximity order updates only on the next filter or sort.
        fragmentList.value?.iterator()?.forEach { livecam ->
            livecam.distance = calculateDistance(livecam.latitude, livecam.longitude)
        }
    }

    fun updateLivecamsDistanceForLocation(detailLat: Double?, detailLong: Double?) {
        // Uses the passed coordinates, not the detailLat and detailLong fields, as the fixed
        // reference point.
        fragmentList.value?.iterator()?.forEach { livecam ->
            livecam.distance = calculateDistanceForFixedPosition(
                livecam.latitude, livecam.longitude, detailLat, detailLong
            )
        }
    }

    fun networkStatusChangedEvent(isNetworkConnected: Boolean) {
        viewModelScope.launch {
            _networkStatusChanged.emit(isNetworkConnected)
        }
    }

    /**
     * Holds the running POI lookup started by setSelectedLivecam so a newer selection can cancel
     * it.
     */
    var locationItemJob: Job? = null
    private val compositeDisposable = CompositeDisposable()
    private val disposable = CompositeDisposable()

    fun trackAnalytics(livecam: Livecam) {
        trackAnalytics.postValue(livecam)
    }

    fun pinLivecam(livecam: Livecam, pinListItem: Boolean) {
        // The pin state is saved first because sortLivecamsList rereads the pin list from
        // preferences.
        PreferenceHelper.setPinned(InjectorUtils.getAppContext(), livecam.id, pinListItem, "pinned_livecams")
        // Re-sorts the already filtered list without refiltering. The pinned flags change at once,
        // but the list reaches observers later through postValue.
        fragmentList.postValue(sortLivecamsList(fragmentList.value))
    }
}
