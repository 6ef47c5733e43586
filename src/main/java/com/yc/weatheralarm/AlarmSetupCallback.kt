/*
 * Receives the warning type whose info button action was triggered.
 */
package com.yc.weatheralarm

import com.yc.weatheralarm.model.WarnType

interface AlarmSetupCallback {
    fun onInfoButtonClickAction(type: WarnType)
}
