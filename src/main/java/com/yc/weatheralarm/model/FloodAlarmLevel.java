/*
 * Flood alarm levels: not tracked, then levels one through five.
 */
package com.yc.weatheralarm.model;

public enum FloodAlarmLevel {
    NOT_TRACKED,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}
