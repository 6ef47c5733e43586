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
 * @property [fullAdapterInterface] The class instance to notify user click interaction.
 */
class FullDebugAdapter(
    private val data: List<DebugLocationItem>,
    val fullAdapterInterface: FullAdapterInterface
) : RecyclerView.Adapter<FullDebugAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView always calls before any onBindViewHolder
     * for a holder, so binding can read it without an uninitialized error.
     */
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position].label

        // The listener captures the position from this bind. It is replaced on every rebind, so a
        // recycled view never reports an item it no longer shows.
        holder.textView.setOnClickListener {
            this.fullAdapterInterface.fullItemClicked(data[position])
        }

        // Both branches set a background because recycled views keep the previous item's colour. A
        // change to isSelected shows only after this item is bound again.
        if (data[position].isSelected) {
            holder.textView.setBackgroundColor(context.getColor(2131099882))
        } else {
            holder.textView.setBackgroundColor(context.getColor(2131099697))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        // attachToRoot is false because RecyclerView attaches item views itself.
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
