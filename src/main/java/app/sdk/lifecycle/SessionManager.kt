/*
 * Keeps a session's key, id and start time, and refreshes the session on a timer between start,
 * stop and release. start issues new ids and queues an initialization call to NetworkService,
 * unless the previous start came under a second earlier. stop schedules a repeating
 * SessionRefreshTask if none is scheduled, and renews the ids after a long absence. release
 * cancels the timer and records stoppedAt, which the next stop reads.
 */
package app.sdk.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import app.util.AppLog
import ch.dordario.apgconnect.networking.NetworkService
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.UUID

class SessionManager(context: Context?, looper: Looper?, val apiKey: String?
) : BaseNetworkSession(context!!, looper) {
    /**
     * All three values are in seconds: 600 is ten minutes and 18000 is five hours.
     */
    val refreshIntervalSeconds = 60
    val sessionTimeoutSeconds = 18000
    val inactivityTimeoutSeconds = 600

    private var timerScheduled = false
    /**
     * A fresh Timer is made in stop each time because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private var timer = Timer()
    private var lastInitTime: Long? = null

    var sessionId: String? = null
    var sessionKey: String? = null
    var stoppedAt: Date? = null
    var sessionStartTime: Date? = null

    companion object {
        fun generateSessionId(): String {
            return UUID.randomUUID().toString().lowercase(Locale.ROOT)
        }
    }

    override fun start() {
        val mainHandler = Handler(Looper.getMainLooper())
        // The ids are renewed even when the init call below is skipped.
        sessionKey = generateSessionId()
        sessionStartTime = Date()
        sessionId = generateSessionId()

        val currentTimeMillis = System.currentTimeMillis()

        // Skips a repeated init call made less than a second after the previous one.
        if (lastInitTime != null
            && currentTimeMillis - lastInitTime!! < 1000
        ) {
            AppLog.i(
                AppLog.LogCategory.NETWORKING,
                "Second init call skipped"
            )
            // Moving the mark on every skip means calls at 0, 800 and 1500 ms skip both later
            // calls, since 800 and 700 are each under 1000.
            lastInitTime = currentTimeMillis
            started = true
            return
        }

        lastInitTime = currentTimeMillis

        AppLog.log(AppLog.LogCategory.NETWORKING, "START INITIALIZATION CALL")

        val intent = Intent(mContext, NetworkService::class.java).apply {
            putExtra("networkCallType", 0)
        }
        JobIntentService.enqueueWork(mContext, NetworkService::class.java, 1000, intent)
        started = true
    }

    override fun stop() {
        if (!timerScheduled) {
            timerScheduled = true
            timer = Timer()
            val task = SessionRefreshTask(this)
            // The first delay and the period are both 60 × 1000 = 60000 ms, and the multiplication
            // is done as a Long.
            timer.scheduleAtFixedRate(
                task,
                refreshIntervalSeconds * 1000.toLong(),
                refreshIntervalSeconds * 1000.toLong()
            )
        }

        stoppedAt?.run {
            // if we were gone for longer than the inactivity timeout (10min), we start a new session
            val secondsElapsed = (Date().time - time) / 1000
            if (secondsElapsed > inactivityTimeoutSeconds) {
                AppLog.log(AppLog.LogCategory.SYSTEM, "REFRESHING SESSION - Inactive for too long")
                sessionKey = generateSessionId()
                sessionStartTime = Date()
                sessionId = generateSessionId()
            }
        }
    }

    override fun release() {
        // Resetting the flag lets the next stop create and schedule a new timer.
        timerScheduled = false
        timer.cancel()
        timer.purge()
        stoppedAt = Date()
    }
}
