/*
 * Builds the floating action buttons and the expandable floating menu for Compose screens.
 * FloatActionButton is a shared labelled round button that animates in and out from a bottom
 * corner, and the small Float*Button wrappers only supply its label and icon. FloatActionMenu
 * holds one collapsed flag that the menu button, a full-screen overlay and each item all toggle.
 * It keeps the item list composed for one animation length after collapsing so the fade and slide
 * can finish. The left-hand-mode preference mirrors every layout to the bottom-start corner, and
 * fadingEdges masks the scrolling item column at whichever ends still have content.
 */
package com.yc.weatheralarm.activities.compose.common

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.helpers.shareHelper.TextForecastShareHelper
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.SharePrefUtilKt

/**
 * Milliseconds shared by the button enter and exit tweens, the menu alpha and offset animations,
 * and the delay before the menu list is removed. The delay must be at least as long as the fade,
 * or the items disappear before they finish animating out.
 */
const val ANIMATION_DURATION = 400

/**
 * Draws a label and a circular icon as one row, shown only while isCollapsed is false, and
 * anchored to the bottom corner chosen by left-hand mode.
 */
@Composable
fun FloatActionButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    text: String = "",
    icon: Painter = painterResource(id = R.drawable.list_icn_share),
    onClick: () -> Unit = {}
) {
    // Decides the anchoring side: in left-hand mode there is 16dp of padding at the start,
    // otherwise 16dp at the end.
    val isLeftModeOn = SharePrefUtilKt.leftHandModeActivated()
    Box(modifier = modifier
        .padding(bottom = 16.dp)
        .then(
            if (isLeftModeOn) Modifier.padding(start = 16.dp)
            else Modifier.padding(end = 16.dp)
        )
    ) {
        // Expansion starts from, and shrinking ends at, the same corner the padding anchors to, so
        // the row grows out of its screen corner. The transitions joined with + run together, not
        // one after another.
        AnimatedVisibility(
            visible = !isCollapsed,
            enter = fadeIn(animationSpec = tween(ANIMATION_DURATION)) + expandIn(
                animationSpec = tween(ANIMATION_DURATION),
                expandFrom = if (isLeftModeOn) Alignment.BottomStart else Alignment.BottomEnd
            ),
            exit = shrinkOut(
                animationSpec = tween(ANIMATION_DURATION),
                shrinkTowards = if (isLeftModeOn) Alignment.BottomStart else Alignment.BottomEnd
            ) + fadeOut(animationSpec = tween(ANIMATION_DURATION)),
            label = "AnimatedMenuVisibility"
        ) {
            // The whole row, label included, is the click target, not just the icon.
            Row(
                modifier = Modifier.clickableOnce(onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and text swap order so the icon always sits on the outer edge, next to
                // the corner the button is anchored to.
                if (isLeftModeOn) {
                    FloatButtonIcon(icon)
                    FloatButtonText(text)
                } else {
                    FloatButtonText(text)
                    FloatButtonIcon(icon)
                }
            }
        }
    }
}

/**
 * Always draws the menu button. While the menu is visible it also draws a full-screen overlay
 * holding one entry per element of list, in list order. The default handlers for text forecast
 * share, flood map, storm map, personal alarm and livecam map open those screens directly from
 * context, and the other handlers do nothing unless the caller supplies them.
 */
@Composable
fun FloatActionMenu(
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    list: List<FloatActionMenuType> = emptyList(),
    isFloatButtonVisible: Boolean = true,
    isFavorite: Boolean = true,
    onEventShareClick: () -> Unit = {},
    onTextForecastShareClick: () -> Unit = { TextForecastShareHelper.share(context) },
    onLivecamsNearbyClick: () -> Unit = {},
    onWaterDetailsShareClick: () -> Unit = {},
    onFloodMapClick: () -> Unit = { FloodMapActivityV3.start(context) },
    onStormMapClick: () -> Unit = { MapStormActivity.start(context) },
    onPersonalAlarmClick: () -> Unit = {
        val intent = Intent(context, PersonalAlarmsActivity::class.java)
        if (InjectorUtils.getUserRepository().isUserLoggedIn) {
            // This extra is added only for logged-in users; otherwise PersonalAlarmsActivity
            // starts with no extra.
            intent.putExtra("shouldNavigateToTemplatePage", true)
        }
        context.startActivity(intent)
    },
    onLivecamMapListClick: () -> Unit = {
        LiveCamMapActivity.start(context, 2)
    },
    onPrecipitationMapClick: () -> Unit = {},
    onFavoriteClicked: (Boolean) -> Unit = {}
) {
    // isCollapsed is the single source of truth. isVisible lags behind it when collapsing, so the
    // items stay composed while they animate out.
    val isCollapsed = remember { mutableStateOf(true) }
    val isVisible = remember { mutableStateOf(false) }
    // When expanding, alpha goes from 0 to 1 and offsetY goes from 100 to 0. offsetY is used as
    // the graphicsLayer translation in pixels, so the items rise 100px while fading in, and
    // collapsing reverses both.
    val alpha by animateFloatAsState(
        targetValue = if (isCollapsed.value) 0f else 1f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "Alpha"
    )
    val offsetY by animateFloatAsState(
        targetValue = if (isCollapsed.value) 100f else 0f,
        animationSpec = tween(ANIMATION_DURATION),
        label = "OffsetY"
    )
    val scrollState = rememberScrollState()
    // Keyed on the collapsed flag, with this trace. On expand, isVisible turns true at once, so
    // the overlay composes and the animations start from 0 alpha and 100px. On collapse, it waits
    // 400ms and then removes the overlay. If the flag flips back during that wait, the key change
    // cancels this coroutine, so isVisible stays true.
    LaunchedEffect(isCollapsed.value) {
        if (!isCollapsed.value) {
            isVisible.value = true
        } else {
            delay(ANIMATION_DURATION.toLong())
            isVisible.value = false
        }
    }
    // The menu button's click only flips the flag; the overlay and the animations react to the new
    // value.
    getMenuButton(modifier, isCollapsed.value, isFavorite) {
        isCollapsed.value = !isCollapsed.value
    }
    if (isVisible.value) {
        // The overlay fills the screen, so a tap anywhere outside an item toggles the flag. It
        // stays composed during the 400ms collapse delay, so a tap in that window re-expands the
        // menu.
        Box(
            modifier = modifier
                .fillMaxSize()
                .clickableOnce({ isCollapsed.value = !isCollapsed.value }),
            contentAlignment = if (SharePrefUtilKt.leftHandModeActivated()) Alignment.BottomStart else Alignment.BottomEnd
        ) {
            // The 72dp bottom padding equals the 56dp menu button plus its 16dp bottom padding, so
            // the list starts just above the button.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 72.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                // fadingEdges comes before verticalScroll, so its mask is drawn over the visible
                // viewport and not over the full scrolled content. graphicsLayer comes last and
                // applies alpha and translation to the items.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fadingEdges(scrollState = scrollState)
                        .verticalScroll(scrollState)
                        .padding(top = 8.dp)
                        .graphicsLayer(alpha = alpha, translationY = offsetY),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = if (SharePrefUtilKt.leftHandModeActivated()) Alignment.Start else Alignment.End
                ) {
                    // Each item first sets the menu to collapsed and then dispatches on its type.
                    // FAVORITE passes the opposite of the current isFavorite, so false becomes a
                    // request to add. Types with no branch, such as MENU, only collapse the menu.
                    list.forEach { type ->
                        val onClick = {
                            isCollapsed.value = true
                            when (type) {
                                FloatActionMenuType.EVENT_SHARE -> onEventShareClick()
                                FloatActionMenuType.TEXT_FORECAST_SHARE -> onTextForecastShareClick()
                                FloatActionMenuType.STORM_MAP -> onStormMapClick()
                                FloatActionMenuType.PRECIPITATION_MAP -> onPrecipitationMapClick()
                                FloatActionMenuType.PERSONAL_ALARM -> onPersonalAlarmClick()
                                FloatActionMenuType.LIVECAMS_MAP_LIST -> onLivecamMapListClick()
                                FloatActionMenuType.FAVORITE -> onFavoriteClicked(!isFavorite)
                                FloatActionMenuType.WATER_DETAILS_SHARE -> onWaterDetailsShareClick()
                                FloatActionMenuType.LIVECAMS_NEARBY -> onLivecamsNearbyClick()
                                FloatActionMenuType.FLOOD_MAP -> onFloodMapClick()
                                else -> Unit
                            }
                        }
                        // The same onClick is passed both inside a clickable modifier and as a
                        // separate argument.
                        type.getComposableForType(
                            Modifier.clickable { onClick() },
                            isCollapsed.value,
                            isFavorite,
                            onClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the remove label and icon when isFavorite is true and the add pair otherwise. It changes
 * no state itself; the caller's onClick must update isFavorite for the label to switch.
 */
@Composable
fun FloatAddFavoriteButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    isFavorite: Boolean = false,
    onClick: () -> Unit = {}
) {
    val text = if (isFavorite) {
        stringResource(id = CoreR.string.Poi_ContextMenu_RemoveFavorite)
    } else {
        stringResource(id = CoreR.string.Poi_ContextMenu_AddToFavorites)
    }
    val icon = if (isFavorite) {
        painterResource(id = R.drawable.ic_remove_favorite)
    } else {
        painterResource(id = R.drawable.ic_add_favorite)
    }
    FloatActionButton(modifier, isCollapsed, text, icon, onClick)
}

/**
 * A 56dp circle with 10dp inner padding, which leaves a 36dp square for the icon image.
 */
@Composable
private fun FloatButtonIcon(
    icon: Painter
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(colorResource(id = 2131100594))
            .size(56.dp)
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Padding adds up differently by mode: in left-hand mode the start padding totals 16 + 8 = 24dp
 * with none at the end; otherwise it is 16dp at the start and 8dp at the end, keeping 8dp between
 * the label and the screen edge.
 */
@Composable
private fun FloatButtonText(text: String) {
    ExtendedText(
        text,
        Modifier
            .padding(start = 16.dp)
            .then(
                if (SharePrefUtilKt.leftHandModeActivated()) Modifier.padding(start = 8.dp)
                else Modifier.padding(end = 8.dp)
            ),
        Color.White,
        18.sp,
        FontWeight.SemiBold
    )
}

/**
 * Like the other wrappers below, it only picks a label and an icon and passes the visibility flag
 * and the click handler straight through.
 */
@Composable
fun FloatFloodMapButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.ContextMenu_FloodMap),
        painterResource(id = R.drawable.ic_flood_1),
        onClick
    )
}

/**
 * Uses the same icon as FloatLivecamsNearbyButton; only the label tells the two apart.
 */
@Composable
fun FloatLivecamMapButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.Context_Menu_LivecamMap),
        painterResource(id = R.drawable.ic_livecam_nearby_flaot_button),
        onClick
    )
}

@Composable
fun FloatLivecamsNearbyButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.AddFavorite_Section_NearbyWebcams),
        painterResource(id = R.drawable.ic_livecam_nearby_flaot_button),
        onClick
    )
}

/**
 * A static variant of the menu button. When collapsed it shows a white icon on the colored circle,
 * and when expanded the two colors swap. It has no click handling of its own.
 */
@Composable
fun FloatMenuButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = true
) {
    Box(
        modifier = modifier
            .padding(bottom = 16.dp)
            .then(
                if (SharePrefUtilKt.leftHandModeActivated()) {
                    Modifier.padding(start = 16.dp)
                } else {
                    Modifier.padding(end = 16.dp)
                }
            )
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .then(
                    Modifier.background(
                        if (isCollapsed) colorResource(id = 2131100594) else Color.White
                    )
                )
                .size(56.dp)
                .padding(10.dp)
        ) {
            // The tint follows the same flag as the background, so the icon always contrasts with
            // the circle behind it.
            Image(
                painter = painterResource(id = R.drawable.ic_float_button_base),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(
                    if (isCollapsed) Color.White else colorResource(id = 2131100594)
                )
            )
        }
    }
}

@Composable
fun FloatPersonalAlarmButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.Context_Menu_CreatePersonalAlarm),
        painterResource(id = R.drawable.ic_personal_alarm_smal),
        onClick
    )
}

@Composable
fun FloatPrecipitationMapButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.Poi_ContextMenu_PrecipitationMap),
        painterResource(id = R.drawable.ic_map_precipitation_float_button),
        onClick
    )
}

/**
 * The label comes from the caller, unlike most wrappers here, and defaults to the empty string.
 */
@Composable
fun FloatShareButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    label: String = "",
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        label,
        painterResource(id = R.drawable.list_icn_share_white),
        onClick
    )
}

@Composable
fun FloatStormMapButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    FloatActionButton(
        modifier,
        isCollapsed,
        stringResource(id = CoreR.string.Poi_ContextMenu_StormMap),
        painterResource(id = R.drawable.ic_storm_map_float_button),
        onClick
    )
}

/**
 * Fades the top and bottom gradientHeight of the content wherever more content can be scrolled
 * into view. With DstIn, a destination pixel stays visible in proportion to the gradient's alpha
 * at that point.
 */
fun Modifier.fadingEdges(
    scrollState: ScrollState,
    gradientHeight: Dp = 32.dp
): Modifier = this.then(
    Modifier
        // Offscreen layer so the DstIn gradients only mask this content
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            // A top fade appears only after scrolling down from the very top.
            if (scrollState.value > 0) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                        startY = 0f,
                        endY = gradientHeight.toPx()
                    ),
                    blendMode = BlendMode.DstIn
                )
            }
            // A bottom fade appears whenever content remains below. Worked example with maxValue
            // 200: at value 0 only the bottom fades, at 200 only the top fades, and at 100 both
            // fade. Content that fits without scrolling has maxValue 0, so at value 0 neither edge
            // fades.
            if (scrollState.maxValue - scrollState.value != 0) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Black, Color.Transparent),
                        startY = size.height - gradientHeight.toPx(),
                        endY = size.height
                    ),
                    blendMode = BlendMode.DstIn
                )
            }
        }
)

/**
 * Draws the full-size scrim behind the menu and places the menu button in the corner chosen by
 * left-hand mode. The background fades between transparent and a color resource over 200ms, half
 * the menu animation duration.
 */
@Composable
fun getMenuButton(
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = true,
    isFavorite: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Remembered so the clickable keeps the same interaction source across recompositions;
    // together with indication set to null, the button shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor by animateColorAsState(
        targetValue = if (isCollapsed) Color.Transparent else colorResource(id = 2131099716),
        animationSpec = tween(200),
        label = "BackgroundColorAnimation"
    )
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = if (SharePrefUtilKt.leftHandModeActivated()) Alignment.BottomStart else Alignment.BottomEnd
    ) {
        // The click is wired through the modifier, so the empty lambda passed as the last argument
        // adds no behaviour of its own.
        FloatActionMenuType.MENU.getComposableForType(
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() },
            isCollapsed,
            isFavorite,
            {}
        )
    }
}
