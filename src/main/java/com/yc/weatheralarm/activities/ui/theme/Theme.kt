/*
 * Picks the dark or light Material color scheme from darkTheme and publishes it in the top-level
 * colorScheme. It tints the status bar to match, then wraps the content in MaterialTheme with the
 * shared Typography. Because colorScheme is written during composition, other code can read it
 * only after JalterixTheme has composed once.
 */
package com.yc.weatheralarm.activities.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Reassigned on every composition of JalterixTheme; reading it before the theme has composed
 * once throws UninitializedPropertyAccessException.
 */
lateinit var colorScheme: ColorScheme

/**
 * Primary and surface share one color, so the status bar, which takes primary, matches the
 * background.
 */
private val DarkColorScheme = darkColorScheme(
	primary = PrimaryDark,
    secondary = SecondaryDark,
    surface = PrimaryDark
)

private val LightColorScheme = lightColorScheme(
	primary = PrimaryLight,
    secondary = SecondaryLight,
    surface = PrimaryLight

)

@Composable
fun JalterixTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
	// The choice depends on darkTheme alone, and is made before the SideEffect and MaterialTheme
	// so both use the same scheme.
	colorScheme =
		if(darkTheme) DarkColorScheme else LightColorScheme

    val view = LocalView.current
    // Skipped in edit mode, the IDE preview, where there is no real Activity window to change.
    if(!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window is changed only once
        // the composition commits.
        SideEffect {
			val window = (view.context as Activity).window
			window.statusBarColor = colorScheme.primary.toArgb()
            // Light status bars use dark icons, so they are enabled only for the light theme,
            // whose primary is white (0xFFFFFFFF).
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
