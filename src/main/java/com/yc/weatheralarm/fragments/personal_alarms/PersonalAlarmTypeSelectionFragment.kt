/*
 * Lets the user toggle two alarm type views, POI and lake, and records each toggle in the
 * activity-scoped PersonalAlarmsViewModel. On Next, it sends the user to either the water criteria
 * form or the forecast criteria form. Rendering is driven by the view model's partialStateFlow,
 * collected from onCreate, which sets the header title and re-syncs the highlighted views from
 * selectedTypes. onViewCreated wires the click listeners, requests the initial partial states and
 * resets kind. Back press calls overrideCurrentAlarmOnBack and empties selectedTypes before
 * navigating up.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmTypeSelectionBinding
import com.yc.weatheralarm.fragments.personal_alarms.state.PersonalAlarmPartialState
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmType
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmTypeView
import com.yc.weatheralarm.viewmodels.LocationViewModel
import timber.log.Timber
import app.ui.ViewClickHelper
import app.ui.ViewUtils
import kotlinx.coroutines.launch

/**
 * A [Fragment] subclass as a selection screen for a personal alarm type.
 */
class PersonalAlarmTypeSelectionFragment : Fragment() {

    private val viewModel: PersonalAlarmsViewModel by activityViewModels()
    private val waterViewModel: WaterLocationViewModel by activityViewModels()
    private val locationViewModel: LocationViewModel by activityViewModels()

    private var layoutBinding: FragmentPersonalAlarmTypeSelectionBinding? = null
    /**
     * Throws if read before onCreateView has assigned layoutBinding, so every caller relies on the
     * view existing.
     */
    private val binding get() = layoutBinding!!

    /**
     * Only waterStation is read from these arguments, and it is forwarded unchanged to both next
     * screens.
     */
    private val args: PersonalAlarmsForecastCriteriaFormFragmentArgs by navArgs()

    /**
     * Both type views share this listener; the cast means it must only be attached to
     * PersonalAlarmTypeView instances whose templateType is a PersonalAlarmType.
     */
    private val listener: View.OnClickListener = View.OnClickListener { view: View ->
        ViewUtils.disableClickBriefly(view)

        val templateType = (view as PersonalAlarmTypeView).templateType as PersonalAlarmType
        viewModel.updatePersonalAlarmTypeList(templateType)

        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // The highlight is toggled locally, separately from the view model list updated above;
        // SelectPATypePartialState later rebuilds the highlight from that list.
        view.setSelected(!view.isSelected)
    }

    /**
     * This is where we start navigating to the next screen
     */
    private fun navigateToNextScreen() {
        // Routing by selection: lake alone goes to the water form and clears forecastCriteria.
        // POI, with or without lake, goes to the forecast form. With neither selected, nothing
        // happens.
        if (!binding.poiTypeView.isSelected && binding.lakeTypeView.isSelected) {
            viewModel.currentPersonalAlarm.forecastCriteria = null

            findNavController().navigate(
                PersonalAlarmTypeSelectionFragmentDirections.actionPersonalAlarmTypeSelectionFragmentToPersonalAlarmWaterCriteriaFormFragment(
                    args.waterStation
                )
            )
        } else if (binding.poiTypeView.isSelected)  {
            // A combined POI and lake alarm keeps its water criteria; they are dropped only when
            // POI is chosen alone.
            if (!binding.lakeTypeView.isSelected) viewModel.currentPersonalAlarm.waterCriteria = null

            // The forecast form is told whether lake is also selected, so it can continue to water
            // criteria afterwards.
            findNavController().navigate(
                PersonalAlarmTypeSelectionFragmentDirections.actionPersonalAlarmTypeSelectionFragmentToPersonalAlarmsForecastCriteriaFormFragment(
                    viewModel.selectedType.value?.name,
                    binding.lakeTypeView.isSelected,
                    args.waterStation
                )
            )
        }
    }

    /**
     * Whether the current alarm is of the water criteria (lake) type.
     * */
    private fun navigateToWaterCriteriaFragment(): Boolean {
        val shouldShowLakeAlarm = viewModel.isWaterCriteriaAlarmType()

        // The result comes entirely from the view model's isWaterCriteriaAlarmType, not from the
        // views' selected state.
        return shouldShowLakeAlarm
    }

    private fun onButtonClickAction() {
        // Emptiness is judged from the view model list, while navigateToNextScreen reads the
        // views' isSelected flags.
        if (viewModel.selectedTypes.isEmpty()) {
            // Show an alert to user telling them that they haven't selected anything
            (activity as PersonalAlarmsActivity).showNoSelectionAlert()
        } else {
            navigateToNextScreen()
        }
    }

    private fun renderState(state: PersonalAlarmPartialState) {
        Timber.d("Rendering ${state::class.simpleName}")

        when (state) {
            PersonalAlarmPartialState.ShowPATitleOnAlarmTypePartialState -> {
                // If the fragment has no context, the title text is set to null.
                binding.tvTypeHeaderTitle.text = context?.getString(R.string.PersonalAlarm_Type_Title)
            }

            PersonalAlarmPartialState.ShowEditTitleOnAlarmTypePartialState -> {
                binding.tvTypeHeaderTitle.text = context?.getString(R.string.PersonalAlarm_Type_TitleEdit)
            }

            // Any other partial state leaves this screen unchanged.
            PersonalAlarmPartialState.SelectPATypePartialState -> updateSelectedTypeView(viewModel.selectedTypes)

            else -> {}
        }
    }

    private fun setUpViews() {
        binding.apply {
            poiTypeView.apply {
                templateType = PersonalAlarmType.POI
                setOnClickListener(listener)
            }

            lakeTypeView.apply {
                templateType = PersonalAlarmType.LAKE
                setOnClickListener(listener)
            }
        }
    }

    private fun updateSelectedTypeView(types: List<PersonalAlarmType>) {
        // Posted so it runs on the UI thread after pending layout. Example: [LAKE] has size 1, and
        // types[0].isPoi() is false, so only lake is highlighted. A size of 2 highlights both
        // views without inspecting the contents.
        binding.root.post {
            if (types.isEmpty()) {
                binding.poiTypeView.isSelected = false
                binding.lakeTypeView.isSelected = false
            } else if (types.size == 2) {
                binding.poiTypeView.isSelected = true
                binding.lakeTypeView.isSelected = true
            } else {
                if (types[0].isPoi()) {
                    binding.poiTypeView.isSelected = true
                    binding.lakeTypeView.isSelected = false
                } else {
                    binding.poiTypeView.isSelected = false
                    binding.lakeTypeView.isSelected = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Register a callback for the back press
         * */
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Order matters: the alarm is overridden first, then the selection is cleared,
                    // so the next visit starts with nothing selected.
                    viewModel.overrideCurrentAlarmOnBack()

                    viewModel.selectedTypes = arrayListOf()
                    findNavController().navigateUp()
                }
            })

        // The collector is tied to the fragment's own lifecycle rather than the view's, and
        // renderState touches binding, so states are expected only while a view exists.
        lifecycleScope.launch {
            viewModel.partialStateFlow.collect { state -> renderState(state) } }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Show the close action and hide the share action
        menu.findItem(com.yc.weatheralarm.R.id.toolbarClose).setVisible(true)
        menu.findItem(com.yc.weatheralarm.R.id.toolbarShare).setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        layoutBinding = FragmentPersonalAlarmTypeSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu to be called, which shows close and hides share.
        setHasOptionsMenu(true)
        // Pressing the bottom ^Next^ button
        ViewClickHelper.setSafeClickListener(binding.paBottomBtn.paNextBtn) { onButtonClickAction() }

        // Set up click listeners for the two alarm type views
        setUpViews()
        /**
         * Set up the initial partial states for this screen
         * */
        viewModel.setInitialPartialStatesForAlarmTypeScreen()
        /**
         * Reset the kind
         * */
        viewModel.kind = null
    }
}
