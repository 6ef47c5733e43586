/*
 * Draws one day's forecast cell as a vertical stack: the day name, a weather icon, a min | max
 * temperature line, and, when an alarm is passed, a thin colored bar underneath. All texts share
 * one color resource. The caller's modifier goes on the outer column, so a parent row can size the
 * cell, for example by weight. The bar's color comes from AlarmHelper, which maps the alarm to a
 * color resource id that is then resolved here.
 */
package com.yc.weatheralarm.activities.compose.tiles.poi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.IAlarm

/**
 * iconID must be a drawable resource id because it goes straight to painterResource. highestAlarm
 * defaults to null, which leaves out the bar and centers the temperature line instead of aligning
 * it to the bottom.
 */
@Composable
fun OneDayWeather(
    dayName: String,
    iconID: Int,
    tempMin: String,
    tempMax: String,
    highestAlarm : IAlarm? = null,
    modifier: Modifier = Modifier
) {

    // Resolved once and reused by the day name and all three temperature texts, so they always
    // share one color.
    val textColor : Color = colorResource(id = R.color.tempColor)

    Column(
        modifier
            .background(
                color = colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary),
                shape = RectangleShape,
            ),
    ) {
        //Day name
        Box(Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(), contentAlignment = Alignment.Center) {
            ExtendedText(
                text = dayName,
                modifier = Modifier.padding(top = 8.dp),
                color = textColor,
                fontSize = 19.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Center
            )
        }

        //Icon weather
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Width and height both use tile_icon_size, the same dimension the alarm bar uses for
            // its width, so the bar lines up under the icon.
            Image(
                painter = painterResource(id = iconID),
                contentDescription = "",
                modifier = Modifier
                    .width(dimensionResource(R.dimen.tile_icon_size))
                    .height(dimensionResource(R.dimen.tile_icon_size)),
            )
        }

        //Temperature (pushed to the bottom when an alarm flag follows)
        Box(
            Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
            contentAlignment = if (highestAlarm == null) Alignment.Center else Alignment.BottomCenter,
        ) {
            Column {
                Row {
                    ExtendedText(
                        text = tempMin,
                        modifier = Modifier.padding(top = 2.dp, end = 4.dp),
                        color = textColor,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal
                    )

                    // Each of the three texts carries 4dp end padding, so the separator sits 4dp
                    // after the min value and the max value starts 4dp after the separator.
                    ExtendedText(
                        text = "|",
                        modifier = Modifier.padding(top = 2.dp, end = 4.dp),
                        color = textColor,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal
                    )

                    // Only the maximum is bold, which sets it apart from the minimum at the same
                    // 19sp size.
                    ExtendedText(
                        text = tempMax,
                        modifier = Modifier.padding(top = 2.dp, end = 4.dp),
                        color = textColor,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Normal
                    )
                }
            }
        }
        

        //Alarm flag (Highest)
        if(highestAlarm != null){
            // The outer box fills the cell width and centers its child, so the bar stays in the
            // middle of the cell however wide the parent's weight makes it.
            Box(Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The bar has no content. Its 4dp height and icon-wide width fully define it, and
                // its fill is the color resource AlarmHelper picks for this alarm.
                Box(
                    Modifier
                        .height(4.dp)
                        .width(dimensionResource(R.dimen.tile_icon_size))
                        .background(
                            color = colorResource(id = AlarmHelper.getAlarmColor(highestAlarm)),
                            shape = RectangleShape)
                ) {
                }
            }
        }
    }

}




@Preview(showBackground = true)
@Composable
fun PreviewOneDayWeather(){
    // Passes only the required arguments, so highestAlarm is null and the preview shows a centered
    // temperature line with no alarm bar.
    com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather("Monday", R.drawable.ic_forecast_1,"1","2")
}
