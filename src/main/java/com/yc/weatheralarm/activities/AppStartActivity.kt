/*
 * Runs the app-start screens. onCreate either goes straight to choosing a flow (update screen or
 * clean install) or logs in first, waiting for a push token when none is stored, and may run a
 * user-data migration before choosing. chooseFlowStrategy picks an AppFlowStrategy from the launch
 * intent on an IO coroutine, then asks Firebase Dynamic Links about the intent. A link may replace
 * that strategy, and both the success and failure callbacks execute the flow. A paging-disabled
 * pager holds the welcome, optional update and permission pages, and permission callbacks are
 * forwarded to the page found by getCurrentFragment.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.yc.weatheralarm.R
import com.yc.weatheralarm._helper.RoomMigrationHelper
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.AppVersionCodes
import com.yc.weatheralarm.databinding.ActivityAppstartBinding
import com.yc.weatheralarm.fragments.appstart.AppStartFragment2
import com.yc.weatheralarm.helpers.AppStartPagerFragmentAdapter
import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.helpers.SharedPrefsCleanupManager
import com.yc.weatheralarm.maps.RegionHelper
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.helper.ServiceStatus
import com.yc.weatheralarm.navigation.AppFlow
import com.yc.weatheralarm.navigation.AppFlowFactory
import com.yc.weatheralarm.navigation.AppFlowStrategy
import com.yc.weatheralarm.navigation.AppStartCallback
import com.yc.weatheralarm.navigation.DefaultAppFlowStrategy
import com.yc.weatheralarm.navigation.PushAppFlowStrategy
import com.yc.weatheralarm.navigation.UpdateAppFlowStrategy
import com.yc.weatheralarm.navigation.WidgetAppFlowStrategy
import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetFIreAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetFloodAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetMeteoAndHailAlarmsUseCase
import com.yc.weatheralarm.usecases.user.ReauthorizeUseCase
import com.yc.weatheralarm.usecases.user.RecoveryUserRequestUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.AppStartViewPager
import com.yc.weatheralarm.widgets.WidgetHelper
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import app.lifecycle.disposables.viewLifecycleDisposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui.PreferenceHelper
import timber.log.Timber

/**
 * Implements AppStartCallback so strategies can move the pager, reach this activity and finish it,
 * and also receives the result of the dynamic-link lookup.
 */
class AppStartActivity : LocationAwareActivity(),
    OnSuccessListener<PendingDynamicLinkData>,
    OnFailureListener,
    AppStartCallback {
    /**
     * Created in setupUI; until then getCurrentFragment returns null and permission results are
     * not forwarded to any page.
     */
    private var mAdapter: AppStartPagerFragmentAdapter? = null
    private var pager: AppStartViewPager? = null
    private var binding: ActivityAppstartBinding? = null
    /**
     * Set by chooseFlowStrategy and possibly replaced in onSuccess; while null,
     * executeAppStartFlow and showNextScreen do nothing.
     */
    private var appFlowStrategy: AppFlowStrategy? = null

    /**
     * Attached to the coroutine in chooseFlowStrategy; an exception there is only logged, so
     * checkFirebaseDynamicLinks is not reached and no flow is executed.
     */
    val handler = CoroutineExceptionHandler { _, th ->
        Log.e("TEST1234",th.toString())
    }

    override fun allowLocationService() {
        super.allowLocationService()
        // 61 is the button identifier this activity passes to AppStartFragment2.updateButtons for
        // location results, and 62 is the one for push results.
        updateFragment(61, true)
    }

    override fun allowPushNotifications() {
        super.allowPushNotifications()
        updateFragment(62, true)
    }

    override fun disallowLocationService() {
        super.disallowLocationService()
        // Only the location refusal also records a DISALLOWED status for the dashboard.
        WeatherAlarmApplication.instance.setLocStatusOnDashBrd(ServiceStatus.DISALLOWED)
        updateFragment(61, false)
    }

    override fun disallowPushNotifications() {
        super.disallowPushNotifications()
        updateFragment(62, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppstartBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        performAutoLoginIfNeeded()
        pager = findViewById(R.id.pager)
        hideToolbar(false)
        // Copies the intent extra into preferences on every creation, so a launch without the
        // extra stores false.
        PreferenceHelper.saveBoolean(this, "qa_automation_precipitation_map", intent.getBooleanExtra("qa_automation_precipitation_map", false))
    }
    public override fun onStart() {
        super.onStart()
        // Runs on every start; the region subscriptions are tied to the process lifecycle rather
        // than to this activity.
        initMeteoAndHazardRegions()
        SharedPrefsCleanupManager.cleanSharedPrefs()
    }

    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        Timber.i("getDynamicLink:onSuccess")
        // When the factory returns null, the strategy chosen from the intent stays in place; a
        // non-null result overrides it.
        AppFlowFactory.createStrategy(this, pendingDynamicLinkData)?.let { strategy ->
            appFlowStrategy = strategy
        }
        executeAppStartFlow()
    }

    override fun onFailure(e: Exception) {
        Timber.w(e, "getDynamicLink:onFailure")
        // A failed link lookup still runs the flow, using the strategy chosen from the intent.
        executeAppStartFlow()
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        pager?.setCurrentItem(item, smoothScroll)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun finishActivity() {
        finish()
    }

    override fun setupUI() {
        // Page order is welcome, then update when shouldShowUpdateScreen is true, then service
        // permission; without the update screen the permission page is at index 1 instead of 2.
        val allowedFlows = arrayListOf<AppFlow>(
            AppFlow.APP_START_WELCOME
        )
        if (AppVersionCodes.shouldShowUpdateScreen()) {
            allowedFlows.add(AppFlow.APP_START_UPDATE)
        }

        allowedFlows.add(AppFlow.APP_START_SERVICE_PERMISSION)

        mAdapter = AppStartPagerFragmentAdapter(supportFragmentManager, allowedFlows)
        pager?.adapter = mAdapter
        // Swiping is disabled, so pages change only through setCurrentItem calls from the
        // strategies.
        pager?.setPagingEnabled(false)
    }

    //------------------------------------------------------------------------
    // Flow

    /**
     * Chooses the app flow strategy from the launch intent (update request, push message or widget detail page)
     * and then checks for Firebase dynamic links.
     */
    internal fun chooseFlowStrategy() {
        // Runs on IO because the alarm use cases below are invoked synchronously inside the
        // coroutine.
        lifecycleScope.launch(Dispatchers.IO + handler) {
            appFlowStrategy = when {
                // 28 is the request code used by startUpdateActivityForResult. The second argument
                // is true only when the update is required but the activity was not started with
                // that code.
                getRequestCode() == 28 || AppVersionCodes.isUpdateRequired() -> {
                    UpdateAppFlowStrategy(
                        this@AppStartActivity,
                        getRequestCode() != 28
                    )
                }

                // A push message is ignored when it is absent or when the activity was relaunched
                // from recent history; a widget detail DTO then selects the widget flow, otherwise
                // the default flow is used.
                intent.getParcelableExtra<Parcelable>("bundle_push_message") == null ||
                        ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) -> {
                    val dto = intent.getParcelableExtra<Parcelable>("bundle_detail_page_dto")
                    if (dto != null) {
                        WidgetAppFlowStrategy(
                            this@AppStartActivity,
                            dto as DetailPageDTO
                        )
                    } else {
                        DefaultAppFlowStrategy(this@AppStartActivity)
                    }
                }

                else -> {
                    val message =
                        intent.getParcelableExtra<Parcelable>("bundle_push_message") as PushMessage
                    val type = message.alarmType

                    // For these types the matching alarm list is fetched and searched for the
                    // message's alarm ID. A found alarm passes isStillActive(), and a missing list
                    // or alarm passes false.
                    if (type == AlarmType.METEO || type == AlarmType.FLOOD || type == AlarmType.FIRE) {
                        val alarms = when (type) {
                            AlarmType.METEO -> {
                                GetMeteoAndHailAlarmsUseCase().invoke().data?.meteoAlarms
                            }

                            AlarmType.FLOOD -> {
                                GetFloodAlarmsUseCase().invoke().data?.floodAlarms
                            }

                            AlarmType.FIRE -> {
                                GetFIreAlarmsUseCase().invoke().data?.fireAlarms
                            }

                            else -> {
                                GetAllAlarmsUseCase().invoke()
                            }
                        }
                        val alarm = alarms?.firstOrNull {
                            it.id == message.alarmID
                        }
                        if (alarm != null) {
                            PushAppFlowStrategy(
                                this@AppStartActivity,
                                message,
                                alarm.isStillActive()
                            )
                        } else {
                            PushAppFlowStrategy(this@AppStartActivity, message, false)
                        }
                    } else if (type == AlarmType.INFO) {
                        val alarm = GetInfoAlarmsUseCase().invoke().data?.infoAlarms
                        if (alarm?.map { it.id }?.contains(message.alarmID) == true) {
                            PushAppFlowStrategy(this@AppStartActivity, message, true)
                        } else {
                            PushAppFlowStrategy(this@AppStartActivity, message, false, true)
                        }
                    } else {
                        // Any other alarm type is treated as active without a lookup.
                        PushAppFlowStrategy(this@AppStartActivity, message, true)
                    }
                }
            }

            // Runs only after appFlowStrategy has been assigned, so onSuccess can still override
            // it.
            checkFirebaseDynamicLinks()
        }
    }

    private fun checkFirebaseDynamicLinks() {
        // Listeners are registered with this activity as scope, so they are removed when the
        // activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this, this)
            .addOnFailureListener(this, this)
    }

    private fun executeAppStartFlow() {
        // Widgets are refreshed every time before the chosen strategy executes its flow.
        WidgetHelper.updateAllWidgets(this)
        appFlowStrategy?.executeFlow()
    }

    /**
     * Looks up the tag for each page position but keeps only the last lookup, so with three pages
     * it returns the fragment tagged for position 2, or null if that page has not been created.
     */
    private fun getCurrentFragment(): Fragment? {
        var fragment: Fragment? = null
        if (mAdapter != null) {
            val count = mAdapter!!.count
            for (i in 0 until count) {
                // Falls back to view id -1 when the pager is not set, which yields tags that match
                // no page.
                val s = makeFragmentName(pager?.id ?: -1, i)
                fragment = supportFragmentManager.findFragmentByTag(s)
            }
        }
        return fragment
    }

    private fun initMeteoAndHazardRegions() {
        // Each region load is added to a disposable bound to the process lifecycle owner.
        RegionHelper.initMeteoRegions().addTo(lifecycleDisposable(ProcessLifecycleOwner.get()))
        RegionHelper.initFireRegions().addTo(lifecycleDisposable(ProcessLifecycleOwner.get()))
        RegionHelper.initHazardRegions().addTo(lifecycleDisposable(ProcessLifecycleOwner.get()))
    }

    /**
     * Shows next screen of the app start flows.
     * @param currentScreen current screen where flow starts which represent [AppFlow]. Check the class to view
     * all possible screens that app can go.
     */
    fun showNextScreen(currentScreen: AppFlow) {
        appFlowStrategy?.continueFlow(currentScreen)
    }

    fun startMigration(migrationSuccessHandler: () -> Unit) {
        startMigration(true, migrationSuccessHandler)
    }

    /**
     * After a failed login, a recovery request is sent. If it errors, reauthorization runs,
     * api_v7_migration is set to false and the handler runs without migrating; otherwise the data
     * is migrated.
     */
    fun startMigration(loginSuccessful: Boolean, migrationSuccessHandler: () -> Unit) {
        if (loginSuccessful) {
            migrateUserData(migrationSuccessHandler)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val requestResource = RecoveryUserRequestUseCase().invoke(UserRecoveryData.createRecoveryData())
                if (requestResource.status.isError) {
                    ReauthorizeUseCase().invoke(requestResource)
                    InjectorUtils.getKeyValueDataSource().setValue("api_v7_migration", false)
                    // Called on the IO coroutine, not on the main thread.
                    migrationSuccessHandler()
                } else {
                    migrateUserData(migrationSuccessHandler)
                    Single.just(loginSuccessful)
                }
            }
        }
    }

    /**
     * Migrates the stored user data to version 2 and calls [migrationSuccessHandler] on success.
     */
    internal fun migrateUserData(migrationSuccessHandler: () -> Unit) {
        // Errors are logged and the success handler is still called, so the start flow continues
        // without migrating, as it does when recovery fails.
        RoomMigrationHelper.migrateToVersion2()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Migration succeeded!")
                migrationSuccessHandler()
            }, { error ->
                Timber.e(error)
                migrationSuccessHandler()
            }
            ).addTo(viewLifecycleDisposable(ProcessLifecycleOwner.get().lifecycle))
    }

    //------------------------------------------------------------------------
    // Authorisation

    /**
     * Checks if the automatic login process is needed. If the app was opened from a push notification
     * the push token does not have to be collected first.
     * If the push token isn't retrieved yet we have to wait to obtain it.
     */
    private fun performAutoLoginIfNeeded() {
        // The first-open event is tracked before deciding whether login is needed.
        trackAppAnalyticsEvent()
        // The update screen and clean installs skip login entirely and choose the flow directly.
        if (AppVersionCodes.shouldShowUpdateScreen() || AppVersionCodes.isCleanInstall()) {
            chooseFlowStrategy()
        } else {
            startAuthorisationProcess()
        }
    }

    /**
     * Starts authorisation process.
     */
    private fun startAuthorisationProcess() {
        // A launch carrying a push message skips login and goes straight to flow selection.
        if (intent.getParcelableExtra<Parcelable>("bundle_push_message") != null) {
            chooseFlowStrategy()
        } else {
            // With a stored push ID, login starts at once. Otherwise it waits for the first
            // non-empty token; because onErrorReturn follows the filter, a token error emits "",
            // take(1) accepts it and login still proceeds.
            val observable = if (!LoginHelper.devicePushId.isNullOrEmpty()) {
                WeatherAlarmApplication.instance.login(true)
            } else {
                PushTokenHelper.pushTokenObservable
                    .toObservable()
                    .filter { str -> str.isNotEmpty() }
                    .onErrorReturn { "" }
                    .take(1)
                    .flatMap {
                        WeatherAlarmApplication.instance.login(true)
                    }
            }
            // A login error is only logged, so no flow strategy is chosen on that path.
            observable
                .subscribe({ authorised: Boolean ->
                    if (AppVersionCodes.isMigrationV7()) {
                        startMigration(authorised) {
                            appStartIsShown()
                            chooseFlowStrategy()
                        }
                    } else {
                        chooseFlowStrategy()
                    }
                }
                ) { throwable: Throwable? -> Timber.w(throwable) }.addTo(viewLifecycleDisposable(ProcessLifecycleOwner.get().lifecycle))
        }
    }

    /**
     * Tracks the first open of the app after a clean installation.
     */
    private fun trackAppAnalyticsEvent() {
        // Only a clean install sends the first_open event.
        if (AppVersionCodes.isCleanInstall()) {
            this.trackEvent("first_open")
        }
    }

    //------------------------------------------------------------------------
    // Fragments

    private fun updateFragment(btnID: Int, permissionGranted: Boolean) {
        val currentFragment = getCurrentFragment()
        // Permission results reach only an AppStartFragment2 page; any other fragment or null is
        // ignored.
        if (currentFragment != null && currentFragment is AppStartFragment2) {
            (currentFragment as AppStartFragment2).updateButtons(btnID, permissionGranted)
        }
    }

    //------------------------------------------------------------------------
    // Preferences

    fun appStartIsShown() {
        // Records that the start screens were shown, together with the current version code and
        // name.
        PreferenceHelper.saveBoolean(this, "app_start", true)
        PreferenceHelper.saveInt(
            AppVersionCodes.getAppVersionCode(),
            this,
            "app_version_code"
        )
        PreferenceHelper.saveString(this, "ver_name", AppVersionCodes.getAppVersionName())
    }

    companion object {
        private fun makeFragmentName(viewId: Int, position: Int): String {
            // Builds the tag format that FragmentPagerAdapter gives its pages, e.g. pager id 5 and
            // position 1 give android:switcher:5:1.
            return "android:switcher:" + viewId + ":" + position
        }

        fun startUpdateActivityForResult(activity: Activity) {
            val intent = Intent(activity, AppStartActivity::class.java)
            // chooseFlowStrategy recognises request code 28 and selects the update flow for it.
            activity.startActivityForResult(intent, 28)
        }
    }
}
