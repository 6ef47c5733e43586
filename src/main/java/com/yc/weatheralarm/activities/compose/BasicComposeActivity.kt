/*
 * Sets up the shared toolbar, Loading, Error and Success layout of compose screens. An implementor
 * supplies the four composables and calls `setContent` with its activity and view model. The body
 * is then redrawn each time the view model's state changes.
 */
package com.yc.weatheralarm.activities.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R

/**
 * A compose screen with a toolbar over a Loading, Error or Success body, driven by the state of a
 * [BaseUiStateViewModel].
 */
interface BasicComposeActivity<T> {

    @Composable
    fun setToolbar(uiState: UiState<T>)

    @Composable
    fun setLoadingState()

    @Composable
    fun setErrorState()

    @Composable
    fun setSuccessState(uiState: UiState<T>)

    /**
     * This is a default method: implementors call it once with their activity, usually when the
     * activity is created.
     */
    fun setContent(activity: ComponentActivity, viewModel: BaseUiStateViewModel<T>) {
        activity.setContent {
            // `collectAsState` recomposes this content for every new state value.
            val uiState by viewModel.uiState.collectAsState()
            JalterixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            // The toolbar gets the state too, so its content can depend on the
                            // loaded data.
                            setToolbar(uiState)
                        }
                    }
                ) { paddingValues ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        color = colorResource(id = R.color.backgroundPrimary)
                    ) {
                        // The state alone decides which of the three bodies is drawn.
                        when (uiState) {
                            is UiState.Loading -> setLoadingState()
                            is UiState.Error -> setErrorState()
                            is UiState.Success -> setSuccessState(uiState)
                        }
                    }
                }
            }
        }
    }
}
