/*
 * Draws the fixed placeholder shown while an alarm loads: one full-width shimmer band, then four
 * inset shimmer bars separated by spacers.
 */
package com.yc.weatheralarm.activities.compose.alarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.activities.compose.common.ShimmerEffect
import com.yc.weatheralarm.core.R

/**
 * Shimmer placeholder of the alarm detail screen while the alarm loads: the alarm header band
 * followed by the rows of the location, time, danger level and tip sections.
 */
@Composable
fun AlarmDetailsActivityLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.backgroundPrimary))
    ) {
        // This band has no side padding, unlike the bars below it.
        ShimmerEffect(modifier = Modifier.fillMaxWidth().height(80.dp))
        // Each pass adds a 16 dp spacer and a 48 dp bar inset 16 dp on both sides. The total
        // height is 80 + 4 × (16 + 48), which is 336 dp.
        repeat(4) {
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerEffect(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(48.dp)
            )
        }
    }
}
