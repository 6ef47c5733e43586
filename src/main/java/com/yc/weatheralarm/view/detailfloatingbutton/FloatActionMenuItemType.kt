/*
 * Names each kind of floating-menu action, from map shortcuts and share targets to favorites and
 * alarms; each layout picks and orders the ones it shows through getItemTypes.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

enum class FloatActionMenuItemType {
    /**
     * The flood and forecast layouts both list EMPTY_ITEM first, ahead of their share entry.
     */
    EMPTY_ITEM,
    PANORAMA_INFO,
    PRECIPITATION,
    STORM,
    FLOOD,
    SHARE_LIVECAM,
    LIVECAMS_NEARBY,
    LIVECAMS_MAP_LIST,
    LIVECAMS_MAP,
    FORECAST_MAP,
    WATERS_MAP,
    FAVORITE,
    SEARCH,
    SET_ALARMS,
    SHARE,
    SHARE_PRECIPITATION,
    SHARE_STORM,
    SHARE_FIRE,
    SHARE_EVENT,
    SHARE_FORECAST_MAP,
    SHARE_LIGHTNING,
    SHARE_FLOOD_MAP,
    SHARE_LIVECAM_MAP,
    SHARE_WATER_MAP, SHARE_POI, SHARE_WATER_POI,
    ALT_ASC,
    ALT_DSC,
    NEARBY,
    LATEST_IMAGES,
    ALPH_ASC,
    ALPH_DSC,
    PUBLISHED_AT,
    DISCHARGE_ASC,
    DISCHARGE_DSC,
    TEMP_ASC,
    TEMP_DSC,
    DATE_ASC,
    DATE_DSC,
    PERSONAL_ALARMS,
    PREVENTION_TIPS,
    LIGHTING
}
