/*
 * Key prefixes; callers append a widget or POI id.
 */
@file:JvmName("SharePrefUtilKtKt")

package com.yc.weatheralarm.util

const val LIVECAM_WIDGET_ENTITY_ID = "livecam_widget_entity_id"

const val LIVECAM_WIDGET_STATE = "livecam_widget_state"

const val SAVED_SWIPED_ALARMS = "saved_swiped_alarms"
