/*
 * Shows the criteria of a personal alarm being built from a template, lets the user pick a
 * forecast location and a water station, and submits the alarm. The template type from the
 * navigation arguments decides, in setData, which handle methods copy values from
 * viewModel.currentPersonalAlarm into the view groups. OWN_CRITERIA instead runs every handler in
 * a coroutine and marks the screen as deep-linked. Locations come from locate-me or from the
 * search activities through onActivityResult. They are pushed into the two location view models,
 * whose observers write the chosen id back into the alarm's forecast or water criteria. The next
 * button validates the alarm and posts it, and back deletes the partial alarm before leaving.
 */
package com.yc.weatheralarm

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.activities.PoiSearchActivity
import com.yc.weatheralarm.activities.WaterStationsSearchActivity
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmsTemplateCriteriaSceneBinding
import com.yc.weatheralarm.fragments.personal_alarms.getDayString
import com.yc.weatheralarm.fragments.personal_alarms.handleCheckWeekdayTimes
import com.yc.weatheralarm.model.getSunDurationLabel
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.SearchItems
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.personal_alarms.TemplateType
import com.yc.weatheralarm.viewmodels.LocationViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.ViewClickHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Expects PersonalAlarmsActivity as its host: the next button and onDestroy cast the host to that
 * type directly, so any other host throws ClassCastException there.
 */
class PersonalAlarmsTemplateCriteriaSceneFragment : Fragment() {

    /**
     * Activity-scoped, so the alarm held here outlives this fragment and is shared with anything
     * else in the same activity that uses activityViewModels.
     */
    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    internal val locationViewModel: LocationViewModel by activityViewModels()
    internal val waterLocationViewModel: WaterLocationViewModel by activityViewModels()
    private val args: PersonalAlarmsTemplateCriteriaSceneFragmentArgs by navArgs()

    private var layoutBinding: FragmentPersonalAlarmsTemplateCriteriaSceneBinding? = null
    var disposable: Disposable? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding: FragmentPersonalAlarmsTemplateCriteriaSceneBinding get() = layoutBinding!!
    /**
     * Holds the coroutine started by handleDeepLinkData so that onDestroyView can cancel it before
     * the binding is released.
     */
    var deeplinkJob: Job? = null
    /**
     * Set to true only inside the deep-link coroutine; the back callback reads it to choose
     * between finishing the activity and navigating up.
     */
    var isFromDeeplink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and enabled from the start, so back
        // presses are handled here while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The half-built alarm is deleted before either exit path, so leaving by back
                    // never keeps it.
                    viewModel.deletePartiallyCreatedPersonalAlarm()
                    if (isFromDeeplink) {
                        requireActivity().finish()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding =
            FragmentPersonalAlarmsTemplateCriteriaSceneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables the toolbar menu adjusted in onCreateOptionsMenu; the deep-link coroutine turns
        // it off again at its end.
        setHasOptionsMenu(true)
        // Fills the criteria groups from the alarm as it stands now, before any location observer
        // has written a new id into it.
        showLayoutBasedOnTemplate()
        locationViewModel.createLocationObservable()
        // The locate button is shown only when the permission check passes and status is true. A
        // null status throws because of the !!, and INVISIBLE keeps the button's layout space.
        locationViewModel.isLocationAvailable.observe(viewLifecycleOwner) { status ->
            val locationFunctionalityAvailableInDevice =
                LocationUtils.isSystemLocationPermissionGranted(requireContext()) &&
                        LocationUtils.isSystemLocationPermissionGranted(requireContext()) &&
                        status!!

            binding.locateMeButton.visibility =
                if (locationFunctionalityAvailableInDevice) View.VISIBLE else View.INVISIBLE
            ViewClickHelper.setOnClick(binding.locateMeButton) {
                locationViewModel.locateMe()
            }
        }
        // Both observers write locateMeButton visibility. When locating ends, this one makes the
        // button VISIBLE without the permission check, so whichever observer fires last decides.
        locationViewModel.isLocatingLiveData.observe(viewLifecycleOwner) { status ->
            binding.locatingProgressBar.visibility =
                if (status == true) View.VISIBLE else View.GONE
            binding.locateMeButton.visibility = if (status == true) View.INVISIBLE else View.VISIBLE
        }
        // The title is rewritten when the result is null, which clears it, or when its top-level
        // entityId is non-zero. The id stored in the alarm comes from entityInfo.entityId, a
        // separate field.
        locationViewModel.searchResult.observe(viewLifecycleOwner) { liveData ->
            if (liveData == null || liveData.entityId != 0) {
                binding.tvcityCode.setText(liveData?.entityInfo?.title)
            }
            liveData?.entityInfo?.entityId?.let {
                updateCriteriaLocation(it)
            }
        }
        // Unlike the forecast observer, the water title is always rewritten, including with null.
        // A present entityInfo id becomes the alarm's water station.
        waterLocationViewModel.searchResult.observe(viewLifecycleOwner) { liveData ->
            binding.tvWaterCode.setText(liveData?.entityInfo?.title)
            liveData?.entityInfo?.entityId?.let {
                updateWaterCriteriaLocation(it)
            }
        }
        setListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The deep-link flag on the activity is cleared before validation, so it is false whether
        // the alarm is posted or the no-selection alert is shown.
        ViewClickHelper.setOnClick(binding.criteriaNextBtn) {
            (activity as PersonalAlarmsActivity).isDeepLinkFlow = false
            if (isAlarmValid()) {
                addAlarm()
            } else {
                (activity as PersonalAlarmsActivity).showNoSelectionAlert()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled before the binding is cleared, since the deep-link coroutine writes
        // only through binding.
        deeplinkJob?.cancel()
        layoutBinding = null
    }

    override fun onDestroy() {
        (context as PersonalAlarmsActivity).isDeepLinkFlow = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("personal_alarm_template_criteria")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Assumes the menu already contains both item ids; findItem returns null for a missing id
        // and the property access would then throw.
        menu.findItem(R.id.toolbarClose).isVisible = true
        menu.findItem(R.id.toolbarShare).isVisible = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by request code, 14 to the forecast location and 19 to the water
        // station. resultCode is not checked, so a cancelled pick reaches the save methods with
        // data that may be null and then changes nothing.
        if (requestCode == 14) {
            saveLocationData(data)
        }
        if (requestCode == 19) {
            saveWaterLocationData(data)
        }
    }

    private fun addAlarm() {
        // Runs in lifecycleScope, so the request is abandoned if the fragment's lifecycle ends
        // first. The first callback closes the whole activity, and the second shows the
        // no-connection dialog.
        lifecycleScope.launch {
            val addPersonalAlarmRequest =
                viewModel.currentPersonalAlarm.buildPersonalAlarmRequest()

            val response = viewModel.addPersonalAlarm(addPersonalAlarmRequest)
            response.handleResourceResponse(
                { requireActivity().finish() },
                { showErrorDialog() }
            )
        }
    }

    private fun isAlarmValid(): Boolean {
        // Either kind of valid criteria is enough; the alarm does not need both forecast and water
        // data.
        return viewModel.currentPersonalAlarm.isValidForecastData() || viewModel.currentPersonalAlarm.isValidWaterData()
    }

    private fun saveLocationData(data: Intent?) {
        // The return inside let leaves saveLocationData itself, not just the lambda. A missing
        // key, null data or a parcelable that is not a SearchResult all leave the location view
        // model unchanged.
        val searchResult = data?.extras?.let {
            if (!it.containsKey("search_result")) {
                return
            }

            data.getParcelableExtra<Parcelable>("search_result") as? SearchResult
        }
        searchResult?.let {
            val searchItems = SearchItems(it)
            locationViewModel.updateSearchResult(searchItems)
        }
    }

    private fun saveWaterLocationData(data: Intent?) {
        // Same flow as saveLocationData, but the result goes to waterLocationViewModel, whose
        // observer stores it as the alarm's waterStationId.
        val searchResult = data?.extras?.let {
            if (!it.containsKey("search_result")) {
                return
            }

            data.getParcelableExtra<Parcelable>("search_result") as? SearchResult
        }
        searchResult?.let {
            val searchItems = SearchItems(it)
            waterLocationViewModel.updateSearchResult(searchItems)
        }
    }

    /**
     * Each template fills only its own groups, and the others keep their inflated state. For
     * example, WIND_DAY runs the max speed, mean speed and direction handlers. Any other template
     * type fills no criteria group, but weekdays, pre-inspection and whole-period are shown for
     * every type.
     */
    private fun setData(args: TemplateType) {
        val criteria = viewModel.currentPersonalAlarm
        when (args) {
            TemplateType.HOT_DAY, TemplateType.ICE_DAY, TemplateType.TROPICAL_NIGHT -> handleTemperatureCriteria(
                criteria
            )
            TemplateType.RAINY_WEATHER -> handlePrecipitationCriteria(criteria)
            TemplateType.WIND_DAY -> {
                handleWindSpeedCriteria(criteria)
                handleWindSpeedMeanCriteria(criteria)
                handleWindDirectionCriteria(criteria)
            }
            TemplateType.SUN_DURATION -> handleSunDurationCriteria(criteria)
            TemplateType.FULL_MOON -> handleMoonPhaseCriteria(criteria)
            TemplateType.OWN_CRITERIA -> handleDeepLinkData(criteria)
            else -> {
            }
        }
        handleCheckWeekdays(criteria)
        handlePreInspectionDays(criteria)
        handleWholeCriteria(criteria)
    }

    private fun setListeners() {
        // Both fields open a search activity for result; the picks return through onActivityResult
        // with request codes 14 and 19.
        ViewClickHelper.setOnClick(binding.tvcityCode) {
            PoiSearchActivity.startForResult(this@PersonalAlarmsTemplateCriteriaSceneFragment, null)
        }
        ViewClickHelper.setOnClick(binding.tvWaterCode) {
            WaterStationsSearchActivity.startForResult(this@PersonalAlarmsTemplateCriteriaSceneFragment, null)
        }
    }

    private fun updateCriteriaLocation(poiId: Int) {
        // Replaces any earlier list with a single POI; when forecastCriteria is null nothing is
        // stored.
        viewModel.currentPersonalAlarm.forecastCriteria?.pois = listOf(poiId)
    }

    private fun updateWaterCriteriaLocation(waterStationId: Int) {
        // When waterCriteria is null the station id is dropped silently.
        viewModel.currentPersonalAlarm.waterCriteria?.waterStationId = waterStationId
    }

    private fun showLayoutBasedOnTemplate() {
        // A null template type leaves the layout exactly as inflated.
        args.templateType?.let {
            setData(it)
        }
    }

    private fun handleCheckWeekdays(personalAlarm: PersonalAlarm) {
        // The text is the day names, a comma, then the times from handleCheckWeekdayTimes. The
        // cast requires the list to really be an ArrayList, and a null or empty list hides the
        // group.
        val weekdays = personalAlarm.checkWeekdays
        if (weekdays?.isNotEmpty() == true) {
            binding.daysGroup.isVisible = true
            binding.personalAlarmDetailDaysText.text = getDayString(
                weekdays as ArrayList<Int>,
                "",
                requireActivity()
            ) + ", " + personalAlarm.handleCheckWeekdayTimes(requireContext())
        } else {
            binding.daysGroup.isVisible = false
        }
    }

    private fun handlePreInspectionDays(personalAlarm: PersonalAlarm) {
        // The days list only decides visibility; the text itself comes from runTimeValue and the
        // alarm's time criteria string.
        val preInspectionDays = personalAlarm.preInspectionDays
        if (preInspectionDays?.isNotEmpty() == true) {
            binding.timeGroup.isVisible = true
            binding.personalAlarmDetailTimeText.text =
                "${personalAlarm.runTimeValue} , ${getTimeCriteriaString(personalAlarm)}"
        } else {
            binding.timeGroup.isVisible = false
        }
    }

    private fun getTimeCriteriaString(personalAlarm: PersonalAlarm): String {
        val ctx = requireContext()
        return personalAlarm.getTimeCriteriaString(ctx)
    }

    private fun handleMoonPhaseCriteria(personalAlarm: PersonalAlarm) {
        // Exactly two phases are shown as new moon plus full moon, without checking which phases
        // they are. Otherwise the first phase picks icon and label, so [FULL_MOON] gives the full
        // moon icon and text. The get(0) relies on hasMoonPhase implying at least one entry.
        if (personalAlarm.hasMoonPhase()) {
            binding.fullMoonTemplateGroup.isVisible = true
            val lunarPhases = personalAlarm.forecastCriteria?.lunarPhases
            if (lunarPhases?.size == 2) {
                val icon =
                    requireContext().getDrawable(
                        R.drawable.new_moon
                    )
                binding.personalAlarmDetailFullMoonIcon.setImageDrawable(icon)
                binding.personalAlarmTemplateFullMoonText.text =
                    getString(CoreR.string.LunarPhase_NewMoon) + ", " + getString(CoreR.string.LunarPhase_FullMoon)
            } else {
                val phase = lunarPhases?.get(0)
                val drawable =
                    if (phase == LunarPhase.NEW_MOON) R.drawable.new_moon else R.drawable.full_moon
                val icon = requireContext().getDrawable(drawable)
                binding.personalAlarmDetailFullMoonIcon.setImageDrawable(icon)
                binding.personalAlarmTemplateFullMoonText.text =
                    if (phase == LunarPhase.NEW_MOON) getString(CoreR.string.LunarPhase_NewMoon) else getString(
                        CoreR.string.LunarPhase_FullMoon
                    )
            }
        } else {
            binding.fullMoonTemplateGroup.isVisible = false
        }
    }

    private fun handleSunDurationCriteria(personalAlarm: PersonalAlarm) {
        // Both bounds at 0f count as unset and hide the group even though hasSunDuration returned
        // true.
        if (personalAlarm.hasSunDuration()) {
            binding.sunDurationTemplateGroup.isVisible = true
            val insolationBegin = personalAlarm.forecastCriteria?.insolationBegin
            val insolationEnd = personalAlarm.forecastCriteria?.insolationEnd
            if (insolationBegin == 0f && insolationEnd == 0f) {
                binding.sunDurationTemplateGroup.isVisible = false
            } else {
                binding.personalAlarmTemplateSunDurationText.text = personalAlarm.getSunDurationLabel()
            }
        } else {
            binding.sunDurationTemplateGroup.isVisible = false
        }
    }

    private fun handleWindSpeedMeanCriteria(personalAlarm: PersonalAlarm) {
        // If either mean bound is null, the group is hidden, yet the text is still set to the
        // wind_median string followed by a space and an empty label.
        if (personalAlarm.hasWindSpeed()) {
            binding.windStrenghtMeanGroup.isVisible = true
            val begin = personalAlarm.forecastCriteria?.windSpeedMeanBegin
            val end = personalAlarm.forecastCriteria?.windSpeedMeanEnd
            var label = ""
            let(begin, end) { _, _ ->
                label = getSeaWindSpeedLabel(begin, end, isProbability = false)
            } ?: run {
                binding.windStrenghtMeanGroup.isVisible = false
            }
            binding.personalAlarmDetailWindStrengthMeanText.text =
                requireActivity().resources.getString(R.string.wind_median) + " " + label
        } else {
            binding.windStrenghtMeanGroup.isVisible = false
        }
    }

    private fun handleWindSpeedCriteria(personalAlarm: PersonalAlarm) {
        // Gated by the max-speed check and uses the max bounds; unlike the mean row, the label
        // gets no prefix.
        if (personalAlarm.hasWindMaxSpeed()) {
            binding.windStrengthGroup.isVisible = true
            val begin = personalAlarm.forecastCriteria?.windSpeedMaxBegin
            val end = personalAlarm.forecastCriteria?.windSpeedMaxEnd
            var label = ""
            let(begin, end) { _, _ ->
                label = getSeaWindSpeedLabel(begin, end, isProbability = false)
            } ?: run {
                binding.windStrengthGroup.isVisible = false
            }
            binding.personalAlarmDetailWindStrengthText.text = label
        } else {
            binding.windStrengthGroup.isVisible = false
        }
    }

    private fun handleWaterFlow(personalAlarm: PersonalAlarm) {
        val beginFlow = personalAlarm.waterCriteria?.dischargeBegin
        val endFlow = personalAlarm.waterCriteria?.dischargeEnd
        // The unit is read from locationViewModel's water station, not waterLocationViewModel, and
        // is appended with no space. For example, bounds 10 and 50 give 10, the lowercased slider
        // "to" word, 50 and then the unit. When the fragment is detached the word falls back to
        // "-".
        let(beginFlow, endFlow) { flow, endFlow ->
            binding.waterFlowGroup.isVisible = true
            if (flow <= endFlow) {
                val to = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)
                    ?.lowercase(Locale.US) ?: "-"
                val unit =
                    (locationViewModel.waterStation.value as WaterMeasurementsResponse?)?.waterDischargeUnit
                binding.personalAlarmDetailWaterFlowText.text =
                    "$flow $to $endFlow$unit"
            } else {
                val unit =
                    (locationViewModel.waterStation.value as WaterMeasurementsResponse?)?.waterDischargeUnit
                binding.personalAlarmDetailWaterFlowText.text =
                    "> $flow$endFlow$unit"
            }
        } ?: run {
            binding.waterFlowGroup.isVisible = false
        }
    }

    private fun handleWaterLevel(personalAlarm: PersonalAlarm) {
        val beginLevel = personalAlarm.waterCriteria?.levelBegin
        val endLevel = personalAlarm.waterCriteria?.levelEnd
        // Values are shown in metres; bounds 1 and 3 give 1, the lowercased "to" word, 3 and " m".
        // A begin above the end switches to the "> " form.
        let(beginLevel, endLevel) { level, endLevel ->
            binding.waterLevelGroup.isVisible = true
            if (level <= endLevel) {
                val to = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)
                    ?.lowercase(Locale.US) ?: "-"
                binding.personalAlarmDetailWaterLevelText.text =
                    "$level $to $endLevel m"
            } else {
                binding.personalAlarmDetailWaterLevelText.text = "> $level$endLevel m"
            }
        } ?: run {
            binding.waterLevelGroup.isVisible = false
        }
    }

    private fun handleWindDirectionCriteria(personalAlarm: PersonalAlarm) {
        if (personalAlarm.hasWindDirection()) {
            binding.windDirectionGroup.isVisible = true
            // joinToString with no arguments separates the directions with ", ".
            binding.personalAlarmDetailWindDirectionText.text =
                personalAlarm.forecastCriteria?.windDirections?.joinToString()
        } else {
            binding.windDirectionGroup.isVisible = false
        }
    }

    private fun handleThunderstormCriteria(personalAlarm: PersonalAlarm) {
        // Icon and text are toggled together so the row is either fully shown or fully hidden; the
        // clear-sky and fog handlers below follow the same pattern.
        if (personalAlarm.thunderstorm) {
            binding.personalAlarmDetailThunderstormIcon.isVisible = true
            binding.personalAlarmDetailThunderstormText.isVisible = true
        } else {
            binding.personalAlarmDetailThunderstormIcon.isVisible = false
            binding.personalAlarmDetailThunderstormText.isVisible = false
        }
    }

    private fun handleClearSkyCriteria(personalAlarm: PersonalAlarm) {
        if (personalAlarm.clearSky) {
            binding.personalAlarmDetailClearSkyIcon.isVisible = true
            binding.personalAlarmDetailClearSkyText.isVisible = true
        } else {
            binding.personalAlarmDetailClearSkyIcon.isVisible = false
            binding.personalAlarmDetailClearSkyText.isVisible = false
        }
    }

    private fun handleFogCriteria(personalAlarm: PersonalAlarm) {
        if (personalAlarm.fog) {
            binding.personalAlarmDetailFogIcon.isVisible = true
            binding.personalAlarmDetailFogText.isVisible = true
        } else {
            binding.personalAlarmDetailFogIcon.isVisible = false
            binding.personalAlarmDetailFogText.isVisible = false
        }
    }

    private fun handleWholeCriteria(personalAlarm: PersonalAlarm) {
        // Both views mirror satisfyWholePeriod directly, so this row is reset on every call,
        // unlike rows that depend on a has-check.
        binding.personalAlarmDetailWholePeriodIcon.isVisible = personalAlarm.satisfyWholePeriod
        binding.personalAlarmDetailWholePeriodText.isVisible = personalAlarm.satisfyWholePeriod
    }

    private fun handleLakeData(personalAlarm: PersonalAlarm) {
        // With water location data, each sub-handler decides its own row's visibility; without it,
        // every water row is hidden at once.
        if (personalAlarm.hasWaterLocationData()) {
            binding.waterLocationGroup.isVisible = true
            handleLakeLocation(personalAlarm)
            handleLakeTemperature(personalAlarm)
            handleWaterLevel(personalAlarm)
            handleWaterFlow(personalAlarm)
        } else {
            binding.waterLocationGroup.isVisible = false
            binding.templateLakeTempGroup.isVisible = false
            binding.waterLevelGroup.isVisible = false
            binding.waterFlowGroup.isVisible = false
            binding.waterLocationGroup.isVisible = false
        }
    }

    private fun handleLakeTemperature(personalAlarm: PersonalAlarm) {
        val temperatureBegin = personalAlarm.waterCriteria?.temperatureBegin
        val temperatureEnd = personalAlarm.waterCriteria?.temperatureEnd
        // 0 and 0 counts as unset and hides the row. If either bound is null, nothing runs, and
        // the row keeps whatever visibility it had before.
        let(temperatureBegin, temperatureEnd) { beginTemp, temperatureEnd ->
            if (beginTemp == 0 && temperatureEnd == 0) {
                binding.templateLakeTempGroup.isVisible = false
            } else if (beginTemp <= temperatureEnd) {
                binding.templateLakeTempGroup.isVisible = true
                val to = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)
                    ?.lowercase(Locale.US) ?: "-"
                binding.personalAlarmWaterTemperatureText.text =
                    "$beginTemp $to $temperatureEnd\u00B0"
            } else {
                binding.personalAlarmWaterTemperatureText.text =
                    "> $beginTemp$temperatureEnd\u00B0"
                binding.templateLakeTempGroup.isVisible = true
            }
        }
    }

    private fun handleLakeLocation(personalAlarm: PersonalAlarm) {
        // Bundle.getBoolean returns false for a missing key, so the title is written only when the
        // activity has no extras at all or the flag is true. The title must also not be empty; a
        // null title still reaches the assignment.
        if (requireActivity().intent.extras?.getBoolean("bundle_share_location") == false ||
            personalAlarm.waterCriteria?.locationTitleValue?.isEmpty() == true) {
        } else {
            binding.tvWaterCode.text =
                personalAlarm.waterCriteria?.locationTitleValue
        }
    }

    /**
     * For example, 30 and 40 give 30, the lowercased "to" word, 40 and a degree sign. 0 and 0
     * hides the row, and a begin above the end gives the "> " form.
     */
    private fun handleTemperatureCriteria(personalAlarm: PersonalAlarm) {
        if (personalAlarm.hasTemperatureData()) {
            binding.temperatureGroup.isVisible = true
            val temperatureBegin = personalAlarm.forecastCriteria?.temperatureBegin
            val temperatureEnd = personalAlarm.forecastCriteria?.temperatureEnd
            let(temperatureBegin, temperatureEnd) { begin, end ->
                if (begin == 0 && end == 0) {
                    binding.temperatureGroup.isVisible = false
                } else if (begin <= end) {
                    val to = context?.resources?.getString(CoreR.string.PersonalAlarm_Slider_To)
                        ?.lowercase(Locale.US) ?: "-"
                    binding.personalAlarmDetailTemperatureText.text = "$begin $to $end\u00B0"
                } else {
                    binding.personalAlarmDetailTemperatureText.text = "> $begin$end\u00B0"
                }
            }
        } else {
            binding.temperatureGroup.isVisible = false
        }
    }

    private fun handlePrecipitationCriteria(personalAlarm: PersonalAlarm) {
        // The amount label comes first, and the probability label is appended with a "/" whenever
        // either raw amount bound is non-null. With only probabilities set there is no divider,
        // and a blank result hides the group.
        if (personalAlarm.hasPrecipitationData()) {
            val precipitationData = personalAlarm.forecastCriteria
            binding.percitipationGroup.isVisible = true
            val beginPrecipitation = precipitationData?.precipitationAmountBegin
            val endPrecipitation = precipitationData?.precipitationAmountEnd
            var criteria = ""
            let(
                beginPrecipitation,
                endPrecipitation
            ) { precipitationBegin, precipitationEnd ->
                criteria = getPrecipitationAmountLabel(
                    precipitationBegin,
                    precipitationEnd
                )
            } ?: run {
                criteria = ""
            }
            val probabilityBegin = precipitationData?.precipitationProbabilityBegin
            val probabilityEnd = precipitationData?.precipitationProbabilityEnd
            val divider =
                if (beginPrecipitation != null || endPrecipitation != null) "/" else ""
            let(
                probabilityBegin,
                probabilityEnd
            ) { probabilityBegin, probabilityEnd ->
                criteria += "$divider${
                    getSeaWindSpeedLabel(
                        probabilityBegin.toFloat(),
                        probabilityEnd.toFloat(),
                        isProbability = true
                    )
                }"
            }
            if (criteria.isBlank()) {
                binding.percitipationGroup.isVisible = false
            } else {
                binding.personalAlarmDetailPercipitationText.text = criteria
            }
        } else {
            binding.percitipationGroup.isVisible = false
        }
    }

    private fun setScreenTitle(personalAlarm: PersonalAlarm) {
        binding.tvHeaderTitle.text = getTitle(personalAlarm)
    }

    /**
     * Both kinds valid gives the combined header and forecast alone gives the forecast header.
     * Every other case, including neither kind valid, falls through to the water station header.
     */
    private fun getTitle(personalAlarm: PersonalAlarm): String {
        return when {
            personalAlarm.isValidForecastData() && personalAlarm.isValidWaterData() -> getString(CoreR.string.PersonalAlarm_TemplateCriteria_Header)
            personalAlarm.isValidForecastData() -> getString(CoreR.string.PersonalAlarm_TemplateCriteria_Forecast_Header)
            else -> getString(CoreR.string.PersonalAlarm_TemplateCriteria_WaterStation_Header)
        }
    }

    private fun handleDeepLinkData(personalAlarm: PersonalAlarm) {
        // Unlike setData, every handler runs whatever the alarm contains, and each one decides its
        // own row's visibility. The job is stored so onDestroyView can cancel it, and the options
        // menu is switched off last.
        deeplinkJob = lifecycleScope.launch {
            isFromDeeplink = true
            setScreenTitle(personalAlarm)
            handleDeepLinkLocationData(personalAlarm)
            handleCheckWeekdays(personalAlarm)
            handlePreInspectionDays(personalAlarm)
            handleWholeCriteria(personalAlarm)
            handleTemperatureCriteria(personalAlarm)
            handlePrecipitationCriteria(personalAlarm)
            handleFogCriteria(personalAlarm)
            handleClearSkyCriteria(personalAlarm)
            handleThunderstormCriteria(personalAlarm)
            handleWindDirectionCriteria(personalAlarm)
            handleWindSpeedCriteria(personalAlarm)
            handleWindSpeedMeanCriteria(personalAlarm)
            handleSunDurationCriteria(personalAlarm)
            handleLakeData(personalAlarm)
            setHasOptionsMenu(false)
        }
    }

    private fun handleDeepLinkLocationData(personalAlarm: PersonalAlarm) {
        if (personalAlarm.hasLocationData()) {
            binding.templateLocationGroup.isVisible = true
        } else {
            binding.templateLocationGroup.isVisible = false
        }
        // Uses the same extras rule as handleLakeLocation. When the POI list is null, the safe
        // calls assign null and clear the city text.
        if (requireActivity().intent.extras?.getBoolean("bundle_share_location") == false ||
            personalAlarm.forecastCriteria?.pointOfInterest?.isEmpty() == true) {
        } else {
            binding.tvcityCode.text =
                personalAlarm.forecastCriteria?.pointOfInterest?.get(0)?.locationTitle
        }
    }

    internal fun showErrorDialog() {
        (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }
}
