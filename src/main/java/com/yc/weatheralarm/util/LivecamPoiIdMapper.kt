/*
 * Finds the POI id of the livecam whose id equals camId in a livecams resource.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOLivecamsResponse
import io.reactivex.rxjava3.functions.Function

class LivecamPoiIdMapper(private val camId: Int) :
    Function<Resource<WOLivecamsResponse>, Int> {
    override fun apply(resource: Resource<WOLivecamsResponse>): Int {
        // Returns 0 when the data, the list or any match is missing; if two cams share camId, the
        // first one's POI id wins.
        return resource.data?.livecams?.filter { liveCam -> liveCam.livecamId == camId }
                ?.let { matchingLiveCams ->
                    if (matchingLiveCams.isNotEmpty()) {
                        matchingLiveCams.first().poiId
                    } else {
                        0
                    }
                } ?: 0
    }
}
