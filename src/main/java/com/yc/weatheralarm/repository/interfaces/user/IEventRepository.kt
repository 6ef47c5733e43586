/*
 * Declares one suspending lookup of a WOEvent by integer id, wrapped in Resource.
 */
package com.yc.weatheralarm.repository.interfaces.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent

interface IEventRepository{

    suspend fun getEventForId(id:Int):Resource<WOEvent>
}
