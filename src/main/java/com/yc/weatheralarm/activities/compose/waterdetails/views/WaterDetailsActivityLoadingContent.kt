/*
 * Fills the screen with a column on the primary background. The column holds one shimmer block at
 * header height, then three padded 64 dp shimmer rows, each with 16 dp of space above it.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ShimmerEffect

/**
 * Shimmer placeholder of the water station screen while its data loads: the mood image header
 * followed by the rows of the measurement sections.
 */
@Composable
fun WaterDetailsActivityLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary))
    ) {
        // Takes its height from the location_header_panorama_height dimension, so changing that
        // dimension resizes this placeholder as well.
        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.location_header_panorama_height))
        )
        // With the 16 dp spacer before each 64 dp row, the three rows take 3 × (16 + 64) = 240 dp
        // below the header.
        repeat(3) {
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerEffect(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(64.dp)
            )
        }
    }
}
