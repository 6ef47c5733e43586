/*
 * Marks an API response that carries no body or error data.
 */
package com.yc.weatheralarm.api

class ApiEmptyResponse<T> : ApiResponse<T>()
