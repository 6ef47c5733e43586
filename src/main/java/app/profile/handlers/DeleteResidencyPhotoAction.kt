/*
 * Deletes a residency's photo by passing its id, as a string, to a new DeleteResidencyPhotoUseCase
 * and returning the untyped result.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.DeleteResidencyPhotoUseCase

class DeleteResidencyPhotoAction(
    private val residencyId: Int
) {
    suspend fun invoke(): Any? {
        val deleteResidencyPhotoUseCase = DeleteResidencyPhotoUseCase()
        return deleteResidencyPhotoUseCase.invoke(residencyId.toString())
    }
}
