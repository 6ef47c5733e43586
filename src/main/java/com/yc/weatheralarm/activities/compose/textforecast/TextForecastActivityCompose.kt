package com.yc.weatheralarm.activities.compose.textforecast

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yc.weatheralarm.activities.compose.common.FloatActionMenu
import com.yc.weatheralarm.activities.compose.common.FloatActionMenuType
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.activities.compose.textforecast.views.getTileImageUrl
import com.yc.weatheralarm.model.MapType

/**
 * Intent extra key naming the region the text forecast screen should open on.
 */
const val REGION_TO_OPEN = "region_to_open"

@Composable
private fun getTextForecastFloatActionButton(context: Context) {
    FloatActionMenu(Modifier.fillMaxSize(), menuTypes = listOf(
        FloatActionMenuType.TEXT_FORECAST_SHARE,
        FloatActionMenuType.PERSONAL_ALARM,
        FloatActionMenuType.LIVECAMS_MAP_LIST
    ))
}

/**
 * Preloads the map image for the tab at currentPage and reports it through onLoaded; tabs without
 * a map type load nothing.
 */
private fun refreshImageOnPageChanged(
    context: Context,
    currentPage: Int,
    onLoaded: (TabType, Drawable) -> Unit
) {
    // currentPage must be a valid index into TabType.entries, or this throws.
    TabType.entries[currentPage].let { tabType ->
        //get the map type of the corresponding image
        when (tabType) {
            TabType.STORM -> MapType.REGIONS
            TabType.FLOOD -> MapType.FLOOD
            TabType.FIRE -> MapType.FIRE
            else -> null
        }?.let { mapType ->
            //pre-load the image
            Glide.with(context)
                .load(mapType.getTileImageUrl(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable> {
                    // Returning true consumes the failure, so onLoaded is never called and nothing
                    // is shown for that tab.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The tab is looked up again from the captured page index, so the image
                        // always goes with the tab that requested it.
                        onLoaded(
                            TabType.entries[currentPage],
                            resource
                        )
                        // True marks the resource as handled; preload has no target of its own to
                        // draw into.
                        return true
                    }
                })
                .preload()
        }
    }
}
