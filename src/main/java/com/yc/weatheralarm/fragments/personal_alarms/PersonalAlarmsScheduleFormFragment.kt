/*
 * Drives a form where the user picks pre-inspection days (today, the day before, or both), a run
 * mode (exact time or every data delivery) and a run time from a slider. It then writes these into
 * the alarm held by the activity-scoped PersonalAlarmsViewModel and navigates to the naming step.
 * onViewCreated sets the labels and calls setData, which registers the click listeners first.
 * setData then either replays saved choices by clicking the chooser views in code or applies
 * defaults. The chosen days live in selectedPreinspectionDays, which updateSelectedData keeps in
 * step with each chooser's selected state. When the alarm's criteria have measured values, only
 * today may be chosen and a run mode must be picked.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmsSchedulerBinding
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.RunType
import com.yc.weatheralarm.model.toString24h
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.formatRunTimeHoursMinutes
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmType
import com.yc.weatheralarm.viewmodels.LocationViewModel
import app.ui.ViewClickHelper
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.TimeZone

/**
 * Edit Run Time
 */
class PersonalAlarmsScheduleFormFragment : Fragment() {

    /**
     * These view models are scoped to the activity, so every form step shares them;
     * currentPersonalAlarm is changed in place and read again by later steps.
     */
    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    private val waterViewModel: WaterLocationViewModel by activityViewModels()
    private val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * Holds day offsets: 0 for today and 1 for the day before, the same values stored as tags on
     * the chooser views. Being a set, adding an offset that is already present is harmless.
     */
    private val selectedPreinspectionDays = HashSet<Int>()

    private val disposable = CompositeDisposable()

    private var _binding: FragmentPersonalAlarmsSchedulerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalAlarmsSchedulerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opting in makes onCreateOptionsMenu run, where the close item is shown and the share
        // item hidden on a menu inflated elsewhere.
        setHasOptionsMenu(true)
        updateTextLabels()
        setData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.toolbarClose).isVisible = true
        menu.findItem(R.id.toolbarShare).isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Next button logic
        ViewClickHelper.setOnClickListener(binding.buttonHolder.paNextBtn) {
            // When the form is invalid, the run-time check comes first; if a run time is present,
            // the failure can only be an empty day selection.
            if (isFormValid()) {
                savePersonalAlarmData()
            } else if (!hasRunTimeSelected()) {
                (activity as PersonalAlarmsActivity).showNoRunTimeSelectionAlert()
            } else {
                (activity as PersonalAlarmsActivity).showNoSelectionAlert()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        this.activity?.trackScreenName("personal_alarm_run_time")
    }

    override fun onStop() {
        disposable.clear()
        super.onStop()
    }

    private fun setData() {
        // Listeners are set first so that the performClick and callOnClick calls made below
        // already have listeners to reach.
        setListeners()
        // Without measured values no run mode has to be chosen, so the exact-time group is shown
        // straight away.
        if (!hasMeasuredValueSelected()) {
            changeExactTimeGroupVisibility(View.VISIBLE)
        }

        // Data exists
        if (viewModel.currentPersonalAlarm.runTime.isNullOrEmpty().not() && viewModel.currentPersonalAlarm.preInspectionDays.isNullOrEmpty().not()) setEditableData()
        // Initial screen display
        else {
            // Reached when the run time or the days are null or empty; days are then restored only
            // from whatever currentPersonalAlarm already holds.
            setDefaultPreinspectionDays()
            setSliderParameters()
        }
    }

    private fun setDefaultPreinspectionDays() {
        setPreinspectionDaysData(viewModel.currentPersonalAlarm)
        updatePreinspectionLabelView()
    }

    private fun setEditableData() {
        // Load current saved data into UI
        val personalAlarm = viewModel.currentPersonalAlarm

        // Set selections
        if (hasMeasuredValueSelected()) {
            // With measured values, only today (0) is allowed, whatever days were saved.
            selectedPreinspectionDays.addAll(listOf(0))
        } else {
            selectedPreinspectionDays.addAll(personalAlarm.preInspectionDays)
        }
        // The set is filled before the chooser clicks below run, so the clicks add offsets that
        // are already present and change nothing. For example, saved [1] adds 1 here, then
        // clicking the day-before view selects it and adds 1 again.
        updatePreinspectionLabelView()

        setPreinspectionDaysData(personalAlarm)

        setDeliveryTime(personalAlarm)

        setRunTimeData(personalAlarm)
    }

    private fun setRunTimeData(personalAlarm: PersonalAlarm) {
        // The saved value is applied before setSliderParameters so that the first rendered time
        // reflects it.
        binding.runtimeSlider.value = personalAlarm.runTimeSliderValue
        setSliderParameters()
    }

    private fun setDeliveryTime(personalAlarm: PersonalAlarm) {
        // Select delivery time type
        if (viewModel.isEditing) {
            // Every data delivery
            if (personalAlarm.runType == RunType.ON_MEASUREMENTS_DELIVERY) {
                // Check if we have any criteria with measured values
                if (hasMeasuredValueSelected()) {
                    // callOnClick runs the listener directly, switching this view from unselected
                    // to selected and hiding the exact-time group. Outside edit mode neither mode
                    // is preselected.
                    binding.tvEveryDataDelivery.callOnClick()
                } else {
                    // Without measured values fall back to exact time
                    binding.tvExactTime.callOnClick()
                }
            } else {
                binding.tvExactTime.callOnClick()
            }
        }
    }

    private fun hasMeasuredValueSelected(): Boolean {
        // Null criteria count as having no measured values.
        return viewModel.currentPersonalAlarm.waterCriteria?.hasMeasuredValues(viewModel.kind)
            ?: false
    }

    private fun setPreinspectionDaysData(currentPersonalAlarm: PersonalAlarm) {
        // With measured values selected only today can be chosen
        if (hasMeasuredValueSelected()) {
            binding.tvChooserDayBefore.isSelected = false
            // performClick toggles, so this selects today only if it was unselected, which then
            // adds 0 to the set. Disabling both views afterwards stops the user from changing the
            // day.
            binding.tvChooserToday.performClick()
            binding.tvChooserToday.background = context?.getDrawable(R.drawable.selector_personal_alarm_chooser_measured_water_station)
            binding.tvChooserToday.isEnabled = false
            binding.tvChooserDayBefore.isEnabled = false

            // display run date/time group
            binding.timeChooser.visibility = View.VISIBLE
            binding.runtimeInfoIcon.visibility = View.VISIBLE
        } else {
            binding.timeChooser.visibility = View.GONE
            binding.runtimeInfoIcon.visibility = View.GONE

            // Two days select both views; one day selects the view whose tag matches it. Any other
            // count leaves both unselected, and isFormValid then fails until the user picks a day.
            if (currentPersonalAlarm.preInspectionDays.size == 2) {
                binding.tvChooserDayBefore.performClick()
                binding.tvChooserToday.performClick()
            } else if (currentPersonalAlarm.preInspectionDays.size == 1) {
                val preInspectionDay = currentPersonalAlarm.preInspectionDays[0]
                if (preInspectionDay == 1) {
                    binding.tvChooserDayBefore.performClick()
                }
                if (preInspectionDay == 0) {
                    binding.tvChooserToday.performClick()
                }
            }
        }
    }

    private fun isFormValid(): Boolean {
        // Valid needs at least one day plus a run time when one is required.
        return selectedPreinspectionDays.isNotEmpty() &&
                hasRunTimeSelected()
    }

    private fun hasRunTimeSelected(): Boolean {
        // Without measured values no mode choice is needed; with them, exactly one of the two mode
        // views must be selected.
        return !hasMeasuredValueSelected() || binding.tvExactTime.isSelected || binding.tvEveryDataDelivery.isSelected
    }

    private fun setListeners() {
        // These tags are the offsets that updateSelectedData puts into selectedPreinspectionDays.
        binding.tvChooserDayBefore.tag = 1
        binding.tvChooserToday.tag = 0

        ViewClickHelper.setOnClickListener(binding.preInspectionDayInfoIcon) {
            showPreInspectionInfoDialog()
        }

        ViewClickHelper.setOnClickListener(binding.runtimeInfoIcon) {
            showRunTimeInfoDialog()
        }

        ViewClickHelper.setOnClickListener(binding.tvChooserDayBefore) {
            updateSelectedData(it)
        }

        ViewClickHelper.setOnClickListener(binding.tvChooserToday) {
            updateSelectedData(it)
        }

        ViewClickHelper.setOnClickListener(binding.tvExactTime) { view ->
            val wasSelected = view.isSelected
            // Selecting exact time clears every-delivery, so the two modes exclude each other.
            // Deselecting it hides the group and leaves neither mode selected.
            view.isSelected = !view.isSelected
            if (!wasSelected) {
                changeExactTimeGroupVisibility(View.VISIBLE)
                binding.tvEveryDataDelivery.isSelected = false
            } else {
                changeExactTimeGroupVisibility(View.GONE)
            }
        }
        ViewClickHelper.setOnClickListener(binding.tvEveryDataDelivery) { view ->
            val wasSelected = view.isSelected
            // Selecting every-delivery hides the exact-time group and clears exact time.
            // Deselecting it changes nothing else, so the group stays hidden.
            view.isSelected = !view.isSelected

            if (!wasSelected) {
                changeExactTimeGroupVisibility(View.GONE)
                binding.tvExactTime.isSelected = false
            }
        }
    }

    private fun updateSelectedData(v: View) {
        // The state is toggled first, and the new state decides whether the tag offset is added or
        // removed. A view with no tag only refreshes the label.
        v.isSelected = !v.isSelected

        v.tag?.let { tag ->
            if (v.isSelected) {
                selectedPreinspectionDays.add(tag as Int)
            } else {
                selectedPreinspectionDays.remove(tag)
            }
        }
        updatePreinspectionLabelView()
    }

    private fun showPreInspectionInfoDialog() {
        // Both info dialogs close only through their OK button's dismiss.
        val alertDialogBuilder = AlertDialog.Builder(activity!!, 2132082698)
        alertDialogBuilder.setMessage(CoreR.string.PersonalAlarm_PreInspectionDays_Info_Text)

        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }

        val infoDialog = alertDialogBuilder.create()
        infoDialog.showWithDisabledOutsideTouch()
    }

    private fun showRunTimeInfoDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity(), 2132082698)
        alertDialogBuilder.setMessage(CoreR.string.PersonalAlarm_RunTime_Info_Text)

        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }

        val infoDialog = alertDialogBuilder.create()
        infoDialog.showWithDisabledOutsideTouch()
    }

    private fun updatePreinspectionLabelView() {
        var preinspectionText = ""

        // Sorting puts today (0) before the day before (1), and only the last entry gets no
        // separator. For example, the set {1, 0} gives the label for 0, then ", ", then the label
        // for 1.
        selectedPreinspectionDays.sorted().forEachIndexed { index, tag ->
            preinspectionText += if (index == selectedPreinspectionDays.size - 1) {
                getLabelByTag(tag)
            } else {
                getLabelByTag(tag) + ", "
            }
        }
        binding.tvPreInspectionDay.text = preinspectionText
    }

    private fun getLabelByTag(tag: Int): String {
        return if (tag == 0) {
            // Tag 0 picks one label, and every other tag picks the other. A detached fragment with
            // no context gives an empty string.
            context?.resources?.getString(2132017693) ?: ""
        } else {
            context?.resources?.getString(2132017691)
                ?: ""
        }
    }

    private fun changeExactTimeGroupVisibility(visibility: Int) {
        binding.exactTimeGroup.visibility = visibility
        if (visibility == View.GONE) {
            // INVISIBLE rather than GONE keeps the title's space in the layout while the group is
            // hidden.
            binding.runtimeTitle.visibility = View.INVISIBLE
        } else {
            binding.runtimeTitle.visibility = visibility
        }
        // There is no point of showing current location time if it is the same as run time
        if (binding.tvRuntimeText.text == binding.tvCurrentLocationTimeText.text) {
            binding.currentLocationTimeTitle.visibility = View.GONE
            binding.tvCurrentLocationTimeText.visibility = View.GONE
        }
    }

    // region Save personal alarm data
    private fun savePersonalAlarmData() {
        with(viewModel.currentPersonalAlarm) {
            // The set order carries over as is, with no sorting.
            preInspectionDays = selectedPreinspectionDays.toList()
            // RUN_TIME is stored whenever every-delivery is unselected, including when no mode was
            // needed at all.
            runType = if (binding.tvEveryDataDelivery.isSelected) {
                RunType.ON_MEASUREMENTS_DELIVERY
            } else {
                RunType.RUN_TIME
            }

            // The run time is read back from the displayed text, which is in the zone from
            // getTimeZoneForSelectedPoi, and then rounded by SliderDataHelper.
            runTime = SliderDataHelper.roundTimeValue(binding.tvRuntimeText.text.toString())
        }

        NavHostFragment.findNavController(this).navigate(
            PersonalAlarmsScheduleFormFragmentDirections.actionPersonalAlarmsSchedulerFragmentToPersonalAlarmNameFragment()
        )
    }
    // endregion

    // region Slider
    private fun setSliderParameters() {
        // The current value is rendered at once, and the listener re-renders on every later slider
        // change.
        setRuntimeTimeValues(binding.runtimeSlider.value)
        binding.runtimeSlider.addOnChangeListener { slider, _, _ ->
            setRuntimeTimeValues(slider.value)
        }
    }
    private fun setRuntimeTimeValues(sliderValue: Float) {
        // The slider value becomes a time in the selected place's zone, and withZone re-expresses
        // that same instant in the device's default zone.
        val hoursMinutesFormat = DateTimeFormat.forPattern("HH:mm")

        // We need time zone that is important for calculations
        val runTime = SliderDataHelper.calculateTimeValue(sliderValue).formatRunTimeHoursMinutes(getTimeZoneForSelectedPoi())
        // convert current location time zone to local
        val localTimeZoneText = runTime.withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))

        // If times are same we don't need to show 2 same time values.
        if (runTime.toString() == localTimeZoneText.toString()) {
            // When both renderings match, the device-local time would only repeat the run time, so
            // it is hidden.
            binding.currentLocationTimeTitle.visibility = View.GONE
            binding.tvCurrentLocationTimeText.visibility = View.GONE
        } else {
            // The title is shown only while the exact-time group is visible, so it stays hidden in
            // every-delivery mode.
            if (binding.exactTimeGroup.visibility == View.VISIBLE) {
                binding.currentLocationTimeTitle.visibility = View.VISIBLE
            }
        }

        binding.tvRuntimeText.text = runTime.toString24h(hoursMinutesFormat)

        // This replaces the plain label set in updateTextLabels with one that also shows the local
        // time.
        binding.currentLocationTimeTitle.text = requireContext().getString(CoreR.string.PersonalAlarm_RunTime_Label_Current_Location_Time) + ": " + localTimeZoneText.toString24h(hoursMinutesFormat)

        binding.tvCurrentLocationTimeText.text = localTimeZoneText.toString24h(hoursMinutesFormat)
    }

    /**
     * Time zone of the selected poi, or of the water station as alternative
     */
    fun getTimeZoneForSelectedPoi(): String {
        // Editing a poi alarm: without a searched poi time zone use the alarm's own one
        if (viewModel.isEditing && viewModel.selectedTypes.contains(PersonalAlarmType.POI)) {
            // For an edited POI alarm, a missing search zone falls back to the alarm's stored
            // zone. An empty one falls through to the general checks below, which will also skip
            // it.
            val poiTimeZone = locationViewModel.searchResult.value?.timeZone
            if (poiTimeZone == null) {
                return viewModel.currentPersonalAlarm.timeZone
            } else if (poiTimeZone.isNotEmpty()) {
                return poiTimeZone
            }
        }

        // If this is poi alarm use time zone, if not or its empty use water station one and if there is no water station then we will use the swiss one
        locationViewModel.searchResult.value?.timeZone?.let { poiTimeZone ->
            if (poiTimeZone.isNotEmpty()) {
                // Fallback order: a non-empty searched location zone, then a non-empty
                // water-station zone, then a fixed zone.
                return poiTimeZone
            }
        }

        waterViewModel.searchResult.value?.timeZone?.let { waterStationTimeZone ->
            if (waterStationTimeZone.isNotEmpty()) {
                return waterStationTimeZone
            }
        }

        return "Europe/Zurich"
    }
    // endregion

    private fun updateTextLabels() {
        // The location-time title set here is overwritten with the local time on every slider
        // render.
        binding.componentTitle.text =
            resources.getString(CoreR.string.PersonalAlarm_RunTime_Label_Weekdays) + ":"
        binding.runtimeTitle.text =
            resources.getString(CoreR.string.PersonalAlarm_RunTime_Label_Time) + ":"

        binding.currentLocationTimeTitle.text = resources.getString(CoreR.string.PersonalAlarm_RunTime_Label_Current_Location_Time) + ":"
    }

    companion object {

        fun newInstance(): PersonalAlarmsAlarmListFragment {
            return PersonalAlarmsAlarmListFragment()
        }
    }
}
