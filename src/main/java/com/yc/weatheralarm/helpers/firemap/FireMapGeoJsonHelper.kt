/*
 * Picks fill and stroke colors for regions drawn by FireMapGeoJsonLayer from a priority level and
 * a selection flag, reading each color from the layer's context. Priorities 2 to 5 each have their
 * own primary (fill) and secondary (stroke) color resources, with a separate selected variant.
 * Every other value, including 0, 1, negatives and anything above 5, falls to the generic region
 * colors. allSelectedColor builds on getRegionFillColor to list the selected fill colors by
 * priority.
 */
package com.yc.weatheralarm.helpers.firemap

import app.graphics.ColorUtils
import com.yc.weatheralarm.core.R

/**
 * Priorities 2 to 5 use the level primary colors as they are. The fallback passes an alpha factor
 * and the base color to ColorUtils.withAlpha: 0.2f with regionSelectedColor when selected, 0.5f
 * with regionFillColor otherwise.
 */
fun FireMapGeoJsonLayer.getRegionFillColor(isSelected: Boolean = false, priority: Int = 0): Int {
    return when (priority) {
        5 -> {
            if (isSelected) {
                context.getColor(R.color.water_level5_primary_selected)
            } else {
                context.getColor(R.color.water_level5_primary)
            }
        }

        4 -> {
            if (isSelected) {
                context.getColor(R.color.water_level4_primary_selected)
            } else {
                context.getColor(R.color.water_level4_primary)
            }
        }

        3 -> {
            if (isSelected) {
                context.getColor(R.color.water_level3_primary_selected)
            } else {
                context.getColor(R.color.water_level3_primary)
            }
        }

        2 -> {
            if (isSelected) {
                context.getColor(R.color.water_level2_primary_selected)
            } else {
                context.getColor(R.color.water_level2_primary)
            }
        }

        else -> {
            if (isSelected) {
                ColorUtils.withAlpha(0.2f, context.getColor(R.color.regionSelectedColor))
            } else {
                ColorUtils.withAlpha(0.5f, context.getColor(R.color.regionFillColor))
            }
        }
    }
}

/**
 * In the fallback, both branches return regionStrokeColor, so selection changes the stroke only
 * for priorities 2 to 5.
 */
fun FireMapGeoJsonLayer.getStrokeColor(isSelected: Boolean = false, priority: Int = 0): Int {
    return when (priority) {
        5 -> {
            if (isSelected) {
                context.getColor(R.color.water_level5_secondary_selected)
            } else {
                context.getColor(R.color.water_level5_secondary)
            }
        }

        4 -> {
            if (isSelected) {
                context.getColor(R.color.water_level4_secondary_selected)
            } else {
                context.getColor(R.color.water_level4_secondary)
            }
        }

        3 -> {
            if (isSelected) {
                context.getColor(R.color.water_level3_secondary_selected)
            } else {
                context.getColor(R.color.water_level3_secondary)
            }
        }

        2 -> {
            if (isSelected) {
                context.getColor(R.color.water_level2_secondary_selected)
            } else {
                context.getColor(R.color.water_level2_secondary)
            }
        }

        else -> {
            if (isSelected) {
                context.getColor(R.color.regionStrokeColor)
            } else {
                context.getColor(R.color.regionStrokeColor)
            }
        }
    }
}

/**
 * The array index equals the priority passed in, so entry n is the selected fill for priority n.
 * Entries 0 and 1 both take the else branch and so hold the same color.
 */
fun FireMapGeoJsonLayer.allSelectedColor(): Array<Int> {
    return arrayOf(
        getRegionFillColor(true, 0),
        getRegionFillColor(true, 1),
        getRegionFillColor(true, 2),
        getRegionFillColor(true, 3),
        getRegionFillColor(true, 4),
        getRegionFillColor(true, 5),
    )
}
