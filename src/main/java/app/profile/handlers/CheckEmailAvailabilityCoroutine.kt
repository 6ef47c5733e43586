/*
 * Suspending shortcut that runs the email availability use case for one address.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.CheckEmailAvailabilityUseCase

suspend fun checkEmailAvailability(email: String) = CheckEmailAvailabilityUseCase().invoke(email)
