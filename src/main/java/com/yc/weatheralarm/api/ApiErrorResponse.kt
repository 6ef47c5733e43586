package com.yc.weatheralarm.api

import com.yc.weatheralarm.model.ParsedResult

/**
 * Error response containing an error message and an optional [ParsedResult].
 */
data class ApiErrorResponse<T>(val errorMessage: String, val errorResponse: ParsedResult? = null) : ApiResponse<T>()
