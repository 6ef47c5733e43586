/*
 * Renders a localized, underlined, medium-weight line of text that acts as a link and passes taps
 * to the caller's onClick. With the default empty lambda, a tap does nothing.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R

@Composable
fun FurtherPreventionTipsLink(
    onClick: () -> Unit = {},
) {
    val text = stringResource(R.string.AlarmDetails_Tips_MoreInfo)
    // clickableOnce comes before padding, so the click area covers the 83dp start, 23dp end and
    // 20dp bottom insets as well as the text.
    val modifier = Modifier
        .clickableOnce(onClick)
        .padding(start = 83.dp, end = 23.dp, bottom = 20.dp)
    
    ExtendedText(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.alarmText),
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        textDecoration = TextDecoration.Underline
    )
    
}
