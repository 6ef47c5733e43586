package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener whose onAnimationEnd does nothing; every other callback keeps the adapter's
 * empty defaults.
 */
class ShowBottomCardListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
