/*
 * Shows the user's personal alarms in a swipe-to-refresh list and, once the view exists, decides
 * whether to stay on the list or route to the detail, template, intro or deep-link screens.
 * onViewCreated first refetches any alarm passed in the activity intent and stores it as the
 * current alarm in the activity-scoped view model. It then runs handleFlow, which takes the first
 * matching branch. List results arrive through viewModel.allAlarms and are handled by refreshList,
 * which fills the adapter, sets up the add button, clears the stored push badge id and may
 * auto-open a newly created alarm. The fragment is also the adapter's callback, so row taps and
 * enable toggles come back here.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.databinding.AlarmsOverviewFragmentBinding
import com.yc.weatheralarm.helpers.PersonalAlarmsListAdapter
import com.yc.weatheralarm.helpers.PersonalAlarmsListAdapterCallback
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.isLastPushId
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.unreadPersonalAlarmPushExists
import com.yc.weatheralarm.model.personal_alarms.CriteriaRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequestData
import com.yc.weatheralarm.model.personal_alarms.WaterCriteriaRequest
import com.yc.weatheralarm.model.personal_alarms.WaterForecastCriteriaRequest
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.setLeftHandedModeIfNeededConstraintLayout
import com.yc.weatheralarm.view.personal_alarms.TemplateType

import app.ui.PreferenceHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonalAlarmsAlarmListFragment : Fragment(), PersonalAlarmsListAdapterCallback {

    private val args: PersonalAlarmsForecastCriteriaFormFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the current alarm, the last created id and the alarm flow are
     * shared with the other fragments of this activity.
     */
    private val viewModel: PersonalAlarmsViewModel by activityViewModels()

    lateinit var personalAlarmsListAdapter: PersonalAlarmsListAdapter
    /**
     * Holds the binding only from onCreateView to onDestroyView. The binding getter throws outside
     * that window, so code that can run later checks layoutBinding first.
     */
    private var layoutBinding: AlarmsOverviewFragmentBinding? = null
    val binding: AlarmsOverviewFragmentBinding get() = layoutBinding!!

    companion object {

        fun newInstance() = PersonalAlarmsAlarmListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        layoutBinding =
            AlarmsOverviewFragmentBinding.inflate(inflater, container, false)

        // The floating button is nullable in the binding, so left-handed placement is applied only
        // when the inflated layout has it.
        layoutBinding?.personalAlarmsFloatingActionButton?.let { personalAlarmsFloatingActionButton ->
            personalAlarmsFloatingActionButton.setLeftHandedModeIfNeededConstraintLayout() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val personalAlarmDetailData = getPersonalAlarmDetailData()
        // launch returns a non-null Job, so the elvis branch runs handleFlow only when there is no
        // intent alarm or it has no id. Each path therefore calls handleFlow exactly once.
        personalAlarmDetailData?.id?.toInt()?.let {
            lifecycleScope.launch {

                // try fetching again, because version from intent might be outdated
                val alarmResource = viewModel.getPersonalAlarm(it)
                // If the fetch returns no data, the alarm copy from the intent is used as the
                // current alarm instead.
                val pa =
                    alarmResource.data ?: personalAlarmDetailData
                viewModel.updateCurrentPersonalAlarm(pa)
                handleFlow()
            }
        } ?: handleFlow()

        binding.swipeRefreshLayout.setOnRefreshListener { getPersonalAlarms(true) }

        // whenStarted suspends collection while the view lifecycle is below STARTED. Each emission
        // pairs a resource with the flag saying whether a manual refresh caused it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                viewModel.allAlarms.collect { (resource, fromRefresh) ->
                    refreshList(resource, fromRefresh)
                }
            }
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Runs only after a successful, non-empty list, which is why data is force-unwrapped. The id
     * is reset before the delayed navigation so later emissions do not open the same alarm again.
     * If the alarm is not in the list, nothing happens.
     */
    private fun autoPushToDetailScreen(resource: Resource<List<PersonalAlarm>>) {
        if (viewModel.lastCreatedPersonalAlarmId != null) {
            val alarm =
                resource.data!!.firstOrNull { personalAlarm -> personalAlarm.id == viewModel.lastCreatedPersonalAlarmId }
            viewModel.resetLastCreatedId()
            if (alarm != null)
                binding.personalAlarmsRecyclerView.postDelayed({
                    viewModel.updateCurrentPersonalAlarm(alarm)
                    goToDetailsScreen()
                }, 500L)
        }
    }

    /**
     * The deep-link flag chooses the key. When the flag is true, the alarm is read from
     * bundle_deep_link_pa; otherwise it is read from bundle_pa_detail. The result is null when the
     * chosen extra is absent.
     */
    private fun getPersonalAlarmDetailData(): PersonalAlarm? {
        val extras = requireActivity().intent.extras

        return if (activity?.intent?.extras?.getBoolean("bundle_deep_link_flow", false) == true)
            extras?.getParcelable("bundle_deep_link_pa")
        else
            extras?.getParcelable("bundle_pa_detail")
    }

    /**
     * Shows the spinner right away; refreshList hides it when the view model's flow emits the
     * result.
     */
    private fun getPersonalAlarms(fromRefresh: Boolean = false) {
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.fetchAllPersonalAlarms(fromRefresh)
    }

    /**
     * Returns null when the intent carries no push message extra.
     */
    private fun getPushNotificationId(): Int? {
        return requireActivity().intent.extras?.getParcelable<PushMessage>("bundle_push_message")?.alarmID
    }

    private fun goToCriteriaScreen() {
        activity?.trackEvent("personal_alarm_add_alarm")
        findNavController().navigate(PersonalAlarmsAlarmListFragmentDirections.actionAlarmsOverviewFragmentToPersonalAlarmCriteriaFragment())
    }

    /**
     * The push branch passes true because it has already fetched and stored the alarm; other
     * callers use the default false.
     */
    private fun goToDetailsScreen(skipFetchingAlarm: Boolean = false) {
        findNavController().navigate(
            PersonalAlarmsAlarmListFragmentDirections.actionAlarmsOverviewFragmentToAlarmDetailsFragment(
                skipFetchingAlarm = skipFetchingAlarm
            )
        )
    }

    private fun goToIntroScreen() {
        handleReturnFromIntroScreen()
    }

    /**
     * Navigates only when a current alarm is set, always asking for the own-criteria template.
     */
    private fun goToPredefinedTemplateScreen() {
        viewModel.currentPersonalAlarm?.let {

            findNavController().navigate(
                PersonalAlarmsAlarmListFragmentDirections.actionPersonalAlarmsAlarmListFragmentToPersonalAlarmsPredefinedCriteriaFragment(
                    templateType = TemplateType.OWN_CRITERIA
                )
            )
        }
    }

    private fun goToTemplatesScreen() {
        // Removes the flag that handleReturnFromLoginScreen reads, so coming back to this entry
        // does not route to the templates screen again.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("should_go_to_template_screen")

        findNavController().navigate(PersonalAlarmsAlarmListFragmentDirections.actionAlarmsOverviewFragmentToPersonalAlarmCriteriaFragment())
    }

    /**
     * Branches are checked in order and only the first match runs. The push message is read and
     * then removed from the intent so that a later handleFlow on the same activity does not open
     * it a second time.
     */
    private fun handleFlow() {
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // deprecated one.
        val pushMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.intent?.extras?.getParcelable(
                "bundle_push_message",
                PushMessage::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            activity?.intent?.extras?.getParcelable<PushMessage>("bundle_push_message")
        }

        activity?.intent?.removeExtra("bundle_push_message")

        // True only with a current alarm and isFromDashboard set. The flag is cleared before
        // navigating so the jump happens once.
        if (shouldGoToDetailScreen()) {
            (context as PersonalAlarmsActivity).isFromDashboard = false
            goToDetailsScreen()
        } else if (handleReturnFromLoginScreen()) {
            goToTemplatesScreen()
        } else if (isDeepLinkFlow()) {
            startDeepLinkFlow()
        } else if (isPATemplateDeeplinkFlow()) {
            goToTemplatesScreen()
            // Sets the intent flag to false so isPATemplateDeeplinkFlow does not match on a later
            // handleFlow.
            requireActivity().intent.putExtra("shouldNavigateToTemplatePage", false)
        } else if (pushMessage != null) {
            // If the fetch returns no data, this branch neither navigates nor loads the list.
            lifecycleScope.launch {
                    val alarmID = pushMessage.alarmID

                    val personalAlarmResponse = viewModel.getPersonalAlarm(alarmID)
                    personalAlarmResponse.data?.let {
                        viewModel.currentPersonalAlarm = it
                        goToDetailsScreen(skipFetchingAlarm = true)
                    }
            }
        } else {
            startDefaultFlow()
        }
    }

    /**
     * Checks contains first so the value is read only when the key exists. When it is true the
     * activity finishes; otherwise the intro screen is opened.
     */
    private fun handleReturnFromIntroScreen() {
        lifecycleScope.launch(Dispatchers.Main) {
                val navBackStackEntry = findNavController().currentBackStackEntry!!
                val shouldCloseOnBackPressed =
                    navBackStackEntry.savedStateHandle.contains("SHOULD_CLOSE_ON_BACK") &&
                        navBackStackEntry.savedStateHandle.get<Boolean>("SHOULD_CLOSE_ON_BACK")!!

                if (shouldCloseOnBackPressed)
                    requireActivity().finish()
                else
                    findNavController().navigate(PersonalAlarmsAlarmListFragmentDirections.actionAlarmsOverviewFragmentToPersonalAlarmIntroFragment())
        }
    }

    /**
     * Returns true only when the key exists and holds true. The key is left in place here;
     * goToTemplatesScreen removes it.
     */
    private fun handleReturnFromLoginScreen(): Boolean {
        val currentBackStackEntry = findNavController().currentBackStackEntry!!
        val shouldGoToTemplateScreen =
            currentBackStackEntry.savedStateHandle.contains("should_go_to_template_screen")
        return if (shouldGoToTemplateScreen) {
            currentBackStackEntry.savedStateHandle.get<Boolean>("should_go_to_template_screen") == true
        } else {
            false
        }
    }

    /**
     * Must run before submitList, since personalAlarmsListAdapter is lateinit. The deep-link and
     * default flows both call this first.
     */
    private fun initAdapter() {
        personalAlarmsListAdapter = PersonalAlarmsListAdapter(this)
        binding.personalAlarmsRecyclerView.apply {
            setHasFixedSize(true)
            adapter = personalAlarmsListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun isDeepLinkFlow(): Boolean {
        return (activity as PersonalAlarmsActivity).isDeepLinkFlow
    }

    /**
     * Yields false both when the extra is missing and when the intent has no extras at all.
     */
    private fun isPATemplateDeeplinkFlow(): Boolean {
        return requireActivity().intent.extras?.getBoolean("shouldNavigateToTemplatePage", false)
            ?: false
    }

    /**
     * Skipped once the view is destroyed. On success, an empty list sends the user to the intro
     * screen. Any other list is shown and may trigger the auto-open. A failed, non-loading result
     * shows the no-connection dialog. The toast appears only for refreshes the user started.
     */
    private fun refreshList(resource: Resource<List<PersonalAlarm>>, fromRefresh: Boolean) {
        if (layoutBinding != null) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (resource.status.isSuccess) {
                if (resource.data?.isEmpty() == true) {
                    goToIntroScreen()
                } else {
                    submitList(resource)
                    setupAddButton()
                    updateBadgeShowing(resource.data!!)
                    autoPushToDetailScreen(resource)
                }

                if (fromRefresh)
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_Detail_CriteriaCheckedToast),
                        Toast.LENGTH_SHORT
                    ).show()
            } else if (!resource.status.isLoading) {
                (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
            }
        }
    }

    /**
     * After filling the list, routing checks deep-link error first, then the deep-link flow, then
     * a current alarm. The first match wins.
     */
    private fun setData(resource: Resource<List<PersonalAlarm>>) {
        submitList(resource)
        setupAddButton()
        if ((activity as PersonalAlarmsActivity).isDeepLinkError()) {
            (activity as PersonalAlarmsActivity).handleDeepLinkError()
        } else if ((activity as PersonalAlarmsActivity).isDeepLinkFlow) {
            goToPredefinedTemplateScreen()
        } else if (viewModel.currentPersonalAlarm != null) {
            goToDetailsScreen()
        }
    }

    /**
     * Makes the add button visible with its icon, tint and a click that opens the criteria screen.
     */
    private fun setupAddButton() {
        binding.personalAlarmsFloatingActionButton?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_add_white)
            backgroundTintList = ColorStateList.valueOf(
                InjectorUtils.getAppContext().getColor(
                    2131100594
                )
            )
            setOnClickListener { goToCriteriaScreen() }
        }
    }

    private fun shouldGoToDetailScreen(): Boolean {
        return if (viewModel.currentPersonalAlarm != null) {
            (context as PersonalAlarmsActivity).isFromDashboard
        } else {
            false
        }
    }

    /**
     * An error result shows the dialog. A user who is not logged in goes to the intro screen even
     * if loading succeeded. A success result fills the list. Any other status does nothing.
     */
    private fun startDeepLinkFlow() {
        initAdapter()
        lifecycleScope.launch {
                val alarmResource = viewModel.getAllPersonalAlarms()
                when {
                    alarmResource.status.isError ->
                        (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
                    !InjectorUtils.getSessionHolder().isUserLoggedIn() -> goToIntroScreen()
                    alarmResource.status.isSuccess -> {
                        setData(alarmResource)
                        updateBadgeShowing(alarmResource.data!!)
                    }
                }
        }
    }

    /**
     * Plain list path: prepares the adapter, then starts a fetch whose result reaches refreshList
     * through the collected flow.
     */
    private fun startDefaultFlow() {
        initAdapter()
        getPersonalAlarms()
    }

    /**
     * Copies the data so the resource's own list is not changed. It then appends one extra item
     * with id -3 after the alarms, so the adapter always receives one more item than there are
     * alarms.
     */
    private fun submitList(resource: Resource<List<PersonalAlarm>>) {
        val workList = ArrayList(resource.data!!)
        workList.add(PersonalAlarm(id = -3))
        personalAlarmsListAdapter.submitList(workList)
    }

    /**
     * Only when an unread push exists does it scan the list. On the first alarm whose id matches
     * the last push id, it stores -1 under that preference key and stops.
     */
    private fun updateBadgeShowing(list: List<PersonalAlarm>) {
        context?.let {
            if (unreadPersonalAlarmPushExists(it)) {
                for (personalAlarm in list) {
                    if (isLastPushId(requireContext(), personalAlarm.id)) {
                        PreferenceHelper.saveInt(
                            -1,
                            context,
                            "last_personal_alarm_push_id"
                        )
                        break
                    }
                }
            }
        }
    }

    /**
     * Resends the alarm's current fields with enabled replaced by enableAlarm. Water criteria are
     * included only when the alarm reports them valid. Nothing is sent for a null alarm or a null
     * id.
     */
    override fun enablePersonalAlarm(enableAlarm: Boolean, personalAlarm: PersonalAlarm?) {
        if (personalAlarm != null) {
            val forecastCriteria = personalAlarm.forecastCriteria?.let { CriteriaRequest(it) }
            val waterCriteria = if (!personalAlarm.isValidWaterMeasuredData()) {
                null
            } else WaterCriteriaRequest(personalAlarm.waterCriteria!!)
            val waterForecastCriteria = if (!personalAlarm.isValidWaterForecastData()) {
                null
            } else WaterForecastCriteriaRequest(personalAlarm.waterForecastCriteria!!)
            if (personalAlarm.id != null) {
                lifecycleScope.launch {
                        val alarmResource = viewModel.updatePersonalAlarm(
                            personalAlarm.id!!,
                            PersonalAlarmRequest(
                                personal_alarm = PersonalAlarmRequestData(
                                    title = personalAlarm.title,
                                    enabled = enableAlarm,
                                    forecastCriteria = forecastCriteria,
                                    waterForecastCriteria = waterForecastCriteria,
                                    waterMeasuredCriteria = waterCriteria,
                                    push = personalAlarm.push,
                                    runTime = personalAlarm.runTime,
                                    preInspectionDays = personalAlarm.preInspectionDays,
                                    checkTimeBegin = personalAlarm.checkTimeBegin,
                                    checkTimeEnd = personalAlarm.checkTimeEnd,
                                    checkWeekdays = personalAlarm.checkWeekdays

                                )
                            )
                        )

                        // On success the list is reloaded only if the view still exists. On error
                        // the dialog is shown and every row is redrawn from the adapter's current
                        // list.
                        handleResourceResponse(
                            resource = alarmResource,
                            successFunction = { if (layoutBinding != null) getPersonalAlarms() },
                            errorFunction = {
                                (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
                                personalAlarmsListAdapter.notifyDataSetChanged()
                            }
                        )
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // On this screen only the refresh action stays visible; close and share are hidden.
        menu.findItem(R.id.toolbarClose).isVisible = false
        menu.findItem(R.id.toolbarShare).isVisible = false
        menu.findItem(R.id.refresh).isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no view references are kept after the view is destroyed; binding
        // access after this throws.
        layoutBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is disabled for 1000 ms to absorb repeated taps. Every item counts as handled,
        // but only refresh does any work.
        val handler = Handler()
        item.isEnabled = false
        handler.postDelayed({
            item.isEnabled = true
        }, 1000)
        when (item.itemId) {
            R.id.refresh -> getPersonalAlarms(true)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("personal_alarm_list")
    }

    /**
     * Navigates without skipFetchingAlarm, so the detail screen gets the default false.
     */
    override fun personalAlarmOnClick(personalAlarm: PersonalAlarm) {
        viewModel.updateCurrentPersonalAlarm(personalAlarm)
        findNavController().navigate(PersonalAlarmsAlarmListFragmentDirections.actionAlarmsOverviewFragmentToAlarmDetailsFragment())
    }

}

/**
 * 500 ms, the same delay autoPushToDetailScreen posts before opening an alarm.
 */
private const val AUTO_PUSH_DELAY = 500L

/** Resource-first form of [com.yc.weatheralarm.model.handleResourceResponse] as called here. */
private inline fun <T> handleResourceResponse(
    resource: Resource<T>,
    successFunction: (data: T) -> Unit = {},
    errorFunction: (resource: Resource<T>) -> Unit = {},
) = resource.handleResourceResponse(successFunction, errorFunction)
