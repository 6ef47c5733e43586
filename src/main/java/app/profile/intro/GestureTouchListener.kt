/*
 * Forwards every touch event on the view to the activity's gesture detector and returns the
 * detector's result as whether the touch was consumed.
 */
package app.profile.intro

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ch.jalterix.profile.intro.ProfileIntroActivity

@SuppressLint("ClickableViewAccessibility")
class GestureTouchListener(
    private val activity: ProfileIntroActivity,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return activity.gestureDetector.onTouchEvent(event)
    }
}
