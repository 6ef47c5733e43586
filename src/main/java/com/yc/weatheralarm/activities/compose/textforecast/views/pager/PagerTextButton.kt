/*
 * Draws one bold 16 sp tab label and forwards taps to onClick. When isSelected is true, a
 * highlight background is drawn over the base background. The button holds no state of its own:
 * the caller supplies the text and the selection on every recomposition.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.core.R

@Composable
fun PagerTextButton(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Padding is applied last, so both backgrounds and the click target fill the whole area,
    // including 12 dp on each side and 8 dp above and below the text. The highlight background
    // comes after the base one, so it paints over it when the tab is selected.
    ExtendedText(
        text = text,
        color = colorResource(2131100660),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        modifier = modifier
            .background(colorResource(R.color.backgroundPrimary))
            .clickableOnce(onClick = onClick)
            .then(
                // highlight the selected tab
                if (isSelected)
                    Modifier.background(colorResource(2131099697))
                else
                    Modifier
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
    )
}

@Composable
private fun previewTabItem() {
    // Stacks a selected and an unselected button with the same label, so the two states can be
    // compared side by side.
    Column {
        PagerTextButton(
            text = TabType.FLOOD.getTitleForType(),
            isSelected = true,
            onClick = {}
        )

        PagerTextButton(
            text = TabType.FLOOD.getTitleForType(),
            isSelected = false,
            onClick = {}
        )
    }
}
