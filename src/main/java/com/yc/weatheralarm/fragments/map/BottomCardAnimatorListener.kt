/*
 * Animator listener whose end-of-animation callback does nothing; every other callback keeps the
 * adapter's empty default.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BottomCardAnimatorListener :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
