/*
 * Runs the Google login use case, passing an empty string for a null query.
 */
package app.lottie

import com.yc.weatheralarm.usecases.user.GoogleLoginUseCase

suspend fun GoogleLoginCoroutine(query: String?) =
    GoogleLoginUseCase().invoke(query.orEmpty())
