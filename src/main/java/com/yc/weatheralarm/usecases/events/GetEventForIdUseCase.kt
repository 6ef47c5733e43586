/*
 * Fetches one event by id from the event repository and returns its Resource wrapper unchanged.
 */
package com.yc.weatheralarm.usecases.events

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.util.InjectorUtils

class GetEventForIdUseCase {
  suspend operator fun invoke(id: Int): Resource<WOEvent> {
    return InjectorUtils.getEventRepository().getEventForId(id)
  }
}
