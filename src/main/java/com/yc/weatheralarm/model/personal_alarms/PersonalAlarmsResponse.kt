/*
 * Wraps the list of personal alarm ids that Gson reads from the "personal_alarm_ids" key. The
 * hand-written equals, hashCode and toString depend on that list alone.
 */
package com.yc.weatheralarm.model.personal_alarms

import com.google.gson.annotations.SerializedName

data class PersonalAlarmsResponse(
    @SerializedName("personal_alarm_ids")
    val personalAlarmsIds: List<Int> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalAlarmsResponse) return false

        if (personalAlarmsIds != other.personalAlarmsIds) return false

        return true
    }

    override fun hashCode(): Int = personalAlarmsIds.hashCode()

    override fun toString(): String = "PersonalAlarmsResponse(personalAlarmsIds=$personalAlarmsIds)"
}
