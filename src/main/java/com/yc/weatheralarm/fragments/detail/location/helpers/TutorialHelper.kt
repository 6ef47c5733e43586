/*
 * Runs a one-time tutorial overlay on the hosting BasicActivity. initTutorialOverview locks
 * portrait, hides the navigation bar, shows detailsOverlay and blocks touches beneath it. It then
 * places the animation and the top mask from the alarm list's screen position. Either close
 * control fades the overlay, records alarm_tutorial_shown and restores the navigation bar and the
 * orientation captured before locking. shouldShowTutorial decides whether to start at all. Every
 * function needs the fragment attached, since each calls requireActivity.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.animation.Animator
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.model.IAlarm
import app.ui.PreferenceHelper

/**
 * originalOrientation is the value initTutorialOverview read before forcing portrait. All cleanup
 * waits until the 200 ms fade has ended.
 */
fun LocationDetailFragment.closeBtnListener(originalOrientation: Int) {
    val basicActivity = requireActivity() as BasicActivity
    val detailsOverlay = basicActivity.findViewById<View>(R.id.detailsOverlay)

    val animDismiss = detailsOverlay.animate()
    animDismiss.alpha(0f)
    animDismiss.setDuration(200)
    animDismiss.setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Once this flag is stored, later shouldShowTutorial checks return false.
            PreferenceHelper.putBoolean(requireContext(), "alarm_tutorial_shown", true)
            val detailsOverlay = basicActivity.findViewById<View>(R.id.detailsOverlay)
            detailsOverlay.visibility = View.GONE

            basicActivity.showNavigationBar(basicActivity.window.decorView.systemUiVisibility)
            basicActivity.requestedOrientation = originalOrientation
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    })
    animDismiss.start()
}

/**
 * Hides the overlay at once, with no fade. It does not store the shown flag and does not restore
 * orientation or the navigation bar.
 */
fun LocationDetailFragment.hideTutorial() {
    val basicActivity = requireActivity() as BasicActivity
    basicActivity.findViewById<View>(R.id.detailsOverlay).visibility = View.GONE
}

fun LocationDetailFragment.initTutorialOverview() {
    val basicActivity = requireActivity() as BasicActivity
    // In landscape nothing is shown, so orientation and the navigation bar stay untouched.
    if (basicActivity.isLandscape()) {
        return
    }

    // Captured before forcing portrait so that both close handlers can restore it later.
    val originalOrientation = basicActivity.requestedOrientation
    basicActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    basicActivity.hideNavigationBar()

    basicActivity.findViewById<View>(R.id.detailsOverlay).visibility = View.VISIBLE
    // Consume touches so nothing underneath the tutorial overlay reacts
    basicActivity.findViewById<View>(R.id.detailsOverlay).setOnTouchListener { _, _ -> true }
    basicActivity.findViewById<View>(R.id.overlayTop).setOnTouchListener { _, _ -> true }
    basicActivity.findViewById<View>(R.id.overlayBottom).setOnTouchListener { _, _ -> true }
    // ORs in the underline flag, so the paint flags already set on closeBtn are kept.
    basicActivity.findViewById<TextView>(R.id.closeBtn).paintFlags =
        basicActivity.findViewById<TextView>(R.id.closeBtn).paintFlags or Paint.UNDERLINE_TEXT_FLAG
    basicActivity.findViewById<View>(R.id.closeBtn).setOnClickListener { closeBtnListener(originalOrientation) }
    basicActivity.findViewById<View>(R.id.closeImgBtn).setOnClickListener { closeBtnListener(originalOrientation) }

    setupLottieAnimation()
}

fun LocationDetailFragment.isTutorialVisible(): Boolean {
    val basicActivity = requireActivity() as BasicActivity
    val detailsOverlay = basicActivity.findViewById<View>(R.id.detailsOverlay)
    return detailsOverlay.visibility == View.VISIBLE
}

fun LocationDetailFragment.setupLottieAnimation() {
    val basicActivity = requireActivity() as BasicActivity
    val loc = IntArray(2)
    // If the stub or the list view is null, loc stays {0, 0}. The animation's top margin then
    // becomes a quarter of the icon size, and overlayTop gets zero height. Example: list top at
    // y=400 with a 96 px icon gives a margin of 400 + 24 = 424.
    idLocationAlarmListContentContainerStub?.idAlarmFavoriteListView?.getLocationOnScreen(loc)
    val tutorialLottie = basicActivity.findViewById<View>(R.id.tutorialLottie)
    val params = tutorialLottie.layoutParams as ConstraintLayout.LayoutParams
    params.topMargin = loc[1] + requireContext().resources.getDimension(R.dimen.alarm_sf_icon_size).toInt() / 4
    tutorialLottie.layoutParams = params
    val overlayTop = basicActivity.findViewById<View>(R.id.overlayTop)
    val paramsTop = overlayTop.layoutParams as ConstraintLayout.LayoutParams
    // overlayTop therefore covers exactly the screen strip above the list.
    paramsTop.height = loc[1]
    overlayTop.layoutParams = paramsTop
}

/**
 * True only when at least one alarm exists, the tutorial is not yet marked shown, and the
 * activity's intent lacks bundle_show_livecam_expanded. An empty list short-circuits to false
 * before preferences are read.
 */
fun LocationDetailFragment.shouldShowTutorial(alarmsList: List<IAlarm>): Boolean {
    return alarmsList.isNotEmpty() &&
            !PreferenceHelper.getBoolean(requireContext(), "alarm_tutorial_shown", false) &&
            !requireActivity().intent.getBooleanExtra("bundle_show_livecam_expanded", false)
}
