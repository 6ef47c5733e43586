/*
 * Fills a vertical LinearLayout with one AlarmView per alarm. Each call to buildAlarmList replaces
 * the previous rows, sorts the alarms through AlarmHelper and removes the bottom margin of the
 * last row.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.maps.AlarmView
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem

import com.yc.weatheralarm.util.CollectionUtils

class AlarmListBuilder : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initUI()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initUI()
    }

    private fun initUI() {
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        setOrientation(VERTICAL)
    }

    /**
     * The cast needs the wrapper's layout params to be LinearLayout.LayoutParams, or it throws;
     * the params are set back so the view applies the new margin.
     */
    private fun removeBottomMargin(alarmView: AlarmView) {

        val row: ConstraintLayout = alarmView.findViewById(R.id.wrapper)
        val layoutParams: LayoutParams = row.layoutParams as LayoutParams
        layoutParams.bottomMargin = 0
        row.layoutParams = layoutParams
    }

    fun buildAlarmList(alarms: List<IAlarm>, locationItem: LocationItem?, pointOfOrigin: AlarmPointOfOrigin, regionName: String) {
        // An empty or null list clears the old rows instead of leaving them on screen.
        if(CollectionUtils.isNullOrEmpty(alarms)) {
            removeAllViews()
            return
        }

        alarms.let { AlarmHelper.sortAlarms(it) }
        // Existing rows are removed before adding, so repeated calls do not stack duplicates.
        removeAllViews()

        for (i in 0 until alarms.size) {
            var alarm = alarms.get(i)
            val view = AlarmView(context, alarm, locationItem, pointOfOrigin, regionName)
            // Only the last row loses its bottom margin. Example: with three alarms, only the view
            // at index 2 is changed.
            if (i == alarms.size - 1) {
                removeBottomMargin(view)
            }
            addView(view)
        }
    }
}
