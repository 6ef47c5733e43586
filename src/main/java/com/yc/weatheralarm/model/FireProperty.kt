package com.yc.weatheralarm.model

import xh.JsonName

/**
 * Localized texts for one region; any field may be missing from the feed.
 */
data class FireProperty(
	@JsonName("region_name")
	val name: String? = null,
	@JsonName("danger_title")
	val dangerTitle: String? = null,
	@JsonName("prevention_tips_short_title")
	val preventionTipsShortTitle: String? = null,
	@JsonName("prevention_tips_description")
	val preventionTipsDescription: String? = null
)
