/*
 * Sets up the keyword session, and in onStart queues a SEPARATE_KEYWORDS call as background work
 * for NetworkService instead of contacting the server on the calling thread.
 */
package ch.dordario.apgconnect.ad

import android.content.Context
import android.os.Looper
import app.sdk.lifecycle.BaseNetworkSession
import app.util.AppLog
import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.networking.enqueueNetworkCall

/**
 * Keeps the ad keywords current: each return to the foreground asks the server for the keywords once.
 */
class KeywordsManager(context: Context, looper: Looper) : BaseNetworkSession(context, looper) {

    override fun initialize() {
        AppLog.info(AppLog.LogCategory.NETWORKING, "Initialize Keywords Manager")
        // Only logs and sets the inherited initialized flag; no request is sent here.
        initialized = true
    }

    override fun onStart() {
        enqueueNetworkCall(mContext, NetworkService.SEPARATE_KEYWORDS)
    }
}
