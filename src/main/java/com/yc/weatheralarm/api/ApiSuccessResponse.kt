/*
 * Holds the non-null body that ApiResponse.create wraps for a successful response.
 */
package com.yc.weatheralarm.api

data class ApiSuccessResponse<T>(val body: T): ApiResponse<T>()
