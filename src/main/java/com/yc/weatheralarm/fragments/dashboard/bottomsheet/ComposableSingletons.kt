/*
 * Holds two ready-made composable lambdas for the dashboard bottom sheet: a header item for a lazy
 * list of available tiles, and a column content block that draws nothing. Because they live in
 * Kotlin objects, each lambda is created once and the same instance is shared by every caller. The
 * header lambda is an extension on LazyItemScope, so it can only run as an item of a lazy list.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.core.R

import androidx.compose.foundation.layout.ColumnScope as j_2
import androidx.compose.ui.text.font.FontWeight

object ComposableSingletons {

    object DashboardBottomSheetKt {
        // Header item of the available tiles list
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().background(colorResource(2131099697)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box repeats the primary background and adds 16 dp above and 24 dp below the
                // centred title.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(colorResource(R.color.backgroundPrimary))
                        .padding(top = 16.dp, bottom = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The title's own background matches the box behind it.
                    ExtendedText(
                        text = stringResource(R.string.Dashboard_Edit_AvailableTiles),
                        modifier = Modifier.background(colorResource(R.color.backgroundPrimary)),
                        color = colorResource(2131100659),
                        fontSize = 20.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // Empty tile content
        internal val lambda_2: @Composable j_2.() -> Unit = {
        }
    }
}
