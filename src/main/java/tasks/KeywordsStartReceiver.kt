/*
 * A Runnable that enqueues the KEYWORDS network call with the held context; a null context makes
 * run return without enqueuing anything.
 */
package tasks

import android.content.Context
import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.networking.enqueueNetworkCall

/**
 * Posted after a GPS event was answered: starts the keyword updates for the new location.
 */
class KeywordsStartReceiver(private val context: Context?) : Runnable {
    override fun run() {
        enqueueNetworkCall(context ?: return, NetworkService.KEYWORDS)
    }
}
