/*
 * Extra keys that ForecastShareReceiver reads for a location id and canton.
 */
@file:JvmName("ForecastShareReceiverKt")

package com.yc.weatheralarm.helpers.broadcastReceivers

const val POI_ID = "poi_id"

const val CANTON = "canton"
