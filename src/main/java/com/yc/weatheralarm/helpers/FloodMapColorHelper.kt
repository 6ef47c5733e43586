/*
 * Supplies the colors for drawing flood-map regions as extension functions on
 * FloodMapGeoJsonLayerV3, which resolves each color resource through that layer's context. The
 * water and stroke colors are chosen by alarm priority, with one resource per level from 1 to 5. A
 * null alarm or any other priority falls to a fallback color: the no-alarm water colors, or the
 * level 1 stroke. Selected-region colors depend on whether an alarm is present. allSelectedColors
 * gathers every selected-region color into one array.
 */
package com.yc.weatheralarm.helpers

import app.graphics.ColorUtils
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.floodmap.FloodMapGeoJsonLayerV3
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.WOFloodAlarm

/**
 * The default fill is regionFillColor passed to ColorUtils.withAlpha with 0.5f.
 */
fun FloodMapGeoJsonLayerV3.defaultFloodMapRegionFillColor() =
    ColorUtils.withAlpha(0.5f, context.getColor(R.color.regionFillColor))

fun FloodMapGeoJsonLayerV3.defaultFloodMapRegionStrokeColor() =
    ColorUtils.withAlpha(1f, context.getColor(R.color.regionStrokeColor))

/**
 * There is no separate no-alarm stroke, so a missing alarm or a priority outside 1..5, such as 0
 * or 6, is stroked like a level 1 alarm.
 */
fun FloodMapGeoJsonLayerV3.regionStrokeColor(alarm: IAlarm? = null) = when (alarm?.priority) {
    1 -> context.getColor(R.color.flood_region_level1_stroke)
    2 -> context.getColor(R.color.flood_region_level2_stroke)
    3 -> context.getColor(R.color.flood_region_level3_stroke)
    4 -> context.getColor(R.color.flood_region_level4_stroke)
    5 -> context.getColor(R.color.flood_region_level5_stroke)
    else -> context.getColor(R.color.flood_region_level1_stroke)
}

/**
 * The safe-call on priority sends a null alarm to the else branch and the no-alarm water color.
 */
fun FloodMapGeoJsonLayerV3.waterPrimaryColor(alarm: IAlarm? = null) = when (alarm?.priority) {
    1 -> context.getColor(R.color.water_level1_primary)
    2 -> context.getColor(R.color.water_level2_primary)
    3 -> context.getColor(R.color.water_level3_primary)
    4 -> context.getColor(R.color.water_level4_primary)
    5 -> context.getColor(R.color.water_level5_primary)
    else -> context.getColor(R.color.water_no_alarm_primary)
}
fun FloodMapGeoJsonLayerV3.waterSecondaryColor(alarm: IAlarm? = null) = when (alarm?.priority) {
    1 -> context.getColor(R.color.water_level1_secondary)
    2 -> context.getColor(R.color.water_level2_secondary)
    3 -> context.getColor(R.color.water_level3_secondary)
    4 -> context.getColor(R.color.water_level4_secondary)
    5 -> context.getColor(R.color.water_level5_secondary)
    else -> context.getColor(R.color.water_no_alarm_secondary)
}
fun FloodMapGeoJsonLayerV3.waterSecondarySelectedColor(alarm: IAlarm? = null) = when (alarm?.priority) {
    1 -> context.getColor(R.color.water_level1_secondary_selected)
    2 -> context.getColor(R.color.water_level2_secondary_selected)
    3 -> context.getColor(R.color.water_level3_secondary_selected)
    4 -> context.getColor(R.color.water_level4_secondary_selected)
    5 -> context.getColor(R.color.water_level5_secondary_selected)
    else -> context.getColor(R.color.water_no_alarm_secondary_selected)
}
/**
 * Always uses the selected variant of the secondary water color, so priorities 1..5 map to their
 * level colors.
 */
fun FloodMapGeoJsonLayerV3.selectedRegionColorWithAlarm(alarm: WOFloodAlarm) = waterSecondarySelectedColor(alarm)
/**
 * Regions without an alarm split by type: lakes get the no-alarm selected water color, and all
 * other regions get regionSelectedColor at 0.2f alpha.
 */
fun FloodMapGeoJsonLayerV3.selectedRegionColorWithoutAlarm(isLakeRegion: Boolean) = when(isLakeRegion) {
    true -> context.getColor(R.color.water_no_alarm_secondary_selected)
    else -> ColorUtils.withAlpha(0.2f, context.getColor(R.color.regionSelectedColor))
}

/**
 * Holds seven colors in a fixed order: indices 0 to 4 are the selected colors for priorities 1 to
 * 5, index 5 is the lake color without an alarm, and index 6 is the color for other regions
 * without an alarm.
 */
fun FloodMapGeoJsonLayerV3.allSelectedColors() = arrayOf(
    selectedRegionColorWithAlarm(WOFloodAlarm(priority = 1)),
    selectedRegionColorWithAlarm(WOFloodAlarm(priority = 2)),
    selectedRegionColorWithAlarm(WOFloodAlarm(priority = 3)),
    selectedRegionColorWithAlarm(WOFloodAlarm(priority = 4)),
    selectedRegionColorWithAlarm(WOFloodAlarm(priority = 5)),
    selectedRegionColorWithoutAlarm(true),
    selectedRegionColorWithoutAlarm(false)
)
