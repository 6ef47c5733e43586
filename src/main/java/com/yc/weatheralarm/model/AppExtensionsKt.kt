/*
 * Extension functions that turn alarm data and Joda DateTimes into display labels, style and wire
 * SearchView widgets, and build and load Ad Manager requests. getTimeLabel reads the alarm's begin
 * and end times in a given zone and formats them with getMatchingDayStringShortFormatted.
 * loadAdToView starts the Aymo SDK before anything else, then builds a targeting request from
 * session data unless the caller passes one in. The two SearchView helpers look up AppCompat's
 * internal child views by ID, so they need an inflated SearchView.
 */
@file:JvmName("AppExtensionsKt")

package com.yc.weatheralarm.model

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.model.personal_alarms.MatchDetail
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.InjectorUtils

import timber.log.Timber
import app.ui.ViewUtils

import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Keeps only hour and minute in 24-hour form and drops the date, so 14:05 on any day gives
 * "14:05".
 */
fun DateTime.getMatchingDayStringShortFormatted(): String {
    return this.toString(DateTimeFormat.forPattern("HH:mm"))
}

fun PersonalAlarm.getSunDurationLabel(): String {
    var sunDurationLabel = ""
    // The block only gets non-null Float bounds, so when either bound is missing the label stays
    // empty; start 0 and end 3 gives "< 3.0 h", start 2.5 and end 5 gives "2.5 - 5.0 h".
    let(forecastCriteria?.insolationBegin, forecastCriteria?.insolationEnd) { start: Float, end: Float ->
        sunDurationLabel =
            if (start == 0f) "< $end h" else "$start - $end h"
    }

    return sunDurationLabel
}

fun MatchDetail.getTimeLabel(timeZone: String?, context: Context): String {
    // A null timeZone falls back to "Europe/Zurich" in every lookup here; an ID that TimeZone does
    // not know resolves to GMT for the current-hour side.
    val isStartTimeEqualsCurrentTime =
        getTimeBegin(timeZone ?: "Europe/Zurich")?.hourOfDay()
            ?.get() == DateTime().withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone ?: "Europe/Zurich")))
            .hourOfDay().get()

    // True when the begin time falls in hour 0, meaning the match starts at midnight.
    val isStartDateEqualsCurrentDate =
        getTimeBegin(timeZone ?: "Europe/Zurich")?.hourOfDay()
            ?.get() == 0

    // An end in hour 0 means the match runs up to midnight.
    val isEndDateEqualsNextDay = getEndBegin(timeZone ?: "Europe/Zurich")?.hourOfDay()
        ?.get() == 0

    var time = ""

    // A match that ends at midnight and starts either at midnight or in the current hour is shown
    // as a whole day.
    if ((isStartTimeEqualsCurrentTime || isStartDateEqualsCurrentDate) && isEndDateEqualsNextDay) {
        time = context.getString(com.yc.weatheralarm.core.R.string.Whole_Day)
    } else {
        val beginTime = getTimeBegin(timeZone ?: "Europe/Zurich")
            ?.getMatchingDayStringShortFormatted() ?: ""
        // An end at midnight is written "24:00" so that it does not read as "00:00" of the same
        // day.
        val endTime = if (isEndDateEqualsNextDay) "24:00"
        else getEndBegin(
            timeZone ?: "Europe/Zurich"
        )?.getMatchingDayStringShortFormatted() ?: ""

        // Begin "08:00" and end "24:00" give "08:00 - 24:00"; a begin alone keeps a trailing space
        // ("08:00 "); an end alone is shown bare; both empty leaves "".
        if (beginTime.isNotEmpty() || endTime.isNotEmpty()) {
            time = when {
                beginTime.isNotEmpty() -> {
                    var tempTime = "$beginTime "
                    if (endTime.isNotEmpty()) {
                        tempTime = "$tempTime- $endTime"
                    }

                    tempTime
                }
                endTime.isNotEmpty() -> {
                    endTime
                }
                else -> {
                    ""
                }
            }
        }
    }

    return time
}

/**
 * The close button is shown only for non-blank text and tinted black while shown, silver while
 * hidden.
 */
fun SearchView.handleCloseIconState(text: String, context: Context) {
    val closeIcon = findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
    closeIcon.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
    if (closeIcon.visibility == View.VISIBLE)
        closeIcon.setColorFilter(context.getColor(R.color.black))
    else
        closeIcon.setColorFilter(context.getColor(R.color.silver))

}

/**
 * Generates Java overloads so that Java callers can leave out either default argument.
 */
@JvmOverloads
fun AdManagerAdView.loadAdToView(
    adRequest: AdManagerAdRequest? = null,
    isBannerAd: Boolean? = false,
) {
    // The SDK is started before the request is built or loaded.
    AymoHelper.initAymoSDK()
    try {
        var request: AdManagerAdRequest? = null

        if (adRequest != null) {
            request = adRequest
        } else {
            // ArrayList copies the keywords, so anything enableTestingKeywordsIfAllowed adds stays
            // off AymoHelper.adManager.keywords.
            var packageKeywords = ArrayList(AymoHelper.adManager.keywords).toMutableList()

            AymoHelper.enableTestingKeywordsIfAllowed(packageKeywords)

            // The profile list is null when residencies or the profile list is missing; an empty
            // housing profile list is then sent, as AlarmAdView and AlarmDetailsFragment do.
            var profiles = InjectorUtils.getSession().residencies?.housingProfileList as MutableList<String>?

            val adRequestBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
                .apply {
                    // The app version is sent with its build number stripped.
                    this.addCustomTargeting(
                        "app_version",
                        InjectorUtils.getAppVersionName().removeBuildNumberFromAppVersion()
                    )

                    this.addCustomTargeting(
                        "app_language",
                        InjectorUtils.getLanguageCode().toString()
                    )
                    this.addCustomTargeting("apg_keywords", packageKeywords)
                    this.addCustomTargeting("housing_profile", profiles ?: emptyList())
                }

            request = adRequestBuilder.build()
        }

        // Only an explicit true picks the small banner sizes; false and null both use the full
        // size set.
        if (isBannerAd == true) {
            this.setAdSizes(*AymoHelper.supportedSmallAdSizes)
        } else {
            this.setAdSizes(*AymoHelper.supportedAdSizes)
        }

        this.loadAd(request)
        this.setAdListener(object : AdListener() {
            // Hiding the view on failure keeps an empty ad slot from taking up layout space.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                this@loadAdToView.visibility = View.GONE
                super.onAdFailedToLoad(adError)

            }

            // The view is made visible only once an ad has actually loaded.
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                this@loadAdToView.visibility = View.VISIBLE
                super.onAdLoaded()
            }
        })
    } catch (exc: Exception) {
        // Any exception while building or loading is logged and swallowed, and the view's
        // visibility is left unchanged.
        Timber.e(exc)
    }
}

/**
 * Uses the SearchView's own context and tints the close button black, unlike
 * styleViewWithKeyboardHandler, which starts it silver.
 */
fun SearchView.styleView() {
    // Find ImageViews using androidx.appcompat.R IDs
    val magnifier = findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
    magnifier.apply {
        setColorFilter(this@styleView.context.getColor(R.color.black))
        setImageResource(R.drawable.ic_search)
    }

    val closeButton = findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
    closeButton.apply {
        setColorFilter(this@styleView.context.getColor(R.color.black))
        setImageResource(R.drawable.ic_clear)
    }

    // Find the search text input field
    val searchText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
    searchText.apply {

        setTextAppearance(R.style.LegalText)
        setTextColor(this@styleView.context.getColor(R.color.black))
        setHintTextColor(this@styleView.context.getColor(R.color.light_silver))
        // Returning true consumes the search action after hiding the keyboard; other actions
        // return false and get default handling.
        setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewUtils.hideKeyboard(v.context, v)
                true
            } else {
                false
            }
        }
        // The OR keeps the existing input-type flags and adds only the no-suggestions flag.
        inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

}

/**
 * Tints with the passed context and, unlike styleView, ties both the close icon's visibility and
 * the keyboard to focus changes.
 */
fun SearchView.styleViewWithKeyboardHandler(context: Context) {
    // Find ImageViews using androidx.appcompat.R IDs


    val cancelIcon = findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
    val magnifier = findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)

    magnifier.apply {
        setColorFilter(context.getColor(R.color.black))
        setImageResource(R.drawable.ic_search)
    }

    cancelIcon.apply {
        setColorFilter(context.getColor(R.color.silver))
        setImageResource(R.drawable.ic_clear)

    }

    // Find the search text input field
    val textView = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
    textView.apply {

        setTextAppearance(R.style.LegalText)
        setTextColor(context.getColor(R.color.black))
        setHintTextColor(context.getColor(R.color.light_silver))

        // Add a focus listener to the EditText
        setOnFocusChangeListener { v, hasFocus ->

            cancelIcon.post {
                // Posted to the icon's queue, so this runs after the current focus event; the icon
                // shows only while the text is non-blank.
                cancelIcon.visibility =
                    if (!textView.text.isNullOrBlank()) View.VISIBLE else View.GONE
            }

            if (hasFocus) {
                // When the field gains focus, show the keyboard.
                ViewUtils.showKeyboard(v)
            } else {
                // When the field loses focus, hide the keyboard.
                ViewUtils.hideKeyboard(context, v)
            }
        }

        // Search action on keyboard
        setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewUtils.hideKeyboard(context, view)
                true
            } else {
                false
            }
        }

        inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}

/**
 * Pushes times ending in minute 59 to the next full hour, except in hour 23: 13:59:30 becomes
 * 14:00:30, which formats as "14:00". A formatted "23:59" is then shown as "24:00", so this only
 * applies to formatters that output exactly HH:mm.
 */
fun DateTime.toString24h(formatter: DateTimeFormatter): String {
    // If minutes = 59 and hour != 23, round to next minute
    val rounded = if (minuteOfHour == 59 && hourOfDay != 23) {
        plusMinutes(1)
    } else {
        this
    }

    return when (val formatted = rounded.toString(formatter)) {
        "23:59" -> "24:00"  // Replace 23:59 with 24:00
        else -> formatted
    }
}
