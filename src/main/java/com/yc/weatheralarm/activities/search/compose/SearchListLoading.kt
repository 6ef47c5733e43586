/*
 * Draws a shimmer placeholder for the search list while results load, as four groups that each
 * hold a header placeholder followed by three row placeholders. Each row copies the layout of a
 * search result row: an icon box, a title and subtitle column, a short distance bar and a square
 * star slot, all drawn by the common shimmer in one light gray color. The private ShimmerEffect
 * overload only renames the color parameter and passes it on to the common one.
 */
package com.yc.weatheralarm.activities.search.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ListHeaderLoading
import com.yc.weatheralarm.activities.compose.common.ShimmerEffect

@Composable
fun SearchListLoading(modifier: Modifier) {
  // A plain Column, not a lazy list, so all sixteen placeholders are composed at once and the
  // caller's modifier sizes the whole block.
  Column(modifier) {
    ListHeaderLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    ListHeaderLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    ListHeaderLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    ListHeaderLoading()
    SearchListItemLoading()
    SearchListItemLoading()
    SearchListItemLoading()
  }
}

/**
 * The loading rows name the shimmer colour objectColor.
 */
@Composable
private fun ShimmerEffect(modifier: Modifier, objectColor: Color) = ShimmerEffect(modifier = modifier, color = objectColor)

@Composable
private fun SearchListItemLoading(
  icon: Painter = painterResource(id = 2131231532), // rowItem
  title: String? = "Lorem ipsum", // rowItem
  subtitle: String? = "Lorem ipsum", // rowItem
  distance: Double = 0.0, // rowItemOptional
  shouldShowFavoriteStar: Boolean = true, // rowItemOptional
  isFavorite: Boolean = false, // rowItemOptional
) {
  // Padding comes after background, so the row color also covers the 10 dp sides and 5 dp top and
  // bottom. The text column takes the width left over by weight, with the title bar filling it and
  // the subtitle bar half the screen width, so a 360 dp screen gives a 180 dp subtitle bar.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary))
      .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // image
    ShimmerEffect(
      modifier = Modifier
        .width(dimensionResource(id = R.dimen.location_search_icon_size))
        .height(dimensionResource(id = R.dimen.location_search_icon_size)),
      objectColor = colorResource(id = R.color.lightGrayBackground)
    )

    //  title, subtitle column
    Column(
      modifier = Modifier
        .padding(start = 10.dp, end = 10.dp)
        .weight(1F),
    ) {
      // title
      ShimmerEffect(
        modifier = Modifier
          .fillMaxWidth()
          .height(20.dp),
        objectColor = colorResource(id = R.color.lightGrayBackground)
      )
      // subtitle
      ShimmerEffect(
        modifier = Modifier
          .width((LocalConfiguration.current.screenWidthDp / 2).dp)
          .padding(top = 4.dp)
          .height(14.dp),
        objectColor = colorResource(id = R.color.lightGrayBackground)
      )
    }

    // Stands in for the distance text, placed between the text column and the star slot.
    ShimmerEffect(
      modifier = Modifier
        .width(50.dp)
        .height(14.dp)
        .padding(end = 8.dp),
      objectColor = colorResource(id = R.color.lightGrayBackground)
    )
    // A 32 dp square that stands in for the favorite star at the end of the row.
    ShimmerEffect(
      modifier = Modifier
        .width(32.dp)
        .height(32.dp),
      objectColor = colorResource(id = R.color.lightGrayBackground)
    )
  }
}
