/*
 * Renders a screen title as bold 22sp single-line text in the primary text color by wrapping
 * ExtendedText, and the preview shows it in light and dark themes with a sample header string.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.core.R

@Composable
fun ToolbarText(
    title: String,
    modifier: Modifier = Modifier
) {
    // maxLines = 1 keeps long titles on one line, and the color is read from a resource so that
    // light and dark themes can resolve it differently.
    ExtendedText(
        text = title,
        modifier = modifier,
        fontSize = 22.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.selector_text_primary),
        maxLines = 1
    )
}

@PreviewLightDark
@Composable
fun ToolbarTextPreview() {
    ToolbarText(
        title = stringResource(R.string.MoreList_PreventionTip_HeaderTitle)
    )
}
