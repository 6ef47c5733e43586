package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

object PoiResourceOrDefault : Function<Resource<PoiInfo>, Resource<PoiInfo>> {
    /**
     * Keeps the stream going, so callers never see an error status from this step.
     */
    override fun apply(resource: Resource<PoiInfo>): Resource<PoiInfo> {
       // A failed lookup is replaced by a successful, empty POI
       return if (resource.status.isError) {
            Resource.success(PoiInfo())
        } else {
            resource
        }
    }
}
