/*
 * Shows water station measurement responses as RecyclerView rows, binding each through a view
 * holder that shares one PoiInfo map keyed by poiId and the fragment's view lifecycle scope, and
 * passes row taps to the callback with any PoiInfo found for that station.
 */
package com.yc.weatheralarm.fragments.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.databinding.WaterStationAdapterItemBinding
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.WaterMeasurementsResponse

class WaterStationsListAdapter(
    val list: MutableList<WaterMeasurementsResponse>,
    val callback: WaterStationListAdapterCallback,
    val fragment: Fragment
) : RecyclerView.Adapter<WaterStationsListViewHolder>() {
    /**
     * Shared by every holder: bind receives it, and the click handler reads it by item.poiId, so a
     * station with no entry yet is passed as null.
     */
    val poiInfoMap = HashMap<Int, PoiInfo>()
    /**
     * Replaces the contents of the same list in place, then redraws every row.
     */
    fun updateAdapter(livecams: List<WaterMeasurementsResponse>) {
        list.clear()
        list.addAll(livecams)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WaterStationsListViewHolder, position: Int) {
        val item = list[position]
        // viewLifecycleOwner throws if the fragment has no view, so binding must happen while its
        // view exists.
        holder.bind(item, poiInfoMap, lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope)
        holder.binding.root.setOnClickListener {
            callback.openWaterStation(item, poiInfoMap[item.poiId])
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WaterStationsListViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = WaterStationAdapterItemBinding.inflate(inflater, parent, false)
        return WaterStationsListViewHolder(binding, fragment, callback)
    }

    override fun onViewRecycled(holder: WaterStationsListViewHolder) {
        holder.clear()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each position is its own view type, so a recycled holder is reused only for that position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()


}
