/*
 * Saves a residency: a valid one is sent to the server and, on success, added locally; an invalid
 * one is only kept in the repository for later.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyWrapper

suspend fun addResidencyWithValidationOrDelay(residency: Residency): Resource<Residency> {
    // An invalid residency is kept for a later save instead of being sent now
    if (!residency.isValid()) {
        UserRepository.apply {
            residencyToSave = residency.copy()
        }
        // Reports success with the given residency even though no request was made.
        return Resource.success(residency)
    }
    // The residency returned by the server is the one added locally.
    return UserRepository.apiInterface.addResidencyCoroutine(ResidencyWrapper(residency)).performApiRequest(
        onSuccess = {
            UserRepository.addResidencyLocally(it)
            it
        })
}
