/*
 * Gates location features on the device's location service. When it is switched off, a dialog
 * offering the system location settings is shown and false is returned; otherwise true is returned
 * with no UI.
 */
package com.yc.weatheralarm.helpers

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.LocationUtils

object LocationUtilsKt {

    fun checkAndRequestLocationPermission(context: Activity): Boolean {
        if (!LocationUtils.isLocationOnDeviceEnabled()) {
            val settingSystem = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            val builder = AlertDialog.Builder(context, R.style.ThemeOverlay_Dialog)
            builder.setMessage(R.string.Service_Location_Disabled_Alert_Text)
            builder.setPositiveButton(R.string.Settings_Style_System) { _, _ ->
                context.startActivity(settingSystem)
            }
            builder.setNegativeButton(R.string.OK) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            // Tapping outside does not dismiss the dialog; false is returned immediately, without
            // waiting for the user's choice.
            dialog.showWithDisabledOutsideTouch()
            return false
        }

        return true
    }
}
