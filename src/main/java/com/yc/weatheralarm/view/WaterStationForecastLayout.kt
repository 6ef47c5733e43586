/*
 * Tile for a water station built on the current-location tile. It hides the bell, location icon
 * and titles, and uses the favorite background and the alarm color. On click it hands the
 * registered interface a copy of its item rebuilt from the point-of-interest info.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.yc.weatheralarm.common.BackgroundHelper
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

class WaterStationForecastLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : TileCurrentLocationWidget(context, attrs) {
     var waterStationForecastInterface: WaterStationForecastInterface? = null
    override fun initUI() {
        viewBinding.idLocationTextItemTitle?.visibility = View.GONE
        super.initUI()
        setBellVisibility(false)
        viewBinding.locIcon?.visibility = View.GONE
        viewBinding.CurrLocTileTitle.visibility = View.GONE

        viewBinding.idActAlrmFavorite.aMainLayout?.background = AlarmHelper.getAlarmBackgroundColor(context)
    }

    override fun onClickAction() {
        // Nothing happens when the item or its poiInfo is null, or when no interface is set.
        item?.let { locationItem ->
            locationItem.poiInfo?.let { poiInfo ->
                val currentItem = locationItem.copy(entityInfo = poiInfo.toEntityInfo())
                // selectedDay is assigned after copy() so the new item keeps the original's
                // selected day.
                currentItem.selectedDay = locationItem.selectedDay
                waterStationForecastInterface?.startActivity(currentItem)
            }
        }
    }

    override fun setBackground(ivBg: ImageView, item: LocationItem?) {
        BackgroundHelper.setFavoriteTileBackground(ivBg.context, ivBg)
    }

    override fun setBell(favoriteItem: WOFavoriteItem?) {
        viewBinding?.bellIcon?.visibility = View.GONE
    }

    override fun setBellVisibility(showBell: Boolean) {
        viewBinding?.bellIcon?.visibility = View.GONE
    }

    override fun setLocationTitle(titleText: String?) {
        // Ignores the passed title and uses the poiInfo location title instead, which may be null.
        super.setLocationTitle(item?.poiInfo?.locationTitle)
    }

    override fun isAddCurrentLocationToFavoriteVisible(): Boolean = false

    override fun isClValid(): Boolean {
        return true
    }

    /**
     * The forecast shows only for a non-null, non-empty title; a null item or title gives false.
     */
    override fun shouldShowForecast(item: LocationItem?): Boolean {
        return item?.title?.isNotEmpty() == true
    }

    override fun shouldExpandHeight(): Boolean {
        return true
    }


}
