/*
 * Single-method callback reporting a criterion switch change along with that component's view.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.view.View

fun interface CriteriaSliderComponentSwitchInterface {
    fun switchClicked(isChecked: Boolean, view: View)
}
