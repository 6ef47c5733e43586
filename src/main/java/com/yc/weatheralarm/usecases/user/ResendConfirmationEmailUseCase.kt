/*
 * Resends the confirmation email through the user repository, either as a suspend call or as an
 * RxJava Observable.
 */
package com.yc.weatheralarm.usecases.user

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable

class ResendConfirmationEmailUseCase {

    object Observables {
        fun getAsObservable(): Observable<Resource<ResponseBody?>> {
            // rxSingle creates and runs a new use case only when subscribed, so the Observable
            // emits one Resource and then completes.
            return rxSingle { ResendConfirmationEmailUseCase().invoke() }.toObservable()
        }
    }

    suspend operator fun invoke(): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().resendConfirmationEmail()
    }

}
