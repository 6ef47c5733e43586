/*
 * Renders an event's bold subtitle heading above a body text that is capped at five lines and
 * toggles open or shut when tapped. Two remembered flags drive the body. isExpanded flips on each
 * tap and sets the line limit. isTextTrimmed is written from the text layout callback only while
 * collapsed. When the collapsed text overflows, a gradient band covers its bottom and a down arrow
 * sits at the bottom end; once expanded, the gradient goes and the arrow turns up. Text that fits
 * in five lines shows neither.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import androidx.compose.ui.text.font.FontWeight

@Composable
fun EventHeaderSubtitle(subtitleHeader: String = "Lorem impsu",
                        subtitleText: String = "Lorem impsu", ) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary))
    ) {
        // The heading's start and end insets match the body's, so both text blocks line up; a
        // fixed 4dp bottom gap separates them.
        ExtendedText(
            modifier = Modifier.padding(
                start = dimensionResource(com.yc.weatheralarm.R.dimen.favorite_details_screen_margin),
                top = dimensionResource(com.yc.weatheralarm.R.dimen.general_margin_small),
                end = dimensionResource(com.yc.weatheralarm.R.dimen.more_menu_margin_left),
                bottom = 4.dp
            ),
            text = subtitleHeader,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(2131100659),
        )

        // Both flags are held by this composable, so they return to false whenever it leaves the
        // composition; the body starts collapsed.
        var isExpanded by remember {
            mutableStateOf(false)
        }

        // While expanded this keeps its last collapsed value, because the callback below ignores
        // expanded layouts; that keeps the arrow shown so the text can be collapsed again.
        var isTextTrimmed by remember {
            mutableStateOf(false)
        }

        // BottomStart alignment stacks the gradient and arrow over the bottom of the text rather
        // than below it, and the tap target is the whole box, overlays included.
        Box(
            modifier = Modifier
                .clickableOnce(onClick = {
                    isExpanded = !isExpanded
                }),
            contentAlignment = Alignment.BottomStart
        ) {
            // Collapsed shows at most 5 lines, expanded passes Int.MAX_VALUE so no practical limit
            // applies; for example, a 7-line text lays out at 5 lines with hasVisualOverflow true,
            // which turns on the overlays.
            ExtendedText(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(com.yc.weatheralarm.R.dimen.favorite_details_screen_margin),
                        end = dimensionResource(com.yc.weatheralarm.R.dimen.more_menu_margin_left),
                        bottom = dimensionResource(com.yc.weatheralarm.R.dimen.general_margin_medium)
                    ),
                text = subtitleText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(2131100659),
                maxLines = if (isExpanded) Int.MAX_VALUE else 5,
                onTextLayout = {
                    // Only the collapsed layout tells whether the text is cut off
                    if (!isExpanded) {
                        Log.e("TEST1234", "setting isTextTrimmed: ${it.hasVisualOverflow}")
                        isTextTrimmed = it.hasVisualOverflow
                    }
                })
            // Drawn after the text so it paints on top, fading the cut-off collapsed lines.
            if (isTextTrimmed && !isExpanded) {
                GradientBackground()
            }
            // No arrow appears unless the collapsed layout overflowed.
            if (isTextTrimmed) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // Inside this branch isTextTrimmed is already true, so the icon depends on
                    // isExpanded alone: down while collapsed, up while expanded.
                    Image(
                        painter =
                        if (isTextTrimmed && !isExpanded) {
                            painterResource(id = com.yc.weatheralarm.R.drawable.ic_arrow_down)
                        } else {
                            painterResource(id = com.yc.weatheralarm.core.R.drawable.ic_arrow_up)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .width(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.main_text))
                    )
                }
            }
        }
    }
}

/**
 * Draws a full-width 60dp band; the 8dp top padding comes before the background, so the gradient
 * fills only the lower 52dp, running from currentDayBackgroundColor down to backgroundPrimary, the
 * colour the subtitle column itself uses.
 */
@Composable
fun GradientBackground(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth()
            .height(60.dp)
            .padding(top = 8.dp)
            .background(
                Brush.verticalGradient(
                    // below line is use to specify
                    // colors of our gradient.
                    listOf(
                        colorResource(id = com.yc.weatheralarm.R.color.currentDayBackgroundColor),
                        colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary)

                    )
                )
            )
    )
}
