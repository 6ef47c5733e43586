/*
 * Orders alarms by a chain of tie-breakers: alarm level ascending, then validTo ascending, then
 * validFrom descending, then alarmType, and for two flood alarms priority, then floodType. Each
 * step runs only while every earlier one has tied at 0.
 */
package com.yc.weatheralarm.model

class AlarmComparator : Comparator<IAlarm> {
    override fun compare(alarm1: IAlarm, alarm2: IAlarm): Int {
        val alarmLevelComparison = alarm1.alarmLevel.compareTo(alarm2.alarmLevel)
        return compareAlarmsByOtherCriterias(alarmLevelComparison, alarm1, alarm2)
    }

    /**
     * A null on either side at any step counts as a tie, so the next criterion decides, and a full
     * tie returns 0.
     */
    private fun compareAlarmsByOtherCriterias(initialResult: Int, alarm1: IAlarm, alarm2: IAlarm): Int {
        var result = initialResult
        if (result == 0) {
            result = alarm1.validTo?.let { validTo1 -> alarm2.validTo?.let { validTo2 -> validTo1.compareTo(validTo2) } } ?: 0
        }
        if (result == 0) {
            // Later start dates come first
            result = alarm2.validFrom?.let { validFrom2 -> alarm1.validFrom?.let { validFrom1 -> validFrom2.compareTo(validFrom1) } } ?: 0
        }
        if (result == 0) {
            result = alarm1.alarmType?.let { alarmType1 -> alarm2.alarmType?.let { alarmType2 -> alarmType1.compareTo(alarmType2) } } ?: 0
        }
        if (result == 0) {
            if (alarm1.isFloodAlarm && alarm2.isFloodAlarm) {
                // The casts assume that isFloodAlarm is true only for WOFloodAlarm instances.
                val floodAlarm1 = alarm1 as WOFloodAlarm
                val floodAlarm2 = alarm2 as WOFloodAlarm
                result = floodAlarm1.priority.compareTo(floodAlarm2.priority)
                if (result == 0) {
                    result = floodAlarm1.floodType?.let { floodType1 -> floodAlarm2.floodType?.let { floodType2 -> floodType1.compareTo(floodType2) } } ?: 0
                }
            }
        }
        return result
    }
}
