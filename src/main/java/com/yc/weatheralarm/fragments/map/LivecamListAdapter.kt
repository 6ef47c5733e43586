/*
 * Adapts a mutable Livecam list to a RecyclerView, building one LivecamListViewHolder per row with
 * the fragment used for Glide loads, and clearing each holder when it is recycled.
 */
package com.yc.weatheralarm.fragments.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.databinding.LivecamAdapterItemBinding
import com.yc.weatheralarm.db._model.Livecam

class LivecamListAdapter(
    val list: MutableList<Livecam>,
    val callback: LivecamSelectedCallback,
    val fragment: Fragment
) :
    RecyclerView.Adapter<LivecamListViewHolder>() {

    override fun onBindViewHolder(holder: LivecamListViewHolder, position: Int) {
        holder.bind(list[position], callback)
    }

    fun updateAdapter(livecams: List<Livecam>) {
        // Mutates the same list object given to the constructor, then redraws every row since no
        // finer change notice is sent.
        list.clear()
        list.addAll(livecams)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a recycled holder is only reused for that same
        // position.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivecamListViewHolder {
        return LivecamListViewHolder(
            LivecamAdapterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), fragment
        )
    }

    override fun onViewRecycled(holder: LivecamListViewHolder) {
        holder.clearViewHolder()
        super.onViewRecycled(holder)
    }

    override fun getItemCount() = list.size

}
