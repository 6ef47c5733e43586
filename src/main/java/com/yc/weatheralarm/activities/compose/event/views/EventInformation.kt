/*
 * Renders a headed list of custom fields, each shown as a tappable row with its text and a tinted
 * right arrow. Tapping a row passes that field's text and url to onClick. A thin divider separates
 * consecutive rows. An empty list produces no output at all, header included.
 */
package com.yc.weatheralarm.activities.compose.event.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField
import com.yc.weatheralarm.core.R as CoreR

/**
 * Both parameters have defaults, so the function can be called with no arguments; the default
 * onClick ignores taps.
 */
@Composable
fun EventInformation(
    customFields: List<WOEntityCustomField> = emptyList(),
    onClick: (String, String) -> Unit = { _, _ ->

    }
) {
    // Returning before the Column means no header is emitted for an empty list.
    if (customFields.isEmpty())
        return
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The header is set in 18sp extra-bold type. Its padding takes start, top, end and bottom
        // values from four dimension resources, in that order.
        ExtendedText(
            text = stringResource(id = CoreR.string.Event_CustomFieldHeaderText),
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131099697))
                .padding(
                    dimensionResource(id = R.dimen.favorite_details_screen_margin),
                    dimensionResource(id = R.dimen.general_margin_small),
                    dimensionResource(id = R.dimen.more_menu_margin_left),
                    dimensionResource(id = R.dimen.general_margin_small)
                ),
            fontSize = 18.sp,
            color = colorResource(id = R.color.primaryTextColor),
            fontWeight = FontWeight.ExtraBold
        )

        // The index is used only to decide whether a divider follows the row.
        customFields.forEachIndexed { index, woEntityCustomField ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce({
                        // The whole Column, divider included, is the click target. onClick
                        // receives the field's text first and its url second.
                        onClick(woEntityCustomField.text, woEntityCustomField.url)
                    })
            ) {
                // This row has a fixed height from more_item_height, and its children are
                // vertically centred.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = dimensionResource(id = R.dimen.more_item_height)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text all the width the arrow does not need, which
                    // pushes the arrow to the row's end.
                    ExtendedText(
                        text = woEntityCustomField.text,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = dimensionResource(id = R.dimen.favorite_details_screen_margin)
                            ),
                        fontSize = 18.sp,
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontWeight = FontWeight.W500
                    )

                    // A SrcIn tint repaints the icon's opaque pixels in primaryTextColor while
                    // keeping its shape.
                    Image(
                        painter = painterResource(CoreR.drawable.ic_arrow_right),
                        contentDescription = "",
                        modifier = Modifier
                            .height(dimensionResource(id = CoreR.dimen.arrow_icon_size))
                            .width(dimensionResource(id = CoreR.dimen.arrow_icon_size)),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.primaryTextColor),
                            blendMode = BlendMode.SrcIn
                        )
                    )
                }
                // divider
                if (customFields.size - 1 > index) {
                    // The condition above holds for every index except the last. For three fields,
                    // indices 0 and 1 pass, since 2 is greater than each, while index 2 does not.
                    // Because the padding is applied before the background, the coloured line is
                    // inset by margin_general at the start and margin_extreme_large at the end.
                    // Its thickness comes from list_view_divider_height.
                    Box(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.list_view_divider_height))
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen.margin_general),
                                end = dimensionResource(id = R.dimen.margin_extreme_large)
                            )
                            .background(
                                color = colorResource(id = CoreR.color.separator)
                            )
                    )
                }
            }
        }
    }

}
