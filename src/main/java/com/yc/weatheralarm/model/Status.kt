package com.yc.weatheralarm.model

/**
 * Describes the status of a resource
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING;

    /**
     * Convenience checks so callers need not compare against the enum directly.
     */
    val isLoading get() = this == LOADING
    val isSuccess get() = this == SUCCESS
    val isError get() = this == ERROR
}
