/*
 * Turns model values into what the UI and analytics layers need: an analytics label for a search
 * entity type, a map pin drawable for a residency, a localized prefix for a map frame, and a tile
 * for a stored favorite. Each extension stands alone and keeps no state. The only link between
 * them is that trackAddToFavoriteEvent uses getEventFromEntityType to fill its "favorite_type"
 * parameter before choosing which Firebase event to send.
 */
package com.yc.weatheralarm.model

import android.content.Context
import android.os.Bundle

import androidx.annotation.DrawableRes

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R.string.MapFramesPlayer_Forecast_Detailed
import com.yc.weatheralarm.core.R.string.MapFramesPlayer_Forecast_Normal
import com.yc.weatheralarm.core.R.string.MapFramesPlayer_Historic_Detailed
import com.yc.weatheralarm.core.R.string.MapFramesPlayer_Historic_Normal
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.google.analytics.enums.EventLabels
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import com.yc.weatheralarm.model.residency.getTopicItemValue

/**
 * Any entity type other than the three listed falls back to the Map label.
 */
fun SearchEntityType.getEventFromEntityType() =
    when (this) {
        SearchEntityType.Location -> EventLabels.Location
        SearchEntityType.Event -> EventLabels.Event
        SearchEntityType.WaterMeasurementStation -> EventLabels.WaterStation
        else -> EventLabels.Map
    }

/**
 * Returns pin icon depending on Residency type.
 */
@DrawableRes
fun Residency.getMapPin(): Int {
    // The branches are checked in order, and the first attribute that is true decides the pin.
    // Comparing with "== true" turns a null attributes object or a null topic value into false. If
    // nothing matches, the tenant flat pin is the default.
    return when {
        attributes?.getTopicItemValue(ResidencyTopicItem.OWNER_FLAT) == true -> {
            R.drawable.ic_owner_flat
        }
        attributes?.getTopicItemValue(ResidencyTopicItem.OWNER_HOUSE) == true -> {
            R.drawable.ic_owner_house
        }
        attributes?.getTopicItemValue(ResidencyTopicItem.TENANT_HOUSE) == true -> {
            R.drawable.ic_tenant_house
        }
        else -> {
            R.drawable.ic_tenant_flat
        }
    }
}

/**
 * Returns a pin icon depending on Residency type and the pin index.
 */
@DrawableRes
fun Residency.getMapPin(index: Int): Int {
    // This uses the same attribute order and the same tenant-flat default as the single-pin
    // overload. The index then picks a corner: 1 is up-left, 2 is up-right and 3 is down-right.
    // Any other value, such as 0, 4 or a negative number, gives down-left. For example, an owner
    // house with index 2 gives ic_house_owner_up_right.
    return when {
        attributes?.getTopicItemValue(ResidencyTopicItem.OWNER_FLAT) == true -> {
            when (index) {
                1 -> R.drawable.ic_flat_owner_up_left
                2 -> R.drawable.ic_flat_owner_up_right
                3 -> R.drawable.ic_flat_owner_down_right
                else -> R.drawable.ic_flat_owner_down_left
            }
        }
        attributes?.getTopicItemValue(ResidencyTopicItem.OWNER_HOUSE) == true -> {
            when (index) {
                1 -> R.drawable.ic_house_owner_up_left
                2 -> R.drawable.ic_house_owner_up_right
                3 -> R.drawable.ic_house_owner_down_right
                else -> R.drawable.ic_house_owner_down_left
            }
        }
        attributes?.getTopicItemValue(ResidencyTopicItem.TENANT_HOUSE) == true -> {
            when (index) {
                1 -> R.drawable.ic_house_renter_up_left
                2 -> R.drawable.ic_house_renter_up_right
                3 -> R.drawable.ic_house_renter_down_right
                else -> R.drawable.ic_house_renter_down_left
            }
        }
        else -> {
            when (index) {
                1 -> R.drawable.ic_flat_renter_up_left
                2 -> R.drawable.ic_flat_renter_up_right
                3 -> R.drawable.ic_flat_renter_down_right
                else -> R.drawable.ic_flat_renter_down_left
            }
        }
    }
}

/**
 * A normal interval picks the _Normal string and any other interval picks _Detailed. Categories
 * other than HISTORIC and FORECAST return an empty string.
 */
fun MapFrame.getPrefixText(context: Context) = when (category) {
    MapFrameCategory.HISTORIC -> if (interval.isNormal())
        context.getString(MapFramesPlayer_Historic_Normal)
    else
        context.getString(MapFramesPlayer_Historic_Detailed)
    MapFrameCategory.FORECAST -> if (interval.isNormal())
        context.getString(MapFramesPlayer_Forecast_Normal)
    else
        context.getString(MapFramesPlayer_Forecast_Detailed)
    else -> ""
}

/**
 * Map favorites become a MapTile whose map type is resolved from this composite. Every other
 * entity type becomes a LocationItem that wraps the composite.
 */
fun FavoriteComposite.toTile(): Tile = if (entityType.isMapFavorite()) {
    MapTile(MapType.resolveFromFavoriteComposite(this))
} else {
    LocationItem(this)
}

/**
 * The value parameter is 1 for location results and 0 otherwise. International results go to the
 * "_iwd" event name. For example, an international location sends "add_to_favorite_iwd" with value
 * 1.
 */
fun SearchResult.trackAddToFavoriteEvent() {
    val params = Bundle().apply {
        putString("favorite_type", type.getEventFromEntityType().label)
        val value = if (isLocation) 1L else 0L
        putLong("value", value)
    }

    when (isInternational) {
        true -> FirebaseAnalyticsHelper.trackFirebaseEvent("add_to_favorite_iwd", params)
        else -> FirebaseAnalyticsHelper.trackFirebaseEvent("add_to_favorite", params)
    }
}
