/*
 * Applies a typeface span to a character range of a spannable for one style run. It resolves the
 * font through the owner's manager, using the run's family, style, weight and stretch.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import font.FontLoadResult
import font.FontStyleOption
import kotlin.jvm.functions.Function3
import paragraph.TypefaceChainNode
import spans.TypefaceSpan
import style.TextStyleRun

class TypefaceSpanAction(
    private val spannable: Spannable,
    private val owner: SpanOwner,
) : Function3<TextStyleRun, Int, Int, Unit> {
    override fun invoke(run: TextStyleRun, start: Int, end: Int) {
        // A missing style, weight or stretch falls back to a fixed default before resolution.
        val fs = run.fontStyle ?: FontStyleOption.NORMAL
        val fw = run.fontWeight?.value ?: 0
        val fwd = run.fontStretch?.value ?: 65535

        val manager = owner.manager
        val r = manager.resolver.resolve(run.fontFamily, fs, fw, fwd)
        // Results that may still change are chained so they can be tracked later
        val tf = if (r !is FontLoadResult.Loaded) {
            // The node is built from the current chain head and then stored as the new head.
            TypefaceChainNode(r, manager.chain).also { manager.chain = it }.typeface as Typeface
        } else {
            r.typeface as Typeface
        }
        // Exclusive-exclusive flags keep text inserted at either edge of the range outside the
        // span.
        spannable.setSpan(TypefaceSpan(tf), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
