package com.yc.weatheralarm.usecases.user

import app.inappmessaging.ApiService
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.ApiCallResult
import mm.RxObservable

class ResendConfirmationEmailUseCase {

    object Observables {
        /**
         * Wraps the suspend call for callers that use observables instead of coroutines.
         */
        fun getAsObservable(): RxObservable<Resource<ApiCallResult?>> {
            return ApiService.coroutine { ResendConfirmationEmailUseCase().invoke() }.toObservable()
        }
    }

    /**
     * Asks the user repository to send the confirmation email again.
     */
    suspend operator fun invoke(): Resource<out ApiCallResult?> {
        return InjectorUtils.getIUserRepository().resendConfirmationEmail()
    }

}
