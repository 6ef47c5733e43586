/*
 * Saves a new residency through AddResidencyUseCase from within ResidencyActivity, then either
 * closes the screen with the saved result or offers a retry.
 */
package app.residency.ui

import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.usecases.user.AddResidencyUseCase

internal suspend fun ResidencyActivity.addResidency(
        residency: Residency
) {
    val addResidencyResult = AddResidencyUseCase().invoke(residency)
    // Both branches hide the progress indicator first, so it clears whatever the outcome. On
    // success the value passed to finishWithResult is the one handed to onSuccess, not the
    // argument.
    addResidencyResult.handleResourceResponse(
            onSuccess = { newResidency ->
                setProgressVisible(false)
                finishWithResult(newResidency)
            },
            onError = {
                setProgressVisible(false)
                showRetryDialog()
            }
    )
}
