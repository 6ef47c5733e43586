/*
 * Treats a result as success only when it equals true; null, false or any other object gives
 * false.
 */
package app.profile.handlers

import io.reactivex.rxjava3.functions.Function

/** Reads the result of [CopyUriTask]: whether the picked photo was copied. */
class UriResultMapper : Function<Any, Boolean> {
    override fun apply(result: Any): Boolean = result == true

    companion object {
        @JvmField
        val INSTANCE = UriResultMapper()
    }
}
