/*
 * Click callback that asks the fragment's location view model to find the current location.
 */
package com.yc.weatheralarm

import android.view.View

class LocateMeClickListener(private val fragment: PersonalAlarmsTemplateCriteriaSceneFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.locationViewModel.locateMe()
    }
}
