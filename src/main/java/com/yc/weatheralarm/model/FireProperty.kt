/*
 * Localized region name, danger title, and prevention tip title and description, each nullable and
 * mapped from JSON keys by Gson.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class FireProperty(
	@SerializedName("region_name")
	val name: String? = null,
	@SerializedName("danger_title")
	val dangerTitle: String? = null,
	@SerializedName("prevention_tips_short_title")
	val preventionTipsShortTitle: String? = null,
	@SerializedName("prevention_tips_description")
	val preventionTipsDescription: String? = null
)
