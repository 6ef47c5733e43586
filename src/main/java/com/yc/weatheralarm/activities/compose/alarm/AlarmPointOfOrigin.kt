/*
 * Enumerates four fixed origins: push, dashboard tile, POI details and map.
 */
package com.yc.weatheralarm.activities.compose.alarm

enum class AlarmPointOfOrigin {
    PUSH,
    DASHBOARD_TILE,
    POI_DETAILS,
    MAP
}
