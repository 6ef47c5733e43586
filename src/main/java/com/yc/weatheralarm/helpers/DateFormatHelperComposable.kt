/*
 * Wraps DateFormatHelper's day name calls so that composables need not pass a context. These
 * functions read LocalContext.current, so they can only be called during composition.
 */
package com.yc.weatheralarm.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.Date

/**
 * The [DateFormatHelper] day names for use inside composables, in the current composition's
 * context.
 */
object DateFormatHelperComposable {

    @Composable
    fun getDayName(date: Date, timezone: String): String =
        DateFormatHelper.getDayName(date, LocalContext.current, timezone)

    @Composable
    fun getShortDayName(date: Date, timezone: String): String =
        DateFormatHelper.getShortDayName(date, LocalContext.current, timezone)
}
