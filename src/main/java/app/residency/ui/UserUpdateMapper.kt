package app.residency.ui

import app.inappmessaging.ApiService
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

internal object UserUpdateMapper : io.reactivex.rxjava3.functions.Function<Resource<User>, mm.x_2<Any>> {
    override fun apply(t: Resource<User>): mm.x_2<Any> {
        val t_residency = t.data
        return if (t_residency != null) {
            val user = User()
            // Falls back to the unconfirmed email when no confirmed one exists.
            if (t_residency.email == null) {
                user.email = t_residency.unconfirmedEmail
            } else {
                user.email = t_residency.email
            }
            // Only the email and the residency flag are set on the update payload.
            user.has_swiss_residency = User.SwissResidencyType.YES
            return ApiService.rxSingle { UpdateUserProfileUseCase().invoke(user) }

        } else an.m_2.c
    }
}
