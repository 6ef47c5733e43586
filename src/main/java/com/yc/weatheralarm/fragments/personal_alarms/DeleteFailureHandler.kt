/*
 * Reacts to a failed delete by showing the fragment's error dialog, without inspecting the
 * resource it receives.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.model.Resource

import okhttp3.ResponseBody

internal class DeleteFailureHandler(private val fragment: PersonalAlarmsAlarmDetailFragment) : (Resource<out ResponseBody>) -> Unit {
    override fun invoke(it: Resource<out ResponseBody>) {
        fragment.showErrorDialog()
    }
}
