/*
 * Binds one alarm to a square grid cell. The cell background takes the alarm colour from
 * AlarmHelper, and the icon is the Lottie animation that AlarmCodeMapping picks for that alarm,
 * started as soon as it is set. bind is the only entry point and runs again whenever a recycled
 * holder is given a new alarm.
 */
package com.yc.weatheralarm.fragments.detail.location

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.AlarmSquareViewBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem

import com.airbnb.lottie.LottieAnimationView

class SquareAlarmViewHolder(val binding: AlarmSquareViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private var locationItem: LocationItem? = null
    private var fromPoiDetailsPage = false


    private fun setBackgroundColor(alarm: IAlarm) {
        binding.wrapper.setBackgroundColor(AlarmHelper.getAlarmColor(alarm))
    }

    private fun setIcon(alarm: IAlarm) {
        val lottieAnimation = AlarmCodeMapping.getInstance().getLottieAnimation(alarm)
        binding.asvLottie.loadLottieAnimation(lottieAnimation)
    }


    fun bind(alarm: IAlarm) {
        setBackgroundColor(alarm)
        setIcon(alarm)
    }
}

/** Shows and plays the given raw Lottie animation. */
private fun LottieAnimationView.loadLottieAnimation(rawRes: Int) {
    // Playback starts again from the new animation on every bind.
    setAnimation(rawRes)
    playAnimation()
}
