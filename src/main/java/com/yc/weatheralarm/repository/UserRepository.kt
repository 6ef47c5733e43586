package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.model.performApiRequest
import io.MultipartBody

private const val CODE_ALREADY_SUBSCRIBED = "already_subscribed"

/**
 * 用户相关 Repository。
 *
 * 上传头像 / 房源图片的接口接收 `MultipartBody.Part`，返回 [Resource]。
 */
object UserRepository {
    /**
     * Passes the upload's result through performApiRequest as is, without changing the session.
     */
    suspend fun uploadResidencyPhoto(residencyId: String, body: MultipartBody.Part) =
        apiInterface.uploadResidencyPhoto(residencyId, body).performApiRequest()

    /**
     * On success, copies the returned image URL into the session user and writes the session back.
     * If the session has no user, it stays null. The result is returned unchanged.
     */
    suspend fun uploadUserPhoto(body: MultipartBody.Part) =
        apiInterface.uploadUserPhoto(body).performApiRequest(
            transform = { result ->
                // 更新当前会话中用户的头像地址
                val currentSession = session
                currentSession.user = currentSession.user?.copy(imageUrl = result.imageUrl)
                session = currentSession
                result
            }
        )
}
