/*
 * Draws one tappable row of an info list: a tinted leading icon, a title that fills the free
 * width, a right-pointing arrow, and a separator underneath. The caller supplies the icon painter,
 * the title text and the click action. The click goes on the outer Column, so a tap anywhere on
 * the item, separator included, reaches onClick. Spacing and sizes come from dimension resources
 * and colours from colour resources, so the look is tuned there rather than in this code.
 */
package com.yc.weatheralarm.activities.compose.infoactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.LayoutSeparator
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

/**
 * The caller's modifier comes first in the chain, before clickableOnce is added. onClick defaults
 * to an empty lambda, so the item is still wired for clicks but does nothing when tapped.
 */
@Composable
fun InfoItem(
    iconDrawable: Painter,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The click is attached here rather than on the Row so the separator area below the row also
    // responds.
    Column (modifier = modifier
        .clickableOnce(onClick)
    ){
        // The padding has no end value; the trailing Spacer inside the row supplies the right-hand
        // gap instead.
        Row(modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.info_item_padding),
                top = dimensionResource(R.dimen.info_item_padding),
                bottom = dimensionResource(R.dimen.info_item_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_general)))
            // A null contentDescription marks the icon as decorative for accessibility services,
            // so the title text is what gets announced.
            Icon(
                painter = iconDrawable,
                contentDescription = null,
                modifier = Modifier
                    .size(width = dimensionResource(R.dimen.info_item_icon_size),
                        height = dimensionResource(R.dimen.info_item_icon_size)),
                tint = colorResource(R.color.selector_icon_primary)
            )

            // Title
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_general)))
            // weight(1f) lets the title take all width left over by the fixed-size icons, which
            // pushes the arrow to the right edge. Long titles therefore shrink into this space
            // instead of pushing the arrow off the row.
            ExtendedText(
                text = title,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.info_item_padding),
                        top = dimensionResource(R.dimen.info_item_padding),
                        end = dimensionResource(R.dimen.info_item_padding),
                        bottom = dimensionResource(R.dimen.info_item_padding))
                    .weight(1f),
                color = colorResource(R.color.selector_text_primary),
                fontSize = 16.sp,
                fontStyle = FontStyle.Normal
            )

            // Arrow Icon
            Icon(
                painterResource(com.yc.weatheralarm.core.R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = dimensionResource(com.yc.weatheralarm.core.R.dimen.arrow_icon_size),
                        height = dimensionResource(com.yc.weatheralarm.core.R.dimen.arrow_icon_size)),
                tint = colorResource(R.color.selector_icon_secondary)
            )

            // This Spacer has no size of its own, so its end padding alone sets the width of the
            // gap after the arrow.
            Spacer(Modifier.padding(end = dimensionResource(R.dimen.info_item_padding)))
        }

        // Separator
        LayoutSeparator()
    }
}

/**
 * Uses the default modifier and no-op onClick, so only the visual layout is checked.
 */
@Preview(showBackground = true)
@Composable
fun InfoItemPreview() {
    InfoItem(
        iconDrawable = painterResource(R.drawable.faq),
        title = "FAQ(DE)",
    )
}
