/*
 * Builds and updates the state for an event detail screen. loadEvent gathers the event, its
 * location item, favorite and alarms through use cases, and publishes one EventSuccess.
 * addToFavorite and removeFromFavorite read the current Success state, call the favorites backend,
 * and publish an edited copy. Both favorite actions return early unless a Success holding
 * EventSuccess is already set, so they rely on an earlier successful loadEvent. Messages appear
 * only for a favorited event.
 */
package com.yc.weatheralarm.activities.compose.event

import androidx.lifecycle.viewModelScope

import com.yc.weatheralarm.activities.compose.BaseUiStateViewModel
import com.yc.weatheralarm.activities.compose.UiState
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetFavoriteForId
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.usecases.events.GetEventForIdUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId
import com.yc.weatheralarm.util.InjectorUtils

import kotlinx.coroutines.launch

import org.joda.time.DateTime

class EventDetailActivityComposeViewModel : BaseUiStateViewModel<EventSuccess>() {

    var eventId = -1

    /**
     * Loads the event data for [eventId]
     * Sets success or error state in _uiState
     */
    fun loadEvent(eventId: Int, startWithLoading: Boolean=false) {

        // The guard lambda holds only for ids above zero, so 0 or the default -1 fails it.
        loadData(startWithLoading, { eventId > 0 }, {

            //get event for id
            val event = GetEventForIdUseCase().invoke(eventId).data
            // A missing event publishes an Error and leaves the block before any location,
            // favorite or alarm lookup runs.
            if(event == null){
                updateCurrentState(UiState.Error("Event is null"))
                return@loadData
            }

            //get location item (contains poi and weather forecast)
            val locationItem = GetLocationItemForPoiId().invoke(event.pointOfInterestId, skipAlarms = true)
            val favorite = GetFavoriteForId().invoke(eventId)

            // A null alarm result becomes an empty list, so later code never sees null alarms.
            val alarms = GetAlarmsForLocationUseCase().invoke(event.pointOfInterestId).data ?: listOf()

            // The shared location item is filled in place with the favorite, event and alarms, so
            // the locationItem stored in EventSuccess carries them too.
            locationItem.favoriteItem = favorite
            locationItem.eventData = event
            locationItem.alarms = alarms



            // With no favorite, favoriteId is 0, isFavorite is false and selectedDates is empty. A
            // missing POI time zone falls back to "Europe/Zurich", and the forecast keeps at most
            // the first five refined days.
            val eventSuccess = EventSuccess(
                eventId = event.id ?: -1,
                eventTitle = event.getTitle(),
                videoUrl = event.videoUrl,
                imageUrl = event.getEventBackgroundURL(),
                locationTitle = locationItem.title,
                dates = event.dates,
                subtitleHeader = event.getSubtitle(),
                subtitleText = event.defaultText,
                availableDate = event.eventDates,
                selectedDates = favorite?.eventChosenDates ?: listOf(),
                timeZone = locationItem.poiInfo?.timeZone ?: "Europe/Zurich",
                favoriteId = favorite?.id ?: 0,
                isFavorite = favorite != null,
                eventMessages = when(favorite){
                    // Without a favorite no messages are shown. With one, a message stays if it
                    // has priority 0 or its date is among the chosen dates, and it has not yet
                    // expired. For example, a priority-1 message on an unchosen date is dropped.
                    null -> listOf()
                    else -> event.getMessages().filter {
                        (it.priority == 0 || favorite.eventChosenDates.contains(it.date)) && DateTime(it.expires).isAfterNow
                    }
                },
                customFields = event.customFields,
                forecast = locationItem.weatherData?.refineDailyReport(locationItem.poiInfo?.timeZone ?: "Europe/Zurich")?.take(5) ?: listOf(),
                alarms = alarms,
                event = event,
                locationItem = locationItem
            )

            updateCurrentState(UiState.Success(eventSuccess))
        })
    }


    fun addToFavorite() {
        viewModelScope.launch {
            // Does nothing unless the screen already holds a successful EventSuccess.
            val state = _uiState.value as? UiState.Success<*> ?: return@launch
            val success = state.data as? EventSuccess ?: return@launch

            val data = FavoriteData(
                entityType = EntityTypes.Event,
                entityId = success.eventId,
                warnLevel = null,
                warnTypes = listOf()
            )

            // The request marks the entity as an Event with this id, no warn level and no warn
            // types.
            val addFavoriteResponse = InjectorUtils.getFavoritesRepository().addFavoriteCoroutine(AddFavoriteRequest(data))

            // On success the state is read again, and messages are recomputed from the returned
            // chosen dates using the same filter as loadEvent.
            addFavoriteResponse.handleResourceResponse(
                onSuccess = {fav ->
                    val successState = _uiState.value as UiState.Success<EventSuccess>
                    val successData = successState.data
                    val copy = successData.copy(
                        favoriteId = fav.favoriteId,
                        selectedDates = fav.eventChosenDates,
                        isFavorite = true,
                        //update messages by chosen dates
                        eventMessages = success.event?.getMessages()?.filter { message ->
                            (message.priority == 0 || fav.eventChosenDates.contains(message.date)) && DateTime(message.expires).isAfterNow
                        } ?: listOf()
                    )

                    updateCurrentState(UiState.Success(copy))
                }
            )
        }
    }


    fun removeFromFavorite() {
        viewModelScope.launch {

            val state = _uiState.value as? UiState.Success<*> ?: return@launch
            val successData = state.data as? EventSuccess ?: return@launch

            // The event id is passed as poiId together with the stored favoriteId.
            val deleteFavoriteResponse = DeleteFavoriteUseCase().invoke(
                favoriteType = Tile.Type.EVENT,
                favoriteId = successData.favoriteId,
                poiId = successData.eventId)

            // On success the favorite fields reset to their no-favorite values and messages are
            // cleared, matching what loadEvent builds when no favorite exists.
            deleteFavoriteResponse.handleResourceResponse(
                onSuccess = {
                    val success = _uiState.value as UiState.Success<EventSuccess>
                    val copy = success.data.copy(isFavorite = false, favoriteId = 0, selectedDates = listOf(), eventMessages = listOf())
                    updateCurrentState(UiState.Success(copy))
                }
            )


        }
    }


}
