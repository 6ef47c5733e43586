/*
 * Feeds a RecyclerView from a diffed list of PersonalAlarm objects, turning every position but the
 * last into an alarm row and the last position into an ad banner row. onCreateViewHolder picks the
 * layout from getItemViewType, and onBindViewHolder passes the list element to the alarm holder or
 * only asks the ad holder to load. Alarm rows report taps and switch changes through the optional
 * callback given to the constructor. The same callback object is cast to the alarm list fragment
 * to reach the activity that formats weekday labels.
 */
package com.yc.weatheralarm.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.fragments.personal_alarms.PersonalAlarmsAlarmListFragment
import com.yc.weatheralarm.fragments.personal_alarms.handleCheckWeekdayTimes
import com.yc.weatheralarm.model.loadAdToView
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.view.ExtendedTextView

class PersonalAlarmsListAdapter(
    private val personalAlarmsListAdapterCallback: PersonalAlarmsListAdapterCallback?
) : ListAdapter<PersonalAlarm, RecyclerView.ViewHolder>(PersonalAlarmDiffCallback()) {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder, so the two
     * values must differ.
     */
    private var ITEM = 0
    private val AD_ITEM = 1

    override fun getItemViewType(position: Int): Int {
        // Only the final position becomes an ad: with itemCount 4, positions 0 to 2 are alarm rows
        // and 3 is the ad, and with itemCount 1 the single position is the ad.
        return if (position == itemCount - 1)
            AD_ITEM
        else
            ITEM
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The ad holder ignores the list element at its position, so getItem is only read for
        // alarm rows.
        if (viewHolder is ViewHolder) viewHolder.bindData(getItem(position))
        else if (viewHolder is AdViewHolder) viewHolder.bindData()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_ITEM) {
            val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.personal_alarm_list_ad_item, viewGroup, false)
            AdViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.personal_alarm_recycler_view_item, viewGroup, false)
            ViewHolder(itemView, personalAlarmsListAdapterCallback)
        }
    }

    /**
     * The callback may be null, in which case taps and toggles reach nothing.
     */
    class ViewHolder(view: View, var personalAlarmsListAdapterCallback: PersonalAlarmsListAdapterCallback?) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private val personalAlarmStartView: View =
            itemView.findViewById(R.id.personalAlarmStartView)
        private val personalAlarmNameTextView: ExtendedTextView =
            itemView.findViewById(R.id.personalAlarmNameTextView)
        private val personalAlarmsDaysTextView: ExtendedTextView =
            itemView.findViewById(R.id.personalAlarmsDaysTextView)
        private val personalAlarmSwitch: SwitchCompat =
            itemView.findViewById(R.id.personalAlarmSwitch)
        private val iconLocation: ImageView =
            itemView.findViewById(R.id.iconLocation)
        private val personalAlarmLocationTextView: ExtendedTextView =
            itemView.findViewById(R.id.personalAlarmLocationTextView)
        private val waterIconLocation: ImageView =
            itemView.findViewById(R.id.waterIconLocation)
        private val personalAlarmWaterLocationTextView: ExtendedTextView =
            itemView.findViewById(R.id.personalAlarmWaterLocationTextView)
        lateinit var  switch: SwitchCompat;

        init {
            // Define click listener for the ViewHolder's View.
            itemView.setOnClickListener(this)
        }


        private fun getDaysString(personalAlarm: PersonalAlarm): String {
            val firstComma =
                if (personalAlarm.checkWeekdays.isNotEmpty()) ", " else ""
            // A null callback or a null activity gives an empty weekday label. The comma is added
            // only when checkWeekdays is non-empty, so label L and times text T yield "L, T",
            // while no weekdays put the times text straight after the label.
            return "${((personalAlarmsListAdapterCallback as PersonalAlarmsAlarmListFragment?)?.activity as PersonalAlarmsActivity?)
                ?.getWeekDaysLabel(personalAlarm.checkWeekdays) ?: ""}$firstComma${
                personalAlarm.handleCheckWeekdayTimes(
                    itemView.context
                )
            }"
        }

        private fun setForecastLocationData(personalAlarm: PersonalAlarm) {
            // Both branches set visibility because holders are recycled, so a row that showed a
            // location must hide it again. Only the first point of interest's title is shown.
            if (personalAlarm.forecastCriteria?.pointOfInterest.isNullOrEmpty()) {
                iconLocation.visibility = View.GONE
                personalAlarmLocationTextView.visibility = View.GONE
            } else {
                iconLocation.visibility = View.VISIBLE
                personalAlarmLocationTextView.visibility =
                    View.VISIBLE
                personalAlarmLocationTextView.text = personalAlarm.forecastCriteria
                    ?.pointOfInterest
                    ?.get(0)
                    ?.locationTitle
            }
        }

        private fun setLocationData(personalAlarm: PersonalAlarm) {
            setForecastLocationData(personalAlarm)
            setWaterLocationData(personalAlarm)
        }

        private fun setWaterLocationData(personalAlarm: PersonalAlarm) {
            // Shows the alarm's own locationTitle rather than a point-of-interest title, and only
            // when hasWaterCriteria is true.
            if (personalAlarm.hasWaterCriteria()) {
                waterIconLocation.visibility = View.VISIBLE
                personalAlarmWaterLocationTextView.visibility = View.VISIBLE
                personalAlarmWaterLocationTextView.text = personalAlarm.locationTitle
            } else {
                waterIconLocation.visibility = View.GONE
                personalAlarmWaterLocationTextView.visibility = View.GONE
            }
        }

        fun bindData(personalAlarm: PersonalAlarm) {
            // onClick reads the alarm back from this tag, so it must be reset on every bind.
            itemView.setTag(personalAlarm)
            personalAlarmStartView.visibility =
                if (personalAlarm.triggered && personalAlarm.enabled) View.VISIBLE else View.INVISIBLE

            personalAlarmNameTextView.text = personalAlarm.title
            setLocationData(personalAlarm)

            personalAlarmsDaysTextView.text = getDaysString(personalAlarm)
            // Cleared first because setting isChecked on a recycled row would otherwise fire the
            // previous alarm's listener and call enablePersonalAlarm with the wrong alarm.
            personalAlarmSwitch.setOnCheckedChangeListener(null)
            personalAlarmSwitch.isChecked = personalAlarm.enabled

            // The new listener captures this bind's alarm, so only later toggles reach the
            // callback.
            personalAlarmSwitch.setOnCheckedChangeListener { _, checked ->
                personalAlarmsListAdapterCallback?.enablePersonalAlarm(
                    checked,
                    personalAlarm
                )
            }
        }
        override fun onClick(v: View) {
            ViewUtils.disableClickBriefly(v)
            // The cast relies on bindData having stored a PersonalAlarm as the tag.
            personalAlarmsListAdapterCallback?.personalAlarmOnClick(itemView.getTag() as PersonalAlarm)
        }
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val personalAlarmAdView: AdManagerAdView =
            itemView.findViewById(R.id.personalAlarmAdView)

        private fun loadAdMobBanner(personalAlarmAdView: AdManagerAdView) {
            val context = personalAlarmAdView.context;
            // A banner is requested only when the view has a context and AymoHelper reports
            // enabled.
            if (context != null && AymoHelper.isAymoEnabled())
            {
                personalAlarmAdView.loadAdToView()
            }
        }

        fun bindData() {
            // Load banner ad if this is the first time shown and ad enabled
            if (personalAlarmAdView.responseInfo == null) {
                loadAdMobBanner(personalAlarmAdView)
            }
        }
    }
}
