/*
 * Holds the JSON field name that is read to decide whether cached preference entries are stale.
 */
@file:JvmName("SharedPrefsCleanupManagerKt")

package com.yc.weatheralarm.helpers

const val REQUEST_TIMESTAMP = "requestTimestamp"
