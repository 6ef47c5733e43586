/*
 * Handles a successful personal alarm delete by recording an analytics event and then leaving the
 * detail screen in one of two ways, depending on where the alarm was opened.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.app.Activity

import androidx.navigation.fragment.findNavController

import com.yc.weatheralarm.model.trackEvent

import okhttp3.ResponseBody

internal class PersonalAlarmDeletedCallback(private val fragment: PersonalAlarmsAlarmDetailFragment) : (ResponseBody) -> Unit {
    override fun invoke(it: ResponseBody) {
        // When the fragment is no longer attached, activity is null and the event is skipped.
        fragment.activity?.trackEvent("personal_alarm_delete")
        // Alarms opened from the dashboard close the whole activity instead of navigating back
        if (fragment.viewModel.currentPersonalAlarm.isFromDashboard) {
            // Unlike the tracking call above, requireActivity throws if the fragment is detached.
            // RESULT_OK is set before finish so the caller receives it.
            fragment.requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            fragment.findNavController().navigateUp()
        }
    }
}
