/*
 * Draws one tappable row of an emergency numbers list: a caller-supplied icon, the text "number -
 * title", and a phone icon at the end, with a separator below. The whole column, row and separator
 * together, takes the click through clickableOnce, and the preview fills it with sample values.
 */
package com.yc.weatheralarm.activities.compose.emergencynumbersactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.LayoutSeparator
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R

@Composable
fun EmergencyInfoItem(
    icon: Painter,
    title: String,
    modifier: Modifier = Modifier,
    number: Int,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .clickableOnce(onClick)
    ) {
        // The row padding, every spacer and the text padding all use the same numeric dimension
        // resource id, so the spacing stays uniform, and changing it means editing every use
        // together.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(2131165908),
                top = dimensionResource(2131165908),
                bottom = dimensionResource(2131165908)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(2131165908)))

            // contentDescription is null for both icons, so accessibility services treat them as
            // decorative and read only the text.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(
                    start = dimensionResource(2131165908),
                    end = dimensionResource(2131165908)
                ),
                tint = colorResource(R.color.selector_text_secondary)
            )

            Spacer(modifier = Modifier.width(dimensionResource(2131165908)))

            // With number = 110 and title = "FAQ(DE)", as in the preview, this shows "110 -
            // FAQ(DE)". weight(1f, fill = true) gives the text all the row width left after the
            // icons and spacers, which pushes the phone icon to the end of the row.
            ExtendedText(
                text = "$number - $title",
                modifier = Modifier
                    .padding(
                        start = dimensionResource(2131165908),
                        top = dimensionResource(2131165908),
                        end = dimensionResource(2131165908),
                        bottom = dimensionResource(2131165908)
                    )
                    .weight(weight = 1f, fill = true),
                color = colorResource(com.yc.weatheralarm.R.color.selector_text_primary),
                fontSize = 16.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold
            )

            // Width and height both come from info_item_icon_size. The end padding is applied
            // after sizing, so it is taken out of that fixed square rather than added to it.
            Icon(
                painter = painterResource(com.yc.weatheralarm.R.drawable.ic_phone_call),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(com.yc.weatheralarm.R.dimen.info_item_icon_size))
                    .height(dimensionResource(com.yc.weatheralarm.R.dimen.info_item_icon_size))
                    .padding(end = dimensionResource(2131165908)),
                tint = colorResource(R.color.selector_text_secondary)
            )

            // A Spacer with only end padding takes that padding as its width, which leaves a gap
            // after the phone icon.
            Spacer(modifier = Modifier.padding(end = dimensionResource(2131165908)))
        }

        LayoutSeparator()
    }
}

@Preview
@Composable
fun InfoItemPreview() {
    EmergencyInfoItem(
        icon = painterResource(com.yc.weatheralarm.R.drawable.ic_112_emergency),
        title = "FAQ(DE)",
        number = 110
    )
}
