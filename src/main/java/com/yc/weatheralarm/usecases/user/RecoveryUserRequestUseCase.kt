/*
 * Sends the user recovery data to the user repository and returns the authorization response it
 * produces, wrapped in a Resource, unchanged.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.util.InjectorUtils

class RecoveryUserRequestUseCase {
    suspend operator fun invoke(userRecoveryData: UserRecoveryData): Resource<AuthoriseResponse> {
        return InjectorUtils.getIUserRepository().recoveryUserRequest(userRecoveryData)
    }
}
