/*
 * Describes an alarm type by its data file path, icon and text resources.
 */
package com.yc.weatheralarm.fragments.personal_alarms

interface Type {
    val dataFilePath: String?
    val iconId: Int
    val textId: Int
}
