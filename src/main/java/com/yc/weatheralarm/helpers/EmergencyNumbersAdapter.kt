/*
 * Drives a RecyclerView listing emergency phone numbers, with a single header row first and one
 * tappable row per number after it. Rows come straight from the EmergencyNumbers enum in
 * declaration order, so position 0 is always HEADER. getItemViewType decides the row type by
 * position. onCreateViewHolder inflates the matching layout for that type, and onBindViewHolder
 * fills it. Tapping a number row passes that row's number to the EmergencyNumbersListener supplied
 * by the host.
 */
package com.yc.weatheralarm.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.view.ExtendedTextView

class EmergencyNumbersAdapter(
    var callback: EmergencyNumbersListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position in the list equals enum ordinal, so HEADER must stay the first entry for the
     * position-0 title row to show it.
     */
    private val list: List<EmergencyNumbers> = EmergencyNumbers.values().toList()
    private var TITLE_TYPE = 0
    private val ITEM_TYPE = 1

    /**
     * Receives the plain dial number of a tapped row, for example 1414 for REGA_AIR_RESQUE.
     */
    interface EmergencyNumbersListener {
        fun onNumberSelected(number: Int)
    }

    /**
     * Null iconResId and number mark the header entry, which is shown as a title and gets no click
     * action.
     */
    enum class EmergencyNumbers(
        @StringRes val labelResId: Int,
        @DrawableRes val iconResId: Int?,
        val number: Int?,
    ) {
        HEADER(CoreR.string.Emergency_Header, null, null),
        EMERGENCY(CoreR.string.Emergency_EuropeanEmergency_Title, R.drawable.ic_112_emergency, 112),
        POLICE(CoreR.string.Emergency_Police_Title, R.drawable.ic_117_police, 117),
        FIRE_STATION(CoreR.string.Emergency_FireDepartment_Title, R.drawable.ic_118_fire_department, 118),
        AMBULANCE(CoreR.string.Emergency_Ambulance_Title, R.drawable.ic_144_ambulance, 144),
        REGA_AIR_RESQUE(CoreR.string.Emergency_AirRescue_Title, R.drawable.ic_1414_rega, 1414),
        BREAK_DOWN_SERVICE(CoreR.string.Emergency_RoadAssistance_Title, R.drawable.ic_140_roadside_assistance, 140),
        CRISIS_LINE(CoreR.string.Emergency_HandOffered_Title, R.drawable.ic_143_hand_offered, 143),
        TOXIN_INFORMATION(CoreR.string.Emergency_Poisonings_Title, R.drawable.ic_145_poisonings, 145),
        CHILDREN_EMERGENCY_CALL(CoreR.string.Emergency_HelpForYoungPeople_Title, R.drawable.ic_147_help_for_young_people, 147),
        ROAD_CONDITION(CoreR.string.Emergency_RoadCondition_Title, R.drawable.ic_163_road_condition, 163),
        AVALANCHE_BULLETIN(CoreR.string.Emergency_Avalanche_Title, R.drawable.ic_187_avalanche_bulletin, 187),
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var label: ExtendedTextView = itemView.findViewById(R.id.label)
        internal var icon: ImageView = itemView.findViewById(R.id.icon)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var infoTitle: ExtendedTextView = itemView.findViewById(R.id.infoTitleTextView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only the first position is a title, so any enum entry placed first would be rendered as a
     * title and get no click listener.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TITLE_TYPE
            else -> ITEM_TYPE
        }
    }

    /**
     * Works out which layout to fill from the holder's class, not from the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val number = list[position]

        when (holder) {
            is TitleViewHolder -> {
                holder.infoTitle.text = itemView.context.resources.getString(number.labelResId)
            }

            is ViewHolder -> {
                // Prefixes the number to the localized label, e.g. "112 - " followed by the text
                // for Emergency_EuropeanEmergency_Title.
                holder.label.text = "${number.number} - ${itemView.context.resources.getString(number.labelResId)}"
                number.iconResId?.let {
                    holder.icon.setImageResource(it)
                }
                // Binds a listener only when the entry carries a number, so the callback always
                // gets a non-null value.
                number.number?.let { selectedNumber ->
                    itemView.setOnClickListener { callback.onNumberSelected(selectedNumber) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.info_adapter_title_item, parent, false)
                TitleViewHolder(view)
            }

            ITEM_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.emergency_number_item, parent, false)
                ViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.info_adapter_title_item, parent, false)
                ViewHolder(view)
            }
        }
    }
}
