/*
 * Shows a modal error dialog with Refresh and Close text buttons, kept visible by a remembered
 * flag that only Close clears. Refresh calls onRefresh but leaves the dialog showing, so hiding it
 * then is up to the caller.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.core.R

@Composable
internal fun DefaultErrorStateDialog(
    onRefresh: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Starts true and lives only while this composable stays in composition, so once Close hides
    // the dialog it stays hidden until the composable is removed and added again.
    var showDialog by remember { mutableStateOf(true) }
    if (showDialog) {
        // The empty onDismissRequest means back presses and taps outside do not close the dialog,
        // so only the Close button can.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                ExtendedText(
                    text = stringResource(R.string.General_Refresh),
                    color = MaterialTheme.colors.secondaryVariant,
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .clickableOnce(onRefresh),
                )
            },
            dismissButton = {
                ExtendedText(
                    text = stringResource(R.string.General_Close),
                    color = MaterialTheme.colors.secondaryVariant,
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .clickableOnce({
                                // The dialog is hidden before onClose runs, so it is gone on the
                                // next recomposition even if onClose does nothing.
                                showDialog = false
                                onClose()
                            }),
                )
            },
            title = { ExtendedText(text = stringResource(R.string.Internet_Connect_Title), color = colorResource(R.color.textPrimary)) },
            text = { ExtendedText(text = stringResource(R.string.Internet_Connect_Description), color = colorResource(R.color.textSecondary)) },
            backgroundColor = colorResource(R.color.backgroundPrimary),
        )
    }
}
