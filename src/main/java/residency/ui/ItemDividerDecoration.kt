/*
 * Draws a horizontal divider under each attached child, on top of the rows and inset by the
 * horizontal margin on both sides. When includeLast is false, the last attached child gets no
 * divider.
 */
package residency.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R

internal class ItemDividerDecoration constructor(
        context: Context,
        private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context.getDrawable(R.drawable.horisontal_divider)

    private val inset: Int = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If the drawable could not be loaded, nothing is drawn.
        val divider = this.divider ?: return

        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset

        // With five children and includeLast false, dividers go under indices 0 to 3. With no
        // children the count is -1, so the loop does not run.
        val childCount = if (includeLast) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

}
