/*
 * Region map tile that only selects MapType.FLOOD for the inherited RegionMapWidget behaviour.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.model.MapType

class TileMapFloodWidget(context: Context, attrs: AttributeSet?) : RegionMapWidget(context, attrs) {

    override val mapType: MapType
        get() = MapType.FLOOD
}
