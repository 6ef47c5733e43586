/*
 * Declares the user account operations: fetching and editing the profile, login by credentials or
 * Google id token, logout, recovery, email checks and password reset. It also covers residency
 * management and photo upload and removal for both the user and residencies. All members are
 * suspending, so they must be called from a coroutine.
 */
package com.yc.weatheralarm.repository.interfaces.user

import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.model.serviceobjects.LoginResponse

import okhttp3.ResponseBody

import retrofit2.Response

interface IUserRepository {

    /**
     * forceFetch defaults to false, and the wrapped User is nullable, so a successful result may
     * still hold no user.
     */
    suspend fun getUserCoroutine(forceFetch: Boolean = false): Resource<User?>

    suspend fun logoutUser(): Resource<ResponseBody>

    /**
     * Unlike the other members, this returns Retrofit's Response directly instead of a Resource,
     * so callers read the HTTP status and body themselves.
     */
    suspend fun loginUser(user: User): Response<LoginResponse>

    suspend fun googleLogin(idToken: String): Resource<User>

    suspend fun recoveryUserRequest(userRecoveryData: UserRecoveryData): Resource<AuthoriseResponse>

    suspend fun updateUserProfileCoroutine(editedUserData: User): Resource<RegisterResponse>

    suspend fun getResidenciesCoroutine(): Resource<Residencies>

    suspend fun updateResidency(residency: Residency): Resource<Residency>

    suspend fun addResidencyWithValidationOrDelay(residency: Residency): Resource<Residency>

    suspend fun uploadUserPhoto(imagePath: String): Resource<UploadImageResponse>

    suspend fun deleteUserPhoto(): Resource<ResponseBody>

    suspend fun deleteResidency(residency: Residency): Resource<ResponseBody>
    suspend fun deleteResidencyPhoto(residencyId: String): Resource<ResponseBody>

    /**
     * Residency photos are keyed by a String residency id, while updateResidency and
     * deleteResidency take the whole Residency object.
     */
    suspend fun uploadResidencyPhoto(residencyId: String, imagePath: String): Resource<UploadImageResponse>

    suspend fun deleteUserProfile(): Resource<ResponseBody>


    suspend fun resendConfirmationEmail(): Resource<ResponseBody>

    suspend fun checkEmailAvailability(email: String): Resource<ResponseBody>

    suspend fun resetUserPassword(email: String): Resource<ResponseBody>

}
