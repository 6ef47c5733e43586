package com.yc.weatheralarm.activities.compose.common

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * fadingEdges 使用的 graphicsLayer 设置：alpha 设为非 1 的 0.99f
 */
private object FloatActionButtonFadingEdges : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Alpha below 1 makes Compose draw the layer offscreen, which edge-masking blend modes
        // need; 0.99 stays visually opaque.
        scope.alpha = 0.99f
    }
}
