/*
 * Sends an edited residency to the server wrapped in a ResidencyWrapper. On success, it replaces
 * the local copy with the server's version by removing the entry and then adding it again.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyWrapper

/**
 * residencyId must be non-null, or the !! throws before any request is sent. The onSuccess lambda
 * returns the updated residency after both local steps have run.
 */
suspend fun UserRepository.updateResidency(residency: Residency): Resource<Residency> {
    // the request body is a copy with the first and the tenth property cleared
    return apiInterface.updateResidency(residency.residencyId!!, ResidencyWrapper(residency.copy(null,
            residency.component2(), residency.component3(), residency.component4(), residency.component5(),
            residency.component6(), residency.component7(), residency.component8(), residency.component9(),
            null, residency.component11(), residency.component12(), residency.component13()))).performApiRequest(
            onSuccess = { updatedRes ->
                removeResidencyLocally(updatedRes)
                addResidencyLocally(updatedRes)
                updatedRes
            })
}
