/*
 * Maps each tab category to its on-screen title. getTitleForType is @Composable because
 * stringResource reads the current configuration, so it can only be called during composition; the
 * when is exhaustive, so a new constant must get a title.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

enum class TabType {
    FORECAST,
    PRECIPITATION,
    STORM,
    FLOOD,
    LIGHTING,
    FIRE;

    @Composable
    fun getTitleForType(): String {
        return when (this) {
            FORECAST -> stringResource(2132017542)
            PRECIPITATION -> stringResource(2132017557)
            STORM -> stringResource(2132017558)
            FLOOD -> stringResource(2132017404)
            LIGHTING -> stringResource(2132017541)
            FIRE -> stringResource(2132017543)
        }
    }
}
