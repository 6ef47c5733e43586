/*
 * DiffUtil item callback for lists of PersonalAlarm. Equal ids mark the same alarm, so an edited
 * alarm keeps its row, and PersonalAlarm's equals decides whether that row is rebound.
 */
package com.yc.weatheralarm.helpers

import androidx.recyclerview.widget.DiffUtil
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

/**
 * Alarms are the same item when their ids match; their rows are redrawn when any field differs.
 */
class PersonalAlarmDiffCallback : DiffUtil.ItemCallback<PersonalAlarm>() {
    override fun areItemsTheSame(oldItem: PersonalAlarm, newItem: PersonalAlarm): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PersonalAlarm, newItem: PersonalAlarm): Boolean =
        oldItem == newItem
}
