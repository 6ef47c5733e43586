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
 * @property [debugLocationAdapterInterface] The class instance to notify user click interaction.
 */
class LocationDebugAdapter(
    private val data: List<DebugLocationItem>,
    val debugLocationAdapterInterface: DebugLocationAdapterInterface
) : RecyclerView.Adapter<LocationDebugAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder. RecyclerView always creates a holder before binding one, so
     * onBindViewHolder can use this without hitting an uninitialized lateinit.
     */
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position].label

        // The position is captured at bind time. Every rebind replaces this listener, so clicks on
        // a recycled view always refer to the item it currently displays.
        holder.textView.setOnClickListener {
            this.debugLocationAdapterInterface.itemClicked(data[position])
        }

        // Both cases set a colour because a recycled view would otherwise keep the last item's
        // background. Toggling isSelected is shown only after the item is rebound.
        if (data[position].isSelected) {
            holder.textView.setBackgroundColor(context.getColor(2131099882))
        } else {
            holder.textView.setBackgroundColor(context.getColor(2131099697))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        // Passing false leaves attaching the inflated view to RecyclerView, which requires it.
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
