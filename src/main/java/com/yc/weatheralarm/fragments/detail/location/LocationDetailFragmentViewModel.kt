/*
 * Holds the state of a location detail screen and turns data changes into LiveData signals that
 * the fragment observes. loadPageData fetches a location item on a background coroutine.
 * setNewLocationItem stores that item in pageData, and the update helpers then compare it with the
 * previous item, posting Unit on a render stream only where something changed. addFavorite and
 * removeFavorite replace pageData with a copy and post the favorite status signal. Every write
 * uses postValue, so it works from Dispatchers.IO.
 */
package com.yc.weatheralarm.fragments.detail.location

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.toAddFavoriteRequest
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class LocationDetailFragmentViewModel : ViewModel() {

    val favoriteItem: MediatorLiveData<WOFavoriteItem?> = MediatorLiveData<WOFavoriteItem?>()
    val inputData: MutableLiveData<DetailPageDTO> = MutableLiveData()
    /**
     * The Unit streams carry no data: each post only tells the observer to re-read pageData and
     * redraw one part of the screen. Because postValue coalesces, several posts made before the
     * main thread runs may reach observers as a single update.
     */
    val panoramaUrl: MutableLiveData<Unit> = MutableLiveData()
    val renderAlarms: MutableLiveData<Unit> = MutableLiveData()
    val sponsorCanton: MutableLiveData<String> = MutableLiveData()
    /**
     * True while loadPageData runs, and false once it finishes or when there is no connection.
     */
    val renderLoading: MutableLiveData<Boolean> = MutableLiveData()
    val renderForecast: MutableLiveData<Unit> = MutableLiveData()
    val renderInternationalPoiState: MutableLiveData<Unit> = MutableLiveData()
    val renderScreenTitle: MutableLiveData<Unit> = MutableLiveData()
    val renderFavoriteStatus: MutableLiveData<Unit> = MutableLiveData()
    val navigateToAlarmPage: MutableLiveData<Unit> = MutableLiveData()
    val renderShortHeader: MutableLiveData<Unit> = MutableLiveData()
    private var lastPanoramaUpdateTimestamp: DateTime? = null
    /**
     * Passed to loadData as the POI id; it is 0 until a caller sets it.
     */
    var favoriteId: Int = 0
    /**
     * A one-shot request: loadPageData adds the loaded page to favorites once and then clears this
     * flag.
     */
    var shouldAddToFavorites: Boolean = false
    /**
     * The current location item; the update helpers read it as the new state after
     * updateLocationItem has replaced it.
     */
    var pageData: LocationItem? = null


    /**
     * Loads the location item for the given POI and publishes its canton
     */
    private suspend fun loadData(poiId: Int): LocationItem {
        // The canton is posted before returning, so the sponsor label updates even if loadPageData
        // later drops this item.
        val res = GetLocationItemForPoiId().invoke(poiId)
        sponsorCanton.postValue(res.canton)
        return res
    }

    /**
     * Applies a newly loaded location item and refreshes the UI against the previous one
     */
    fun setNewLocationItem(locationItem: LocationItem?, freshResponse: Boolean = false) {
        val updatedData = locationItem
        // Captured before the swap so that updateUI receives the previous item; inside updateUI,
        // pageData already holds the new one, so each comparison is new against old.
        val oldPageData = pageData
        updateLocationItem(updatedData)
        updateUI(oldPageData, freshResponse)
    }

    /**
     * Requests an alarm re-render when the alarm ids differ
     */
    private fun updateAlarms(locationItem: LocationItem?) {
        // A null item or a null alarm list counts as no alarms. The comparison is order-sensitive,
        // so ids [1, 2] against [2, 1] still trigger a re-render.
        val oldIds = pageData?.alarms?.map { it.id } ?: emptyList()
        val newIds = locationItem?.alarms?.map { it.id } ?: emptyList()
        if (oldIds != newIds) {
            renderAlarms.postValue(Unit)
        }
    }

    private fun updateFavoriteStatus(locationItem: LocationItem?) {
        val newFavorableItem = locationItem?.favoriteItem
        if (newFavorableItem != pageData?.favoriteItem) {
            renderFavoriteStatus.postValue(Unit)
        }
    }

    private fun updateForecastData() {
        renderForecast.postValue(Unit)
    }

    private fun updateInternationalPoiState(locationItem: LocationItem?) {
        if (pageData?.isInternationalPoi != locationItem?.isInternationalPoi) {
            renderInternationalPoiState.postValue(Unit)
        }
    }

    private fun updateLocationItem(locationItem: LocationItem?) {
        val oldData = pageData
        if (oldData != null) {
            // In every branch pageData ends equal to locationItem: a null item clears existing
            // data, and an equal item keeps the current instance.
            if (oldData != locationItem) pageData = locationItem
        } else {
            if (locationItem != null) pageData = locationItem
        }
        // Runs on whatever item is now current, including an unchanged one.
        pageData?.setAlarmsCanton()
    }




    private fun updatePanoramaImage(locationItem: LocationItem?) {
        panoramaUrl.postValue(Unit)
    }


    private fun updateScreenTitle(locationItem: LocationItem?) {
        if (pageData?.title != locationItem?.title) {
            renderScreenTitle.postValue(Unit)
        }
    }

    private fun updateShortHeader() {
        renderShortHeader.postValue(Unit)
    }

    fun updateUI(locationItem: LocationItem?, freshResponse: Boolean = false) {
        // Forecast and short header are redrawn on every call and the panorama only for a fresh
        // response; the other parts redraw only when their values differ between the two items.
        updateForecastData()
        if (freshResponse) {
            updatePanoramaImage(locationItem)
        }
        updateAlarms(locationItem)
        updateInternationalPoiState(locationItem)
        updateScreenTitle(locationItem)
        updateFavoriteStatus(locationItem)
        updateShortHeader()
    }

    fun addFavorite(shouldNavigateToAlarmPage: Boolean) {
        pageData?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // The request is built from the item captured when addFavorite was called, but the
                // result is written into whatever pageData holds when the response arrives.
                val res = AddFavorableUseCase().invoke(it.buildSearchResult().toAddFavoriteRequest())
                // A response without data changes nothing and posts no signal.
                res.data?.let { newOne ->
                    pageData = pageData?.copy(
                            favoriteItem = WOFavoriteItem(newOne),
                            favorite = newOne
                    )
                    renderFavoriteStatus.postValue(Unit)
                    if (shouldNavigateToAlarmPage)
                        // Sent after the status update, and only when the add returned data.
                        navigateToAlarmPage.postValue(Unit)
                }
            }
        }
    }

    fun loadPageData() {
        // When offline, the spinner is cleared and the load is skipped; pageData keeps its
        // previous value.
        if (!ConnectivityHelper.isConnected()) {
            renderLoading.postValue(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            renderLoading.postValue(true)
            val resincidentResourceDO = loadData(favoriteId)
            val poiInfo = resincidentResourceDO.poiInfo
            // An item with null or invalid poiInfo is dropped, so the previous page data and UI
            // stay as they were.
            if (poiInfo != null && poiInfo.isValid()) {
                setNewLocationItem(resincidentResourceDO, true)
            }
            if (shouldAddToFavorites && pageData != null) {
                // Launches a separate coroutine, so the add request runs alongside the rest of
                // this load, using the page data applied above.
                addFavorite(false)
                shouldAddToFavorites = false
            }
            renderLoading.postValue(false)
        }
    }

    fun removeFavorite() {
        viewModelScope.launch(Dispatchers.IO) {
            // There is nothing to delete when no page is loaded.
            val pageModel = pageData ?: return@launch
            DeleteFavoriteUseCase().invoke(pageModel, pageModel.entityId)
            pageData = pageData?.copy(
                    favoriteItem = null,
                    favorite = null,
            )
            // Posted once the delete call has returned, after the favorite fields have been
            // cleared from the copy.
            renderFavoriteStatus.postValue(Unit)
        }
    }
}
