/*
 * Row data for an alarm list; checked is mutable selection state.
 */
package com.yc.weatheralarm.model

data class AlarmListItem(
    val imageId: Int,
    val text: String,
    var checked: Boolean,
    val warnType: WarnType
)
