/*
 * Maps kinds of water station measurement to their type strings, and resolves a string back to its
 * kind.
 */
package com.yc.weatheralarm.model.serviceobjects;

import java.util.Objects;

public enum WaterStationMeasurementType {
    TEMPERATURE("watertemperature"),
    FLOW_M3("discharge_m3_per_second"),
    FLOW_LITER("discharge_liter_per_second"),
    WATER_LEVEL_ABOVE_SEE_LEVEL("waterlevel_meter_above_seelevel"),
    WATER_LEVEL("waterlevel_meter"),
    CONDUCTIVITY("conductivity_micro_siemens"),
    ;

    private final String valueType;

    WaterStationMeasurementType(String type) {
        this.valueType = type;
    }

    /**
     * Scans every constant and compares the input exactly against toString, not name(). So
     * "waterlevel_meter" yields WATER_LEVEL, not the above-sea-level type. Unknown or null input
     * returns null, because Objects.equals accepts null.
     */
    public static WaterStationMeasurementType resolveType(String type) {

        for (WaterStationMeasurementType waterStationMeasurement: WaterStationMeasurementType.values()) {
            if (Objects.equals(waterStationMeasurement.toString(), type)) {
                return waterStationMeasurement;
            }
        }

        return null;
    }

    /**
     * The type string returned here is what resolveType compares against, so changing it changes
     * lookup.
     */
    @Override
    public String toString() {
        return this.valueType;
    }
}
