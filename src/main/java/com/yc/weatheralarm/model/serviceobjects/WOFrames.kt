package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.ParsedResult
import oj.b_2

/**
 * Parsed list of map frames, empty when the frames key is absent.
 */
data class WOFrames(
	@field:b_2("frames")
	val frames: List<MapFrame> = emptyList<MapFrame>(),
) : ParsedResult()
