/*
 * Supplies the fixed rows shown for each weather alarm category, each method building a fresh list
 * of AlarmThreshold entries in display order. Level rows pair a title and a text string with a
 * priority color and a drawable. Header rows carry only a title string, with -1 in the three other
 * resource slots and isTitle set to true. AlarmThresholdsAdapter renders such a list, drawing
 * header rows through its title holder and all other rows through its item holder. Strings and
 * colors come from the imported core R, while drawables are named through the app's own R class in
 * full, because the short name R is bound to the import.
 */
package com.yc.weatheralarm.helpers

import com.yc.weatheralarm.core.R

/**
 * Stateless singleton with no fields, so the getters can be called in any order and each call
 * returns an equal list. The order inside a list is the order the rows appear on screen, so moving
 * an entry moves its row. Within each section, the alarm_priority number never decreases from one
 * row to the next.
 */
object AlarmThresholds {

    /**
     * Three level rows and no header: heavy, intense and enormous amounts, colored
     * alarm_priority_1 to _3 with rain_1 to rain_3, so index 0 is the mildest. With no isTitle
     * entry, every row goes through the adapter's item holder.
     */
    fun getRainLevelsList(): List<AlarmThreshold> {
        // A new list is built on each call, so nothing is cached or shared between callers.
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Rain_Heavy_Title,
                                R.string.Thresholds_Rain_Heavy_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.rain_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Rain_Intense_Title,
                                R.string.Thresholds_Rain_Intense_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.rain_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Rain_EnormousAmounts_Title,
                                R.string.Thresholds_Rain_EnormousAmounts_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.rain_3
                        )
                )
        // Returned as the read-only List type, so callers see only read operations.
        return list
    }

    /**
     * Eight rows in two sections. A lowlands header is followed by increased amount, rich snowfall
     * and large amount at priorities 1 to 3. A highlands header is followed by heavy snow,
     * abundant snow and large amount of fresh snow, also at priorities 1 to 3. Both sections reuse
     * snow_1 to snow_3, so a row's section is told apart only by the header above it and by its
     * strings.
     */
    fun getSnowLevelsList(): List<AlarmThreshold> {
        // Headers sit at indexes 0 and 4. The -1 values may only appear on isTitle rows, because
        // the item holder would look up -1 as a color and as a string id, and only its icon lookup
        // is wrapped in try.
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Lowlands_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Lowlands_IncreasedAmount_Title,
                                R.string.Thresholds_Snow_Lowlands_IncreasedAmount_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.snow_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Lowlands_RichSnowfall_Title,
                                R.string.Thresholds_Snow_Lowlands_RichSnowfall_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.snow_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Lowlands_LargeAmount_Title,
                                R.string.Thresholds_Snow_Lowlands_LargeAmount_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.snow_3
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Highlands_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Highlands_HeavySnow_Title,
                                R.string.Thresholds_Snow_Highlands_HeavySnow_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.snow_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Highlands_AbundantSnow_Title,
                                R.string.Thresholds_Snow_Highlands_AbundantSnow_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.snow_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Snow_Highlands_LargeAmountOfFreshSnow_Title,
                                R.string.Thresholds_Snow_Highlands_LargeAmountOfFreshSnow_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.snow_3
                        ),
                )
        return list
    }

    /**
     * Same shape as the snow list. The header at index 0 is followed by lowlands strong gusts,
     * squalls and gale at priorities 1 to 3. The header at index 4 is followed by highlands strong
     * wind, wind storm and heavy wind storm at priorities 1 to 3. The drawables wind_1 to wind_3
     * are reused in both sections.
     */
    fun getWindLevelsList(): List<AlarmThreshold> {
        // The trailing comma after the last entry is allowed by Kotlin and adds no element, so the
        // count stays at eight.
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Lowlands_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Lowlands_StrongGusts_Title,
                                R.string.Thresholds_Wind_Lowlands_StrongGusts_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.wind_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Lowlands_Squalls_Title,
                                R.string.Thresholds_Wind_Lowlands_Squalls_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.wind_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Lowlands_Gale_Title,
                                R.string.Thresholds_Wind_Lowlands_Gale_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.wind_3
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Highlands_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Highlands_StrongWind_Title,
                                R.string.Thresholds_Wind_Highlands_StrongWind_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.wind_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Highlands_WindStorm_Title,
                                R.string.Thresholds_Wind_Highlands_WindStorm_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.wind_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Wind_Highlands_HeavyWindStorm_Title,
                                R.string.Thresholds_Wind_Highlands_HeavyWindStorm_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.wind_3
                        ),
                )
        return list
    }

    /**
     * Five danger rows from low to very great at alarm_priority_0 to _4. Together with flood, this
     * is one of only two lists that use colors 0 and 4. Every level shares forest_fire_icon, so
     * only the color and the strings tell the levels apart.
     */
    fun getFireLevelsList(): List<AlarmThreshold> {
        // The closing isTitle row holds a note string rather than a section heading, so it is
        // drawn in title style below the levels. Its text goes in titleResId because the title
        // holder reads no other field.
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Low_Danger_Title,
                                R.string.Thresholds_Fire_Low_Danger_Text,
                                R.color.alarm_priority_0,
                                com.yc.weatheralarm.R.drawable.forest_fire_icon
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Moderate_Danger_Title,
                                R.string.Thresholds_Fire_Moderate_Danger_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.forest_fire_icon
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Considerable_Danger_Title,
                                R.string.Thresholds_Fire_Considerable_Danger_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.forest_fire_icon
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Great_Danger_Title,
                                R.string.Thresholds_Fire_Great_Danger_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.forest_fire_icon
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Very_Great_Danger_Title,
                                R.string.Thresholds_Fire_Very_Great_Danger_Text,
                                R.color.alarm_priority_4,
                                com.yc.weatheralarm.R.drawable.forest_fire_icon
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Fire_Note_Text,
                                -1,
                                -1,
                                -1,
                                true
                        )
                )
        return list
    }

    /**
     * Four rows with no header: hazard at priority 1, rain and hail both at priority 2 sharing
     * thunderstorm_2, and wind at priority 3. Rows may share a color and a drawable, since the
     * adapter selects rows only by position.
     */
    fun getThunderstormLevelsList(): List<AlarmThreshold> {
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Thunderstorm_Hazard_Title,
                                R.string.Thresholds_Thunderstorm_Hazard_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.thunderstorm_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Thunderstorm_Rain_Title,
                                R.string.Thresholds_Thunderstorm_Rain_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.thunderstorm_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Thunderstorm_Hail_Title,
                                R.string.Thresholds_Thunderstorm_Hail_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.thunderstorm_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Thunderstorm_Wind_Title,
                                R.string.Thresholds_Thunderstorm_Wind_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.thunderstorm_3
                        ),
                )
        return list
    }

    /**
     * Ten rows in two sections. Running waters, after the header at index 0, has Level0 to Level4
     * at priorities 0 to 4, drawn with ic_flood_1, _2, _3, _4 and _4 again. Standing waters, after
     * the header at index 6, has only Level0, Level3 and Level4, at priorities 1, 3 and 4, drawn
     * with ic_flood_1, _3 and _4.
     */
    fun getFloodLevelsList(): List<AlarmThreshold> {
        // Example: position 6 has isTitle true, so getItemViewType returns the title type and only
        // Thresholds_Flood_StandingWaters_SectionTitle is shown for that row.
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_Level0_Title,
                                R.string.Thresholds_Flood_RunningWaters_Level0_Text,
                                R.color.alarm_priority_0,
                                com.yc.weatheralarm.R.drawable.ic_flood_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_Level1_Title,
                                R.string.Thresholds_Flood_RunningWaters_Level1_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.ic_flood_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_Level2_Title,
                                R.string.Thresholds_Flood_RunningWaters_Level2_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.ic_flood_3
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_Level3_Title,
                                R.string.Thresholds_Flood_RunningWaters_Level3_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.ic_flood_4
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_RunningWaters_Level4_Title,
                                R.string.Thresholds_Flood_RunningWaters_Level4_Text,
                                R.color.alarm_priority_4,
                                com.yc.weatheralarm.R.drawable.ic_flood_4
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_StandingWaters_SectionTitle,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_StandingWaters_Level0_Title,
                                R.string.Thresholds_Flood_StandingWaters_Level0_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.ic_flood_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_StandingWaters_Level3_Title,
                                R.string.Thresholds_Flood_StandingWaters_Level3_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.ic_flood_3
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Flood_StandingWaters_Level4_Title,
                                R.string.Thresholds_Flood_StandingWaters_Level4_Text,
                                R.color.alarm_priority_4,
                                com.yc.weatheralarm.R.drawable.ic_flood_4
                        ),
                )
        return list
    }

    /**
     * Three level rows, ground frost, light frost and severe frost, at priorities 1 to 3 with
     * frost_1 to frost_3, and no header row.
     */
    fun getFrostLevelsList(): List<AlarmThreshold> {
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Frost_GroundFrost_Title,
                                R.string.Thresholds_Frost_GroundFrost_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.frost_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Frost_LightFrost_Title,
                                R.string.Thresholds_Frost_LightFrost_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.frost_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Frost_SevereFrost_Title,
                                R.string.Thresholds_Frost_SevereFrost_Text,
                                R.color.alarm_priority_3,
                                com.yc.weatheralarm.R.drawable.frost_3
                        )
                )
        return list
    }

    /**
     * A single row at priority 2 with the hail drawable, so the list size is one and the adapter
     * shows one item row.
     */
    fun getHailLevelsList(): List<AlarmThreshold> {
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Hail_ImminentRisk_Title,
                                R.string.Thresholds_Hail_ImminentRisk_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.hail
                        )
                )
        return list
    }

    /**
     * Four rows with no header: slippery surfaces at priority 1, then freezing wetness, freezing
     * rain and slippery snow, all at priority 2 and sharing slipperiness_2.
     */
    fun getSlipperinessLevelsList(): List<AlarmThreshold> {
        val list =
                listOf(
                        AlarmThreshold(
                                R.string.Thresholds_Slipperiness_SlipperySurfaces_Title,
                                R.string.Thresholds_Slipperiness_SlipperySurfaces_Text,
                                R.color.alarm_priority_1,
                                com.yc.weatheralarm.R.drawable.slipperiness_1
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Slipperiness_FreezingWetness_Title,
                                R.string.Thresholds_Slipperiness_FreezingWetness_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.slipperiness_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Slipperiness_FreezingRain_Title,
                                R.string.Thresholds_Slipperiness_FreezingRain_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.slipperiness_2
                        ),
                        AlarmThreshold(
                                R.string.Thresholds_Slipperiness_SlipperySnow_Title,
                                R.string.Thresholds_Slipperiness_SlipperySnow_Text,
                                R.color.alarm_priority_2,
                                com.yc.weatheralarm.R.drawable.slipperiness_2
                        )
                )
        return list
    }
}
