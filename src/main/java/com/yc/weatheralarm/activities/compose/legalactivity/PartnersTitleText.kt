/*
 * Draws a section title through ExtendedText with a fixed style: 18sp medium, non-italic black
 * text with 20sp line height. The padding is start margin_general, top margin_general plus 10dp
 * and bottom 10dp, with none at the end. The caller's modifier comes first, so any padding it
 * carries is added outside this one. If margin_general were 16dp, the top padding would be 26dp.
 * The preview renders it with the main partners title string from the core module's resources.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

@Composable
fun PartnersTitleText(text: String, modifier: Modifier = Modifier) {
        ExtendedText(
                text,
                modifier = modifier
                    .padding(
                        start = dimensionResource(R.dimen.margin_general),
                        top = dimensionResource(R.dimen.margin_general) + 10.dp,
                        bottom = 10.dp
                    ),
                fontSize = 18.sp,
                color = colorResource(id = R.color.black),
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp,
            )
}

@Composable
@Preview("main_partners_text_preview")
fun MainPartnersTextPreview() {
    PartnersTitleText(stringResource(com.yc.weatheralarm.core.R.string.Info_MainPartners_Title))
}
