/*
 * Rx mapping function that turns a User into an Observable emitting one Resource from
 * UpdateUserProfileUseCase. rxSingle runs the call as a coroutine each time the Observable is
 * subscribed.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

object UserProfileUpdateMapper : io.reactivex.rxjava3.functions.Function<User, Observable<Resource<*>>> {
    override fun apply(t: User): Observable<Resource<*>> {
        return rxSingle<Resource<*>> {
            UpdateUserProfileUseCase().invoke(t)
        }.toObservable()
    }
}
