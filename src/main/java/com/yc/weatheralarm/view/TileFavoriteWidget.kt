/*
 * Dashboard tile for a favourite location. setData casts the Tile to a LocationItem and shows its
 * title. It then shows either the forecast rows, drawn by a TileForecastHelper over five day
 * views, or a no-data text, and applies the fire-alarm layout and the background. onFinishInflate
 * must run before setData: the helper is created there, and until then setForecast silently draws
 * nothing. The bell and the title wrapper send their touches to this widget, and
 * performOnClickAction tells the bell apart from day or title taps.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.graphics.ContextActivityUtils
import app.ui.ViewUtils
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.BackgroundHelper
import com.yc.weatheralarm.databinding.TileLayoutBinding
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileSize
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.receivers.NotificationHelper
import com.yc.weatheralarm.util.DashboardRefreshHelper
import com.yc.weatheralarm.util.TileForecastHelper

class TileFavoriteWidget : FrameLayout, TileWidget {

    /**
     * Inflated and attached in both constructors, so it is usable before onFinishInflate runs.
     */
    var viewBinding: TileLayoutBinding
    /**
     * Null until setData; getData, setResizeMode and day or title taps use !! on it and throw if
     * it is still null.
     */
    private var item: LocationItem? = null
    private var tileForecastHelper: TileForecastHelper? = null
    private var dashboardActivityNavigationInterface: DashboardActivityNavigationInterface? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        viewBinding = TileLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    constructor(context: Context?) : super(context!!) {
        viewBinding = TileLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding.apply {
            bellIcon.setOnTouchListener(this@TileFavoriteWidget)

            tileForecastHelper = TileForecastHelper(getDayViewsAsArray(), this@TileFavoriteWidget)

            // Set touch listener and click tag to this title wrapper!
            rlFavoriteTitle.tag = 0
            // The tag 0 set above makes a title tap behave like a tap on the first day:
            // performOnClickAction selects refinedWeekly[0] before navigating.
            rlFavoriteTitle.setOnTouchListener(this@TileFavoriteWidget)
        }
    }

    /**
     * Order matters: index i is the view for the i-th forecast day, and click tags index into
     * refinedWeekly the same way.
     */
    private fun getDayViewsAsArray(): Array<ConstraintLayout?> {
        return arrayOf(
            viewBinding.tempHeute.root,
            viewBinding.tempMorgen.root,
            viewBinding.temp3.root,
            viewBinding.temp4.root,
            viewBinding.temp5.root
        )
    }

    /**
     * Without a favoriteItem both the bell and the forecast are skipped, but the view is still
     * invalidated.
     */
    private fun setForecast(item: LocationItem) {
        item.favoriteItem?.let { fav ->
            setBell(fav)
            val refinedWeekly = item.refinedWeekly
            // When the item has no poiInfo or no time zone, the forecast is laid out in the
            // Europe/Zurich zone.
            tileForecastHelper?.setForecast(
                ctx = context,
                items = refinedWeekly,
                tileSize = item.tileSize,
                alarms = item.alarms,
                timeZone = item.poiInfo?.timeZone ?: "Europe/Zurich"
            )
        }

        refreshView()
    }

    override fun setData(data: Tile) {
        viewBinding.apply {
            item = data as LocationItem?
            viewBinding.idLocationTextItemTitle.setText(item?.title)

            // A null or empty forecast list hides the rows and shows the no-data text, which opens
            // this item's page when tapped.
            if (item?.refinedWeekly.isNullOrEmpty()) {
                viewBinding.tempParent?.visibility = GONE
                viewBinding.noDataText?.apply {
                    visibility = VISIBLE
                    setOnClickListener {
                        dashboardActivityNavigationInterface?.navigateToPage(item!!)
                    }
                }
            } else {
                viewBinding.tempParent?.visibility = VISIBLE
                viewBinding.noDataText?.visibility = GONE
                setForecast(item!!)
            }

            // The fire-alarm layout and the background are applied in both branches above.
            setFireAlarmLayout(item!!, root, fireIcon)
            setBackground(viewBinding.background, item)
        }

        refreshView()
    }

    fun setBackground(view: ImageView?, item: LocationItem?) {
        BackgroundHelper.setFavoriteTileBackground(
            view!!.context,
            view,
        )
    }

    /**
     * The icon is "on" only when the subscription exists, the app allows push and system
     * notifications are enabled; any false gives "off".
     */
    private fun setBell(favoriteItem: WOFavoriteItem) {
        // Set enabled/disabled icon for alarm at this point:
        val enabled = favoriteItem.hasAlarmSubscription()
            && WeatherAlarmApplication.instance.isPushAllowed()
            && NotificationHelper.areNotificationsEnabled(context)

        viewBinding.bellIcon.setImageResource(if (enabled) R.drawable.ic_alarm_on else R.drawable.ic_alarm_off)
    }

    override fun setBellVisibility(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the bell's layout space. Otherwise the icon state is
        // refreshed first, so it reflects current permissions when shown.
        if (isLoading || item?.isInternationalPoi == true || (item?.hasFireAlarms == true && item?.tileSize == TileSize.COLLAPSED.value)) {
            viewBinding.bellIcon.visibility = INVISIBLE
        }
        else {
            item?.favoriteItem?.let { fav ->
                setBell(fav)
            }
            viewBinding.bellIcon.visibility = VISIBLE
        }
    }

    /**
     * Refresh view manually.
     */
    private fun refreshView() {
        postInvalidate()
    }

    override fun performOnClickAction(view: View) {
        if (view.id == R.id.bellIcon) {
            // This cast throws if the activity found from the context is not a BasicActivity.
            val activity = ContextActivityUtils.scanForActivity(view.context) as BasicActivity
            item?.let {
                TileWidgetHelper.onBellSelectedAction(activity, it)
            }
        }
        else {
            // Any other view disables itself and the five day views, then navigates only if its
            // tag is an Int. For example, tag 2 sets selectedDay to refinedWeekly[2].date. A tag
            // past the end of the list still navigates but leaves selectedDay unchanged.
            view.isClickable = false
            disableClickTemporarily()
            increaseAppRateCounter()
            DashboardRefreshHelper.setDashboardRefreshInterval()

            // Check if clicked on a day, if so select day and open the page
            view.tag?.let { tag ->
                if (tag is Int) {
                    item!!.refinedWeekly.getOrNull(tag)?.let {
                        item?.selectedDay = it.date
                    }
                    dashboardActivityNavigationInterface?.navigateToPage(item!!)
                }
            }
        }
    }

    private fun disableClickTemporarily() {
        ViewUtils.disableClicks(
            listOf(
                viewBinding.tempHeute.root,
                viewBinding.tempMorgen.root,
                viewBinding.temp3.root,
                viewBinding.temp4.root,
                viewBinding.temp5.root
            )
        )
    }

    override fun getData(): Tile {
        return item!!
    }

    override fun onDestroy() {
    }

    override fun setDashboardNavigationInterface(dashboardActivityNavigationInterface: DashboardActivityNavigationInterface) {
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface
    }

    override fun setEditMode(isEditable: Boolean) {
        if (isEditable) {
            viewBinding.bellIcon.visibility = INVISIBLE
        }
        else {
            // Leaving edit mode recomputes the bell from the item's loading state, treating a
            // missing item as not loading.
            setBellVisibility(item?.isLoading ?: false)
        }
    }

    override fun setResizeMode() {
        // Redraws the forecast for the item's current tileSize.
        setForecast(item!!)
    }
}
