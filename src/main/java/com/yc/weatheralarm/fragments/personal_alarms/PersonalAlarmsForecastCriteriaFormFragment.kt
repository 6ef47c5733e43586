/*
 * Runs the forecast step of creating or editing a personal alarm. Temperature, precipitation,
 * wind, sunshine, weather-condition and moon-phase controls write their values straight into the
 * alarm held by the activity-scoped PersonalAlarmsViewModel, and the Next button checks that alarm
 * before moving to the water or time step. A location comes from the locate-me button or the POI
 * search result, and both paths go through LocationViewModel.searchResult into the alarm's pois.
 * Apart from the view model data, only the view binding is kept, and it is valid only between
 * onCreateView and onDestroyView. Pressing back resets the criteria and then navigates up.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.AlarmThresholdDetailActivity
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.activities.PoiSearchActivity
import com.yc.weatheralarm.databinding.FragmentCriteriaForecastBinding
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.helpers.SliderType
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.SearchItems
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.WindDirection
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.personal_alarms.Criteria
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent
import com.yc.weatheralarm.view.personal_alarms.OnSliderArrowListener
import com.yc.weatheralarm.view.personal_alarms.OnSliderUpdatedCallback
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmType
import com.yc.weatheralarm.viewmodels.LocationViewModel
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import androidx.core.view.ViewCompat
import app.ui.setOnSafeClick

/**
 * Assumes PersonalAlarmsActivity as host: the wind-info click and the threshold dialog cast to it
 * without a check.
 */
class PersonalAlarmsForecastCriteriaFormFragment : Fragment() {

    /**
     * Gives waterStation and shouldNavigateToWaterWhenEditing, which are read only when choosing
     * the next screen.
     */
    private val args: PersonalAlarmsForecastCriteriaFormFragmentArgs by navArgs()
    /**
     * Activity-scoped, so it is the same instance the other alarm steps use, and edits made here
     * survive navigating between them.
     */
    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    private val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * Non-null view of screenBinding; it throws if used before onCreateView or after
     * onDestroyView, for example from a late callback.
     */
    private val binding get() = screenBinding!!
    private var screenBinding: FragmentCriteriaForecastBinding? = null

    /**
     * One callback object shared by all nine slider and condition components. Range changes go to
     * updateCriteria and switch toggles go to updateWeatherCriteria.
     */
    val listener: OnSliderUpdatedCallback = object : OnSliderUpdatedCallback {

        override fun onSliderUpdated(
            type: SliderType,
            values: List<Float>,
            slider: CriteriaSliderComponent
        ) {
            updateCriteria(type, values, slider)
        }

        override fun onWeatherConditionChecked(type: SliderType, isActivated: Boolean) {
            updateWeatherCriteria(type, isActivated)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        screenBinding = FragmentCriteriaForecastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.buttonHolder.paNextBtn.setOnSafeClick {
            // Shows the alert when the forecast data is invalid or when no location is set. The
            // location counts as missing only if both pois and pointOfInterest are null or empty.
            if (
                viewModel.currentPersonalAlarm.isValidForecastData().not() ||
                (viewModel.currentPersonalAlarm.forecastCriteria?.pois.isNullOrEmpty() &&
                        viewModel.currentPersonalAlarm.forecastCriteria?.pointOfInterest.isNullOrEmpty())
            ) {
                viewModel.showNoSelectionAlert()
                // Leaves the click handler, so the user stays on this screen.
                return@setOnSafeClick
            }
            savePersonalAlarmData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 14 is handled, and its intent is passed to saveLocationData. Results
        // with any other code are dropped.
        when (requestCode) {
            14 -> {
                saveLocationData(data)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared wind-direction selection before the observer in onViewCreated starts
        // copying it into the alarm.
        viewModel.resetSelectedWindDirection()
        // Tied to this fragment's lifecycle and enabled from the start, so it replaces the default
        // back handling while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Must run before navigateUp, while the shared view model still holds this
                    // step's partial data.
                    resetCriteriaData()
                    findNavController().navigateUp()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only toggles items in a menu inflated elsewhere; this fragment inflates no menu of its
        // own.
        menu.findItem(R.id.toolbarClose).isVisible = true
        menu.findItem(R.id.toolbarShare).isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back from POI search or a threshold screen reports
        // the screen again.
        activity?.trackScreenName("personal_alarm_forecast_criteria")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the fragment gets no onCreateOptionsMenu callback, and the close and
        // share items keep their default visibility.
        setHasOptionsMenu(true)
        setLayout()

        // Called before the observers below attach to the location LiveData.
        locationViewModel.createLocationObservable()

        locationViewModel.isLocationAvailable.observe(viewLifecycleOwner) {
            // The button is shown only when the permission check passes and the emitted
            // availability is true.
            val isLocationAvailable =
                LocationUtils.isSystemLocationPermissionGranted(requireContext()) &&
                        LocationUtils.isSystemLocationPermissionGranted(requireContext()) &&
                        it
            // INVISIBLE rather than GONE keeps the button's layout space, so the label around it
            // does not shift.
            binding.locateMeButton.visibility = if (isLocationAvailable) View.VISIBLE else View.INVISIBLE
            // The click listener is set again on every emission; each call replaces the previous
            // one.
            binding.locateMeButton.setOnSafeClick {
                locationViewModel.locateMe()
            }
        }

        locationViewModel.isLocatingLiveData.observe(viewLifecycleOwner) {
            // A null value counts as not locating, so the spinner hides and the button shows.
            binding.locatingProgressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.locateMeButton.visibility = if (it == true) View.INVISIBLE else View.VISIBLE
        }

        locationViewModel.searchResult.observe(viewLifecycleOwner) {
            // A result whose entityId is 0 is ignored, so neither the label nor the alarm's
            // location changes.
            if (it?.entityInfo?.entityId == 0) {
                return@observe
            }

            // A null result, a null title or an empty title also leaves the label and the pois
            // unchanged.
            if (it?.entityInfo?.title != null
                && it.entityInfo?.title!!.isNotEmpty()) {
                binding.tvcityCode.text = it.entityInfo?.title
                // The label and the stored location are updated together from the same result.
                updateCriteriaLocation(
                    it.entityInfo!!.entityId
                )
            }

        }

        viewModel.selectedWindDirection.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list with the enum names. For example, two selected
            // directions become their two name strings, which setWindData later turns back with
            // WindDirection.valueOf.
            viewModel.currentPersonalAlarm.forecastCriteriaData.windDirections = it.map { windDirection -> windDirection.name }.toList()
        }
        // Listeners are attached before setData fills the views from a saved alarm.
        setListeners()
        setData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any binding access after this point throws.
        screenBinding = null;
    }

    private fun gotToNextScreen() {
        // The water step receives waterStation from the navigation arguments; the time step takes
        // no arguments.
        if (shouldNavigateToWaterCriteria()) {
            findNavController().navigate(
                PersonalAlarmsForecastCriteriaFormFragmentDirections.actionPersonalAlarmsForecastCriteriaFormFragmentToPersonalAlarmWaterCriteriaFormFragment(
                    args.waterStation
                )
            )
        } else {
            findNavController().navigate(
                PersonalAlarmsForecastCriteriaFormFragmentDirections.actionCriteriaForecastFragmentToCriteriaTimeFragment()
            )
        }
    }

    /**
     * Keeps the view's selected state and the alarm's lunarPhases in step. Any view other than
     * tvNewMoon is treated as the full-moon toggle.
     */
    private fun handleMoonSelection(view: ExtendedTextView) {
        if (view.isSelected) {
            view.isSelected = false
            viewModel.currentPersonalAlarm.forecastCriteriaData.lunarPhases.remove(if (view.id == binding.tvNewMoon.id) LunarPhase.NEW_MOON else LunarPhase.FULL_MOON)
        } else {
            view.isSelected = true
            viewModel.currentPersonalAlarm.forecastCriteriaData.lunarPhases.add(if (view.id == binding.tvNewMoon.id) LunarPhase.NEW_MOON else LunarPhase.FULL_MOON)
        }
        // Refreshed after every toggle, because the header icon depends on how many phases are
        // selected.
        updateMoonPhaseHeaderIcon()
    }

    private fun onPrecipitationInfoSelectedAction() {
        showChooseThresholdDialog()
    }

    private fun resetCriteriaData() {
        // A new alarm loses its forecast criteria entirely, while an alarm being edited keeps
        // them.
        if (!viewModel.isEditing) {
            viewModel.currentPersonalAlarm.forecastCriteria = null
        }
        viewModel.deletePartiallyCreatedPersonalAlarm()
        // Clears the shared search result, so the next time the form opens it does not reuse this
        // location.
        locationViewModel.updateSearchResult(null)
    }

    private fun saveLocationData(data: Intent?) {
        // The == true check treats a null intent, null extras or a missing key as "no result".
        if (data?.extras?.containsKey("search_result") == true) {
            val parcelableExtra =
                data.getParcelableExtra<Parcelable>("search_result")
            // Any other Parcelable type under that key is ignored. A SearchResult is wrapped and
            // published, and the searchResult observer then updates the label and the pois.
            if (parcelableExtra is SearchResult) {
                locationViewModel.updateSearchResult(SearchItems(parcelableExtra))
            }
        }
    }

    private fun savePersonalAlarmData() {
        // Only navigates. The alarm data was already written into the view model as each control
        // changed.
        gotToNextScreen()
    }

    private fun setClearSkyData(it: PersonalAlarm) {
        // The switch always mirrors the alarm. The section is only expanded here when the flag is
        // true and is never collapsed.
        binding.clearSkyWeatherCondition.setChecked(it.clearSky)

        if (it.clearSky) {
            binding.clearSkyComponentWrapper.visibility = View.VISIBLE
            binding.clearSkyHeaderSection.updateArrowDrawable(true)
        }
    }

    private fun setData() {
        // A form for an alarm that is not valid is left with the layout's default values.
        viewModel.currentPersonalAlarm.let { personalAlarm ->
            if (personalAlarm.isValid()) {
                val forecastCriteria = personalAlarm.forecastCriteria
                // The label is taken from locationValue, not from the pois list that the search
                // result writes.
                binding.tvcityCode.text = forecastCriteria?.locationValue

                setTemperatureData(personalAlarm)
                setPrecipitationData(personalAlarm, forecastCriteria)
                setWindData(personalAlarm)
                setSunDurationData(personalAlarm)
                setFogData(personalAlarm)
                setClearSkyData(personalAlarm)
                setThunderstormData(personalAlarm)
                setMoonPhaseData(personalAlarm)
            }
        }
    }

    private fun setFogData(it: PersonalAlarm) {
        binding.fogWeatherCondition.setChecked(it.fog)

        if (it.fog) {
            binding.fogComponentWrapper.visibility = View.VISIBLE
            binding.fogHeaderSection.updateArrowDrawable(true)
        }
    }

    private fun setLayout() {
        // Passing null removes any window-insets listener from the container and from three of the
        // headers.
        binding.criteriaFormContainer.applyWindowInsets(null)
        binding.precipitationHeaderSection.applyWindowInsets(null)
        binding.windHeaderSection.applyWindowInsets(null)
        binding.sunHeaderSection.applyWindowInsets(null)
    }

    private fun setListeners() {
        binding.tvcityCode.setOnSafeClick {
            // When an alarm with water criteria is being edited and LAKE is selected, the search
            // is given the alarm's time zone; otherwise it gets none.
            if (viewModel.isEditing &&
                viewModel.currentPersonalAlarmOriginal?.hasWaterCriteria() == true &&
                viewModel.selectedTypes.contains(PersonalAlarmType.LAKE)
            ) {
                PoiSearchActivity.startForResult(this, null, viewModel.currentPersonalAlarm.timeZone)
            } else {
                PoiSearchActivity.startForResult(this, null)
            }
        }

        // Each header arrow toggles its section and then sets the arrow from the resulting
        // visibility. Only GONE counts as collapsed, so an INVISIBLE section goes to GONE.
        binding.tempHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    binding.temperatureComponent.visibility =
                        if (binding.temperatureComponent.visibility == View.GONE) View.VISIBLE else View.GONE
                    binding.tempHeaderSection.updateArrowDrawable(binding.temperatureComponent.visibility == View.VISIBLE)
                }
            }
        )

        binding.precipitationHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    // The group and its wrapper are shown and hidden together, and the arrow
                    // follows the group.
                    if (binding.precipitationGroup.visibility == View.GONE) {
                        binding.precipitationGroup.visibility = View.VISIBLE
                        binding.precipitationComponentWrapper.visibility = View.VISIBLE
                        // The scroll is calculated after the wrapper becomes visible.
                        PersonalAlarmHelper.calculateScroll(binding.precipitationComponentWrapper, context)
                    } else {
                        binding.precipitationGroup.visibility = View.GONE
                        binding.precipitationComponentWrapper.visibility = View.GONE
                    }
                    binding.precipitationHeaderSection.updateArrowDrawable(binding.precipitationGroup.visibility == View.VISIBLE)
                }
            }
        )

        binding.windHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.windGroup.visibility == View.GONE) {
                        binding.windGroup.visibility = View.VISIBLE
                        // The scroll is calculated against the direction component, after the
                        // group becomes visible.
                        PersonalAlarmHelper.calculateScroll(binding.windDirectionComponent, context)
                    } else {
                        binding.windGroup.visibility = View.GONE
                    }
                    binding.windHeaderSection.updateArrowDrawable(binding.windGroup.visibility == View.VISIBLE)
                }
            }
        )

        binding.sunHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.sunComponent.visibility == View.GONE) {
                        // In this section and those below, the scroll is calculated before the
                        // component becomes visible.
                        PersonalAlarmHelper.calculateScroll(binding.sunComponent, context)
                        binding.sunComponent.visibility = View.VISIBLE
                    } else {
                        binding.sunComponent.visibility = View.GONE
                    }
                    binding.sunHeaderSection.updateArrowDrawable(binding.sunComponent.visibility == View.VISIBLE)
                }
            }
        )

        binding.fogHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.fogComponentWrapper.visibility == View.GONE) {
                        PersonalAlarmHelper.calculateScroll(binding.fogComponentWrapper, context)
                        binding.fogComponentWrapper.visibility = View.VISIBLE
                    } else {
                        binding.fogComponentWrapper.visibility = View.GONE
                    }
                    binding.fogHeaderSection.updateArrowDrawable(binding.fogComponentWrapper.visibility == View.VISIBLE)
                }
            }
        )

        binding.clearSkyHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.clearSkyComponentWrapper.visibility == View.GONE) {
                        PersonalAlarmHelper.calculateScroll(binding.clearSkyComponentWrapper, context)
                        binding.clearSkyComponentWrapper.visibility = View.VISIBLE
                    } else {
                        binding.clearSkyComponentWrapper.visibility = View.GONE
                    }
                    binding.clearSkyHeaderSection.updateArrowDrawable(binding.clearSkyComponentWrapper.visibility == View.VISIBLE)
                }
            }
        )

        binding.thunderstormHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.thunderstormComponentWrapper.visibility == View.GONE) {
                        PersonalAlarmHelper.calculateScroll(binding.thunderstormComponentWrapper, context)
                        binding.thunderstormComponentWrapper.visibility = View.VISIBLE
                    } else {
                        binding.thunderstormComponentWrapper.visibility = View.GONE
                    }
                    binding.thunderstormHeaderSection.updateArrowDrawable(binding.thunderstormComponentWrapper.visibility == View.VISIBLE)
                }
            }
        )

        binding.moonHeaderSection.setOnArrowListener(
            object : OnSliderArrowListener {
                override fun onArrowAction(type: SliderType) {
                    if (binding.moonPhaseChooser.visibility == View.GONE) {
                        PersonalAlarmHelper.calculateScroll(binding.moonPhaseChooser, context)
                        binding.moonPhaseChooser.visibility = View.VISIBLE
                    } else {
                        binding.moonPhaseChooser.visibility = View.GONE
                    }
                    binding.moonHeaderSection.updateArrowDrawable(binding.moonPhaseChooser.visibility == View.VISIBLE)
                }
            }
        )


        // All nine components report to the same listener, which dispatches on the SliderType they
        // pass.
        binding.temperatureComponent.setSliderUpdatedCallback(
            listener
        )
        binding.precipitationAmount.setSliderUpdatedCallback(
            listener
        )
        binding.precipitationProbability.setSliderUpdatedCallback(
            listener
        )
        binding.windSpeed.setSliderUpdatedCallback(
            listener
        )
        binding.windMax.setSliderUpdatedCallback(
            listener
        )
        binding.sunComponent.setSliderUpdatedCallback(
            listener
        )
        binding.fogWeatherCondition.setSliderUpdatedCallback(
            listener
        )
        binding.clearSkyWeatherCondition.setSliderUpdatedCallback(
            listener
        )
        binding.thunderstormWeatherCondition.setSliderUpdatedCallback(
            listener
        )

        binding.tvPrecipitationInfo.setOnSafeClick {
            // Opens a dialog in which the user picks the rain or the snow threshold details.
            onPrecipitationInfoSelectedAction()
        }

        binding.tvWindInfo.setOnSafeClick {
            (it.context as PersonalAlarmsActivity).let {
                // Uses the clicked view's context as the activity and opens the WIND threshold
                // details.
                AlarmThresholdDetailActivity.start(
                    it,
                    type = WarnType.WIND
                )
            }
        }

        // The two moon toggles work on their own, so either one, both or neither can be selected.
        binding.tvNewMoon.setOnSafeClick {
            handleMoonSelection(binding.tvNewMoon)
        }

        binding.tvFullMoon.setOnSafeClick {
            handleMoonSelection(binding.tvFullMoon)
        }
    }

    private fun setMoonPhaseData(it: PersonalAlarm) {
        // With no saved phases, both toggles are deselected but the chooser's visibility is left
        // as it is.
        if (it.moonPhaseValues.isNotEmpty()) {
            binding.moonPhaseChooser.visibility = View.VISIBLE
            binding.moonHeaderSection.updateArrowDrawable(true)

            binding.tvFullMoon.isSelected = it.moonPhaseValues.contains(LunarPhase.FULL_MOON)
            binding.tvNewMoon.isSelected = it.moonPhaseValues.contains(LunarPhase.NEW_MOON)
        } else {
            binding.tvNewMoon.isSelected = false
            binding.tvFullMoon.isSelected = false
        }
        // Runs in both branches, so the header icon always matches the restored selection.
        updateMoonPhaseHeaderIcon()
    }

    private fun setPrecipitationData(
        it: PersonalAlarm,
        forecastCriteria: Criteria?
    ) {
        // The section is expanded only when precipitation data exists. Both sliders get their
        // values either way.
        if (it.hasPrecipitationData()) {
            binding.precipitationGroup.visibility = View.VISIBLE
            binding.precipitationHeaderSection.updateArrowDrawable(true)
        }
        binding.precipitationAmount.setDataValues(it.precipitationValues)
        binding.precipitationProbability.setDataValues(it.precipitationProbabilityValues)
    }

    private fun setSunDurationData(it: PersonalAlarm) {
        // Values are set before the check, so a collapsed section still holds the saved range.
        binding.sunComponent.setDataValues(it.sunDurationValues)
        if (it.sunDurationValues.isNotEmpty()) {
            binding.sunComponent.visibility = View.VISIBLE
            binding.sunHeaderSection.updateArrowDrawable(true)
        }
    }

    private fun setTemperatureData(it: PersonalAlarm) {
        binding.temperatureComponent.setDataValues(it.temperatures)
        // With no saved temperatures, the section keeps its layout visibility.
        if (it.temperatures.isNotEmpty()) {
            binding.temperatureComponent.visibility = View.VISIBLE
            binding.tempHeaderSection.updateArrowDrawable(true)
        }
    }

    private fun setThunderstormData(it: PersonalAlarm) {
        // Set from the saved flag, after the listener was attached in setListeners.
        binding.thunderstormWeatherCondition.setChecked(it.thunderstorm)

        if (it.thunderstorm) {
            binding.thunderstormComponentWrapper.visibility = View.VISIBLE
            binding.thunderstormHeaderSection.updateArrowDrawable(true)
        }
    }

    private fun setWindData(it: PersonalAlarm) {

        // The group is shown if any of mean speed, max speed or directions is present. The .not()
        // applies to the isNullOrEmpty result, so a list of directions with one or more entries
        // counts.
        val shouldShowGroup =
            it.windSpeedValues.isNotEmpty() || it.windMaxValues.isNotEmpty() || it.forecastCriteria?.windDirections.isNullOrEmpty()
                .not()

        if (shouldShowGroup) {
            binding.windGroup.visibility = View.VISIBLE
            binding.windHeaderSection.updateArrowDrawable(true)
        }

        binding.windSpeed.setDataValues(it.windSpeedValues)
        binding.windMax.setDataValues(it.windMaxValues)

        binding.windDirectionComponent.setSelectedValues(
            it.forecastCriteria?.windDirections?.map { WindDirection.valueOf(it) } ?: listOf()
        )
    }

    private fun shouldNavigateToWaterCriteria() =
        (viewModel.navigateToWaterCriteriaFragment() || viewModel.currentPersonalAlarm.hasWaterCriteria()) && args.shouldNavigateToWaterWhenEditing

    private fun showChooseThresholdDialog() {
        // The dialog uses the fixed theme resource id passed here.
        val builder = AlertDialog.Builder(
            requireContext(), 2132082698
        )
        builder.setTitle(com.yc.weatheralarm.core.R.string.PersonalAlarm_Singular)
        builder.setMessage(com.yc.weatheralarm.core.R.string.PersonalAlarm_ForecastCriteria_Threshold_Dialog_Text)

        // The negative button opens the RAIN threshold details and dismisses the dialog before
        // starting the activity.
        builder.setNegativeButton(
            2132017198
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
            (activity as PersonalAlarmsActivity).let {
                AlarmThresholdDetailActivity.start(
                    it,
                    type = WarnType.RAIN
                )
            }
        }
        // The positive button opens the SNOW details and dismisses the dialog after starting the
        // activity.
        builder.setPositiveButton(2132017200) { dialogInterface, _ ->
            (activity as PersonalAlarmsActivity).let {
                AlarmThresholdDetailActivity.start(
                    it,
                    type = WarnType.SNOW
                )
            }
            dialogInterface.dismiss()
        }

        // The dialog is shown with outside touches disabled, so it closes only through its
        // buttons.
        builder.create().showWithDisabledOutsideTouch()
    }

    private fun showErrorDialog() {
        (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }

    private fun updateCriteriaLocation(poiId: Int) {
        // Replaces the whole list, so this screen keeps exactly one location id.
        viewModel.currentPersonalAlarm.forecastCriteriaData.pois = listOf(poiId)
    }

    private fun updateMoonPhaseHeaderIcon() {
        // A null list leaves the icon unchanged.
        viewModel.currentPersonalAlarm.forecastCriteriaData.lunarPhases?.let {
            // With zero or two phases the new-moon icon is shown. With one phase the icon of that
            // phase is shown, for example [FULL_MOON] gives full_moon.
            if (it.size == 2 || it.size == 0) {
                binding.moonHeaderSection.setHeaderIcon(R.drawable.new_moon)
            } else {
                binding.moonHeaderSection.setHeaderIcon(
                    if (it[0] == LunarPhase.NEW_MOON) R.drawable.new_moon else R.drawable.full_moon
                )
            }
        }
    }

    private val screenHeight: Int
        get() {
            val displaySize = Point()
            // Without a context the point stays at (0, 0), so the height is 0.
            context?.getSystemService(Context.WINDOW_SERVICE)?.let {
                (it as WindowManager).defaultDisplay?.getSize(displaySize)
            }
            return displaySize.y
        }

    /**
     * Writes a slider's range onto the forecast criteria. An empty list clears the begin/end pair;
     * otherwise values[0] becomes the begin and values[1] the end, so a non-empty list needs at
     * least two entries.
     */
    fun updateCriteria(
        type: SliderType,
        values: List<Float>,
        slider: CriteriaSliderComponent
    ) {
        let(viewModel.currentPersonalAlarm, viewModel.currentPersonalAlarm.forecastCriteriaData) { _, forecastCriteria ->
            when (type) {
                SliderType.TEMPERATURE -> {
                    if (values.isEmpty()) {
                        forecastCriteria.temperatureBegin = null
                        forecastCriteria.temperatureEnd = null
                    } else {
                        forecastCriteria.run {
                            temperatureBegin = SliderDataHelper.calculateValue(
                                values[0], slider.sliderStepValue.toInt()
                            )
                            temperatureEnd = SliderDataHelper.calculateValue(
                                values[1], slider.sliderStepValue.toInt()
                            )
                        }
                    }
                }
                SliderType.WINDSPEED -> {
                    if (values.isEmpty()) {
                        forecastCriteria.windSpeedMeanBegin = null
                        forecastCriteria.windSpeedMeanEnd = null
                    } else {
                        forecastCriteria.run {
                            windSpeedMeanBegin = SliderDataHelper.calculateValue(
                                values[0], binding.windSpeed.sliderStepValue.toInt()
                            )
                            windSpeedMeanEnd = SliderDataHelper.calculateValue(
                                values[1], binding.windSpeed.sliderStepValue.toInt()
                            )
                        }
                    }
                }

                SliderType.WINDMAX -> {
                    if (values.isEmpty()) {
                        forecastCriteria.windSpeedMaxBegin = null
                        forecastCriteria.windSpeedMaxEnd = null
                    } else {
                        forecastCriteria.run {
                            windSpeedMaxBegin = SliderDataHelper.calculateValue(
                                values[0], binding.windMax.sliderStepValue.toInt()
                            )
                            windSpeedMaxEnd = SliderDataHelper.calculateValue(
                                values[1], binding.windMax.sliderStepValue.toInt()
                            )
                        }
                    }
                }

                SliderType.RAINAMOUNT -> {
                    if (values.isEmpty()) {
                        forecastCriteria.precipitationAmountBegin = null
                        forecastCriteria.precipitationAmountEnd = null
                    } else {
                        forecastCriteria.run {
                            // Rain amount, like sunshine below, is stored as the raw float without
                            // step rounding.
                            precipitationAmountBegin = values[0]
                            precipitationAmountEnd = values[1]
                        }
                    }
                }

                SliderType.RAINPROBABILITY -> {
                    if (values.isEmpty()) {
                        forecastCriteria.precipitationProbabilityBegin = null
                        forecastCriteria.precipitationProbabilityEnd = null
                    } else {
                        forecastCriteria.run {
                            precipitationProbabilityBegin = SliderDataHelper.calculateValue(
                                values[0], slider.sliderStepValue.toInt()
                            )
                            precipitationProbabilityEnd = SliderDataHelper.calculateValue(
                                values[1], slider.sliderStepValue.toInt()
                            )
                        }
                    }
                }
                SliderType.SUNSHINE -> {
                    if (values.isEmpty()) {
                        forecastCriteria.insolationBegin = null
                        forecastCriteria.insolationEnd = null
                    } else {
                        forecastCriteria.run {
                            insolationBegin = values[0]
                            insolationEnd = values[1]
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Adds or removes one weather condition on forecastCriteria. When removing and forecastCriteria
     * or its weatherConditions list is null, the chain gives null and the ?: writes emptyList().
     * Adding starts from an empty list when weatherConditions is null. When forecastCriteria itself
     * is null, the write is skipped. Adding skips a type already
     * listed (setData checks a saved alarm's switches after the listeners are set), so a type is
     * listed at most once and remove drops it.
     */
    fun updateWeatherCriteria(type: SliderType, isChecked: Boolean) {
        // This method keeps weatherConditions as the single place where the fog, clear sky and
        // thunderstorm switches are recorded.
        val personalAlarm = viewModel.currentPersonalAlarm
        if (isChecked) {
            (personalAlarm.forecastCriteria?.weatherConditions ?: emptyList()).toMutableList()
                .apply {
                    if (!contains(type.toWeatherConditionType())) add(type.toWeatherConditionType())
                }.let {
                    personalAlarm.forecastCriteria?.weatherConditions = it ?: emptyList()
                }
        } else {
            personalAlarm.forecastCriteria?.weatherConditions?.toMutableList()?.apply {
                remove(type.toWeatherConditionType())
            }.let {
                personalAlarm.forecastCriteria?.weatherConditions = it ?: emptyList()
            }
        }
    }
}

/** Sets (null: removes) the view's window-insets listener. */
private fun View.applyWindowInsets(listener: androidx.core.view.OnApplyWindowInsetsListener?) =
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
