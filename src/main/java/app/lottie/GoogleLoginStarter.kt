package app.lottie

import functions.ValueMapper
import app.inappmessaging.ApiService

/**
 * Runs the Google login use case for the given string as a Single.
 */
object GoogleLoginStarter : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val str = obj as String
        return ApiService.single { GoogleLoginCoroutine(str) }
    }
}
