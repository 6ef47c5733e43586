/*
 * Holds the in-memory state of the personal alarm create and edit screens and loads the user's
 * alarm list. That state is the selected alarm types, the wind directions, the alarm being edited
 * and a snapshot of it taken when editing starts. Loading fetches the alarm ids first, then each
 * alarm's data concurrently. A non-empty result is cached in the key-value store and emitted on
 * allAlarms together with a refresh flag. Screen updates go out as partial states on
 * partialStateFlow from coroutines launched in viewModelScope. Call setEditingMode before changing
 * currentPersonalAlarm so that overrideCurrentAlarmOnBack can restore it.
 */
package com.yc.weatheralarm.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yc.weatheralarm.fragments.personal_alarms.state.PersonalAlarmPartialState
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.WindDirection
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmsResponse
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.PersonalAlarmRepository
import com.yc.weatheralarm.usecases.personalalarm.AddPersonalAlarmUseCase
import com.yc.weatheralarm.usecases.personalalarm.CheckPersonalAlarmUseCase
import com.yc.weatheralarm.usecases.personalalarm.DeletePersonalAlarmUseCase
import com.yc.weatheralarm.usecases.personalalarm.GetAllPersonalAlarmsUseCase
import com.yc.weatheralarm.usecases.personalalarm.GetPersonalAlarmDataUseCase
import com.yc.weatheralarm.usecases.personalalarm.UpdatePersonalAlarmUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmType
import com.yc.weatheralarm.view.personal_alarms.TemplateType

import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable

class PersonalAlarmsViewModel : ViewModel() {

    /**
     * Cleared in onCleared when the ViewModel is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    var isEditing: Boolean = false

    var kind: PointOfInterestKind?= null

    /**
     * Set by addPersonalAlarm on success and reset to null by clearData, resetLastCreatedId and a
     * successful deletePartiallyCreatedPersonalAlarm.
     */
    var lastCreatedPersonalAlarmId: Int? = null

    var showDialog = MutableLiveData<PersonalAlarmDialogType>()

    /**
     * Starts as an empty set, and LinkedHashSet keeps the directions in the order they were added.
     */
    val selectedWindDirection = MutableLiveData<LinkedHashSet<WindDirection>>(LinkedHashSet())

    var selectedType = MutableLiveData<TemplateType>()

    /**
     * A plain list rather than LiveData, so changes made through updatePersonalAlarmTypeList are
     * signalled by emitting SelectPATypePartialState.
     */
    var selectedTypes = arrayListOf<PersonalAlarmType>()

    var currentPersonalAlarm: PersonalAlarm = PersonalAlarm()

    /**
     * Snapshot filled by setEditingMode and read back by overrideCurrentAlarmOnBack.
     */
    var currentPersonalAlarmOriginal: PersonalAlarm? = null

    /**
     * Created with no replay, so a state emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    var partialStateFlow = MutableSharedFlow<PersonalAlarmPartialState>()

    /**
     * The Boolean in each pair is the fromRefresh flag passed to fetchAllPersonalAlarms.
     */
    private val _allAlarms = MutableSharedFlow<Pair<Resource<List<PersonalAlarm>>, Boolean>>()
    val allAlarms = _allAlarms.asSharedFlow()

    /**
     * Wraps the cached list in LOADING status with no message.
     */
    private fun getLocalPersonalAlarmsList(): Resource<List<PersonalAlarm>> {
        return Resource(Status.LOADING, PersonalAlarmRepository.getAlarmsListFromKeyValueDataSource(), null)
    }

    /**
     * Gets the personal alarm data for the given id.
     */
    suspend fun getPersonalAlarmData(alarmId: Int): PersonalAlarm =
        RxUtil.getPersonalAlarmData(alarmId = alarmId)

    /**
     * If the id request fails, its status and message are returned with null data. Otherwise every
     * id gets its own async fetch, and coroutineScope returns only after all of them finish; one
     * failure cancels the rest and rethrows. For example, ids [3, 7] start two fetches and give
     * [alarm 3, alarm 7]. A null response or null id list gives an empty success and leaves the
     * cache untouched.
     */
    private suspend fun getWsPersonalAlarmsList(): Resource<out List<PersonalAlarm>> {
        val idsResponse = GetAllPersonalAlarmsUseCase().invoke()
        if (!idsResponse.status.isSuccess) return Resource(idsResponse.status, null, idsResponse.message)
        val resourcesList =
            coroutineScope {
                val result: PersonalAlarmsResponse? = idsResponse.data
                result?.personalAlarmsIds?.map { id ->
                    async { getPersonalAlarmData(id) }
                }
            }

        // awaitAll keeps the order of the ids, and the same list is both cached and returned.
        return resourcesList?.awaitAll()?.let { personalAlarmsDataResourceList ->
            savePersonalAlarmsToLocalStorage(Resource.success(personalAlarmsDataResourceList.toMutableList()))
            Resource.success(personalAlarmsDataResourceList.toMutableList())
        } ?: Resource.success(arrayListOf())
    }

    /**
     * Writes only a successful, non-empty list, so an empty result keeps the previously cached
     * alarms; the resource itself is returned unchanged.
     */
    private fun savePersonalAlarmsToLocalStorage(resource: Resource<out List<PersonalAlarm>>): Resource<List<PersonalAlarm>> {
        if (resource.status == Status.SUCCESS && !resource.data.isNullOrEmpty()) {
            PersonalAlarmRepository.saveAlarmsListToKeyValueDataSource(resource.data!!.toList())
        }
        return resource as Resource<List<PersonalAlarm>>
    }

    /**
     * Preselects the PA types from the current alarm's data when nothing is selected yet,
     * otherwise refreshes the selection state
     */
    private fun setAlarmTypeSelectionState() {
        // Each valid data kind adds its type through updatePersonalAlarmTypeList, which emits a
        // selection state. If neither kind is valid, nothing is selected and nothing is emitted.
        if (selectedTypes.isEmpty()) {
            if (currentPersonalAlarm.isValidForecastData()) updatePersonalAlarmTypeList(
                PersonalAlarmType.POI
            )
            if (currentPersonalAlarm.isValidWaterData()) updatePersonalAlarmTypeList(
                PersonalAlarmType.LAKE
            )
        } else {
            // An existing selection is kept, and only the selection state is emitted again.
            viewModelScope.launch {
                partialStateFlow.emit(PersonalAlarmPartialState.SelectPATypePartialState)
            }
        }
    }

    /**
     * The title state depends on isEditing, so setEditingMode must run before this for the edit
     * title to appear.
     */
    private fun setAlarmTypeTitle() {
        viewModelScope.launch {
            if (isEditing) partialStateFlow.emit(PersonalAlarmPartialState.ShowEditTitleOnAlarmTypePartialState)
            else partialStateFlow.emit(PersonalAlarmPartialState.ShowPATitleOnAlarmTypePartialState)
        }
    }

    /**
     * Adds the personal alarm and remembers the id of the created alarm
     */
    suspend fun addPersonalAlarm(alarm: PersonalAlarmRequest) =
        AddPersonalAlarmUseCase().invoke(alarm).apply {
            // The id is stored only on success with a non-null id; apply returns the use case
            // response unchanged.
            if (status.isSuccess) {
                data?.id?.let { id ->
                    lastCreatedPersonalAlarmId = id.toInt()
                }
            }
        }

    /**
     * @param woFavoriteItem the object to add to favorites
     */
    suspend fun addToFavorite(woFavoriteItem: WOFavoriteItem) =
        RxUtil.createAddTileObservableCoroutine(favoriteItem = woFavoriteItem)

    fun clearData() {
        // postValue applies the null later on the main thread and is skipped when nothing is
        // selected.
        if (selectedType.value != null) selectedType.postValue(null)
        selectedTypes = arrayListOf()
        resetLastCreatedId()
    }

    /**
     * Does nothing if no alarm was created. On a failed delete the error is logged and the id is
     * kept, so a later call can try again.
     */
    fun deletePartiallyCreatedPersonalAlarm() {
        val id = lastCreatedPersonalAlarmId
        id?.let {
            viewModelScope.launch {
                handleResourceResponse(deletePersonalAlarm(id = it), {
                    resetLastCreatedId()
                    Timber.d("Alarm deleted")
                }, {
                    Timber.e(it.message)
                })
            }
        }
    }

    suspend fun deletePersonalAlarm(id: Int) = DeletePersonalAlarmUseCase().invoke(id = id)

    /**
     * The result is emitted on allAlarms, not returned, so a collector must already be subscribed
     * to receive it.
     */
    fun fetchAllPersonalAlarms(fromRefresh: Boolean) {
        viewModelScope.launch {
            _allAlarms.emit(Pair(getWsPersonalAlarmsList(), fromRefresh))
        }
    }

    suspend fun getAllPersonalAlarms(): Resource<out List<PersonalAlarm>> =
        getWsPersonalAlarmsList()

    fun getLocationDetails(id: Int): Observable<LocationItem> =
        RxUtil.getLocationItemData(id, true)

    suspend fun getPersonalAlarm(personalAlarmId: Int) =
        GetPersonalAlarmDataUseCase().invoke(personalAlarmId = personalAlarmId)

    suspend fun getWaterDetails(id: Int) = RxUtil.getWaterData(id)

    /**
     * Runs on the IO dispatcher and is true when at least one favorite entry of the PersonalAlarm
     * entity type exists for the id.
     */
    suspend fun isFavorite(id: Int): Boolean = withContext(Dispatchers.IO) {
        val userRepository = InjectorUtils.getUserRepository()
        userRepository.getFavoriteForEntityIdAsCoroutine(
            id, EntityTypes.PersonalAlarm
        ).isNotEmpty()
    }

    /**
     * True only when LAKE is the sole selection. For example, [LAKE, POI] gives false here, while
     * navigateToWaterCriteriaFragment gives true.
     */
    fun isWaterCriteriaAlarmType(): Boolean {
        return (selectedTypes.size == 1 && selectedTypes[0] == PersonalAlarmType.LAKE)
    }

    fun navigateToWaterCriteriaFragment() = selectedTypes.contains(PersonalAlarmType.LAKE)

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Restores the snapshot only while editing and once a snapshot exists; otherwise the current
     * alarm stays as it is.
     */
    fun overrideCurrentAlarmOnBack() {
        if (isEditing && currentPersonalAlarmOriginal != null) currentPersonalAlarm =
            currentPersonalAlarmOriginal!!.clone()
    }

    fun removePersonalAlarmTypeList() {
        selectedTypes = arrayListOf()
    }

    fun resetLastCreatedId() {
        lastCreatedPersonalAlarmId?.let { lastCreatedPersonalAlarmId = null }
    }

    fun resetSelectedWindDirection() {
        // setValue applies the value at once and must be called on the main thread, unlike
        // updateSelectedWindDirection, which posts its value.
        selectedWindDirection.value = LinkedHashSet()
    }

    /**
     * Keep reference to the object before editing happens
     */
    fun setEditingMode() {
        // Must be called before currentPersonalAlarm is changed, or the snapshot will already
        // contain the edits.
        isEditing = true
        currentPersonalAlarmOriginal = currentPersonalAlarm.clone()
    }

    /**
     * Both calls launch separate coroutines, emitting the title state and then the selection
     * state.
     */
    fun setInitialPartialStatesForAlarmTypeScreen() {
        setAlarmTypeTitle()
        setAlarmTypeSelectionState()
    }

    fun showNoSelectionAlert() {
        // setValue is used, so this must be called on the main thread.
        showDialog.value = PersonalAlarmDialogType.NO_SELECTION_DIALOG
    }

    /**
     * Updates the PA in memory
     */
    fun updateCurrentPersonalAlarm(personalAlarm: PersonalAlarm) {
        currentPersonalAlarm = personalAlarm
    }

    suspend fun updatePersonalAlarm(id: Int, alarm: PersonalAlarmRequest) =
        UpdatePersonalAlarmUseCase().invoke(id, alarm)

    /**
     * To select/deselect the type of personal alarm.
     * It does not persist the object into the local data store, only in memory.
     */
    fun updatePersonalAlarmTypeList(item: PersonalAlarmType) {
        // Toggles the type: it is removed if present and added if absent, and either change emits
        // SelectPATypePartialState.
        if (selectedTypes.contains(item)) {
            if (selectedTypes.size > 0) {
                selectedTypes.remove(item)
                viewModelScope.launch {
                    partialStateFlow.emit(PersonalAlarmPartialState.SelectPATypePartialState)
                }
            }
        } else {
            selectedTypes.add(item)
            viewModelScope.launch {
                partialStateFlow.emit(PersonalAlarmPartialState.SelectPATypePartialState)
            }
        }
    }

    fun updateSelectedWindDirection(selectedDirections: LinkedHashSet<WindDirection>) {
        // postValue can be called from any thread, and the set is shown to observers later on the
        // main thread.
        selectedWindDirection.postValue(selectedDirections)
    }

    /**
     * This overload differs from updatePersonalAlarm(id, alarm) only by its parameters and
     * delegates to CheckPersonalAlarmUseCase with the id.
     */
    suspend fun updatePersonalAlarm(personalAlarmId: Int) =
        CheckPersonalAlarmUseCase().invoke(personalAlarmId)

}


/** Resource-first form of [com.yc.weatheralarm.model.handleResourceResponse] as called here. */
private inline fun <T> handleResourceResponse(
    resource: Resource<T>,
    successFunction: (data: T) -> Unit = {},
    errorFunction: (resource: Resource<T>) -> Unit = {},
) = resource.handleResourceResponse(successFunction, errorFunction)
