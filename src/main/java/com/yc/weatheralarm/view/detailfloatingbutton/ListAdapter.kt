/*
 * Turns a linked list of floating-menu entries into list rows and sends each tap back through a
 * ListViewClickInterface. Each row shows the entry's title text and either its selected or normal
 * icon. Filtering rebuilds the visible list from originalList, and publishResults swaps the items
 * reference and notifies the list. Until a filter runs, items and originalList are the same list
 * object. After a filter, items is a new, shorter list while originalList still holds every entry,
 * so the next filter always starts from the full set.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.view.ExtendedTextView

import java.util.LinkedList

class ListAdapter(private val mContext: Context, var items: LinkedList<FloatActionMenuItem>, private val hideButtonsCallback: ListViewClickInterface) :
    ArrayAdapter<FloatActionMenuItem>(mContext, R.layout.poi_floating_menu_item, items) {

    /**
     * Full source list that every filter pass reads; filtering never reassigns it, so hidden
     * entries can come back on a later pass.
     */
    var originalList: LinkedList<FloatActionMenuItem> = items

    /**
     * Reads items rather than ArrayAdapter's own list, so the row count follows the filtered list
     * after publishResults.
     */
    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults = FilterResults().also { filterResults ->
                filterResults.values = LinkedList<FloatActionMenuItem>().let {
                    originalList.forEach { floatActionMenuItem ->
                        if (floatActionMenuItem.shouldShow || floatActionMenuItem.type == null) {
                            it.add(floatActionMenuItem)
                        }
                    }
                    it
                }
                // Count matches the size of the list just built; for example, 8 entries with 3
                // hidden gives 5.
                filterResults.count = (filterResults.values as LinkedList<FloatActionMenuItem>).size
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                items = filterResults.values as LinkedList<FloatActionMenuItem>
                notifyDataSetChanged()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; otherwise a new row is inflated without attaching it,
        // because the ListView adds it itself.
        val listItemView = convertView ?: LayoutInflater.from(context).inflate(R.layout.poi_floating_menu_item, parent, false)

        items[position].let { menuItem ->
            if (menuItem.stringID != null) {
                // stringID holds a string resource id, and it is resolved through the adapter's
                // context.
                listItemView.findViewById<ExtendedTextView>(R.id.menuItemTitle).text = context.getText(menuItem.stringID!!.toInt())
                listItemView.findViewById<ExtendedTextView>(R.id.menuItemTitle).setOnClickListener { hideButtonsCallback.clickCallback(menuItem.type) }
            } else {
                listItemView.findViewById<ExtendedTextView>(R.id.menuItemTitle).text = ""
            }

            // Selected entries use imageSrcIDSelected and others use imageSrcID; a null id clears
            // the icon instead of keeping a drawable from a recycled row.
            if (menuItem.isSelected) {
                if (menuItem.imageSrcIDSelected != null) {
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(context.getDrawable(menuItem.imageSrcIDSelected!!.toInt()))
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setOnClickListener { hideButtonsCallback.clickCallback(menuItem.type) }
                } else {
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(null)
                }
            } else {
                if (menuItem.imageSrcID != null) {
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(context.getDrawable(menuItem.imageSrcID!!.toInt()))
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setOnClickListener { hideButtonsCallback.clickCallback(menuItem.type) }
                } else {
                    listItemView.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(null)
                }
            }

            // A tap on the row background reports a null type, which the layout treats as
            // close-only.
            listItemView.findViewById<ConstraintLayout>(R.id.parent).also {
                it.setOnClickListener { hideButtonsCallback.clickCallback(null) }
            }
        }

        return listItemView
    }
}
