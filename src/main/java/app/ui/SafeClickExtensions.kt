/*
 * Kotlin lambda form of ViewClickHelper.setOnClickListener, so the receiver view gets the same
 * brief lock after each tap.
 */
package app.ui

import android.view.View

/**
 * Click listener that ignores repeated taps: the view is briefly not clickable after each click
 * (see [ViewClickHelper]).
 */
fun View.setOnSafeClick(onSafeClick: (View) -> Unit) {
    ViewClickHelper.setOnClickListener(this) { onSafeClick(it) }
}
