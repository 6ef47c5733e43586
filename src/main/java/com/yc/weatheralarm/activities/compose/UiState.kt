/*
 * Holds the three states a compose detail screen can be in.
 */
package com.yc.weatheralarm.activities.compose

/**
 * Screen state shared by the compose detail screens built on [BasicComposeActivity]: Loading until
 * the view model publishes Success with the screen data or Error with a message.
 */
sealed class UiState<out T> {
    /**
     * `Nothing` with `out T` makes `Loading` and `Error` fit any `UiState<T>`.
     */
    object Loading : UiState<Nothing>()

    data class Error(val message: String = "") : UiState<Nothing>()

    data class Success<out T>(val data: T) : UiState<T>()
}
