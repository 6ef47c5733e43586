/*
 * Helpers that let a screen draw behind the system bars on API levels above P, then move content
 * clear of those bars using window insets. Both optimize functions set stable, hide-navigation
 * layout flags on the root view and register an insets listener. The listener sets the root's top
 * margin to the top inset, adjusts an optional bottom view (one function by bottom margin, the
 * other by padding through setPadding), then consumes the insets. JvmName exposes these functions
 * to Java as static methods of UIOptimizationHelper, and JvmOverloads adds a form without
 * bottomView.
 */
@file:JvmName("UIOptimizationHelper")

package com.yc.weatheralarm.helpers

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Optimize the view for Android 10+ navigation bars
 * @param rootView The root view of the layout
 * @param bottomView An optional view that should be adjusted for bottom insets (optional)
 */
@JvmOverloads
fun optimizeNavigationForAndroidQ(
    rootView: View,
    bottomView: View? = null
) {
    // On P and lower the function returns and leaves the view unchanged.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        return
    }

    rootView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

    ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, insets: WindowInsetsCompat ->
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop

        bottomView?.let {
            val bottomParams = it.layoutParams as ViewGroup.MarginLayoutParams
            val originalBottomMargin = bottomParams.bottomMargin

            // When the bottom inset is zero, the view keeps its current bottom margin.
            bottomParams.bottomMargin = if (insets.systemWindowInsetBottom > 0) {
                insets.systemWindowInsetBottom
            } else {
                originalBottomMargin
            }
        }
        // Consuming the insets stops them from being passed on to child views.
        insets.consumeSystemWindowInsets()
    }
}

@JvmOverloads
fun optimizeNavigationForAndroidQWithPadding(
    rootView: View,
    bottomView: View? = null
) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        return
    }

    rootView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

    ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, insets: WindowInsetsCompat ->
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop

        bottomView?.let {
            val bottomParams = it

            // The left, right and bottom insets become padding; top is passed as null, so the
            // view's top padding is reset to 0.
            setPadding(bottomParams, left = insets.systemWindowInsetLeft, right = insets.systemWindowInsetRight, bottom = insets.systemWindowInsetBottom)
        }
        insets.consumeSystemWindowInsets()
    }
}

fun setMargin(
    view: View,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Top is applied as given, even when negative, while left, right and bottom are clamped at
    // zero, so -8 becomes 0.
    top?.let {
        params.topMargin = it
    }
    left?.let {
        params.leftMargin = if (it > 0) it else 0
    }
    right?.let {
        params.rightMargin = if (it > 0) it else 0
    }
    bottom?.let {
        params.bottomMargin = if (it > 0) it else 0
    }
}

fun setPadding(
    view: View,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // All four sides are written, so a null or non-positive argument sets that side to 0 instead
    // of keeping its old padding; for example, setPadding(v, bottom = 24) gives (0, 0, 0, 24).
    return view.setPadding(
        if (left != null && left > 0) left else 0,
        if (top != null && top > 0) top else 0,
        if (right != null && right > 0) right else 0,
        if (bottom != null && bottom > 0) bottom else 0
    )
}
