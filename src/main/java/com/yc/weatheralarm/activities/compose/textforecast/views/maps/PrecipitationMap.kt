/*
 * Draws the precipitation map and the radar animation that the lightning map also uses.
 * PrecipitationMap lays down the tile map image and passes precipitationFrames to
 * RadarImagesAnimation. The animation remembers a frame index and uses an observer to track
 * whether the lifecycle is at least RESUMED. A coroutine keyed on that flag advances the index
 * every 500 ms, and each change recomposes the Box to show that frame's bitmap and time.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.maps

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastState
import com.yc.weatheralarm.model.MapFrame
import kotlinx.coroutines.delay

@Composable
fun PrecipitationMap(
    state: TextForecastState.Success = TextForecastState.Success(), isSelected: Boolean = false, onClick: () -> Unit = { }
){
    Image(
        painter = painterResource(id = R.drawable.tile_map_new),
        contentDescription = "",
        modifier = Modifier.fillMaxSize().clickableOnce(onClick),
        contentScale = ContentScale.FillWidth
    )

    RadarImagesAnimation(state.precipitationFrames, isSelected)
}

@Composable
fun RadarImagesAnimation(imageUrls: List<Pair<MapFrame, ImageBitmap>>, isSelected: Boolean) {
    // An empty list or an unselected map emits nothing, and the remembered index and effects leave
    // composition with it, so reselecting starts again from frame 0.
    if (imageUrls.isNotEmpty() && isSelected) {
        var currentIndex by remember { mutableStateOf(0) }

        val lifecycleOwner = LocalLifecycleOwner.current
        val lifecycle = lifecycleOwner.lifecycle

        // Track lifecycle state
        var isResumed by remember { mutableStateOf(lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) }

        // Listen for lifecycle changes
        DisposableEffect(lifecycleOwner) {
            // The event itself is ignored and the current state is re-read, so isResumed changes
            // only on a transition across RESUMED, which in turn changes the LaunchedEffect key.
            val observer = LifecycleEventObserver { _, event ->
                isResumed = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
            }
            lifecycle.addObserver(observer)
            // This stops callbacks from writing to forgotten state once the animation leaves
            // composition.
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }

        // isSelected is always true inside this branch, so the key in effect tracks isResumed, and
        // a change cancels the running loop and starts a new one.
        LaunchedEffect(key1 = isResumed && isSelected) {
            if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return@LaunchedEffect

            // Short delay before the first frame change
            delay(500)
            while (true) {
                // Advance to the next frame
                currentIndex = (currentIndex + 1) % imageUrls.size
                Log.e("TEST1234", "LaunchedEffect currentIndex: ${currentIndex}")
                // The loop ends once the lifecycle drops below RESUMED, and the key change on
                // resume restarts it from the current index.
                if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return@LaunchedEffect
                // Delay for the duration of the current image
                delay(500)
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Radar image
            Image(
                bitmap = imageUrls[currentIndex].second,
                contentDescription = "Radar Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )

            // The label is drawn after the bitmap of the same frame, so it sits over the image at
            // the bottom-left.
            ExtendedText(
                imageUrls[currentIndex].first.time,
                modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
                color = colorResource(id = R.color.main_text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
