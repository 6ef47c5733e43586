/*
 * Builds the language settings screen in Compose: a themed scaffold whose top bar holds a titled
 * toolbar with a back icon, and whose body hosts LanguageScreen. The current choice is kept in
 * Compose state seeded from getSelectedLocale(), and each pick reported by LanguageScreen replaces
 * it with getTitle's result, so the screen recomposes showing the new selection.
 */
package com.yc.weatheralarm.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R

class LanguageSettingsActivityCompose: BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            JalterixTheme {
                Scaffold (
                    topBar = {
                        TopAppBar (
                            backgroundColor = colorResource(id = R.color.backgroundPrimary)
                        ) {
                            // The toolbar icon calls onBackPressed, so tapping it leaves this
                            // screen the same way the system back action does.
                            ToolbarCompose(
                                title = stringResource(id = R.string.Language_View_Title),
                                iconOnClick = {onBackPressed()}
                            )
                        }
                    },
                    content = { innerPadding ->
                        Surface (
                            modifier = Modifier.padding(innerPadding),
                            color = colorResource(id = R.color.backgroundPrimary),
                        ){
                            // The context is read during composition, because the selection
                            // callback below runs outside it and still needs it for getTitle.
                            val context = LocalContext.current
                            // remember keeps this value only across recompositions; a recreated
                            // activity seeds it again from getSelectedLocale().
                            var selectedLanguage by remember {mutableStateOf(getSelectedLocale())}
                            // orEmpty maps a null locale to an empty string, so LanguageScreen
                            // always receives a non-null value.
                            LanguageScreen(selectedLanguage = selectedLanguage.orEmpty()) {
                                // Assigning the state recomposes LanguageScreen with the title
                                // derived from the tapped item.
                                selectedLanguage = getTitle(it, context)
                            }
                        }
                    }
                )
            }
        }
    }
}
