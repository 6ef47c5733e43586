/*
 * Builds a two-entry display name from the device's manufacturer and model, and logs the current
 * session's identifiers and push token for debugging.
 */
package com.yc.weatheralarm.util

import android.os.Build
import app.ui.StringUtils
import timber.log.Timber

object DeviceUtil {
    val deviceNameAsArray: Array<String>?
        get() {
            val manufacturer = Build.MANUFACTURER ?: "Unknown"
            val model = Build.MODEL ?: "Unknown"

            return try {
                val devices = arrayOf(StringUtils.capitalize(manufacturer), StringUtils.capitalize(model))
                // The check is case-sensitive: manufacturer "Google" with model "Google Pixel"
                // gives ["Google", "Pixel"], while model "google pixel" is left whole.
                if (model.contains(manufacturer)) {
                    // The trim predicate drops leading and trailing spaces and control characters
                    // left after removing the manufacturer.
                    val filteredModel = model.replace(manufacturer, "").trim { it <= ' ' }
                    devices[1] = StringUtils.capitalize(filteredModel)
                }
                devices
            } catch (e: Exception) {
                Timber.e(e, "Error getting device name")
                null
            }
        }

    fun printSession() {
        val session = InjectorUtils.getSession()
        // The API key itself is never written to the log, only whether one is set
        val apiKey = StringUtils.nullToEmpty(session.apiKey)
        Timber.d("******* Weal API key: %s, device_id: %d, user_id: %d, GCM device token: %s  *******",
            if (apiKey.isEmpty()) "" else "***", session.deviceId, session.userId, InjectorUtils.getPushToken())
    }
}
