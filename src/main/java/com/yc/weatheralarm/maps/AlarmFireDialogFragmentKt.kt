/*
 * Argument bundle keys that newInstance writes and onCreateView reads back.
 */
@file:JvmName("AlarmFireDialogFragmentKt")

package com.yc.weatheralarm.maps

const val ALARM = "alarm"

const val ALARM_LIST = "alarm_list"
