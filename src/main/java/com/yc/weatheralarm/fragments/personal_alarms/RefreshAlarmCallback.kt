/*
 * Applies the result of a manual refresh. It stops the pull-to-refresh spinner, swaps in the
 * refreshed alarm while keeping the current favorite, confirms with a short toast, and then
 * redraws the screen.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.widget.Toast

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

internal class RefreshAlarmCallback(private val fragment: PersonalAlarmsAlarmDetailFragment) : (PersonalAlarm) -> Unit {
    override fun invoke(it: PersonalAlarm) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        // The refreshed alarm does not carry the favorite, so keep the current one
        val favorite = fragment.personalAlarm.favorite
        fragment.personalAlarm = it
        // The old favorite was read before the swap, because after it fragment.personalAlarm
        // points to the refreshed object.
        fragment.personalAlarm.favorite = favorite
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.PersonalAlarm_Detail_CriteriaCheckedToast),
            Toast.LENGTH_SHORT
        ).show()
        fragment.updateUI()
    }
}
