package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.ParsedResult
import com.google.gson.annotations.SerializedName

/**
 * Parsed result holding the favourites list; the key @SerializedName names is "favourites", not the American
 * spelling.
 */
data class WOFavorites(
	@field:SerializedName("favourites")
	var favourites: List<WOFavoriteItem> = mutableListOf<WOFavoriteItem>(),
) : ParsedResult(){
	@Deprecated("")
	@field:SerializedName("favourites_timestamp")
	var favouritesTimestamp: Long = 0L

		/**
		 * Set only from within this class or by field-level deserialization, since the setter is
		 * private.
		 */
		private set
}
