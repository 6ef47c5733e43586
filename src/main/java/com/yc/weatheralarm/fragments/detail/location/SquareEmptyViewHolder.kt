/*
 * Holds the binding for an empty square cell; it has no bind logic, so the layout is shown as
 * inflated.
 */
package com.yc.weatheralarm.fragments.detail.location

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.AlarmSquareEmptyViewBinding

class SquareEmptyViewHolder(val binding: AlarmSquareEmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {

}
