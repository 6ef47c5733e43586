/*
 * Renders an event message as a full-width block coloured by its priority, with a bold title bar
 * above the message text. The priority chooses both the background colour (through
 * getBackgroundColor) and the title wording (through getTitle). Only priority-0 titles leave out
 * the date.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.helpers.DateFormatHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import java.util.Date

@Composable
fun EventMessageHeader(messageText: String = "", messagePriority: Int = 0, messageDate: Date = Date()) {
    Column(modifier = Modifier.fillMaxWidth()
        .background(getBackgroundColor(messagePriority))) {
        // The half-transparent black strip sits on top of the priority colour, so the title bar
        // looks darker than the message body below it.
        ExtendedText(text = getTitle(messagePriority, messageDate), modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.black10_Alpha50))
            .padding(top = dimensionResource(id = R.dimen.general_margin_small),
                bottom = dimensionResource(id = R.dimen.general_margin_small),
                start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                end = dimensionResource(id = R.dimen.more_menu_margin_left)),
            fontSize = 18.sp, fontWeight = FontWeight.Bold,
            color = colorResource(id = com.yc.weatheralarm.core.R.color.white))
        ExtendedText(messageText, modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_general)),
            color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Normal)
    }
}

@Composable
fun getBackgroundColor(priority: Int = 0) = when (priority) {
    1 -> colorResource(id = com.yc.weatheralarm.core.R.color.eventMessagePriority1)
    2 -> colorResource(id = com.yc.weatheralarm.core.R.color.eventMessagePriority2)
    3 -> colorResource(id = com.yc.weatheralarm.core.R.color.eventMessagePriority3)
    4 -> colorResource(id = com.yc.weatheralarm.core.R.color.eventMessagePriority4)
    else -> colorResource(id = com.yc.weatheralarm.core.R.color.eventMessagePriority0)
}

@Composable
fun getTitle(priority: Int, messageDate: Date): String {
    // Only exactly 0 gets the general header. A priority of 5 shares the priority-0 colour above,
    // but it still gets the planning header with a date.
    return if (priority == 0) {
        stringResource(id = com.yc.weatheralarm.core.R.string.Event_Section_GeneralMessage_Header)
    }
    else {
        // The formatted date is passed as the format argument of the string resource.
        stringResource(id = com.yc.weatheralarm.core.R.string.Event_Section_PlanningMessage_Header,
            DateFormatHelper.formatEventMessageDate(messageDate))
    }
}
