/*
 * Runs SDK network calls as queued background work, with each Intent naming one call type.
 * onHandleWork first fills the process-wide server URL and logging flag and the configuration
 * store, then builds or reuses a Retrofit client that carries the auth and no-cache interceptors.
 * Initialization is always sent, while keyword, session and GPS calls run only when
 * AdOptOutChecker allows them. Successful callbacks chain further work by posting
 * SessionInitializedReceiver or KeywordsStartReceiver, and keyword updates run in IO coroutines,
 * either once or once per configured delay.
 */
package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.core.app.JobIntentService

import app.util.AdOptOutChecker
import app.util.AppLog

import ch.dordario.apgconnect.APGSDKManager

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.logging.HttpLoggingInterceptor

import api.GpsEventRequest
import api.ServerInformation
import api.ServerResponse

import app.config.ConfigurationStore

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tasks.KeywordsStartReceiver
import tasks.SessionInitializedReceiver


/**
 * Also serves as the Retrofit callback for ServerResponse calls, so the INITIALIZE callback can
 * hand its results to onResponse and onFailure.
 */
class NetworkService : JobIntentService(), Callback<ServerResponse> {

    companion object {
        /**
         * These codes travel in the networkCallType extra; nameOf repeats the same numbers, so the
         * two must be changed together.
         */
        const val INITIALIZE = 0
        const val KEYWORDS = 1
        const val SESSION = 2
        const val GPS = 3
        const val SEPARATE_KEYWORDS = 4

        private const val SERVER_PRODUCTION = "https://events.example/sdk/v2/"
        private const val SERVER_STAGE = "https://staging.events.example/sdk/v2/"

        const val NETWORK_CALL_TYPE = "networkCallType"
        const val NETWORK_CALL_EVENT_PAYLOAD = "networkCallEventPayload"

        /**
         * These are shared by all instances for the life of the process, so the URL and the
         * logging flag are resolved only once, by the first run that reaches
         * initializeStaticFields.
         */
        private var sBaseServerURL: String? = null
        private var sUseLogging = false
        private const val META_KEY_STAGE = "apgconnect-stage"

        /**
         * Turns a call type code into a label for log lines; any code outside 0..4 gives UNKNOWN.
         */
        fun nameOf(type: Int): String {
            return when (type) {
                0 -> "INITIALIZE"
                1 -> "KEYWORDS"
                2 -> "SESSION"
                3 -> "GPS"
                4 -> "SEPARATE_KEYWORDS"
                else -> "UNKNOWN"
            }
        }

        // ====================================
        // Extras to be included in intents:
        // ====================================
        // networkCallType: used to determine which network call is triggered. Intent int extra
        // networkCallEventPayload: used to pass an eventPayload to the network task
    }

    private var mBaseServerInformation: ServerInformation? = null
    private var mContext: Context? = null
    private var mNetworkMethods: INetworkMethods? = null
    /**
     * Keyword refresh delays in milliseconds, used when no keyword configuration supplies its own.
     */
    private val defaultDelays = arrayOf(500, 2000)

    /**
     * Built from the context on first use and then reused for every call this instance makes.
     */
    private val baseServerInformation: ServerInformation
        get() {
            if (mBaseServerInformation == null) {
                mBaseServerInformation = ServerInformation(context)
            }
            return mBaseServerInformation as ServerInformation
        }

    internal val context: Context?
        get() {
            if (mContext == null) {
                mContext = applicationContext
            }
            return mContext
        }

    /**
     * Builds the Retrofit client once per instance and returns null while no API token is set.
     * sBaseServerURL must already be filled by initializeStaticFields, because it becomes the base
     * URL.
     */
    @get:Synchronized internal val networkMethods: INetworkMethods?
        get() {
            if (mNetworkMethods == null) {
                // The token might not be set anymore, e.g. after the app was killed and this Service is started again.
                if (!TextUtils.isEmpty(APGSDKManager.aPIToken)) {
                    val builder = OkHttpClient.Builder()

                    // Application interceptors run in the order they are added, so the logging
                    // interceptor added below sees the request after the auth and no-cache headers
                    // are set.
                    builder.addInterceptor(AuthHeaderInterceptor())

                    builder.addInterceptor(CacheControlInterceptor())
                    builder.cache(null)

                    if (sUseLogging) {
                        val loggingInterceptor = HttpLoggingInterceptor()
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                        loggingInterceptor.redactHeader("Authorization")
                        builder.addInterceptor(loggingInterceptor)
                    }

                    val gsonBuilder = GsonBuilder()
                    // Null fields are written as JSON nulls instead of being left out of request
                    // bodies.
                    gsonBuilder.serializeNulls()
                    val gson = gsonBuilder.create()

                    val client = builder.build()

                    val retrofit = Retrofit.Builder()
                        .baseUrl(sBaseServerURL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()

                    mNetworkMethods = retrofit.create<INetworkMethods>(INetworkMethods::class.java)
                }
            }
            return mNetworkMethods
        }

    private var configurationStore: ConfigurationStore? = null

    @Throws(Exception::class)
    internal fun handleResponse(serverResponse: ServerResponse?) {
        // A null response throws a NullPointerException here; every caller catches it and logs it.
        serverResponse!!.save(context)
    }

    private fun handleSeparateUpdateKeywordsCall(type: Int){
        AppLog.info(AppLog.LogCategory.NETWORKING, "API " + nameOf(type))

        try {
            // Runs one update right away. Failures inside the coroutine are caught by
            // updateKeywordsCoroutine itself, so this catch only sees errors raised while
            // launching it.
            CoroutineScope(Dispatchers.IO).launch { updateKeywordsCoroutine() }
        } catch (e: Exception) {
            onFailureImpl(e)
        }
    }

    private fun handleUpdateKeywordsCall(type: Int) {
        AppLog.info(AppLog.LogCategory.NETWORKING, "API " + nameOf(type) + " call x3 - incr. delay")

        try {
            val keywordConfiguration: KeywordConfiguration? =
                configurationStore?.loadConfiguration(KeywordConfiguration::class.java, "keyword")
            // Falls back to the defaults when the store, the stored keyword configuration or its
            // delays are null.
            val delays: Array<Int> = keywordConfiguration?.delays ?: defaultDelays

            // One keyword update is scheduled per configured delay
            for (delay in delays) {
                // Each delay counts from this moment, not from the previous update. With the
                // defaults, updates start after about 500 ms and about 2000 ms, so there are two
                // requests rather than one at 2500 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    CoroutineScope(Dispatchers.IO).launch { updateKeywordsCoroutine() }
                }, delay.toLong())
            }

        } catch (e: Exception) {
            onFailureImpl(e)
        }
    }

    private fun initializeStaticFields() {
        // Runs only while no URL is set, so later service runs keep the first result.
        if (sBaseServerURL.isNullOrEmpty()) {
            try {
                val ai = packageManager.getApplicationInfo(context!!.packageName, PackageManager.GET_META_DATA)
                val bundle = ai.metaData
                // A missing meta-data bundle or key reads as false, which means production without
                // logging.
                val isStage = bundle?.getBoolean(META_KEY_STAGE) ?: false
                sUseLogging = bundle?.getBoolean("apgconnect-enableLogging") ?: false
                sBaseServerURL = if (isStage) SERVER_STAGE else SERVER_PRODUCTION
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // If the package info cannot be read, production is used and logging stays off.
                sBaseServerURL = SERVER_PRODUCTION
            }
            // When this system property is set, it overrides both the stage URL and the production
            // URL.
            System.getProperty("weatheralarm.adserver")?.let { sBaseServerURL = it }

        }

        // The store belongs to the instance, so each new service instance creates its own even
        // when the static fields are already set.
        if (configurationStore == null) {
            configurationStore = ConfigurationStore(context!!)
        }
    }

    internal fun onFailureImpl(t: Throwable) {
        AppLog.error(AppLog.LogCategory.NETWORKING, "Server Error", t)
    }

    override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
        onFailureImpl(t)
    }

    override fun onHandleWork(intent: Intent) {
        // This must run first, because networkMethods needs sBaseServerURL and keyword scheduling
        // needs configurationStore.
        initializeStaticFields()

        // An intent without this extra is treated as INITIALIZE.
        val callType = intent.getIntExtra(NETWORK_CALL_TYPE, 0) // what type of call we want to make

        val eventPayload = intent.getParcelableExtra<EventPayload>(NETWORK_CALL_EVENT_PAYLOAD)

        AppLog.info(AppLog.LogCategory.NETWORKING, "API call type: $callType; ${nameOf(callType)}")
        val networkMethods = networkMethods
        // Null means no API token is available; the work item is dropped, not retried.
        if (networkMethods == null) {
            AppLog.warn(AppLog.LogCategory.SYSTEM, "App did either crash in the meantime or the SDK was never initialized.")
            return
        }

        try {
            val baseServerInformation = baseServerInformation
            when (callType) {
                INITIALIZE -> {
                    val response = networkMethods.initialize(baseServerInformation)
                    response?.enqueue(object : Callback<ServerResponse> {
                        override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
                            return this@NetworkService.onFailure(call, t)
                        }

                        override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
                            // The shared handler saves or logs the response first. Only a
                            // successful response then announces the session and schedules
                            // SessionInitializedReceiver to run 1 ms later on this callback's
                            // looper.
                            this@NetworkService.onResponse(call, response)
                            if(response.isSuccessful){
                                val intent = Intent("ch.apgsa.apgconnect.SESSION_INITIALIZED")
                                LocalBroadcastManager.getInstance(this@NetworkService).sendBroadcast(intent)
                                Handler(Looper.myLooper()!!)
                                    .postDelayed(SessionInitializedReceiver(context = this@NetworkService.context), 1)
                            }
                        }
                    })
                }

                KEYWORDS -> {
                    // When this check fails, the request is skipped and only a log line is
                    // written.
                    if(!AdOptOutChecker.checkAdAndLocation(this.context)){
                        AppLog.info( AppLog.LogCategory.NETWORKING, "REQUEST BLOCKED - KEYWORDS")
                    } else {
                        handleUpdateKeywordsCall(callType)
                    }
                }

                SEPARATE_KEYWORDS -> {
                    if(!AdOptOutChecker.checkAdAndLocation(this.context)){
                        AppLog.info( AppLog.LogCategory.NETWORKING, "REQUEST BLOCKED - KEYWORDS")
                    } else {
                        handleSeparateUpdateKeywordsCall(callType)
                    }

                }

                SESSION -> {
                    if(!AdOptOutChecker.checkAdAndLocation(this.context)){
                        AppLog.info( AppLog.LogCategory.NETWORKING, "REQUEST BLOCKED - SESSION")
                    } else {
                        val response = networkMethods.session(baseServerInformation)
                        response?.enqueue(SessionCallback())
                    }

                }

                GPS -> {
                    if(!AdOptOutChecker.checkAdAndLocation(this.context)){
                        AppLog.info( AppLog.LogCategory.NETWORKING, "REQUEST BLOCKED - GPS")
                    } else {
                        // GPS intents must carry the event payload extra. Without it this line
                        // throws a NullPointerException, and the UnknownHostException catch below
                        // does not handle that.
                        val gpsEventRequest = GpsEventRequest(baseServerInformation, eventPayload!!)
                        val response = networkMethods.sendGPSEvent(gpsEventRequest)
                        response?.enqueue(object : Callback<Unit> {
                            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                                // This runs for any HTTP response, error statuses included, and
                                // posts KeywordsStartReceiver to start the keyword calls;
                                // onFailure only logs.
                                Handler(Looper.myLooper()!!)
                                    .postDelayed(KeywordsStartReceiver(context = this@NetworkService.context), 1)
                                AppLog.info(AppLog.LogCategory.NETWORKING, "START KEYWORDS CALL")
                            }

                            override fun onFailure(call: Call<Unit>, t: Throwable) {
                                Log.e("NetworkService","No internet connection!")
                            }

                        })
                    }


                }
            }
        } catch (e: UnknownHostException) {
            // Only UnknownHostException is caught here; any other exception leaves onHandleWork.
            AppLog.warn(AppLog.LogCategory.SYSTEM, "SDK could not send a call due to INTERNET connection being down")
        }

    }

    /**
     * Shared result handler: a successful body is saved, otherwise the error body is read as text
     * and logged.
     */
    override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
        try {
            if (response.isSuccessful) {
                handleResponse(response.body())
            } else {
                // The bytes are decoded as UTF-8, the Kotlin default for String(ByteArray).
                val errorMessage = String(response.errorBody()!!.bytes())
                AppLog.warn(AppLog.LogCategory.NETWORKING, errorMessage)

            }
        } catch (e: Exception) {
            AppLog.error(AppLog.LogCategory.NETWORKING, "Unexpected Response", e)
        }

    }

}
