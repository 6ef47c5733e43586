/*
 * Lets the user set the water criteria for a personal alarm. The user picks a station through a
 * search screen, then sets optional ranges for water temperature, water level and discharge, each
 * a collapsible slider under a header. The chosen station lives in the activity-scoped
 * WaterLocationViewModel, and its observer refreshes the title, the station ids, the info text and
 * which sections appear. setSliderValues seeds each slider from the station's measurement ranges
 * or from values already saved on the alarm. Every slider move goes through one callback into
 * updateWaterCriteria, which writes begin/end pairs into the current alarm. Going back or choosing
 * a new station clears the draft criteria, unless an existing alarm is being edited.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lottie.ViewUtils
import app.lottie.applyLayout
import com.yc.weatheralarm.model.personal_alarms.WaterCriteria
import com.yc.weatheralarm.model.personal_alarms.WaterForecastCriteria
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.activities.WaterStationsSearchActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.PersonalAlarmWaterCriteriaBinding
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.helpers.SliderType
import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.serviceobjects.MeasurementRanges
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponentSwitchInterface
import com.yc.weatheralarm.view.personal_alarms.OnSliderArrowListener
import com.yc.weatheralarm.view.personal_alarms.OnSliderUpdatedCallback
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmType
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView
import com.yc.weatheralarm.viewmodels.LocationViewModel

/**
 * Fragment for the water step of the personal alarm flow. initUI must run before setData and
 * before the listener wiring in onViewCreated, because both read the view fields that initUI
 * fills. Alarm data is read from and written to the activity-scoped PersonalAlarmsViewModel, so
 * edits made here remain visible to the other fragments of the same activity.
 */
class PersonalAlarmsWaterCriteriaFormFragment : Fragment() {

    // NavArgs helpers
    private val args: PersonalAlarmsWaterCriteriaFormFragmentArgs by navArgs()

    // Shared ViewModels
    private val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * Holds the alarm being created or edited (currentPersonalAlarm), the isEditing flag and the
     * selected alarm types, all shared across the personal alarm screens.
     */
    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    /**
     * Source of truth for the selected water station; observed in onViewCreated and replaced by
     * saveLocationData and resetWaterCriteria.
     */
    private val waterViewModel: WaterLocationViewModel by activityViewModels()

    // View binding
    private var layoutBinding: PersonalAlarmWaterCriteriaBinding? = null

    // Views
    private var nextButton: AppCompatButton? = null
    /**
     * Looked up by id in initUI rather than read from the binding; set to null only when the
     * fragment itself goes away, not in onDestroyView.
     */
    private var waterLevelComponent: CriteriaSliderComponent? = null
    /**
     * Header views toggle their slider component through setupSections, and they are hidden as a
     * whole when the station cannot supply that measurement.
     */
    private var waterTempHeaderSection: SliderHeaderView? = null
    private var waterLevelHeaderSection: SliderHeaderView? = null
    private var waterDischargeHeaderSection: SliderHeaderView? = null

    // binding accessor
    private val binding get() = layoutBinding!!

    // Save PA
    private fun savePersonalAlarmData() {
        // No persistence happens here; the criteria were already written into the shared alarm by
        // updateWaterCriteria while the sliders moved.
        gotToNextScreen()
    }

    private fun gotToNextScreen() {
        // Uses the generated directions action for this fragment; the navigation graph decides the
        // destination.
        val action = PersonalAlarmsWaterCriteriaFormFragmentDirections
            .actionPersonalAlarmWaterCriteriaFormFragmentSelf()
        findNavController().navigate(action)
    }

    /**
     * Finds the views, wires each header to its slider, sets the info texts and then derives
     * slider values and visibility from the current station. The header fields must be assigned
     * before setupSections runs, because the arrow listener captures the header passed in.
     */
    private fun initUI(viewHolder: View) {

        // Inits
        waterLevelComponent = viewHolder.findViewById(com.yc.weatheralarm.R.id.waterLevelComponent)

        // Views
        nextButton = viewHolder.findViewById(com.yc.weatheralarm.R.id.paNextBtn)
        waterTempHeaderSection = viewHolder.findViewById(com.yc.weatheralarm.R.id.lakeTempHeaderSection)
        // The temperature slider comes from the binding, while the level slider is found by id.
        // Both are CriteriaSliderComponent instances handled the same way by setupSections.
        setupSections(waterTempHeaderSection, binding.lakeTemperatureComponent)

        waterLevelHeaderSection = viewHolder.findViewById(com.yc.weatheralarm.R.id.waterLevelHeaderSection)
        setupSections(waterLevelHeaderSection, waterLevelComponent)

        waterDischargeHeaderSection = viewHolder.findViewById(com.yc.weatheralarm.R.id.riverDischargeHeaderSection)
        setupSections(waterDischargeHeaderSection, binding.riverDischargeComponent)

        // Info text
        setInfoTextWaterStation()

        // The level and discharge info texts do not depend on the station kind, so they are set
        // once here; only the temperature text changes per station in setInfoTextWaterStation.
        waterLevelComponent?.sliderInfoText = context?.getString(
            R.string.PersonalAlarm_WaterCriteria_Water_Level_Info
        )

        binding.riverDischargeComponent?.sliderInfoText = context?.getString(
            R.string.PersonalAlarm_WaterCriteria_Water_Discharge_Info
        )

        setSliderValues()
        setSliderVisibility()
    }

    /**
     * Without a station, all three headers are hidden. With a station, each section is checked on
     * its own and may be hidden, with its saved criteria cleared.
     */
    private fun setSliderVisibility() {
        // Re-seeds slider ranges first, so that a newly observed station's ranges are in place
        // before sections are shown or hidden.
        setSliderValues()

        // A null station value means nothing has been chosen yet, or resetWaterCriteria has just
        // cleared it.
        val isWaterStationAvailable = waterViewModel.waterStation.value != null
        when {
            isWaterStationAvailable -> {
                setWaterTemperatureVisibility()
                setWaterDischargeVisibility()
                setWaterFlowVisibility()
            }

            else -> {
                waterTempHeaderSection?.visibility = View.GONE
                waterLevelHeaderSection?.visibility = View.GONE
                waterDischargeHeaderSection?.visibility = View.GONE
            }
        }
    }

    /**
     * For each measurement range of the station, sets the matching slider's bounds and picks its
     * initial thumb positions. Temperature ranges fall into the empty else branch, so the
     * temperature slider keeps its own defaults.
     */
    private fun setSliderValues() {
        waterViewModel.waterStation.value?.let { item ->
            item.measurementRanges.forEach {
                when (it.type) {
                    // Both level types drive the same slider. If a station lists both, the later
                    // range in the list overwrites the earlier one.
                    WaterStationMeasurementType.WATER_LEVEL,
                    WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL -> {
                        waterLevelComponent?.apply {
                            setupComponentValues(this, it)

                            val data = mutableListOf<Float>()
                            // Start thumb preference order: the saved levelBegin, then the range's
                            // normal value, then the range minimum. For example, with no saved
                            // begin and normal_value 432.1, the thumb starts at 432.1.
                            data.add(
                                waterLevelMin() ?: it.normal_value ?: this.sliderStartValue!!.toFloat()
                            )
                            // End thumb: the saved levelEnd, otherwise the range maximum that
                            // setupComponentValues just stored as a string and that is parsed back
                            // here.
                            data.add(waterLevelMax() ?: this.sliderEndValue!!.toFloat())

                            setUpSlider(data)
                        }
                    }


                    // Either flow unit drives the discharge slider. The range's unit, when
                    // present, replaces the slider's displayed unit before the values are set.
                    WaterStationMeasurementType.FLOW_M3,
                    WaterStationMeasurementType.FLOW_LITER -> {
                        binding.riverDischargeComponent?.apply {
                            it.unit?.let { unit ->
                                this.sliderUnit = unit
                            }

                            setupComponentValues(this, it)

                            val data = mutableListOf<Float>()
                            // Same fallback order as the level slider, but a missing start value
                            // falls back to 0.0 instead of throwing.
                            data.add(
                                viewModel.currentPersonalAlarm.waterCriteria?.dischargeBegin
                                    ?: it.normal_value ?: (this.sliderStartValue?.toFloat() ?: 0.0f)
                            )
                            data.add(
                                viewModel.currentPersonalAlarm.waterCriteria?.dischargeEnd
                                    ?: this.sliderEndValue!!.toFloat()
                            )

                            setUpSlider(data)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Hides the temperature section only when the station reports no TEMPERATURE measurement and
     * also has no water forecasts. For example, a station with forecasts but no live temperature
     * still shows the section.
     */
    private fun setWaterTemperatureVisibility() {
        waterViewModel.waterStation.value?.let { item ->
            val measurements = item.measurements.map {
                it.type
            }

            when {
                !measurements.contains(WaterStationMeasurementType.TEMPERATURE) &&
                        item.waterForecasts.isEmpty() -> {
                    waterTempHeaderSection?.visibility = View.GONE
                    // The switch is turned off before updateWaterCriteria runs, so passing an
                    // empty list nulls temperatureBegin/End instead of keeping stale bounds.
                    binding.lakeTemperatureComponent.deselectSwitch()
                    binding.lakeTemperatureComponent.visibility = View.GONE

                    binding.lakeTemperatureComponent?.let {
                        it.sliderType?.let { sliderType ->
                            updateWaterCriteria(sliderType, emptyList(), it)
                        }
                    }
                }

                else -> {
                    waterTempHeaderSection?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The level section is shown only when a level type appears in both the live measurements and
     * the measurement ranges. A type present in just one of these lists hides the section.
     */
    private fun setWaterFlowVisibility() {
        waterViewModel.waterStation.value?.let { item ->


            val measurements = item.measurements.map {
                it.type
            }

            when {
                // WATER_LEVEL is checked first, so WATER_LEVEL_ABOVE_SEE_LEVEL decides the outcome
                // only when plain water level is not fully available.
                measurements.contains(WaterStationMeasurementType.WATER_LEVEL) &&
                        item.measurementRanges.map { it.type }
                            .contains(WaterStationMeasurementType.WATER_LEVEL) -> {

                    waterLevelHeaderSection?.visibility = View.VISIBLE
                }

                measurements.contains(WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL) &&
                        item.measurementRanges.map { it.type }
                            .contains(WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL) -> {

                    waterLevelHeaderSection?.visibility = View.VISIBLE
                }

                else -> {
                    waterLevelHeaderSection?.visibility = View.GONE
                    // Collapses the slider and clears levelBegin/End in the alarm, so a criterion
                    // the station cannot measure is not left on the alarm.
                    waterLevelComponent?.let {
                        it.deselectSwitch()
                        it.visibility = View.GONE

                        it.sliderType?.let { sliderType ->
                            updateWaterCriteria(sliderType, emptyList(), it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule as the level check, applied to FLOW_M3 and then FLOW_LITER. If neither type is
     * present in both lists, the discharge section is hidden and the discharge bounds are cleared.
     */
    private fun setWaterDischargeVisibility() {
        waterViewModel.waterStation.value?.let { item ->


            val measurements = item.measurements.map { it.type }

            when {
                measurements.contains(WaterStationMeasurementType.FLOW_M3) &&
                        item.measurementRanges.map { it.type }
                            .contains(WaterStationMeasurementType.FLOW_M3) -> {

                    waterDischargeHeaderSection?.visibility = View.VISIBLE
                }

                measurements.contains(WaterStationMeasurementType.FLOW_LITER) &&
                        item.measurementRanges.map { it.type }
                            .contains(WaterStationMeasurementType.FLOW_LITER) -> {

                    waterDischargeHeaderSection?.visibility = View.VISIBLE
                }

                else -> {
                    waterDischargeHeaderSection?.visibility = View.GONE
                    binding.riverDischargeComponent?.let {
                        it.deselectSwitch()
                        it.visibility = View.GONE

                        it.sliderType?.let { sliderType ->
                            updateWaterCriteria(sliderType, emptyList(), it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the form from an alarm that already holds valid water data, for example when editing.
     * Otherwise the form is left as initUI prepared it.
     */
    fun setData() {
        viewModel.currentPersonalAlarm?.let {
            when {
                it.isValidWaterData() -> {

                    // Put data into the fields
                    val waterCriteria = it.waterCriteriaData
                    // Shows the stored station title until the station observer overwrites it with
                    // the selected station's title.
                    binding.tvWaterCityCode.text = waterCriteria?.locationTitleValue

                    // set data for temp
                    setTemperatureData(it)

                    // set data for discharge
                    setDischargeData(it)

                    // set data for level
                    setLevelData(it)
                }
            }
        }
    }

    /**
     * Pushes the saved discharge pair into the slider; a non-empty list also expands the section
     * and flips the header arrow to its open state.
     */
    private fun setDischargeData(it: PersonalAlarm) {
        val data = normaliseData(it.waterDischarge)
        binding.riverDischargeComponent?.setDataValues(data)

        // set view visibility
        if (it.waterDischarge.isNotEmpty()) {
            binding.riverDischargeComponent?.visibility = View.VISIBLE

            waterDischargeHeaderSection?.updateArrowDrawable(true)
        }
    }

    // a negative start value is replaced by 0
    private fun normaliseData(data: List<Float>): List<Float> {
      // Example traces: [] is returned as is, [3.0, 8.0] is unchanged, and [-2.5, 10.0] becomes
      // [0.0, 10.0]. The end value is always kept, so a non-empty list needs at least two entries
      // when the start is negative.
      if(data.isEmpty()) return data
      return when {

          (data[0] >= 0) -> data
          else -> {
              mutableListOf(0.0f,data[1])
          }
      }
    }

    /**
     * Same pattern as setDischargeData, applied to the saved level pair and the level slider.
     */
    private fun setLevelData(it: PersonalAlarm) {
        val data = normaliseData(it.waterLevel)

        waterLevelComponent?.setDataValues(data)

        // set view visibility
        if (it.waterLevel.isNotEmpty()) {
            waterLevelComponent?.visibility = View.VISIBLE

            waterLevelHeaderSection?.updateArrowDrawable(true)
        }
    }

    /**
     * Expands the temperature section when either temperature list is non-empty, even if the list
     * chosen for the current station kind is the empty one.
     */
    private fun setTemperatureData(it: PersonalAlarm) {
        // The lake-specific temperature list is shown for lake stations; any other kind, or no
        // selected station, uses the general list.
        val temperatures = when (waterViewModel.waterStation.value?.kind) {
            PointOfInterestKind.lake -> normaliseData(it.lakeWaterTemperatures)
            else -> normaliseData(it.waterTemperatures)
        }
        binding.lakeTemperatureComponent?.setDataValues(temperatures)

        // set view visibility
        if (it.waterTemperatures.isNotEmpty() || it.lakeWaterTemperatures.isNotEmpty()) {
            binding.lakeTemperatureComponent?.visibility = View.VISIBLE

            waterTempHeaderSection?.updateArrowDrawable(true)
        }
    }

    /**
     * Handles the station search result. Each expanded section has its switch turned off and its
     * header clicked, the draft criteria are cleared, and only then is the new station stored,
     * which triggers the observer and re-seeds the sliders.
     */
    private fun saveLocationData(data: Intent?) {
        data?.let { intent ->
            intent.extras?.let { item ->
                if (item.containsKey("search_result")) {
                    // The extra is read as a generic Parcelable and kept only if it is a
                    // WaterMeasurementsResponse; any other type leaves the form unchanged.
                    val resultData = intent.getParcelableExtra<Parcelable>(
                        "search_result"
                    )
                    (resultData as? WaterMeasurementsResponse)?.let { response ->


                        // check water level
                        waterLevelComponent?.let {
                            if (it.visibility == View.VISIBLE) {
                                it.deselectSwitch()
                                waterLevelHeaderSection?.callOnClick()
                            }
                        }

                        // check discharge
                        binding.riverDischargeComponent?.let {
                            if (it.visibility == View.VISIBLE) {
                                it.deselectSwitch()
                                waterDischargeHeaderSection?.callOnClick()
                            }
                        }

                        // check temp
                        if (binding.lakeTemperatureComponent.visibility == View.VISIBLE) {
                            binding.lakeTemperatureComponent.deselectSwitch()
                            waterTempHeaderSection?.callOnClick()
                        }

                        // first cleanup data
                        resetWaterCriteria()

                        // then store
                        waterViewModel.updateWaterStation(response)
                    }
                }
            }
        }
    }

    /**
     * One callback shared by all three sliders; the SliderType passed in tells updateWaterCriteria
     * which bounds to write.
     */
    val listener = object : OnSliderUpdatedCallback {
        override fun onSliderUpdated(
            type: SliderType,
            values: List<Float>,
            slider: CriteriaSliderComponent,
        ) {
            // update alarm with new values
            updateWaterCriteria(type, values, slider)
        }

        // Water sliders have no weather-condition toggle, so this event is ignored.
        override fun onWeatherConditionChecked(type: SliderType, isActivated: Boolean) {
            // nothing to see here
        }
    }

    var switchListener: CriteriaSliderComponentSwitchInterface = object :
        CriteriaSliderComponentSwitchInterface {
        // Turning a slider's switch on scrolls the form with PersonalAlarmHelper.calculateScroll;
        // turning it off does not scroll.
        override fun switchClicked(isChecked: Boolean, view: View) {
            if (isChecked) {
                PersonalAlarmHelper.calculateScroll(
                    view,
                    context
                )
            }
        }
    }

    /**
     * Writes slider values into the shared alarm. An empty value list, or a switch that is off,
     * nulls the pair, so turning a switch off removes that criterion.
     */
    private fun updateWaterCriteria(
        type: SliderType,
        values: List<Float>,
        slider: CriteriaSliderComponent,
    ) {
        when {
            // At a lake station, lake temperature goes into the forecast criteria; every other
            // type and station kind goes into the regular water criteria.
            waterViewModel.waterStation.value?.kind == PointOfInterestKind.lake && type == SliderType.LAKETEMPERATURE -> {
                // The helper hands the lambda the alarm and the criteria object; the block writes
                // only to the second one.
                let(
                    viewModel.currentPersonalAlarm,
                    viewModel.currentPersonalAlarm?.waterForecastCriteriaData
                ) { _, data ->
                    when (type) {
                        SliderType.LAKETEMPERATURE -> {

                            if (values.isNotEmpty() && binding.lakeTemperatureComponent.isSwitchSelected()) {


                                // Temperatures are stored as integers:
                                // SliderDataHelper.calculateValue turns each float thumb value
                                // into an Int using the slider's step, cast to Int. values must
                                // hold both thumbs, start then end.
                                data.setTemperatureBegin(
                                    SliderDataHelper.calculateValue(
                                        values[0],
                                        slider.sliderStepValue.toInt()
                                    )
                                )

                                data.setTemperatureEnd(
                                    SliderDataHelper.calculateValue(
                                        values[1],
                                        slider.sliderStepValue.toInt()
                                    )
                                )
                            } else {
                                data.setTemperatureBegin(null)
                                data.setTemperatureEnd(null)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            else -> {
                let(
                    viewModel.currentPersonalAlarm,
                    viewModel.currentPersonalAlarm?.waterCriteriaData
                ) { _, data ->
                    when (type) {
                        SliderType.LAKETEMPERATURE -> {

                            if (values.isNotEmpty() && binding.lakeTemperatureComponent.isSwitchSelected()) {

                                data.setTemperatureBegin(
                                    SliderDataHelper.calculateValue(
                                        values[0],
                                        slider.sliderStepValue.toInt()
                                    )
                                )

                                data.setTemperatureEnd(
                                    SliderDataHelper.calculateValue(
                                        values[1],
                                        slider.sliderStepValue.toInt()
                                    )
                                )
                            } else {
                                data.setTemperatureBegin(null)
                                data.setTemperatureEnd(null)
                            }
                        }

                        // Discharge and level bounds are stored as raw floats with no step
                        // conversion, unlike temperature.
                        SliderType.WATERDISCHARGE -> {

                            if (values.isNotEmpty() && binding.riverDischargeComponent?.isSwitchSelected() == true) {
                                data.setDischargeBegin(values[0])
                                data.setDischargeEnd(values[1])
                            } else {
                                data.setDischargeBegin(null)
                                data.setDischargeEnd(null)
                            }
                        }

                        SliderType.WATERLEVEL -> {
                            if (values.isNotEmpty() && waterLevelComponent?.isSwitchSelected() == true) {
                                data.setLevelBegin(values[0])
                                data.setLevelEnd(values[1])
                            } else {
                                data.setLevelBegin(null)
                                data.setLevelEnd(null)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    private fun showErrorDialog() {
        (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }

    /**
     * Called to have the fragment instantiate its user interface view. This will be
     * called between {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     *
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        layoutBinding = PersonalAlarmWaterCriteriaBinding.inflate(inflater, container, false)
        // The root is returned through the accessor, so from here on the binding must not be used
        // after onDestroyView.
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onViewCreated, so initUI has already assigned nextButton by the time the
        // click listener is attached.
        super.onActivityCreated(savedInstanceState)

        // Next
        nextButton?.setOnClickListener {

            // Advances only when the alarm holds valid water data; otherwise the activity shows
            // its no-selection alert. The cast assumes the host is PersonalAlarmsActivity.
            if (viewModel.currentPersonalAlarm?.isValidWaterData() == true) {
                savePersonalAlarmData()
            } else {
                (activity as PersonalAlarmsActivity).showNoSelectionAlert()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results with this request code are taken as station search results; every other
            // result is ignored here.
            19 -> saveLocationData(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started. It replaces the default back behaviour for this
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Clears the draft station and criteria (unless editing) before leaving, so an
                    // abandoned step leaves nothing half-set on a new alarm.
                    resetWaterCriteria()
                    findNavController().navigateUp()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val closeMenuItem = menu.findItem(com.yc.weatheralarm.R.id.toolbarClose)
        // Shown because setHasOptionsMenu(true) in onViewCreated enables this callback. Share is
        // hidden on this step.
        closeMenuItem.isVisible = true

        menu.findItem(com.yc.weatheralarm.R.id.toolbarShare).isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // release view
        layoutBinding = null
    }

    override fun onResume() {
        super.onResume()

        // Reports this screen to analytics each time it becomes visible again, not just on first
        // creation.
        activity?.let { it.trackScreenName("personal_alarm_water_criteria") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI must come before setLayout, setData and the listener wiring, because all three
        // read the view fields it assigns.
        setHasOptionsMenu(true)

        // Init UI
        initUI(view)

        setLayout()

        // Observing with viewLifecycleOwner ties updates to the current view, so no callback
        // touches a released binding. Null values are skipped, so clearing the station does not
        // rebuild the form.
        waterViewModel.waterStation.observe(viewLifecycleOwner) {
            it?.let { response ->
                if (response.entityId != 0) {
                    binding.tvWaterCityCode.text = response.locationTitle

                    viewModel.currentPersonalAlarm.waterCriteriaData?.waterStationId = response.entityId
                    viewModel.currentPersonalAlarm.waterForecastCriteriaData?.waterStationId = response.entityId
                }

                setInfoTextWaterStation()
                setSliderVisibility()
                viewModel.kind = response.kind
            }
        }

        binding.tvWaterCityCode.setOnClickListener {
            // Time zone for the search: when editing a POI alarm, use the search result's zone,
            // then the alarm's zone. When editing any other type, use Europe/Zurich. For a new
            // alarm, use the search result's zone, falling back to Europe/Zurich if none is set.
            val timeZone = if (viewModel.isEditing) {
                if (viewModel.selectedTypes.contains(PersonalAlarmType.POI)) {
                    locationViewModel.searchResult.value?.timeZone ?: viewModel.currentPersonalAlarm.timeZone
                } else {
                    "Europe/Zurich"
                }
            } else {
                locationViewModel.searchResult.value?.timeZone
            }

            WaterStationsSearchActivity.startForResult(
                this,
                null,
                poiTimeZone = timeZone ?: "Europe/Zurich"
            )
        }

        // update values
        setData()

        //set callback listeners
        binding.lakeTemperatureComponent?.setSliderUpdatedCallback(listener)
        // Callbacks are attached after setData, so seeding saved values is not routed back through
        // updateWaterCriteria by this listener.
        waterLevelComponent?.setSliderUpdatedCallback(listener)
        binding.riverDischargeComponent?.setSliderUpdatedCallback(listener)

        binding.lakeTemperatureComponent?.setCriteriaSliderComponentSwitchInterface(switchListener)
        waterLevelComponent?.setCriteriaSliderComponentSwitchInterface(switchListener)
        binding.riverDischargeComponent?.setCriteriaSliderComponentSwitchInterface(switchListener)
    }

    /**
     * Copies a range's min, max and normal values onto the slider as strings. The current reading
     * is taken from the first live measurement whose non-null type matches the range type, and is
     * null when none matches.
     */
    private fun setupComponentValues(
        component: CriteriaSliderComponent?,
        measurement: MeasurementRanges,
    ) {
        component?.apply {
            sliderStartValue = measurement.min_value.toString()
            sliderEndValue = measurement.max_value.toString()
            sliderCurrentValue =
                waterViewModel.waterStation.value?.measurements?.firstOrNull { entry ->
                    entry.type != null && entry.type == measurement.type
                }?.valueCurrent
            sliderNormalValue = measurement.normal_value.toString()
        }
    }

    /**
     * Lake stations get the lake temperature info text; rivers, other kinds and no station at all
     * get the river text.
     */
    private fun setInfoTextWaterStation() {

        binding.lakeTemperatureComponent?.apply {
            sliderInfoText = when (waterViewModel.waterStation.value?.kind) {
                PointOfInterestKind.lake -> this@PersonalAlarmsWaterCriteriaFormFragment.context
                    ?.getString(R.string.PersonalAlarm_WaterCriteria_Temp_Info_Lake)
                else -> this@PersonalAlarmsWaterCriteriaFormFragment.context
                    ?.getString(R.string.PersonalAlarm_WaterCriteria_Temp_Info_River)
            }
        }
    }

    /**
     * Toggles a section: GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes GONE. A null
     * component is left alone.
     */
    private fun setSliderComponentVisibility(criteriaSliderComponent: CriteriaSliderComponent?) {
        when (criteriaSliderComponent?.visibility) {
            View.GONE -> criteriaSliderComponent.visibility = View.VISIBLE
            else -> criteriaSliderComponent?.visibility = View.GONE
        }
    }

    /**
     * Does nothing while editing. For a new alarm it clears the station and both criteria objects,
     * and deletes the partly created alarm when it has no forecast criteria left. With a null
     * alarm the comparison is false, so nothing is deleted.
     */
    fun resetWaterCriteria() {
        when {
            viewModel.isEditing -> return
            else -> {
                waterViewModel.updateWaterStation(null)
                viewModel.currentPersonalAlarm?.waterCriteria = null
                viewModel.currentPersonalAlarm?.waterForecastCriteria = null

                when {
                    // Comparing to false means an alarm that still has forecast criteria is kept
                    // for the other steps of the flow.
                    viewModel.currentPersonalAlarm?.hasForecastCriteria() == false -> {
                        viewModel.deletePartiallyCreatedPersonalAlarm()
                    }
                }
            }
        }
    }

    /**
     * Makes a header's arrow expand or collapse its slider, scroll the form to it and set the
     * arrow to match. The arrow is set from the visibility after the toggle, so it always follows
     * the section's real state.
     */
    fun setupSections(
        headerSection: SliderHeaderView?,
        criteriaSliderComponent: CriteriaSliderComponent?,
    ) {
        headerSection?.setOnArrowListener(object : OnSliderArrowListener {
            override fun onArrowAction(type: SliderType) {
                setSliderComponentVisibility(criteriaSliderComponent)

                criteriaSliderComponent?.let { it ->
                    PersonalAlarmHelper.calculateScroll(
                        it,
                        context
                    )
                }

                headerSection.updateArrowDrawable(
                    when {
                        criteriaSliderComponent?.visibility == View.VISIBLE -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                )
            }
        })
    }

    /**
     * Applies ViewUtils.applyLayout, with a null second argument, to the form container, the three
     * headers and the three sliders.
     */
    private fun setLayout() {

        binding.criteriaFormContainer?.let { layout ->
            ViewUtils.applyLayout(layout, null)
        }

        waterTempHeaderSection?.let { header ->
            ViewUtils.applyLayout(header, null)
        }

        binding.lakeTemperatureComponent?.let { item ->
            ViewUtils.applyLayout(item, null)
        }

        waterLevelComponent?.let { item ->
            ViewUtils.applyLayout(item, null)
        }

        binding.riverDischargeComponent?.let { item ->
            ViewUtils.applyLayout(item, null)
        }

        waterLevelHeaderSection?.let { header ->
            ViewUtils.applyLayout(header, null)
        }

        waterDischargeHeaderSection?.let { header ->
            ViewUtils.applyLayout(header, null)
        }
    }

    /**
     * Saved level start bound, or null when no water criteria or no start has been stored;
     * setSliderValues prefers it over the range defaults.
     */
    fun waterLevelMin(): Float? = viewModel.currentPersonalAlarm.waterCriteria?.levelBegin

    /**
     * Saved level end bound; null falls back to the slider's maximum in setSliderValues.
     */
    fun waterLevelMax(): Float? = viewModel.currentPersonalAlarm.waterCriteria?.levelEnd
}

/**
 * Attaches the switch listener by assigning the component's criteriaSliderComponentSwitchInterface
 * property, so a later call replaces an earlier listener.
 */
private fun CriteriaSliderComponent.setCriteriaSliderComponentSwitchInterface(listener: CriteriaSliderComponentSwitchInterface) {
    criteriaSliderComponentSwitchInterface = listener
}

/**
 * Assigns temperatureBegin on forecast criteria; along with the seven setters below it, passing
 * null clears the bound.
 */
private fun WaterForecastCriteria.setTemperatureBegin(value: Int?) { temperatureBegin = value }
private fun WaterForecastCriteria.setTemperatureEnd(value: Int?) { temperatureEnd = value }
private fun WaterCriteria.setTemperatureBegin(value: Int?) { temperatureBegin = value }
private fun WaterCriteria.setTemperatureEnd(value: Int?) { temperatureEnd = value }
private fun WaterCriteria.setDischargeBegin(value: Float?) { dischargeBegin = value }
private fun WaterCriteria.setDischargeEnd(value: Float?) { dischargeEnd = value }
private fun WaterCriteria.setLevelBegin(value: Float?) { levelBegin = value }
private fun WaterCriteria.setLevelEnd(value: Float?) { levelEnd = value }
