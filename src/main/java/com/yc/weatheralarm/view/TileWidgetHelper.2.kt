package com.yc.weatheralarm.view

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import utils.dpToPx

/**
 * Shows the fire alarm frame and icon when all alarms are fire alarms and the highest one has priority 3 or more.
 */
fun TileWidget.setFireAlarmLayout(data: LocationItem, root: View, fireIcon: LottieAnimationView?) {
    // A single non-fire alarm is enough to clear the fire styling, even when fire alarms are also
    // present.
    if (data.alarms.any { !it.isFireAlarm })
        removeFireAlarmLayout(root, fireIcon)
    else {
        // The threshold reads priority through a null fallback, so no highest fire alarm counts as
        // 0 and falls to the reset branch.
        if (data.hasFireAlarms && (data.getHighestFireAlarm()?.priority ?: 0) >= 3) {
            data.getHighestFireAlarm()?.let {

                // Frame first, then icon; the click listener captures this alarm and item, so it
                // opens details for the alarm shown at bind time.
                setFireFrame(it, root)
                fireIcon?.setBackgroundColor(AlarmHelper.getFireAlarmColor(it.priority))
                fireIcon?.setOnClickListener { _ ->
                    AlarmDetailsActivityCompose.start(root.context, it, data, AlarmPointOfOrigin.DASHBOARD_TILE)
                }
                fireIcon?.visibility = View.VISIBLE
            }

        } else {
            // Hiding and zero padding repeat what removeFireAlarmLayout does next, which also
            // restores the primary background.
            fireIcon?.visibility = View.GONE
            root.setPadding(0, 0, 0, 0)

            removeFireAlarmLayout(root, fireIcon)
        }
    }

}

fun TileWidget.setFireFrame(highestFireAlarm: IAlarm, root: View) {
    // Only priority 5 gets the coloured frame; priorities 3 and 4 reset to no padding and the
    // primary background, keeping just the icon.
    if (highestFireAlarm.priority == 5) {
        root.setBackgroundColor(AlarmHelper.getFireAlarmColor(highestFireAlarm.priority))
        // A 2 dp inset on every side lets the coloured root background show as a border around the
        // child content.
        val multiplyOf8 = 2.dpToPx()
        root.setPadding(multiplyOf8, multiplyOf8, multiplyOf8, multiplyOf8)
    } else {
        root.setPadding(0, 0, 0, 0)
        root.setBackgroundColor(root.context.getColor(R.color.backgroundPrimary))


    }
}

/**
 * Resets every property the fire layout may have changed: icon visibility, padding and background.
 */
internal fun TileWidget.removeFireAlarmLayout(root: View, fireIcon: LottieAnimationView?) {
    fireIcon?.visibility = View.GONE
    root.setPadding(0, 0, 0, 0)

    root.setBackgroundColor(root.context.getColor(R.color.backgroundPrimary))
}
