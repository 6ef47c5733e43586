/*
 * Fetches the fire GeoJSON and the fire alarms once, when the view model is created. It also
 * relays configuration-change and map-click events to the screen as Unit LiveData signals.
 */
package com.yc.weatheralarm.activities.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.usecases.alarms.GetFIreAlarmsUseCase
import com.yc.weatheralarm.usecases.maps.GetFireGeoJsonUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FireMapViewModel : MapsHelperViewModel() {

  val onConfigurationChanged: MutableLiveData<Unit> = MutableLiveData<Unit>()
  val onMapClick: MutableLiveData<Unit> = MutableLiveData<Unit>()
  val geoJsonMetaData = MutableLiveData<String>()
  /**
   * This is a plain field, not LiveData, so readers see an empty list until the alarm request
   * succeeds and get no notice when the list changes.
   */
  var fireAlarms: List<WOFireAlarm> = emptyList()

  init {
    // The two loads run as independent IO coroutines, so either may finish first; postValue is
    // used because setValue is not allowed off the main thread.
    viewModelScope.launch(Dispatchers.IO) {
      val mapResource = GetFireGeoJsonUseCase().invoke()
      mapResource.handleResourceResponse(
        onSuccess = {
          geoJsonMetaData.postValue(it)
        }
      )

    }

    viewModelScope.launch(Dispatchers.IO) {
      val resource = GetFIreAlarmsUseCase().invoke()
      resource.handleResourceResponse(
        onSuccess = {
          fireAlarms = it.fireAlarms
        }
      )
    }
  }

  fun onConfigurationChanged() {
    onConfigurationChanged.postValue(Unit)
  }

  fun onMapClick() {
    onMapClick.postValue(Unit)
  }
}
