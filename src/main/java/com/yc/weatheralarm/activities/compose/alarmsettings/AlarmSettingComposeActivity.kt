/*
 * Hosts a Compose screen with a flat top bar over a body that holds the alarm level chooser, both
 * on the primary background color. onCreate calls super, then installs the themed content tree.
 */
package com.yc.weatheralarm.activities.compose.alarmsettings

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.alarmsettings.views.AlarmLevelChooser
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R

class AlarmSettingComposeActivity : BasicActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            JalterixTheme {
                // Scaffold lays out the top bar and hands its height to the body as innerPadding.
                // Applying that padding on the Surface keeps the chooser out from under the bar.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            backgroundColor = colorResource(id = R.color.backgroundPrimary),
                            elevation = 0.dp,
                        ) {
                            ToolbarCompose(
                                title = stringResource(id = R.string.Info_View_Title),
                                iconOnClick = { super.onBackPressed() },
                            )
                            
                        }
                    },
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier.fillMaxSize().padding(innerPadding),
                        color = colorResource(id = R.color.backgroundPrimary),
                    ) {
                        AlarmLevelChooser(
                            modifier = Modifier.height(50.dp).fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
    
}
