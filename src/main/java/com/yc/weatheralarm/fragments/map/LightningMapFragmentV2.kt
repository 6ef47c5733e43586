package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FlashFloatingLayout

class LightningMapFragmentV2 : MapRadarFragment() {

    override fun getMapType(): MapType = MapType.LIGHTNING

    /**
     * Built from requireContext(), so this must only be called while the fragment is attached.
     */
    override fun getFloatingButtonType(): BaseFloatingLayout = FlashFloatingLayout(requireContext())

}
