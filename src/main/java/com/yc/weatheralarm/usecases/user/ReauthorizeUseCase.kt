/*
 * Runs authorization again with a freshly built default request, then clears favorites if the
 * supplied response succeeded; it returns the supplied response, not the new authorization's
 * result.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.util.InjectorUtils

class ReauthorizeUseCase {
    suspend operator fun invoke(authoriseResponse: Resource<AuthoriseResponse>): Resource<AuthoriseResponse> {
        AuthorizeUseCase()()
        if(authoriseResponse.status.isSuccess) {
            InjectorUtils.getUserRepository().clearFavorites(false)
        }
        return authoriseResponse
    }
}
