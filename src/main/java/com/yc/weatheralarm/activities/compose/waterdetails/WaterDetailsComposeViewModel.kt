/*
 * Loads one water station into a WaterSuccess UI state and toggles whether that station is a
 * favorite. loadWaterStation combines station data, POI alarms, the POI location item, the stored
 * favorite and sponsors into one Success state. addToFavorite and removeFromFavorite only act once
 * a Success state exists and otherwise return quietly. On a successful response they copy the
 * latest Success state with new isFavorite and favoriteId values.
 */
package com.yc.weatheralarm.activities.compose.waterdetails

import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.activities.compose.BaseUiStateViewModel
import com.yc.weatheralarm.activities.compose.UiState
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetFavoriteForId
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.sponsor.SponsorHolder
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import com.yc.weatheralarm.usecases.sponsor.GetDefaultKGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.launch

class WaterDetailsComposeViewModel : BaseUiStateViewModel<WaterSuccess>() {

    // KG sponsors are ordered before all other sponsors
    private val sponsorComparator = Comparator<ISponsor> { sponsor1, sponsor2 ->
        compareValues(
            if (sponsor1 is KGSponsor) {
                -1
            } else {
                // Each sponsor maps to -1 if it is a KGSponsor and 1 otherwise, and the two keys
                // are compared. Two KG sponsors, or two other sponsors, compare equal, so the
                // stable sortWith keeps their relative order.
                1
            },
            if (sponsor2 is KGSponsor) {
                -1
            } else {
                1
            }
        )
    }

    /**
     * Takes the temperature formatting from WaterstationHelper and applies it to the raw value
     * through parseMeasurementWithEmpty. The output for an empty value is whatever that helper
     * returns.
     */
    internal fun formatTempText(currentTemp: String): String = WaterstationHelper.parseMeasurementWithEmpty(
        WaterstationHelper.getMeasurementTextFormatting(
            WaterStationMeasurementType.TEMPERATURE
        ), currentTemp
    )

    /**
     * The list holds only the default sponsor, so sorting it with the comparator leaves it as it
     * is.
     */
    private fun getKGSponsors(defaultSponsor: ISponsor): List<ISponsor> = mutableListOf(defaultSponsor).apply {
        sortWith(sponsorComparator)
    }

    /**
     * The sponsor is looked up in SponsorHolder by canton and cast to ISponsor. The cast throws if
     * the lookup does not yield an ISponsor.
     */
    private fun getLocationSponsor(sponsorCanton: String, isInternationalPoi: Boolean = false): List<ISponsor> {
        return if (isInternationalPoi) {
            listOf(SponsorHolder.sponsors.getSponsor(sponsorCanton) as ISponsor)
        } else {
            listOf(SponsorHolder.sponsors.getSponsor(sponsorCanton) as ISponsor)
        }
    }

    /**
     * A null canton falls back to the default KG sponsor from the suspending use case. Either path
     * returns a one-element list.
     */
    suspend fun getSponsor(sponsorCanton: String?, isInternationalPoi: Boolean): List<ISponsor> {
        return sponsorCanton?.let {
            getLocationSponsor(it, isInternationalPoi)
        } ?: getKGSponsors(GetDefaultKGSponsor().invoke())
    }

    /**
     * getErrorHandler receives exceptions from any step in the coroutine. If startWithLoading is
     * false, the previous state stays visible until the result replaces it.
     */
    fun loadWaterStation(waterStationId: Int, startWithLoading: Boolean = false) {
        viewModelScope.launch(getErrorHandler()) {
            // A negative id is rejected before any use case runs.
            if (waterStationId < 0) {
                updateCurrentState(UiState.Error("Invalid id"))
                return@launch
            }
            if (startWithLoading) {
                updateCurrentState(UiState.Loading)
            }
            val waterStation = GetWaterStationDataUseCase().invoke(waterStationId).data
            waterStation?.let { data ->
                // Without forecasts the measured temperature is used; a forecast older than 3 days gives none
                val currentTemp = if (data.waterForecasts.isEmpty()) {
                    data.measurements.firstOrNull {
                        it.type == WaterStationMeasurementType.TEMPERATURE
                    }?.valueCurrent
                } else {
                    data.waterForecasts
                        .firstOrNull()
                        .let {
                            // The forecast list is non-empty here, so the check only fails for a
                            // forecast older than 3 days. For example, a forecast from yesterday
                            // with temperature 14.5 yields "14.5", which formatTempText then
                            // formats.
                            if (it?.isOlderThan3Days() != true) {
                                data.waterForecasts.firstOrNull()?.temperature.toString()
                            } else null
                        }
                }

                val waterStationName = data.labelsHolderFromResponse.waterStationName
                val waterStationLocation = data.labelsHolderFromResponse.waterStationLocation
                val waterStationTitle = data.labelsHolderFromResponse.waterStationTitle
                val entityId = data.entityId

                // POI-based data is optional: without a poiId, alarms become an empty list and
                // poiItem stays null.
                val poiAlarms = data.poiId?.let {
                    GetAlarmsForLocationUseCase().invoke(it.toInt()).data
                } ?: emptyList()
                val poiItem = data.poiId?.let { poiId ->
                    GetLocationItemForPoiId().invoke(poiId.toInt())
                }

                // The favorite is looked up by the id passed in, but the state stores
                // data.entityId as waterStationId. The favorite calls below use that entityId.
                val favoriteItem = GetFavoriteForId().invoke(waterStationId)
                // The station counts as international only when a POI item was found and flags
                // itself as international.
                val sponsor = getSponsor(data.canton, poiItem?.isInternationalPoi == true)

                // Daily weather uses the POI time zone, or "Europe/Zurich" if none is known. It is
                // cut to at most 5 days and is empty without a POI item.
                val waterSuccess = WaterSuccess(
                    temperature = currentTemp?.let { formatTempText(it) },
                    waterStationFullName = waterStationName,
                    locationTitle = waterStationLocation,
                    waterStationTitle = waterStationTitle,
                    waterStationId = entityId,
                    measurements = data.measurements.sortedBy {
                        // Measurements are ordered by their type's enum ordinal. With Kotlin's
                        // nullable ordering, measurements without a type come first.
                        it.type?.ordinal
                    },
                    waterForecast = data.waterForecasts,
                    dayForecast = poiItem?.weatherData?.refineDailyReport(poiItem.poiInfo?.timeZone ?: "Europe/Zurich")
                        ?.take(5) ?: emptyList(),
                    alarms = poiAlarms,
                    locationItem = poiItem,
                    sponsors = sponsor,
                    isFavorite = favoriteItem != null,
                    favoriteId = favoriteItem?.id ?: 0,
                )
                updateCurrentState(UiState.Success(waterSuccess))
            } ?: updateCurrentState(UiState.Error("Water station data is null"))
        }
    }

    fun removeFromFavorite() {
        viewModelScope.launch {
            // The favorite id and station id come from the Success state present when the call
            // starts.
            val state = (_uiState.value as? UiState.Success)?.data ?: return@launch
            val response = DeleteFavoriteUseCase().invoke(
                Tile.Type.WATER,
                state.favoriteId,
                state.waterStationId
            )
            // On success the state is read again rather than reusing the earlier snapshot. This
            // keeps any change made while the request ran, and only the two favorite fields are
            // reset.
            response.handleResourceResponse(
                onSuccess = {
                    val state = (_uiState.value as UiState.Success).data
                    updateCurrentState(
                        UiState.Success(
                            state.copy(
                                isFavorite = false,
                                favoriteId = 0
                            )
                        )
                    )
                }
            )
        }
    }

    fun addToFavorite() {
        viewModelScope.launch {
            // Unlike removeFromFavorite, this keeps the whole Success wrapper and reads the
            // station id through state.data.
            val state = (_uiState.value as? UiState.Success) ?: return@launch
            val favoritesRepository = InjectorUtils.getFavoritesRepository()
            val response = favoritesRepository.addFavoriteCoroutine(
                AddFavoriteRequest(
                    FavoriteData(
                        entityType = EntityTypes.WaterMeasurementStation,
                        entityId = state.data.waterStationId, // Water station ID
                        null,
                        emptyList()
                    )
                )
            )
            // The favoriteId from the response is stored so that a later removeFromFavorite can
            // delete this exact favorite.
            response.handleResourceResponse(onSuccess = { favorite ->
                val state = (_uiState.value as UiState.Success).data
                updateCurrentState(
                    UiState.Success(
                        state.copy(
                            isFavorite = true,
                            favoriteId = favorite.favoriteId
                        )
                    )
                )
            })
        }
    }
}
