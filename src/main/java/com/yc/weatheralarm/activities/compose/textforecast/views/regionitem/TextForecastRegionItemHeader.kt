/*
 * Draws the tappable full-width header of a text forecast region item: a title that takes the free
 * width and an arrow icon that shows whether the item is collapsed. The public composable sets up
 * the row's size, background, side padding and click handler, then hands the title and arrow to
 * two private composables. The caller owns the collapsed flag and flips it in onClick; the header
 * only shows it.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.regionitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import androidx.compose.material3.Icon
import androidx.compose.ui.text.font.FontWeight

/**
 * Stacks the expanded header above the collapsed one so both arrow states can be compared.
 */
@Composable
private fun PreviewElements() = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    TextForecastRegionItemHeader(
        isCollapsedState = false,
        headerTitle = "Text forecast for North",
        onClick = {}
    )

    TextForecastRegionItemHeader(
        isCollapsedState = true,
        headerTitle = "Text forecast for North",
        onClick = {}
    )
}

@Composable
fun TextForecastRegionItemHeader(
    isCollapsedState: Boolean,
    headerTitle: String,
    onClick: () -> Unit
) {
    val paddingSide = 8.dp
    // Background comes before padding, so the color fills the whole 64dp row, including the 8dp
    // side insets.
    val modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .background(
            color = colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary),
            shape = RectangleShape
        )
        .padding(
            start = paddingSide,
            end = paddingSide
        )
        .clickableOnce(onClick)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all width left after the 32dp icon, keeping the arrow pinned
        // to the end.
        TextForecastRegionItemHeaderText(Modifier.weight(1f), headerTitle)
        TextForecastRegionItemHeaderIcon(isCollapsedState = isCollapsedState)
    }
}

@Composable
private fun TextForecastRegionItemHeaderIcon(
    modifier: Modifier = Modifier,
    isCollapsedState: Boolean = false
) {
    // Collapsed shows the down arrow and expanded the up arrow; the two drawables come from
    // different R classes.
    val iconRes = if (isCollapsedState)
        painterResource(R.drawable.ic_arrow_down)
    else
        painterResource(com.yc.weatheralarm.core.R.drawable.ic_arrow_up)

    // The 4dp padding inside the 32dp box leaves 24dp for the arrow itself.
    Icon(
        modifier = modifier
            .size(32.dp)
            .padding(4.dp),
        painter = iconRes,
        contentDescription = "",
        tint = colorResource(R.color.textPrimary)
    )
}

@Composable
private fun TextForecastRegionItemHeaderText(
    modifier: Modifier,
    headerTitle: String
) = ExtendedText(
    modifier = modifier,
    text = headerTitle,
    fontSize = 22.sp,
    fontWeight = FontWeight.Normal,
    color = colorResource(R.color.textPrimary)
)
