/*
 * Lists six alarm levels: no alarm, then levels one through five.
 */
package com.yc.weatheralarm.model;

public enum AlarmLevel {
    NO_ALARM,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}
