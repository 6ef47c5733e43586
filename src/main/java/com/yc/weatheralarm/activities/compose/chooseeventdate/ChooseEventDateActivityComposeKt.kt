/*
 * Declares a compile-time result code, exposed to Java callers under this class name.
 */
@file:JvmName("ChooseEventDateActivityComposeKt")

package com.yc.weatheralarm.activities.compose.chooseeventdate

const val DATE_SAVED_OK = 0x3e9
