/*
 * Scrolls an enclosing scroll view just far enough that a given view, plus a bottom margin taken
 * from resources, fits above the bottom of the screen. calculateScroll schedules the measurement
 * on the view itself and uses getScreenHeight as the lower screen bound.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.getParentScrollView
import com.yc.weatheralarm.view.common.ExtendedScrollView

object PersonalAlarmHelper {
    fun calculateScroll(viewToScroll: View, context: Context?) {
        val viewGroup = getParentScrollView(viewToScroll.parent)
        viewGroup?.let {
            // The position is read 200 ms after posting rather than immediately, and nothing runs
            // at all when getParentScrollView finds no parent.
            viewToScroll.postDelayed({
                viewToScroll.invalidate()
                val coordinateToScroll = IntArray(2)
                viewToScroll.getLocationOnScreen(coordinateToScroll)

                // Free pixels below the view: screen 2000, view top 1700, height 250 and spacing
                // 100 give -50, so the content is scrolled by 50 and the view moves up into range.
                val pixelsToScroll =
                    getScreenHeight(context) -
                            coordinateToScroll[1] -
                            viewToScroll.height -
                            (context?.resources?.getDimensionPixelSize(R.dimen.personal_alarm_bottom_spacing) ?: 0)

                if (pixelsToScroll < 0) {
                    // Only an ExtendedScrollView is scrolled; any other parent found is left as it
                    // is.
                    if (viewGroup is ExtendedScrollView) {
                        viewGroup.smoothScrollBy(0, -pixelsToScroll)
                    }
                }

            }, 200)
        }
    }

    fun getScreenHeight(context: Context?): Int {
        val size = Point()
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager?.defaultDisplay?.getSize(size)
        return size.y
    }
}
