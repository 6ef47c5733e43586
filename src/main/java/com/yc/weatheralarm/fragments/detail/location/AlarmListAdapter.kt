/*
 * Turns a mutable list of alarms into RecyclerView rows, inflating one AlarmSfViewBinding per row
 * and binding it through AlarmViewHolder along with the adapter-wide locationItem, which the row
 * uses when tapped.
 */
package com.yc.weatheralarm.fragments.detail.location

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.AlarmSfViewBinding
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem

class AlarmListAdapter(val alarms: MutableList<IAlarm>) :
    RecyclerView.Adapter<AlarmViewHolder>() {

    /**
     * Read at bind time and captured by each row's click handler, so assigning it does not affect
     * rows already bound until they are rebound.
     */
    var locationItem: LocationItem? = null

    override fun getItemCount(): Int {
        return alarms.size
    }

    /**
     * The list is shrunk before notifying so getItemCount already matches the animated removal.
     */
    fun removeAt(position: Int) {
        alarms.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(alarms[position], locationItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val binding =
            AlarmSfViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmViewHolder(binding)
    }
}
