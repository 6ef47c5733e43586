/*
 * Shows a social-media section: a heading from InfoTitle with a single row of three equally
 * spaced, tappable brand icons below it. Each icon forwards its tap to its own lambda parameter,
 * and every one defaults to doing nothing, so the caller decides what each network's tap does.
 * SocialMediaIcon holds the shared sizing, tint and click wiring, so the three entries differ only
 * in drawable and callback.
 */
package com.yc.weatheralarm.activities.compose.infoactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

@Composable
fun InfoSocialMedia(
    facebookOnClick: () -> Unit = {},
    xOnClick: () -> Unit = {},
    instagramOnClick: () -> Unit = {}
) {
    // Stacks the heading above the icon row.
    Column {
        InfoTitle(
            stringResource(com.yc.weatheralarm.core.R.string.Info_SocialSection_Title),
            false
        )
        // Padding is set on the start, top and end only, so nothing is added below the icons.
        Row (
            modifier = Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.margin_general),
                top = dimensionResource(R.dimen.margin_general),
                end = dimensionResource(R.dimen.margin_general))
        ){
            // Each of the three icons has weight 1f, so they split the padded row width into equal
            // thirds.
            SocialMediaIcon(
                icon = painterResource(R.drawable.facebook),
                modifier = Modifier.weight(1f),
                onClick = facebookOnClick
            )
            SocialMediaIcon(
                icon = painterResource(R.drawable.x),
                modifier = Modifier.weight(1f),
                onClick = xOnClick
            )
            SocialMediaIcon(
                icon = painterResource(R.drawable.instagram),
                modifier = Modifier.weight(1f),
                onClick = instagramOnClick
            )
        }
    }
}

/**
 * The caller's modifier, such as the weight, is applied first; the size and clickableOnce come
 * after it, so the click area follows the final icon bounds.
 */
@Composable
fun SocialMediaIcon(
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // With a null contentDescription, screen readers do not announce these icons.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = modifier
            .width(dimensionResource(R.dimen.social_icon_size))
            .height(dimensionResource(R.dimen.social_icon_size))
            .clickableOnce(onClick),
        tint = colorResource(com.yc.weatheralarm.core.R.color.social_icons)
    )
}


@Preview(showBackground = true)
@Composable
fun PreviewInfoSocialMedia() {
    InfoSocialMedia()
}

/**
 * Shows one icon on its own with the default no-op click.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSocialMediaIcon() {
    SocialMediaIcon(icon = painterResource(R.drawable.facebook))
}
