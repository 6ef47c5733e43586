package com.yc.weatheralarm.fragments.map

import app.residency.ui.ResidencyViewModel

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * A function of ResidencyViewModel whose invoke ignores its argument and has no effect.
 */
internal object LoadThumbnailPanoramaItemHandler : Function1<ResidencyViewModel, Unit> {
    override fun invoke(it: ResidencyViewModel) {
    }
}
