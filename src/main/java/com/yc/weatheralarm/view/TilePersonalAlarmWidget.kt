/*
 * Dashboard tile for a personal alarm. setData casts the Tile to a PersonalAlarmTile and fills in
 * the title, the weather and water location rows, the background and the bell. It then picks one
 * info state: inactive, no matching days, several matching days, or one day with its date and
 * time. The binding is inflated in onFinishInflate, and the binding getter uses !!, so setData or
 * the bell methods throw if called before inflation. A tap opens the detail screen for the alarm.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ViewUtils
import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.TilePersonalAlarmLayoutBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.getTimeLabel
import com.yc.weatheralarm.model.personal_alarms.MatchDetail
import com.yc.weatheralarm.receivers.NotificationHelper
import com.yc.weatheralarm.util.DashboardRefreshHelper
import com.yc.weatheralarm.util.TimeUtil

class TilePersonalAlarmWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 1
) : ConstraintLayout(context, attributeSet, defStyleAttr), TileWidget {

    private var layoutBinding: TilePersonalAlarmLayoutBinding? = null
    /**
     * Starts as an empty tile, so getData and setEditMode work before setData.
     */
    private var personalAlarmData: PersonalAlarmTile = PersonalAlarmTile()

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutBinding = TilePersonalAlarmLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun performOnClickAction(view: View) {
        ViewUtils.disableClickBriefly(this)
        DashboardRefreshHelper.setDashboardRefreshInterval()
        increaseAppRateCounter()
        // The context must be a DashboardActivity or the cast throws. copy sets isFromDashboard on
        // a new object and leaves the stored alarm unchanged; a null alarm is passed as null.
        PersonalAlarmsActivity.startDetailScreen(
            context as DashboardActivity,
            personalAlarmData.personalAlarmData?.copy(isFromDashboard = true)
        )
    }

    /**
     * INVISIBLE keeps the bell's layout space while it is hidden.
     */
    override fun setBellVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.bellIcon.visibility = INVISIBLE
        } else {
            binding.bellIcon.visibility = VISIBLE
        }
    }

    override fun setEditMode(isEditable: Boolean) {
        if (isEditable) {
            binding.bellIcon.visibility = INVISIBLE
        } else {
            setBellVisibility(personalAlarmData.isLoading)
        }
    }

    override fun setData(data: Tile) {
        this.setOnTouchListener(this)
        personalAlarmData = data as PersonalAlarmTile

        val matchingDetails: List<MatchDetail> = personalAlarmData.getMatchingDetails()
        binding.idPaTextItemTitle.text = personalAlarmData.title
        setLocationData()
        setBackground(binding.idPersonalAlarmTileRoot)
        // Elvis binds tighter than &&, so this is isPushEnabled() && (enabled ?: false). A null
        // enabled flag counts as off.
        setBellIcon(personalAlarmData.isPushEnabled() && personalAlarmData.personalAlarmData?.enabled ?: false)

        // The first matching branch wins. A disabled alarm with three matches shows the inactive
        // text. A null enabled flag is not == false, so it falls through to the match checks.
        when {
            personalAlarmData.personalAlarmData?.enabled == false -> { alarmInactiveUiUpdate() }
            matchingDetails.isEmpty() -> { noMatchingDaysUiUpdate() }
            else -> {
                // The coloured bottom container and white info text are applied only when there is
                // at least one match.
                binding.idAlarmBottonContainer.background = context.getDrawable(R.color.personalAlarm)
                binding.idInfoText.setTextColor(context.getColor(R.color.white))
                // Two or more matches show a generic text; exactly one shows that day's date and
                // time.
                if (matchingDetails.size > 1) {
                    multipleMatchingDaysUiUpdate()
                } else {
                    matchingDayUiUpdate(matchingDetails)
                }
            }
        }
    }

    override fun getData(): Tile {
        return personalAlarmData
    }

    override fun onDestroy() {
    }

    /**
     * Chooses the colour only by whether any match exists, regardless of the enabled flag.
     */
    fun setBackground(view: ConstraintLayout) {
        when {
            personalAlarmData.getMatchingDetails().isNotEmpty() -> {
                view.background = AlarmHelper.getAlarmBackgroundColor(context)
            }
            else -> {
                view.background = context.getDrawable(R.color.backgroundPrimary)
            }
        }
    }

    /**
     * Shadows the parameter. The final flag also requires app-level push permission and system
     * notifications to be enabled.
     */
    private fun setBellIcon(enabled: Boolean) {
        // Set enabled/disabled icon for alarm at this point:
        val enabled = enabled && WeatherAlarmApplication.instance.isPushAllowed()
                && NotificationHelper.areNotificationsEnabled(context)

        @DrawableRes val res = if (enabled) com.yc.weatheralarm.R.drawable.ic_alarm_on else com.yc.weatheralarm.R.drawable.ic_alarm_off
        binding.bellIcon.setImageResource(res)
    }

    /**
     * Each location row is shown only when the tile has criteria of that kind, so both, one or
     * neither row can appear.
     */
    private fun setLocationData() {
        if (personalAlarmData.hasForecastCriteriaData()) {
            setWeatherLocationData()
        } else {
            binding.idPaTextWrapper.visibility = GONE
        }

        if (personalAlarmData.hasWaterCriteriaData()) {
            setWaterLocationData()
        } else {
            binding.idPaWaterTextWrapper.visibility = GONE
        }
    }

    private fun setWeatherLocationData() {
        binding.idPaTextWrapper.visibility = VISIBLE
        binding.idPaTextItemLocation.text = personalAlarmData.getLocation()
    }

    private fun setWaterLocationData() {
        binding.idPaWaterTextWrapper.visibility = VISIBLE
        binding.idPaWaterTextItemLocation.text = personalAlarmData.getWaterLocation()
    }

    private fun alarmInactiveUiUpdate() {
        binding.idPaInfolayout.visibility = VISIBLE
        binding.idAlarmDataInfo.visibility = GONE
        binding.idInfoText.text = context.resources.getString(R.string.PersonalAlarm_Inactive)
        binding.bellIcon.setImageResource(com.yc.weatheralarm.R.drawable.ic_alarm_off)
    }

    private fun multipleMatchingDaysUiUpdate() {
        binding.idPaInfolayout.visibility = VISIBLE
        binding.idAlarmDataInfo.visibility = GONE
        binding.idInfoText.text = context.resources.getString(R.string.PersonalAlarm_MultipleMatchingDays)
    }

    private fun noMatchingDaysUiUpdate() {
        binding.idPaInfolayout.visibility = VISIBLE
        binding.idAlarmDataInfo.visibility = GONE
        binding.idInfoText.text = context.resources.getString(R.string.PersonalAlarm_NoMatchingDays)
    }

    private fun matchingDayUiUpdate(matchingDetails: List<MatchDetail>) {
        binding.idPaInfolayout.visibility = GONE
        binding.idAlarmDataInfo.visibility = VISIBLE
        // Uses only the first detail; callers reach this with exactly one.
        matchingDetails.firstOrNull()?.also { matchDay ->
            setMatchDayDateValue(matchDay)
            val timeZone = personalAlarmData.personalAlarmData?.timeZone
            val timeLabel: CharSequence = matchDay.getTimeLabel(timeZone, context)
            // An empty time label is shown as "--" so the field never appears blank.
            if (timeLabel.isEmpty()) {
                binding.idTime.text = "--"
            } else {
                binding.idTime.setText(timeLabel)
            }
        }
    }

    private fun setMatchDayDateValue(matchDay: MatchDetail) {
        // A null date leaves idDate with whatever text it already had. Otherwise today and
        // tomorrow get named labels, and other dates use TimeUtil.alarmDate.
        matchDay.date?.also { date ->
            when {
                TimeUtil.isToday(date) -> {
                    binding.idDate.text = context.resources.getString(R.string.Day_Today)
                }
                TimeUtil.isTomorrow(date) -> {
                    binding.idDate.text = context.resources.getString(R.string.Day_Tomorrow)
                }
                else -> {
                    binding.idDate.text = TimeUtil.alarmDate.format(date)
                }
            }
        }
    }

    /**
     * Throws if read before onFinishInflate has inflated the layout.
     */
    private val binding: TilePersonalAlarmLayoutBinding
        get() = layoutBinding!!
}
