/*
 * Builds a month-grouped, checkable list of event dates for one favorite and saves the user's
 * choice. Callers fill eventDatesToChooseFrom and call setEventData, then call setFavoriteId,
 * which loads the favorite on the IO dispatcher, turns the dates into header and content rows, and
 * posts the same list to availableDates and originalDates. selectDate toggles a row and compares
 * the result with originalDates to update datesChanged. saveProgress either updates the loaded
 * favorite or first creates one for the event, then posts savedSuccessful or savedFailed.
 */
package com.yc.weatheralarm


import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.EventDateItem
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.UserRepository
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.favorites.UpdateFavoriteUseCase
import com.yc.weatheralarm.util.CollectionUtils
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.yc.weatheralarm.util.RxUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class ChooseEventDateViewModel : ViewModel() {

    var event: WOEvent? = null
    val favoriteId = MutableLiveData<Int>()
    val favoriteItem = MutableLiveData<WOFavoriteItem>()
    val originalDates = MutableLiveData<List<EventDateItem>>()
    val availableDates = MutableLiveData<List<EventDateItem>>()
    /**
     * Read-only view of the same LiveData as availableDates.
     */
    val _availableDates: LiveData<List<EventDateItem>> = availableDates
    /**
     * True while the toggled list differs from the list last loaded by setFavoriteId.
     */
    val datesChanged = MutableLiveData<Boolean>(false)
    private val repository: UserRepository

    /**
     * An id of 0 returns an empty WOFavoriteItem without touching the repository. An empty item is
     * also returned when the first loaded entry is missing or is not a LocationItem.
     */
    private suspend fun getFavorite(favoriteId: Int): WOFavoriteItem {
        if (favoriteId == 0) return WOFavoriteItem()
        val favoriteComposite = repository.getFavoriteCoroutine(favoriteId)
        val locationItems = RxUtil.createFavouritesMetaDataLoadingCoroutine(listOf(favoriteComposite))
        val favoriteItem = (locationItems.firstOrNull() as? LocationItem)?.favoriteItem
        return favoriteItem ?: WOFavoriteItem()
    }

    enum class ListItemType {
        LIST_ITEM_CONTENT, LIST_ITEM_HEADER
    }

    init {
        repository = InjectorUtils.getUserRepository()
    }

    /**
     * Each pair is a candidate date and a flag that is forwarded unchanged into the rows built by
     * transformModel. It must be filled before setFavoriteId, which reads it.
     */
    val eventDatesToChooseFrom: MutableList<Pair<Date, Boolean>> = ArrayList()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Unit values act as one-shot signals for the result of saveProgress.
     */
    val savedSuccessful = MutableLiveData<Unit>()
    val savedFailed = MutableLiveData<Unit>()

    /**
     * This label is both the header text and the grouping key, so two dates fall under one header
     * only if their labels are equal.
     */
    private fun getMonth(date: Date): String {
        return DateFormatHelper.formatMonthWithYear(date).replaceFirstChar { it.uppercase() }
    }


    /**
     * Keeps list order and skips headers, unchecked rows and rows without a date. It returns an
     * empty list when nothing has been loaded yet.
     */
    fun getSelectedDates(): List<Date> {
        val dates = ArrayList<Date>()
        val list = availableDates.value ?: return dates
        for (listItem in list) {
            if (!listItem.isHeader && listItem.checked && listItem.date != null) {
                dates.add(listItem.date!!)
            }
        }
        return dates
    }

    /**
     * Walks the dates in the given order and emits a header whenever the month label differs from
     * the previous one. For example, Jan 3, Jan 20 and Feb 1 give five rows: a Jan header, two Jan
     * rows, a Feb header and the Feb row. The input is not sorted, so Jan, Feb, Jan gives three
     * headers.
     */
    private fun transformModel(
        eventDatesAvailable: List<Pair<Date, Boolean>>,
        previouslySavedDates: List<Date>,
        poiTimeZone: String?
    ): List<EventDateItem> {

        val result: MutableList<EventDateItem> = ArrayList()

        // An empty input yields an empty list with no header.
        if (!CollectionUtils.isNullOrEmpty(eventDatesAvailable)) {
            val firstDate = eventDatesAvailable[0].first
            val isShortDate = eventDatesAvailable[0].second
            var currentMonth = getMonth(firstDate)

            result.add(
                EventDateItem(
                    ListItemType.LIST_ITEM_HEADER,
                    date = null,
                    text = currentMonth,
                    checked = false
                )
            )

            // A row starts checked when an equal Date appears among the previously saved dates.
            val isChecked =
                if (!CollectionUtils.isNullOrEmpty(previouslySavedDates)) previouslySavedDates.contains(firstDate) else false

            result.add(
                EventDateItem(
                    ListItemType.LIST_ITEM_CONTENT,
                    firstDate,
                    DateFormatHelper.formatEventDates(
                        firstDate,
                        InjectorUtils.getAppContext(),
                        poiTimeZone
                    ),
                    isChecked,
                    isShortDate
                )
            )

            for (i in 1 until eventDatesAvailable.size) {
                val date = eventDatesAvailable[i].first
                val shortDate = eventDatesAvailable[i].second

                // Compares labels, so the same month in different years still starts a new group.
                if (currentMonth != getMonth(date)) {
                    currentMonth = getMonth(date)
                    result.add(
                        EventDateItem(
                            ListItemType.LIST_ITEM_HEADER,
                            date = null,
                            text = currentMonth,
                            checked = false,
                            isCancelled = shortDate
                        )
                    )
                }
                result.add(
                    EventDateItem(
                        ListItemType.LIST_ITEM_CONTENT,
                        date,
                        DateFormatHelper.formatEventDates(
                            date,
                            InjectorUtils.getAppContext(),
                            poiTimeZone
                        ),
                        previouslySavedDates.contains(date),
                        shortDate
                    )
                )
            }
        }
        return result
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    fun saveProgress() {
        Timber.d("saveProgress() called")
        val favoriteItem = this.favoriteItem.value
        // The favorite is read before launching, so an existing item is updated in place on the IO
        // thread.
        viewModelScope.launch(Dispatchers.IO) {

            val resource = if (favoriteItem != null) {
                favoriteItem.chosenDates = getSelectedDates()
                favoriteItem.id = favoriteId.value!!
                UpdateFavoriteUseCase()(favoriteItem)
            } else {
                // With no loaded favorite, one is created for the current event. Because of the !!
                // assertions, setEventData must have been called and the add response must carry
                // data.
                val addFavoriteRequest =
                    AddFavoriteRequest(FavoriteData(EntityTypes.Event, event?.id!!, null, null))
                val response = AddFavorableUseCase()(addFavoriteRequest)
                val favoriteComposite = response.data!!
                val item = WOFavoriteItem(favoriteComposite)
                item.chosenDates = getSelectedDates()
                this@ChooseEventDateViewModel.favoriteItem.postValue(item)
                // This launches a separate coroutine that reloads the favorite and rebuilds both
                // date lists, concurrently with the update below.
                setFavoriteId(item.favoriteId)
                UpdateFavoriteUseCase()(item)

            }

            // Success and failure are reported only through the two Unit LiveData signals.
            resource.handleResourceResponse(
                onSuccess = {
                    savedSuccessful.postValue(Unit)
                }, onError = {
                    savedFailed.postValue(Unit)
                }
            )
        }
    }

    /**
     * Finds the row by equality and replaces it with a copy whose checked flag is flipped, so
     * observers receive a new list. Toggling the same row twice makes the list equal to
     * originalDates again, which sets datesChanged back to false. It uses LiveData setters, so it
     * runs on the main thread.
     */
    fun selectDate(item: EventDateItem) {
        val favours = availableDates.value
        val modifiedlist = favours?.toMutableList()
        val index = modifiedlist?.indexOf(item) ?: -1
        if (modifiedlist != null && index >= 0) {
            val item = modifiedlist.getOrNull(index)
            if (item != null) {
                modifiedlist[index] = item.copy(checked = !item.checked)
            }
        }
        availableDates.value = modifiedlist

        if (originalDates.value != modifiedlist) {
            datesChanged.value = true
        } else {
            datesChanged.value = false
        }
    }

    /**
     * Compares the dates of the checked rows, in list order, with the favorite's saved dates. It
     * returns false when no list has been loaded.
     */
    fun selectedDatesChanged(): Boolean {
        val originalDates = availableDates.value?.filter { it.checked }?.map { it.date } ?: return false
        return originalDates != favoriteItem.value?.eventChosenDates
    }

    fun setEventData(data: WOEvent) {
        event = data
    }

    /**
     * Posts the id, then builds the rows from the favorite. An empty favorite leaves every row
     * unchecked and does not post favoriteItem. A stored favorite is posted and its saved dates
     * are pre-checked. Both LiveData receive the same list, so this list becomes the baseline for
     * datesChanged.
     */
    fun setFavoriteId(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val dates: List<EventDateItem>
            favoriteId.postValue(id)
            val favorite = getFavorite(id)

            if (favorite.isEmpty) {
                // New favourite - Populate with all available dates
                dates = transformModel(
                    eventDatesToChooseFrom,
                    emptyList(),
                    favorite.poiInfo.timeZone
                )
            } else {
                // Existing favourite - Populate with any saved dates
                favoriteItem.postValue(favorite)
                dates = transformModel(
                    eventDatesToChooseFrom,
                    favorite.eventChosenDates, favorite.poiInfo.timeZone
                )
            }
            availableDates.postValue(dates)
            originalDates.postValue(dates)

        }
    }
}
