/*
 * Shows a text label and a checkbox that share one boolean state, so tapping either keeps both in
 * step.
 */
package com.yc.weatheralarm.activities.compose.alarmsettings.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R

/**
 * Row choosing the alarm level: checked means alarms are wanted from level 1 on, as the level
 * checkbox of the alarm setup screen. Tapping the row or the box toggles the choice.
 */
@Composable
fun AlarmLevelChooser(modifier: Modifier = Modifier) {
    // `remember` keeps the state only while the row stays in composition. Each new entry starts
    // unchecked.
    var levelOneChecked by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .clickableOnce({ levelOneChecked = !levelOneChecked })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExtendedText(
            text = stringResource(R.string.AlarmSettings_LevelSection_Header_Text),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp
        )
        Checkbox(
            checked = levelOneChecked,
            onCheckedChange = { levelOneChecked = it }
        )
    }
}
