/*
 * Builds the header row above the measurement rows from three columns weighted 0.4, 0.3 and 0.3.
 * The first column shows when the measurements were taken, and the other two show the mean and max
 * titles. All three share the text style of RowTimestampLabel. The time text comes from
 * getMeasuredAtInfo, which turns the first available timestamp into "day, time" and shows the
 * localized word for today on the current day.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.DateFormatHelperComposable
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.util.TimeUtil

@Composable
internal fun RowTimestampLabel(modifier: Modifier = Modifier,
                              text:String){
    ExtendedText(
        modifier = modifier,
        text = text,
        color = colorResource(id = R.color.text_body_light),
        fontSize = dimensionResource(id = R.dimen.water_measurement_text_size).value.sp,
        fontWeight = FontWeight.Normal,
    )
}

@Composable
internal fun WaterTimestampRow(
    measurements: List<WOMeasurement> = listOf(),
) {
    Row(modifier = Modifier
        .padding(top = 16.dp, bottom = 8.dp))
    {
        // The first column is a Box so its start padding wraps the label, while the other two
        // labels carry their weight and padding directly.
        Box(modifier = Modifier
            .weight(0.4f)
            .padding(
                start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                top = 0.dp,
                bottom = 0.dp,
                end = 0.dp)
            ) {
            RowTimestampLabel(text = getMeasuredAtInfo(measurements))
        }
        RowTimestampLabel(
            modifier = Modifier
                .weight(0.3f)
                .padding(
                    start = dimensionResource(id = R.dimen.item_waterstation_data_row_font_left_padding),
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp),
            text = stringResource(id = CoreR.string.Location_WaterStation_Title_Mean)
        )

        RowTimestampLabel(
            modifier = Modifier
                .weight(0.3f)
                .padding(
                    start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp),
            text = stringResource(id = CoreR.string.Location_WaterStation_Title_Max)
        )
    }
}

@Composable
internal fun getMeasuredAtInfo(measurements: List<WOMeasurement>): String{
    // Only the first measurement with a non-null measuredAt is used, and later ones are ignored.
    measurements.forEach { water ->
        val measuredAt = water.measuredAt
        if (measuredAt != null) {

            // If that timestamp cannot be parsed, the function returns empty text at once and does
            // not try later measurements.
            val measurementDate = TimeUtil.formatStringToDate(measuredAt) ?: return ""

            val isToday = TimeUtil.isToday(measurementDate)
            // The day name is always computed with a fixed zone id, even when the today label
            // replaces it.
            val dayName = DateFormatHelperComposable.getDayName(measurementDate, "Europe/Zurich")
            val time = DateFormatHelper.formatShortTimeFromDate(measurementDate)

            val day =
                if (isToday) {
                    stringResource(
                        id = CoreR.string.Day_Today
                    )
                } else {
                    dayName
                }

            val measuredAtInfo =
                StringBuilder()
            // For a measurement taken today, the result reads as the localized today word, a comma
            // and the short time.
            measuredAtInfo
                .append(day)
                .append(", ")
                .append(time)

            return measuredAtInfo.toString()
        }
    }
    // An empty list, or one where no measurement has a timestamp, gives empty text.
    return ""
}

@Composable
private fun previewElements() {
    // The preview uses the default empty list, so the time column shows no text.
    WaterTimestampRow()
}
