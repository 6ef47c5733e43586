/*
 * Radar map screen for lightning that fixes the map type to LIGHTNING and supplies a flash
 * floating layout. The getter builds a new layout on every access and needs the fragment to be
 * attached to a context.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FlashFloatingLayout

class LightningMapFragmentV2 : MapRadarFragment() {

    override val mapType: MapType = MapType.LIGHTNING

    override val floatingButtonType: BaseFloatingLayout get() = FlashFloatingLayout(requireContext())

}
