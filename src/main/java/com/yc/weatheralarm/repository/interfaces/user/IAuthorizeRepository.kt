/*
 * Declares the single authorization call. Its argument defaults to a request built by
 * LoginHelper.buildAuthoriseRequest at each call that omits it.
 */
package com.yc.weatheralarm.repository.interfaces.user

import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse

interface IAuthorizeRepository {

    suspend fun authorize(authoriseData: AuthoriseRequest = LoginHelper.buildAuthoriseRequest()): Resource<AuthoriseResponse>

}
