/*
 * Exchanges a Google ID token for a User and, in the onSuccess callback, clears favorites and
 * records that user in the session.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.serviceobjects.GoogleLoginRequest
import retrofit2.Response

suspend fun UserRepository.googleLogin(idToken: String): Resource<User> {
    val response: Response<User> =
        UserRepository.apiInterface.googleLogin(GoogleLoginRequest(idToken))
    return response.performApiRequest(onSuccess = {
        UserRepository.clearFavorites(false)
        var session: Session = this.session
        session.user = it
        val id: Int? = it.id
        if (id != null) {
            session.userId = id.toInt()
        }
        UserRepository.session = session
        it
    })
}
