/*
 * Shows floating action menu items as rows of a RecyclerView, each with a title and an icon.
 * Tapping the title or icon passes the item's type to the callback's clickCallback, and tapping
 * the row's parent layout passes null. onCreateViewHolder picks the row layout from the left-hand
 * mode setting, and onBindViewHolder fills the row from items at that position.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.util.SharePrefUtilKt.leftHandModeActivated
import com.yc.weatheralarm.view.ExtendedTextView

class RecyclerViewAdapter(
	private val mContext: Context,
	var items: ArrayList<FloatActionMenuItem>,
	private val hideButtonsCallback: ListViewClickInterface
) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {
	
	/**
	 * Holds the same list object as items at construction, not a copy, so changes made through
	 * items show here until items is given a new list.
	 */
	var originalList: ArrayList<FloatActionMenuItem> = items
	
	override fun getItemCount() = items.size
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = items[position]
		
		// A title listener is only attached when stringID is present; with no stringID the title
		// is just emptied.
		val stringID = item.stringID
		if (stringID != null) {
			holder.view.findViewById<ExtendedTextView>(R.id.menuItemTitle)
				.setText(mContext.getText(stringID.toInt()))
			holder.view.findViewById<ExtendedTextView>(R.id.menuItemTitle).setOnClickListener {
				hideButtonsCallback.clickCallback(item.type)
			}
		} else {
			holder.view.findViewById<ExtendedTextView>(R.id.menuItemTitle).setText("")
		}
		
		// The selection state picks which drawable id is used: imageSrcIDSelected when selected,
		// imageSrcID otherwise; a missing id clears the icon.
		if (item.isSelected) {
			val imageSrcIDSelected = item.imageSrcIDSelected
			if (imageSrcIDSelected != null) {
				holder.view.findViewById<ImageView>(R.id.menuItemIcon)
					.setImageDrawable(mContext.getDrawable(imageSrcIDSelected.toInt()))
				holder.view.findViewById<ImageView>(R.id.menuItemIcon).setOnClickListener {
					hideButtonsCallback.clickCallback(item.type)
				}
			} else {
				holder.view.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(null)
			}
		} else {
			val imageSrcID = item.imageSrcID
			if (imageSrcID != null) {
				holder.view.findViewById<ImageView>(R.id.menuItemIcon)
					.setImageDrawable(mContext.getDrawable(imageSrcID.toInt()))
				holder.view.findViewById<ImageView>(R.id.menuItemIcon).setOnClickListener {
					hideButtonsCallback.clickCallback(item.type)
				}
			} else {
				holder.view.findViewById<ImageView>(R.id.menuItemIcon).setImageDrawable(null)
			}
		}
		
		// A tap elsewhere on the row reports null rather than an item type.
		holder.view.findViewById<ConstraintLayout>(R.id.parent).setOnClickListener {
			hideButtonsCallback.clickCallback(null)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// The layout is picked when a holder is created, so a change of hand mode reaches only
		// newly created holders.
		val view = if (leftHandModeActivated()) {
			LayoutInflater.from(mContext).inflate(R.layout.poi_floating_menu_item_left_handed, parent, false)
		} else {
			LayoutInflater.from(mContext).inflate(R.layout.poi_floating_menu_item, parent, false)
		}
		return ViewHolder(view)
	}
	
	class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
