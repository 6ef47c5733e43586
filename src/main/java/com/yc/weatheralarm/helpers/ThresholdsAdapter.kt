/*
 * Shows a fixed list of warning types as rows, each with an icon and a label, and reports the type
 * of a tapped row back through the callback. The list is built once, when the adapter is
 * constructed, by passing an ordered sequence of types through createAlarmItem, which pairs each
 * type with a drawable id and a string resource id. RecyclerView gets the row count from
 * getItemCount and inflates rows in onCreateViewHolder. onBindViewHolder then fills each row from
 * the list entry at its position and installs the row's click handler.
 */
package com.yc.weatheralarm.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WarnType
import app.ui.ViewClickHelper

class ThresholdsAdapter(val callback: Callback) : RecyclerView.Adapter<ThresholdsAdapter.ViewHolder>() {

    /**
     * The host implements this to learn which warning type the user tapped.
     */
    interface Callback {
        fun onItemSelected(type: WarnType)
    }

    /**
     * Holds one row's data: the icon drawable id, the id passed to getString for the label, and
     * the type sent back on tap.
     */
    data class AlarmItem(
        val drawableRes: Int,
        val labelResId: Int,
        val type: WarnType
    )

    /**
     * Built once in the initializer and never replaced, so the adapter never needs to send change
     * notifications.
     */
    private val thresholdsList = getList()

    private fun createAlarmItem(type: WarnType): AlarmItem {
        return when(type){
            WarnType.THUNDERSTORM -> AlarmItem(R.drawable.pt_icn_alarm_storm, 2132017201, WarnType.THUNDERSTORM)
            WarnType.FROST -> AlarmItem(R.drawable.pt_icn_alarm_frost, 2132017191, WarnType.FROST)
            WarnType.SLIPPERINESS -> AlarmItem(R.drawable.pt_icn_alarm_ice, 2132017199, WarnType.SLIPPERINESS)
            WarnType.RAIN -> AlarmItem(R.drawable.pt_icn_alarm_rain, 2132017198, WarnType.RAIN)
            WarnType.SNOW -> AlarmItem(R.drawable.pt_icn_alarm_snow, 2132017200, WarnType.SNOW)
            WarnType.WIND -> AlarmItem(R.drawable.pt_icn_alarm_wind, 2132017202, WarnType.WIND)
            WarnType.FLOOD -> AlarmItem(R.drawable.pt_icn_alarm_flood, 2132017404, WarnType.FLOOD)
            WarnType.HAIL -> AlarmItem(R.drawable.pt_icn_alarm_hail, 2132017192, WarnType.HAIL)
            WarnType.FIRE -> AlarmItem(R.drawable.forest_fire_icon, 2132017543, WarnType.FIRE)
            else -> AlarmItem(-1, -1, type)
        }
    }

    private fun getList() : List<AlarmItem> {
        // The order of this list is the row order: position 0 is THUNDERSTORM and position 8 is
        // FIRE.
        return listOf(WarnType.THUNDERSTORM, WarnType.HAIL, WarnType.RAIN, WarnType.WIND, WarnType.SNOW, WarnType.SLIPPERINESS, WarnType.FROST, WarnType.FLOOD, WarnType.FIRE).map {
            createAlarmItem(it)
        }
    }

    override fun getItemCount(): Int {
        return thresholdsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = thresholdsList[position]

        val context = holder.itemView.context
        holder.icon.setImageDrawable(context.getDrawable(item.drawableRes))
        holder.title.text = context.resources.getString(item.labelResId)

        // The handler is set again on every bind. A recycled row's old listener is replaced, so a
        // tap reports the type of the item bound to the row at that moment.
        ViewClickHelper.setOnClick(holder.itemView) {
            callback.onItemSelected(item.type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.info_adapter_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make a missing title or icon view in info_adapter_item fail when
         * the row is created.
         */
        internal var title: TextView = itemView.findViewById(R.id.title)!!
        internal var icon: ImageView = itemView.findViewById(R.id.icon)!!
    }
}
