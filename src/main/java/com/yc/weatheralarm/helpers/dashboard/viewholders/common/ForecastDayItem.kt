/*
 * Renders one day of a forecast as a tappable tile: a day name above a weather icon, a min|max
 * temperature row below the icon, and an optional thin colored bar under the temperatures.
 * ForecastDayItem places the three smaller composables inside a ConstraintLayout and hands each
 * one a Modifier that carries its constraints, so each piece can still be drawn and previewed on
 * its own. Taps go through clickableOnce and then reach the caller's listener. Text and icon sizes
 * come from dimension resources. The Preview functions at the end draw each piece with sample
 * values.
 */
package com.yc.weatheralarm.helpers.dashboard.viewholders.common

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

import androidx.compose.ui.text.font.FontWeight

/**
 * Builds the whole tile. A null alarmColor leaves out the bar entirely. The default listener is a
 * no-op, so callers that pass nothing still get a tile with the click wrapper attached.
 */
@Composable
fun ForecastDayItem(
    dayName: String,
    icon: Painter,
    minTemp: Int,
    maxTemp: Int,
    alarmColor: Color? = null,
    forecastItemClickListener: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxHeight()
            .background(
                colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary),
                RectangleShape
            )
            .clickableOnce({
                // Logs each tap that reaches this lambda, then hands it on to the caller's
                // listener.
                Log.e("TEST1234", "clicking forecast")
                forecastItemClickListener()
            })
    ) {
        // All four references are created every time, even when alarmColor is null and refAlarm
        // goes unused. This keeps the destructuring fixed at four names.
        val (refDay, refIcon, refTemp, refAlarm) = createRefs()

        ForecastDayTitle(
            dayName = dayName, modifier = Modifier
                .constrainAs(refDay) {
                    // The top is linked to the parent and the bottom to the icon's top, so the
                    // title centers vertically in the gap above the icon and horizontally across
                    // the tile.
                    top.linkTo(parent.top)
                    bottom.linkTo(refIcon.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

        IconForecastDay(
            icon = icon, modifier = Modifier.constrainAs(refIcon) {
                // The icon is linked to all four parent edges, so it sits in the center of the
                // tile and serves as the anchor for the title, the temperatures and the bar.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })

        ForecastTemp(minTemp = minTemp,
            maxTemp = maxTemp,
            modifier = Modifier.constrainAs(refTemp) {
                // The temperature row centers in the space between the icon's bottom edge and the
                // bottom of the tile.
                top.linkTo(refIcon.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })

        // Colored bar below the temperature, as wide as the icon
        if (alarmColor != null)
            Box(
                modifier = Modifier
                    .constrainAs(refAlarm) {
                        // Dimension.fillToConstraints makes the width follow the start and end
                        // links to the icon. Without it, this Box has no content and would measure
                        // zero wide.
                        top.linkTo(refTemp.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(refIcon.start)
                        end.linkTo(refIcon.end)
                        width = Dimension.fillToConstraints
                    }
                    .height(4.dp)
                    .background(
                        alarmColor,
                        RectangleShape
                    )
            )


    }
}

@Composable
fun ForecastTemp(
    minTemp: Int,
    maxTemp: Int,
    modifier: Modifier = Modifier
) {
    // dimensionResource returns a Dp, and .value.sp reuses that number as sp. For example, 14dp
    // becomes 14sp, so the temperatures grow with the user's font scale.
    val tempSize = dimensionResource(id = R.dimen.tile_textsize).value.sp
    Row(
        modifier = modifier.background(
            colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary),
            RectangleShape
        )
    ) {

        // For ForecastTemp(-10, 20) the row reads "-10°|20°": the minimum in normal weight, the
        // maximum in bold. The divider uses a fixed 19sp instead of tempSize.
        ExtendedText(
            text = "$minTemp°",
            color = colorResource(id = 2131100659),
            fontSize = tempSize,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .padding(end = 2.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        ExtendedText(
            text = "|",
            fontSize = 19.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = 2131100659),
            maxLines = 1
        )
        ExtendedText(
            text = "$maxTemp°",
            color = colorResource(id = 2131100659),
            fontSize = tempSize,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(end = 2.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            textAlign = TextAlign.End,
            maxLines = 1
        )
    }
}

@Composable
fun ForecastDayTitle(
    dayName: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(
            colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary),
            RectangleShape
        )
    ) {
        // fillMaxWidth together with TextAlign.Center centers the name across the box's width, and
        // maxLines = 1 keeps a long name on a single line.
        ExtendedText(
            text = dayName,
            color = colorResource(id = 2131100659),
            fontSize = dimensionResource(id = R.dimen.tile_daytextsize).value.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

@Composable
fun IconForecastDay(
    icon: Painter,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        // Color.Unspecified draws the painter in its own colors instead of the content-color tint
        // that Icon applies by default.
        Icon(
            painter = icon,
            contentDescription = "",
            modifier = modifier
                .width(dimensionResource(id = R.dimen.tile_icon_size))
                .height(dimensionResource(id = R.dimen.tile_icon_size)),
            tint = Color.Unspecified
        )
    }
}

@Preview(showBackground = false)
@Composable
fun PreviewForecastDayTitle() {
    ForecastDayTitle(dayName = "Today")
}

@Preview(showBackground = false)
@Composable
fun PreviewForecastTemp() {
    ForecastTemp(-10, 20)
}

@Preview(showBackground = false)
@Composable
fun PreviewIconForecastDay() {
    IconForecastDay(icon = painterResource(id = R.drawable.ic_forecast_10))
}

@Preview(showBackground = true)
@Composable
fun PreviewForecastDayItem() {
    // alarmColor is omitted here, so this preview shows the tile without the colored bar.
    ForecastDayItem(
        dayName = "Today",
        icon = painterResource(id = R.drawable.ic_forecast_10),
        minTemp = -10,
        maxTemp = 20
    )
}
