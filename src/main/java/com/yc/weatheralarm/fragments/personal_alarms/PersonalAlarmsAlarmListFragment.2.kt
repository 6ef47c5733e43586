package com.yc.weatheralarm.fragments.personal_alarms

/**
 * Delay in milliseconds, so 500L is half a second.
 */
private const val AUTO_PUSH_DELAY = 500L
