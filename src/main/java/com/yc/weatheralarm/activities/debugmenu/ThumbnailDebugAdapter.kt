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
 * @property [thumbnailAdapterInterface] The class instance to notify user click interaction.
 */
class ThumbnailDebugAdapter(
    private val data: List<DebugLocationItem>,
    val thumbnailAdapterInterface: ThumbnailAdapterInterface
) : RecyclerView.Adapter<ThumbnailDebugAdapter.ViewHolder>() {

    /**
     * Set whenever a holder is created. RecyclerView always creates a holder before binding it, so
     * the lateinit is initialized by the time onBindViewHolder reads it.
     */
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = data[position].label

        // Captures this bind's position. Rebinding always installs a fresh listener, so a recycled
        // view never reports the item it showed before.
        holder.textView.setOnClickListener {
            this.thumbnailAdapterInterface.thumbnailItemClicked(data[position])
        }

        // Setting a colour in both branches stops recycled views from keeping a stale background.
        // A changed isSelected shows only once the item is bound again.
        if (data[position].isSelected) {
            holder.textView.setBackgroundColor(context.getColor(2131099882))
        } else {
            holder.textView.setBackgroundColor(context.getColor(2131099697))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        // Not attached to the parent here, because RecyclerView attaches item views itself.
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
