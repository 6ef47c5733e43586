/*
 * Composables that draw one water-station measurement block on a details screen: a header of title
 * and unit, then either a no-data row or a row with the current, mean and max values. Both public
 * components build the header from getMeasurementTitle and
 * getMeasurementUnitForWaterDetailsStationHeader, and show the getMeasurementSymbol icon only when
 * it is not null. MeasurementText turns raw value strings into display text through
 * WaterstationHelper, using a format chosen by the measurement type. Every helper calls
 * stringResource or painterResource, so each must run inside composition.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType

import androidx.compose.ui.text.font.FontWeight

/**
 * Shares its header with WaterDetailsMeasurementComponent but puts a single no-data message where
 * the value columns would be.
 */
@Composable
fun ErrorWaterDetailsMeasurementComponent(
    modifier: Modifier = Modifier,
    type: WaterStationMeasurementType?,
) {
    Column(
        modifier = modifier,
    ) {
        WaterMeasurementTitle(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)),
            text = getMeasurementTitle(type) + " (" + getMeasurementUnitForWaterDetailsStationHeader(type) + ")"
        )

        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.favorite_details_screen_margin),
                    top = 16.dp,
                    end = 16.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // CONDUCTIVITY and a null type have no symbol, so the message moves to the start of
            // the row and keeps only its own 16dp start padding.
            val icon = getMeasurementSymbol(type)
            if (icon != null) {
                Image(
                    modifier = Modifier
                        .size(28.dp),
                    painter = icon,
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(R.color.water_station_details_measurement_symbol_tint))
                )
            }

            // The weight lets the message take whatever width the row has left after the optional
            // 28dp icon.
            ExtendedText(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                text = stringResource(CoreR.string.Water_Station_No_Data_Available),
                color = colorResource(R.color.water_station_details_measurement_value_text_color),
                fontSize = 15.sp
            )
        }
    }
}

/**
 * Lays out the three values as columns with width weights of 0.4, 0.3 and 0.3. The values are raw
 * strings and MeasurementText formats each one.
 */
@Composable
fun WaterDetailsMeasurementComponent(
    modifier: Modifier = Modifier,
    type: WaterStationMeasurementType?,
    currentValue: String,
    meanValue: String,
    maxValue: String,
) {
    Column(
        modifier = modifier,
    ) {
        WaterMeasurementTitle(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)),
            text = getMeasurementTitle(type) + " (" + getMeasurementUnitForWaterDetailsStationHeader(type) + ")"
        )

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
        ) {
            // The first slot is wider because it holds both the icon and the current value. Weight
            // comes before padding in the chain, so the screen-margin padding takes space from
            // inside the 0.4 slot.
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)),
            ) {
                Row {
                    val icon = getMeasurementSymbol(type)
                    if (icon != null) {
                        Image(
                            modifier = Modifier
                                .size(28.dp),
                            painter = icon,
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(colorResource(R.color.water_station_details_measurement_symbol_tint))
                        )
                    }
                    // Inside the inner Row, weight(1f) gives the current value the rest of the 0.4
                    // slot after the icon. With no icon it takes the whole slot.
                    MeasurementText(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .weight(1f),
                        type = type,
                        value = currentValue,
                    )
                }
            }

            // The mean column uses a fixed 10dp start padding. The max column below uses the
            // screen-margin dimension instead, so the gaps between the columns are not equal.
            MeasurementText(
                modifier = Modifier
                    .weight(0.3f)
                    .padding(start = 10.dp),
                type = type,
                value = meanValue
            )

            MeasurementText(
                modifier = Modifier
                    .weight(0.3f)
                    .padding(start = dimensionResource(R.dimen.favorite_details_screen_margin)),
                type = type,
                value = maxValue
            )
        }
    }
}

/**
 * Formats one value for the value row. The type selects a formatting pattern through
 * WaterstationHelper.getMeasurementTextFormatting, and parseMeasurementWithEmpty applies it to the
 * raw string.
 */
@Composable
private fun MeasurementText(
    modifier: Modifier = Modifier,
    type: WaterStationMeasurementType?,
    value: String,
) {
    val parsedString = WaterstationHelper.parseMeasurementWithEmpty(
        WaterstationHelper.getMeasurementTextFormatting(
            type
        ), value
    )

    ExtendedText(
        modifier = modifier,
        text = parsedString,
        color = colorResource(R.color.water_station_details_measurement_value_text_color),
        fontSize = dimensionResource(R.dimen.item_waterstation_data_row_font_big).value.sp,
        fontWeight = FontWeight.Normal
    )
}

/**
 * Both flow types share one drawable and both level types share another. CONDUCTIVITY, null and
 * any other type return null, and callers then leave the Image out.
 */
@Composable
fun getMeasurementSymbol(type: WaterStationMeasurementType?): Painter? {
    return when (type) {
        WaterStationMeasurementType.FLOW_M3, WaterStationMeasurementType.FLOW_LITER -> {
            painterResource(R.drawable.ic_water_symbol_flow)
        }
        WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL, WaterStationMeasurementType.WATER_LEVEL -> {
            painterResource(R.drawable.ic_water_symbol_level)
        }
        WaterStationMeasurementType.TEMPERATURE -> {
            painterResource(R.drawable.ic_water_symbol_temperature)
        }
        else -> null
    }
}

/**
 * Six types have a localized title. Null and any other value give an empty string, which still
 * gets the parenthesised unit appended by the callers.
 */
@Composable
fun getMeasurementTitle(type: WaterStationMeasurementType?): String {
    return when (type) {
        WaterStationMeasurementType.FLOW_M3 -> {
            stringResource(CoreR.string.Water_Measurement_DischargeMeters)
        }
        WaterStationMeasurementType.FLOW_LITER -> {
            stringResource(CoreR.string.Water_Measurement_DischargeLiters)
        }
        WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL -> {
            stringResource(CoreR.string.Water_Measurement_LevelAboveSea)
        }
        WaterStationMeasurementType.WATER_LEVEL -> {
            stringResource(CoreR.string.Water_Measurement_Level)
        }
        WaterStationMeasurementType.TEMPERATURE -> {
            stringResource(CoreR.string.Water_Measurement_Temperature)
        }
        WaterStationMeasurementType.CONDUCTIVITY -> {
            stringResource(CoreR.string.Water_Measurement_Conductivity)
        }
        else -> ""
    }
}

/**
 * The result is placed inside the parentheses of both headers. Because of the fallback below, the
 * header always shows some unit, even when the title is empty.
 */
@Composable
fun getMeasurementUnitForWaterDetailsStationHeader(type: WaterStationMeasurementType?): String {
    return when (type) {
        WaterStationMeasurementType.FLOW_LITER -> stringResource(CoreR.string.Location_WaterStation_Title_Type_DischargeLiters)
        WaterStationMeasurementType.FLOW_M3 -> stringResource(CoreR.string.Location_WaterStation_Title_Type_DischargeMeters)
        WaterStationMeasurementType.WATER_LEVEL -> stringResource(CoreR.string.Location_WaterStation_Title_Type_Meter)
        WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL -> stringResource(CoreR.string.Location_WaterStation_Title_Type_Seelevel)
        WaterStationMeasurementType.CONDUCTIVITY -> stringResource(CoreR.string.Location_WaterStation_Title_Type_MSiemens)
        // temperature and any other or missing type fall back to the temperature unit
        else -> stringResource(CoreR.string.Location_WaterStation_Title_Type_Temperature)
    }
}
