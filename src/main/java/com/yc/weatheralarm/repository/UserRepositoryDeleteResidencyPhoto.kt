package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.repository.UserRepository.apiInterface

/**
 * Delete photo associated with Residency
 * @param residencyId Id of residency to delete photo from
 */
internal suspend fun deleteResidencyPhoto(residencyId: String) =
    apiInterface.deleteResidencyPhoto(residencyId).performApiRequest()
