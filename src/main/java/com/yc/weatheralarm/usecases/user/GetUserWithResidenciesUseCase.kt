/*
 * Reports whether both the user and the residencies load successfully; it fetches the user first
 * and fetches residencies only when that user is valid.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.util.InjectorUtils

class GetUserWithResidenciesUseCase {
    suspend operator fun invoke() : Boolean {
        val userRepository = InjectorUtils.getIUserRepository()
        val ur = userRepository.getUserCoroutine()
        val userResidency = ur.data
        return when {
            // A failed status, a null user or an invalid user returns false without fetching
            // residencies.
            !ur.status.isSuccess || userResidency == null || !userResidency.isValid -> false
            else -> {
                val gruc = GetResidenciesUseCase()
                val gr = gruc()
                // Only the status of the residency fetch counts; its data is never read.
                gr.status.isSuccess && userResidency.isValid
            }
        }
    }
}
