/*
 * Row events from the livecam list: taps with the shot time, and pin toggles.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.db._model.Livecam
import org.joda.time.DateTime

interface LivecamSelectedCallback {
    fun onLivecamSelected(data: Livecam, time: DateTime?)
    fun onLivecamPinned(data: Livecam, pin: Boolean)
}
