/*
 * Sort orders for water stations: ascending or descending by temperature, discharge or name, plus
 * a nearby order.
 */
package com.yc.weatheralarm.fragments.map

enum class WaterStationsSortType {
    TEMP_ASC, TEMP_DSC, DISCHARGE_ASC, DISCHARGE_DSC, NEARBY, ALPHABETIC_ASC, ALPHABETIC_DSC
}
