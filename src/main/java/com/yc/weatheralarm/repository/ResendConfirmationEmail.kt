/*
 * Asks the server to resend the confirmation email and returns the call's outcome as a Resource.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest

import okhttp3.ResponseBody

suspend fun UserRepository.resendConfirmationEmail(): Resource<ResponseBody> {
    return apiInterface.resendConfirmationEmail().performApiRequest()
}
