/*
 * Saves edited profile data by posting it through the registration endpoint. On success, it
 * updates the in-memory session from the reply.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserWrapper
import com.yc.weatheralarm.model.performApiRequest

suspend fun UserRepository.updateUserProfileCoroutine(editedUserData: User): Resource<RegisterResponse> {
    return apiInterface.registerUserCoroutine(
            UserWrapper(editedUserData)).performApiRequest(onSuccess = { registerResponse ->
        editedUserData.email?.let {
            // The session changes only when the edited data has an email. Its login email and user
            // are set, and session is reassigned to the same object.
            session = session.apply {
                loginEmail = it
                user = registerResponse.user
            }
        }
        registerResponse
    })
}
