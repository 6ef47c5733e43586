/*
 * Holds a residency as LiveData and derives street and zip-and-city streams from it, while
 * coroutines in the view model scope look up a POI for the current location. At creation one
 * launch posts into isLoading whether that location yields a valid, non-international POI.
 * loadResidenciesAutomatically repeats the same lookup to write zip code and city back into the
 * residency and then clears showProgress. RxJava subscriptions collected in disposables are
 * cleared with the view model.
 */
package app.residency.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber

internal open class ResidencyBaseViewModel : ViewModel() {
    /**
     * Subscriptions added here are released in onCleared.
     */
    val disposables = CompositeDisposable()
    val residency = MutableLiveData<Residency>()
    /**
     * Mapped streams emit nothing until residency has a value.
     */
    val name = residency.map { it.street }
    val zipCodeAndCity = residency.map { it.zipCodeAndCity }

    // Receives the result of the POI check for the current location
    val isLoading = MediatorLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()

    init {
        // Runs once per view model instance, when it is created.
        viewModelScope.launch {
            val isValid = isPoiValidForLocation()
            isLoading.postValue(isValid)
        }
    }

    // True when the current location resolves to a valid, non-international POI
    private suspend fun isPoiValidForLocation(): Boolean {
        // A missing or differently typed provider, or no location, gives false instead of calling
        // the use case.
        val locationProvider = InjectorUtils.getLocationProvider() as? LocationRepository ?: return false
        val location = locationProvider.getLocationCoroutine() ?: return false

        val response = GetPoiForLocationUseCase().invoke(location.latitude, location.longitude)
        val poiInfo = response.data
        return poiInfo != null && poiInfo.isValid() && !poiInfo.isInternational
    }

    fun setZipCodeAndCity(zipCode: Int, city: String) {
        // A null residency leaves this a no-op, and a post happens only on a real change, so
        // observers are not retriggered; e.g. zip 8000 with the same city already stored posts
        // nothing.
        val res = residency.value
        res?.let {
            if (it.zipCode != zipCode || it.city != city) {
                // postValue applies later, so reading residency.value right after still returns
                // the old residency.
                residency.postValue(it.copy(zipCode = zipCode, city = city))
            }
        }
    }

    /**
     * Fills zip code and city of the residency from the place of the current location, then
     * hides the progress.
     */
    fun loadResidenciesAutomatically() {
        viewModelScope.launch {
            val locationProvider = InjectorUtils.getLocationProvider() as? LocationRepository
            val location = locationProvider?.getLocationCoroutine()
            if (location != null) {
                val poiInfo = GetPoiForLocationUseCase().invoke(location.latitude, location.longitude).data
                val zip = poiInfo?.zipValue
                // A POI without a zip value is skipped, leaving the residency untouched.
                if (poiInfo != null && poiInfo.isValid() && !poiInfo.isInternational && zip != null) {
                    setZipCodeAndCity(zip, poiInfo.locationTitle)
                }
            }
            // Reached whether or not the residency was updated.
            showProgress.postValue(false)
        }
    }

    fun logError(t: Throwable) {
        // Logs at error level, unlike ErrorLogConsumer's warning.
        Timber.e(t)
        showProgress.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every added subscription.
        disposables.clear()
    }
}
