package com.yc.weatheralarm.activities.debugmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.R

/**
 * List view adapter used to display a list of strings to the user.
 *
 * @property [data] The list of data to display to the user.
 * @property [previewAdapterInterface] The class instance to notify user click interaction.
 */
class PreviewDebugAdapter(
    private val data: List<DebugLocationItem>,
    val previewAdapterInterface: PreviewAdapterInterface
) : RecyclerView.Adapter<PreviewDebugAdapter.ViewHolder>() {

    /**
     * Filled in by onCreateViewHolder. RecyclerView always creates a holder before binding it, so
     * onBindViewHolder never reads this before it is set.
     */
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position].label

        // The lambda keeps this bind's position. Rebinding sets a new listener, so a reused view
        // reports only the item it currently shows.
        holder.textView.setOnClickListener {
            this.previewAdapterInterface.previewItemClicked(data[position])
        }

        // Each branch sets the background so a reused view cannot keep another item's colour. A
        // new isSelected value appears only after this position is rebound.
        if (data[position].isSelected) {
            holder.textView.setBackgroundColor(context.getColor(2131099882))
        } else {
            holder.textView.setBackgroundColor(context.getColor(2131099697))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        // RecyclerView adds item views itself, so the inflater must not attach them.
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.text_view_item,
                    parent,
                    false
                )
        )
    }

    class ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text_view)!!
    }
}
