/*
 * Shows one header row followed by one row per string, and gives each string row a
 * ClaimItemClickListener. The hosting ResidencyListDialogFragment is kept as the callback so the
 * listener can read its residency list and dismiss it. Rows are offset by one throughout: adapter
 * position p shows items[p - 1].
 */
package app.residency.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.core.R

internal class ClaimItemsAdapter(private val items: ArrayList<String>, val callback: ResidencyListDialogFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemViewType = 1

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still shows one row.
        return items.size + 1
    }

    /**
     * View type 0 marks the header, and every other position uses type 1. onCreateViewHolder uses
     * this value to choose the layout.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else itemViewType

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(R.id.message)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_residency_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_residency, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ItemViewHolder -> {
                // For example, position 3 shows items[2]. If no string exists at that index, the
                // row is left blank instead of throwing.
                viewHolder.textView.text = items.getOrNull(position - 1) ?: ""
                viewHolder.itemView.setOnClickListener(ClaimItemClickListener(this, position))
            }
            is HeaderViewHolder -> viewHolder.messageView.text = viewHolder.itemView.context.getString(R.string.Profile_Overview_InsuranceClaim_Message)
        }
    }
}
