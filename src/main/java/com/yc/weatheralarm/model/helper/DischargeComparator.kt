/*
 * Orders water station responses by current discharge, using the FLOW_M3 value or else a
 * FLOW_LITER value scaled by 0.001, in the direction set by isAscending. Stations without a usable
 * value always go after those with one.
 */
package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType

class DischargeComparator(val isAscending: Boolean): java.util.Comparator<WaterMeasurementsResponse?> {
    override fun compare(item1: WaterMeasurementsResponse?, item2: WaterMeasurementsResponse?): Int {

        var discharge1 = item1?.measurements?.firstOrNull { it.valueType == WaterStationMeasurementType.FLOW_M3.toString() }?.valueCurrent
        if ((discharge1 == null || discharge1.isEmpty()) && item1 != null) {
            // This is only reached when the FLOW_M3 value is null or empty; a FLOW_LITER value of
            // "250" becomes 250 × 0.001, about 0.25.
            item1.measurements?.firstOrNull { it.valueType == WaterStationMeasurementType.FLOW_LITER.toString() }?.valueCurrent?.let {
                discharge1 = (it.toFloat() * 0.001).toString()
            }
        }

        var discharge2 = item2?.measurements?.firstOrNull() { it.valueType == WaterStationMeasurementType.FLOW_M3.toString() }?.valueCurrent
        if ((discharge2 == null || discharge2.isEmpty()) && item2 != null) {
            item2.measurements?.firstOrNull { it.valueType == WaterStationMeasurementType.FLOW_LITER.toString() }?.valueCurrent?.let {
                discharge2 = (it.toFloat() * 0.001).toString()
            }
        }

        val compareResult = if ((discharge1 != null && discharge1!!.isNotEmpty()) || (discharge2 != null && discharge2!!.isNotEmpty())) {
            // dann vergleichen oder einen tieferen
            if (discharge1 != null && discharge1!!.isNotEmpty()) {
                if (discharge2 != null && discharge2!!.isNotEmpty()) {
                    if (isAscending)
                        discharge1!!.toDouble().compareTo(discharge2!!.toDouble())
                    else
                        discharge2!!.toDouble().compareTo(discharge1!!.toDouble())

                } else {
                    -1
                }
            } else {
                // Missing values are not flipped by isAscending: a missing item1 returns 1, and a
                // missing item2 returns -1 above.
                1
            }
        } else {
            0
        }
        return compareResult
    }
}
