/*
 * Runs the process-wide startup: it applies the app locale to the base context, seeds an
 * installation UUID, picks the logging level, reapplies the stored appearance mode, detects
 * upgrades and may start a background login, then starts the analytics SDKs, Koin and the livecam
 * widget updates. The companion object exposes the process context, this instance and
 * preference-backed settings to other code; instance and context are only set in onCreate, so
 * those getters depend on it having run. Login either authorises an existing API key or performs a
 * first authorisation, and it reports failures as internal broadcasts. The map's dark overlay is
 * parsed on an IO coroutine by addDarkLayer, and getPolygonOptions awaits that job before reading
 * the shared bounds and hole list.
 */
package com.yc.weatheralarm.application

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.renderscript.RenderScript
import android.text.TextUtils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adobeextension.AppsFlyerAdobeExtension
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.yc.weatheralarm.R
import com.yc.weatheralarm._helper.WidgetRefreshHelper
import com.yc.weatheralarm.common.AppVersionCodes
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.fragments.map.MapRadarFragment
import com.yc.weatheralarm.helpers.AnalyticsDataConstants
import com.yc.weatheralarm.helpers.AppearanceHelper
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.koinApp.appModule
import com.yc.weatheralarm.logic.SessionHolder
import com.yc.weatheralarm.maps.DrawingPathWithAlarm
import com.yc.weatheralarm.model.isBlogArticleToggleEnabled
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.model.LanguageCodeProvider
import com.yc.weatheralarm.model.helper.ServiceStatus
import com.yc.weatheralarm.receivers.NotificationHelper
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase
import com.yc.weatheralarm.usecases.user.GetUserWithResidenciesUseCase
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.AppVersionProvider
import com.yc.weatheralarm.util.DeviceUtil
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocaleContextProvider
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.MigrationProvider
import com.yc.weatheralarm.util.RxUtil
import com.yc.weatheralarm.util.SessionHandler
import com.yc.weatheralarm.util.SessionProvider
import com.yc.weatheralarm.widgets.WidgetDataMigrationHelper
import com.yc.weatheralarm.widgets.WidgetHelper
import com.yc.weatheralarm.widgets.livecam.GlanceWidgetProvider
import com.yc.weatheralarm.widgets.livecam.LivecamWidgetAlarmManagerHelper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle

import org.greenrobot.eventbus.EventBus

import app.registration.ui.LocaleApplication

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import app.util.AppLog

import app.ui.Foreground
import app.ui.PrefsHelper

import timber.log.Timber

import io.alterac.blurkit.BlurKit
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.viewLifecycleDisposable

/**
 * Besides being the Application, it implements the session, version, language, locale and
 * migration provider interfaces, mostly by delegating to LocaleHelper, AppVersionCodes,
 * LanguageCodeHelper and SessionProvider.
 */
class WeatherAlarmApplication : MultiDexApplication(), SessionHandler, AppVersionProvider, LanguageCodeProvider,
    LocaleContextProvider, MigrationProvider, LocaleApplication {
    /**
     * Incremented by activityStarted and decremented by activityTerminated, and read through the
     * companion's activityCounter; nothing here clamps it at zero.
     */
    private var activityCounter = 0
    /**
     * Set by addDarkLayer and awaited by getPolygonOptions; while it is null, getPolygonOptions
     * builds the polygon without waiting.
     */
    private var darkLayerJob: Deferred<Unit>? = null
    /**
     * The bus is held strongly by mapsEventBusHolder, so this weak reference stays non-null for as
     * long as the holder keeps it.
     */
    private var mapsEventBus: WeakReference<EventBus>? = null
    private var mapsEventBusHolder: EventBus? = null


    /**
     * The four corners of the overlay polygon's outer ring, written by addDarkLayer through the
     * setters below.
     */
    private var outerBounds1: LatLng? = null
    private var outerBounds2: LatLng? = null
    private var outerBounds3: LatLng? = null
    private var outerBounds4: LatLng? = null
    private var polygonOptions: PolygonOptions? = null
    var meteoRegions: List<DrawingPathWithAlarm> = ArrayList()
    var naturalHazardRegions: List<DrawingPathWithAlarm> = ArrayList()



    /**
     * Outline of the overlay's hole as LatLng points, filled by addDarkLayer and empty until that
     * job finishes.
     */
    private var list: List<LatLng> = emptyList()

    companion object {
        // Set by checkIsAppUpgrade and cleared when the app goes to the background, so it reads
        // true only during the first foreground stretch after an upgrade; initRepositories,
        // onCreate and setupAppsFlyer read it.
        var IS_APP_UPDATE = false

        // Holds applicationContext from onCreate and is null before that, so the getters that
        // apply !! or cast it throw if they are read earlier.
        private var context: Context? = null

        // Assigned as the first statement of onCreate, before super.onCreate; reading it earlier
        // throws UninitializedPropertyAccessException.
        lateinit var instance: WeatherAlarmApplication
            private set

        // Given a fixed rectangle in onCreate and read-only from outside this class.
        var userCoordinateSystem: RectF? = null
            private set

        var svgRect: RectF = RectF()

        // Reported to Firebase as the lowercase "Style" property, and compared by
        // isHighContrastStyle.
        var appearanceContrastStyle: AppearanceHelper.AppearanceStyle = AppearanceHelper.AppearanceStyle.HIGHCONTRAST

        val appLanguage: String
            get() = LocaleHelper.getAppLanguage(getContext())

        val isHighContrastStyle: Boolean
            get() = appearanceContrastStyle == AppearanceHelper.AppearanceStyle.HIGHCONTRAST

        // When the key was never written, the default true means livecams count as enabled.
        val isLivecamEnabled: Boolean
            get() = PrefsHelper.getBoolean(getContext(), "livecam_enabled", true)

        val privacyUrl: String
            get() = RemoteConfig.getPrivacyUrl()

        val termsUrl: String
            get() = RemoteConfig.getTermsUrl()

        val changelogUrl: String
            get() = RemoteConfig.getChangelogUrl()

        val isResidencyToggleEnabled: Boolean
            get() = PrefsHelper.getBoolean(getContext(), "residency_toggle_enabled", true)

        // The stored value is a mode name parsed with valueOf; a null style is saved as an empty
        // name, which valueOf rejects, so the catch then logs and returns DEFAULT_APPEARANCE.
        var appearanceStyle: AppearanceHelper.AppearanceMode?
            get() = try {
                val value = PrefsHelper.getString(
                    getContext(),
                    "appearance_style",
                    AppearanceHelper.DEFAULT_APPEARANCE.name
                )
                AppearanceHelper.AppearanceMode.valueOf(value)
            } catch (ex: Exception) {
                Timber.w(ex)
                AppearanceHelper.DEFAULT_APPEARANCE
            }
            set(style) {
                Timber.d("setAppearanceStyle() style = %s", style?.name ?: "")
                PrefsHelper.putString(getContext(), "appearance_style", style?.name ?: "")
                AppCompatDelegate.setDefaultNightMode(AppearanceHelper.getNightMode(style))
            }

        // True when either check fails: push is not allowed according to isPushEnabled, or
        // NotificationHelper reports notifications as off for the given context.
        fun isPNDisabled(context: Context): Boolean {
            return !instance.isPushAllowed() ||
                    !NotificationHelper.areNotificationsEnabled(
                        context
                    )
        }

        // From API 33 the POST_NOTIFICATIONS runtime permission decides; on older versions that
        // permission does not exist, so NotificationManagerCompat's app-level switch is consulted
        // instead.
        val isPushEnabled: Boolean
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationManagerCompat.from(context!!).areNotificationsEnabled()
            }

        fun getContext(): Context? {
            return context
        }

        // Casts the stored applicationContext back to this class to read the private counter,
        // which throws if it is read before onCreate.
        val activityCounter: Int
            get() = (getContext() as WeatherAlarmApplication).activityCounter

        val isMigrationV7: Boolean
            get() = AppVersionCodes.isMigrationV7()

        // Reads 0 when no rate counter has been stored yet.
        val appRateNumber: Int
            get() = PrefsHelper.getInt(0, getContext(), "bundle_app_rate_counter")
    }

    fun activityStarted() {
        activityCounter++
    }

    fun activityTerminated() {
        activityCounter--
    }

    /**
     * Read, add one, write back; a stored 4 becomes 5. It is called on every foreground
     * transition, not once per process.
     */
    private fun appStartCounterUpdate() {
        val appStartCounter = PrefsHelper.getInt(0, context, "app_start_counter") + 1
        PrefsHelper.putInt(appStartCounter, context, "app_start_counter")
    }

    /**
     * With a remote threshold of 5, a count of 5 stores true and a count of 4 stores false.
     */
    private fun updateRatingDialogPreferences(appStartCounter: Int) {
        PrefsHelper.putBoolean(
            this,
            "bundle_google_play_rate_app_dialog_should_show",
            appStartCounter >= UrlUtil.getRemoteConfigAppRatingCount()
        )
    }

    /**
     * The asset is parsed on an IO coroutine, and any exception in the job is kept in the Deferred
     * and rethrown to whoever awaits it in getPolygonOptions.
     */
    fun addDarkLayer() {

        darkLayerJob = GlobalScope.async(Dispatchers.IO) {

            var geojson : MapRadarFragment.Geojson
            Gson().apply {
                geojson = fromJson(
                    readJsonFile("swiss_border_geo_json.json"), MapRadarFragment.Geojson::class.java
                )
            }

            // The corners are written before list, and getPolygonOptions awaits the whole job, so
            // it sees both.
            setOuterBounds1(LatLng(12.41, -36.20))
            setOuterBounds2(LatLng(29.57, 20.89))
            setOuterBounds3(LatLng(69.35, 51.57))
            setOuterBounds4(LatLng(73.24, -40.15))

            // GeoJSON stores positions as [longitude, latitude], hence the swapped indices; all
            // rings of the first feature are flattened into one list, so [[[7.0, 46.0], [8.0,
            // 47.0]]] becomes LatLng(46.0, 7.0), LatLng(47.0, 8.0). first() throws if there are no
            // features.
            this@WeatherAlarmApplication.list = geojson.features.first().geometry.coordinates
                .flatten().map { data ->

                    LatLng(data[1],data[0])
                }

            // Alpha 128 of 255 gives about half transparency: black over the map in dark mode,
            // white otherwise.
            val darkLayerColor = if(AppearanceHelper.isDarkModeOn(this@WeatherAlarmApplication,appearanceStyle)){
                
                Color.argb(128, 0, 0, 0)
            }else{
                
                Color.argb(128, 255, 255, 255)
            }
            
        }
    }

    /**
     * Under the v7 migration the returned stream waits for the device update and the user fetch;
     * otherwise it fires those requests and emits true at once.
     */
    private fun authorise(sendBroadcast: Boolean?): Observable<Boolean> =
        if (AppVersionCodes.isMigrationV7()) {
            executeAuthorisation(sendBroadcast)
                .toObservable()
        } else executeAuthWithoutResponseWaiting(sendBroadcast)
            .toObservable()

    /**
     * The locale is applied to the base context before super stores it, so resources resolve in
     * the app language from the start; MultiDex is installed afterwards.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.setLocale(base))
        MultiDex.install(this)
    }

    /**
     * An update is flagged only when the stored previous version differs from the current one and
     * is not -1; a stored -1 never counts as an update.
     */
    private fun checkIsAppUpgrade() {
        val previousVersion = AppVersionCodes.getAppPreviousVersionCode()
        if (previousVersion != AppVersionCodes.getAppVersionCode() && previousVersion != -1) {
            IS_APP_UPDATE = true
        }
        AppVersionCodes.setAPIv7MigrationFlagIfNeeded()
    }

    /**
     * A random UUID is written only when the stored value is empty, so it stays the same across
     * later launches.
     */
    private fun createInstallationUuid() {
        val installationId = InjectorUtils.getKeyValueDataSource().getValue(
                "uuid_value", "") as String
        if (installationId.isEmpty()) {
            InjectorUtils.getKeyValueDataSource()
                .setValue(
                    "uuid_value",
                    UUID.randomUUID().toString()
                )
        }
    }

    /**
     * The map runs on subscription; it starts the requests on their own subscription and reports
     * success without waiting for them, so the success broadcast can arrive before they finish,
     * and their errors are only logged.
     */
    private fun executeAuthWithoutResponseWaiting(sendBroadcast: Boolean?): Single<Boolean> =
        Single.just(true)
            .map {
                sendAuthorisationDataRequests()
                processLoginCallback(true,  sendBroadcast)
                true
            }

    /**
     * doOnError sends the failure broadcast and onErrorReturn turns the error into false, so
     * subscribers never receive an error; a false result also broadcasts failure through
     * processLoginCallback.
     */
    private fun executeAuthorisation(sendBroadcast: Boolean?): Single<Boolean> =
            // The result of the device update is ignored
            InjectorUtils.getUserRepository()
                .updateDevice(null)
                .flatMap { rxSingle { GetUserWithResidenciesUseCase().invoke() } }
                .map { result: Boolean ->
                    processLoginCallback(result, sendBroadcast)
                    result
                }
                .doOnError { sendFailedAuthorisationBroadcast() }
                .onErrorReturn { false }

    /**
     * The filter drops an unsuccessful authorisation, so the stream then completes empty, with no
     * callback and no failure broadcast; only errors reach the failure path.
     */
    private fun executeInitialAuthorisation(sendBroadcast: Boolean?): Observable<Boolean> =
        rxSingle { AuthorizeUseCase().invoke() }
            .toObservable()
            .filter { it.status.isSuccess }
            .flatMap {
                rxSingle { GetUserWithResidenciesUseCase().invoke()
                    }.toObservable() }
            .map { result: Boolean ->
                processLoginCallback(result, sendBroadcast)
                result
            }
            .doOnError { throwable: Throwable ->
                Timber.e(throwable)
                sendFailedAuthorisationBroadcast()
            }
            .onErrorReturn { false }

    /**
     * Reads versionCode from the package manager and returns 0 when the lookup throws.
     */
    override fun getAppVersionCode(): Int {
        var version = 0;
        try {
            InjectorUtils.getAppContext().apply {
                version = packageManager.getPackageInfo(packageName, 0).versionCode
            }
        } catch (e: Exception) {
            // the version code stays 0
        }
        return version;
    }

    /**
     * Lowercases the current mode's name with Locale.US, so the result does not depend on the
     * device locale; a mode named DARK becomes "dark".
     */
    private fun getAppAppearance(): String {
        val currentAppearanceMode = appearanceStyle
        return currentAppearanceMode!!.name.lowercase(Locale.US)
    }

    private fun onAppUpdate() {}
    /**
     * Called only to fill the shared map; the returned map is not used here.
     */
    private fun initAnalyticsConstants() {
        getSharedAnalyticsData()
    }


    /**
     * Clears and refills the single shared map in AnalyticsDataConstants on each call and returns
     * that same map, so any reference obtained earlier also sees the new values. Each flag is "on"
     * or "off", and login is "loggedin" or "notloggedin".
     */
    fun getSharedAnalyticsData(): Map<String, String> =
        AnalyticsDataConstants.also { accessor ->
            accessor.sharedAnalyticsData.clear()
            accessor.sharedAnalyticsData.putAll(
                mapOf(
                    "app.application" to "jalterix",
                    "app.language" to InjectorUtils.getLanguageCode().toString(),
                    "app.mode" to (appearanceStyle?.name ?: "").lowercase(Locale.US),
                    "app.locationdetermination" to
                            if (LocationUtils.isSystemLocationPermissionGranted(this)) "on"
                            else "off",
                    "app.weatheralerts" to
                            if (isPushAllowed()) "on"
                            else "off",
                    "app.livecams" to
                            if (isLivecamEnabled) "on"
                            else "off",
                    "app.showresidentialprofile" to
                            if (isResidencyToggleEnabled) "on"
                            else "off",
                    "app.newblogposts" to
                            if (isBlogArticleToggleEnabled()) "on"
                            else "off",
                    "app.login" to
                            if (InjectorUtils.getSessionHolder().isUserLoggedIn) "loggedin"
                            else "notloggedin")
            )
        }.sharedAnalyticsData

    /**
     * Runs on each foreground transition, right after appStartCounterUpdate, so app_start_counter
     * reports the value already incremented; device_id is set only when it is not 0.
     */
    private fun initFirebaseAnalytics() {
        with(FirebaseAnalytics.getInstance(this)) {
            setUserId(InjectorUtils.getSession().userId.toString())
            setUserProperty("AppLanguage", LanguageCodeHelper.getAppLanguageCode().toString())
            setUserProperty("Style", appearanceContrastStyle.name.lowercase(Locale.US))
            setUserProperty("Mode", getAppAppearance())
            setUserProperty("Blog", if (isBlogArticleToggleEnabled()) "on" else "off")
            setUserProperty("Livecam", if (isLivecamEnabled) "on" else "off")
            setUserProperty("app_start_counter", PrefsHelper.getInt(0, context, "app_start_counter").toString())
            InjectorUtils.getSession().deviceId.let { deviceId ->
                if (deviceId != 0)
                    setUserProperty("device_id", deviceId.toString())
            }
        }
    }

    /**
     * Each call creates a fresh bus; storing it in the holder field keeps the weak reference from
     * being cleared.
     */
    private fun initMapEventBus() {
        this.mapsEventBusHolder = EventBus.builder().build()
        this.mapsEventBus = WeakReference(this.mapsEventBusHolder!!)
    }

    /**
     * The session print runs once on the IO scheduler and is not awaited. Login follows only after
     * a v7 migration or an update, and it is skipped with a log line when an update is required.
     */
    private fun initRepositories() {
        Single.fromCallable {
            DeviceUtil.printSession()
            true
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

        if (!isMigrationV7 && !IS_APP_UPDATE) return
        if (AppVersionCodes.isUpdateRequired()) {
            Timber.d("Delay login call")
        } else {
            // The returned Observable is subscribed here, so the login runs in the background.
            login(false).subscribe({}, { Timber.e(it) })
        }
    }

    /**
     * Emits whether a non-empty API key exists. With a key, authorise runs. Without one, under
     * migration the favourites count is read: 3 favourites complete the stream empty without
     * authorising, and 0 leads to executeInitialAuthorisation. Errors on that branch become false.
     */
    fun login(sendBroadcast: Boolean?): Observable<Boolean> =
        Observable.just(!TextUtils.isEmpty(InjectorUtils.getSession().apiKey))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap<Boolean> { authorized: Boolean ->
                if (authorized)
                    return@flatMap authorise(sendBroadcast)
                return@flatMap Observable.just(isMigrationV7)
                    .subscribeOn(Schedulers.io())
                    .flatMap { migration: Boolean ->
                        if (migration) Observable.just(InjectorUtils.getUserRepository().getFavoritesCount())
                        else Observable.just(0)
                    }
                    .flatMap {
                        if (it > 0)
                            return@flatMap Observable.empty<Boolean>()
                        return@flatMap executeInitialAuthorisation(sendBroadcast)
                    }
                    .onErrorReturn { false }

            }

    /**
     * Returns whatever WidgetDataMigrationHelper reports for this application's widget data.
     */
    override fun migrateWidgetData(): Boolean {
        return WidgetDataMigrationHelper.migrateData(this)
    }

    /**
     * LocaleApplication hook that hands back a locale-adjusted context for the caller to attach.
     */
    override fun onAttachContext(context: Context): Context {
        return LocaleHelper.setLocale(context)
    }

    /**
     * Reapplies the app's language after a system configuration change, such as a new device
     * language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.setLocale(this)
    }

    /**
     * The order matters: instance is set before super.onCreate, checkIsAppUpgrade runs before
     * initRepositories and setupAppsFlyer because both read IS_APP_UPDATE, and startKoin runs near
     * the end, after login and analytics setup have started.
     */
    override fun onCreate() {
        instance = this
        super.onCreate()
        createInstallationUuid()

        context = applicationContext
        // Debug logging is planted only when the logging_debug preference is true; otherwise
        // Timber has no tree and its calls log nothing.
        if (getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
                .getBoolean("logging_debug", false)) {
            Timber.plant(Timber.DebugTree())
        }

        RxUtil.globalRxJavaErrorHandler()

        // The self-assignment runs the setter, which re-saves the stored or default mode and
        // applies its night mode at launch.
        appearanceStyle = appearanceStyle

        // Detects whether the app was updated
        checkIsAppUpgrade()
        // Prints the session and logs in after an update or a migration
        initRepositories()

        AppLog.context = context
        AppLog.TAG = context!!.resources.getString(R.string.application_tag)

        NotificationHelper.createNotificationChannel(this)

        // Default user svg coordinate system
        userCoordinateSystem = RectF(414000f, 6000f, 909000f, 359000f)

        AppVersionCodes.updateApplicationVersion();

        // Every true emission refreshes all widgets; the subscription is tied to the process
        // lifecycle through viewLifecycleDisposable.
        val networkDisposable = ConnectivityHelper.getNetworkObservable()
            .doOnNext {
                if (it) {
                    WidgetHelper.updateAllWidgets(this)
                }
            }.subscribe()
        networkDisposable.addTo(viewLifecycleDisposable(ProcessLifecycleOwner.get().lifecycle))



        if (IS_APP_UPDATE) {
            onAppUpdate()
        }

        addDarkLayer()

        // Register lifecycle callbacks
        if (Foreground.instance == null) {
            Foreground.instance = Foreground()
            registerActivityLifecycleCallbacks(Foreground.instance)
        }
        // On foreground: increment the start counter, refresh the Firebase user properties, then
        // log session_start. On background: clear the update flag.
        Foreground.instance.listeners.add(object : Foreground.Listener {
                override fun onBecameForeground() {
                    appStartCounterUpdate()
                    initFirebaseAnalytics()
                    FirebaseAnalyticsHelper.trackFirebaseEvent("session_start")
                }
                override fun onBecameBackground() {
                    IS_APP_UPDATE = false
                }
            })

        setupAppsFlyer()
        setUpAdobeAnalytics()

        RemoteConfig.livecamFAQ

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // BlurKit is created once, and its RenderScript is bound to the application context.
        if (BlurKit.instance == null) {
            BlurKit.instance = BlurKit()
            BlurKit.renderScript = RenderScript.create(applicationContext)
        }
        // Runs once per install: for each of the two name patterns, the first matching cache entry
        // is deleted on IO, then the cache flag is set so the cleanup does not repeat.
        val prefs = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
        if (!prefs.getBoolean("cache", false)) {
            Single.fromCallable {
                cacheDir.listFiles()?.find { it.name.contains("picasso") }?.deleteRecursively()
                cacheDir.listFiles()?.find { it.name.contains("image_manager") }
                    ?.also { it.deleteRecursively() }
                PrefsHelper.putBoolean(this, "cache", true)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
        }

        startKoin {
            androidContext(this@WeatherAlarmApplication)
            modules(appModule)
        }

        startLivecamAlarmManagerIfNeeded()

        onNewVersionRun()
    }

    /**
     * A missing key reads -1 and never matches, so the livecam refresh runs on first launch and
     * whenever the constant differs from the stored one; the constant is written right away while
     * the refresh runs on a coroutine.
     */
    private fun onNewVersionRun() {
        val prefs = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
        if (9000012 != prefs.getInt("LAST_RAN_VERSION", -1)) {
            refreshLivecamWidgets()
            PrefsHelper.putInt(9000012, this, "LAST_RAN_VERSION")
        }
    }

    /**
     * The existing schedule is cleared before a new one is set, then the widgets are refreshed,
     * all on an IO coroutine.
     */
    private fun refreshLivecamWidgets() {
        GlobalScope.launch(Dispatchers.IO) {
            LivecamWidgetAlarmManagerHelper.clearWidgetUpdate(this@WeatherAlarmApplication)
            LivecamWidgetAlarmManagerHelper.scheduleWidgetUpdate(this@WeatherAlarmApplication)
            WidgetRefreshHelper.refreshLivecamWidgets(this@WeatherAlarmApplication)
        }
    }

    /**
     * Does nothing when the alarm helper already reports it is working; otherwise, only if at
     * least one GlanceWidgetProvider instance exists, it broadcasts an AUTO_UPDATE intent with
     * their ids and schedules further updates.
     */
    private fun startLivecamAlarmManagerIfNeeded() {
        GlobalScope.launch(Dispatchers.IO) {
            if (LivecamWidgetAlarmManagerHelper.isWorking()) {
                return@launch
            }
            val appWidgetManager = AppWidgetManager.getInstance(getContext())
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(this@WeatherAlarmApplication, GlanceWidgetProvider::class.java)
            )
            if (appWidgetIds.isNotEmpty()) {
                val updateIntent: Intent =
                    Intent(getContext(), GlanceWidgetProvider::class.java)
                        .setAction("com.yc.weatheralarm.widgets.livecam.AUTO_UPDATE")
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                sendBroadcast(updateIntent)
                LivecamWidgetAlarmManagerHelper.scheduleWidgetUpdate(this@WeatherAlarmApplication)
            }
        }
    }

    /**
     * Read, add one, write; a counter of 2 becomes 3.
     */
    fun incrementAppRateNumber() {
        PrefsHelper.putInt(appRateNumber+1,context,"bundle_app_rate_counter");
    }

    /**
     * Saves the enum ordinal, so reordering ServiceStatus changes the meaning of values already
     * stored.
     */
    fun setLocStatusOnDashBrd(status: ServiceStatus) {
        PrefsHelper.putInt(status.ordinal,applicationContext,"hide_location_service_row");
    }

    /**
     * True only when the stored ordinal equals DO_NOT_SHOW; a missing key reads as DISALLOWED and
     * returns false.
     */
    fun isLocShownOnDashbrd(): Boolean =
        PrefsHelper.getInt(ServiceStatus.DISALLOWED.ordinal,applicationContext,"hide_location_service_row") ==
                ServiceStatus.DO_NOT_SHOW.ordinal

    fun setPushStatusOnDashBrd(status: ServiceStatus) {
        PrefsHelper.putInt(status.ordinal,applicationContext,"hide_push_service_row");
    }

    /**
     * Delegates to the companion's isPushEnabled, which needs the context set in onCreate.
     */
    fun isPushAllowed(): Boolean = isPushEnabled

    fun isPushShownOnDashbrd(): Boolean =
        PrefsHelper.getInt(ServiceStatus.DISALLOWED.ordinal,applicationContext,"hide_push_service_row") ==
                ServiceStatus.DO_NOT_SHOW.ordinal

    /**
     * Acts only while the dialog has not been shown. The counter is read before the key may be
     * created, so a missing key yields 0, and the should-show flag is then recomputed; with a
     * counter of 7 and a threshold of 5 it becomes true.
     */
    fun setupAppRateDialogCounter() {
        val prefs : SharedPreferences = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
        if (!prefs.getBoolean("bundle_google_play_rate_app_dialog_already_shown_to_user", false)) {

            val defaultRateAppCounterNumber = appRateNumber;

            if (!prefs.contains("bundle_app_rate_counter")) {
                setRateAppCounter(0, false)
            }
            updateRatingDialogPreferences(defaultRateAppCounterNumber);
        }
    }

    /**
     * A success broadcast goes out only when sendBroadcast is exactly true, so null counts as
     * false; a failure is broadcast regardless of the flag.
     */
    private fun processLoginCallback(result: Boolean, sendBroadcast: Boolean? = false) {
        if (result) {
            Timber.d("patch completed")
            if (sendBroadcast == true) {
                sendBroadcast(Actions.internalIntent(this, "device_login_success"))
            }
        } else {
            sendFailedAuthorisationBroadcast()
        }
    }

    /**
     * Merge subscribes to both requests; completion is logged once both finish, and the first
     * error ends the merge and is logged as a warning.
     */
    private fun sendAuthorisationDataRequests() {
        Observable.merge(
            InjectorUtils.getUserRepository().updateDevice(null).toObservable(),
            rxSingle { GetUserWithResidenciesUseCase().invoke() }.toObservable()
        ).subscribe(
            { Timber.d("Authorisation data completed") },
            { throwable: Throwable? -> Timber.w("Error Authorisation data: %s", throwable)
            })
    }

    private fun sendFailedAuthorisationBroadcast() {
        sendBroadcast(Actions.internalIntent(this, "action_authorisation_failed"))
    }

    /**
     * Writes both values together, so setting the counter also records whether the dialog should
     * stay suppressed.
     */
    fun setRateAppCounter(rateCounter: Int, dontShowAgain: Boolean) {
        PrefsHelper.putInt(rateCounter, this, "bundle_app_rate_counter");
        PrefsHelper.putBoolean(this, "bundle_google_play_rate_app_dialog_already_shown_to_user", dontShowAgain);
    }

    /**
     * Reads the whole asset as UTF-8 text; any exception is printed and yields an empty string.
     */
    fun readJsonFile(fileName: String): String {
        return try {
            val inputStream: InputStream = applicationContext.assets.open(fileName)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The application is set before anything else, the debug log level follows the same preference
     * as Timber, and the AppsFlyer extension is registered before the core extensions. The app ID
     * is configured in the callback that runs after registration, and only InvalidInitException is
     * caught.
     */
    private fun setUpAdobeAnalytics() {
        try {
            MobileCore.setApplication(this)
            if (getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
                    .getBoolean("logging_debug", false)) {
                MobileCore.setLogLevel(LoggingMode.DEBUG)
            }

            AppsFlyerAdobeExtension.registerExtension()

            MobileCore.registerExtensions(
                arrayListOf(
                    AnalyticsExtension::class.java,
                    IdentityExtension::class.java,
                    com.adobe.marketing.mobile.edge.identity.Identity.EXTENSION,
                    com.adobe.marketing.mobile.edge.identity.Identity.EXTENSION,
                    LifecycleExtension::class.java,
                    SignalExtension::class.java,
                    UserProfileExtension::class.java,
                    AssuranceExtension::class.java
                )
            ) {
                MobileCore.configureWithAppID(resources.getString(R.string.adobe_file_id))
            }

            this.initAnalyticsConstants()
        } catch (e: InvalidInitException) {
            Timber.e(e)
        }
    }

    /**
     * Replacing the job changes what getPolygonOptions waits for.
     */
    fun setDarkLayerJob(darkLayerJob: Deferred<Unit>?) {
        this.darkLayerJob = darkLayerJob
    }

    fun getDarkLayerJob(): Deferred<Unit>? {
        return darkLayerJob
    }

    fun setOuterBounds1(outerBounds1: LatLng?) {
        this.outerBounds1 = outerBounds1
    }

    fun setOuterBounds2(outerBounds2: LatLng?) {
        this.outerBounds2 = outerBounds2
    }

    fun setOuterBounds3(outerBounds3: LatLng?) {
        this.outerBounds3 = outerBounds3
    }

    fun setOuterBounds4(outerBounds4: LatLng?) {
        this.outerBounds4 = outerBounds4
    }

    fun setPolygonOptions(polygonOptions: PolygonOptions?) {
        this.polygonOptions = polygonOptions
    }

    /**
     * Waits for the parse, then builds a polygon from the four outer corners with list as its
     * hole, the given fill and a stroke colour of 0, so no visible outline; the result is cached
     * for the no-argument getter. A failed job rethrows its error here.
     */
    suspend fun getPolygonOptions(color: Int): PolygonOptions {
        // wait until the dark layer data has been loaded
        darkLayerJob?.await()

        return PolygonOptions().apply {
            add(outerBounds1, outerBounds2, outerBounds3, outerBounds4)
            addHole(this@WeatherAlarmApplication.list)
            fillColor(color)
            strokeColor(0)
        }.also { this@WeatherAlarmApplication.polygonOptions = it }
    }

    /**
     * The bus is also held strongly by the application, so every caller gets the same instance.
     */
    fun getMapsEventBus(): EventBus {
        // A bus is created when none exists or when the weak reference has been cleared; otherwise
        // the existing bus is returned.
        if(mapsEventBus != null) {
            if(mapsEventBus!!.get() == null) {
                // the weakly referenced event bus has been collected
                initMapEventBus()
            }
        }else{
            initMapEventBus()
        }

        return mapsEventBus!!.get() as EventBus
    }

   /**
    * Empty until addDarkLayer's job has filled it.
    */
   fun getList(): List<LatLng> {
       return list
   }

    fun setList(list: List<LatLng>) {
        this.list = list
    }

    fun getOuterBounds1(): LatLng? {
        return outerBounds1
    }

    fun getOuterBounds2(): LatLng? {
        return outerBounds2
    }

    fun getOuterBounds3(): LatLng? {
        return outerBounds3
    }

    fun getOuterBounds4(): LatLng? {
        return outerBounds4
    }

    /**
     * Returns the polygon last built by the suspend overload, or null before any build.
     */
    fun getPolygonOptions(): PolygonOptions? {
        return polygonOptions
    }

    /**
     * Initialisation and start run on IO; setIsUpdate reads IS_APP_UPDATE, so this must come after
     * checkIsAppUpgrade. Failures become false, and the subscription is tied to the process
     * lifecycle.
     */
    private fun setupAppsFlyer() {
        val disposable = Single.fromCallable {
            AppsFlyerLib.getInstance()
                .init(getString(R.string.apps_flyer_api_key), null, applicationContext)
            AppsFlyerLib.getInstance().setIsUpdate(IS_APP_UPDATE)
            AppsFlyerLib.getInstance().start(instance)
            true
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onErrorReturnItem(false)
            .subscribe { initialized, error ->
                Timber.d("AppsFlyerLib initialized: %s", initialized)
                if (error != null) {
                    Timber.e(error)
                }
            }
        disposable.addTo(viewLifecycleDisposable(ProcessLifecycleOwner.get().lifecycle))
    }


   /**
    * Delegates to SessionProvider's holder rather than InjectorUtils.
    */
   override fun getSessionProvider(): SessionHolder {
        return SessionProvider.getSessionHolder()
    }

    /**
     * Returns a fixed string rather than reading the package info, unlike getAppVersionCode.
     */
    override fun getAppVersionName(): String {
        return "9.0.0.12"
    }

    override fun getAppLanguageCode(): LanguageCode {
        return LanguageCodeHelper.getAppLanguageCode()
    }

    override fun setLocale(c: Context) {
        LocaleHelper.setLocale(c)
    }

    /**
     * Writes the v7 migration flag that isMigrationV7 and authorise read.
     */
    override fun setMigrationValue(isMigrationInProgress: Boolean) {
        AppVersionCodes.setApiV7MigrationFlag(isMigrationInProgress)
    }

}
