/*
 * Renders the event date picker row and builds matching labels and colors from two lists:
 * available dates, each paired with a cancelled flag, and chosen dates. EventSetDate draws a
 * header, then one clickable row. That row's content, text tint and background all follow the same
 * three-way state: no available dates, available dates but nothing chosen, or one or more chosen
 * dates. The color helpers and getButtonLabel repeat that state test, so callers get results that
 * agree with the row. A chosen date whose day matches a cancelled available date is struck
 * through, both as Compose text and in the SpannableStringBuilder.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.util.TimeUtil

import java.util.Date

import androidx.compose.ui.text.font.FontWeight

/**
 * timeZone is passed only to DateFormatHelper for display. It plays no part in the day matching
 * that isCancelled does.
 */
@Composable
fun EventSetDate(
    availableDate: List<Pair<Date, Boolean>> = emptyList(),
    selectedDates: List<Date> = emptyList(),
    timeZone: String = "Europe/Zurich",
    onClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ExtendedText(
            text = stringResource(id = CoreR.string.Event_Section_ChooseDate_Header),
            modifier =
                Modifier
                    .background(
                        color = colorResource(id = 2131099697),
                        shape = RectangleShape,
                    ).fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                        top = 5.dp,
                        bottom = 5.dp,
                    ),
            color = colorResource(id = R.color.textColorLight),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = getButtonBackgroundColor(availableDate, selectedDates),
                        shape = RectangleShape,
                    ).defaultMinSize(minHeight = dimensionResource(id = R.dimen.more_item_height))
                    .padding(
                        start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                        top = 10.dp,
                        bottom = 10.dp,
                    ).clickableOnce(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty available list is checked first, so any leftover selectedDates are not
            // shown when no dates exist.
            if (availableDate.isEmpty()) {
                ExtendedText(
                    text = stringResource(id = CoreR.string.Event_NoDatesAvailableText),
                    modifier = Modifier.weight(1f),
                    color = getButtonTintColor(availableDate, selectedDates),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )
            } else if (selectedDates.isEmpty()) {
                // This is the prompt state. The same condition makes getButtonTintColor return
                // white and getButtonBackgroundColor return the accent color, so the row stands
                // out.
                ExtendedText(
                    text = stringResource(id = CoreR.string.Event_ChooseDateText),
                    modifier = Modifier.weight(1f),
                    color = getButtonTintColor(availableDate, selectedDates),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )
            } else {
                Column(modifier = Modifier.weight(1f)) {
                    val context = LocalContext.current
                    // Chosen dates are drawn one per line in list order. A date whose matching
                    // available pair is (day, true) gets LineThrough, and an unmatched date gets
                    // None.
                    selectedDates.forEach {
                        ExtendedText(
                            text = DateFormatHelper.formatFullEventDates(it, context, timeZone),
                            color = getButtonTintColor(availableDate, selectedDates),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            textDecoration = if (isCancelled(it, availableDate)) TextDecoration.LineThrough else TextDecoration.None,
                        )
                    }
                }
            }

            // The trailing arrow uses the same tint as the text, so it matches the row in all
            // three states.
            Image(
                painter = painterResource(id = CoreR.drawable.ic_arrow_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(getButtonTintColor(availableDate, selectedDates)),
            )
        }
    }
}

/**
 * Returns the row text as one String and checks the states in the same order as EventSetDate. For
 * example, two chosen dates give their two formatted strings joined by a single newline.
 */
@Composable
fun getButtonLabel(
    availableDate: List<Pair<Date, Boolean>> = emptyList(),
    selectedDates: List<Date> = emptyList(),
    timeZone: String,
): String {
    if (availableDate.isEmpty()) {
        return stringResource(id = CoreR.string.Event_NoDatesAvailableText)
    } else {
        if (selectedDates.isNotEmpty()) {
            return getFormattedChoosenDates(selectedDates, availableDate, timeZone).toString()
        } else {
            return stringResource(id = CoreR.string.Event_ChooseDateText)
        }
    }
}

@Composable
private fun getFormattedChoosenDates(
    choosenDate: List<Date>,
    availableDates: List<Pair<Date, Boolean>>,
    timeZone: String,
): SpannableStringBuilder {
    val cs = SpannableStringBuilder()
    val context = LocalContext.current
    // A newline is appended only between entries, so three dates give two separators and no
    // trailing newline.
    choosenDate.forEachIndexed { index, date ->
        if (isCancelled(date, availableDates)) {
            val formatedString = DateFormatHelper.formatFullEventDates(date, context, timeZone)
            // The span bounds are computed after the append. For example, if cs holds 6 characters
            // and a 5-character date is appended, cs.length becomes 11 and the span covers 6..11.
            // EXCLUSIVE_EXCLUSIVE keeps the newline added next from being struck through.
            cs.append(formatedString).setSpan(
                StrikethroughSpan(),
                cs.length - formatedString.length,
                cs.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            cs.append(DateFormatHelper.formatFullEventDates(date, context, timeZone))
        }

        if (index < choosenDate.size - 1) {
            cs.append("\n")
        }
    }

    return cs
}

// Returns the cancelled flag of the first available date on the same day, or false if there is none.
private fun isCancelled(
    date: Date,
    availableDates: List<Pair<Date, Boolean>>,
): Boolean {
    availableDates.forEach {
        // Both dates are wrapped as Joda DateTime values before TimeUtil.isSameDay compares them.
        // The loop returns at the first match, so later entries for the same day are never
        // consulted.
        if (TimeUtil.isSameDay(org.joda.time.DateTime(it.first), org.joda.time.DateTime(date))) {
            return it.second
        }
    }
    return false
}

@Composable
fun getButtonTintColor(
    availableDate: List<Pair<Date, Boolean>> = emptyList(),
    selectedDates: List<Date> = emptyList(),
): Color {
    // When both lists are empty, the else branch applies, so the no-dates message uses the light
    // text color.
    if (availableDate.isNotEmpty() && selectedDates.isEmpty()) {
        return colorResource(id = CoreR.color.white)
    } else {
        return colorResource(id = R.color.textColorLight)
    }
}

@Composable
fun getButtonBackgroundColor(
    availableDate: List<Pair<Date, Boolean>> = emptyList(),
    selectedDates: List<Date> = emptyList(),
): Color {
    // Only the prompt state gets the accent background. The no-dates and dates-chosen states share
    // backgroundPrimary.
    if (availableDate.isNotEmpty() && selectedDates.isEmpty()) {
        return colorResource(id = R.color.accent)
    } else {
        return colorResource(id = CoreR.color.backgroundPrimary)
    }
}
