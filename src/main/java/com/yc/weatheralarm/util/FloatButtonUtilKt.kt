/*
 * Pins a floating action button to the start or end edge of its parent according to the left-hand
 * mode preference, with one variant for a ConstraintLayout parent and one for a RelativeLayout
 * parent. Each call reads the preference anew, so calling again after it changes moves the button.
 */
@file:JvmName("FloatButtonUtilKt")

package com.yc.weatheralarm.util

import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setLeftHandedModeIfNeededConstraintLayout() {
    val isLeftHandedModeActivated = SharePrefUtilKt.leftHandModeActivated()
    // This cast throws ClassCastException if the button sits in any other kind of parent.
    val fabParams = layoutParams as ConstraintLayout.LayoutParams
    // One constraint is set to the parent and the other cleared, so the button is never tied to
    // both sides.
    fabParams.endToEnd = if (isLeftHandedModeActivated) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
    fabParams.startToStart = if (isLeftHandedModeActivated) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
    layoutParams = fabParams
}

fun FloatingActionButton.setLeftHandedModeIfNeededRelativeLayout() {
    val fabParams = layoutParams as RelativeLayout.LayoutParams
    if (SharePrefUtilKt.leftHandModeActivated()) {
        fabParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_START)
    } else {
        fabParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
        fabParams.addRule(RelativeLayout.ALIGN_PARENT_END)
    }
    // Reassigning layoutParams makes the view request a new layout so the changed rule takes
    // effect.
    layoutParams = fabParams
}
