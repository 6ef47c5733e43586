/*
 * Holds three composable lambdas, each built once as a field with a fixed key so callers reuse the
 * same instance. Each runs its content unless the changed mask, ANDed with 11, equals exactly 2
 * and the composer is skipping; in that case it jumps to the end of its group. The first draws a
 * default circular progress indicator. The other two draw a colored indicator and a white-tinted
 * spinner image on the same rounded, padded, backdrop-colored 48 by 48 box.
 */
package com.yc.weatheralarm.widgets

import androidx.compose.runtime.Composer

import app.ui.color.FixedColorProvider
import app.ui.color.ResourceColorProvider

import composition.ComposableLambda

import graphics.ColorConstants

import layout.Paddings
import layout.Sizes

import widgetkit.CornerRadius
import widgetkit.ProgressIndicators

import widgetui.Backgrounds
import widgetui.ImageColorFilter
import widgetui.Images
import widgetui.ResourceImage
import widgetui.TintParams
import widgetui.WidgetModifier

internal object ComposableSingletonsGlanceLivecamWidgetKt {
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambda(883910574, false, { composer: Composer, changed: Int ->
        // Skip when the composer reports that nothing changed.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both nulls leave the modifier and color unset.
            ProgressIndicators.circularProgressIndicator(null, null, composer, 0, 3)
        }
    })

    internal val lambda_2: Function2<Composer, Int, Unit> = ComposableLambda(-2095865234, false, { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val loading = FixedColorProvider(ColorConstants.INDICATOR)
            // Width and height of 48 make a square. The chain built here matches the one in
            // lambda_3, so change both to keep the two boxes alike.
            val widthModifier = Sizes.width(WidgetModifier.Companion.INSTANCE, 48f)
            val sizeModifier = Sizes.height(widthModifier, 48f)
            val paddedModifier = Paddings.padding(CornerRadius.cornerRadius(sizeModifier, 16f), 8f)
            ProgressIndicators.circularProgressIndicator(Backgrounds.background(paddedModifier, ColorConstants.BACKDROP), loading, composer, 64, 0)
        }
    })

    internal val lambda_3: Function2<Composer, Int, Unit> = ComposableLambda(363322401, false, { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shows a drawable in place of a live indicator, tinted white by the filter passed to
            // the image call below.
            val image = ResourceImage(com.yc.weatheralarm.R.drawable.ic_icon_function_spinner_1)
            val tint = ResourceColorProvider(com.yc.weatheralarm.core.R.color.white)
            val filter = ImageColorFilter(TintParams(tint))
            val widthModifier = Sizes.width(WidgetModifier.Companion.INSTANCE, 48f)
            val sizeModifier = Sizes.height(widthModifier, 48f)
            val paddedModifier = Paddings.padding(CornerRadius.cornerRadius(sizeModifier, 16f), 8f)
            Images.image(image, Backgrounds.background(paddedModifier, ColorConstants.BACKDROP), 0, filter, composer, 32824, 8)
        }
    })
}
