/*
 * Holds three reusable item-content lambdas for a lazy list: a divider with an 8 dp inset on both
 * sides, a 16 dp spacer and an 80 dp spacer. They are @Composable with a LazyItemScope receiver,
 * so they can be passed straight in as item content.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.activities.compose.alarm.Divider
import androidx.compose.foundation.lazy.LazyItemScope

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    val horizontalPadding = 8.dp
    Divider(Modifier.padding(start = horizontalPadding, end = horizontalPadding))
}

internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(80.dp))
}
