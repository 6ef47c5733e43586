/*
 * Draws a base map that fills its container and lays forecast icons over it at the points of the
 * state's locations. The map's onGloballyPositioned callback saves the painter's intrinsic size
 * and the laid-out size into remembered state. The overlay runs only after that callback has set a
 * nonzero painter width, so the first composition shows the bare map and a later one adds the
 * icons. MapsHelper maps each location to a point on the intrinsic image and finds its current
 * forecast, and that point becomes a pixel offset measured from the map's centre.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastState
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.helpers.AppearanceHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.MapsHelper
import org.joda.time.DateTime

@Composable
fun ForecastMap(
    state: TextForecastState.Success = TextForecastState.Success(),
    onClick: () -> Unit = {}
) {
    // Painter sizes are the drawable's intrinsic pixels and image sizes are the laid-out pixels.
    // All of them stay 0 until the layout callback below runs.
    var painterWidth by remember { mutableStateOf(0f) }
    var painterHeight by remember { mutableStateOf(0f) }
    var imageWidth by remember { mutableStateOf(0f) }
    var imageHeight by remember { mutableStateOf(0f) }
    var imageOffsetX by remember { mutableStateOf(0f) }
    var imageOffsetY by remember { mutableStateOf(0f) }
    val painter = painterResource(R.drawable.tile_map_new)

    // Writing these states during layout causes a recomposition, and that is when the overlay
    // first sees a nonzero painterWidth.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier.fillMaxSize().clickableOnce(onClick)
            .onGloballyPositioned { layoutCoordinates ->
                painterWidth = painter.intrinsicSize.width
                painterHeight = painter.intrinsicSize.height

                imageWidth = layoutCoordinates.size.width.toFloat()
                imageHeight = layoutCoordinates.size.height.toFloat()

                val position = layoutCoordinates.localToRoot(Offset.Zero)
                imageOffsetX = position.x
                imageOffsetY = position.y
            },
        contentScale = ContentScale.FillWidth
    )

    // The painterWidth check holds the overlay back until layout has happened and keeps the
    // division in the offset math away from zero.
    if (painterWidth > 0 && state.forecastMapData != null) {
        // Every location of every level is handled on its own, and the index from forEachIndexed
        // is ignored.
        state.forecastMapData?.levels?.forEach { forecastData ->
            forecastData.locations.forEachIndexed { _, location ->
                val imageCenter = MapsHelper
                    .calculateCenterPoint(
                        painterWidth.toInt(),
                        painterHeight.toInt(),
                        location.latitude,
                        location.longitude
                    )

                // A null centre falls back to 0 and fails this test, as does any point on or
                // beyond the top or left edge, so imageCenter!! below cannot throw.
                if ((imageCenter?.x ?: 0) > 0 && (imageCenter?.y ?: 0) > 0) {

                    // The lookup uses the current moment, so which forecast each location shows
                    // depends on when composition runs.
                    val locationForecast = MapsHelper.getForecastDataForSelectedDate(
                        location,
                        DateTime.now().toDate()
                    )

                    locationForecast?.let { responseObject ->
                        val forecastIcon = ForecastSymbolHelper
                            .getForecastResourceId(
                                LocalContext.current,
                                responseObject.symbol,
                                responseObject.lunarPhase
                            )
                        // With ContentScale.FillWidth the height scales by the same ratio as the
                        // width, so this one factor converts intrinsic pixels to displayed pixels
                        // on both axes.
                        val fullImageSizeFactor = imageWidth / painterWidth
                        // For example, with painterWidth 1000, imageWidth 400 and x 750, the
                        // result is (0.75 − 0.5) × 400 = 100. With painterHeight 800, a factor of
                        // 0.4 and y 200, it is (0.25 − 0.5) × 800 × 0.4 = −80.
                        val xOffset =
                            ((imageCenter!!.x / painterWidth - 0.5f) * imageWidth).toInt()
                        val yOffset =
                            ((imageCenter.y / painterHeight - 0.5f) * painterHeight * fullImageSizeFactor).toInt()
                        // In light mode the icon sits in a 36 dp box, where 1 dp of padding
                        // between a resource colour and a white fill forms a border. In dark mode
                        // the 32 dp icon is drawn alone at the same offset.
                        if (!AppearanceHelper.isDarkModeOn(
                                LocalContext.current,
                                WeatherAlarmApplication.appearanceStyle
                            )
                        ) {
                            Box(
                                modifier =
                                Modifier
                                        .offset {
                                            IntOffset(
                                                xOffset,
                                                yOffset,
                                            )
                                        }
                                    .size(36.dp)
                                    .background(colorResource(2131100661))
                                    .padding(1.dp)
                                    .background(Color.White),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(forecastIcon),
                                    contentDescription = "",
                                    modifier = Modifier.width(32.dp).height(32.dp)
                                )
                            }
                        } else {
                            Image(
                                painter = painterResource(forecastIcon),
                                modifier =
                                Modifier
                                            .offset {
                                                IntOffset(
                                                    xOffset,
                                                    yOffset,
                                                )
                                            }
                                    .width(32.dp)
                                    .height(32.dp),
                                contentDescription = ""
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) {
    this@toDp.toDp()
}

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) {
    this@toPx.toPx()
}
