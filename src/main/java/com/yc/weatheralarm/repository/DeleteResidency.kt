/*
 * Deletes a residency on the server by its id. On success it removes the residency locally, but
 * only when the session holds a residency list.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils

import okhttp3.ResponseBody

suspend fun deleteResidency(residency: Residency): Resource<out ResponseBody> {
    // Throws before any request if the residency has no id.
    val intValue = residency.residencyId!!
    return UserRepository.apiInterface.deleteResidency(intValue).performApiRequest(
        onSuccess = {
            if (InjectorUtils.getSession().residencies != null) {
                UserRepository.removeResidencyLocally(residency)
            }
            it
        })
}
