/*
 * An abstract dashboard tile that shows a map preview chosen by the subclass's mapType and opens
 * the matching map screen on click. setData stores the MapTile, writes its title and calls
 * updateUI. updateUI puts a bundled default into the image when it is empty, then asks Glide for a
 * light or dark tile PNG depending on the appearance setting. The request's listener writes the
 * result or the default straight into imgMap, so preload is used instead of a view target.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.yc.weatheralarm.BuildConfig
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.databinding.TileMapFireLayoutBinding
import com.yc.weatheralarm.helpers.AppearanceHelper
import com.yc.weatheralarm.model.getDrawableCompat
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.DashboardRefreshHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.ViewUtils

abstract class RegionMapWidget : FrameLayout, TileWidget {
    var _data = MapTile(mapType)

    /**
     * Assigned in both constructors, which inflate the tile layout attached to this view and route
     * touches on flClick to this widget.
     */
    lateinit var viewBinding: TileMapFireLayoutBinding

    private lateinit var data: MapTile

    override fun getData(): Tile = _data

    abstract val mapType: MapType?

    @get:DrawableRes
    private val defaultMap: Int
        get() =
            when (mapType) {
                // Used as both placeholder and error image; FIRE and FLOOD have their own, and any
                // other type, including REGIONS and null, gets the meteo default.
                MapType.FIRE -> R.drawable.fire_map_default
                MapType.FLOOD -> R.drawable.flood_map_default
                else -> R.drawable.meteo_map_default
            }

    constructor(context: Context) : super(context) {
        viewBinding = TileMapFireLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.flClick.setOnTouchListener(this)
        data = MapTile(mapType)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        viewBinding = TileMapFireLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.flClick.setOnTouchListener(this)
        data = MapTile(mapType)
    }

    /**
     * Reading this property starts the activity for the current mapType; a type without a branch
     * starts nothing.
     */
    private val mapActivity: Unit
        get() {
            when (mapType) {
                MapType.FIRE -> MapFireActivity.start(context)
                MapType.FLOOD -> FloodMapActivityV3.start(context)
                MapType.REGIONS -> MapStormActivity.start(context)
                else -> {}
            }
        }

    /**
     * Joins the weatheralarm.server system property, or the build endpoint when it is unset, with
     * a per-type segment, e.g. FIRE with DARK gives base/v8/maps/fire/tiles/dark/android.png; an
     * unmapped type yields null.
     */
    private fun getTileImageUrl(imageMode: ImageMode): String? =
        when (mapType) {
            MapType.FIRE -> "fire"
            MapType.FLOOD -> "flood"
            MapType.REGIONS -> "meteo"
            else -> null
        }
            ?.let { type ->
                "${System.getProperty("weatheralarm.server") ?: BuildConfig.SERVER_ENDPOINT.getBaseURL()}/v8/maps/$type/tiles/${imageMode.type}/android.png"
            }

    /**
     * Blocks repeat clicks briefly and updates counters before reading mapActivity to navigate.
     */
    override fun performOnClickAction(view: View) {
        ViewUtils.disableClickBriefly(view)
        increaseAppRateCounter()
        DashboardRefreshHelper.setDashboardRefreshInterval()
        mapActivity
    }

    override fun setBellVisibility(isLoading: Boolean) {}

    override fun setData(data: Tile?) {
        // A null or non-MapTile argument throws at this cast.
        _data = data as MapTile
        viewBinding.idLocationTextItemTitle.text = _data.getMapTitleValue(context)
        updateUI()
    }

    override fun onDestroy() {}

    override fun setEditMode(isEditable: Boolean) {}

    fun updateUI() {
        // Setting the default only on an empty view keeps an already loaded tile visible while a
        // new request runs.
        if (viewBinding.imgMap.drawable == null) {
            viewBinding.imgMap.setImageDrawable(context.getDrawableCompat(defaultMap))
        }

        val isDarkModeOn = AppearanceHelper.isDarkModeOn(context, WeatherAlarmApplication.appearanceStyle)
        if (isDarkModeOn) {
            Glide
                .with(context)
                .load(getTileImageUrl(ImageMode.DARK))
                .loadMapImage()
        } else {
            Glide
                .with(context)
                .load(getTileImageUrl(ImageMode.LIGHT))
                .loadMapImage()
        }
    }

    /**
     * Both caches are disabled, so every updateUI fetches the tile again from the server.
     */
    fun RequestBuilder<Drawable>.loadMapImage(): Target<Drawable> =
        error(defaultMap)
            .centerCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        viewBinding.imgMap.setImageDrawable(context.getDrawable(defaultMap))
                        // Returning true marks the failure as handled, so Glide applies nothing to
                        // a target and the default is set by hand.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The identity check skips resetting a drawable instance that is already
                        // shown.
                        if (viewBinding.imgMap.drawable != resource) viewBinding.imgMap.setImageDrawable(resource)
                        return true
                    }
                }
            )
            .preload()

    /**
     * type is the path segment placed into the tile URL.
     */
    enum class ImageMode(val type: String) {
        LIGHT("light"),
        DARK("dark"),
    }
}
