/*
 * Saves changes to an existing residency through UpdateResidencyUseCase, then closes the screen
 * with the returned data or offers a retry.
 */
package app.residency.ui

import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.usecases.user.UpdateResidencyUseCase

internal suspend fun ResidencyActivity.updateResidency(
        residency: Residency
) {
    val updateResidencyResult = UpdateResidencyUseCase().invoke(residency)
    with(updateResidencyResult) {
        // Progress is hidden before the status check so it clears on both paths. Any status other
        // than SUCCESS counts as a failure.
        setProgressVisible(false)
        when (status) {
            Status.SUCCESS -> finishWithResult(data)
            else -> showRetryDialog()
        }
    }
}
