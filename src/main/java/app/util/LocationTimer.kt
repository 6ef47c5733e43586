/*
 * Records timing splits per location job while enabled, keeping one timing logger per job in a
 * concurrent map keyed by the job's hash code.
 */
package app.util

import android.util.TimingLogger
import location.LocationJob
import java.util.concurrent.ConcurrentHashMap

object LocationTimer {
    @JvmField
    val timingLoggers = ConcurrentHashMap<String, TimingLogger>()

    @JvmField
    var enabled = false

    @JvmStatic
    fun addSplit(job: LocationJob, msg: String) {
        if (enabled) {
            val hashCode = "LocationTimer#" + job.hashCode()
            // putIfAbsent keeps the first logger stored for a key, so concurrent first calls end
            // up sharing one logger.
            timingLoggers.putIfAbsent(
                hashCode,
                TimingLogger("GeoAdKit", hashCode)
            )
            val logger = timingLoggers[hashCode]!!
            logger.addSplit(msg)

            AppLog.i(AppLog.LogCategory.LOCATION, hashCode + " " + msg)
        }
    }
}
