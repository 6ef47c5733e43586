/*
 * Turns a fetched user resource into a profile update that sets Swiss residency to YES and keeps
 * the user's email. If the resource holds no user, it returns Single.never(), so the chain never
 * emits or completes.
 */
package app.residency.ui

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

internal object UserUpdateMapper : io.reactivex.rxjava3.functions.Function<Resource<User?>, Single<Any>> {
    override fun apply(t: Resource<User?>): Single<Any> {
        val t_residency = t.data
        return if (t_residency != null) {
            // A new User is built, so only the email and residency fields are sent in the update.
            val user = User()
            // Falls back to the unconfirmed email when no confirmed email is set.
            if (t_residency.email == null) {
                user.email = t_residency.unconfirmedEmail
            } else {
                user.email = t_residency.email
            }
            user.has_swiss_residency = User.SwissResidencyType.YES
            return rxSingle<Any> { UpdateUserProfileUseCase().invoke(user) }

        } else Single.never()
    }
}
