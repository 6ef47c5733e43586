/*
 * Shows every LanguageCode entry as a tappable row and puts a check mark on the row whose
 * localized title equals selectedLanguage. Tapping a row reports the code through onModeChanged,
 * builds a SettingsLanguageItem from that code and its title, runs changeLanguage, and then
 * refreshes all widgets. changeLanguage records the analytics property and fetches remote config
 * on every tap. Only when the title differs does it store it under "WALANGUAGE", apply the locale,
 * notify the user repository, re-initialise the SDK and broadcast "action_settings_changed".
 * getTitle supplies every title, so the selection check and the stored label both use localized
 * display text.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.firebase.analytics.FirebaseAnalytics
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.Divider
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.SettingsLanguageItem
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.widgets.WidgetHelper

import androidx.core.content.ContextCompat

import timber.log.Timber

import app.ui.PreferenceHelper

import androidx.compose.ui.text.font.FontWeight

private fun changeLanguage(oldLang: String, newLangType: SettingsLanguageItem, context: Context) {
    Timber.d("Changing language from %s to %s", oldLang, newLangType.label)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // This property and the remote config fetch run before the equality check, so tapping the row
    // that is already selected still triggers both.
    firebaseAnalytics.setUserProperty("AppLanguage", "${newLangType.languageCode}")

    //update remoteConfig data
    RemoteConfig.fetchRemoteConfigData()
    // Both sides are display titles from getTitle, not codes, so tapping English while
    // selectedLanguage is "English" returns here with nothing else changed.
    if (oldLang == newLangType.label) {
        return
    }
    // The stored value is the display label, not the language code, and it is written before the
    // locale, repository and SDK steps run.
    PreferenceHelper.setString(
        context,
        "WALANGUAGE",
        newLangType.label
    )

    LocaleHelper.setLocale(context)

    InjectorUtils.getUserRepository().dispatchLanguageChange(newLangType.languageCode.toString())

    AymoHelper.initAymoSDK()

    val intent = Intent()
    intent.action = "action_settings_changed"
    // The intent names only an action, so any receiver registered for "action_settings_changed"
    // gets it.
    context.sendBroadcast(intent)
}

@Composable
fun LanguageScreen(
    selectedLanguage: String = "",
    onModeChanged: (LanguageCode) -> Unit = {}
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary), RectangleShape)
    ) {
        for (type in LanguageCode.entries) {
            // The row is marked selected by comparing its localized title with selectedLanguage,
            // so selectedLanguage must hold text in that same form.
            LanguageItem(
                type, getTitle(type, context) == selectedLanguage,
                onClick = {
                    onModeChanged(it)
                    val item = SettingsLanguageItem(
                        it,
                        getTitle(type, context)
                    )
                    changeLanguage(selectedLanguage, item, context)
                    WidgetHelper.updateAllWidgets(context)
                }
            )
            // Ordinal is used as the position in entries, so with four entries the dividers follow
            // ordinals 0 to 2 and none follows the last row.
            if (type.ordinal < LanguageCode.entries.size - 1) {
                Divider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                )
            }
        }
    }
}

@Composable
fun LanguageItem(
    type: LanguageCode = LanguageCode.EN,
    isSelected: Boolean = false,
    onClick: (LanguageCode) -> Unit = {}
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce({ onClick(type) })
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary), RectangleShape)
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExtendedText(
            text = getTitle(type, context),
            modifier = Modifier.weight(1f)
                .padding(
                top = 16.dp,
                bottom = 16.dp
            ),
            color = colorResource(id = R.color.textPrimary),
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
        )

        // The check icon is added only for the selected row, so other rows show just the title.
        if (isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        end = 8.dp
                    )
                    .size(24.dp)
                    .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary), RectangleShape),
                tint = colorResource(id = com.yc.weatheralarm.core.R.color.green10)
            )
        }
    }
}

internal fun getTitle(type: LanguageCode, context: Context): String {
    // The when has no else branch, so adding a LanguageCode entry will not compile until a branch
    // is added here. The !! throws if a lookup returns null.
    return when (type) {
        LanguageCode.EN -> ContextCompat.getString(context, R.string.english)!!
        LanguageCode.DE -> ContextCompat.getString(context, R.string.deutsch)!!
        LanguageCode.FR -> ContextCompat.getString(context, R.string.francais)!!
        LanguageCode.IT -> ContextCompat.getString(context, R.string.italiano)!!
    }
}
