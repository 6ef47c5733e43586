/*
 * Shows one country name in a list row, styled by whether it is selected.
 */
package com.yc.weatheralarm.fragments.map

import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.databinding.LivecamAdapterCountryItemBinding

class LivecamCountriesListViewHolder(val binding: LivecamAdapterCountryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: String, callback: CountrySelectedCallback, isSelected: Boolean = false) {
        binding.tvCountryLabel.text = data
        // Taps report the bound name itself to the callback.
        binding.root.setOnClickListener { callback.onCountrySelected(data) }
        binding.tvCountryLabel.renderSelectedCountry(isSelected)
    }

}
