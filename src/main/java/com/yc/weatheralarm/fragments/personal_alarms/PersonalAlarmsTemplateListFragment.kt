/*
 * Lets the user pick one of eight alarm templates and then moves on through the personal-alarm
 * flow. Tapping a card posts its type to the activity-scoped view model's selectedType, and the
 * observer highlights the matching card and logs an analytics event. The Next button shows the
 * activity's no-selection alert when nothing is picked. Otherwise it loads the template's alarm
 * from an asset file, sets a localized title and stores it in the view model before navigating.
 * onCreate clears the view model, onCreateView resets the editing state, and onResume clears the
 * water-station and location search results.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmCriteriaBinding
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.util.AssetFileUtil
import com.yc.weatheralarm.view.personal_alarms.TemplateType
import com.yc.weatheralarm.view.personal_alarms.TemplateView
import com.yc.weatheralarm.viewmodels.LocationViewModel
import androidx.navigation.fragment.findNavController
import app.ui.ViewUtils.disableClickBriefly
import app.ui.setOnSafeClick

class PersonalAlarmsTemplateListFragment : Fragment() {

  private var layoutBinding: FragmentPersonalAlarmCriteriaBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
   * NullPointerException.
   */
  private val binding get() = layoutBinding!!
  /**
   * Empty until setUpViews fills it, so updateSelectedView changes no card before then.
   */
  private var typeViewsList: ArrayList<TemplateView> = arrayListOf()
  private val viewModel: PersonalAlarmsViewModel by activityViewModels()
  private val waterViewModel: WaterLocationViewModel by activityViewModels()
  private val locationViewModel: LocationViewModel by activityViewModels()
  /**
   * Reads the LiveData's current value. Because clicks use postValue, this can still hold the old
   * value for a short time after a tap.
   */
  private val selectedType: TemplateType?
    get() = viewModel.selectedType.value

  private val args: PersonalAlarmsForecastCriteriaFormFragmentArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    layoutBinding = FragmentPersonalAlarmCriteriaBinding.inflate(inflater, container, false)
    // Each new view starts the flow as a fresh alarm rather than an edit.
    viewModel.isEditing = false
    viewModel.currentPersonalAlarm = PersonalAlarm()
    return binding.root
  }

  // Selecting a template card publishes its type; the observer updates the selection state.
  private val listener = View.OnClickListener { view ->
    disableClickBriefly(view)
    // The cast only holds because this listener is attached only to the TemplateView cards in
    // setUpViews.
    viewModel.selectedType.postValue((view as TemplateView).templateType as TemplateType)
    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    layoutBinding = null
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The binding already exists here, because onActivityCreated runs after onCreateView.
    binding.buttonHolder.paNextBtn!!.setOnSafeClick {
      onButtonClickAction()
    }
  }

  private fun onButtonClickAction() {
    // With no type selected, nothing is navigated and the hosting PersonalAlarmsActivity shows its
    // alert instead.
    selectedType?.let {
      navigateToNextScreen()
    } ?: (activity as PersonalAlarmsActivity).showNoSelectionAlert()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    setUpViews()
    viewModel.selectedType.observe(viewLifecycleOwner) { type ->
      updateSelectedView(type)
    }
  }

  /**
   * Every type except OWN_CRITERIA goes to the predefined-criteria screen with the type as an
   * argument. OWN_CRITERIA goes to the type-selection screen with the type's name string.
   */
  private fun navigateToNextScreen() {
    // Stored before navigating so the following screens read the loaded template.
    viewModel.currentPersonalAlarm = getAlarmData()

    (selectedType?.takeIf { it != TemplateType.OWN_CRITERIA })?.let { type ->
      findNavController().navigate(PersonalAlarmsTemplateListFragmentDirections.actionPersonalAlarmsTemplateListFragmentToPersonalAlarmsPredefinedCriteriaFragment(type))
    } ?: findNavController().navigate(PersonalAlarmsTemplateListFragmentDirections.actionPersonalAlarmsTemplateListFragmentToPersonalAlarmTypeSelectionFragment(selectedType?.name))
  }

  private fun getAlarmData(): PersonalAlarm {
    // If the asset cannot be loaded, data is null, and the caller gets an empty PersonalAlarm with
    // no title set.
    val data: PersonalAlarm? = AssetFileUtil.loadObjectFromAssets(context, selectedType?.dataFilePath, PersonalAlarm::class.java)
    data?.title = setTitle(selectedType)
    return data ?: PersonalAlarm()
  }

  /**
   * Returns "" when the fragment has no context or no type is selected.
   */
  private fun setTitle(selectedType: TemplateType?): String {
    return when (selectedType) {
      TemplateType.HOT_DAY -> context?.resources?.getString(R.string.PersonalAlarm_Templates_HotDay) ?: ""
      TemplateType.ICE_DAY -> context?.resources?.getString(R.string.PersonalAlarm_Template_IceDay) ?: ""
      TemplateType.TROPICAL_NIGHT -> context?.resources?.getString(R.string.PersonalAlarm_Templates_TropicalNight) ?: ""
      TemplateType.RAINY_WEATHER -> context?.resources?.getString(R.string.PersonalAlarm_Templates_RainyWeather) ?: ""
      TemplateType.WIND_DAY -> context?.resources?.getString(R.string.PersonalAlarm_Template_WindDay) ?: ""
      TemplateType.SUN_DURATION -> context?.resources?.getString(R.string.PersonalAlarm_Template_SunDuration) ?: ""
      TemplateType.FULL_MOON -> context?.resources?.getString(R.string.PersonalAlarm_Template_FullMoon) ?: ""
      // The own-criteria template reuses the drawer menu label as its title.
      TemplateType.OWN_CRITERIA -> context?.resources?.getString(R.string.DrawerMenuItem_PersonalAlarms) ?: ""
      null -> ""
    }
  }

  private fun setUpViews() {
    with(binding) {
      templateHotDay.templateType = TemplateType.HOT_DAY
      templateIceDay.templateType = TemplateType.ICE_DAY
      templateTropicalNight.templateType = TemplateType.TROPICAL_NIGHT
      templateRainyWeather.templateType = TemplateType.RAINY_WEATHER
      templateWind.templateType = TemplateType.WIND_DAY
      templateSun.templateType = TemplateType.SUN_DURATION
      templateFullMoon.templateType = TemplateType.FULL_MOON
      templateOwnCriteria.templateType = TemplateType.OWN_CRITERIA
      // Only the cards in this list get the click listener and have their selection state updated.
      typeViewsList = arrayListOf(
        templateHotDay,
        templateIceDay,
        templateTropicalNight,
        templateRainyWeather,
        templateWind,
        templateSun,
        templateFullMoon,
        templateOwnCriteria,
      )
    }
    typeViewsList.forEach { view ->
      view.setOnClickListener(listener)
    }

    addDataIfExist()
  }

  private fun addDataIfExist() {
    // Restores the highlighted card when a type is already selected and an alarm id was recorded
    // as last created.
    if (dataExist()) {
      updateSelectedView(selectedType)
    }
  }

  /**
   * Both values live in the activity-scoped view model, so they can outlast this fragment's view.
   */
  private fun dataExist(): Boolean {
    return selectedType != null && viewModel.lastCreatedPersonalAlarmId != null
  }

  private fun trackAnalytics(it: TemplateType) {
    val analyticsParam = it.analyticsParam
    val bundle = Bundle().apply {
      putString("app.linkname", "personal_alarm_select_template")
      putString("app.template_name", analyticsParam)
    }
    // The link name and template name are sent as string extras in the event bundle.
    activity?.trackEvent("personal_alarm_select_template", bundle)
  }

  private fun updateSelectedView(type: TemplateType?) {
    // Any non-null update logs an event, including one that only restores an existing selection.
    type?.let { trackAnalytics(it) }
    typeViewsList.forEach { view ->
      view.isSelected = (view.templateType == type)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs only when the fragment instance is created, not when its view is recreated from the
    // back stack.
    viewModel.clearData()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // These toolbar items come from the app module's R, not the core R used for strings.
    menu.findItem(com.yc.weatheralarm.R.id.toolbarClose).isVisible = true
    menu.findItem(com.yc.weatheralarm.R.id.toolbarShare).isVisible = false
  }

  override fun onResume() {
    super.onResume()
    // Clears any picked water station and location search result every time this screen resumes.
    waterViewModel.updateWaterStation(result = null)
    locationViewModel.updateSearchResult(result = null)
    activity?.trackScreenName("personal_alarm_templates")
  }
}
