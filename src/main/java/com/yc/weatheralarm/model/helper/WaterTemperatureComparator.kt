/*
 * Orders water station responses by water temperature, taking the current TEMPERATURE measurement
 * or else the first water forecast's temperature, in the direction given by isAscending. Stations
 * with no value go last in both directions.
 */
package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType

class WaterTemperatureComparator(val isAscending: Boolean): java.util.Comparator<WaterMeasurementsResponse?> {
    override fun compare(item1: WaterMeasurementsResponse?, item2: WaterMeasurementsResponse?): Int {

        var waterTemp1 = item1?.measurements?.firstOrNull() { it.valueType == WaterStationMeasurementType.TEMPERATURE.toString() }?.valueCurrent
        // The forecast is only used when the measurement value is null; an empty string is kept
        // and later treated as missing.
        if (waterTemp1 == null) {
            waterTemp1 = item1?.waterForecasts?.firstOrNull()?.temperature?.toString()
        }

        var waterTemp2 = item2?.measurements?.firstOrNull() { it.valueType == WaterStationMeasurementType.TEMPERATURE.toString() }?.valueCurrent
        if (waterTemp2 == null) {
            waterTemp2 = item2?.waterForecasts?.firstOrNull()?.temperature?.toString()
        }

        val compareResult = if ((waterTemp1 != null && waterTemp1!!.isNotEmpty()) || (waterTemp2 != null && waterTemp2!!.isNotEmpty())) {
            // dann vergleichen oder einen tieferen
            if (waterTemp1 != null && waterTemp1!!.isNotEmpty()) {
                if (waterTemp2 != null && waterTemp2!!.isNotEmpty()) {
                    if (isAscending)
                        // For example, "12.5" against "9" in ascending order gives 1, so the
                        // station at 9 comes first.
                        waterTemp1!!.toDouble().compareTo(waterTemp2!!.toDouble())
                    else
                        waterTemp2!!.toDouble().compareTo(waterTemp1!!.toDouble())

                } else {
                    -1
                }
            } else {
                1
            }
        } else {
            0
        }
        return compareResult
    }
}
