/*
 * Each call to this factory builds a new StringDispatcher bound to
 * updateDeviceLanguageAsObservable.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.UpdateDeviceResponse

val languageChangeDispatcher : (() -> StringDispatcher<UpdateDeviceResponse>) = { StringDispatcher(UserRepository::updateDeviceLanguageAsObservable) }
