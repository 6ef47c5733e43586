/*
 * Draws a tappable card listing an alarm's danger levels, with the level that matches the alarm's
 * priority highlighted. DangerLevelHeader places a StandardHeader above a row that holds a dashed
 * vertical guide, a column of level rows and a trailing arrow. Each AlarmDangerLevelView row
 * compares the alarm's priority with its own fixed level to choose between the active and inactive
 * icon and between a heavy and a normal font weight. Flood and fire alarms get a fourth level and
 * a taller guide line, so the line's height and the row count must change together.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.StandardHeader
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.model.AlarmType

/**
 * With no arguments it shows level 1 of a METEO alarm. A priority outside 1..3, or outside 1..4
 * for flood and fire alarms, matches no row, so every row is drawn inactive.
 */
@Composable
fun DangerLevelHeader(
    icon: Painter = painterResource(id = R.drawable.ic_aldet_level),
    title: String = stringResource(id = CoreR.string.AlarmDetails_Levels_Title),
    alarmPriority: Int = 1,
    alarmType: AlarmType = AlarmType.METEO,
    onClick: () -> Unit = {}
) {
    Column(
        Modifier
            .background(
                color = colorResource(id = CoreR.color.backgroundPrimary),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .clickableOnce(onClick)
    ) {
        // The header gets the same onClick that the enclosing column registers through
        // clickableOnce.
        StandardHeader(icon, title, onClick, false)

        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = CoreR.color.backgroundPrimary),
                    shape = RectangleShape
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //column of drawables
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = colorResource(id = CoreR.color.backgroundPrimary),
                        shape = RectangleShape
                    )
                    .padding(start = 84.dp)
            ) {
                // flood and fire alarms have a fourth danger level
                val hasFourLevels = alarmType.isFlood() || alarmType.isFire()
                // The line is centred under the 24dp icons: 11.5dp start plus half of its 1dp
                // width gives 12dp. Each level row is 32dp tall. Starting 12dp down, 64dp (two
                // rows) ends at 76dp, close to the third icon's centre at 80dp. 96dp (three rows)
                // ends at 108dp, close to the fourth icon's centre at 112dp. If the row height or
                // the number of levels changes, this height must change with it.
                VerticalDashedLine(
                    modifier = Modifier
                        .padding(start = 11.5.dp, top = 12.dp)
                        .width(1.dp)
                        .background(
                            color = colorResource(id = CoreR.color.backgroundPrimary),
                            shape = RectangleShape
                        ),
                    color = colorResource(R.color.side_gray),
                    height = if (hasFourLevels) 96.dp else 64.dp
                )
                // The column is the Box's second child, so it is drawn over the dashed line and
                // the icons cover the line behind them.
                Column(Modifier) {
                    val activeIcon1 = painterResource(id = R.drawable.ic_aldet_alarm_1_active)
                    val inactiveIcon1 = painterResource(id = R.drawable.ic_aldet_alarm_1_inactive)
                    val title1 = stringResource(id = CoreR.string.Danger_Level_Low_Title)
                    // Levels 1 to 3 are shown for every alarm type. Only the row whose
                    // alarmPriorityOfView equals alarmPriority is drawn as active.
                    AlarmDangerLevelView(
                        alarmPriority = alarmPriority,
                        alarmPriorityOfView = 1,
                        activeIcon = activeIcon1,
                        inactiveIcon = inactiveIcon1,
                        text = title1,
                    )
                    val activeIcon2 = painterResource(id = R.drawable.ic_aldet_alarm_2_active)
                    val inactiveIcon2 = painterResource(id = R.drawable.ic_aldet_alarm_2_inactive)
                    val title2 = stringResource(id = CoreR.string.Danger_Level_Moderate_Title)
                    AlarmDangerLevelView(
                        alarmPriority = alarmPriority,
                        alarmPriorityOfView = 2,
                        activeIcon = activeIcon2,
                        inactiveIcon = inactiveIcon2,
                        text = title2,
                    )
                    val activeIcon3 = painterResource(id = R.drawable.ic_aldet_alarm_3_active)
                    val inactiveIcon3 = painterResource(id = R.drawable.ic_aldet_alarm_3_inactive)
                    val title3 = stringResource(id = CoreR.string.Danger_Level_High_Title)
                    AlarmDangerLevelView(
                        alarmPriority = alarmPriority,
                        alarmPriorityOfView = 3,
                        activeIcon = activeIcon3,
                        inactiveIcon = inactiveIcon3,
                        text = title3,
                    )

                    // The fourth row exists only when hasFourLevels is true, which is the same
                    // flag that picks the 96dp line height.
                    if (hasFourLevels) {
                        val activeIcon4 = painterResource(id = R.drawable.ic_aldet_alarm_4_active)
                        val inactiveIcon4 = painterResource(id = R.drawable.ic_aldet_alarm_4_inactive)
                        val title4 = stringResource(id = CoreR.string.Danger_Level_VeryHigh_Title)
                        AlarmDangerLevelView(
                            alarmPriority = alarmPriority,
                            alarmPriorityOfView = 4,
                            activeIcon = activeIcon4,
                            inactiveIcon = inactiveIcon4,
                            text = title4,
                        )
                    }
                }
            }
            // The arrow is decorative: its contentDescription is empty.
            Icon(
                painter = painterResource(id = CoreR.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .width(30.dp)
                    .height(30.dp),
                tint = colorResource(id = CoreR.color.alarmText),
            )
        }
    }
}

/**
 * The caller's modifier comes before size(width, height). In Compose the first size constraint
 * wins, so the width(1.dp) passed from DangerLevelHeader overrides the 2dp default width here.
 */
@Composable
fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    height: Dp = 20.dp,
    width: Dp = 2.dp,
    dashSize: Dp = 2.dp,
    ) {
    Canvas(modifier = modifier.size(width, height)) {
        val dashSizePx = dashSize.toPx()
        val canvasHeight = size.height
        var y = 0f
        // Dashes start at y = 0 and repeat every two dash lengths while y is still inside the
        // canvas. For a 64dp height and a 2dp dash, that gives dashes at 0, 4, …, 60dp, which is
        // 16 dashes.
        while (y < canvasHeight) {
            drawRect(
                color = color,
                topLeft = Offset(0f, y),
                size = Size(size.width, dashSizePx)
            )
            // Stepping by twice the dash size leaves a gap as long as each dash.
            y += 2 * dashSizePx
        }
    }
}

/**
 * Renders one 32dp-high level row. The height is fixed because the dashed line's length in
 * DangerLevelHeader is measured in these row heights.
 */
@Composable
private fun AlarmDangerLevelView(
    alarmPriority: Int,
    alarmPriorityOfView: Int,
    activeIcon: Painter,
    inactiveIcon: Painter,
    text: String,
) {
    Row(
        modifier = Modifier.height(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The test is equality, not "at least", so at most one row in the list is active.
        Image(
            painter = if (alarmPriority == alarmPriorityOfView) activeIcon else inactiveIcon,
            contentDescription = "",
            modifier = Modifier.width(24.dp)
        )
        // ExtendedText takes positional arguments here: text, modifier, colour, font size from a
        // dimension resource converted to sp, and font weight.
        ExtendedText(
            text,
            Modifier.padding(
                start = dimensionResource(id = R.dimen.aldet_level_label_drawable_padding),
                end = dimensionResource(id = R.dimen.aldet_label_top_bottom_padding),
            ),
            colorResource(id = R.color.selector_aldet_alarm_label),
            dimensionResource(id = R.dimen.aldet_labels_font).value.sp,
            if (alarmPriority == alarmPriorityOfView) {
                // The matching row's label is set in W800, and every other row uses W500.
                FontWeight.W800
            } else {
                FontWeight.W500
            },
        )
    }
}
