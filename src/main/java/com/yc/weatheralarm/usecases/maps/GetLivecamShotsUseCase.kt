/*
 * Fetches livecam shots from the maps repository and returns its resource as it is.
 */
package com.yc.weatheralarm.usecases.maps

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOLivecamsResponse
import com.yc.weatheralarm.util.InjectorUtils

class GetLivecamShotsUseCase  {

    suspend operator fun invoke(): Resource<WOLivecamsResponse> {
        return InjectorUtils.getMapsRepository().getLivecamShots()
    }
}
