/*
 * Lists the stages a profile moves through, from registration to completed.
 */
package com.yc.weatheralarm.model

enum class ProfileCompletenessState {
    PROFILE_CURRENT_IN_REGISTRATION,
    PROFILE_CURRENT_EMAIL_UNCONFIRMED,
    PROFILE_CURRENT_MAIN_RESIDENCE_UNCOMPLETED,
    PROFILE_CURRENT_HAS_NO_ADDRESS,
    PROFILE_COMPLETED,
}
