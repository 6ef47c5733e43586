/*
 * Shows a caller-supplied Android View filling the screen and switches the activity to landscape
 * when the player first appears.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FullScreenVideoPlayer(
    context: Activity,
    view: View,
    onExitFullScreen: () -> Unit,
) {
    // Keyed on Unit, so landscape is requested once on entering composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    BackHandler(enabled = false, onBack = {
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onExitFullScreen()
    })

    Box(modifier = Modifier.fillMaxSize()) {
        // The factory hands back the caller's view as is, so that view must not already have a
        // parent.
        AndroidView(
            factory = { view },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
