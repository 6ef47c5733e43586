/*
 * Draws a static placeholder for the event detail screen while its data loads: a scrolling column
 * of shimmer bars in horizontal bands, ending with a row of forecast tiles. Every bar goes through
 * the two private ShimmerEffect overloads at the bottom, which forward to the shared
 * ShimmerEffect. Bars on card-coloured bands pass the shimmer colour resource, while the rest use
 * the shared composable's own colour. Bands alternate between the card colour and the primary
 * background, and the tile count depends on the current orientation.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.activities.compose.common.ShimmerEffect
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.PoiTileRowItem
import com.yc.weatheralarm.R

/**
 * Shimmer placeholder layout for the event detail screen.
 */
@Composable
fun EventDetailActivityLoadingState() {
    // Vertical scrolling lets the placeholder grow taller than the screen instead of clipping the
    // bottom tiles. For example, a short landscape screen can still reach the tile row. The column
    // has no fixed height, so it sizes to its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // defaultMinSize sets a minimum height only where the incoming constraints leave the
        // minimum open. This reserves the panorama height for the header placeholder.
        ShimmerEffect(
            packModifier = Modifier
                .defaultMinSize(minHeight = dimensionResource(R.dimen.location_header_panorama_height))
                .fillMaxWidth()
        )
        // Card-coloured band with two full-width lines. Like every bar on a card-coloured band,
        // both pass the shimmer colour resource instead of the default.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.colorCard))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .fillMaxWidth()
                    .height(18.dp),
                themeColor = colorResource(id = R.color.colorShimmerEffect)
            )
            // Padding comes before height, so the 18.dp is the bar itself and the 4.dp top padding
            // sits outside it. Each line therefore takes 22.dp.
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                        top = 4.dp,
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .fillMaxWidth()
                    .height(18.dp),
                themeColor = colorResource(id = R.color.colorShimmerEffect)
            )
        }
        // Primary-background band with one full-width line followed by four shorter lines. None of
        // these bars passes a colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .fillMaxWidth()
                    .height(18.dp)
            )
            // Each repeated bar is fixed at 120.dp wide instead of filling the width. At 22.dp
            // each, the four take 88.dp. Adding the 18.dp first line and 16.dp of band padding
            // makes the band 122.dp tall.
            repeat(4) {
                ShimmerEffect(
                    packModifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.favorite_details_screen_margin),
                            top = 4.dp,
                            end = dimensionResource(R.dimen.more_menu_margin_left)
                        )
                        .width(120.dp)
                        .height(18.dp)
                )
            }
        }
        // Single full-width line on a card-coloured band.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.colorCard))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .fillMaxWidth()
                    .height(18.dp),
                themeColor = colorResource(id = R.color.colorShimmerEffect)
            )
        }
        // The padding is applied before the height, so the Box occupies 56.dp with 40.dp of
        // content. CenterStart centres the 18.dp bar in that space, leaving 11.dp above and below
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .height(40.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .width(40.dp)
                    .height(18.dp)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.colorCard))
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            ShimmerEffect(
                packModifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(R.dimen.more_menu_margin_left)
                    )
                    .fillMaxWidth()
                    .height(18.dp),
                themeColor = colorResource(id = R.color.colorShimmerEffect)
            )
        }
        // padding(8.dp) comes before height, so the row measures 176.dp with 160.dp for the tiles.
        // weight(1f) on every item splits the inner width equally.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(160.dp)
        ) {
            // Only this first tile also requests fillMaxHeight of the 160.dp row. The other tiles
            // pass only their weight.
            PoiTileRowItem(
                Modifier.weight(1f).fillMaxHeight(),
                painterResource(R.drawable.ic_forecast_1)
            )
            PoiTileRowItem(Modifier.weight(1f), painterResource(R.drawable.ic_forecast_10))
            PoiTileRowItem(Modifier.weight(1f), painterResource(R.drawable.ic_forecast_2))
            PoiTileRowItem(Modifier.weight(1f), painterResource(R.drawable.ic_forecast_25))
            // Landscape mode has room for two extra tiles
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // These landscape tiles reuse the third and fourth drawables in reverse order.
                // With six equal weights, each tile narrows from a quarter to a sixth of the row
                // width.
                PoiTileRowItem(Modifier.weight(1f), painterResource(R.drawable.ic_forecast_25))
                PoiTileRowItem(Modifier.weight(1f), painterResource(R.drawable.ic_forecast_2))
            }
        }
    }
}

/** A shimmer bar in the shape of [packModifier], in the default shimmer colour. */
@Composable
private fun ShimmerEffect(packModifier: Modifier) = ShimmerEffect(modifier = packModifier)

/** A shimmer bar in the shape of [packModifier], in [themeColor]. */
@Composable
private fun ShimmerEffect(packModifier: Modifier, themeColor: androidx.compose.ui.graphics.Color) =
    ShimmerEffect(modifier = packModifier, color = themeColor)
