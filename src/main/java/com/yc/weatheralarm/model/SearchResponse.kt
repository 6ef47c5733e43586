/*
 * Parcelable search result wrapper whose results list, read by Gson from the results key, defaults
 * to empty.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResponse(
		@field:SerializedName("results") val results: List<SearchItems> = emptyList()
) : ParsedResult(), Parcelable
