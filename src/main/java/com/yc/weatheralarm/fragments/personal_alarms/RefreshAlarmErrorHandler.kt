/*
 * Handles a failed refresh by stopping the pull-to-refresh spinner, logging the resource's
 * message, and showing the no-connection dialog when the host is a PersonalAlarmsActivity.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

import timber.log.Timber

internal class RefreshAlarmErrorHandler(private val fragment: PersonalAlarmsAlarmDetailFragment) : (Resource<PersonalAlarm>) -> Unit {
    override fun invoke(resource: Resource<PersonalAlarm>) {
        // The spinner is stopped first so it does not keep spinning after the error.
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        Timber.e(resource.message)
        (fragment.activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }
}
