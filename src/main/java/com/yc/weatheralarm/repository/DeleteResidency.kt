package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils

import io.ApiCallResult

suspend fun deleteResidency(residency: Residency): Resource<out ApiCallResult> {
    // Throws if the residency was never saved and has no id.
    val intValue = residency.residencyId!!
    return UserRepository.apiInterface.deleteResidency(intValue).performApiRequest(
        transform = {
            if (InjectorUtils.session.residencies != null) {
                UserRepository.removeResidencyLocally(residency)
            }
            it
        })
}
