/*
 * Turns a Retrofit outcome into one ApiResponse case. A thrown error or a non-2xx status becomes
 * ApiErrorResponse, a 2xx with a null body becomes ApiEmptyResponse, and any other response
 * becomes ApiSuccessResponse.
 */
package com.yc.weatheralarm.api

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiEmptyResponse()
                } else {
                    val apiResponse = ApiSuccessResponse<T>(body = body)
                    apiResponse
                }
            } else {
                // string() reads the error body and uses it up, so it can be read only once. A
                // null or empty error body falls back to the HTTP status message.
                val errorMsg = response.errorBody()?.string()
                val message = if (errorMsg.isNullOrEmpty()) {
                    response.message()
                } else {
                    errorMsg
                }
                ApiErrorResponse(message ?: "unknown error")
            }
        }
    }
}
