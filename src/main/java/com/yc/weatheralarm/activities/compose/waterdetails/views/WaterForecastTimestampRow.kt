/*
 * Builds the header row of forecast dates in three columns weighted 0.4, 0.3 and 0.3. Only the
 * first three measurements are read. A missing second or third measurement is replaced by an empty
 * box of the same weight, so the columns keep their widths. Each label holds a day part and a
 * short date.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.DateFormatHelperComposable
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.util.TimeUtil

@Composable
fun WaterForecastTimestampRow(measurements: List<WOForecast> = emptyList()) {
    if (measurements.isNotEmpty()) {
        Row(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 8.dp
                )
        ) {
            Box(
                modifier = Modifier.weight(0.4f)
                    .padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)),
                contentAlignment = Alignment.CenterStart) {
                RowTimestampLabel(text=generateTitleValue(measurements[0]))
            }

            // With one measurement, the empty boxes in the else branches still take their 0.3
            // shares, so the first label stays at 40% of the width.
            if (measurements.size > 1) {
                RowTimestampLabel(modifier = Modifier.weight(0.3f).padding(start = dimensionResource(R.dimen.item_waterstation_data_row_font_left_padding)), text=generateTitleValue(measurements[1]))
            }
            else {
                Box(modifier = Modifier.weight(0.3f).padding(start = dimensionResource(R.dimen.item_waterstation_data_row_font_left_padding)))
            }

            if (measurements.size > 2) {
                RowTimestampLabel(modifier = Modifier.weight(0.3f).padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)), text=generateTitleValue(measurements[2]))
            }
            else {
                Box(modifier = Modifier.weight(0.3f).padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)))
            }
        }
    }
}

@Composable
private fun generateTitleValue(measurement: WOForecast?): String {
    // A null measurement or a null date gives an empty label instead of failing.
    val executedAt = measurement?.date ?: return ""

    // Today's date shows the localized "today" string. Any other date shows a short day name
    // computed for the Europe/Zurich time zone.
    val day = if(TimeUtil.isToday(executedAt)) {
        stringResource(com.yc.weatheralarm.core.R.string.Day_Today)
    } else{
        DateFormatHelperComposable.getShortDayName(executedAt, "Europe/Zurich")
    }

    // The result joins the day part and the short day-and-month text with a comma and a space.
    return "$day, ${DateFormatHelper.formatDayAndMonthShort(executedAt)}"
}
