/*
 * Uploads the photo at photoPath for this residency through UploadResidencyPhotoUseCase, with the
 * id passed as a string, and returns the use case's result.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.UploadResidencyPhotoUseCase

class UploadResidencyPhotoSuspendLambda(
    private val residencyId: Int,
    private val photoPath: String
) {

    suspend fun run(): Any {
        val useCase = UploadResidencyPhotoUseCase()
        return useCase.invoke(residencyId.toString(), photoPath)
    }
}
