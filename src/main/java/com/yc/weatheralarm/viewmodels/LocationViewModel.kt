/*
 * Holds location state for the UI as LiveData that background work fills in.
 * createLocationObservable runs on the IO dispatcher, reads a device location, looks up a POI for
 * it and posts whether location is available. locateMe subscribes to a location search and posts
 * the result, a zip/title pair and a locating flag. Every update uses postValue, so it can come
 * from any thread. Search subscriptions are collected in one CompositeDisposable that onCleared
 * disposes.
 */
package com.yc.weatheralarm.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.model.SearchItems
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import app.lottie.ViewUtils
import app.lottie.searchLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

open class LocationViewModel : ViewModel() {
    val isLocationAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val isLocatingLiveData = MutableLiveData<Boolean>()

    /**
     * Created lazily on the first locateMe call, or in onCleared if no search ever ran.
     */
    private val locateMeDisposable by lazy { CompositeDisposable() }
    private val zipCodeLocationLiveData = MutableLiveData<Pair<Int, String>>()
    val searchResult = MutableLiveData<SearchItems>()
    val waterStation = MutableLiveData<WaterMeasurementsResponse>()

    fun createLocationObservable() {
        viewModelScope.launch(Dispatchers.IO) {
            var available = false
            val repository = InjectorUtils.getLocationProvider() as LocationRepository
            val location = repository.getLocationCoroutine()
            // With no location, false is posted and the POI lookup is skipped.
            if (location == null) {
                isLocationAvailable.postValue(available)
                return@launch
            }
            val resource = GetPoiForLocationUseCase().invoke(location.latitude, location.longitude)
            // Location counts as available only for a valid, non-international POI
            val data = resource.data
            // A null isInternational is not equal to false, so it also yields false.
            available = data != null && data.isValid() && resource.data?.isInternational == false
            isLocationAvailable.postValue(available)
        }
    }

    fun fetchWaterStation(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            GetWaterStationDataUseCase().invoke(id).handleResourceResponse({ updateWaterStation(it) })
        }
    }

    fun isFormValid(): Boolean {
        // Any posted pair passes, since an Int always converts to a non-empty string. The check
        // fails only while no search has succeeded.
        return isTextValid(zipCodeLocationLiveData.value?.first?.toString())
    }

    fun isTextValid(text: String?): Boolean {
        return text != null && text.length > 0
    }

    open fun locateMe(filterWaterStations: Boolean = false) {
        locateMeDisposable.add(
            ViewUtils.searchLocation(2, filterWaterStations).subscribe(
                Consumer<SearchItems> { res ->
                    isLocatingLiveData.postValue(false)
                    searchResult.postValue(res)
                    zipCodeLocationLiveData.postValue(Pair(res.zipValue, res.entityInfo.title))
                },
                Consumer<Throwable> { t ->
                    Timber.w(t)
                    isLocatingLiveData.postValue(false)
                }
            )
        )
        // Marks a search in progress. The success and error handlers both reset it to false.
        isLocatingLiveData.postValue(true)
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing stops pending searches from posting into this ViewModel after it is cleared.
        locateMeDisposable.dispose()
    }

    fun updateSearchResult(result: SearchItems?) {
        searchResult.postValue(result)
    }

    fun updateWaterStation(result: WaterMeasurementsResponse?) {
        waterStation.postValue(result)
    }
}
