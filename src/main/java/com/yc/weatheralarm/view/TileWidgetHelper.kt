/*
 * Shared dashboard-tile helpers. A singleton handles bell taps and decides whether a touch counts
 * as a click. TileWidget extension functions draw or remove a fire-alarm frame and icon.
 * shouldPerformClick keeps the last press time in the shared actionDown field, so it must see
 * ACTION_DOWN before the matching ACTION_UP, and every tile using this object shares that field.
 * The fire functions only change padding, background colour, icon visibility and the icon's click
 * target on the views they are given.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.view.MotionEvent
import com.yc.weatheralarm.activities.AlarmSetupActivity
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.chooseeventdate.ChooseEventDateActivityCompose
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import kotlin.jvm.JvmStatic
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.IAlarm
import app.ui.DisplayUtils

object TileWidgetHelper {
    private const val LONG_CLICK_THRESHOLD = 500 // Accept action click as long as it's shorter than 500 ms
    /**
     * Event time of the most recent ACTION_DOWN in milliseconds, written only by
     * shouldPerformClick.
     */
    var actionDown: Long = 0

    private fun isPNDisabled(context: Context): Boolean {
        return WeatherAlarmApplication.isPNDisabled(context)
    }

    /**
     * Falls back to false when the widget or its editable flag is null.
     */
    fun isEditable(widget: TileWidget?): Boolean {
        return widget?.data?.isEditable ?: false
    }

    @JvmStatic
    fun onBellSelectedAction(context: BasicActivity, item: LocationItem) {
        performBellAction(context, item)
    }

    /**
     * When push notifications are disabled, a dialog is shown and no screen is opened. Otherwise
     * PointOfInterest opens alarm setup and Event opens date selection for a result; every other
     * entity type does nothing.
     */
    private fun performBellAction(context: BasicActivity, item: LocationItem) {
        // Show dialog when PN is disabled, simply return in that case
        if (isPNDisabled(context)) {
            context.createCustomDialog(
                    Tile.Type.TYPE_PUSHSERVICE_HEADER,
                    R.string.Service_PushDialog,
                    com.yc.weatheralarm.R.drawable.bell_alarm_disabled,
                    false,
                    false
            )
            return
        }

        // Navigate to specific page
        when (item.entityInfo.entityType) {
            EntityTypes.PointOfInterest -> AlarmSetupActivity.start(context, item.title, item.getFavoriteId())
            EntityTypes.Event -> ChooseEventDateActivityCompose.startActivityForResult(context, item.getFavoriteId(), item.eventData)
            else -> {
                // no further action
            }
        }
    }

    /**
     * Example: down at 1000 ms and up at 1400 ms gives 400 < 500, so true. Up at 1600 ms gives
     * false, and exactly 500 ms also gives false. Every action other than ACTION_UP returns false.
     */
    fun shouldPerformClick(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionDown = event.eventTime
        }
        val shouldPerform = event.action == MotionEvent.ACTION_UP && (event.eventTime - actionDown < LONG_CLICK_THRESHOLD)
        return shouldPerform
    }
}

/**
 * Shows the fire alarm frame and icon when all alarms are fire alarms and the highest one has priority 3 or more.
 */
fun TileWidget.setFireAlarmLayout(data: LocationItem, root: View, fireIcon: LottieAnimationView?) {
    // A single non-fire alarm removes the frame. With an empty alarm list, any is false, so the
    // frame then depends on hasFireAlarms.
    if (data.alarms.any { !it.isFireAlarm })
        removeFireAlarmLayout(root, fireIcon)
    else {
        // A missing highest alarm counts as priority 0 and falls through to removal. Priorities 3
        // and 4 show the icon on the default background; priority 5 also gets the coloured frame.
        if (data.hasFireAlarms && (data.highestFireAlarm?.priority ?: 0) >= 3) {
            data.highestFireAlarm?.let {

                setFireFrame(it, root)
                fireIcon?.setBackgroundColor(AlarmHelper.getFireAlarmColor(it.priority))
                // The listener captures this alarm and data, so it is replaced on each call rather
                // than added to.
                fireIcon?.setOnClickListener { _ ->
                    AlarmDetailsActivityCompose.start(root.context, it, data, AlarmPointOfOrigin.DASHBOARD_TILE)
                }
                fireIcon?.visibility = View.VISIBLE
            }

        } else {
            fireIcon?.visibility = View.GONE
            root.setPadding(0, 0, 0, 0)

            removeFireAlarmLayout(root, fireIcon)
        }
    }

}

/**
 * Only priority exactly 5 colours the root and adds 2 dp of padding on every side; any other
 * priority restores zero padding and the primary background.
 */
fun TileWidget.setFireFrame(highestFireAlarm: IAlarm, root: View) {
    if (highestFireAlarm.priority == 5) {
        root.setBackgroundColor(AlarmHelper.getFireAlarmColor(highestFireAlarm.priority))
        val multiplyOf8 = DisplayUtils.dpToPx(2)
        root.setPadding(multiplyOf8, multiplyOf8, multiplyOf8, multiplyOf8)
    } else {
        root.setPadding(0, 0, 0, 0)
        root.setBackgroundColor(root.context.getColor(R.color.backgroundPrimary))


    }
}

/**
 * Returns the root and icon to the plain state that setFireAlarmLayout starts from.
 */
internal fun TileWidget.removeFireAlarmLayout(root: View, fireIcon: LottieAnimationView?) {
    fireIcon?.visibility = View.GONE
    root.setPadding(0, 0, 0, 0)

    root.setBackgroundColor(root.context.getColor(R.color.backgroundPrimary))
}
