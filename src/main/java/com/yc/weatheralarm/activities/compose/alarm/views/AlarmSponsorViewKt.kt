/*
 * Lays out a full-width row with a two-line label on the left and an optional sponsor logo on the
 * right. The label joins the localized presented-by string and the sponsor name. Clicks on the
 * logo go to logoOnClick through clickableOnce. The label's 83dp start inset matches the one
 * AlarmTip uses.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R as CoreR

@Composable
internal fun AlarmSponsor(
	sponsorName: String = "",
	painter: Painter? = null,
	logoOnClick: () -> Unit = {},
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(end = 23.dp)
	) {
		// weight(1f) gives the label whatever width the logo leaves. With the default empty name,
		// the second line is blank. The dimension's dp number is reused as an sp font size.
		ExtendedText(
			text = stringResource(id = CoreR.string.AlarmDetails_Tips_PresentedBy) + "\n" + sponsorName,
			modifier = Modifier
				.padding(start = 83.dp, bottom = 20.dp)
				.weight(1f),
			color = colorResource(id = CoreR.color.alarmText),
			fontSize = dimensionResource(id = R.dimen.aldet_labels_font_small).value.sp,
			fontWeight = FontWeight.Normal,
			textAlign = TextAlign.Start
		)
		// The sponsor logo is only shown when a painter is available
		painter?.run {
			Image(
				painter = this,
				contentDescription = "",
				modifier = Modifier.clickableOnce(onClick = logoOnClick)
			)
		}
	}
}
