/*
 * Joins a user's first and last names with one space and treats a null part as empty.
 */
package com.yc.weatheralarm.activities

import com.yc.weatheralarm.model.User

import java.util.Locale

object DashboardActivityHelperKt {
    fun getUserNameAndLastName(user: User): String =
        String.format(Locale.US, "%s %s", user.firstName ?: "", user.lastName ?: "")
}
