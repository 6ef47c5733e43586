/*
 * Holds a user, their residencies and stored completeness fields. The two derived getters ask the
 * user repository for a state and a percentage, passing the user and a chosen main residency. Both
 * return null without a user and recompute on every read.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils

data class Profile(
    val user: User? = null,
    val residencies: Residencies? = null,
    var percentageCompleted: Int? = null,
    var profileCompleteness: ProfileCompletenessState? = null
) {

    // The residency flagged as main, or else the first one listed
    private fun getMainResidency(): Residency? {
        // Null when residencies or its list is null, and also when the list is empty.
        return residencies?.residencies?.let { residencesList ->
            residencesList.firstOrNull { it.main } ?: residencesList.firstOrNull()
        }
    }

    /**
     * The residency passed may be null, so the repository must handle a user with no main
     * residency.
     */
    val profileCompletenessValue: ProfileCompletenessState? get() {
        return user?.let { InjectorUtils.getUserRepository().calculateProfileCurrentState(it, getMainResidency()) }
    }

    val profilePercentageCompleted: Int? get() {
        return user?.let { InjectorUtils.getUserRepository().calculateUserProfilePercentageCompleted(it, getMainResidency()) }
    }
}
