/*
 * Turns an appearance mode into AppCompat's night mode, a dark-or-light answer, or a settings
 * label. A null mode is treated as the system mode everywhere. The style enum and the two defaults
 * are plain values that other code reads.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.yc.weatheralarm.core.R

/**
 * The appearance settings: light, dark or system mode (stored by name under "appearance_style")
 * and the classic or high-contrast style (under "appearance_contrast_style").
 */
object AppearanceHelper {

    enum class AppearanceMode {
        SYSTEM,
        LIGHT,
        DARK
    }

    enum class AppearanceStyle {
        CLASSIC,
        HIGHCONTRAST
    }

    @JvmField
    val DEFAULT_APPEARANCE = AppearanceMode.SYSTEM

    @JvmField
    val DEFAULT_APPEARANCE_STYLE = AppearanceStyle.CLASSIC

    /**
     * The AppCompat night mode for the appearance; no appearance follows the system.
     */
    @JvmStatic
    fun getNightMode(mode: AppearanceMode?): Int = when (mode) {
        AppearanceMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        AppearanceMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    /**
     * True for the dark appearance, and for the system appearance while the system is in night
     * mode.
     */
    @JvmStatic
    fun isDarkModeOn(context: Context, mode: AppearanceMode?): Boolean = when (mode) {
        // Null and SYSTEM fall to the else branch, which tests the night bits of the given
        // context's current configuration.
        AppearanceMode.DARK -> true
        AppearanceMode.LIGHT -> false
        else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * The label of the appearance shown in the settings.
     */
    @JvmStatic
    fun getAppearanceName(context: Context, mode: AppearanceMode?): String = when (mode) {
        // Null and SYSTEM both get the system label.
        AppearanceMode.LIGHT -> context.getString(R.string.Settings_Appearance_Mode_Light)
        AppearanceMode.DARK -> context.getString(R.string.Settings_Style_Dark)
        else -> context.getString(R.string.Settings_Style_System)
    }
}
