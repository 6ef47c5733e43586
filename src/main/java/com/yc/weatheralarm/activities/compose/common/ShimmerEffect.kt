/*
 * A loading placeholder that sweeps a bright band across a box forever. An infinite transition
 * drives a float upward each cycle. The gradient's start and end are placed relative to that
 * float, so the band slides sideways. The caller's modifier sets the box size, and the Spacer
 * fills it with the gradient.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Composable
fun ShimmerEffect(
    modifier: Modifier = Modifier,
    widthOfShadowBrush: Int = 500,
    angleOfAxisY: Float = 270f,
    durationMillis: Int = 1000,
    color: Color = colorResource(id = 2131099697),
) {

    // The alphas run 0.3, 0.5, 1.0, 0.5, 0.3, so the band is brightest in the centre and fades
    // evenly toward both edges.
    val shimmerColors = listOf(
        color.copy(alpha = 0.3f),
        color.copy(alpha = 0.5f),
        color.copy(alpha = 1.0f),
        color.copy(alpha = 0.5f),
        color.copy(alpha = 0.3f),
    )

    val transition = rememberInfiniteTransition(label = "")

    // The value goes from 0 to duration plus brush width, which is 1500 with the defaults, over
    // 1000ms. Restart then jumps it back to 0, so the band starts just left of x = 0 on each
    // cycle.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + widthOfShadowBrush).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Shimmer loading animation"
    )

    // The start x trails the end x by widthOfShadowBrush (500px), and an end y of 270 tilts the
    // gradient axis. The default clamp tiling paints 0.3 alpha beyond both ends. Reading the
    // animated value here recomposes on every frame.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(
            x = translateAnimation.value - widthOfShadowBrush,
            y = 0.0f,
        ),
        end = Offset(
            x = translateAnimation.value,
            y = angleOfAxisY
        )
    )

    Box(
        modifier = modifier
    ) {
        // matchParentSize sizes the Spacer to the Box without affecting it, so the gradient covers
        // exactly the area the caller's modifier defines.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(brush)
        )
    }

}
