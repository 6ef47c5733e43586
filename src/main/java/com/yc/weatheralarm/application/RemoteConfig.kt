/*
 * Wraps Firebase Remote Config for the app. The singleton's initializer sets a one-hour minimum
 * fetch interval, loads the bundled XML defaults and activates values pushed by real-time updates.
 * fetchRemoteConfigData pulls fresh values, activates them and broadcasts an internal action so
 * other components can reread them. The remaining members read single keys from the shared
 * FirebaseRemoteConfig instance on every call. Some of them parse the value and fall back to a
 * fixed number when it is not a valid integer.
 */
package com.yc.weatheralarm.application

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.TimeUnit
import timber.log.Timber

object RemoteConfig {

    /**
     * Runs once, on the first access to RemoteConfig, so the first getter or fetch call registers
     * the update listener and starts applying the settings and defaults.
     */
    init {
        initFirebaseRemoteConfig()
    }

    private fun initFirebaseRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
        }.build()
        // Real-time updates are activated at once, so values pushed by the server become readable
        // without waiting for the next fetchRemoteConfigData call.
        firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                firebaseRemoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })
        // apply the settings first, then the bundled XML defaults
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).addOnSuccessListener {
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnSuccessListener {
                // Both steps use success listeners, so if either fails this activation is skipped
                // and whatever values were already active stay in use.
                firebaseRemoteConfig.activate()
            }
        }
    }

    @JvmOverloads
    fun fetchRemoteConfigData(cacheExpiration: Long = 0) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Firebase Remote Config fetch succeeded")
                // Fetched values take effect only after activation. Listeners for
                // "action_remote_config_changed" are notified once activation completes.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                    // getAppContext must return a non-null context here, or the !! throws inside
                    // the callback. The broadcast is sent whether or not activation itself
                    // succeeded, because it hangs on the complete listener.
                    val appContext = InjectorUtils.getAppContext()
                    appContext!!.sendBroadcast(Actions.internalIntent(appContext, "action_remote_config_changed"))
                }
            } else {
                // A failed fetch is only logged: the previously active values stay in use and no
                // broadcast is sent.
                Timber.d(task.exception)
            }
        }
    }

    /**
     * Each accessor below reads the currently active value at call time, so results change after
     * any activation without restarting.
     */
    fun getAppsFlyerShareAppLink(): String =
        getRemoteConfigString("appsflyer_share_app_url")

    fun getTextForecastDynamicLink(): String =
        getRemoteConfigString("text_forecast_dynamic_link")

    val mapPrecipitationDynamicLink: String get() =
        getRemoteConfigString("map_precipitation_dynamic_link")

    val mapForecastDynamicLink: String get() =
        getRemoteConfigString("map_forecast_dynamic_link")

    val mapLightingDynamicLink: String get() =
        getRemoteConfigString("map_lightning_dynamic_link")

    val mapStormDynamicLink: String get() =
        getRemoteConfigString("map_storm_dynamic_link")

    fun getMapFireDynamicLink(): String =
        getRemoteConfigString("map_fire_dynamic_link")

    val mapFloodDynamicLink: String get() =
        getRemoteConfigString("map_flood_dynamic_link")

    fun getMapLivecamDynamicLink(): String =
        getRemoteConfigString("map_livecam_dynamic_link")

    fun getMapLivecamListDynamicLink(): String =
        getRemoteConfigString("livecam_list_dynamic_link")

    val mapWaterDynamicLink: String get() =
        getRemoteConfigString("map_water_dynamic_link")

    val mapWaterListDynamicLink: String get() =
        getRemoteConfigString("map_water_list_dynamic_link")

    fun isRemoteConfigRegistrationCampaignActive(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("registration_campaign_active")

    fun isAymoEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("aymo_ad_enabled")

    val blogArticleTimestamp: Long get() =
        FirebaseRemoteConfig.getInstance().getLong("blog_article_timestamp")

    val promoBannerActive: Boolean get() =
        FirebaseRemoteConfig.getInstance().getBoolean("promo_banner_active")

    val promoBannerType: PROMO_BANNER_TYPE get() {
        // Matches the raw key value against each enum's type string: "html" yields HTML, while any
        // other value, such as "video", falls through to the IMAGE default below.
        PROMO_BANNER_TYPE.values().forEach {
            if (it.type == FirebaseRemoteConfig.getInstance().getString("promo_banner_type")) {
                return it
            }
        }
        return PROMO_BANNER_TYPE.IMAGE
    }

    val promoBannerHtmlUrl: String get() =
        getRemoteConfigString("promo_banner_html_url")

    fun getPromoBannerImageAction(): String =
        getRemoteConfigString("promo_banner_image_action")

    fun getPromoBannerImageUrl(): String =
        getRemoteConfigString("promo_banner_image_url")

    val livecamFAQ: String get() =
        getRemoteConfigString("webcam_faq_url")

    fun getVideosTemplateFile(): String =
        getRemoteConfigString("prevention_videos_url")

    fun getChangelogUrl(): String =
        getRemoteConfigString("changelog_url")

    fun getTermsUrl(): String =
        getRemoteConfigString("terms_url")

    fun getPrivacyUrl(): String =
        getRemoteConfigString("privacy_url")

    fun getTopaxUrl(): String =
        getRemoteConfigString("topax_url")

    private fun getRemoteConfigString(key: String): String =
        FirebaseRemoteConfig.getInstance().getString(key)

    /**
     * Reads the value as a string and parses it, so "12" gives 12, while a non-numeric value such
     * as "abc" throws NumberFormatException and falls back to 6. The three properties below follow
     * the same pattern with their own defaults.
     */
    val residencyMonthsUpdateThreshold: Int get() {
        val defaultValue = 6
        try {
            val key = "residency_alert_remind_repeat_time_months"
            val value = FirebaseRemoteConfig.getInstance().getString(key)
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            // Parsing went wrong
        }
        return defaultValue
    }

    val residencyDaysUpdateThreshold: Int get() {
        val defaultValue = 7
        try {
            val key = "residency_alert_remind_later_time_days"
            val value = FirebaseRemoteConfig.getInstance().getString(key)
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            // Parsing went wrong
        }
        return defaultValue
    }

    /**
     * Unlike the threshold properties, this one and the next read the value as a Long directly and
     * apply no local fallback.
     */
    fun getAppRatingInMonths(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("app_rating_months_threshold")
    }

    fun getAppRatingCount(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("app_rating_count_threshold")
    }

    val appRecommendMonthsThreshold: Int get() {
        val defaultValue = 10
        try {
            val key = "app_recommend_months_threshold"
            val value = FirebaseRemoteConfig.getInstance().getString(key)
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
        }
        return defaultValue
    }

    val appRecommendCountThreshold: Int get() {
        val defaultValue = 60
        try {
            val key = "app_recommend_count_threshold"
            val value = FirebaseRemoteConfig.getInstance().getString(key)
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
        }
        return defaultValue
    }

    val livecamNewLabelDays: Long get() {
        // When offline, the config is not consulted at all and the fixed value -999 is returned.
        if (!ConnectivityHelper.isConnected) {
            return -999
        }
        return FirebaseRemoteConfig.getInstance().getLong("livecam_new_label_days_difference")
    }

    /**
     * Generic lookup for keys without a dedicated accessor; callers pass the raw key string.
     */
    fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }
}
