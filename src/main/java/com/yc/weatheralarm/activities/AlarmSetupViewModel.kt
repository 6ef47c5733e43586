/*
 * Holds the state of the alarm setup screen for one favorite location. setData loads the favorite
 * from UserRepository on an IO coroutine and posts it to favoriteItem. setAlarmList turns the
 * screen's title array into AlarmListItem rows whose checked flags come from the favorite's
 * current subscription. saveFavoriteSubscription turns the rows back into a new WOSubscription and
 * sends it through UpdateFavoriteUseCase. Rows and alarmCodeIndices share one ordering, offset by
 * one because the NONE slot has no row, and save outcomes are posted from the background coroutine
 * to the two alarmFavoriteUpdated fields.
 */
package com.yc.weatheralarm.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.AlarmListItem
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOSubscription
import com.yc.weatheralarm.model.serviceobjects.WOWeatherTypes
import com.yc.weatheralarm.repository.UserRepository
import com.yc.weatheralarm.usecases.favorites.UpdateFavoriteUseCase
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AlarmSetupViewModel: ViewModel() {
    
    val favoriteId: MutableLiveData<Int> = MutableLiveData()
    val favoriteItem: MutableLiveData<WOFavoriteItem> = MutableLiveData()
    val alarmListItems: ArrayList<AlarmListItem> = ArrayList()
    
    /**
     * Position in this array is the shared key for titles, icons and rows: row k of alarmListItems
     * belongs to the type at index k + 1, so NONE at index 0 never gets a row.
     */
    private val alarmCodeIndices: Array<WarnType> = arrayOf(
            WarnType.NONE,
            WarnType.THUNDERSTORM,
            WarnType.HAIL,
            WarnType.RAIN,
            WarnType.WIND,
            WarnType.SNOW,
            WarnType.SLIPPERINESS,
            WarnType.FROST,
            WarnType.FLOOD,
            WarnType.FIRE
    )
    
    private val repository: UserRepository = InjectorUtils.getUserRepository()
    
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    
    /**
     * Posted with Unit once an update succeeds, since observers only need the event itself.
     */
    val alarmFavoriteUpdatedSuccessfully: MutableLiveData<Unit> = MutableLiveData()
    
    /**
     * Receives the number 2 when an update fails; no error detail from the response is passed on.
     */
    val alarmFavoriteUpdatedFailed: MutableLiveData<Int> = MutableLiveData()
    
    private fun findCheckedByIndex(warnType: WarnType) = getAlarmListItem(warnType).checked
    
    private fun getSubscriptionChecked(code: WarnType): Boolean {
        // Reads the checked state straight from the loaded favorite; with no favorite yet, no
        // subscription, or a type with no matching field such as NONE, the row starts unchecked.
        return if (favoriteItem.value != null && favoriteItem.value!!.hasAlarmSubscription()) {
            run {
                val woSubscription: WOSubscription? = favoriteItem.value!!.wOSubscription
                when (code) {
                    WarnType.RAIN -> woSubscription!!.weatherTypes.rain!!
                    WarnType.WIND -> woSubscription!!.weatherTypes.wind!!
                    WarnType.THUNDERSTORM -> woSubscription!!.weatherTypes.thunderstorm!!
                    WarnType.FROST -> woSubscription!!.weatherTypes.frost!!
                    WarnType.SLIPPERINESS -> woSubscription!!.weatherTypes.slipperiness!!
                    WarnType.SNOW -> woSubscription!!.weatherTypes.snow!!
                    WarnType.HAIL -> woSubscription!!.weatherTypes.hail!!
                    WarnType.FLOOD -> woSubscription!!.weatherTypes.flood!!
                    WarnType.FIRE -> woSubscription!!.weatherTypes.fire!!
                    else -> false
                }
                        }
        } else {
            false
        }
    }
    
    /**
     * Clears first so repeated calls don't duplicate rows. Checked flags are read from
     * favoriteItem.value at call time, so rows built before setData's load has posted all start
     * unchecked.
     */
    private fun setUpAlarmListItems(titles: Array<String>) {
        alarmListItems.clear()
        val icons: IntArray = intArrayOf(0, R.drawable.pt_icn_alarm_storm, R.drawable.pt_icn_alarm_hail, R.drawable.pt_icn_alarm_rain, R.drawable.pt_icn_alarm_wind, R.drawable.pt_icn_alarm_snow, R.drawable.pt_icn_alarm_ice, R.drawable.pt_icn_alarm_frost, R.drawable.pt_icn_alarm_flood, R.drawable.forest_fire_icon)

        // Starts at 1 to skip slot 0, so titles[0] gets no row; titles and icons must follow
        // alarmCodeIndices order, e.g. i = 2 gives the hail icon, titles[2] and WarnType.HAIL,
        // stored as row 1.
        for (i in 1 until titles.size) {
            val type: WarnType = alarmCodeIndices[i]
            alarmListItems.add(AlarmListItem(icons[i], titles[i], getSubscriptionChecked(type), type))
        }
    }

    /**
     * Builds a fresh subscription from the rows instead of editing the favorite's existing one.
     */
    private fun unbindData(mainSwitchChecked: Boolean, levelChecked: Boolean): WOSubscription {
        
        val newWOSubscription = WOSubscription()
        val newWOWeatherTypes = WOWeatherTypes()
        
        // Level is 1 when levelChecked, otherwise 2.
        newWOSubscription.level = if (levelChecked) 1 else 2
        
        // With the main switch off every type is written as false whatever the rows show, so
        // turning the switch off doesn't require clearing each row.
        if (!mainSwitchChecked) {
            newWOWeatherTypes.frost         = false
            newWOWeatherTypes.rain          = false
            newWOWeatherTypes.slipperiness  = false
            newWOWeatherTypes.snow          = false
            newWOWeatherTypes.thunderstorm  = false
            newWOWeatherTypes.wind          = false
            newWOWeatherTypes.hail          = false
            newWOWeatherTypes.flood         = false
            newWOWeatherTypes.fire          = false
        } else {
            newWOWeatherTypes.frost         = findCheckedByIndex(WarnType.FROST)
            newWOWeatherTypes.rain          = findCheckedByIndex(WarnType.RAIN)
            newWOWeatherTypes.slipperiness  = findCheckedByIndex(WarnType.SLIPPERINESS)
            newWOWeatherTypes.snow          = findCheckedByIndex(WarnType.SNOW)
            newWOWeatherTypes.thunderstorm  = findCheckedByIndex(WarnType.THUNDERSTORM)
            newWOWeatherTypes.wind          = findCheckedByIndex(WarnType.WIND)
            newWOWeatherTypes.hail          = findCheckedByIndex(WarnType.HAIL)
            newWOWeatherTypes.flood         = findCheckedByIndex(WarnType.FLOOD)
            newWOWeatherTypes.fire          = findCheckedByIndex(WarnType.FIRE)
        }
    
        newWOSubscription.weatherTypes = newWOWeatherTypes
        return newWOSubscription
    }
    
    
    
    //Getters
    
    fun getAlarmListItem(warnType: WarnType): AlarmListItem {
        // Converts a type to its row by subtracting the NONE slot: WIND is index 4 in
        // alarmCodeIndices and so row 3.
        return alarmListItems[alarmCodeIndices.indexOf(warnType) - 1]
    }
    
    /**
     * Suspends on the repository call, so it must run inside a coroutine; setData calls it on
     * Dispatchers.IO.
     */
    suspend fun getFavorite(favoriteId: Int): WOFavoriteItem {
        return WOFavoriteItem(
                repository.getFavoriteCoroutine(favoriteId)
        )
    }
    
    override fun onCleared() {
        compositeDisposable.clear()
    }
    
    //Setters
    
    fun saveFavoriteSubscription(mainSwitchChecked: Boolean, levelChecked: Boolean) {
        // Nothing to save until setData's load has posted a favorite.
        favoriteItem.value ?: return
        val woFavoriteItem = favoriteItem.value!!
        // Mutates the same object favoriteItem holds, so anything reading favoriteItem.value sees
        // the new subscription before the server update finishes, and also if it fails.
        woFavoriteItem.setSubscription(unbindData(mainSwitchChecked, levelChecked))
        
        // The update runs on IO, which is why results go out with postValue rather than by setting
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            UpdateFavoriteUseCase().invoke(woFavoriteItem)
                    .handleResourceResponse({
                        alarmFavoriteUpdatedSuccessfully.postValue(Unit)
                    }, {
                        alarmFavoriteUpdatedFailed.postValue(2)
                    })
        }
    }
    
    fun setAlarmList(titles: Array<String>) {
        setUpAlarmListItems(titles)
    }
    
    fun setData(id: Int) {
        // postValue delivers later on the main thread, so favoriteId.value may still hold the old
        // id right after this returns.
        favoriteId.postValue(id)
        viewModelScope.launch(Dispatchers.IO) {
            // favoriteItem is filled asynchronously; callers that need the subscription state,
            // such as setAlarmList, should wait for this post.
            favoriteItem.postValue(getFavorite(id))
        }
    }
   
}
