/*
 * Decides whether ad and location use may go ahead. It combines a stored opt-out preference with
 * the app's location permission grants, and checkAdAndLocation requires both checks to pass.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.networking.NetworkingConfig
import location.LocationManager2
import androidx.core.content.ContextCompat

object AdOptOutChecker {

    // Only the first two location permissions are checked
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean {
        val permissions = LocationManager2.LOCATION_PERMISSIONS
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.take(2)
                .all { ContextCompat.checkSelfPermission(context!!, it) == PackageManager.PERMISSION_GRANTED }
        } else {
            ContextCompat.checkSelfPermission(context!!, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, permissions[1]) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun isAdTrackingAllowed(context: Context?): Boolean {
        // A stored 1 selects manual opt-out. A stored 0, any other number, or a missing key (which
        // reads as the operating-system server value) selects the operating-system method.
        val optOutMethod =
            when (NetworkingConfig.preferences(context!!).getInt(
                "APG_AD_OPT_OUT_METHOD",
                OptOutMethod.OPERATING_SYSTEM.serverValue
            )) {
                1 -> OptOutMethod.MANUAL
                0 -> OptOutMethod.OPERATING_SYSTEM
                else -> OptOutMethod.OPERATING_SYSTEM
            }
        return when (optOutMethod) {
            // Under the operating-system method, this check returns true without reading any other
            // preference.
            OptOutMethod.OPERATING_SYSTEM -> true
            // Under the manual method, tracking is allowed unless the stored manual opt-out flag
            // is true; a missing flag counts as not opted out.
            OptOutMethod.MANUAL -> !NetworkingConfig.preferences(context).getBoolean("APG_AD_MANUAL_OPT_OUT", false)
        }
    }

    @JvmStatic
    fun checkAdAndLocation(context: Context?): Boolean {
        AppLog.log(AppLog.LogCategory.NETWORKING, "Optout ${isAdTrackingAllowed(context)}, location ${hasLocationPermission(context)}")
        // Both checks run again after logging, so preferences and permissions are read a second
        // time for the returned result.
        return isAdTrackingAllowed(context) && hasLocationPermission(context)
    }
}
