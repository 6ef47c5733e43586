/*
 * Fetches flood GeoJSON once, on the IO dispatcher, when the view model is created, and posts a
 * successful result to geoJsonMetaData. The two Unit LiveData fields carry configuration-change
 * and map-click events, which the screen fires by calling the matching methods.
 */
package com.yc.weatheralarm.activities.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.usecases.maps.GetFloodGeoJsonUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FloodMapViewModel : MapsHelperViewModel() {

    val onConfigurationChanged = MutableLiveData<Unit>()
    val onMapClick = MutableLiveData<Unit>()
    val geoJsonMetaData = MutableLiveData<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            (GetFloodGeoJsonUseCase()()).handleResourceResponse({
                // postValue is needed here because the block runs on an IO thread, not the main
                // thread.
                geoJsonMetaData.postValue(it)
            })
        }
    }

    fun onConfigurationChanged() {
        onConfigurationChanged.postValue(Unit)
    }

    fun onMapClick() {
        onMapClick.postValue(Unit)
    }
}
