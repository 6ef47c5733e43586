/*
 * Reads the SDK's own private preferences file, kept apart from the app's main settings file; each
 * call looks the file up again by its fixed name.
 */
package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain preferences of the SDK: app instance id, device id and the ad opt-out settings.
 */
object NetworkingConfig {

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ch.apgsda.settings.networking", Context.MODE_PRIVATE)

    /**
     * A second name for getPreferences; both return the same file.
     */
    @JvmStatic
    fun preferences(context: Context): SharedPreferences = getPreferences(context)

    /**
     * The app instance id, or "" before one was set up.
     */
    @JvmStatic
    fun getAppInstanceId(context: Context): String? = getPreferences(context).getString("APG_APP_INSTANCE_ID", "")

    /**
     * The device id the server gave on initialization, or null before that.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String? = getPreferences(context).getString("APG_DEVICE_ID", null)
}
