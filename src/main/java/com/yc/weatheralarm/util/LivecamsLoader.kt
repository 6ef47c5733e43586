package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOLivecamsResponse
import com.yc.weatheralarm.usecases.maps.GetLivecamShotsUseCase

/** Loads the livecams listing. */
suspend fun loadLivecams(): Resource<WOLivecamsResponse> = GetLivecamShotsUseCase()()
