/*
 * Lets a CoroutineScope be closed like any AutoCloseable; closing cancels the context's Job, if it
 * has one, without a cause.
 */
package app.strings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** Cancels the given coroutine context when closed. */
class CoroutineScopeCloseable(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {

    override fun close() {
        val coroutineContext = coroutineContext
        coroutineContext.cancel(null)
    }
}
