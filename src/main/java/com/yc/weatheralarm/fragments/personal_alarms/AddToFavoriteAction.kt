/*
 * Runs the add-to-favorite step on the detail fragment, which here only hides its add-to-favorite
 * button.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.addToFavoriteAction(fragment: PersonalAlarmsAlarmDetailFragment) {
    fragment.hideAddToFavoriteButton()
}
