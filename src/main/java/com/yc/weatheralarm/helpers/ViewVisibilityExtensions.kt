/*
 * Shorthand extensions that set a view's visibility to one of its three states in a single call.
 */
package com.yc.weatheralarm.helpers

import android.view.View

/**
 * Shows the view.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Hides the view and frees its space in the layout.
 */
fun View.gone() {
    visibility = View.GONE
}
