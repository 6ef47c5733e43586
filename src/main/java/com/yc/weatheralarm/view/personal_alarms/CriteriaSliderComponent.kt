package com.yc.weatheralarm.view.personal_alarms

/**
 * Prefix used when building switch ids for criteria slider components.
 */
const val SWITCH_ID_PREFIX = 7
