/*
 * Suspending shortcut that sends a User holding only the given email to the profile update use
 * case.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

suspend fun updateUserProfile(email: String) = UpdateUserProfileUseCase().invoke(User(email = email))
