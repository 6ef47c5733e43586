/*
 * Keeps one mutable string map in a process-wide singleton.
 */
package com.yc.weatheralarm.helpers

object AnalyticsDataConstants {
    val sharedAnalyticsData: MutableMap<String, String> = mutableMapOf()
}
