/*
 * Builds the dashboard's bottom sheet as a Compose grid that offers only the tile types not yet on
 * the dashboard, and reports taps through IDashboardBottomSheet. DashboardBottomSheet removes the
 * caller's tiles from allPossibleTiles, removes both forecast map types if either is present, and
 * orders the rest with sortBottomSheetMaps. It then lays out a full-width drag handle, a
 * full-width current-location row, and a mixed grid of BottomSheetTilesType entries and map tiles;
 * getTileForType picks the composable for each map tile. Changing resetKey scrolls the grid back
 * to its first item.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.CurrentLocationBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.DashboardBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.EventBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.FloodMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.ForecastMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.ForestFireMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.LightningMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.LivecamMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.PersonalAlarmBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.PoiBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.PrecipitationMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.StormMapBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.TextForecastNorthBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.WaterStationBottomSheetTile
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.WaterStationsMapBottomSheetTile
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import kotlin.math.roundToInt

/**
 * Width in dp that sets the column count, which is screen width divided by this and rounded: a 411
 * dp screen gives 2.28, so 2 columns, and a 600 dp screen gives 3.33, so 3 columns.
 */
const val TILE_WIDTH = 180f

/**
 * Dashboard Bottom Sheet. Lists the tiles that are not yet on the dashboard,
 * taken from [com.yc.weatheralarm.model.Tile.Type] and [BottomSheetTilesType].
 */
@Composable
fun DashboardBottomSheet(
    iDashboardBottomSheet: IDashboardBottomSheet? = null,
    tiles: List<Tile.Type> = emptyList(),
    resetKey: Int = 0,
) {
    // Variables
    val columns = (LocalConfiguration.current.screenWidthDp / TILE_WIDTH).roundToInt()

    // The state is kept across recompositions so the scroll position survives, and the
    // LaunchedEffect below uses it to scroll programmatically.
    val gridState = rememberLazyGridState()
    // Runs on first composition and again each time the caller passes a different resetKey,
    // animating the grid back to its top.
    LaunchedEffect(resetKey) {
        gridState.animateScrollToItem(0)
    }

    // Each item pads 2 dp at its start and top, and the grid pads 2 dp at its end and bottom, so
    // gaps between tiles and at the edges are all 2 dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.backgroundAuxiliary))
            .padding(end = 2.dp, bottom = 2.dp),
        state = gridState
    ) {
        // Membership uses enum equality; the result must be mutable because sortBottomSheetMaps
        // sorts it in place.
        val availableTiles = allPossibleTiles().filter { !tiles.contains(it) }.toMutableList()

        // Both forecast map types use the same tile, so neither is offered once one of them is on the dashboard
        if (tiles.contains(Tile.Type.MAP_FORECAST) || tiles.contains(Tile.Type.MAP_LIGHT_FORECAST)) {
            // MAP_LIGHT_FORECAST is not in allPossibleTiles, so in practice only MAP_FORECAST can
            // be removed here; both calls are no-ops for absent values.
            availableTiles.remove(Tile.Type.MAP_FORECAST)
            availableTiles.remove(Tile.Type.MAP_LIGHT_FORECAST)
        }

        // Returns the same list instance, now ordered by the fixed map ranking, with
        // CURRENT_LOCATION near the end.
        val sortedTiles = availableTiles.sortBottomSheetMaps()
        val extraTiles = BottomSheetTilesType.entries

        // Spanning maxLineSpan makes this row as wide as all columns, so the centred handle sits
        // in the middle of the sheet.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CustomDragHandle()
            }
        }

        // This full-width row is always in the grid; only its content fades in or out as
        // CURRENT_LOCATION enters or leaves the available list.
        item(span = { GridItemSpan(maxLineSpan) }) {
            AnimatedVisibility(
                visible = sortedTiles.any { it == Tile.Type.CURRENT_LOCATION },
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Taps call addCLTile rather than addMapToFavourites, which is why this tile is
                // handled outside getTileForType.
                CurrentLocationBottomSheetTile(
                    modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                    onClick = {
                        iDashboardBottomSheet?.addCLTile()
                    }
                )
            }
        }

        // The other tile kinds come first, the map tiles after them
        val allTiles: List<Enum<*>> =
            (sortedTiles.filter { it != Tile.Type.CURRENT_LOCATION } + extraTiles).sortedBy { it is Tile.Type }

        // Items are keyed by enum name so identity stays stable across recompositions and
        // animateItem can animate moves; a Tile.Type and a BottomSheetTilesType sharing a name
        // would produce duplicate keys.
        items(
            allTiles,
            key = {
                it.name
            }
        ) { item ->
            val modifier = Modifier.padding(start = 2.dp, top = 2.dp)
            // Only map tiles get the 300 ms fade-in placement animation; the other tile kinds
            // below build their own padding modifier without it.
            if (item is Tile.Type) {
                getTileForType(
                    type = item,
                    modifier = modifier.animateItem(fadeInSpec = tween(durationMillis = 300)),
                    iDashboardBottomSheet = iDashboardBottomSheet
                )
            } else if (item is BottomSheetTilesType) {
                // Each entry maps to its own add callback; the callbacks do nothing when no
                // IDashboardBottomSheet is given.
                when (item) {
                    BottomSheetTilesType.EVENT -> {
                        EventBottomSheetTile(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                            onClick = {
                                iDashboardBottomSheet?.addEventTile()
                            }
                        )
                    }
                    BottomSheetTilesType.WATER_STATION -> {
                        WaterStationBottomSheetTile(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                            onClick = {
                                iDashboardBottomSheet?.addWaterTile()
                            }
                        )
                    }
                    BottomSheetTilesType.LOCATION -> {
                        PoiBottomSheetTile(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                            onClick = {
                                iDashboardBottomSheet?.addPoiTile()
                            }
                        )
                    }
                    BottomSheetTilesType.PERSONAL_ALARM -> {
                        PersonalAlarmBottomSheetTile(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                            onClick = {
                                iDashboardBottomSheet?.addPATile()
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Feeds the tile with settings for a specific [type] to display.
 */
@Composable
private fun getTileForType(
    type: Tile.Type? = null,
    modifier: Modifier = Modifier,
    iDashboardBottomSheet: IDashboardBottomSheet? = null
) {
    // Local helper passed by reference to every map tile; it forwards this call's type to
    // addMapToFavourites and does nothing if the type or the callback is null.
    fun addToDashboard() {
        type?.let { iDashboardBottomSheet?.addMapToFavourites(mapType = it) }
    }

    when (type) {
        Tile.Type.MAP_FIRE -> {
            ForestFireMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        // Both forecast types draw the same tile, but each reports its own type when tapped.
        Tile.Type.MAP_FORECAST -> {
            ForecastMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_FLASHRADAR -> {
            LightningMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_FLOOD -> {
            FloodMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_WATER -> {
            WaterStationsMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_REGIONS -> {
            StormMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_LIVECAM -> {
            LivecamMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_PRECIPITATION -> {
            PrecipitationMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        Tile.Type.MAP_LIGHT_FORECAST -> {
            ForecastMapBottomSheetTile(modifier = modifier, onClick = ::addToDashboard)
        }
        // All three text forecast regions reuse the same tile composable with a different region,
        // and tapping calls addTextForecastMap with that region instead of addMapToFavourites.
        Tile.Type.TEXT_FORECAST_MAP_NORTH -> {
            TextForecastNorthBottomSheetTile(
                modifier = modifier,
                region = TextForecastOutlookResponse.Region.NORTH,
                onClick = {
                    iDashboardBottomSheet?.addTextForecastMap(region = TextForecastOutlookResponse.Region.NORTH)
                }
            )
        }
        Tile.Type.TEXT_FORECAST_MAP_WEST -> {
            TextForecastNorthBottomSheetTile(
                modifier = modifier,
                region = TextForecastOutlookResponse.Region.WEST,
                onClick = {
                    iDashboardBottomSheet?.addTextForecastMap(region = TextForecastOutlookResponse.Region.WEST)
                }
            )
        }
        Tile.Type.TEXT_FORECAST_MAP_SOUTH -> {
            TextForecastNorthBottomSheetTile(
                modifier = modifier,
                region = TextForecastOutlookResponse.Region.SOUTH,
                onClick = {
                    iDashboardBottomSheet?.addTextForecastMap(region = TextForecastOutlookResponse.Region.SOUTH)
                }
            )
        }
        else -> {
            // Covers a null type and any type not listed above; it draws a generic tile whose
            // click does nothing.
            DashboardBottomSheetTile(modifier = modifier) {}
        }
    }
}

/**
 * Sorts the receiver in place by a fixed rank and returns that same list. Types missing from the
 * map rank 100 and sort last, and sortWith is stable, so equal ranks keep their order. For
 * example, [MAP_FIRE, MAP_PRECIPITATION, CURRENT_LOCATION] have ranks 5, 0 and 99 and become
 * [MAP_PRECIPITATION, MAP_FIRE, CURRENT_LOCATION].
 */
fun MutableList<Tile.Type>.sortBottomSheetMaps(): List<Tile.Type> {
    // Empty and single-item lists are returned as they are, still the same instance.
    if (this.size <= 1) {
        // No sense in sorting
        return this
    }

    val roles = hashMapOf(
        Tile.Type.MAP_PRECIPITATION to 0,
        Tile.Type.MAP_FLASHRADAR to 1,
        Tile.Type.MAP_REGIONS to 2,
        Tile.Type.MAP_FORECAST to 3,
        Tile.Type.MAP_FLOOD to 4,
        Tile.Type.MAP_FIRE to 5,
        Tile.Type.MAP_LIVECAM to 6,
        Tile.Type.MAP_WATER to 7,
        Tile.Type.TEXT_FORECAST_MAP_NORTH to 8,
        Tile.Type.TEXT_FORECAST_MAP_WEST to 9,
        Tile.Type.TEXT_FORECAST_MAP_SOUTH to 10,
        Tile.Type.CURRENT_LOCATION to 99
    )

    this.sortWith { a, b ->
        compareValues(roles[a] ?: 100, roles[b] ?: 100)
    }
    return this
}

/**
 * Preview provider for [DashboardBottomSheet]
 */
@Preview
@Suppress("unused")
@Composable
private fun previewDashboardBottomSheet() {
    // Uses all defaults: no callback and no dashboard tiles, so every possible tile is shown and
    // taps do nothing.
    DashboardBottomSheet()
}

/**
 * Draws a custom drag handle.
 *
 * @param modifier
 * @param width The width of the drag handle
 * @param height The height of the drag handle
 * @param shape The drag handle's shape
 * @param color The color for the top handle
 */
@Composable
fun CustomDragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 40.dp,
    height: Dp = 6.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = colorResource(id = R.color.backgroundAuxiliary)
) {
    // The Surface clips to the shape and fills it with the color; by default that color is the
    // same backgroundAuxiliary as the grid behind it.
    Surface(
        modifier = modifier.padding(top = 8.dp),
        shape = shape,
        color = color
    ) {
        // An empty Box only gives the Surface its size of width by height.
        Box(
            Modifier
                .size(width = width, height = height)
        )
    }
}

/**
 * All tile types that the bottom sheet can offer.
 */
private fun allPossibleTiles(): List<Tile.Type> {
    // The order here does not affect the display, because DashboardBottomSheet reorders the list
    // with sortBottomSheetMaps.
    val mutablePredefinedList = mutableListOf<Tile.Type>(
        Tile.Type.MAP_FIRE,
        Tile.Type.MAP_FORECAST,
        Tile.Type.MAP_FLASHRADAR,
        Tile.Type.MAP_PRECIPITATION,
        Tile.Type.MAP_FLOOD,
        Tile.Type.MAP_WATER,
        Tile.Type.MAP_LIVECAM,
        Tile.Type.MAP_REGIONS,
        Tile.Type.CURRENT_LOCATION
    )

    // Only add the text forecast maps if language isn't EN.
    if (LanguageCodeHelper.getAppLanguageCode() != LanguageCode.EN) {
        // The app language is read on each call, so a language change takes effect the next time
        // the list is built.
        mutablePredefinedList.add(Tile.Type.TEXT_FORECAST_MAP_NORTH)
        mutablePredefinedList.add(Tile.Type.TEXT_FORECAST_MAP_WEST)
        mutablePredefinedList.add(Tile.Type.TEXT_FORECAST_MAP_SOUTH)
    }

    // Returns a read-only copy; the caller makes its own mutable list before sorting.
    return mutablePredefinedList.toList()
}
