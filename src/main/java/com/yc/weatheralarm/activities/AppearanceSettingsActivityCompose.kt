package com.yc.weatheralarm.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R

/**
 * Appearance settings screen in Compose; the body is empty, so only the top bar with title and
 * back navigation is shown.
 */
class AppearanceSettingsActivityCompose : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JalterixTheme {
                // The Scaffold content lambda ignores its padding parameter and draws nothing.
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            // Back click calls the superclass onBackPressed explicitly via super@,
                            // bypassing any override of onBackPressed in this activity.
                            ToolbarCompose(
                                title = stringResource(R.string.Settings_Style_View_Title),
                                onBackClick = {
                                    super@AppearanceSettingsActivityCompose.onBackPressed()
                                })
                        }
                    }) {

                }
            }
        }
    }
}
