/*
 * Paints the toolbar and the status bar in the classic background colour; nothing happens when the
 * toolbar is null.
 */
package com.yc.weatheralarm.util

import android.app.Activity
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.yc.weatheralarm.core.R

object ToolbarUtil {
    fun refreshToolbarColor(toolbar: Toolbar?, activity: Activity) {
        toolbar?.let {
            toolbar.setBackgroundColor(activity.getColor(R.color.classicBackground))
            val window = activity.window
            // This flag lets the window draw its system bar background, so statusBarColor applies.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.getColor(R.color.classicBackground)
        }
    }
}
