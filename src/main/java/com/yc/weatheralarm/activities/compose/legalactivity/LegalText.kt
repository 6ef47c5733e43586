/*
 * Renders a block of body text in gray at 16 sp with an 18 sp line height. It is padded by
 * margin_general on the start, end and bottom but not on the top. Spacing above it therefore comes
 * from whatever sits before it, such as the margin_small bottom padding of LegalTitleText. The
 * preview feeds it the Info_Adresse_Content string.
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
 * The padding is chained onto the caller's modifier rather than replacing it, so any padding the
 * caller has already set adds outside these margins.
 */
@Composable
fun LegalText(text: String, modifier: Modifier = Modifier) {
    ExtendedText(
        modifier = modifier.padding(
            start = dimensionResource(id = R.dimen.margin_general),
            end = dimensionResource(id = R.dimen.margin_general),
            bottom = dimensionResource(id = R.dimen.margin_general),
        ),
        text = text,
        fontSize = 16.sp,
        color = colorResource(id = R.color.legal_text_gray_color),
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 18.sp,
    )
}

@Preview(name = "Legal Text", showBackground = true, backgroundColor = 0xFF272532)
@Composable
fun LegalTextPreview() {
    LegalText(text = stringResource(id = com.yc.weatheralarm.core.R.string.Info_Adresse_Content))
}
