/*
 * Draws a shimmering skeleton that stands in for the text forecast screen while its data loads.
 * Everything sits in one full-size Column, in this order: a row of seven fixed-size chip
 * placeholders, a square block as wide as the screen, and three identical list-row placeholders.
 * The layout takes no parameters and holds no state, so every call draws the same shape. Any
 * movement comes only from ShimmerEffect, which is handed each size through its modifier.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.activities.compose.common.ShimmerEffect

@Composable
fun TextForecastLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Row of small chip placeholders
        Row {
            // The padding comes after width and height, so it is taken inside the 60 by 24 dp box.
            // That leaves 36 by 16 dp for the shimmer, while the 12 dp sides act as gaps between
            // chips.
            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )

            ShimmerEffect(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .padding(12.dp, 4.dp, 12.dp, 4.dp)
            )
        }

        // The padding comes before fillMaxWidth, so it sits outside the block. aspectRatio(1f)
        // then sets the height equal to the measured width, so a 360 dp wide column gives a 360 by
        // 360 dp square.
        ShimmerEffect(
            modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)
        )

        // Each of these rows is 80 dp tall and centres its children vertically. The 40 dp
        // placeholders therefore get 20 dp of space above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this bar all the width left after the fixed 40 dp item. The 8 dp
            // padding is taken inside its 40 dp height, so the visible bar is 24 dp tall.
            ShimmerEffect(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .padding(8.dp)
            )
            // The 8 dp padding on every side is taken inside the fixed 40 dp box, so the shimmer
            // covers 24 by 24 dp.
            ShimmerEffect(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(8.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerEffect(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .padding(8.dp)
            )
            ShimmerEffect(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(8.dp)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerEffect(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .padding(8.dp)
            )
            ShimmerEffect(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(8.dp)
            )
        }
    }
}
