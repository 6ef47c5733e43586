/*
 * Maps each floating-button menu type to the composable that draws its button. A caller picks a
 * constant and calls getComposableForType during composition. The when then hands off to one
 * button composable, and every branch passes on the modifier and the collapsed flag.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.core.R

/**
 * 浮动按钮菜单类型，每种类型对应一个浮动按钮
 */
enum class FloatActionMenuType {
    MENU,//功能菜单入口
    EVENT_SHARE,//分享当前事件
    STORM_MAP,//风暴地图
    PRECIPITATION_MAP,//降水地图
    FAVORITE,//添加/取消收藏
    TEXT_FORECAST_SHARE,//分享文字预报
    PERSONAL_ALARM,//个人警报
    LIVECAMS_MAP_LIST,//实况摄像头地图/列表切换
    WATER_DETAILS_SHARE,//分享水情
    LIVECAMS_NEARBY,//周边的摄像头
    FLOOD_MAP,//洪水地图
    ;

    /**
     * This must run inside composition, because it emits UI and resolves strings. By default the
     * button is collapsed, isFavorite is true and clicks do nothing.
     */
    @Composable
    fun getComposableForType(
        modifier: Modifier = Modifier,
        isCollapsed: Boolean = true,
        isFavorite: Boolean = true,
        onClick: () -> Unit = {},
    ) {
        // Each of the eleven constants has its own branch here, so a new constant needs a branch
        // added to get a button.
        when (this) {
            // MENU is the only type that drops onClick, so its button gets no click callback from
            // here.
            MENU -> {
                FloatMenuButton(modifier, isCollapsed)
            }

            PERSONAL_ALARM -> FloatPersonalAlarmButton(
                modifier,
                isCollapsed,
                onClick
            )

            LIVECAMS_MAP_LIST -> FloatLivecamMapButton(
                modifier,
                isCollapsed,
                onClick
            )

            // The three share types all reuse FloatShareButton and differ only in this label,
            // which is resolved from string resources for the current locale.
            TEXT_FORECAST_SHARE -> FloatShareButton(
                modifier,
                isCollapsed,
                stringResource(id = R.string.ContextMenu_Share_Text_Forecast),
                onClick
            )

            EVENT_SHARE -> FloatShareButton(
                modifier,
                isCollapsed,
                stringResource(id = R.string.ContextMenu_Share_Event),
                onClick
            )

            STORM_MAP -> FloatStormMapButton(modifier, isCollapsed, onClick)
            PRECIPITATION_MAP -> FloatPrecipitationMapButton(
                modifier,
                isCollapsed,
                onClick
            )

            // Only this branch passes on isFavorite; every other type ignores it.
            FAVORITE -> FloatAddFavoriteButton(
                modifier,
                isCollapsed,
                isFavorite,
                onClick
            )

            WATER_DETAILS_SHARE -> FloatShareButton(
                modifier,
                isCollapsed,
                stringResource(id = R.string.ContextMenu_Share_Water_Station),
                onClick
            )

            LIVECAMS_NEARBY -> FloatLivecamsNearbyButton(modifier, isCollapsed, onClick)

            FLOOD_MAP -> FloatFloodMapButton(
                modifier,
                isCollapsed,
                onClick
            )
        }
    }
}
