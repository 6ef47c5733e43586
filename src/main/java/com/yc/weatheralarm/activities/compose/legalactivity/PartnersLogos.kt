/*
 * Draws five partner logos as a centered grid of two columns and three rows, with 16 dp gaps
 * above, between and below the rows. PartnersLogos builds the rows and hands each logo's painter
 * and tap handler to PartnerLogo, which centers the image in its cell. The caller's modifier is
 * applied to each of the three rows, not to the outer column.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R

/**
 * Every callback defaults to an empty lambda, so the grid can be shown without wiring any taps, as
 * the preview does.
 */
@Composable
fun PartnersLogos(
  modifier: Modifier = Modifier,
  onClickSrf: () -> Unit = {},
  onClickRoundshot: () -> Unit = {},
  onClickMeteoSwiss: () -> Unit = {},
  onClickMeteoNews: () -> Unit = {},
  onClickFluidMeteo: () -> Unit = {}
) {
  Column {

    // Each row below is capped at 35 dp high by heightIn and takes the full width, which the
    // weighted cells then share.
    Spacer(modifier = Modifier.height(16.dp))
    // Sponsor information,
    Row(
      modifier = modifier
        .heightIn(max = 35.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically, // Center logos of table row
      horizontalArrangement = Arrangement.Center) {

      // Both cells use weight(1f), so each gets half the row; on a 360 dp wide row that is 180 dp
      // per logo.
      PartnerLogo(
        modifier = Modifier
          .height(dimensionResource(R.dimen.partner_sponsor_swiss_height))
          .weight(1f),
        painter = painterResource(R.drawable.srf),
        onClick = onClickSrf
      )

      PartnerLogo(
        modifier = Modifier
          .height(dimensionResource(R.dimen.partner_sponsor_swiss_height))
          .weight(1f),
        painter = painterResource(R.drawable.roundshot),
        onClick = onClickRoundshot
      )
    }

    Spacer(modifier = Modifier.height(16.dp))

    Row(
      modifier = modifier
        .heightIn(max = 35.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically, // Center logos of table row
      horizontalArrangement = Arrangement.Center) {

      PartnerLogo(
        modifier = Modifier
          .height(dimensionResource(R.dimen.partner_sponsor_swiss_height))
          .weight(1f),
        painter = painterResource(R.drawable.ic_meteoswiss_logo),
        onClick = onClickMeteoSwiss
      )

      PartnerLogo(
        modifier = Modifier
          .height(dimensionResource(R.dimen.partner_sponsor_swiss_height))
          .weight(1f),
        painter = painterResource(R.drawable.ic_meteonews_logo),
        onClick = onClickMeteoNews
      )
    }

    Spacer(modifier = Modifier.height(16.dp))

    Row(
      modifier = modifier
        .heightIn(max = 35.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically, // Center logos of table row
      horizontalArrangement = Arrangement.Center) {

      // This painter comes from the core module's R class, unlike the other four logos.
      PartnerLogo(
        modifier = Modifier
          .height(dimensionResource(R.dimen.partner_sponsor_swiss_height))
          .weight(1f),
        painter = painterResource(com.yc.weatheralarm.core.R.drawable.fluid_meteo_logo),
        onClick = onClickFluidMeteo
      )
      // Empty cell keeps the single logo at half width
      Box(modifier = Modifier.weight(1f))
    }

    // Trailing gap so the last row does not touch whatever follows the column.
    Spacer(modifier = Modifier.height(16.dp))
  }
}

@Composable
fun PartnerLogo(
  modifier: Modifier,
  painter: Painter,
  onClick: () -> Unit
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // fillMaxHeight sizes the image to its cell's height, and the 40 dp start and end padding
    // leaves, for a 180 dp cell, 100 dp of width for the logo. The tap handler is attached to the
    // image only, so the padding belongs to the image node.
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .fillMaxHeight()
        .padding(start = 40.dp, end = 40.dp)
        .clickableOnce({ onClick() }),
      alignment = Alignment.Center
    )
  }
}

@PreviewThemes
@Composable
fun PreviewPartnersLogos() {
    // Calls the grid with no arguments, relying on the default no-op callbacks.
    PartnersLogos()
}
