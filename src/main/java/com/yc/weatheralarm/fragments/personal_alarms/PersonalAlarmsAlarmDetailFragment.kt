/*
 * Shows one personal alarm's criteria and its recent matching days, and lets the user enable or
 * disable it, turn its push notifications on or off, refresh, share, edit, delete or add it to
 * favorites. The alarm starts as the activity-scoped PersonalAlarmsViewModel's
 * currentPersonalAlarm and may be fetched again; each successful fetch, refresh or update replaces
 * the personalAlarm field and re-runs updateUI, which shows or hides one view group per criterion.
 * Switch changes go through updatePersonaAlarm, which builds a full request from the current alarm
 * and covers both switches with tap-swallowing overlays while the call runs. On success it
 * animates the matching-days section; on failure it reverts the switch. saveUpdateState marks the
 * alarm as changed, so the back handler and the hosting activity can tell the dashboard to reload.
 * The small private objects at the end wrap debounced clicks, layout-change animation and Rx
 * subscriptions that are disposed when the fragment is destroyed.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmDetailsBinding
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.shareHelper.PersonalAlarmShareHelper
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.expandViewHitArea
import com.yc.weatheralarm.model.getSunDurationLabel
import com.yc.weatheralarm.model.getTimeLabel
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.isLastPushId
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.loadAdToView
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.unreadPersonalAlarmPushExists
import com.yc.weatheralarm.model.personal_alarms.CriteriaRequest
import com.yc.weatheralarm.model.personal_alarms.MatchDetail
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequestData
import com.yc.weatheralarm.model.personal_alarms.RunType
import com.yc.weatheralarm.model.personal_alarms.WaterCriteriaRequest
import com.yc.weatheralarm.model.personal_alarms.WaterForecastCriteriaRequest
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.util.formatRunTimeHoursMinutes
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import android.animation.LayoutTransition
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.setOnSafeClick
import app.ui.PreferenceHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Detail screen of the personal alarms navigation flow. It must be hosted by
 * PersonalAlarmsActivity, because several methods cast activity to that type without a check.
 */
class PersonalAlarmsAlarmDetailFragment : Fragment() {

    /**
     * Activity-scoped, so it is shared with the other fragments of the flow. Its
     * currentPersonalAlarm is the starting data here, and it performs every fetch, update, delete
     * and favorite call.
     */
    internal val viewModel: PersonalAlarmsViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated and replaced by every successful fetch, refresh or update. Reading
     * it before onViewCreated throws UninitializedPropertyAccessException.
     */
    internal lateinit var personalAlarm: PersonalAlarm
    /**
     * Non-null only between onCreateView and onDestroyView. Async callbacks that can outlive the
     * view check this field instead of binding.
     */
    private var layoutBinding: FragmentPersonalAlarmDetailsBinding? = null
    /**
     * Throws a NullPointerException if it is read while no view exists, for example from a late
     * callback after onDestroyView.
     */
    internal val binding get() = layoutBinding!!
    /**
     * Holds the water station of the alarm. Its waterDischargeUnit is appended to the water flow
     * text, and its current value is passed along when navigating to edit.
     */
    private val waterViewModel: WaterLocationViewModel by activityViewModels()
    /**
     * Becomes true the first time saveUpdateState runs. The back handler reads it to decide
     * whether to report RESULT_OK.
     */
    private var alarmUpdated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as owner, so the callback lives only as long as
        // the fragment.
        handleOnBackAction()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only switches the visibility of items the menu already contains: close is hidden, while
        // share and refresh are shown on this screen.
        menu.findItem(R.id.toolbarClose).isVisible = false
        menu.findItem(R.id.toolbarShare).isVisible = true
        menu.findItem(R.id.refresh).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The no-argument Handler uses the looper of the calling thread, here the main thread. The
        // item is re-enabled 1000 ms later whichever branch below runs.
        val handler = Handler()
        // Disable the item briefly to ignore repeated taps
        item.isEnabled = false
        handler.postDelayed(
            {
                item.isEnabled = true
            },
            1000
        )

        return when (item.itemId) {
            R.id.refresh -> {
                refreshAlarm()
                true
            }

            R.id.toolbarShare -> {
                // Share is offered unless the id equals Integer.MAX_VALUE. A null id gives null !=
                // MAX_VALUE, so the dialog still opens in that case.
                if (personalAlarm.id?.toInt() != Integer.MAX_VALUE)
                    showShareDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentPersonalAlarmDetailsBinding.inflate(inflater, container, false)

        // Runs on every emission. An entityId of 0 counts as no station. The contains check keeps
        // the unit from being appended twice when the station is emitted again or handleWaterFlow
        // already added it. Example: text "5 to 10" and unit "U" becomes "5 to 10U" once; a second
        // emission leaves it unchanged.
        waterViewModel.waterStation.observe(viewLifecycleOwner) { waterMeasureInfo ->
            if (waterMeasureInfo != null && waterMeasureInfo.entityId != 0) {
                if (!binding.personalAlarmDetailWaterFlowText.text.toString().contains(waterMeasureInfo.waterDischargeUnit)) {
                    binding.personalAlarmDetailWaterFlowText.setText(binding.personalAlarmDetailWaterFlowText.text.toString() + waterMeasureInfo.waterDischargeUnit)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        layoutBinding = null
    }

    override fun onResume() {
        super.onResume()
        // The station id of the water forecast criteria wins over the measured water criteria.
        // With neither present, updateWaterStation(null) clears any station left from an earlier
        // alarm.
        if (viewModel.currentPersonalAlarm.waterForecastCriteria?.waterStation?.id != null) {
            waterViewModel.fetchWaterStation(
                id = viewModel.currentPersonalAlarm.waterForecastCriteria?.waterStation?.id!!.toInt()
            )
        } else if (viewModel.currentPersonalAlarm.waterCriteria?.waterStation?.id != null) {
            waterViewModel.fetchWaterStation(
                id = viewModel.currentPersonalAlarm.waterCriteria?.waterStation?.id!!.toInt()
            )
        } else {
            waterViewModel.updateWaterStation(null)
        }
        // Clears the shared type selection every time this screen resumes.
        viewModel.selectedTypes = ArrayList()
        // Re-evaluated on resume because notification permission can change in system settings,
        // which showPushNotificationDialog opens, while this screen is in the background.
        setupPushNotificationLayout()
        activity?.let { it.trackScreenName("personal_alarm_detail") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Animates sibling resizing inside the detail container when criterion groups appear or
        // disappear, using the short duration resource.
        LayoutAnimationUtils.enableLayoutChangesAnimation(binding.personalAlarmDetailContainer, requireActivity().resources.getInteger(R.integer.personal_alarms_short_anim_duration))
        // The cached alarm is shown at once; the fetch below may replace it later.
        personalAlarm = viewModel.currentPersonalAlarm
        // Fetches only when arguments exist and skipFetchingAlarm is not true. With no arguments
        // at all, only the cached alarm is shown.
        if (arguments != null && !requireArguments().getBoolean("skipFetchingAlarm", false)) {
            getPersonalAlarmData()
        }
        // When the activity was opened from a push message, that notification is cancelled. The
        // alarm id is used as the notification id, with -1 when the id is null.
        if (requireActivity().intent.getParcelableExtra<Parcelable?>("bundle_push_message") != null) {
            val notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(personalAlarm.id?.toInt() ?: -1)
        }


        // First render from the cached data. A successful getPersonalAlarmData renders again with
        // fresh data.
        updateUI()

        // Underlines the delete link. The click is debounced through ClickUtils.
        binding.personalAlarmDetailEraseTextView.paintFlags = binding.personalAlarmDetailEraseTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ClickUtils.setOnSingleClickListener(binding.personalAlarmDetailEraseTextView) {
            deletePersonalAlarm()
        }

        // This link is visible only when notifications are disabled; see
        // setupPushNotificationLayout.
        binding.personalAlarmDetailAllowAlertNotifications.paintFlags = binding.personalAlarmDetailAllowAlertNotifications.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ClickUtils.setOnSingleClickListener(binding.personalAlarmDetailAllowAlertNotifications) {
            showPushNotificationDialog()
        }

        loadAdMobBanner()
        setupPushNotificationLayout()
        // Pull-to-refresh goes through the same refreshAlarm as the toolbar refresh item, which
        // also stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener({
            refreshAlarm()
        })
    }

    /**
     * With notifications allowed, the push switch and its label are shown. Otherwise only the link
     * that opens the permission dialog is shown.
     */
    private fun setupPushNotificationLayout() {
        val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
        if (notificationManagerCompat.areNotificationsEnabled()) {
            binding.personalAlarmDetailAlertNotificationsTextView.visibility = View.VISIBLE
            binding.personalAlarmDetailAlertNotificationsSwitch.visibility = View.VISIBLE
            binding.personalAlarmDetailAllowAlertNotifications.visibility = View.GONE
        } else {
            binding.personalAlarmDetailAllowAlertNotifications.visibility = View.VISIBLE
            binding.personalAlarmDetailAlertNotificationsTextView.visibility = View.GONE
            binding.personalAlarmDetailAlertNotificationsSwitch.visibility = View.GONE
        }
    }

    /**
     * Runs on first display and after each fetch, refresh or update. Each run reassigns the
     * listeners, so only the latest ones are attached. On the first run the switches get their
     * values before any listener exists, so showing the initial state sends no update.
     */
    internal fun updateUI() {
        updateBadgeShowing(personalAlarm.id?.toInt())

        binding.personalAlarmDetailsNameTextView.text = personalAlarm.title
        binding.personalAlarmDetailSwitch.isChecked = personalAlarm.enabled
        // Toggling the main switch changes the alarm's enabled flag: updatePushField is false.
        binding.personalAlarmDetailSwitch.setOnCheckedChangeListener { _, isChecked ->
            activity?.let {
                it.trackEvent(
                    if (isChecked) "personal_alarm_activate" else "personal_alarm_deactivate"
                )
            }
            updatePersonaAlarm(isChecked, false)
        }
        ClickUtils.setOnSingleClickListener(binding.personalAlarmDetailEditImageView) {
            activity?.let { it.trackEvent("personal_alarm_edit") }
            // Editing mode is set before navigating, so the type selection screen opens with no
            // preselected type and the current water station.
            viewModel.setEditingMode()
            findNavController().navigate(
                PersonalAlarmsAlarmDetailFragmentDirections.actionPersonalAlarmsAlarmDetailFragmentToPersonalAlarmTypeSelectionFragment(
                    null,
                    waterViewModel.waterStation.value
                )
            )
        }
        binding.personalAlarmDetailAlertNotificationsSwitch.isChecked = personalAlarm.push
        // Toggling this switch changes only the push flag: updatePushField is true.
        binding.personalAlarmDetailAlertNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            activity?.let {
                it.trackEvent(
                    if (isChecked) "personal_alarm_activate_notification" else "personal_alarm_deactivate_notification"
                )
            }
            updatePersonaAlarm(isChecked, true)
        }
        // The empty listener makes the overlay clickable. While
        // handleSwitchesWhileWsInProgress(false) shows it, the overlay consumes taps, so the
        // switch beneath cannot be toggled during a request.
        binding.personalAlarmDetailSwitchViewOverlay.setOnClickListener {

        }
        // Same tap-swallowing role for the push notifications switch.
        binding.personalAlarmDetailAlertNotificationsSwitchViewOverlay.setOnClickListener {

        }

        // Weather criteria are rendered first, then water criteria. Each handler sets its own
        // group's visibility, so the call order only decides which handlers run, not the layout
        // order.
        handleWeatherData()
        handleLakeData()


        handleCheckWeekdays()
        handlePreInspectionDays()
        handleWholePeriod()
        updateMatchingDaysUiOnStart()

        // Enlarges the edit icon's touch area by the enlarge_hit_are_value dimension.
        val enlargeHitZone = requireContext().resources.getDimensionPixelSize(R.dimen.enlarge_hit_are_value)
        binding.personalAlarmDetailEditImageView.expandViewHitArea(enlargeHitZone, enlargeHitZone, bottomOffset = enlargeHitZone)
    }

    private fun handleLakeData() {
        // Without water location data, all four water groups are hidden together, so none shows
        // values left from an earlier alarm.
        if (personalAlarm.hasWaterLocationData()) {
            binding.waterLocationGroup.visibility = View.VISIBLE
            handleLakeLocation()
            handleLakeTemperature()
            handleWaterLevel()
            handleWaterFlow()
        } else {
            binding.lakeTempGroup.visibility = View.GONE
            binding.waterLevelGroup.visibility = View.GONE
            binding.waterFlowGroup.visibility = View.GONE
            binding.waterLocationGroup.visibility = View.GONE
        }
    }

    /**
     * Shows the measured discharge range with the station's unit. Example: dischargeBegin 5 and
     * dischargeEnd 10 give "5 to 10" plus the unit. When begin is greater than end, the text
     * starts with "> ". If either bound is null, the group is hidden.
     */
    private fun handleWaterFlow() {
        val from = personalAlarm.waterCriteria?.dischargeBegin
        val to = personalAlarm.waterCriteria?.dischargeEnd
        if (from != null && to != null) {
            binding.waterFlowGroup.visibility = View.VISIBLE
            if (from <= to) {
                // Takes the localized "to" word, lowercased with Locale.US, and falls back to "-"
                // when the fragment has no context. If the station is not loaded yet, the unit is
                // empty here and the waterStation observer appends it later.
                val context = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)?.lowercase(Locale.US) ?: "-"
                binding.personalAlarmDetailWaterFlowText.text = "$from $context $to${waterViewModel.waterStation.value?.waterDischargeUnit ?: ""}"
            } else {
                binding.personalAlarmDetailWaterFlowText.text = "> $from$to${waterViewModel.waterStation.value?.waterDischargeUnit ?: ""}"
            }
        } else {
            binding.waterFlowGroup.visibility = View.GONE
        }
    }

    /**
     * Same range rule as the flow, in metres. Example: levelBegin 1 and levelEnd 3 give "1 to 3
     * m".
     */
    private fun handleWaterLevel() {
        val from = personalAlarm.waterCriteria?.levelBegin
        val to = personalAlarm.waterCriteria?.levelEnd
        if (from != null && to != null) {
            binding.waterLevelGroup.visibility = View.VISIBLE
            if (from <= to) {
                val context = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)?.lowercase(Locale.US) ?: "-"
                binding.personalAlarmDetailWaterLevelText.text = "$from $context $to m"
            } else {
                binding.personalAlarmDetailWaterLevelText.text = "> $from$to m"
            }
        } else {
            binding.waterLevelGroup.visibility = View.GONE
        }
    }

    /**
     * Uses the forecast water temperatures only when both bounds are set; otherwise it uses the
     * measured criteria. Example: forecast 18–24 gives "18 to 24°".
     */
    private fun handleLakeTemperature() {

        var from: Int?
        var to: Int?
        if (personalAlarm.waterForecastCriteria?.temperatureBegin != null && personalAlarm.waterForecastCriteria?.temperatureEnd != null) {
            from = personalAlarm.waterForecastCriteria?.temperatureBegin
            to = personalAlarm.waterForecastCriteria?.temperatureEnd
        } else {
            from = personalAlarm.waterCriteria?.temperatureBegin
            to = personalAlarm.waterCriteria?.temperatureEnd
        }

        if (from != null && to != null) {
            binding.lakeTempGroup.visibility = View.VISIBLE
            if (from <= to) {
                val context = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)?.lowercase(Locale.US) ?: "-"
                binding.personalAlarmDetailLakeTempText.text = "$from $context $to°"
            } else {
                binding.personalAlarmDetailLakeTempText.text = "> $from$to°"
            }
        } else {
            binding.lakeTempGroup.visibility = View.GONE
        }
    }

    private fun handleLakeLocation() {
        // The measured criteria's title is shown unless it is null or empty; then the forecast
        // criteria's title is used, or an empty string.
        if (!personalAlarm.waterCriteria?.locationTitleValue.isNullOrEmpty()) {
            binding.personalAlarmDetailWaterLocationText.text = personalAlarm.waterCriteria?.locationTitleValue ?: ""
        } else {
            binding.personalAlarmDetailWaterLocationText.text = personalAlarm.waterForecastCriteria?.locationTitleValue ?: ""
        }
    }

    /**
     * Each handler shows or hides its own group. The chain also renders the schedule, the matching
     * days and the favorite button, and widens the edit icon's touch area.
     */
    private fun handleWeatherData() {
        handleLocationCriteria()
        handleTemperatureCriteria()
        handlePrecipitationCriteria()
        handleWindSpeedCriteria()
        handleWindSpeedMeanCriteria()
        handleWindDirectionCriteria()
        handleSunDurationCriteria()
        handleFogCriteria()
        handleClearSkyCriteria()
        handleThunderstormCriteria()
        handleMoonPhaseCriteria()
        handleCheckWeekdays()
        handlePreInspectionDays()
        handleWholePeriod()
        updateMatchingDaysUiOnStart()
        showAddToFavoriteIfNeeded()

        val enlargeHitZone = requireContext().resources.getDimensionPixelSize(R.dimen.enlarge_hit_are_value)
        binding.personalAlarmDetailEditImageView.expandViewHitArea(enlargeHitZone, enlargeHitZone, bottomOffset = enlargeHitZone)
    }

    private fun handleMoonPhaseCriteria() {
        if (personalAlarm.hasMoonPhase()) {
            binding.moonPhaseGroup.visibility = View.VISIBLE
            val lunarPhases = personalAlarm.forecastCriteria?.lunarPhases
            // A list of exactly two phases means both were chosen: the new moon icon is shown with
            // both names. Otherwise the first element decides, and any other value, including a
            // null list, shows the full moon.
            if (lunarPhases?.size == 2) {
                binding.personalAlarmDetailMoonPhaseIcon.setImageDrawable(requireContext().getDrawable(R.drawable.new_moon))
                binding.personalAlarmDetailMoonPhaseText.text = getString(CoreR.string.LunarPhase_NewMoon) + ", " + getString(CoreR.string.LunarPhase_FullMoon)
            } else {
                binding.personalAlarmDetailMoonPhaseIcon.setImageDrawable(requireContext().getDrawable(if (lunarPhases?.get(0) == LunarPhase.NEW_MOON) R.drawable.new_moon else R.drawable.full_moon))
                binding.personalAlarmDetailMoonPhaseText.text = if (lunarPhases?.get(0) == LunarPhase.NEW_MOON) getString(CoreR.string.LunarPhase_NewMoon) else getString(CoreR.string.LunarPhase_FullMoon)
            }
        } else {
            binding.moonPhaseGroup.visibility = View.GONE
        }
    }

    private fun handleThunderstormCriteria() {
        // Boolean criteria have no value text; the icon and the label are shown or hidden
        // together.
        if (personalAlarm.thunderstorm) {
            binding.personalAlarmDetailThunderstormIcon.visibility = View.VISIBLE
            binding.personalAlarmDetailThunderstormText.visibility = View.VISIBLE
        } else {
            binding.personalAlarmDetailThunderstormIcon.visibility = View.GONE
            binding.personalAlarmDetailThunderstormText.visibility = View.GONE
        }
    }

    private fun handleClearSkyCriteria() {
        if (personalAlarm.clearSky) {
            binding.personalAlarmDetailClearSkyIcon.visibility = View.VISIBLE
            binding.personalAlarmDetailClearSkyText.visibility = View.VISIBLE
        } else {
            binding.personalAlarmDetailClearSkyIcon.visibility = View.GONE
            binding.personalAlarmDetailClearSkyText.visibility = View.GONE
        }
    }

    private fun handleFogCriteria() {
        if (personalAlarm.fog) {
            binding.personalAlarmDetailFogIcon.visibility = View.VISIBLE
            binding.personalAlarmDetailFogText.visibility = View.VISIBLE
        } else {
            binding.personalAlarmDetailFogIcon.visibility = View.GONE
            binding.personalAlarmDetailFogText.visibility = View.GONE
        }
    }

    /**
     * Even when the alarm reports sun duration, a 0.0 to 0.0 range hides the group. Any other
     * range shows the text from getSunDurationLabel.
     */
    private fun handleSunDurationCriteria() {
        if (personalAlarm.hasSunDuration()) {
            binding.sunDurationGroup.visibility = View.VISIBLE
            val from = personalAlarm.forecastCriteria?.insolationBegin
            val to = personalAlarm.forecastCriteria?.insolationEnd
            if (from == 0.0f && to == 0.0f) {
                binding.sunDurationGroup.visibility = View.GONE
            } else {
                binding.personalAlarmDetailSunDurationText.text = personalAlarm.getSunDurationLabel()
            }
        } else {
            binding.sunDurationGroup.visibility = View.GONE
        }
    }

    private fun handleWindDirectionCriteria() {
        if (personalAlarm.hasWindDirection()) {
            binding.windDirectionGroup.visibility = View.VISIBLE
            // Directions are joined with the default ", " separator.
            binding.personalAlarmDetailWindDirectionText.text = personalAlarm.forecastCriteria?.windDirections?.joinToString()
        } else {
            binding.windDirectionGroup.visibility = View.GONE
        }
    }

    private fun handleWholePeriod() {
        if (personalAlarm.satisfyWholePeriod) {
            binding.personalAlarmDetailWholePeriodGroup.visibility = View.VISIBLE
        } else {
            binding.personalAlarmDetailWholePeriodGroup.visibility = View.GONE
        }
    }

    /**
     * Wind mean range. Example: 20 and 20 give "20 km/h"; 10 and 30 give "10 - 30 km/h"; begin
     * above end gives text starting with "> ". When the two-argument let yields null, the group is
     * hidden. The text is still set, with only the wind_median prefix.
     */
    private fun handleWindSpeedMeanCriteria() {
        if (personalAlarm.hasWindSpeed()) {
            binding.windStrenghtMeanGroup.visibility = View.VISIBLE
            val from = personalAlarm.forecastCriteria?.windSpeedMeanBegin
            val to = personalAlarm.forecastCriteria?.windSpeedMeanEnd
            var constanCreatedString = ""
            let(from, to) { speedFrom, speedTo ->
                if (speedFrom == speedTo) {
                    constanCreatedString = "$speedFrom km/h"
                } else {
                    if (speedFrom <= speedTo) {
                        constanCreatedString = "$speedFrom - $speedTo km/h"
                    } else {
                        constanCreatedString = "> $speedFrom$speedTo km/h"
                    }
                }
            } ?: run {
                binding.windStrenghtMeanGroup.visibility = View.GONE
            }
            binding.personalAlarmDetailWindStrengthMeanText.text = requireActivity().getResources().getString(R.string.wind_median) + " " + constanCreatedString
        } else {
            binding.windStrenghtMeanGroup.visibility = View.GONE
        }
    }


    /**
     * Same formatting as the mean wind speed, but for maximum speed and without a prefix.
     */
    private fun handleWindSpeedCriteria() {
        if (personalAlarm.hasWindMaxSpeed()) {
            binding.windStrengthGroup.visibility = View.VISIBLE
            val from = personalAlarm.forecastCriteria?.windSpeedMaxBegin
            val to = personalAlarm.forecastCriteria?.windSpeedMaxEnd
            var constanCreatedString = ""
            let(from, to) { speedFrom, speedTo ->
                if (speedFrom == speedTo) {
                    constanCreatedString = "$speedFrom km/h"
                } else {
                    if (speedFrom <= speedTo) {
                        constanCreatedString = "$speedFrom - $speedTo km/h"
                    } else {
                        constanCreatedString = "> $speedFrom$speedTo km/h"
                    }
                }
            } ?: run {
                binding.windStrengthGroup.visibility = View.GONE
            }
            binding.personalAlarmDetailWindStrengthText.text = constanCreatedString
        } else {
            binding.windStrengthGroup.visibility = View.GONE
        }
    }

    /**
     * Combines an amount part and a probability part. Example: amount 2–5 and probability 30–60
     * give "2 - 5 mm " + "/" + "30 - 60%", that is "2 - 5 mm /30 - 60%". With no amount bounds the
     * separator is empty, so only "30 - 60%" is shown. A blank result hides the group.
     */
    private fun handlePrecipitationCriteria() {
        if (personalAlarm.hasPrecipitationData()) {
            val forecastCriteria = personalAlarm.forecastCriteria
            binding.percitipationGroup.visibility = View.VISIBLE
            var mmContained = ""
            val from = forecastCriteria?.precipitationAmountBegin
            val to = forecastCriteria?.precipitationAmountEnd
            let(from, to) { amountFrom, amountTo ->
                mmContained = if (amountFrom == amountTo) {
                    "$amountFrom mm "
                } else {
                    "$amountFrom - $amountTo mm "
                }
            } ?: run {
                mmContained = ""
            }
            val probabilityFrom = forecastCriteria?.precipitationProbabilityBegin
            val probabilityTo = forecastCriteria?.precipitationProbabilityEnd
            // Separates the amount part from the probability part when an amount is set
            val separator = if (from != null || to != null) "/" else ""
            let(probabilityFrom, probabilityTo) { chanceFrom, chanceTo ->
                mmContained += separator + if (chanceFrom == chanceTo) {
                    "$chanceFrom%"
                } else {
                    "$chanceFrom - $chanceTo%"
                }
            }
            if (mmContained.isBlank()) {
                binding.percitipationGroup.visibility = View.GONE
            } else {
                binding.percitipationGroup.visibility = View.VISIBLE
                binding.personalAlarmDetailPercipitationText.text = mmContained
            }
        } else {
            binding.percitipationGroup.visibility = View.GONE
        }
    }

    /**
     * A 0 to 0 range hides the group. Example: 5 and 20 give "5 to 20°"; begin above end gives
     * text starting with "> ".
     */
    private fun handleTemperatureCriteria() {
        if (personalAlarm.hasTemperatureData()) {
            binding.temperatureGroup.visibility = View.VISIBLE
            val from = personalAlarm.forecastCriteria?.temperatureBegin
            val to = personalAlarm.forecastCriteria?.temperatureEnd
            from?.let {
                to?.let {
                    if (from == 0 && to == 0) {
                        binding.temperatureGroup.visibility = View.GONE
                    } else {
                        if (from <= to) {
                            val context = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)?.lowercase(Locale.US) ?: "-"
                            binding.personalAlarmDetailTemeperatureText.text = "$from $context $to°"
                        } else {
                            binding.personalAlarmDetailTemeperatureText.text = "> $from$to°"
                        }
                    }
                }
            }
        } else {
            binding.temperatureGroup.visibility = View.GONE
        }
    }

    private fun handleLocationCriteria() {
        // The weather conditions header depends only on valid forecast data, independent of
        // whether a location is set.
        binding.personalAlarmWeatherConditionsTextView.visibility = if (personalAlarm.isValidForecastData()) View.VISIBLE else View.GONE
        if (personalAlarm.hasLocationData()) {
            binding.locationGroup.visibility = View.VISIBLE
            // Only the first point of interest's title is shown.
            binding.personalAlarmDetailLocationText.text = personalAlarm.forecastCriteria?.pointOfInterest?.get(0)?.locationTitle
        } else {
            binding.locationGroup.visibility = View.GONE
        }
    }

    private fun handleCheckWeekdays() {
        val checkWeekdays = personalAlarm.checkWeekdays
        if (checkWeekdays?.isNotEmpty() == true) {
            binding.daysGroup.visibility = View.VISIBLE
            // The weekday names come from the hosting activity, followed by ", " and the check
            // time text.
            binding.personalAlarmDetailDaysText.text =
                (activity as PersonalAlarmsActivity).getWeekDaysLabel(personalAlarm.checkWeekdays) + ", " +
                        handleCheckWeekdayTimes(
                            personalAlarm = personalAlarm,
                            context = requireContext()
                        )
        } else {
            binding.daysGroup.visibility = View.GONE
        }
    }

    /**
     * Shows when the alarm runs. For runs on measurement delivery this is a fixed label; otherwise
     * it is the alarm's run time, converted to the device zone for comparison.
     */
    private fun handlePreInspectionDays() {
        val runTime = personalAlarm.runTime
        val preInspectionDays = personalAlarm.preInspectionDays

        if (preInspectionDays?.isNotEmpty() == true) {
            binding.timeGroup.visibility = View.VISIBLE
            if (personalAlarm.runType == RunType.ON_MEASUREMENTS_DELIVERY) {
                binding.personalAlarmDetailTimeText.text =
                    requireContext().getString(CoreR.string.PersonalAlarm_Details_RunTime_EveryDataDelivery) + ", " +
                            getTimeCriteriaString(personalAlarm)
            } else {
                val formatter = DateTimeFormat.forPattern("HH:mm")

                // The run time is interpreted in the alarm's own zone, then the same instant is
                // formatted as HH:mm in the device's default zone.
                val dateTimeInMyTimeZone = runTime.formatRunTimeHoursMinutes(personalAlarm.timeZone)
                val convertedTime = dateTimeInMyTimeZone.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
                val time = convertedTime.toString(formatter)

                // The offset of the alarm's zone at that instant, in whole hours, using integer
                // division. Example: +2 h gives 2 and +5:30 gives 5.
                val offsetHours = dateTimeInMyTimeZone.zone.getOffset(dateTimeInMyTimeZone.millis) / DateTimeConstants.MILLIS_PER_HOUR
                val utcOffset = dateTimeInMyTimeZone.toString(formatter)

                // The UTC suffix is added only when the stored run time text differs from the
                // device-zone time. Example: offset 2 gives " (UTC +2)", offset -3 gives " (UTC
                // -3)" with the sign from the number, and 0 gives " (UTC 0)".
                binding.personalAlarmDetailTimeText.text = personalAlarm.runTimeValue +
                        ((if (personalAlarm.runTimeValue != time) " (UTC ${if (offsetHours > 0) "+" else ""}${offsetHours})" else "")) + ", " +
                        getTimeCriteriaString(personalAlarm)
            }
        } else {
            binding.timeGroup.visibility = View.GONE
        }
    }

    private fun getTimeCriteriaString(personalAlarm: PersonalAlarm): String {
        return personalAlarm.getTimeCriteriaString(requireContext())
    }

    private fun handleOnBackAction() {
        // Overrides back for as long as this fragment exists. Coming from the dashboard finishes
        // the whole activity; otherwise only this destination is popped.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.currentPersonalAlarm.isFromDashboard) {
                        // alarmUpdated is read before saveUpdateState below sets it. RESULT_OK
                        // therefore reflects only earlier changes, such as a toggle or a delete.
                        if (alarmUpdated) {
                            requireActivity().setResult(Activity.RESULT_OK)
                        }
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                    // Runs after finish or pop, while the activity is still attached. It sets
                    // shouldUpdateDashboard on every back press.
                    saveUpdateState()
                }
            }
        )
    }

    private fun refreshAlarm() {
        // A null id does nothing. The coroutine runs in the view lifecycle scope, so it is
        // cancelled with the view and its callbacks never touch a cleared binding.
        personalAlarm.id?.toInt()?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // This single-argument call reloads the alarm by id. Both outcomes stop the
                // refresh spinner; success re-renders the screen with the returned alarm.
                viewModel.updatePersonalAlarm(it).handleResourceResponse(
                    {
                        binding.swipeRefreshLayout.isRefreshing = false
                        personalAlarm = it
                        updateUI()
                    },
                    {
                        binding.swipeRefreshLayout.isRefreshing = false
                        showErrorDialog()
                    }
                )
            }
        }
    }

    private fun loadAdMobBanner() {
        // The banner is requested only while the fragment is attached and AymoHelper reports it
        // enabled.
        if (activity != null && AymoHelper.isAymoEnabled()) {
            binding.personalAlarmDetailAdView.loadAdToView()
        }
    }

    private fun updateBadgeShowing(personalAlarmId: Int?) {
        // When an unread personal alarm push exists and it belongs to this alarm,
        // last_personal_alarm_push_id is set to -1, because the user is now viewing it.
        context?.let { context ->
            if (unreadPersonalAlarmPushExists(context)) {
                if (isLastPushId(requireContext(), personalAlarmId)) {
                    PreferenceHelper.saveInt(
                        -1,
                        getContext(),
                        "last_personal_alarm_push_id"
                    )
                }
            }
        }
    }

    private fun updateMatchingDaysUiOnStart() {
        // A disabled alarm hides both the personalAlarmDisabledGroup and the matching days. An
        // enabled alarm shows the group and rebuilds the days.
        if (!personalAlarm.enabled) {
            binding.personalAlarmDisabledGroup.visibility = View.GONE
            binding.passedDayContainer.visibility = View.GONE
        } else {
            binding.personalAlarmDisabledGroup.visibility = View.VISIBLE
            handlePassedDaysCriteria()
        }
    }

    /**
     * Animates the matching days and the notifications container together when the enabled flag
     * changes. Both branches re-enable the switches when they finish; updatePersonaAlarm relies on
     * this after an enabled-flag change.
     */
    internal fun refreshMatchingDaysUiWithAnimations(personalAlarm: PersonalAlarm) {
        if (!personalAlarm.enabled) { // hiding
            // The matching days collapse toward a pivot 100 px down, and the notifications
            // container collapses toward its top. Both scale to 0 over the long duration.
            binding.passedDayContainer.pivotY = 100f
            val matchingDaysContainerAnimation: ObjectAnimator = ObjectAnimator.ofFloat(binding.passedDayContainer, "scaleY", 0f)
            matchingDaysContainerAnimation.setDuration(requireActivity().getResources().getInteger(R.integer.personal_alarms_long_anim_duration).toLong())
            matchingDaysContainerAnimation.interpolator = AccelerateDecelerateInterpolator()

            binding.personalAlarmDetailAlertNotificationsContainer.pivotY = 0f
            val notificationsLabelAnimation: ObjectAnimator = ObjectAnimator.ofFloat(binding.personalAlarmDetailAlertNotificationsContainer, "scaleY", 0f)
            notificationsLabelAnimation.setDuration(requireActivity().getResources().getInteger(R.integer.personal_alarms_long_anim_duration).toLong())
            notificationsLabelAnimation.interpolator = AccelerateDecelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(matchingDaysContainerAnimation, notificationsLabelAnimation)

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // The animation can end after onDestroyView, so the binding is checked before
                    // views are hidden and the switches re-enabled.
                    if (layoutBinding != null) {
                        binding.passedDayContainer.visibility = View.GONE
                        binding.personalAlarmDisabledGroup.visibility = View.GONE
                        handleSwitchesWhileWsInProgress(true)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                // A cancelled hide applies the same final state as a normal end, so the switches
                // are never left locked.
                override fun onAnimationCancel(animation: Animator) {
                    binding.passedDayContainer.visibility = View.GONE
                    binding.personalAlarmDisabledGroup.visibility = View.GONE
                    handleSwitchesWhileWsInProgress(true)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet.start()
        } else { //showing
            val matchingDaysContainerAnimation: ObjectAnimator = ObjectAnimator.ofFloat(binding.passedDayContainer, "scaleY", 1f)
            matchingDaysContainerAnimation.setDuration(requireActivity().getResources().getInteger(R.integer.personal_alarms_long_anim_duration).toLong())
            matchingDaysContainerAnimation.interpolator = AccelerateDecelerateInterpolator()

            val notificationsLabelAnimation: ObjectAnimator = ObjectAnimator.ofFloat(binding.personalAlarmDetailAlertNotificationsContainer, "scaleY", 1f)
            notificationsLabelAnimation.setDuration(requireActivity().getResources().getInteger(R.integer.personal_alarms_long_anim_duration).toLong())
            notificationsLabelAnimation.interpolator = AccelerateDecelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(matchingDaysContainerAnimation, notificationsLabelAnimation)

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    handlePassedDaysCriteria()
                    binding.personalAlarmDisabledGroup.visibility = View.VISIBLE
                    handleSwitchesWhileWsInProgress(true)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                // Content is rebuilt and made visible at the start, so the scale-up from 0 to 1
                // shows the new rows. A cancel applies the same state.
                override fun onAnimationStart(animation: Animator) {
                    handlePassedDaysCriteria()
                    binding.personalAlarmDisabledGroup.visibility = View.VISIBLE
                    handleSwitchesWhileWsInProgress(true)
                }

            })
            animatorSet.start()
        }
    }

    internal fun saveUpdateState() {
        // Marks the alarm as changed for this fragment and tells the hosting activity to reload
        // its dashboard.
        alarmUpdated = true
        (activity as PersonalAlarmsActivity).shouldUpdateDashboard = alarmUpdated
    }

    private fun handlePassedDaysCriteria() {
        // Rows are rebuilt only when match details exist; otherwise the container is hidden.
        if (personalAlarm.hasMatchingDetails()) {
            binding.passedDayContainer.visibility = View.VISIBLE
            addPassedDays(personalAlarm)
        } else {
            binding.passedDayContainer.visibility = View.GONE
        }
    }

    private fun addPassedDays(alarm: PersonalAlarm) {
        val matchingDetails = alarm.matchDetails
        // Clears old rows first, so repeated calls from refreshes or animations do not duplicate
        // days.
        binding.personalAlarmDetailPassedDaysContainer.removeAllViews()
        matchingDetails?.forEach {
            addMatchDayView(alarm.enabled, it)
        }
    }

    private fun addMatchDayView(active: Boolean, matchDetail: MatchDetail) {
        val matchingDayView = LayoutInflater.from(requireContext()).inflate(R.layout.matching_day_layout, binding.personalAlarmDetailPassedDaysContainer, false)
        // The active marker mirrors the alarm's enabled flag, which is the same for all rows.
        matchingDayView.findViewById<View>(R.id.personalAlarmActiveView).isVisible = active
        matchingDayView.findViewById<ExtendedTextView>(R.id.matchDayTextView).text = getMatchingDayLabel(matchDetail)
        matchingDayView.setOnClickListener {
            onMatchingDayClickAction(matchDetail)
        }
        binding.personalAlarmDetailPassedDaysContainer.addView(matchingDayView)
    }

    internal fun showErrorDialog() {
        (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }

    private fun getPersonalAlarmData() {
        // A null id skips the fetch. A failure shows the connection dialog and leaves the cached
        // alarm on screen.
        val id = personalAlarm.id ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPersonalAlarm(id.toInt()).handleResourceResponse(
                {
                    personalAlarm = it
                    updateUI()
                },
                {
                    showErrorDialog()
                }
            )
        }
    }

    private fun deletePersonalAlarm() {
        // The positive button dismisses the dialog and starts the delete; the negative button only
        // dismisses it. Outside touches do not close the dialog.
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.WeatherOwlAlertDialog).apply {
            setTitle(CoreR.string.DrawerMenuItem_PersonalAlarms)
            setMessage(CoreR.string.PersonalAlarm_Details_Alert_Delete_Text)
            setPositiveButton(2132017399) { di: DialogInterface, i: Int ->
                di.dismiss()
                handleDeleteWsResponse()
            }
            setNegativeButton(2132017216) { di: DialogInterface, i: Int ->
                di.dismiss()
            }
        }.create()
        alertDialog.showWithDisabledOutsideTouch()
    }

    private fun handleDeleteWsResponse() {
        // Runs in the fragment's lifecycle scope rather than the view's scope. A null id does
        // nothing.
        val id = personalAlarm.id ?: return
        lifecycleScope.launch {
            viewModel.deletePersonalAlarm(id.toInt()).handleResourceResponse(
                {
                    saveUpdateState()
                    // Triggers the callback from handleOnBackAction. Because saveUpdateState has
                    // just set alarmUpdated, a dashboard caller gets RESULT_OK before the activity
                    // finishes.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                {
                    showErrorDialog()
                }
            )
        }
    }

    private fun getWaterStationData() {
        // Opens the water station details for result; a null station id does nothing.
        val waterStationId = personalAlarm.waterStationId?.toInt() ?: return
        WaterDetailsActivityCompose.startActivityForResult(requireActivity(), waterStationId)
    }

    private fun getPoiInfoData(date: Date?) {
        // With no point of interest there is nothing to look up, and the non-null assertion below
        // depends on this check.
        if (personalAlarm.forecastCriteria?.pointOfInterest.isNullOrEmpty()) return
        // Loads the first point of interest's details and delivers them on the main thread to
        // PoiInfoConsumer, together with the chosen match date.
        val d = viewModel.getLocationDetails(
            id = personalAlarm.forecastCriteria!!.pointOfInterest[0].entityId
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PoiInfoConsumer(
                    date,
                    this@PersonalAlarmsAlarmDetailFragment
                ),
                Consumer {
                    // Errors are logged and reported with the no-connection dialog when
                    // PersonalAlarmsActivity is the host.
                    Timber.e(it)
                    (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
                }
            )
        // Ties the subscription to the fragment's onDestroy, so the consumer is not called after
        // the fragment is gone.
        DisposableUtils.addTo(d, LifecycleDisposables.of(this))
    }

    private fun onMatchingDayClickAction(matchDetail: MatchDetail) {
        // Water criteria take precedence. Forecast criteria open the location details for that
        // day, and an alarm with neither does nothing.
        if (personalAlarm.hasWaterCriteria()) getWaterStationData() else if (personalAlarm.hasForecastCriteria()) getPoiInfoData(
            matchDetail.date
        )
    }

    /**
     * Builds "day, date, time" with an optional moon line. Example: "Today", a formatted date and
     * time label "t" give "Today, <date>, t " followed by the moon text.
     */
    private fun getMatchingDayLabel(matchDetail: MatchDetail): String {
        val dayLabel = getDayLabel(matchDetail.date, personalAlarm.timeZone)
        val formattedDate = matchDetail.date?.let {
            TimeUtil.alarmDate.format(it)
        } ?: ""
        var moonPhaseContained = ""
        var timeLabel = matchDetail.getTimeLabel(personalAlarm.timeZone, requireContext())
        if (timeLabel.isNotEmpty()) timeLabel = ", $timeLabel"
        if (personalAlarm.hasMoonPhase()) {
            // A moon-phase alarm that matched only one criterion drops the time part.
            if (personalAlarm.numberOfCriteriaMatched() == 1) timeLabel = ""
        }
        // The moon line is added only when an exact time exists, and only for full or new moon; it
        // starts on a new line with that time as HH:mm.
        if (matchDetail.moonDetails?.exactTime != null) {
            when (matchDetail.moonDetails?.lunarPhase) {
                LunarPhase.FULL_MOON -> {
                    moonPhaseContained = "\n" + resources.getString(
                        CoreR.string.Full_Moon_Time,
                        TimeUtil.formatDate("HH:mm", matchDetail.moonDetails?.exactTime)
                    )
                }

                LunarPhase.NEW_MOON -> {
                    moonPhaseContained = "\n" + resources.getString(
                        CoreR.string.New_Moon_Time,
                        TimeUtil.formatDate("HH:mm", matchDetail.moonDetails?.exactTime)
                    )
                }

                else -> {

                }
            }
        }
        return "$dayLabel, $formattedDate$timeLabel $moonPhaseContained"
    }

    /**
     * A null date gives an empty label. Today and tomorrow get their fixed strings; other dates
     * get a day name in the alarm's zone.
     */
    private fun getDayLabel(date: Date?, timeZone: String?): String {
        if (date == null) return ""
        return when {
            TimeUtil.isToday(date) -> requireContext().resources.getString(CoreR.string.Day_Today)
            TimeUtil.isTomorrow(date) -> requireContext().resources.getString(CoreR.string.Day_Tomorrow)
            else -> DateFormatHelper.getDayNameFromRes(date, context, timeZone)
        }
    }

    internal fun addToFavorite() {
        // The favorite is saved off the main thread. The button is hidden on the main thread only
        // when addToFavorite returns a non-null result.
        lifecycleScope.launch(Dispatchers.IO) {
            val item = WOFavoriteItem(personalAlarm)
            viewModel.addToFavorite(item)?.let {
                withContext(Dispatchers.Main) {
                    hideAddToFavoriteButton()
                }
            }
        }
    }

    internal fun hideAddToFavoriteButton() {
        binding.personalAlarmDetailAddToFavoriteButton.visibility = View.GONE
    }

    private fun showAddToFavoriteIfNeeded() {
        // Returns when no view exists. The check runs only when the coroutine starts; the callback
        // then uses binding.
        layoutBinding ?: return
        lifecycleScope.launch {
            // A null id is checked as -1. A non-favorite alarm shows the button with a debounced
            // click that adds it.
            val isFavorite = viewModel.isFavorite(personalAlarm.id?.toInt() ?: -1)
            if (isFavorite) {
                hideAddToFavoriteButton()
            } else {
                binding.personalAlarmDetailAddToFavoriteButton.visibility = View.VISIBLE
                ClickUtils.setOnSingleClickListener(binding.personalAlarmDetailAddToFavoriteButton) {
                    addToFavorite()
                }
            }
        }
    }

    /**
     * Copies the current alarm into a request and puts isChecked into one flag only. Example:
     * turning the push switch off gives updatePushField true and isChecked false, so the request
     * keeps the current enabled value and sets push to false.
     */
    private fun createPersonalAlarmRequest(
        updatePushField: Boolean,
        isChecked: Boolean
    ): PersonalAlarmRequest {
        return PersonalAlarmRequest(
            personal_alarm = PersonalAlarmRequestData(
                title = personalAlarm.title,
                enabled = if (updatePushField) personalAlarm.enabled else isChecked,
                push = if (updatePushField) isChecked else personalAlarm.push,
                forecastCriteria = if (!personalAlarm.isValidForecastData()) null else CriteriaRequest(
                    personalAlarm.forecastCriteria!!
                ),
                waterForecastCriteria = if (!personalAlarm.isValidWaterForecastData()) null else WaterForecastCriteriaRequest(
                    personalAlarm.waterForecastCriteria!!
                ),
                waterMeasuredCriteria = if (!personalAlarm.isValidWaterMeasuredData()) null else WaterCriteriaRequest(
                    personalAlarm.waterCriteria!!
                ),
                runTime = personalAlarm.runTime,
                checkWeekdays = personalAlarm.checkWeekdays,
                preInspectionDays = personalAlarm.preInspectionDays,
                checkTimeBegin = personalAlarm.checkTimeBegin,
                checkTimeEnd = personalAlarm.checkTimeEnd,
            )
        )
    }

    private fun updatePersonaAlarm(isChecked: Boolean, updatePushField: Boolean) {
        // The overlays go up before the request, so no second toggle can start while this one
        // runs.
        handleSwitchesWhileWsInProgress(false)
        lifecycleScope.launch {
            personalAlarm.id ?: return@launch
            viewModel.updatePersonalAlarm(
                id = personalAlarm.id!!.toInt(),
                alarm = createPersonalAlarmRequest(updatePushField, isChecked),
            ).handleResourceResponse(
                {
                    personalAlarm = it
                    saveUpdateState()
                    // A push change re-enables the switches at once. An enabled change leaves that
                    // to the animation callbacks in refreshMatchingDaysUiWithAnimations.
                    if (updatePushField) {
                        handleSwitchesWhileWsInProgress(true)
                    } else {
                        refreshMatchingDaysUiWithAnimations(personalAlarm)
                    }
                },
                {
                    // Failure flips the changed switch back to its previous state, unlocks both
                    // switches and shows the connection dialog.
                    resetCheckBoxesIfUpdateFailed(updatePushField)
                    handleSwitchesWhileWsInProgress(true)
                    showErrorDialog()
                }
            )
        }
    }

    private fun showPushNotificationDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.WeatherOwlAlertDialog)

        builder.setTitle(CoreR.string.AppStart_PushDialog_Title)
        builder.setMessage(CoreR.string.AppStart_PushDialog_Text)
        builder.setPositiveButton(CoreR.string.AppStart_PushDialog_ButtonDisagree)
        { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // Opens this app's notification settings page. FLAG_ACTIVITY_NEW_TASK starts it as its
            // own task, and the positive button dismisses the dialog first.
            val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(settingsIntent)
        }
        // The negative button only dismisses the dialog; onResume refreshes the layout later in
        // either case.
        builder.setNegativeButton(CoreR.string.AppStart_PushDialog_ButtonAgree)
        { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.showWithDisabledOutsideTouch()

    }

    private fun showShareDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.WeatherOwlAlertDialog)

        builder.setTitle(CoreR.string.PersonalAlarm_Singular)
        builder.setMessage(CoreR.string.PersonalAlarm_ShareLocationDialog_Text)
        // Yes passes true to PersonalAlarmShareHelper and No passes false; both share immediately.
        builder.setPositiveButton(R.string.String_Yes)
        { dialog: DialogInterface, which: Int ->
            PersonalAlarmShareHelper(requireActivity(), personalAlarm, true).share()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.String_No)
        { dialog, which ->
            PersonalAlarmShareHelper(requireActivity(), personalAlarm, false).share()
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.showWithDisabledOutsideTouch()

    }

    internal fun resetCheckBoxesIfUpdateFailed(updatePushField: Boolean) {
        if (updatePushField) {
            // The listener is detached before flipping, so restoring the old state does not send
            // another update. A new listener is attached afterwards.
            binding.personalAlarmDetailAlertNotificationsSwitch.setOnCheckedChangeListener(null)
            binding.personalAlarmDetailAlertNotificationsSwitch.isChecked = !binding.personalAlarmDetailAlertNotificationsSwitch.isChecked
            binding.personalAlarmDetailAlertNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                updatePersonaAlarm(isChecked, true)
            }
        } else {
            binding.personalAlarmDetailSwitch.setOnCheckedChangeListener(null)
            binding.personalAlarmDetailSwitch.isChecked = !binding.personalAlarmDetailSwitch.isChecked
            binding.personalAlarmDetailSwitch.setOnCheckedChangeListener { _, isChecked ->
                updatePersonaAlarm(isChecked, updatePushField)
            }
        }
    }

    internal fun handleSwitchesWhileWsInProgress(enable: Boolean) {
        // enable false shows both overlays, which swallow taps on the switches; true hides them
        // again.
        binding.personalAlarmDetailSwitchViewOverlay.visibility = if (enable) View.GONE else View.VISIBLE
        binding.personalAlarmDetailAlertNotificationsSwitchViewOverlay.visibility = if (enable) View.GONE else View.VISIBLE
    }
}

/** handleCheckWeekdayTimes in the argument form called here. */
private fun handleCheckWeekdayTimes(personalAlarm: PersonalAlarm, context: Context) =
    personalAlarm.handleCheckWeekdayTimes(context)

/** Click listeners that ignore repeated taps. */
private object ClickUtils {
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.setOnSafeClick(action)
}

/** Animates the layout changes of a container for the given duration. */
private object LayoutAnimationUtils {
    /**
     * LayoutTransition leaves CHANGING off by default; enabling it animates siblings when a
     * child's visibility changes. setDuration applies to every transition type.
     */
    fun enableLayoutChangesAnimation(container: ViewGroup, duration: Int) {
        container.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(duration.toLong())
        }
    }
}

/** Subscriptions disposed when a lifecycle owner is destroyed. */
private object LifecycleDisposables {
    /**
     * Each call creates a new composite with its own observer, disposed at the owner's onDestroy.
     */
    fun of(owner: LifecycleOwner): CompositeDisposable {
        val disposables = CompositeDisposable()
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables.dispose()
            }
        })
        return disposables
    }
}

private object DisposableUtils {
    /**
     * CompositeDisposable.add returns false and disposes the given disposable when the composite
     * is already disposed.
     */
    fun addTo(disposable: Disposable, disposables: CompositeDisposable) = disposables.add(disposable)
}
