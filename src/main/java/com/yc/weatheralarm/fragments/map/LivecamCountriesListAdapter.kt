/*
 * Shows a list of country strings in a RecyclerView, binding each row to a
 * LivecamCountriesListViewHolder with the shared callback and a flag that is true when the row
 * equals selectedCountry. updateAdapter clears and refills the caller's list in place, then
 * redraws every row.
 */
package com.yc.weatheralarm.fragments.map

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.LivecamAdapterCountryItemBinding

class LivecamCountriesListAdapter(
     val list: MutableList<String>,
     val callback: CountrySelectedCallback
) : RecyclerView.Adapter<LivecamCountriesListViewHolder>() {
    /**
     * Read only during binding, so a new value shows once rows are rebound, for example through
     * updateAdapter.
     */
    var selectedCountry: String? = null

    fun updateAdapter(livecams: List<String>) {
        list.clear()
        list.addAll(livecams)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LivecamCountriesListViewHolder {
        val binder = LivecamAdapterCountryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LivecamCountriesListViewHolder(binder)
    }

    /**
     * Every position gets its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: LivecamCountriesListViewHolder, position: Int) {
        // A position past the end of the list leaves the holder unbound.
        if (list.size > position) {
            val country: String = list[position].orEmpty()
            holder.bind(
                country,
                callback,
                country == selectedCountry.orEmpty()
            )
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
