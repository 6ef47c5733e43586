package com.yc.weatheralarm.activities.search.compose

/**
 * The L suffix makes this a Long, as limits on sequences and flows take.
 */
const val maxNearbyItems = 3L
