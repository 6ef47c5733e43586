/*
 * Sets up an ad SDK and holds shared ad settings in one singleton. initAymoSDK runs only when
 * remote config enables ads and the session is valid. It picks a key for the current language,
 * initialises the SDK, notifies it of permission changes and forces the lazily built AdManager
 * into existence. The size getters return fixed lists of ad dimensions.
 */
package com.yc.weatheralarm.helpers

import com.google.android.gms.ads.AdSize
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.ad.AdManager
import com.yc.weatheralarm.BuildConfig
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

object AymoHelper {

    /**
     * Only four languages have keys; lookups for any other language miss and fall back to English
     * below.
     */
    private val aymoSdkKeysMap = object : HashMap<LanguageCode, String>() {
        init {
            put(LanguageCode.EN, "YOUR_AYMO_SDK_KEY_EN")
            put(LanguageCode.DE, "YOUR_AYMO_SDK_KEY_DE")
            put(LanguageCode.FR, "YOUR_AYMO_SDK_KEY_FR")
            put(LanguageCode.IT, "YOUR_AYMO_SDK_KEY_IT")
        }
    }

    /*
Determines the SDK key for the current language, falling back to the English one
*/
    private val aymoApiKey: String
        get() {
            var aymoApiKey = aymoSdkKeysMap[InjectorUtils.getLanguageCode()]
            if (aymoApiKey == null) {
                Timber.w("Aymo key not found, using default for German language")
                aymoApiKey = aymoSdkKeysMap[LanguageCode.EN]
            }
            return aymoApiKey ?: ""
        }


    @JvmStatic
    fun isAymoEnabled(): Boolean {
        // Both the remote switch and a valid session must be true; if either is false, the SDK is
        // not set up.
        return RemoteConfig.isAymoEnabled() && InjectorUtils.getSession().isValid
    }

    /*
  Enables testing for development and staging environment
 */
@JvmStatic
    fun enableTestingKeywordsIfAllowed(keywords: MutableList<String>) {
        val SERVER_ENDPOINT = BuildConfig.SERVER_ENDPOINT
        if (SERVER_ENDPOINT.isDevelopmentEnvironment || SERVER_ENDPOINT.isStagingEnvironment) {
            keywords.add("test")
        }
    }

    @JvmStatic
    val adManager: AdManager by lazy {
        Timber.d("Aymo initialised")
        AdManager(WeatherAlarmApplication.instance)
    }

    @JvmStatic
    val supportedAdSizes: Array<AdSize>
        get() {
            // A new array of ten sizes is built on every access, starting from an empty array and
            // appending in this order.
            return emptyArray<AdSize>() + AdSize.MEDIUM_RECTANGLE + AdSize(320, 480) + AdSize(320, 416) + AdSize(320, 50) + AdSize(320, 100) + AdSize(300, 50) + AdSize(300, 75) + AdSize(300, 100) + AdSize(250, 250) + AdSize(300, 600)
        }

    @JvmStatic
    val supportedSmallAdSizes: Array<AdSize>
        get() {
            // Eight smaller sizes, rebuilt on every access like the list above.
            return emptyArray<AdSize>() + AdSize.BANNER + AdSize(300, 50) + AdSize(300, 75) + AdSize(300, 100) + AdSize(300, 250) + AdSize(320, 50) + AdSize(320, 100) + AdSize(250, 250)
        }

    @JvmStatic
    fun initAymoSDK() {
        val appContext = WeatherAlarmApplication.instance
        if (!isAymoEnabled()) {
            return
        }

        try {
            val apiKey = aymoApiKey
            // The SDK receives the resolved key and the language code's string form. Any exception
            // in this block is logged rather than rethrown.
            APGSDKManager.initialize(apiKey, appContext, InjectorUtils.getLanguageCode().toString())
            val sdkManager = APGSDKManager.getInstance()
            // The safe call skips the permission notice when getInstance returns null.
            sdkManager?.onPermissionChanged()
            adManager.keywords
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
