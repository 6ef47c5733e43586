/*
 * Draws a full-width tappable row whose centered label is the share-alarm string, upper-cased, on
 * a colored rectangle, and forwards taps to onClick.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R

@Composable
fun ShareAlarmButton(
    onClick: () -> Unit = {},
) {
    // fillMaxWidth and clickableOnce come before padding, so the whole width and the 25dp bands
    // above and below the label react to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(onClick)
            .padding(top = 25.dp, bottom = 25.dp),
        contentAlignment = Alignment.Center,
    ) {
        // uppercase() without a locale uses invariant rules, so the casing ignores the device
        // language.
        val text = stringResource(R.string.Alarm_Share_Title).uppercase()
        
        // background comes before padding(10.dp), so the colored rectangle reaches 10dp past the
        // text on every side.
        ExtendedText(
            text = text,
            modifier = Modifier
                .background(colorResource(2131099697), RectangleShape)
                .padding(10.dp),
            color = colorResource(R.color.alarmText),
            fontSize = 18.sp,
        )
    }
    
}
