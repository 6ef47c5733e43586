package com.yc.weatheralarm.model.personal_alarms

/**
 * Time-of-day text for the end of a day, distinct from "00:00" at its start.
 */
const val PA_MIDNIGHT_VALUE = "24:00"
