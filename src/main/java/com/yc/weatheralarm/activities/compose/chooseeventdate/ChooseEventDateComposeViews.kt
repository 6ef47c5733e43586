/*
 * Draws a date-choosing screen in Jetpack Compose: a header text above a vertically scrolling list
 * of EventDateItem rows, and a toolbar with a done icon. Header items become ListHeader rows.
 * Other items become date rows that show a tick when checked, are struck through when cancelled,
 * and are dimmed and not clickable when before today. The caller holds all selection state; these
 * composables only draw what they are given and pass row clicks back through itemClick and toolbar
 * taps through its two callbacks.
 */
package com.yc.weatheralarm.activities.compose.chooseeventdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.common.ListHeader
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.compose.common.getListPreferredItemHeightSmall
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.model.EventDateItem
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.core.R as CoreR

@Composable
private fun ChooseEventDateHeaderTitle() {
    ExtendedText(
        stringResource(CoreR.string.Event_ChooseDate_HeaderText),
        Modifier.padding(15.dp),
        colorResource(R.color.section_item),
        18.sp,
        FontWeight.Normal,
    )
}

@Composable
fun ChooseEventDateList(
    dates: List<EventDateItem>,
    itemClick: (EventDateItem) -> Unit = { },
) {
    val scrollState = rememberScrollState()
    Column(Modifier.fillMaxSize()) {
        ExtendedText(
            stringResource(CoreR.string.Event_ChooseDate_HeaderText),
            Modifier.padding(15.dp),
            colorResource(R.color.section_item),
            18.sp,
            FontWeight.Normal,
            fontStyle = FontStyle.Normal,
        )
        // The weight lets the header text keep its natural height while this box takes all
        // remaining height, so only the dates scroll.
        Box(Modifier.weight(1f)) {
            Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                // Worked example for the separator flag with four items where index 2 is a header:
                // index 0 gets true because index 1 is not a header; index 1 gets false because
                // index 2 is a header; index 3 gets false because it is last. The size check
                // short-circuits before dates[index + 1] is read on the last item.
                dates.forEachIndexed { index, item ->
                    if (item.isHeader) {
                        ListHeader(item.text)
                    } else {
                        // no separator before a header or after the last item
                        ChooseEventDateListItem(
                            item,
                            (dates.size <= index + 1 || !dates[index + 1].isHeader) && dates.size - 1 != index,
                            itemClick,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ChooseEventDateListItem(
    date: EventDateItem? = null,
    showSeparator: Boolean = true,
    itemClick: (EventDateItem) -> Unit = { },
) {
    // Dates before today are drawn at the disabled alpha, and the same test below removes their
    // click handler, so past dates show but cannot be picked.
    val alpha = if (!TimeUtil.isBeforeToday(date?.date)) {
        1.0f
    } else {
        ContentAlpha.disabled
    }

    Column(Modifier.fillMaxWidth().heightIn(min = getListPreferredItemHeightSmall())) {
        Box(
            Modifier
                .background(colorResource(CoreR.color.backgroundPrimary))
                .fillMaxWidth()
                .weight(1f)
                .then(
                    if (!TimeUtil.isBeforeToday(date?.date)) {
                        // The click handler is attached only when the date is not before today,
                        // and it passes this row's item back to the caller.
                        Modifier.clickable { itemClick(date!!) }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 makes the text fill the row so the tick is pushed to the end; a
                // cancelled date keeps its text but is struck through.
                ExtendedText(
                    date?.text ?: "",
                    Modifier.padding(start = 30.dp).weight(1f).alpha(alpha),
                    colorResource(R.color.selector_event_date_item),
                    18.sp,
                    FontWeight.Normal,
                    textDecoration = if (date?.isCancelled == true) TextDecoration.LineThrough else TextDecoration.None,
                )
                // The tick only reflects the item's checked flag, so the caller must rebuild the
                // list with updated flags for a click to show.
                if (date?.checked == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_done_grey600_48dp),
                        contentDescription = "",
                        modifier = Modifier.width(34.dp).height(34.dp).padding(end = 10.dp),
                        colorFilter = ColorFilter.tint(colorResource(CoreR.color.green10)),
                    )
                }
            }
        }
        // Padding is applied before background, so the 0.2dp line is inset by 16dp on each side
        // rather than spanning the full width.
        if (showSeparator) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 0.2.dp)
                    .alpha(ContentAlpha.disabled)
                    .padding(start = 16.dp, end = 16.dp)
                    .background(colorResource(R.color.selector_event_date_item))
            )
        }
    }
}

@Composable
fun ChooseEventDateToolbar(
    datesChanged: Boolean = false,
    iconOnClick: () -> Unit = { },
    doneIconOnClick: () -> Unit = { },
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ToolbarCompose(stringResource(CoreR.string.Event_ChooseDate_Title), Modifier.weight(1f), iconOnClick)
        // The done icon stays dimmed until the caller reports changed dates.
        val alpha = if (!datesChanged) ContentAlpha.disabled else 1.0f
        // Only when datesChanged is true is clickableOnce attached with doneIconOnClick; otherwise
        // the icon is just drawn and ignores taps.
        Image(
            painter = painterResource(CoreR.drawable.ic_done_48dp),
            contentDescription = "Save",
            modifier = Modifier
                .width(32.dp)
                .height(32.dp)
                .alpha(alpha)
                .then(if (datesChanged) Modifier.clickableOnce(doneIconOnClick) else Modifier),
        )
    }
}
