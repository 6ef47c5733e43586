/*
 * Adds ViewUtils extensions that play a Lottie animation, colour the tail of a title, and set or
 * clear a window-insets listener.
 */
package app.lottie

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView

/** Shows and plays the given raw Lottie animation. */
fun ViewUtils.setLottieAnimation(view: LottieAnimationView, rawRes: Int) {
    view.setAnimation(rawRes)
    // Each call loads the raw resource again and restarts playback from the new composition.
    view.playAnimation()
}

/** Shows [first] followed by [second] in [color], as [ViewUtils.setAnimatedText] but visible at once. */
fun ViewUtils.styleTitle(view: TextView, first: String, second: String, color: Int) {
    val text = SpannableStringBuilder(first)
    // The span starts at the length of first, so only second is coloured; an empty second gives an
    // empty span.
    val start = text.length
    text.append(second)
    text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = text
}

/** Sets (null: removes) the window-insets listener of [view]. */
fun ViewUtils.applyLayout(view: View, listener: OnApplyWindowInsetsListener?) {
    // This replaces any earlier listener, including the one applyInsets installs, so that
    // listener's padding updates stop.
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
