/*
 * Supplies a state telling whether emoji support is available, and keeps one cached load state in
 * cache.ready. When c_2.d() returns false, a shared false state is returned without being cached,
 * so the check runs again on the next call.
 */
package app.text2

import androidx.compose.runtime.c4_2
import androidx.emoji2.text.c_2

object EmojiSupport {
    /**
     * Cached emoji load state; created up front when the emoji check passes.
     */
    @JvmField
    val cache = ReadyState().apply {
        ready = if (c_2.d()
        ) {
            createLoadState()
        } else {
            null
        }
    }

    fun getEmojiAvailable(): c4_2<Boolean> {
        var targetReady = cache.ready

        if (targetReady == null) {
            targetReady = if (c_2.d()) {
                cache.createLoadState().also { state ->
                    cache.ready = state
                }
            } else {
                FalseStateHolder.falseState
            }
        }

        return targetReady
    }
}
