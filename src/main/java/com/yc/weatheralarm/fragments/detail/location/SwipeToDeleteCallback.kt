/*
 * Enables left and right swipes on RecyclerView rows and no drag directions. onMove returning
 * false keeps rows from being reordered, and subclasses decide what a completed swipe does.
 */
package com.yc.weatheralarm.fragments.detail.location

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row sideways removes it; what the removal does is left to [onSwiped].
 */
abstract class SwipeToDeleteCallback(val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
}
