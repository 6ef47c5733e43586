/*
 * Holds compile-time switches and refresh intervals that are read across the app. The `@JvmField`
 * arrays are static fields for Java callers, and the const values are inlined at each use.
 */
package com.yc.weatheralarm

/**
 * App-wide switches and cache lifetimes.
 */
object Constants {
    // SVG path index -> BAFU id of the region that path draws (maps/SvgPathLoader). The region SVGs
    // (NaturalHazardRegions.svg, Lakes.svg, river sections) are not shipped, so there are no paths to map.
    @JvmField val HAZARD_REGIONS_PATH_INDEX_TO_BAFU_MAPPING = IntArray(0)
    /**
     * These arrays, like the one above, have size zero, so indexing any path throws.
     */
    @JvmField val LAKES_PATH_INDEX_TO_BAFU_MAPPING = IntArray(0)
    @JvmField val RIVER_SECTIONS_PATH_INDEX_TO_BAFU_MAPPING = IntArray(0)

    /** Debug switch: when true, received push messages are not shown. */
    const val DISABLE_PUSH_DISPLAY: Boolean = false

    /** Debug switch: when true, the first push token seen is pinned in [PREFS_FILE_JSON]. */
    const val PARAM_USE_DEVICET_TOKEN_FILE_LOGIN: Boolean = false

    /** Name of the JSON file that holds the login preferences. */
    const val PREFS_FILE_JSON: String = "preferences.json"

    /** Seconds after which cached favourite, POI and livecam data is loaded again. */
    const val PARAM_TIME_FOR_REFRESH_FAVORITES_SEC: Long = 300L

    /** Days after which cached region GeoJSON is loaded again. */
    const val PARAM_TIME_FOR_REFRESH_GEOJSON: Long = 1L

    /** Milliseconds after which a radar map frame counts as obsolete (one hour). */
    const val PARAM_TIME_FOR_RADAR_FRAME: Long = 60L * 60L * 1000L

    /** Milliseconds between two clean-ups of cached SharedPreferences data (one day). */
    const val PARAM_TIME_FOR_SHARED_PREFS_CLEANUP: Long = 24L * 60L * 60L * 1000L

    /** Milliseconds after which a cached SharedPreferences entry is stale and removed (seven days). */
    const val PARAM_TIME_FOR_SHARED_PREFS_STALE: Long = 7L * 24L * 60L * 60L * 1000L
}
