/*
 * Draws a horizontal divider drawable under each visible RecyclerView child, inset by the activity
 * margin plus the parent's padding on both sides. Subclasses can override shouldDrawDivider to
 * skip individual rows.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R

open class SimpleDividerItemDecorator(
    context: Context,
    private val showDividerAfterLast: Boolean = true
) : RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = context.getDrawable(R.drawable.horisontal_divider)
    private var sideMargin = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            return
        }
        val left = parent.paddingLeft + sideMargin
        val right = parent.width - parent.paddingRight - sideMargin
        // With showDividerAfterLast false and 5 children, only the first 4 get a divider, and
        // isLastChild is then true for the fourth.
        val childCount = if (showDividerAfterLast) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            if (shouldDrawDivider(parent, child, i, i == childCount - 1)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider is drawn over the content in onDrawOver, and this class reserves no
                // space for it, so it overlaps whatever lies below the child.
                val top: Int = child.bottom + params.bottomMargin
                val bottom: Int = top + mDivider!!.intrinsicHeight
                mDivider?.setBounds(left, top, right, bottom)
                mDivider?.draw(c)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    open fun shouldDrawDivider(parent: RecyclerView, child: View, position: Int, isLastChild: Boolean): Boolean {
        return true
    }
}
