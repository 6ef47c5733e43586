/*
 * Stores the appearance settings screen as composable lambdas so the same instances are reused on
 * each composition. lambda2 takes the padding given by its parent and hosts lambda1 in a full-size
 * Surface. lambda1 reads the saved appearance mode and keeps it as local state. It passes that
 * state to the system bar coloring and to the screen, whose selection callback updates it.
 */
package com.yc.weatheralarm.activities

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

import app.ui.PreferenceHelper

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AppearanceHelper

object ComposableSingletons {


    object AppearanceSettingsActivityComposeKt {
        internal val lambda1: @Composable () -> Unit = {
            val context = LocalContext.current
            var selectedMode by remember {
                // This value is read only on first composition, because remember has no key.
                // valueOf throws IllegalArgumentException if the stored name matches no
                // AppearanceMode constant.
                mutableStateOf(
                    AppearanceHelper.AppearanceMode.valueOf(
                        PreferenceHelper.getString(context, "appearance_style", AppearanceHelper.DEFAULT_APPEARANCE.name)
                    )
                )
            }
            ApplySystemBarColors(selectedMode)
            AppearanceScreen(selectedMode) {
                selectedMode = it
            }
        }
        internal val lambda2: @Composable (PaddingValues) -> Unit = { innerPadding ->
            Surface(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                color = colorResource(R.color.backgroundPrimary),
                content = lambda1
            )
        }
    }
}
