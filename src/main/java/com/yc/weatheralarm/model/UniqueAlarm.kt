/*
 * An alarm key in which a data class compares all five fields, including the nullable ones.
 */
package com.yc.weatheralarm.model

import java.util.Date

data class UniqueAlarm(
    val regionId: Int,
    val priority: Int,
    val code: WarnType?,
    val validFrom: Date?,
    val validTo: Date?
)
