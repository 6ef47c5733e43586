/*
 * A view model that loads the text forecast outlook, the user's region favorites and map imagery,
 * and publishes them all as one state through a StateFlow. loadData runs the loaders one after
 * another on the IO dispatcher. Each loader reads the current state, copies it with its own field
 * and writes it back, so later steps keep earlier results. The first loader turns Loading into
 * Success, and setDefaultMapImage relies on that with a hard cast. An exception anywhere in the
 * chain skips the remaining steps and reaches errorHandler, which replaces the whole state with an
 * Error.
 */
package com.yc.weatheralarm.activities.compose.textforecast

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.util.InjectorUtils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

class TextForecastActivityComposeViewModel : ViewModel() {

    /**
     * Starts as Loading. Most updaters only act on a Success state and leave Loading or Error
     * untouched.
     */
    private val _state = MutableStateFlow<TextForecastState>(TextForecastState.Loading)
    val state: StateFlow<TextForecastState> = _state.asStateFlow()

    /**
     * Installed only on the coroutine started by loadData; the launches in addToFavorite and
     * removeFavorite do not carry it.
     */
    private val errorHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Discards any Success data loaded so far. A generic message is used when the
                // exception has no message.
                updateCurrentState(TextForecastState.Error(exception.message ?: "An error occurred"))
                exception.printStackTrace()
            }
        }

    // Replaces the current state
    private fun updateCurrentState(newState: TextForecastState) {
        _state.value = newState
    }

    // 1. Load Main Data
    fun loadData(context: Context, regionToOpen: TextForecastOutlookResponse.Region?) {
        // Add the error handler to the context
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            // Sequential execution; any failure ends up in errorHandler
            loadTextForecastOutlook()
            // Runs after the outlook load, so the state is already Success here. A region with no
            // entry yet is expanded by this toggle.
            regionToOpen?.let { changeCollapsedState(it) }
            // Must come after loadTextForecastOutlook, because it casts the state to Success
            // without checking.
            setDefaultMapImage(context)
            getFavorite()
            loadForecastMapData()
            loadPrecipitationData(context)
            loadLightningData(context)
        }
    }

    private suspend fun loadTextForecastOutlook() {
        val repo = InjectorUtils.getWeatherDataRepository()
        val textForecastOutlookResponse = repo.getTextForecast().data
        updateCurrentState(
            _state.value.let {
                if (it is TextForecastState.Success) {
                    it.copy(textForecastOutlook = textForecastOutlookResponse)
                } else {
                    TextForecastState.Success(
                        textForecastOutlook = textForecastOutlookResponse
                    )
                }
            }

        )

    }

    // 2. Favorites Logic
    suspend fun getFavorite() {
        InjectorUtils.getUserRepository().getAllFavorites().handleResourceResponse(
            onSuccess = { wofavorites ->
                val map = wofavorites.favourites
                    .filter { it.isType(EntityTypes.TextForecast) }
                    .associateBy { item ->
                        when (item.entityId) {
                            // Maps entity ids 1, 2 and 3 to regions and sends any other id to
                            // NORTH. Because associateBy keeps the last item per key, ids 1 and 7
                            // would both land on NORTH and only the later one survives.
                            1 -> TextForecastOutlookResponse.Region.NORTH
                            2 -> TextForecastOutlookResponse.Region.WEST
                            3 -> TextForecastOutlookResponse.Region.SOUTH
                            else -> TextForecastOutlookResponse.Region.NORTH
                        }
                    }

                if (_state.value is TextForecastState.Success) {
                    updateCurrentState((_state.value as TextForecastState.Success).copy(
                        regionFavorites = map
                    ))
                }
            }
        )
    }

    fun addToFavorite(region: TextForecastOutlookResponse.Region) {
        viewModelScope.launch {
            // Suspends until the add call returns a resource result for this region.
            val r = AddTextForecastToFavorite()(region)

            // The state is read again after the suspend call, so changes made meanwhile are kept.
            // plus overwrites any existing favorite for the same region.
            r.handleResourceResponse(onSuccess = { favorite ->
                if (_state.value is TextForecastState.Success) {
                    (_state.value as TextForecastState.Success).regionFavorites.plus(region to favorite)
                        .let { new ->
                            updateCurrentState(
                                (_state.value as TextForecastState.Success).copy(
                                    regionFavorites = new
                                )
                            )
                        }
                }
            })
        }
    }

    fun removeFavorite(region: TextForecastOutlookResponse.Region) {
        viewModelScope.launch {
            val currentState = _state.value
            // Nothing can be removed before the data is loaded, or when the region has no stored
            // favorite.
            if (currentState !is TextForecastState.Success) return@launch

            val favoriteToRemove = currentState.regionFavorites[region] ?: return@launch

            // The delete request uses the favoriteId and entityId held in the stored favorite,
            // with an EMPTY tile type.
            val favoriteResult = InjectorUtils.getFavoritesRepository().deleteFavoriteCoroutine(
                Tile.Type.EMPTY, favoriteToRemove.favoriteId, favoriteToRemove.entityId
            )

            favoriteResult.handleResourceResponse({ apiCallResult ->

                val latestState = _state.value
                if (latestState is TextForecastState.Success) {
                    val newMap = latestState.regionFavorites.minus(region)
                    updateCurrentState(
                        latestState.copy(
                            regionFavorites = newMap
                        )
                    )
                }
            }
            )
        }
    }

    // 3. UI Logic
    fun changeCollapsedState(region: TextForecastOutlookResponse.Region) {
        if (_state.value is TextForecastState.Success) {
            val currentMap = (_state.value as TextForecastState.Success).isRegionCollapsed
            // Trace: no entry gives !true, so false (expanded); false becomes true; true becomes
            // false.
            val newValue = !(currentMap[region] ?: true) // a region without an entry counts as collapsed
            val updatedMap = currentMap.plus(region to newValue)
            updateCurrentState((_state.value as TextForecastState.Success).copy(
                isRegionCollapsed = updatedMap
            ))

        }
    }

    // 4. Maps & Images
    private suspend fun loadForecastMapData() {
        val repo = InjectorUtils.getWeatherDataRepository()
        val levels = repo.getForecastMapFrames(true).data

        // Update state by field copy
        val currentState = _state.value as? TextForecastState.Success ?: TextForecastState.Success()
        updateCurrentState(currentState.copy(forecastMapData = levels))
    }

    private suspend fun loadPrecipitationData(context: Context) {
        val repo = InjectorUtils.getWeatherDataRepository()
        val data = repo.getPrecipitationExtended().data

        // Only short-term frames are kept. A null response or null frame list gives an empty
        // cache.
        val precipitationCache = getBitmapCache(
            data?.frames?.filter { it.isShortTermFrameType() } ?: emptyList(), context
        )

        val currentState = _state.value as? TextForecastState.Success ?: TextForecastState.Success()
        updateCurrentState(currentState.copy(precipitationFrames = precipitationCache))
    }

    private suspend fun loadLightningData(context: Context) {
        val repo = InjectorUtils.getWeatherDataRepository()
        val data = repo.getLightningMapFrames().data

        val lightningCache = getBitmapCache(
            data?.frames?.filter { it.isShortTermFrameType() } ?: emptyList(), context
        )

        val currentState = _state.value as? TextForecastState.Success ?: TextForecastState.Success()
        updateCurrentState(currentState.copy(lightningFrames = lightningCache))
    }

    // Helper functions; frames whose bitmap cannot be loaded are skipped
    private fun getBitmapCache(
        frames: List<MapFrame>,
        context: Context
    ): List<Pair<MapFrame, ImageBitmap>> {
        val requestManager = Glide.with(context)
        // Output order follows the input frames, minus the ones that failed. submit().get() blocks
        // the calling thread, so this helper depends on running off the main thread, as it does
        // inside loadData's IO coroutine.
        return frames.mapNotNull { frame ->
            try {
                val futureBitmap = requestManager.asBitmap().load(frame.url).submit()
                // A null bitmap throws here and is caught below, so that frame is skipped like any
                // other failure.
                val bitmap = futureBitmap.get()!!
                frame to bitmap.asImageBitmap()
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun setDefaultMapImage(context: Context) {
        // loadTextForecastOutlook has already left a Success state behind
        val currentState = _state.value as TextForecastState.Success

        // Each tab gets its bundled default image until reloadMapDrawable swaps in a loaded one.
        val storm = context.getDrawable(R.drawable.meteo_map_default)
        val flood = context.getDrawable(R.drawable.flood_map_default)
        val fire = context.getDrawable(R.drawable.fire_map_default)

        updateCurrentState(currentState.copy(
            currentStormDrawable = storm,
            currentFloodDrawable = flood,
            currentFireDrawable = fire
        ))
    }

    /**
     * Replaces the drawable for one tab. It is ignored when the state is not Success, and tab
     * types other than STORM, FLOOD and FIRE leave the state as it is.
     */
    fun reloadMapDrawable(mapType: TabType, drawable: Drawable) {

        if (_state.value is TextForecastState.Success) {
            when (mapType) {
                TabType.STORM -> {
                    // Writes _state directly; the effect is the same as calling
                    // updateCurrentState.
                    _state.value = (_state.value as TextForecastState.Success).copy(
                        currentStormDrawable = drawable
                    )
                }
                TabType.FLOOD -> {
                    _state.value = (_state.value as TextForecastState.Success).copy(
                        currentFloodDrawable = drawable
                    )
                }
                TabType.FIRE -> {
                    _state.value = (_state.value as TextForecastState.Success).copy(
                        currentFireDrawable = drawable
                    )
                }
                else -> {}
            }
        }
    }
}
