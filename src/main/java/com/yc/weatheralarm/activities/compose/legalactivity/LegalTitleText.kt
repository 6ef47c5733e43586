/*
 * Renders a section heading at 18 sp with a 20 sp line height, in the same clickable color that
 * ContactIcon uses for its tint. Padding is margin_general on the start, top and end but only
 * margin_small below, which keeps the heading closer to the text beneath it than to whatever comes
 * above. The preview shows the Info_Adresse_Title string.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

/**
 * As in LegalText, the padding is chained onto the caller's modifier, so the caller's own padding
 * stacks outside these margins instead of overriding them.
 */
@Composable
fun LegalTitleText(text: String, modifier: Modifier = Modifier) {
    ExtendedText(
        modifier = modifier.padding(
            start = dimensionResource(id = R.dimen.margin_general),
            top = dimensionResource(id = R.dimen.margin_general),
            end = dimensionResource(id = R.dimen.margin_general),
            bottom = dimensionResource(id = R.dimen.margin_small),
        ),
        text = text,
        fontSize = 18.sp,
        color = colorResource(id = R.color.legal_text_clickable_color),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 20.sp,
    )
}

@Preview(name = "Legal Text Title", showBackground = true, backgroundColor = 0xFF272532)
@Composable
fun LegalTitleTextPreview() {
    LegalTitleText(text = stringResource(id = com.yc.weatheralarm.core.R.string.Info_Adresse_Title))
}
