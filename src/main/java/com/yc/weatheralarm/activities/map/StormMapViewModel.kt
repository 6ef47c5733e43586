/*
 * Loads GeoJSON metadata once, when the model is created. It also turns UI calls into LiveData
 * events that MapStormActivity observes.
 */
package com.yc.weatheralarm.activities.map

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.usecases.maps.GetGeoJsonUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StormMapViewModel : MapsHelperViewModel() {
    val onConfigurationChanged = MutableLiveData<Unit>()
    val onMapClick = MutableLiveData<Unit>()
    val geoJsonMetaData = MutableLiveData<String>()

    init {
        // The load runs on the IO dispatcher, so results must go through postValue rather than
        // setValue. The job is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val response = GetGeoJsonUseCase().invoke()
            response.handleResourceResponse({ geoJsonMetaData.postValue(it) })
        }
    }

    fun onConfigurationChanged() {
        // Unit carries no data. Each post only signals that the event happened.
        onConfigurationChanged.postValue(Unit)
    }

    fun onMapClick() {
        onMapClick.postValue(Unit)
    }

}
