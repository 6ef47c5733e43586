/*
 * Drives the screen where the user picks which weekdays and time window a personal alarm checks,
 * editing the alarm held by the activity-scoped view model. Startup copies the alarm's weekdays
 * into selectedValues, marks the matching day views and builds a label such as ": Mon-Wed, Fri".
 * Each tap on a day toggles it in selectedValues and rebuilds the label. Building the label also
 * refills weekDays, and that set is what gets saved. The next button writes weekdays and rounded
 * begin and end times back to the alarm, then navigates to the scheduler screen.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.ViewUtils
import com.yc.weatheralarm.R.id as ViewIds
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FragmentCriteriaTimeBinding
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.view.ExtendedTextView
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PersonalAlarmsTimeCriteriaFormFragment : Fragment() {

    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = layoutBinding!!

    private var layoutBinding: FragmentCriteriaTimeBinding? = null
    /**
     * Day indexes 0..6 currently ticked, as shown by the selected state of the day views.
     */
    private var selectedValues = arrayListOf<Int>()
    /**
     * Rebuilt on each getSelectedDays call and saved as the alarm's checkWeekdays.
     */
    private var weekDays = hashSetOf<Int>()
    private var compositeDisposable: CompositeDisposable =
        CompositeDisposable()

    private val daysLabelPrefix = ": "

    /**
     * Each day view's tag holds its Int index, set in setWeekDaysParameters, which
     * updateSelectedValues relies on.
     */
    val listener = View.OnClickListener {
        ViewUtils.disableClickBriefly(it)
        it.isSelected = !it.isSelected
        updateSelectedValues(it)

        binding.periodComponentText.text = getSelectedDays()
    }

    // region override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.findItem(ViewIds.toolbarClose).isVisible = true
        menu.findItem(ViewIds.toolbarShare).isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentCriteriaTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("personal_alarm_check_time")
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setData()
        setWeekdays()
        setupPeriodSwitch()
    }
    // endregion

    // region private functions
    private fun addWeekDays(day: Int? = null, isWholeWeek: Boolean = false) {
        // Replaces the set with all seven indexes rather than adding to it.
        if (isWholeWeek) {
            weekDays = hashSetOf(0, 1, 2, 3, 4, 5, 6)
        }

        day?.let { weekDays.add(it) }
    }

    /**
     * Example: selectedValues [0,1,2,4] gives a gap at index 3 (4-2=2), so [0,1,2] is flushed as a
     * range "label(0)-label(2)" and [4] is appended as ", label(4)". An empty selection yields
     * just the prefix ": ".
     */
    private fun getSelectedDays(): String {
        val groupedDays = arrayListOf<Int>()
        var selectedValuesString = ""

        // Clears weekDays so the loop below rebuilds it from the current selection.
        resetWeekDays()

        if (selectedValues.size == 7) {
            addWeekDays(isWholeWeek = true)
            return daysLabelPrefix + context?.resources?.getString(R.string.PersonalAlarm_CheckTime_WholeWeek)
        }

        // sort selected values
        selectedValues.sort()

        selectedValues.forEachIndexed { pos, d ->
            // group consecutive days into String with "-" separator and rest with just ", " separator
            if (pos > 0) {
                // A gap ends the current run of consecutive days, so that run is formatted before
                // a new one starts.
                if ((selectedValues[pos] - selectedValues[pos - 1]) != 1) {
                    selectedValuesString = getDayString(groupedDays, selectedValuesString, requireActivity())
                    groupedDays.clear()
                }
            }

            groupedDays.add(d)
            addWeekDays(day = d)
        }

        // Formats the last run, which the loop never flushes itself.
        return daysLabelPrefix + getDayString(groupedDays, selectedValuesString, requireActivity())
    }

    private fun isFormValid(): Boolean {
        return selectedValues.isNotEmpty()
    }

    private fun resetWeekDays() {
        weekDays.clear()
    }

    private fun savePersonalAlarmData() {
        // values[0] is the window's begin and values[1] its end.
        val values = binding.periodComponent.getTimesData()
        // Mutates the shared alarm in place, so the scheduler screen sees these edits.
        val editedAlarm: PersonalAlarm = viewModel.currentPersonalAlarm

        editedAlarm.checkWeekdays = weekDays.sorted().toList()

        editedAlarm.checkTimeBegin = SliderDataHelper.roundTimeValue(values[0])
        editedAlarm.checkTimeEnd = SliderDataHelper.roundTimeValue(values[1])

        val action = PersonalAlarmsTimeCriteriaFormFragmentDirections.actionCriteriaTimeFragmentToPersonalAlarmsSchedulerFragment()
        findNavController().navigate(action)
    }

    private fun setData() {
        viewModel.currentPersonalAlarm.let { alarm ->
            selectedValues.clear()

            // An alarm with no stored weekdays starts with indexes 0 to 4 ticked.
            val selectedDays = if (alarm.checkWeekdays.isEmpty()) arrayListOf(0, 1, 2, 3, 4) else alarm.checkWeekdays

            selectedValues.addAll(selectedDays)

            // The period component keeps its own defaults unless both begin and end are stored.
            if (alarm.checkTimeBegin.isNotEmpty() && alarm.checkTimeEnd.isNotEmpty()) {
                binding.periodComponent.setDataValues(alarm.periodValues)
            }
        }

    }

    private fun setDefaultWeekValues() {
        binding.periodComponentText.text = getSelectedDays()
        // getSelectedDays has already filled weekDays, so this add changes nothing for a selection
        // without duplicates.
        weekDays.addAll(selectedValues)
    }

    private fun setListeners() {
        binding.tvMonday.setOnClickListener(listener)
        binding.tvThursday.setOnClickListener(listener)
        binding.tvWednesaday.setOnClickListener(listener)
        binding.tvTuesday.setOnClickListener(listener)
        binding.tvFriday.setOnClickListener(listener)
        binding.tvSaturday.setOnClickListener(listener)
        binding.tvSunday.setOnClickListener(listener)
    }

    private fun setWeekDaysParameters(tv: ExtendedTextView, weekDay: Int) {
        tv.apply {
            this.isSelected = shouldDayBeSelected(weekDay)
            tag = weekDay
            text = getDayByTag(weekDay, requireActivity())
        }
    }

    /**
     * Must run after setData, because the selected state and label read selectedValues.
     */
    private fun setWeekdays() {
        setWeekDaysParameters(binding.tvMonday, 0)
        setWeekDaysParameters(binding.tvTuesday, 1)
        setWeekDaysParameters(binding.tvWednesaday, 2)
        setWeekDaysParameters(binding.tvThursday, 3)
        setWeekDaysParameters(binding.tvFriday, 4)
        setWeekDaysParameters(binding.tvSaturday, 5)
        setWeekDaysParameters(binding.tvSunday, 6)

        setDefaultWeekValues()
        setListeners()
    }

    private fun setupPeriodSwitch() {
        // The listener is attached before isChecked is set, so the initial assignment writes the
        // same value back to the alarm.
        binding.wholePeriodSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.currentPersonalAlarm.satisfyWholePeriod = isChecked
        }

        binding.wholePeriodSwitch.isChecked = viewModel.currentPersonalAlarm.satisfyWholePeriod

        // When the alarm has only measured values, the whole-period option is hidden and forced
        // off.
        if (viewModel.currentPersonalAlarm.hasOnlyMeasuredValues(viewModel.kind)) {
            binding.wholePeriodGroup.visibility = View.GONE
            viewModel.currentPersonalAlarm.satisfyWholePeriod = false
        } else {
            binding.wholePeriodGroup.visibility = View.VISIBLE

            // The info text shows only when water criteria exist and have measured values.
            viewModel.currentPersonalAlarm.waterCriteria?.let { waterCriteria ->
                if (waterCriteria.hasMeasuredValues(kind = viewModel.kind)) {
                    binding.wholePeriodInfoText.visibility = View.VISIBLE
                } else {
                    binding.wholePeriodInfoText.visibility = View.GONE
                }
            } ?: run {
                binding.wholePeriodInfoText.visibility = View.GONE
            }
        }
    }

    private fun shouldDayBeSelected(weekDay: Int): Boolean {
        return selectedValues.contains(weekDay)
    }

    private fun updateSelectedValues(it: View) {
        val tag = it.tag as Int

        // Toggles the tag's index: removed if present, added otherwise, so toggling alone never
        // stores duplicates.
        if (selectedValues.contains(tag)) {
            selectedValues.remove(tag)
        } else {
            selectedValues.add(tag)
        }
    }
    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.buttonHolder.let { buttonHolder ->
            buttonHolder.paNextBtn.setOnClickListener {
                // A selection with no days shows an alert instead of saving.
                if (isFormValid()) {
                    savePersonalAlarmData()
                } else {
                    (activity as PersonalAlarmsActivity).showNoSelectionAlert()
                }
            }
        }
    }
}
