/*
 * A Runnable that enqueues the SEPARATE_KEYWORDS network call; when the held context is null, run
 * returns and nothing is enqueued.
 */
package tasks

import android.content.Context
import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.networking.enqueueNetworkCall

/**
 * Posted after the session was initialized: fetches the keywords of the new session once.
 */
class SessionInitializedReceiver(private val context: Context?) : Runnable {
    override fun run() {
        enqueueNetworkCall(context ?: return, NetworkService.SEPARATE_KEYWORDS)
    }
}
