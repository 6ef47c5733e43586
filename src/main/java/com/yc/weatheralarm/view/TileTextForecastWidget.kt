/*
 * Shows a text forecast tile with a title, a region map image and the forecast text drawn with
 * Compose, and opens the text forecast screen when tapped. Both constructors inflate the same
 * binding into this layout and then set the title through getTitle, so a subclass must be able to
 * answer getTitle during construction. setData then either shows an English-language message or
 * fills the views from a TextForecastTile. The other TileWidget hooks do nothing.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastActivityCompose
import com.yc.weatheralarm.databinding.TileTextForecastNorthLayoutBinding
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.model.TextForecastTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.getImageForRegion

abstract class TileTextForecastWidget : ConstraintLayout, TileWidget {

    /**
     * Assigned first in each constructor. Inflation with attachToParent set to true makes this
     * view the parent of the layout.
     */
    var viewBinding: TileTextForecastNorthLayoutBinding
    /**
     * Starts as an empty TextForecastTile, so getData has a value to return before setData has
     * run.
     */
    private var tileData: Tile = TextForecastTile()

    constructor(context: Context) : super(context) {
        viewBinding = TileTextForecastNorthLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.idLocationTextItemTitle.text = getTitle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = TileTextForecastNorthLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.idLocationTextItemTitle.text = getTitle()
    }

    abstract fun getTitle(): String

    override fun getData(): Tile {
        return tileData
    }

    override fun setData(map_data: Tile) {
        // When the app language is English, only the message is shown and the new tile is neither
        // stored nor drawn. getData therefore keeps returning the earlier tile.
        if (LanguageCodeHelper.getAppLanguageCode() == LanguageCode.EN) {
            viewBinding.englishErrorMessage.visibility = View.VISIBLE
        } else {
            viewBinding.englishErrorMessage.visibility = View.GONE

            // Stored before the type check, so a Tile of another type is still returned by getData
            // even though no view is updated for it.
            tileData = map_data

            (map_data as? TextForecastTile)?.let { item ->
                viewBinding.root.setOnClickListener {
                    // Uses the region captured from this tile, so a later setData call replaces
                    // the listener with one for the new region.
                    TextForecastActivityCompose.startActivityForResult(viewBinding.root.context, item.region)
                }

                val context = viewBinding.root.context
                viewBinding.mapImage.setImageDrawable(getImageForRegion(context, item.region))

                // Each call replaces the composed content. A null forecast is shown as empty text
                // through orEmpty.
                viewBinding.forecastTextCompose.setContent {
                    ExtendedText(text = item.forecast?.getForecastText().orEmpty(), color = colorResource(2131100659), fontSize = 18.sp, fontStyle = FontStyle.Normal)
                }
            }
        }
    }

    override fun setBellVisibility(isLoading: Boolean) {
        // NOP
    }

    override fun onDestroy() {
        // NOP
    }

    override fun setResizeMode() {
        // NOP
    }

    override fun setEditMode(isEditable: Boolean) {
        // NOP
    }

    companion object {
        /**
         * Opens the text forecast screen for the tile's region, as a tap on the tile does.
         */
        @JvmStatic
        fun onRegionClick(widget: TileTextForecastWidget, item: TextForecastTile, v: View) {
            TextForecastActivityCompose.startActivityForResult(v.context, item.region)
        }
    }
}
