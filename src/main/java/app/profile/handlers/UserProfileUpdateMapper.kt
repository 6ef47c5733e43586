package app.profile.handlers

import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

object UserProfileUpdateMapper : io.reactivex.rxjava3.functions.Function<User, Any> {
    override fun apply(t: User): Any {
        // Runs the suspending update and wraps it as a reactive result.
        return co.d_2.a {
            UpdateUserProfileUseCase().invoke(t)
        }.l()
    }
}
