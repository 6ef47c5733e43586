/*
 * Builds a header followed by a fixed vertical list of emergency-number entries, each with an
 * icon, a localized title and its number. Tapping an entry hands that entry's number to the
 * caller's onClick, so whatever happens with the number is left to the host. Titles come from the
 * core module's string resources and icons from the app's drawables.
 */
package com.yc.weatheralarm.activities.compose.emergencynumbersactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.yc.weatheralarm.R.drawable
import com.yc.weatheralarm.activities.compose.infoactivity.InfoTitle
import com.yc.weatheralarm.core.R.string

/**
 * onClick defaults to a no-op lambda, which lets the preview below call this without arguments and
 * simply ignore taps.
 */
@Composable
fun EmergencyNumbersActivityCompose(onClick: (Int) -> Unit = {}) {

    // The Column stacks the entries in declaration order with no scroll modifier applied here, so
    // adding or reordering entries changes the on-screen order directly.
    Column {
        InfoTitle(
            title = stringResource(string.Emergency_Header)
        )

        // Each entry states its number twice, once as the displayed value and once as the literal
        // passed to onClick; when editing an entry both must be changed together, or the tap
        // reports a different number than the one shown.
        EmergencyInfoItem(
            icon = painterResource(drawable.ic_112_emergency),
            title = stringResource(string.Emergency_EuropeanEmergency_Title),
            number = 112,
            onClick = { onClick(112) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_117_police),
            title = stringResource(string.Emergency_Police_Title),
            number = 117,
            onClick = { onClick(117) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_118_fire_department),
            title = stringResource(string.Emergency_FireDepartment_Title),
            number = 118,
            onClick = { onClick(118) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_144_ambulance),
            title = stringResource(string.Emergency_Ambulance_Title),
            number = 144,
            onClick = { onClick(144) }
        )

        // The Int parameter also holds four-digit numbers, so this 1414 entry needs no different
        // handling.
        EmergencyInfoItem(
            icon = painterResource(drawable.ic_1414_rega),
            title = stringResource(string.Emergency_AirRescue_Title),
            number = 1414,
            onClick = { onClick(1414) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_140_roadside_assistance),
            title = stringResource(string.Emergency_RoadAssistance_Title),
            number = 140,
            onClick = { onClick(140) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_143_hand_offered),
            title = stringResource(string.Emergency_HandOffered_Title),
            number = 143,
            onClick = { onClick(143) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_145_poisonings),
            title = stringResource(string.Emergency_Poisonings_Title),
            number = 145,
            onClick = { onClick(145) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_147_help_for_young_people),
            title = stringResource(string.Emergency_HelpForYoungPeople_Title),
            number = 147,
            onClick = { onClick(147) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_163_road_condition),
            title = stringResource(string.Emergency_RoadCondition_Title),
            number = 163,
            onClick = { onClick(163) }
        )

        EmergencyInfoItem(
            icon = painterResource(drawable.ic_187_avalanche_bulletin),
            title = stringResource(string.Emergency_Avalanche_Title),
            number = 187,
            onClick = { onClick(187) }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewEmergencyNumbersActivityCompose() {
    // Renders the list with the default callback, so tapping in the preview has no effect.
    EmergencyNumbersActivityCompose()
}
