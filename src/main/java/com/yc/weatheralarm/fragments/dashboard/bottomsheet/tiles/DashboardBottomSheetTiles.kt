/*
 * Builds the Compose tiles shown in the dashboard bottom sheet: a current-location preview, a set
 * of map tiles that pair a picture with a title, icon-only tiles and a region text-forecast tile.
 * Most tiles delegate to DashboardBottomSheetTile, which gives every tile the same full-width,
 * fixed-height frame on the primary background and passes its BoxScope to the caller's content.
 * Each tile attaches its own click handling to the modifier it hands to that frame. PoiTileRowItem
 * and EmptyRoundedBox draw the icon columns of the location preview. getTitleForForecastTextMap
 * turns a forecast region into its localized title.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.model.getImageForRegion
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.R as AppR
import kotlin.math.roundToInt
import androidx.compose.ui.text.font.FontWeight

/**
 * Previews the current-location tile: a header row with a location icon and a title above a row of
 * forecast icons, each framed by placeholder bars. The icons are fixed drawables, and nothing here
 * reads weather data.
 */
@Composable
fun CurrentLocationBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Read from LocalConfiguration, so a width change such as a rotation recomposes this tile with
    // the new value.
    val screenWidth =
        LocalConfiguration.current.screenWidthDp.toFloat()
    // The height expression cancels the width out: for 411 dp, 411 / (411 / 180) rounds to 180, so
    // the tile is 180 dp tall whatever the nonzero width. The click is attached before background,
    // so the whole sized frame responds to it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height((screenWidth / (screenWidth / 180)).roundToInt().dp)
            .clickable { onClick() }
            .background(colorResource(R.color.backgroundPrimary))
    ) {
        // The inner content is inset by 8 dp, with the header row placed first and the icon row
        // second.
        Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            Row {
                // The 12 dp end padding separates the location icon from the title text.
                Image(
                    modifier = Modifier.padding(start = 0.dp, end = 12.dp),
                    painter = painterResource(id = AppR.drawable.location_icon3x),
                    contentDescription = ""
                )
                // maxLines = 1 keeps the title on a single line, so a long translation cannot push
                // the icon row lower.
                ExtendedText(
                    stringResource(R.string.Dashboard_Edit_AvailableTiles_CurrentLocation),
                    color = colorResource(id = AppR.color.dialog_header_1),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )
            }
            // Every item gets weight 1, so the row's width is split equally: four items in
            // portrait each take a quarter, and six in landscape each take a sixth. Only the first
            // item also fills the row's height.
            Row(modifier = Modifier.padding(8.dp)) {
                PoiTileRowItem(modifier = Modifier.weight(1.0f).fillMaxHeight(), icon = painterResource(id = AppR.drawable.ic_forecast_1))
                PoiTileRowItem(modifier = Modifier.weight(1.0f), icon = painterResource(id = AppR.drawable.ic_forecast_10))
                PoiTileRowItem(modifier = Modifier.weight(1.0f), icon = painterResource(id = AppR.drawable.ic_forecast_2))
                PoiTileRowItem(modifier = Modifier.weight(1.0f), icon = painterResource(id = AppR.drawable.ic_forecast_25))

                // Landscape adds two more icons that reuse drawables already shown. The wider
                // screen therefore gets more columns rather than wider ones.
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    PoiTileRowItem(modifier = Modifier.weight(1.0f), icon = painterResource(id = AppR.drawable.ic_forecast_25))
                    PoiTileRowItem(modifier = Modifier.weight(1.0f), icon = painterResource(id = AppR.drawable.ic_forecast_2))
                }
            }
        }
    }
}

/**
 * Shared frame for every tile except the current-location one. The caller's modifier comes first
 * in the chain, so clicks added there cover the full width and height this frame then applies.
 * Children of the Box stack, and later ones are drawn on top.
 */
@Composable
fun DashboardBottomSheetTile(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Same formula as the current-location tile, so both kinds of tile come out 180 dp tall and
    // line up in the sheet.
    val screenWidth =
        LocalConfiguration.current.screenWidthDp.toFloat()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height((screenWidth / (screenWidth / 180)).roundToInt().dp)
            .background(colorResource(R.color.backgroundPrimary))
    ) {
        // Invoking content with this as receiver gives it the BoxScope, so children can use align
        // or matchParentSize relative to the tile.
        content.invoke(this)
    }
}

/**
 * The map tiles from here on follow one pattern: picture first, then the title with 8 dp padding.
 * Because the Box stacks its children, the title is drawn over the top-left of the picture. The
 * tiles differ only in their drawable, title string and content description.
 */
@Composable
fun ForestFireMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_forest_fire),
                contentDescription = "Forest Fire Map Tile"
            )
            ExtendedText(
                stringResource(R.string.ForestfireMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

/**
 * The water-stations map tile follows the forest-fire pattern with its own picture and title.
 */
@Composable
fun WaterStationsMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
        Image(
                painter = painterResource(id = R.drawable.map_tile_waterstations),
                contentDescription = "Waterstations Map Tile"
            )
            ExtendedText(
                stringResource(R.string.MapsTab_WaterStationsMap),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

@Composable
fun LightningMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_lightning),
                contentDescription = "Lightning Map Tile"
            )
            ExtendedText(
                stringResource(R.string.LightningMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

@Composable
fun PrecipitationMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_precipitation),
                contentDescription = "Precipitation Map Tile"
            )
            ExtendedText(
                stringResource(R.string.PrecipitationMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

@Composable
fun ForecastMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_forecast),
                contentDescription = "Forecast Map Tile"
            )
            ExtendedText(
                stringResource(R.string.ForecastMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

/**
 * The livecam map tile follows the same picture-plus-title pattern.
 */
@Composable
fun LivecamMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_livecam),
                contentDescription = "Livecam Map Tile"
            )
            ExtendedText(
                stringResource(R.string.LivecamMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

@Composable
fun FloodMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_flood),
                contentDescription = "Flood Map Tile"
            )
            ExtendedText(
                stringResource(R.string.FloodProfileMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

@Composable
fun StormMapBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = painterResource(id = R.drawable.map_tile_storm),
                contentDescription = "Storm Map Tile"
            )
            ExtendedText(
                stringResource(R.string.StormMap_Title),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal
            )
        })
}

/**
 * Icon-only tile: the drawable is tinted white and stretched to fill the whole frame. A null
 * contentDescription marks it as decorative for accessibility services. Unlike the map tiles, the
 * callback goes through clickableOnce and is passed as is rather than wrapped in a lambda.
 */
@Composable
fun WaterStationBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickableOnce(onClick),
        content = {
        Icon(
                painter = painterResource(id = R.drawable.watericon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.white)
            )
        })
}

/**
 * Same icon-only pattern, using the search drawable.
 */
@Composable
fun PoiBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickableOnce(onClick),
        content = {
        Icon(
                painter = painterResource(id = R.drawable.search_icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.white)
            )
        })
}

/**
 * region defaults to NORTH, but any Region value is accepted. Both the picture and the title come
 * from it, so one composable serves every region.
 */
@Composable
fun TextForecastNorthBottomSheetTile(
    modifier: Modifier = Modifier,
    region: TextForecastOutlookResponse.Region = TextForecastOutlookResponse.Region.NORTH,
    onClick: () -> Unit = {}
) {
    // ContentScale.Crop scales the region picture to cover the whole tile and cuts off the
    // overflow, so any source aspect ratio fills the frame. The one-line title is drawn over the
    // picture.
    DashboardBottomSheetTile(
        modifier = modifier.clickable { onClick() },
        content = {
            Image(
                painter = getImageForRegion(region),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            ExtendedText(
                getTitleForForecastTextMap(region),
                modifier = Modifier.padding(8.dp),
                color = colorResource(id = AppR.color.dialog_header_1),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        })
}

/**
 * Same icon-only pattern, using the personal_alerts drawable.
 */
@Composable
fun EventBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickableOnce(onClick),
        content = {
        Icon(
                painter = painterResource(id = R.drawable.personal_alerts),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.white)
            )
        })
}

/**
 * One column of the location preview: a placeholder bar, the icon and a second bar, centered
 * horizontally. colorFilter defaults to null, so the icon keeps its own colors unless the caller
 * passes a filter.
 */
@Composable
fun PoiTileRowItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    colorFilter: ColorFilter? = null
) {
    // The caller's modifier (weight and, for the first item, fillMaxHeight) comes before the 8 dp
    // padding, so the padding is inside the share the row assigns.
    Column(
        modifier = modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmptyRoundedBox(modifier = Modifier.weight(1f))

        // The icon is sized by the tile_icon_size dimension in both directions and carries weight
        // 1f within the column.
        Image(
            modifier = Modifier
                .weight(1f)
                .height(dimensionResource(id = AppR.dimen.tile_icon_size))
                .width(dimensionResource(id = AppR.dimen.tile_icon_size)),
            painter = icon,
            contentDescription = "",
            colorFilter = colorFilter
        )

        EmptyRoundedBox(modifier = Modifier.weight(1f))
    }
}

/**
 * Placeholder bar, 18 dp high, as wide as the icon and with 8 dp rounded corners. clip comes
 * before background, so the fill follows the rounded shape; in the reverse order the corners would
 * be drawn square.
 */
@Composable
private fun EmptyRoundedBox(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .height(18.dp)
            .width(dimensionResource(id = AppR.dimen.tile_icon_size))
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = AppR.color.primaryDark_2))
    )
}

/**
 * Same icon-only pattern, using the event_alerts drawable.
 */
@Composable
fun PersonalAlarmBottomSheetTile(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    DashboardBottomSheetTile(
        modifier = modifier.clickableOnce(onClick),
        content = {
        Icon(
                painter = painterResource(id = R.drawable.event_alerts),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.white)
            )
        })
}

/**
 * It is Composable because stringResource reads the current composition's resources. The when is
 * an expression with no else branch, so a new Region constant needs a matching branch here before
 * the code compiles.
 */
@Composable
fun getTitleForForecastTextMap(region: TextForecastOutlookResponse.Region): String =
    when (region) {
        TextForecastOutlookResponse.Region.NORTH -> stringResource(R.string.Text_Forecast_North)
        TextForecastOutlookResponse.Region.WEST -> stringResource(R.string.Text_Forecast_West)
        TextForecastOutlookResponse.Region.SOUTH -> stringResource(R.string.Text_Forecast_South)
    }
