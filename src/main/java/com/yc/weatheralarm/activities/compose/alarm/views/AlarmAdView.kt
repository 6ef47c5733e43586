/*
 * Builds a Google Ad Manager request for alarm screens and shows it in a full-width ad slot. The
 * request is targeted with the app version, the alarm's danger level and storm type, the language
 * code, the ad keywords and the session's housing profiles.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ads.AdView
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.model.removeBuildNumberFromAppVersion
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.util.InjectorUtils
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.util.Locale

@Composable
fun AlarmAdView(modifier: Modifier = Modifier, alarmPriority: Int = -1, alarmWarnType: WarnType? = null) {
    val keywords = ArrayList(AymoHelper.adManager.keywords)
    AymoHelper.enableTestingKeywordsIfAllowed(keywords.toMutableList())

    // When the session has no residencies, the housing profile targeting gets an empty list.
    val housings = InjectorUtils.getSession().residencies?.housingProfileList ?: emptyList()
    val request = AdManagerAdRequest.Builder().apply {
        addCustomTargeting("app_version", InjectorUtils.getAppVersionName().removeBuildNumberFromAppVersion())
        // With the default priority, the value sent is "-1".
        addCustomTargeting("danger_level", alarmPriority.toString())
        // A null warn type becomes the string "null" here, because Kotlin's toString on a null
        // receiver returns "null".
        addCustomTargeting("storm_type", alarmWarnType.toString().lowercase(Locale.getDefault()))
        addCustomTargeting("app_language", InjectorUtils.getLanguageCode().toString())
        addCustomTargeting("apg_keywords", keywords)
        addCustomTargeting("housing_profile", housings)
    }.build()

    AdView(modifier = modifier.fillMaxWidth(), adUnitStringId = stringResource(R.string.Alarm_Ad_Unit_ID), adRequest = request)
}
