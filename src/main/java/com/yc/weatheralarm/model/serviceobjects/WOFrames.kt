/*
 * Parsed result wrapping the map frames read from the "frames" key, with an empty list as the
 * default.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.ParsedResult
import com.google.gson.annotations.SerializedName

data class WOFrames(
	@field:SerializedName("frames")
	val frames: List<MapFrame> = emptyList<MapFrame>(),
) : ParsedResult()
