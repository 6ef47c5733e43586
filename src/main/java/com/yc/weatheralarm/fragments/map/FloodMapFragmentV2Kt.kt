/*
 * File-private Long constants: 50 as a minimum touch delay and 500 as an overlay removal duration.
 */
package com.yc.weatheralarm.fragments.map

private const val MIN_TOUCH_DELAY = 50L
private const val OVERLAY_REMOVAL_DURATION = 500L
