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

object TileWidgetHelper {
    private const val LONG_CLICK_THRESHOLD = 500 // Accept action click as long as it's shorter than 500 ms
    /**
     * Shared across all tiles, so only one touch sequence at a time is timed correctly.
     */
    var actionDown: Long = 0

    private fun isPNDisabled(context: Context): Boolean {
        return WeatherAlarmApplication.isPNDisabled(context)
    }

    fun isEditable(widget: TileWidget?): Boolean {
        // A missing widget or data counts as not editable.
        return widget?.data?.isEditable ?: false
    }

    @JvmStatic
    fun onBellSelectedAction(context: BasicActivity, item: LocationItem) {
        performBellAction(context, item)
    }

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
            EntityTypes.PointOfInterest -> AlarmSetupActivity.start(context, item.title, item.favoriteId)
            EntityTypes.Event -> ChooseEventDateActivityCompose.startActivityForResult(context, item.favoriteId, item.eventData)
            else -> {
                // no further action
            }
        }
    }

    fun shouldPerformClick(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionDown = event.eventTime
        }
        // Only a release within 500 ms of the last press counts as a click; a longer hold is left
        // to long-press handling. Returns false for every other action.
        val shouldPerform = event.action == MotionEvent.ACTION_UP && (event.eventTime - actionDown < LONG_CLICK_THRESHOLD)
        return shouldPerform
    }
}
