/*
 * Draws a section heading for the info screen: the title in dark, 18sp, normal-weight text, with
 * the shared LayoutSeparator from the legal activity package below it unless the caller turns it
 * off. The Column stacks the two so the separator sits directly under the text.
 */
package com.yc.weatheralarm.activities.compose.infoactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.LayoutSeparator

@Composable
fun InfoTitle(
    title: String,
    showSeparator: Boolean = true
) {
    Column {
        // The top inset is the general margin plus 10dp, and there is no end padding, so long
        // titles can run to the right edge.
        ExtendedText(
            text = title,
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.margin_general),
                    top = dimensionResource(R.dimen.margin_general) + 10.dp,
                    bottom = 10.dp
                ),
            color = colorResource(R.color.dark),
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal
        )

        // This defaults to true; pass false where no divider should follow the heading.
        if (showSeparator) {
            LayoutSeparator()
        }
    }
}

@Preview
@Composable
fun InfoTitlePreview() {
    // The string comes from the core module's R, not this app's R.
    InfoTitle(title = stringResource(com.yc.weatheralarm.core.R.string.MoreList_PreventionTip_HeaderTitle))
}
