@file:JvmName("LivecamExtensionsKt")

package com.yc.weatheralarm.helpers.extensions

import android.content.Context
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.CountryBoundingBox

/**
 * Filters a list of Livecams based on a given region.
 *
 * This is an extension function on a nullable list of Livecam objects.
 *
 * The function filters the list to include only Livecam objects whose `regionLocalized` property matches the given country string.
 * If the country string is the "all" filter label, the whole list is returned.
 *
 * @receiver This nullable list of Livecam objects.
 * @param country The country string to filter by.
 * @return A list of Livecam objects whose `regionLocalized` property matches the given country string.
 * If the receiver list is null or no Livecam objects match the given country string, this method returns an empty list.
 */
fun List<Livecam>?.getLivecamsForCountry(country: String, context: Context): List<Livecam> {
    // The "all" label is compared in the current locale, so country must be a localized string.
    return if (country == context.getString(R.string.Livecams_Filter_All)) {
        this.orEmpty()
    } else {
        this?.filter { it.regionLocalized == country } ?: emptyList()
    }
}

fun List<Livecam>?.getBoundingBoxForCountry(country: String, context: Context): CountryBoundingBox? {
    // No box for "all"; otherwise the first matching livecam's box is used, or null if none match.
    if (country == context.getString(R.string.Livecams_Filter_All)) return null
    val livecams = getLivecamsForCountry(country, context)

    return livecams.firstOrNull()?.countryBoundingBox
}

/**
 * Extracts a list of distinct, non-empty region names from a given list of
 * Livecam objects.
 *
 * This is an extension function on a nullable list of Livecam objects.
 *
 * The function performs the following steps:
 * - Maps each Livecam object to its `regionLocalized` property.
 * - Filters out any null or empty region names.
 * - Removes duplicate region names, leaving only distinct instances.
 * - Moves Switzerland to the first position and sorts the remaining names.
 *
 * The resulting list contains all unique, non-empty region names in the
 * input list.
 *
 * @receiver This nullable list of Livecam objects.
 * @return A list of unique, non-empty strings representing region names.
 * If the receiver list is null or no Livecam objects have non-empty region
 * names, this function returns an empty list.
 */
fun List<Livecam>?.getDistinctRegions(context: Context): List<String> {
    // regionLocalized values are compared exactly, so differing case or spacing stays distinct.
    val list = this
        ?.mapNotNull { it.regionLocalized }
        ?.filter { it.isNotEmpty() }
        ?.distinct()
        ?.toMutableList() ?: mutableListOf()

    if (list.isEmpty()) {
        return mutableListOf()
    }
    // Find the position of Switzerland in the list.
    val index = list.indexOfFirst { it == context.getString(R.string.Country_Switzerland_Name) }
    val swissRegion = list.firstOrNull { it == context.getString(R.string.Country_Switzerland_Name) }
    // The current first element is kept so it can take Switzerland's old slot in the swap.
    val de = list[0]

    // Move Switzerland to the first position.
    if (index >= 0 && swissRegion != null) {
        list[0] = swissRegion
        list[index] = de
    }

    // subList is a view, so sorting it reorders list in place. Example: [B, Switzerland, C, A]
    // becomes [Switzerland, B, C, A], then [Switzerland, A, B, C].
    val subList = list.subList(1, list.size)

    if (subList.size > 1) {
        // Sort the remaining elements.
        subList.sortWith(compareBy { it })
    }
    return list
}

/**
 * Maps a saved region to its localized name, falling back to the "all" label when no livecam has
 * it.
 */
fun List<Livecam>?.getRegionLocalizedForInput(savedRegion: String, context: Context): String {
    val localizedString = this?.firstOrNull { it.hasRegion(savedRegion) }?.regionLocalized

    return localizedString ?: context.getString(R.string.Livecams_Filter_All)
}
