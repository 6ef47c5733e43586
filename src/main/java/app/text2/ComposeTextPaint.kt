package app.text2

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.t3_2
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import geometry.ShaderSize
import graphics.BlendModeUtils
import graphics.Color
import graphics.ColorConverter
import graphics.ColorFilterSpec
import graphics.DrawPaint
import graphics.Interceptor
import graphics.ShaderBrush
import graphics.SolidBrush
import text.AlphaUtils
import text.TextMeasureDensity

/**
 * Text paint that remembers the last blend mode, brush, color, style, shadow and decoration it
 * applied. Each setter compares against the remembered value and skips the native call when
 * nothing changed.
 */
class ComposeTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Created on first access and reused for the rest of this paint's life.
     */
    private var cachedNativePaint: Interceptor? = null
    val nativePaint: Interceptor
        get() = cachedNativePaint ?: Interceptor(this).also { cachedNativePaint = it }

    private var textDecoration: TextMeasureDensity? = null

    /** the blend mode employed for the brush on this Paint */
    private var blendMode: Int = 0

    /** the shadow on this Paint */
    private var shadow: ColorFilterSpec? = null

    /** the culoare employed for the brush on this Paint */
    private var culoare: Color? = null

    private var brush: DrawPaint? = null

    private var shaderState: k0_2<*>? = null

    private var shaderSize: ShaderSize? = null

    private var drawStyle: DrawStyle? = null

    fun setBlendMode(blendModeInt: Int) {
        if (BlendModeUtils.areEqual(blendModeInt, blendMode)) return // same blendMode, no need to reset

        with(nativePaint) { setBlendMode(blendModeInt) }

        blendMode = blendModeInt
    }

    /**
     * A null brush clears all shader state. A solid brush sets the color with alpha applied. A
     * shader brush keeps its shader and only rebuilds it when the brush or size changes.
     */
    fun setBrush(brush: DrawPaint?, size: Long, alpha: Float) {
        when (brush) {
            null -> {
                this.shaderState = null
                this.brush = null
                this.shaderSize = null

                this.shader = null
            }

            is SolidBrush -> {
                setColor2(
                    // path for a solid culoare brush
                    // in this case, the brush's culoare with the alpha applied
                    // is set directly as the Paint's culoare
                    culoare = AlphaUtils.modulate(alpha, brush.value)
                )
            }

            is ShaderBrush -> {
                // path for any other type of brush - allocate a shader
                // and set it onto the Paint

                val currentSize = shaderSize
                // Rebuild when the brush differs, no size is cached yet, or the packed size
                // differs from the cached one.
                if (this.brush != brush || currentSize == null || !ShaderSize.areEqual(currentSize.packedValue, size)) { // need to reset the shader
                    // 9205357640488583168L is the packed unspecified size
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        shaderSize =
                            ShaderSize(size)
                        shaderState = t3_2.e {
                            brush.createShader(size)
                        }
                    }
                }

                // With an unspecified size nothing above is replaced, so this re-applies whatever
                // shader state was kept from before, possibly null.
                nativePaint.setShader(shaderState?.value as Shader?)
                // Clearing the remembered color makes a later setColor2 with the same value apply
                // again instead of being skipped.
                culoare = null // unset native culoare

                setAlphaClamped(alpha)
            }

            else -> {
            }
        }
    }

    /**
     * A real color change drops all shader state, so a following shader brush always rebuilds its
     * shader. The unspecified value changes nothing.
     */
    fun setColor2(culoare: Long) {
        val culoarei = this.culoare
        if (culoarei == null || culoarei.value != culoare) {
            // it's not the same culoare, we need to update
            // only update if the new culoare is specified (16 marks the unspecified culoare)
            if (culoare != 16L) {
                this.culoare = Color(culoare)
                this.color = ColorConverter.toArgb(culoare)

                this.shader = null
                this.shaderState = null
                this.shaderSize = null
                this.brush = null
            }
        }
    }

    /**
     * Null leaves the current style untouched. A stroke style always resets the path effect to
     * null.
     */
    fun setDrawStyle(drawStyle: DrawStyle?) {
        drawStyle ?: return
        if (this.drawStyle != drawStyle) {
            this.drawStyle =
                drawStyle

            when (drawStyle) {
                Fill -> this.style =
                    Paint.Style.FILL

                is Stroke -> {
                    with(nativePaint) {
                        // 1 is the stroke painting style
                        setPaintingStyle(
                            1
                        )
                        setStrokeWidth(drawStyle.width)
                        setStrokeMiterLimit(drawStyle.miter)
                        setStrokeJoin(drawStyle.join)
                        setStrokeCap(drawStyle.cap)
                        setPathEffect(
                            null
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Null leaves the current shadow untouched; ColorFilterSpec.None removes the shadow layer.
     */
    fun setShadow(shadow: ColorFilterSpec?) {
        shadow ?: return

        if (this.shadow != shadow) {
            this.shadow = shadow

            if (shadow == ColorFilterSpec.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    // a zero blur radius is passed as the smallest positive value
                    if (shadow.blurRadius == 0.0f) Float.MIN_VALUE else shadow.blurRadius,

                    // the offset packs x into the high and y into the low 32 bits
                    Float.fromBits((shadow.offset shr 32).toInt()),
                    Float.fromBits((shadow.offset and 0xffffffffL).toInt()),

                    ColorConverter.toArgb(shadow.color)
                )
            }
        }
    }

    /**
     * Null leaves decorations untouched. For example, mask 3 enables both flags and mask 2 enables
     * only line-through.
     */
    fun setTextDecoration(textDecoration: TextMeasureDensity?) {
        textDecoration ?: return

        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration

            // bit 1 marks underline, bit 2 marks line-through
            val hasUnderline = (textDecoration.mask or 1) == textDecoration.mask
            this.setUnderlineText(hasUnderline)

            val hasLineThrough = (textDecoration.mask or 2) == textDecoration.mask
            this.setStrikeThruText(hasLineThrough)
        }
    }
}
