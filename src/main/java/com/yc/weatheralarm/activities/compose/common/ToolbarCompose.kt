/*
 * Builds the toolbar rows shown at the top of screens. Each row has a back arrow that calls the
 * caller's callback through clickableOnce, then a 16dp gap, then content that takes the remaining
 * width through weight(1f). Some variants add a share image or a rotating sponsor logo at the
 * trailing edge. The Loading variants show shimmer placeholders in place of the title and the
 * trailing item. SponsorImageRotator keeps the shown index in remembered state and moves it
 * forward on a timer run by a LaunchedEffect keyed on the sponsor list.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.sponsor.model.ISponsor

import kotlinx.coroutines.delay

@Composable
fun ToolbarCompose(title: String="",modifier: Modifier=Modifier,iconOnClick:()->Unit={},){
    // The start padding is added after whatever the caller's modifier already holds, so a caller's
    // own padding adds to margin_middle rather than replacing it.
    Row(modifier.padding(start = dimensionResource(R.dimen.margin_middle)),verticalAlignment = Alignment.CenterVertically){
        Icon(painter = painterResource(R.drawable.ic_back_arrow),contentDescription = "", modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .clickableOnce({ iconOnClick() }), tint = colorResource(R.color.primary_text))
        Spacer(Modifier.width(16.dp))
        // weight(1f) lets the title fill what is left after the 24dp icon and the 16dp spacer,
        // which pushes any trailing item to the end of the row.
        ToolbarText(title, Modifier.weight(1f))
    }
}

@Composable
fun ToolbarComposeWithShare(
    title: String = "",
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit={},
    shareOnClick: () -> Unit={},

) {
    Row(
        modifier = modifier.padding(start = dimensionResource(R.dimen.margin_middle)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({ iconOnClick() }),
            tint = colorResource(R.color.primary_text)
        )
        Spacer(Modifier.width(16.dp))
        ToolbarText(title, Modifier.weight(1f))
        // This image has no fixed size, so its footprint is the drawable's own size plus 8dp of
        // padding on every side.
        Image(
            painter = painterResource(R.drawable.drawer_menu_icon_share),
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .clickableOnce({ shareOnClick() })
        )
    }
}

@Composable
fun ToolbarComposeWithShareLoading(
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit={},
) {
    Row(
        modifier = modifier.padding(start = dimensionResource(R.dimen.margin_middle)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({ iconOnClick() }),
            tint = colorResource(R.color.primary_text)
        )
        Spacer(Modifier.width(16.dp))
        // This placeholder stands in for the title and takes the leftover width at a fixed 22dp
        // height.
        ShimmerEffect(modifier = Modifier
            .height(22.dp)
            .weight(1f))
        // The 8dp padding around a 24dp size gives a 40dp box at the trailing edge.
        ShimmerEffect(modifier = Modifier
            .padding(8.dp)
            .size(24.dp))

    }
}
@Composable
fun ToolbarComposeWithSponsor(
    title: String = "",
    sponsors: List<ISponsor> = emptyList(),
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit={},
    onSponsorClick: (ISponsor) -> Unit={}
) {
    Row(
        modifier = modifier.padding(start = dimensionResource(R.dimen.margin_middle)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({ iconOnClick() }),
            tint = colorResource(R.color.primary_text)
        )
        Spacer(Modifier.width(16.dp))
        ToolbarText(title, Modifier.weight(1f))
        // When the sponsor list is empty, the rotator draws nothing and the title keeps the full
        // remaining width.
        SponsorImageRotator(sponsors = sponsors, onSponsorClick = onSponsorClick)
    }
}

@Composable
fun ToolbarComposeWithSponsorLoading(
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit={},
) {
    Row(
        modifier = modifier.padding(start = dimensionResource(R.dimen.margin_middle)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({ iconOnClick() }),
            tint = colorResource(R.color.primary_text)
        )
        Spacer(Modifier.width(16.dp))
        ShimmerEffect(modifier = Modifier
            .height(22.dp)
            .weight(1f))
        // The placeholder uses the same sponsor_logo dimensions as the rotator's image, but it has
        // 8dp padding on all sides where the image has margin_middle on its end only.
        ShimmerEffect(modifier = Modifier
            .padding(8.dp)
            .width(dimensionResource(R.dimen.sponsor_logo_width))
            .height(dimensionResource(R.dimen.sponsor_logo_height)))

    }
}
@Composable
fun SponsorImageRotator(
    sponsors: List<ISponsor>,
    onSponsorClick: (ISponsor) -> Unit
) {
    // This returns before any state or effect is created, so an empty list starts no timer.
    if (sponsors.isEmpty()) return

    // The index is not keyed on sponsors and survives a new list. If the index is 3 and a 2-item
    // list arrives, getOrNull gives null and nothing is drawn until the next tick sets (3+1)%2 =
    // 0.
    var currentIndex by remember { mutableStateOf(0) }
    val currentSponsor = sponsors.getOrNull(currentIndex)
    val speed = LocalContext.current.resources.getInteger(R.integer.sponsor_rotation_speed_ms).toLong()

    // Cycle through the sponsors, advancing one logo per rotation interval
    LaunchedEffect(sponsors) {
        while (true) {
            // The interval comes from an integer resource, turned into a Long for delay.
            delay(speed)
            // With 3 sponsors, the index runs 0, 1, 2, 0 and so on. The loop ends only when the
            // effect is cancelled, either by a new sponsors key or by leaving composition.
            currentIndex = (currentIndex + 1) % sponsors.size
        }
    }

    val res = remember(currentSponsor) {
        // A resource id of 0 is treated as no image, so that sponsor's turn shows nothing.
        currentSponsor?.imageRes?.takeIf { it != 0 }
    }

    res?.let {
        Image(
            painter = painterResource(id = it),
            contentDescription = currentSponsor?.name,
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.margin_middle))
                .width(dimensionResource(R.dimen.sponsor_logo_width))
                .height(dimensionResource(R.dimen.sponsor_logo_height))
                .clickableOnce({
                    // The click reports the sponsor that was shown when this lambda was built.
                    currentSponsor?.let { onSponsorClick(it) }
                }),
            contentScale = ContentScale.Fit
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewToolbar(modifier: Modifier = Modifier,) {
    ToolbarCompose("Imprint",Modifier)
}
