/*
 * Builds one process-wide SDK instance. It prepares an app instance id, stores the ad opt-out
 * method and the API token, starts a dedicated handler thread, and registers a session manager, a
 * location manager and a keywords manager as Trackers. Process lifecycle events become
 * ManagerAction objects, which run over the registered managers in registration order on that
 * thread. initialize must run before getInstance: when no instance exists, getInstance returns
 * null while in background and throws otherwise. _updateWebview gathers keywords, session id and
 * token and hands them, together with an advertising id, to a page's JavaScript.
 */
package ch.dordario.apgconnect

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config.ConfigurationHolder
import app.config.ConfigurationStore
import app.hooks.RunOnManagersHook
import app.sdk.lifecycle.SdkBackgroundObserver
import app.sdk.lifecycle.SessionManager
import app.sdk.lifecycle.Tracker
import app.util.AppLog
import app.util.LogSettings
import ch.dordario.apgconnect.ad.AdManager
import ch.dordario.apgconnect.ad.KeywordsManager
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.location.LocationManagerListener
import ch.dordario.apgconnect.networking.NetworkingConfig
import ch.dordario.apgconnect.service.LocationConfiguration
import com.yc.weatheralarm.application.WeatherAlarmApplication
import location.APGLocationManager
import location.ConfigurationListener
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID

/**
 * APGSDKManager registers the internal managers and forwards the lifecycle events of the app to them.
 */
class APGSDKManager private constructor(private val mApplication: Application,
                                       token: String?,
                                       languageCode: String?,
                                       optOutMethod: OptOutMethod) {

    /**
     * Set in init to the SessionManager, which is also the first registered manager.
     */
    @JvmField
    var mSessionManager: SessionManager? = null
    /**
     * Filled only from init, in the order session, location, keywords; runOnManagers walks it in
     * that order.
     */
    private val managers = mutableListOf<Tracker>()
    /**
     * Looper of the handler thread started in init; every manager and every posted action uses it.
     */
    private val mLooper: Looper

    // ++++++++++++++++++++++++++++++++
    // ++++++++ TEST INTERFACE ++++++++
    // ++++++++++++++++++++++++++++++++
    @VisibleForTesting
    internal val test_mSessionManager = mSessionManager

    /**
     * One operation applied to each registered Tracker; the four action classes map lifecycle
     * events onto Tracker calls.
     */
    @VisibleForTesting
    internal interface ManagerAction {
        fun run(manager: Tracker)
    }

    init {
        // A missing app instance id or a missing backup file means a new app instance id is set up.
        var appInstanceID = NetworkingConfig.getAppInstanceId(mApplication)!!
        if (appInstanceID.isEmpty()) {
            setupAppInstanceID(mApplication)
        } else if (!getBackupFile(mApplication).exists()) {
            setupAppInstanceID(mApplication)
        }

        NetworkingConfig.getPreferences(mApplication).edit().apply {
            // Stores the server value of the opt-out method; apply() writes asynchronously.
            putInt("APG_AD_OPT_OUT_METHOD", optOutMethod.serverValue)
            apply()
        }
        // The token lives in the companion, so it is shared with _updateWebview and the rest of
        // the process.
        aPIToken = token

        val context = mApplication.applicationContext

        // A supplied test thread replaces the real one; start() must come before reading looper,
        // because an unstarted HandlerThread has no looper.
        val looper = test_Lopper ?: HandlerThread("Orbis Thread")
        looper.start()
        mLooper = looper.looper

        SessionManager(context, mLooper, languageCode).apply {
            mSessionManager = this
            registerManager(this)
        }

        AppLog.log(AppLog.LogCategory.SYSTEM, "Initialize")
        var locationManager = test_LocationManager
        // A supplied test location manager skips configuration loading, broadcast registration and
        // the logging flag entirely.
        if (locationManager == null) {
            val store = ConfigurationStore(context!!)
            locationManager = APGLocationManager(context, mLooper)
            val sessionReceiver = LocationManagerListener(locationManager)
            val holder = ConfigurationHolder.ConfigProvider.create(store, 0)
            // The stored configuration can be null and is assigned before the listener is
            // attached.
            val configuration = holder.store.loadConfiguration(holder.configClass!!, holder.key) as LocationConfiguration?
            AppLog.log(AppLog.LogCategory.LOCATION, "Configuration Changed")
            locationManager.configuration = configuration
            LocalBroadcastManager.getInstance(context).registerReceiver(sessionReceiver, IntentFilter("ch.apgsa.apgconnect.SESSION_INITIALIZED"))
            // Attaching the listener lets later configuration changes reach the location manager.
            holder.listener = ConfigurationListener(locationManager)
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // Logging is enabled only for an explicit true; missing metadata or a missing key
                // gives false.
                LogSettings.loggingEnabled = applicationInfo.metaData?.getBoolean("apgconnect-enableLogging") == true
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        registerManager(locationManager)
        registerManager(test_KeywordsManager ?: KeywordsManager(context, mLooper))
        // Posted, so the managers start on the handler thread after the constructor has returned.
        runOnManagers(StartManagerAction())
    }

    private fun getBackupFile(context: Context): File {
        // The file name constant starts with a slash, so plain concatenation yields a path inside
        // the directory.
        return File(context.noBackupFilesDir.path + APG_FIRST_INSTALLATION_FILENAME)
    }

    /**
     * register a Manager
     */
    private fun registerManager(manager: Tracker) {
        AppLog.log(AppLog.LogCategory.SYSTEM, "register: ${manager::class.java.simpleName}")
        managers.add(manager)
    }

    /**
     * run an action on all managers in sequential order
     */
    @VisibleForTesting
    private fun runOnManagers(runnable: ManagerAction) {
        // Posting means callers never block, and actions run one after another on one thread in
        // the order they were posted, so a foreground call followed by a background call keeps
        // that order.
        Handler(mLooper).post {
            managers.forEach { runnable.run(it) }
        }
    }

    // =====================================
    // =============  LIFECYCLE ============
    // =====================================
    @VisibleForTesting
    private fun setupLifecycleManagement() {

        val applicationLifecycle = ProcessLifecycleOwner.get().lifecycle
        val lifecycleManager = SdkBackgroundObserver(this)
        if(applicationLifecycle.currentState == Lifecycle.State.STARTED) {
            // App was set up after application finished launching
            lifecycleManager.onEnterForeground()
        }
        applicationLifecycle.addObserver(lifecycleManager)
    }

    fun onEnterForeground() {
        // Clearing the flag makes getInstance throw rather than return null when no instance
        // exists.
        isInBackground = false

        AppLog.log(AppLog.LogCategory.SYSTEM, "Enter Foreground")
        runOnManagers(EnterForegroundAction())
    }

    fun onEnterBackground() {
        AppLog.log(AppLog.LogCategory.SYSTEM, "Enter Background")

        // The flag is set before the action is posted, so getInstance sees background state at
        // once.
        isInBackground = true
        runOnManagers(EnterBackgroundAction())
    }

    fun onPermissionChanged() {
        runOnManagers(PermissionChangedAction())
    }



    /**
     * Receives an advertising id, which may be null; JsAdIdCallback implements it.
     */
    interface IAdvertisingIdentifierCallback {
        fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?)
    }

    companion object {

        @VisibleForTesting
        @SuppressLint("StaticFieldLeak")
        private var instance: APGSDKManager? = null
        /**
         * Starts true, so getInstance returns null, and does not throw, before any foreground
         * event.
         */
        private var isInBackground = true
        @JvmField
        var aPIToken: String? = null

        @VisibleForTesting
        internal var test_runOnManagersReplace: RunOnManagersHook<Unit, Unit>? = null
        @VisibleForTesting
        internal var test_LocationManager: APGLocationManager? = null
        @VisibleForTesting
        internal var test_KeywordsManager: KeywordsManager? = null

        @VisibleForTesting
        var test_Lopper: HandlerThread? = null

        /**
         * Appended to the no-backup directory path by getBackupFile.
         */
        private const val APG_FIRST_INSTALLATION_FILENAME = "/apgFirstInstallation"

        @Synchronized
        fun initialize(token: String?, application: WeatherAlarmApplication, languageCode : String?) {
            val debug_optOutMethod = OptOutMethod.OPERATING_SYSTEM
            if (token == null || token.isEmpty()) {
                AppLog.logError(AppLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!")
                throw RuntimeException("You need to setup the APGSDKManager first!")
            }

            if (instance == null) {
                instance = APGSDKManager(application, token, languageCode, debug_optOutMethod)
                instance!!.setupLifecycleManagement()
            }
        }

        fun getInstance(): APGSDKManager? {
            // Not synchronized. The cases are: background without instance returns null,
            // foreground without instance throws, and otherwise returns the instance.
            if (isInBackground && instance == null) {
                return null
            } else if (instance == null) {
                AppLog.logError(AppLog.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!")
                throw RuntimeException("You need to setup the APGSDKManager first!")
            }
            return instance
        }
    }

    /**
     * Creates and stores a new random app instance id and creates the backup file.
     */
    private fun setupAppInstanceID(context: Context) {
        // A random UUID is stored and the marker file created, so the next launch finds both and
        // keeps this id.
        val uniqueId = UUID.randomUUID().toString()

        NetworkingConfig.getPreferences(context).edit().apply {
            putString("APG_APP_INSTANCE_ID", uniqueId)
            apply()
        }

        setupBackupFile(context);
    }

    /**
     * Create a file so we can identify the first installation.
     */
    private fun setupBackupFile(context: Context) {
            val backupFile =  getBackupFile(context)

            try {
                // Returns false if the file already exists. On IOException init continues without
                // a marker, and the next launch generates a new id again.
                backupFile.createNewFile()
            } catch(e : IOException) {
                e.printStackTrace()
                Log.e("Orbis Backup File", "Unable to create file in no-backup directory", e)
            }
    }

    private fun _updateWebview(webView: WebView?){

        if(webView== null){
            return
        }

        // Holds keywords, session id and token; the callback adds ad_id later.
        val map = HashMap<String, Any?>()
        map.put("apg_keywords", AdManager(mApplication).getKeywords())
        // Goes through getInstance, which throws in foreground if no instance exists.
        map.put("session_id", getInstance()?.mSessionManager?.sessionId)
        map.put("token", aPIToken)

        val callback = JsAdIdCallback(webView, map)
        // Without a token, the fixed id on the next line is delivered at once on the calling
        // thread; otherwise AdIdFetchTask fetches the id in background and delivers it on the main
        // thread.
        if (aPIToken == null) {
            AppLog.log(AppLog.LogCategory.SYSTEM,"Warning: Token not initialized while already calling getAdvertisingIdentifier wont return a usable result.")
            callback.onAdvertisingIdentifierReceived("00000000-0000-0000-0000-000000000000")
        } else {
            AdIdFetchTask(mApplication, callback).execute()
        }
    }

    @Synchronized
    @VisibleForTesting
    internal fun test_getManagers(): List<Tracker> {
        // Returns the live list, not a copy.
        return managers
    }

    @VisibleForTesting
    internal fun test_isInBackground(): Boolean {
        return isInBackground
    }
}
