/*
 * Click handler for the add-to-favorite view: the clicked view is ignored, and the fragment's
 * addToFavorite does the work.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.view.View

internal class AddToFavoriteClickListener(private val fragment: PersonalAlarmsAlarmDetailFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.addToFavorite()
    }

}
