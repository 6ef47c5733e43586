/*
 * Renders one tip as start-aligned text in the alarm text color, inset 83dp at the start, 23dp at
 * the end and 20dp below, matching the sponsor label's insets.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.core.R as CoreR

@Composable
internal fun AlarmTip(
	tipText: String = ""
) {
	// Uses the regular label size rather than the small size of the sponsor label, reusing the
	// dimension's dp number as sp.
	ExtendedText(
		text = tipText,
		modifier = Modifier
			.padding(start = 83.dp, end = 23.dp, bottom = 20.dp)
			.fillMaxWidth(),
		color = colorResource(id = CoreR.color.alarmText),
		fontSize = dimensionResource(id = R.dimen.aldet_labels_font).value.sp,
		fontWeight = FontWeight.Normal,
		textAlign = TextAlign.Start
	)
}
