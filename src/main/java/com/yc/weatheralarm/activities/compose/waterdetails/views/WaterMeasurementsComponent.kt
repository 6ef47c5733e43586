/*
 * Draws the measurement block of the water details screen: a header row with the measurement time
 * and the mean and max labels, then one row per measurement with a divider under each. For each
 * measurement, the row type depends on its age. An outdated measurement gets an error row that
 * shows only its type. Otherwise the row shows the current, 24-hour mean and 24-hour max values.
 * An empty list draws nothing, not even the header.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.Divider
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.util.TimeUtil

import org.joda.time.DateTime

@Composable
internal fun WaterMeasurementsComponent(
    measurements: List<WOMeasurement>
) {
    if (measurements.isNotEmpty()) {
        WaterTimestampRow(measurements = measurements)

        measurements.forEachIndexed { index, measurement ->

            val measurementChartRowModifier = when (index) {
                0 -> {
                    Modifier
                        .padding(
                            bottom = dimensionResource(id = R.dimen.item_waterstation_data_row_top_bottom_padding)
                        )
                        .fillMaxWidth()
                }
                else -> {
                    Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.water_measurements_row_top_padding),
                            bottom = dimensionResource(id = R.dimen.item_waterstation_data_row_top_bottom_padding)
                        )
                        .fillMaxWidth()
                }
            }

            // The measurement is wrapped in a one-item list so the list check judges only this
            // measurement. A measurement with no measuredAt counts as valid and gets a normal row.
            if (!isMeasurementDateValid(listOf(measurement))) {
                ErrorWaterDetailsMeasurementComponent(
                    measurementChartRowModifier,
                    type = measurement.type
                )
            } else {
                WaterDetailsMeasurementComponent(
                    modifier = measurementChartRowModifier,
                    type = measurement.type,
                    currentValue = measurement.valueCurrent ?: "",
                    meanValue = measurement.valueMean24h ?: "",
                    maxValue = measurement.valueMax24h ?: ""
                )
            }

            // A divider follows every row, including the last one.
            Divider(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.notification_alarm_screen_horizontal_margin),
                        top = dimensionResource(id = R.dimen.water_measurements_row_top_padding),
                        end = dimensionResource(id = R.dimen.notification_alarm_screen_horizontal_margin)
                    )
            )
        }
    }
}

// A measurement taken more than three days ago counts as outdated.
private fun isMeasurementDateValid(measurements:List<WOMeasurement>):Boolean{
    // Returns false at the first outdated entry and skips entries without a timestamp, so an empty
    // or all-null list gives true. For example, a measurement from four days ago plus three days
    // lands one day in the past, so the check returns false.
    measurements.forEach { measurement ->
        val measuredAt = measurement.measuredAt
        if(measuredAt != null){
            val measurementDate = TimeUtil.formatStringToDate(measuredAt)
            val dateTime = DateTime(measurementDate).plusDays(3)
            if(dateTime.isBeforeNow){
                return false
            }
        }
    }
    return true
}
