/*
 * Draws one row-shaped banner for active weather alarms. It has an animated icon on the left, a
 * title and subtitle column in the middle, and an optional count tile on the right.
 * ActiveAlarmBanner takes plain values and hands them to private composables. Callers choose which
 * alarm to show and pass the total count separately. The icon's animation resource is looked up in
 * AlarmCodeMapping from the warn type, the level and whether the type is FLOOD. Its background
 * colour comes from AlarmHelper, based on the type and level.
 */
@file:JvmName("ActiveAlarmBannerKt")

package com.yc.weatheralarm.activities.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.WarnType

/**
 * One banner for one active alarm. If there are multiple alarms the first alarm is shown as a
 * banner and a number bubble is shown with remaining alarms count
 */
@Composable
fun ActiveAlarmBanner(
    alarmWarnType: WarnType = WarnType.NONE,
    alarmLevel: Int = 0,
    alarmType: AlarmType = AlarmType.METEO,
    alarmSize: Int = 0,
    alarmTitle: String = "",
    alarmSubtitle: String = "",
    alarmBannerOnClick: () -> Unit = {},
) {
    // The row height comes from a dimension resource, and the whole row is the click target
    // through clickableOnce.
    Row(
        modifier = Modifier
            .height(dimensionResource(R.dimen.alarm_view_height))
            .fillMaxWidth()
            .clickableOnce(alarmBannerOnClick),
    ) {
        AlarmLottieAnimation(
            alarmWarnType = alarmWarnType,
            alarmLevel = alarmLevel,
            alarmType = alarmType
        )
        // Weight makes this column take all width left over by the fixed-size icon and count tile,
        // so long text never pushes them off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(colorResource(CoreR.color.alarm_banner_background))
                .fillMaxHeight()
                .padding(start = 10.dp, end = 8.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            AlarmTitle(
                alarmTitle = alarmTitle,
            )
            AlarmSubtitle(
                alarmSubtitle = alarmSubtitle
            )
        }
        // The last child in the row, so when it is drawn the count tile sits flush against the
        // right edge.
        AlarmAdditionalAlarmsView(
            alarmSize = alarmSize
        )
    }
}

@Composable
private fun AlarmAdditionalAlarmsView(
    alarmSize: Int = 0
) {
    // The tile appears only for two or more alarms. With a size of 0 or 1 nothing is emitted, and
    // the text column widens to fill the gap.
    if (alarmSize > 1) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(dimensionResource(R.dimen.alarm_sf_icon_size))
                .width(dimensionResource(R.dimen.alarm_sf_icon_size))
                .background(colorResource(R.color.compose_alarm_multiple))
        ) {
            // Counts the alarms beyond the one shown. For example, an alarmSize of 3 displays
            // "+2".
            ExtendedText(
                text = "+${alarmSize - 1}",
                color = colorResource(CoreR.color.white),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}


@Composable
private fun AlarmLottieAnimation(
    alarmWarnType: WarnType = WarnType.NONE,
    alarmLevel: Int = 0,
    alarmType: AlarmType = AlarmType.METEO
) {

    // Only FLOOD versus any other type changes the boolean passed to the lookup. The warn type and
    // level decide the rest.
    val lottieSpec = LottieCompositionSpec.RawRes(
        AlarmCodeMapping.getInstance().getLottieAnimation(
            alarmWarnType,
            alarmLevel,
            alarmType == AlarmType.FLOOD
        )
    )
    // The composition may be null while the raw resource loads. Delegating through by makes this
    // recompose once it is ready.
    val composition by rememberLottieComposition(lottieSpec)
    // Background is applied before padding, so the alarm colour shows in the 3dp margin around the
    // looping animation.
    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .height(dimensionResource(R.dimen.alarm_sf_icon_size))
            .width(dimensionResource(R.dimen.alarm_sf_icon_size))
            .background(
                Color(
                    AlarmHelper.getAlarmColor(
                        alarmType,
                        alarmLevel,
                    )
                )
            )
            .padding(3.dp),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.FillHeight,
    )
}

/**
 * Styled the same as the title. Both are cut to one line, so long text does not change the fixed
 * banner height.
 */
@Composable
private fun AlarmSubtitle(alarmSubtitle: String = "") {
    ExtendedText(
        text = alarmSubtitle,
        color = colorResource(R.color.alarm_banner_text),
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        maxLines = 1
    )
}

@Composable
private fun AlarmTitle(alarmTitle: String = "") {
    ExtendedText(
        text = alarmTitle,
        color = colorResource(R.color.alarm_banner_text),
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        maxLines = 1
    )
}
