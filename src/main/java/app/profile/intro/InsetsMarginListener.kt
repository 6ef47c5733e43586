package app.profile.intro

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ch.jalterix.profile.intro.ProfileIntroActivity
import com.yc.weatheralarm.core.R

/**
 * Moves the intro container below the display cutout by setting its top margin to the
 * safe top inset of the cutout. Insets without a display cutout leave the margin unchanged.
 *
 * @param activity The [ProfileIntroActivity] whose binding holds the container.
 */

class InsetsMarginListener(
    private val activity: ProfileIntroActivity,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (insets.displayCutout != null) {
            val cutout = insets.displayCutout
            // Inside the outer check the cutout is never null, so the dimension fallback below is
            // never taken.
            val safeTopInset = if (cutout != null) {
                getDisplayCutout(cutout)
            } else {
                activity.resources.getDimensionPixelSize(R.dimen.content_margin_top)
            }
            val params = activity.binding.introContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Reassigning layoutParams requests a new layout, so it is only done when the margin
            // actually changes.
            if (params.topMargin != safeTopInset) {
                params.topMargin = safeTopInset
                activity.binding.introContainer.layoutParams = params
            }
        }
        // The cutout is consumed on every path, including when it was absent and the margin was
        // left alone.
        return insets.consumeDisplayCutout()
    }

    private fun getDisplayCutout(displayCutout: DisplayCutoutCompat): Int {
        // Below API 28 this returns 0, which would put the container flush against the top edge.
        return if (Build.VERSION.SDK_INT >= 28) {
            displayCutout.safeInsetTop
        } else {
            0
        }
    }
}
