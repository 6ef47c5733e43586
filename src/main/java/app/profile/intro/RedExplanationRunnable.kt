/*
 * Shows explanation text in the intro's animation label from the pair's two strings in a red
 * color, then fades the label to full opacity.
 */
package app.profile.intro

import app.lottie.ViewUtils
import ch.jalterix.profile.intro.ProfileIntroActivity
import com.yc.weatheralarm.core.R

internal class RedExplanationRunnable(
    private val activity: ProfileIntroActivity,
    private val pair: Pair<*, *>,
) : Runnable {

    override fun run() {
        ViewUtils.setAnimatedText(
            activity.binding.tvAnimationExplanation,
            pair.first as String,
            pair.second as String,
            activity.getColor(R.color.red10)
        )
        activity.binding.tvAnimationExplanation.animate()
            .alpha(1f)
            .start()
    }
}
