/*
 * Holds the intent extra key for the event id, used by the launcher and the activity.
 */
package com.yc.weatheralarm.activities.compose.event

const val EVENT_ID = "event_id"
