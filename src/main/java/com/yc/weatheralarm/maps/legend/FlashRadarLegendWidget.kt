/*
 * Supplies a map legend of five lightning levels, numbered 1 to 5, each with its own string and
 * colour resource, plus a minimum visible size, by overriding two hooks of MapLegendWidget.
 */
package com.yc.weatheralarm.maps.legend

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.core.R

class FlashRadarLegendWidget(context: Context, attrs: AttributeSet?) : MapLegendWidget(context, attrs) {
    /**
     * The dimension comes from the app's R, while the strings and colours below come from the core
     * module's R.
     */
    override fun getMinimumVisibleSize(): Float =
        context.resources.getDimension(com.yc.weatheralarm.R.dimen.map_legend_zero_size)

    /**
     * Builds a new list on each call, and the order of the adds sets the order of the legend; the
     * Level0 resources pair with number 1, through Level4 with 5.
     */
    override fun getLegendItems(): List<LegendItem> =
        ArrayList<LegendItem>().apply {
            add(LegendItem(1, R.string.Map_Lightning_Legend_Level0, R.color.lightningLevel0))
            add(LegendItem(2, R.string.Map_Lightning_Legend_Level1, R.color.lightningLevel1))
            add(LegendItem(3, R.string.Map_Lightning_Legend_Level2, R.color.lightningLevel2))
            add(LegendItem(4, R.string.Map_Lightning_Legend_Level3, R.color.lightningLevel3))
            add(LegendItem(5, R.string.Map_Lightning_Legend_Level4, R.color.lightningLevel4))
        }
}
