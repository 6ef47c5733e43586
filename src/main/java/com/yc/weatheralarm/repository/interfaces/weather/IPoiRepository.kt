/*
 * Declares one suspending lookup of PoiInfo by integer id, wrapped in Resource.
 */
package com.yc.weatheralarm.repository.interfaces.weather

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource

interface IPoiRepository {

     suspend fun getPoiCoroutine(poiId: Int): Resource<PoiInfo>

}
