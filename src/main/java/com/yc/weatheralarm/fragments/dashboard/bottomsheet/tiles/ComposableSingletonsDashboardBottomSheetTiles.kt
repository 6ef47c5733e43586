/*
 * Gathers the twelve dashboard bottom-sheet tile lambdas into one object, so callers can reach
 * every tile through a single name. Each property starts out as the matching top-level content
 * value declared in its own file. All of them share the ColumnScope receiver, so a caller must
 * invoke them inside a Column.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDashboardBottomSheetTiles {
    /**
     * These are vars, not vals, so internal code can replace a tile's content at runtime. Readers
     * always get the lambda assigned most recently, which need not be the initial one.
     */
    internal var waterStationTile: @Composable ColumnScope.() -> Unit = waterStationTileContent

    internal var worldMapTile: @Composable ColumnScope.() -> Unit = worldMapTileContent

    internal var fireMapTile: @Composable ColumnScope.() -> Unit = fireMapTileContent

    internal var precipitationMapTile: @Composable ColumnScope.() -> Unit = precipitationMapTileContent

    internal var lightningMapTile: @Composable ColumnScope.() -> Unit = lightningMapTileContent

    internal var forecastMapTile: @Composable ColumnScope.() -> Unit = forecastMapTileContent

    internal var waterStationMapTile: @Composable ColumnScope.() -> Unit = waterStationMapTileContent

    internal var floodMapTile: @Composable ColumnScope.() -> Unit = floodMapTileContent

    internal var meteoMapTile: @Composable ColumnScope.() -> Unit = meteoMapTileContent

    internal var personalAlarmTile: @Composable ColumnScope.() -> Unit = personalAlarmTileContent

    internal var eventTile: @Composable ColumnScope.() -> Unit = eventTileContent

    internal var locationTile: @Composable ColumnScope.() -> Unit = locationTileContent
}
