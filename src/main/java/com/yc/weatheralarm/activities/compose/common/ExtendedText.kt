/*
 * Wraps Material Text so app text uses a condensed Univers font family by default, with normal,
 * bold and light weights each mapped to its own bundled font file. The font family is fixed inside
 * the call while every other styling parameter passes straight through, and a sample composable
 * shows a one-line subtitle.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.yc.weatheralarm.core.R

/** 文本的字体.*/
val textFontFamily: FontFamily = FontFamily(
    Font(R.font.univers_condensed57_v2, FontWeight.Normal),
    Font(R.font.univers_condensed_bold67_v2, FontWeight.Bold),
    Font(R.font.univers_condensed_light47_v2, FontWeight.Light)
)

/**
 * 自定义文本，默认使用自定义字体.
 */
@Composable
fun ExtendedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontStyle: FontStyle? = FontStyle.Normal,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // Arguments are positional and follow Text's own parameter order, where fontStyle comes before
    // fontWeight, unlike this function's order; swapping them would not compile. Explicit values
    // override textStyle, so the default Normal weight wins over a weight set in textStyle unless
    // the caller passes null.
    Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, textFontFamily,
        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}

/** 文本预览*/
@Composable
fun ExtendedTextPreview() {
    val subtitle = "subtitleTest"
    // With maxLines 1 and the Ellipsis default, a subtitle wider than its space is cut off and
    // ends in an ellipsis.
    ExtendedText(subtitle, color = colorResource(R.color.toolbar_subTextColor), maxLines = 1)
}
