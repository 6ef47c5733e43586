/*
 * Decides per child whether a divider is drawn in the location search list. It keeps the drawing
 * from SimpleDividerItemDecorator and judges only the view holder types of the child and of the
 * child after it.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.helpers.LocationSearchAdapter.EmptySearchResultViewHolder
import com.yc.weatheralarm.helpers.LocationSearchAdapter.HeaderViewHolder
import com.yc.weatheralarm.helpers.LocationSearchAdapter.SearchResultViewHolder

class LocationSimpleDividerItemDecorator(
    context: Context,
    private val showDividerAfterLast: Boolean = true
) : SimpleDividerItemDecorator(
    context,
    showDividerAfterLast
) {

    override fun shouldDrawDivider(
        parent: RecyclerView,
        child: View,
        position: Int,
        isLastChild: Boolean,
    ): Boolean {
        val viewHolder = parent.getChildViewHolder(child)
        val nextViewHolder = if (!isLastChild) {
            parent.getChildAt(position + 1)?.let {
                parent.getChildViewHolder(it)
            }
        } else {
            null
        }

        // Since && binds tighter than ||, the last child always gets a divider. Otherwise a
        // non-empty search result gets one unless a header comes next, so a result followed by a
        // header returns false.
        if (viewHolder is SearchResultViewHolder
            && viewHolder !is EmptySearchResultViewHolder
            && nextViewHolder !is HeaderViewHolder || isLastChild) {
            return true
        }
        return false
    }
}
