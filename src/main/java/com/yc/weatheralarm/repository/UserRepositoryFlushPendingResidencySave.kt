package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyWrapper
import com.yc.weatheralarm.repository.UserRepository.apiInterface
import com.yc.weatheralarm.repository.UserRepository.residencyToSave
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

/**
 * Used when a [Residency] needs to persist, but is still a pending add
 * @param input Result data
 * @return the unchanged [input]
 */
internal suspend fun flushPendingResidencySaveTransformer(input: Resource<*>): Resource<*> {
    if (residencyToSave != null && InjectorUtils.getSession().user != null) {
        if (input.status.isSuccess &&
            (input.data as? ParsedResult)?.isValid() == true
        ) {
            val response = apiInterface.addResidencyCoroutine(ResidencyWrapper(residencyToSave!!))
            // if flush fails, keep it around a bit longer
            (response.body() as? Residency).run {
                if (response.isSuccessful && this != null && isValid()) {
                    // Cleared only when the response holds a valid Residency; otherwise kept for a
                    // later flush.
                    residencyToSave = null
                } else {
                    Timber.w("Failed to save pending residency: $residencyToSave")
                }
            }
        }
    }

    // Returned unchanged whatever the flush outcome, so callers can chain this as a transform.
    return input
}
