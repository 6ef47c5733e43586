/*
 * Builds a fresh User that carries the current user's profile fields plus the new password, sends
 * it through the profile update use case and returns that use case's result.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.usecases.user.GetUserUseCase
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase

class UpdatePasswordAction(private val password: String) {
    suspend operator fun invoke(): Resource<RegisterResponse> {
        // When the get-user result has no data, an empty User is used, so the update sends default
        // field values along with the password.
        val currentUser = (GetUserUseCase().invoke() as Resource<*>).data as User? ?: User()
        // Only the profile fields are copied over, together with the new password
        return UpdateUserProfileUseCase().invoke(User().apply {
            firstName = currentUser.firstName
            lastName = currentUser.lastName
            email = currentUser.email
            unconfirmedEmail = currentUser.unconfirmedEmail
            has_swiss_residency = currentUser.has_swiss_residency
            this.password = this@UpdatePasswordAction.password
        })
    }
}
