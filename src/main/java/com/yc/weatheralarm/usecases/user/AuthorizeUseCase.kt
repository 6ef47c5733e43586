/*
 * Runs authorization through the authorize repository; a caller that passes no request gets one
 * built by LoginHelper, and Kotlin evaluates that default again on every call.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.util.InjectorUtils

class AuthorizeUseCase {
    suspend operator fun invoke(authoriseData: AuthoriseRequest = LoginHelper.buildAuthoriseRequest()): Resource<AuthoriseResponse> {
        return InjectorUtils.getAuthorizeRepository().authorize(authoriseData)
    }
}
