/*
 * Builds the toolbar shown while searching: a row with back and search icons, a single-line text
 * field and a conditional clear icon. The typed query lives in remembered state inside
 * ToolbarSearchCompose, and each edit is forwarded through searchQueryChanges. Clearing resets
 * that state, reports an empty query, then calls searchCloseOnClick. Both placeholders reuse
 * ExtendedText in the toolbar text color, limited to one line.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.core.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

/**
 * 工具栏在进行搜索展示界面时的占位文本.
 */
internal val searchPlaceholder: @Composable () -> Unit = {
    ExtendedText(stringResource(R.string.Search_Placeholder), color = colorResource(R.color.toolbar_textColor), maxLines = 1)
}

/**
 * Placeholder of the search input field, in the same style as [searchPlaceholder].
 */
@Composable
internal fun inputPlaceholderCompose(@StringRes textId: Int) {
    ExtendedText(stringResource(textId), color = colorResource(R.color.toolbar_textColor), maxLines = 1)
}

/**
 * Stateful search bar: callers only receive the query through callbacks and cannot set or reset it
 * from outside. Every callback defaults to a no-op.
 */
@Composable
internal fun ToolbarSearchCompose(
    title: String = "",
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit = {},
    searchQueryChanges: (String) -> Unit = {},
    searchCloseOnClick: () -> Unit = {},
) {
    // Row children are centered vertically so the 24 dp icons line up with the text field.
    Row(
        modifier = modifier
            .background(colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary), RectangleShape)
            .padding(start = dimensionResource(2131165908)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the back icon and the search icon invoke iconOnClick, so the caller cannot tell
        // which one was tapped.
        Icon(
            painterResource(R.drawable.ic_back),
            "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({
                    iconOnClick()
                }),
            tint = colorResource(R.color.textPrimary)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            painterResource(R.drawable.ic_search),
            "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({
                    iconOnClick()
                }),
            tint = colorResource(R.color.textPrimary)
        )
        // remember keeps the query across recompositions, but it starts empty again if this
        // composable leaves the composition.
        var text by remember { mutableStateOf("") }
        // Local state is updated before searchQueryChanges is called, so the field and the clear
        // icon match what the caller receives. For example, typing "ra" then "rai" sends "ra" and
        // then "rai".
        TextField(
            value = text,
            onValueChange = {
                text = it
                searchQueryChanges(it)
            },
            modifier = Modifier
                .weight(1f),
            textStyle = TextStyle(fontSize = 16.sp),
            placeholder = {
                inputPlaceholderCompose(R.string.searching)
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary),
                cursorColor = colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimaryReversed),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            singleLine = true,
        )
        // The clear icon is added only while the query is non-empty; otherwise the weighted field
        // fills all remaining width.
        if (text.isNotEmpty()) {
            // Clears the query and closes the search
            Icon(
                painterResource(R.drawable.ic_clear),
                "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .width(24.dp)
                    .height(24.dp)
                    .clickableOnce({
                        // Resetting state first hides this icon on the next recomposition. The
                        // empty-string callback lets the caller drop its results before the search
                        // closes.
                        text = ""
                        searchQueryChanges("")
                        searchCloseOnClick()
                    }),
                tint = colorResource(R.color.textPrimary)
            )
        }
    }
}
