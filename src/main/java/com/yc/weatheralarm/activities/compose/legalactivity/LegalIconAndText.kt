/*
 * Builds a pressable row made of an icon followed by a text label. ContactIconAndText keeps a
 * pressed flag that the press and release callbacks given to clickableOnce switch on and off. It
 * turns that flag into the label color it passes down to ContactText, while ContactIcon keeps one
 * fixed tint. Sizes, paddings and colors all come from dimension and color resources, and three
 * previews render each piece on its own.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

/**
 * Draws the painter at the legal_icon_size dimension, tinted with the clickable color whatever the
 * press state; contentDescription is null, so the icon is treated as decorative and the text
 * beside it has to carry the meaning.
 */
@Composable
fun ContactIcon(
    painter: Painter,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .size(dimensionResource(id = R.dimen.legal_icon_size))
            .size(dimensionResource(id = R.dimen.legal_icon_size)),
        tint = colorResource(id = R.color.legal_text_clickable_color)
    )
}

/**
 * The caller's action arrives as onCLick and defaults to a no-op, so a row built without it still
 * changes color when pressed but does nothing on click.
 */
@Composable
fun ContactIconAndText(
    painter: Painter,
    text: String,
    modifier: Modifier = Modifier,
    onCLick: () -> Unit = {}
) {
    // Highlights the text while the row is pressed
    var selected by remember { mutableStateOf(false) }
    // Read again on every recomposition that selected triggers: true gives the clickable color,
    // false the gray, which is also ContactText's default, so an unpressed row looks like a
    // standalone ContactText.
    val selectedTextColor = selected.let { isSelected ->
        if (isSelected) colorResource(id = R.color.legal_text_clickable_color)
        else colorResource(id = R.color.legal_text_gray_color)
    }

    // clickableOnce comes before padding in the chain, so the pressable area covers the padded row
    // and not only the icon and text.
    Row(
        modifier = modifier
            .clickableOnce(
                onClick = onCLick,
                onPressed = { selected = true },
                onReleased = { selected = false }
            )
            .padding(
                start = dimensionResource(id = R.dimen.margin_general),
                top = dimensionResource(id = R.dimen.margin_small),
                end = dimensionResource(id = R.dimen.margin_general),
                bottom = dimensionResource(id = R.dimen.margin_small),
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContactIcon(
            painter = painter
        )
        // Gets no modifier from the row; the gap after the icon comes from ContactText's own start
        // padding.
        ContactText(
            text = text,
            color = selectedTextColor
        )
    }
}

/**
 * Left-aligned 16 sp label whose start padding is the sum of margin_small and margin_general,
 * against margin_small alone on the other sides; its modifier is fixed, so callers can set only
 * the text and the color.
 */
@Composable
fun ContactText(
    text: String,
    color: Color = colorResource(id = R.color.legal_text_gray_color),
) {
    ExtendedText(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.margin_small) + dimensionResource(id = R.dimen.margin_general),
            top = dimensionResource(id = R.dimen.margin_small),
            end = dimensionResource(id = R.dimen.margin_small),
            bottom = dimensionResource(id = R.dimen.margin_small),
        ),
        text = text,
        fontSize = 16.sp,
        color = color,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Left,
    )
}

/**
 * Each preview renders one piece alone, using the mail drawable and the Info_Mail_MailTo string
 * from the core module's resources.
 */
@Preview(name = "Contact Icon", showBackground = true, backgroundColor = 0xFF272532)
@Composable
fun PreviewContactIcon() {
    ContactIcon(
        painter = painterResource(R.drawable.mail)
    )
}

@Preview(name = "Contact Text", showBackground = true, backgroundColor = 0xFF272532)
@Composable
fun PreviewContactText() {
    ContactText(
        text = stringResource(id = com.yc.weatheralarm.core.R.string.Info_Mail_MailTo)
    )
}

@Preview(name = "Contact Icon & Text", showBackground = true, backgroundColor = 0xFF272532)
@Composable
fun PreviewContactIconAndText() {
    // onCLick is left at its default, so this preview shows the idle gray label.
    ContactIconAndText(
        painter = painterResource(R.drawable.mail),
        text = stringResource(id = com.yc.weatheralarm.core.R.string.Info_Mail_MailTo)
    )
}
