package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.model.Resource

import okhttp3.ResponseBody as ApiCallResult

/**
 * Every delete failure gets the same error dialog, whatever the resource says.
 */
internal class DeleteFailureHandler(private val fragment: PersonalAlarmsAlarmDetailFragment) : (Resource<out ApiCallResult>) -> Unit {
    override fun invoke(it: Resource<out ApiCallResult>) {
        fragment.showErrorDialog()
    }
}
