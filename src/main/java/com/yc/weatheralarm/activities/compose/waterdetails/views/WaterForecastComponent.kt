/*
 * Shows the temperature forecast block: a date header row, then one measurement row with up to
 * three values, then a divider. An empty list draws nothing at all. When the first forecast counts
 * as older than three days, an error row replaces the values, while the date header stays in
 * place.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.Divider
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType

@Composable
fun WaterForecastComponent(
    waterForecast: List<WOForecast>,
) {
    if(waterForecast.isNotEmpty()) {
        WaterForecastTimestampRow(waterForecast)

        // Only bottom padding is set, which spaces the measurement row from the divider below it.
        val rowModifier = Modifier.padding(0.dp, 0.dp, 0.dp, dimensionResource(R.dimen.item_waterstation_data_row_top_bottom_padding)).fillMaxWidth()

        val currentDate = waterForecast.firstOrNull()
        if(currentDate != null && currentDate.isOlderThan3Days()) {
            ErrorWaterDetailsMeasurementComponent(rowModifier, WaterStationMeasurementType.TEMPERATURE)
        }
        else {
            WaterDetailsMeasurementComponent(
                rowModifier,
                WaterStationMeasurementType.TEMPERATURE,
                waterForecast.getOrNull(0)?.temperature?.toString() ?: "",
                waterForecast.getOrNull(1)?.temperature?.toString() ?: "",
                waterForecast.getOrNull(2)?.temperature?.toString() ?: "",
            )
        }

        Divider(modifier = Modifier.padding(start = dimensionResource(R.dimen.alarm_item_image_size), top = dimensionResource(R.dimen.generic_vertical_margin), end = dimensionResource(R.dimen.alarm_item_image_size)))
    }
}
