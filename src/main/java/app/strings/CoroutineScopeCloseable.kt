package app.strings

import coroutines.CoroutineScope
import coroutines.JobHelper
import kotlin.coroutines.CoroutineContext

/** Cancels the given coroutine context when closed. */
class CoroutineScopeCloseable(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {

    /**
     * The context is cancelled with a null cause.
     */
    override fun close() {
        val coroutineContext = coroutineContext
        JobHelper.cancel(coroutineContext, null)
    }
}
