/*
 * Renders the event header's shaded band with a bold location title and a line of dates beneath
 * it. The date line is rebuilt from the list on each composition. An empty list gives an empty
 * line and one date gives its formatted form. Two or more give the first and last joined by " - ",
 * skipping any between. Both lines share the same insets, size and colour.
 */
package com.yc.weatheralarm.activities.compose.event.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.helpers.DateFormatHelper
import androidx.compose.ui.text.font.FontWeight
import java.util.Date

@Composable
fun EventHeaderTitle(locationTitle: String = "Lorem impsu",
                     datesList: List<Date> = emptyList()) {

    // Only the first and last entries are read, so the range reads correctly only when the list is
    // in date order; with three dates the middle one never shows.
    val datesText = when {
        datesList.isEmpty() ->
            ""
        datesList.size > 1 ->
            "${DateFormatHelper.formatEventDatesShortDayName(datesList[0])} - " +
            "${DateFormatHelper.formatEventDatesShortDayName(datesList[datesList.size-1])}"
        else ->
            DateFormatHelper.formatEventDatesShortDayName(datesList[0])
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary))
    ) {
        // The inner column carries its own background and 8dp vertical padding, so the shaded band
        // wraps just the two text lines while the outer column supplies the page background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131099697))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            ExtendedText(
                modifier = Modifier.padding(
                    start = dimensionResource(com.yc.weatheralarm.R.dimen.favorite_details_screen_margin),
                    end = dimensionResource(com.yc.weatheralarm.R.dimen.more_menu_margin_left)
                ),
                text = locationTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.main_text),
            )
            // No fontWeight is passed, so the dates use ExtendedText's default instead of the
            // title's bold; with an empty list this still lays out, showing empty text.
            ExtendedText(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(com.yc.weatheralarm.R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(com.yc.weatheralarm.R.dimen.more_menu_margin_left)
                    ),
                text = datesText,
                fontSize = 18.sp,
                color = colorResource(R.color.main_text)
            )
        }
    }
}
