/*
 * Alarm priority levels, declared as NORMAL, YELLOW, ORANGE, RED.
 */
package com.yc.weatheralarm.model

enum class AlarmPriority {
    NORMAL, YELLOW, ORANGE, RED
}
