package com.yc.weatheralarm.fragments.map

/**
 * Shortest delay in milliseconds between touch handling, and overlay removal time in milliseconds.
 */
private const val MIN_TOUCH_DELAY = 50L
private const val OVERLAY_REMOVAL_DURATION = 500L
