/*
 * Shows a square cell that counts further alarms. bind applies the given background colour and
 * writes the count with a plus sign in front, so 3 becomes "+3".
 */
package com.yc.weatheralarm.fragments.detail.location

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.NumberSquareViewBinding
import com.yc.weatheralarm.model.LocationItem

class SquareNumberViewHolder(val binding: NumberSquareViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private var locationItem: LocationItem? = null
    private var fromPoiDetailsPage = false

    fun bind(numberOfAlarms: Int, backgroundColor: Int) {
        binding.wrapper.setBackgroundColor(backgroundColor)
        // There is no range check, so 0 shows as "+0".
        binding.asvLottie.text = "+$numberOfAlarms"
    }
}
