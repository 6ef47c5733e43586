/*
 * Routes clicks for two different screens through one listener: the mode given at construction
 * picks the branch, and target and payload are cast to the types that branch expects, so a
 * mismatched pairing throws ClassCastException when clicked.
 */
package com.yc.weatheralarm.view

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.ui.ViewUtils
import ch.jalterix.profile.intro.ProfileIntroActivity
import ch.jalterix.profile.login.LoginActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yc.weatheralarm.model.TextForecastTile

// Shared click listener: mode 0 opens a text forecast tile, any other mode starts the login from the profile intro sheet.
class TileOrLoginClickListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val payload: Any,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> TileTextForecastWidget.onRegionClick(target as TileTextForecastWidget, payload as TextForecastTile, v)
            else -> {
                // The sheet is dismissed before LoginActivity starts for result with request code
                // 102, which the intro activity's result handling must match.
                val dialog = target as BottomSheetDialog
                val activity = payload as ProfileIntroActivity
                dialog.dismiss()
                ViewUtils.disableClickBriefly(v)
                activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 102)
            }
        }
    }
}
