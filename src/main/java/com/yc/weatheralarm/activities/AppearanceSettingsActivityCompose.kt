/*
 * Shows a screen for choosing among the AppearanceHelper.AppearanceMode values, inside
 * JalterixTheme with a top bar whose icon goes back. AppearanceScreen draws one AppearanceItem row
 * per mode in enum order, with dividers between rows. A row tap passes its mode first to the
 * caller's onModeChanged and then to the shared WeatherAlarmApplication.appearanceStyle.
 * ApplySystemBarColors separately sets the status bar icon shade for a given mode.
 */
package com.yc.weatheralarm.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.yc.weatheralarm.activities.compose.alarm.Divider
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.helpers.AppearanceHelper

/**
 * Appearance settings screen in Compose: the top bar with title and back navigation over the list
 * of appearance modes.
 */
class AppearanceSettingsActivityCompose : BasicActivity() {

    /**
     * The back icon calls BasicActivity's onBackPressed directly through the qualified super, so
     * any override of onBackPressed in this class would be skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JalterixTheme {
                // The Scaffold content applies its padding and shows the appearance mode list.
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            ToolbarCompose(
                                title = stringResource(R.string.Settings_Style_View_Title),
                                iconOnClick = {
                                    super@AppearanceSettingsActivityCompose.onBackPressed()
                                })
                        }
                    },
                    content = ComposableSingletons.AppearanceSettingsActivityComposeKt.lambda2
                )
            }
        }
    }
}

/**
 * The checkmark follows only the selectedMode parameter, so the caller must hold the chosen mode
 * and pass it back in after onModeChanged, or the tick will not move.
 */
@Composable
fun AppearanceScreen(
    selectedMode: AppearanceHelper.AppearanceMode = AppearanceHelper.AppearanceMode.SYSTEM,
    onModeChanged: (AppearanceHelper.AppearanceMode) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.backgroundPrimary))
    ) {
        // 外观模式选项列表
        AppearanceHelper.AppearanceMode.entries.forEachIndexed { index, mode ->
            val isSelected = selectedMode == mode
            
            // On tap the caller's callback runs before the global write. The inequality check
            // skips assigning appearanceStyle again when the tapped mode is already stored.
            AppearanceItem(
                mode = mode,
                isSelected = isSelected,
                onClick = { type ->
                    onModeChanged(type)

                    if (WeatherAlarmApplication.appearanceStyle != mode) {
                        WeatherAlarmApplication.appearanceStyle = mode
                    }
                }
            )
            
            // 分割线（除了最后一个）
            if (index < AppearanceHelper.AppearanceMode.entries.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * 应用外观模式到系统栏（状态栏图标颜色）
 */
@Composable
fun ApplySystemBarColors(
    selectedMode: AppearanceHelper.AppearanceMode
) {
    // The cast yields null when the composition's context is not an Activity itself, for example a
    // wrapped context. The window and controller are then null and the effect below does nothing.
    val context = LocalContext.current
    val activity = context as? Activity
    val window = activity?.window
    val windowInsetsController = if (window != null) {
        WindowInsetsControllerCompat(window, window.decorView)
    } else {
        null
    }
    
    // 当外观模式改变时，更新系统栏图标颜色
    // isAppearanceLightStatusBars: true表示深色图标（浅色背景），false表示浅色图标（深色背景）
    LaunchedEffect(selectedMode) {
        // SYSTEM falls into the else branch, so it always requests dark status bar icons, whatever
        // night mode the device is using.
        if (window != null && windowInsetsController != null) {
            // 根据外观模式设置系统栏图标颜色
            if (selectedMode == AppearanceHelper.AppearanceMode.DARK) {
                // 深色外观：使用浅色图标
                windowInsetsController.isAppearanceLightStatusBars = false
            } else {
                windowInsetsController.isAppearanceLightStatusBars = true
            }
        }
    }
}

/**
 * Callers pass a mode and a selection flag. The default parameters only matter when they are
 * omitted.
 */
@Composable
fun AppearanceItem(
    mode: AppearanceHelper.AppearanceMode = AppearanceHelper.AppearanceMode.LIGHT,
    isSelected: Boolean = false,
    onClick: (AppearanceHelper.AppearanceMode) -> Unit = {}
) {
    // The whole row is the tap target. Because padding comes last in the chain, the clickable area
    // and background cover the 16dp side insets too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce({ onClick(mode) })
            .background(color = colorResource(R.color.backgroundPrimary))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the title take all width left over by the icon, which pushes the
        // checkmark to the row's end.
        ExtendedText(
            text = getTitle(mode),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            color = colorResource(R.color.titlePrimary),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )

        // Unselected rows draw no icon or placeholder, so their title simply stretches to the
        // padded edge.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.ic_32_selected),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .background(color = colorResource(R.color.backgroundPrimary)),
                tint = colorResource(R.color.green10)
            )
        }
    }
}

/**
 * The when is exhaustive with no else branch, so adding a new AppearanceMode value stops
 * compilation until a title is mapped here.
 */
@Composable
private fun getTitle(mode: AppearanceHelper.AppearanceMode) : String {
    return when (mode) {
        AppearanceHelper.AppearanceMode.LIGHT -> stringResource(R.string.Settings_Appearance_Mode_Light)
        AppearanceHelper.AppearanceMode.DARK -> stringResource(R.string.Settings_Style_Dark)
        AppearanceHelper.AppearanceMode.SYSTEM -> stringResource(R.string.Settings_Style_System)
    }
}
