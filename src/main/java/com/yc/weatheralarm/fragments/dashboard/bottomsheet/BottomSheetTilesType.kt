/*
 * Lists the four kinds of tile the dashboard bottom sheet distinguishes.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet

enum class BottomSheetTilesType {
    LOCATION, WATER_STATION, EVENT, PERSONAL_ALARM
}
