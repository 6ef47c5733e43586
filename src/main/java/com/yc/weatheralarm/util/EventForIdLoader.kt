package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.usecases.events.GetEventForIdUseCase

/** Loads the event with the given id. */
suspend fun loadEventForId(eventId: Int): Resource<WOEvent> = GetEventForIdUseCase()(eventId)
