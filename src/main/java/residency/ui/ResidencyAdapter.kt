/*
 * Feeds a list of residency entries to a RecyclerView. Each item's type picks a layout and holder
 * class, and binding is passed to that holder. Every holder gets the same callback, through which
 * its listeners report toggles and clicks. The list is read by position on every call, so it must
 * stay in step with what the RecyclerView has been told.
 */
package residency.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R

internal class ResidencyAdapter(
        private val items: ArrayList<ResidencyListItem>,
        val callback: ItemCallback
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal. For example, a RESIDENCY_ITEM_TOGGLED item gives its
     * ordinal here, and values() maps that back to a switch holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type.ordinal
    }

    /**
     * The holder was created for this item's type. Each holder's bind returns early for an item of
     * the wrong class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Reverses getItemViewType; every type other than RESIDENCY_ITEM and RESIDENCY_ITEM_TOGGLED gets a header holder.
        val type = ResidencyListItem.ItemType.values()[viewType]

        return when (type) {
            ResidencyListItem.ItemType.RESIDENCY_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.widget_holder_item, parent, false)
                ItemViewHolder(view, callback)
            }
            ResidencyListItem.ItemType.RESIDENCY_ITEM_TOGGLED -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.widget_holder_switch, parent, false)
                SwitchViewHolder(view, callback)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.widget_section_header, parent, false)
                HeaderViewHolder(view, callback)
            }
        }
    }

    /**
     * onItemToggled arrives through a posted runnable after a switch changes; onItemClicked is
     * called directly when a plain row is tapped.
     */
    internal interface ItemCallback {
        fun onItemToggled(item: ResidencyListItem)
        fun onItemClicked(item: ResidencyListItem)
    }
}
