package com.yc.weatheralarm.activities.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.core.R

/**
 * 工具栏在进行搜索展示界面时的占位文本.
 */
internal val searchPlaceholder: @Composable () -> Unit = {
    ExtendedText(stringResource(R.string.Search_Placeholder), color = colorResource(R.color.toolbar_textColor), maxLines = 1)
}
