package com.yc.weatheralarm.fragments.map

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * A no-argument function whose invoke does nothing, for use where a callback is required.
 */
object LoadThumbnailPanoramaNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
