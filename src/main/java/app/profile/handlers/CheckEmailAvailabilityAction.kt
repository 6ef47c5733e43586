/*
 * Runs the email availability check on the view model's current email, or on an empty string when
 * it is unset.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.CheckEmailAvailabilityUseCase

class CheckEmailAvailabilityAction(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() = CheckEmailAvailabilityUseCase().invoke(viewModel.emailData.value ?: "")
}
