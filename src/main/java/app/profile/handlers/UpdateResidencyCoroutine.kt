/*
 * Runs a new residency update use case for the given residency and returns its result.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.usecases.user.UpdateResidencyUseCase

suspend fun updateResidency(residency: Residency) =
    UpdateResidencyUseCase()(residency)
