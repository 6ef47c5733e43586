/*
 * Uploads the photo at photoPath as the user's photo through UploadUserPhotoUseCase and returns
 * its result.
 */
package app.profile.handlers

import com.yc.weatheralarm.usecases.user.UploadUserPhotoUseCase

class UploadUserPhotoSuspendLambda(private val photoPath: String) {

    suspend fun run(): Any? {
        val useCase = UploadUserPhotoUseCase()
        return useCase.invoke(photoPath)
    }
}
