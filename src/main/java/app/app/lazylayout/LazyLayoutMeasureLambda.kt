/*
 * Wraps fixed offsets and packed constraints in a three-argument function that passes the adjusted
 * size and a placement block to owner.h1.
 */
package app.lazylayout

import androidx.compose.foundation.lazy.layout.r0_2
import kotlin.jvm.internal.Lambda
import unit.ConstraintMath

class LazyLayoutMeasureLambda(
    val owner: r0_2,
    val constraints: Long,
    val xOffset: Int,
    val yOffset: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    // Adds the offsets to the measured size, clamps it to the constraints and lays out the result.
    override fun invoke(width: Any?, height: Any?, placement: Any?): Any? {
        // Null or non-numeric sizes fail with an exception here, and toInt drops any fractional
        // part.
        val widthValue = (width as Number).toInt()
        val heightValue = (height as Number).toInt()
        @Suppress("UNCHECKED_CAST")
        val placementBlock = placement as Function1<Any?, Unit>
        // Offsets are added before the clamp, so the constraints bound the final offset size.
        return this.owner.h1(
            ConstraintMath.constrainWidth(widthValue + xOffset, constraints),
            ConstraintMath.constrainHeight(heightValue + yOffset, constraints),
            emptyMap(),
            placementBlock
        )
    }
}
