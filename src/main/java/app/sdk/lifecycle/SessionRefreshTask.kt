/*
 * A timer task that runs on each refresh tick. It queues a NetworkService session call, then
 * renews the session's key, id and start time once the session is older than
 * sessionTimeoutSeconds.
 */
package app.sdk.lifecycle

import android.content.Intent
import androidx.core.app.JobIntentService
import app.util.AppLog
import ch.dordario.apgconnect.networking.NetworkService
import java.util.Date
import java.util.TimerTask

class SessionRefreshTask(private val session: SessionManager) : TimerTask() {
    override fun run() {
        AppLog.log(AppLog.LogCategory.NETWORKING, "START SESSION CALL")

        val intent = Intent(session.mContext, NetworkService::class.java).apply {
            putExtra("networkCallType", 2)
        }
        JobIntentService.enqueueWork(session.mContext, NetworkService::class.java, 1000, intent)

        // A null start time counts as not expired. A session started 18001 s ago expires, while
        // one started exactly 18000 s ago does not.
        if (session.sessionStartTime?.run {
                (Date().time - time) / 1000 > session.sessionTimeoutSeconds
            } ?: false) {
            AppLog.log(AppLog.LogCategory.SYSTEM, "REFRESHING SESSION OBJECTS - session expired")
            session.sessionKey = SessionManager.generateSessionId()
            session.sessionStartTime = Date()
            session.sessionId = SessionManager.generateSessionId()
        }
    }
}
