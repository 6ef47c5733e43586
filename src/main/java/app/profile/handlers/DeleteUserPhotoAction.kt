/*
 * Runs the delete user photo use case and returns its result.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.DeleteUserPhotoUseCase

class DeleteUserPhotoAction {
    suspend operator fun invoke() = DeleteUserPhotoUseCase().invoke()
}
