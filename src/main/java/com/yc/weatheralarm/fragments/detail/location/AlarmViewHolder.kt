/*
 * Fills one alarm row: a colour strip, a Lottie icon, a header and subtitle, and a click handler
 * that opens AlarmDetailsActivityCompose with the POI_DETAILS origin. bind picks the text layout
 * by alarm kind. Flood alarms show the water body name, or hide the subtitle when there is none.
 * Fire alarms use dangerTitle, and all others use the title and the alarm time. Because holders
 * are recycled, bind restores subtitle visibility before a flood row may hide it again.
 */
package com.yc.weatheralarm.fragments.detail.location

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.databinding.AlarmSfViewBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.WOFloodAlarm

import com.airbnb.lottie.LottieAnimationView

class AlarmViewHolder(val binding: AlarmSfViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var fromPoiDetailsPage: Boolean = false

    private fun setAlarm(alarm: IAlarm) {
        binding.alarmCityHeader.text = alarm.title
        binding.idAlarmSubtitle.text =
            AlarmHelper.getAlarmTime(alarm, binding.root.context)
    }

    /**
     * Fire alarms take their strip colour from a separate helper lookup; the row background is
     * reapplied on each bind.
     */
    private fun setBackgroundColor(alarm: IAlarm) {
        binding.wrapper.background = AlarmHelper.getAlarmBackgroundColor(binding.root.context)
        if (alarm.isFireAlarm) {
            binding.asfvAlarmColor.setBackgroundColor(AlarmHelper.getFireAlarmColor(alarm))
        } else {
            binding.asfvAlarmColor.setBackgroundColor(AlarmHelper.getAlarmColor(alarm))
        }
    }

    private fun setFireAlarm(fireAlarm: WOFireAlarm?) {
        // When the safe cast in bind gives null, the header and subtitle are not touched here.
        fireAlarm?.let {
            binding.alarmCityHeader.text = fireAlarm.dangerTitle
            binding.idAlarmSubtitle.text =
                AlarmHelper.getAlarmTime(fireAlarm, binding.root.context)
        }
    }

    private fun setFloodAlarm(alarm: IAlarm) {
        val floodAlarm = alarm as WOFloodAlarm?
        if (floodAlarm == null) {
            return
        }

        val title = floodAlarm.title
        var riverName: String? = null
        val water_body = floodAlarm.water_body
        // riverName stays null when water_body is null, which sends the row to the hidden-subtitle
        // branch below.
        water_body?.let {
            riverName = water_body.name
        }
        binding.alarmCityHeader.text = title
        if (!TextUtils.isEmpty(riverName)
        ) {
            binding.idAlarmSubtitle.text = riverName
        } else {
            binding.idAlarmSubtitle.visibility = View.GONE
        }
    }

    private fun setIcon(alarm: IAlarm) {
        setLottieAnimation(
            binding.asvLottie,
            AlarmCodeMapping.getInstance().getLottieAnimation(alarm)
        )
    }

    /**
     * When locationItem is null, the overload without a location is started instead; both paths
     * pass POI_DETAILS.
     */
    fun bind(alarm: IAlarm, locationItem: LocationItem? = null) {
        binding.root.setOnClickListener { view ->
            if (locationItem != null) {
                AlarmDetailsActivityCompose.start(
                    view.context,
                    alarm,
                    locationItem,
                    AlarmPointOfOrigin.POI_DETAILS
                )
            } else {
                AlarmDetailsActivityCompose.start(
                    view.context,
                    alarm,
                    AlarmPointOfOrigin.POI_DETAILS
                )
            }
        }
        setBackgroundColor(alarm)
        setIcon(alarm)

        // A recycled view may still have the subtitle set to GONE by an earlier flood alarm.
        binding.idAlarmSubtitle.visibility = View.VISIBLE
        if (alarm.isFloodAlarm) {
            setFloodAlarm(alarm)
        } else if (alarm.isFireAlarm) {
            setFireAlarm(alarm as? WOFireAlarm)
        } else {
            setAlarm(alarm)
        }
    }
}

/** Shows and plays the given raw Lottie animation. */
private fun setLottieAnimation(view: LottieAnimationView, rawRes: Int) {
    // Runs on every bind, so a rebound row loads its animation again and restarts playback.
    view.setAnimation(rawRes)
    view.playAnimation()
}
