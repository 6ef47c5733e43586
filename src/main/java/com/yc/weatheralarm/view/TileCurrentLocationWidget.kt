/*
 * Renders one location as a dashboard tile: a title, a strip of up to seven daily forecast cells,
 * a bell, an alarm view and an add-to-favorite button. setData is the entry point. It casts the
 * Tile to LocationItem and sets the cached-location indicator. It then either shows the
 * unknown-location state or fills in the title, fire alarms and forecast, and finally resizes the
 * tile. All per-day view arrays share one slot order, leftSide2 through rightSide4, which matches
 * the click tags set in initUI and the indices into refinedWeekly. Every click on a cell, the
 * title or the no-data text ends in onClickEvent, which marks the chosen day on the item and asks
 * the navigation interface to open it.
 */
package com.yc.weatheralarm.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.AlarmSetupActivity
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface
import com.yc.weatheralarm.activities.map.TimingUtils
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.BackgroundHelper
import com.yc.weatheralarm.databinding.TileCurrlocLayoutBinding
import com.yc.weatheralarm.fragments.GeneralDialogFragment
import com.yc.weatheralarm.fragments.dashboard.DashboardFragmentListener
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.AlarmHelperKt
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DashboardHelper
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.util.DashboardRefreshHelper
import app.graphics.ContextActivityUtils
import timber.log.Timber
import app.ui.ViewClickHelper
import app.ui.ViewUtils.disableClickBriefly
import app.ui.ViewUtils.disableClicks

open class TileCurrentLocationWidget @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : RelativeLayout(ctx, attrs), TileWidget {

    /**
     * Inflated with attachToRoot true, so the layout's children become this view's children during
     * construction. rightSide3 and rightSide4 are nullable bindings, so layouts without those
     * cells yield null entries in every per-day array.
     */
    var viewBinding: TileCurrlocLayoutBinding = TileCurrlocLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Null until setData runs. getData, isClValid and setBell dereference it with !!, so they must
     * not be called before setData.
     */
    var item: LocationItem? = null
    var dashboardActivityNavigationInterface: DashboardActivityNavigationInterface? = null
    var isEditable: Boolean = false
    /**
     * Rewritten by every setEditMode call, whether entering or leaving edit mode, and read by
     * onClickEvent.
     */
    var timeOfEnteringInEditMode: Long = 0

    // Return all the alarm indicator lines in an array
    private fun getAlarmIndicatorLinesAsArray(): Array<View?> {
        // Slot order must stay identical across all five array getters, because setForecast reads
        // them with one shared index.
        return arrayOf(
            viewBinding.leftSide2.idAlarmIndicatorLine,
            viewBinding.leftSide1.idAlarmIndicatorLine,
            viewBinding.centerSide.idAlarmIndicatorLine,
            viewBinding.rightSide1.idAlarmIndicatorLine,
            viewBinding.rightSide2.idAlarmIndicatorLine,
            viewBinding.rightSide3?.idAlarmIndicatorLine,
            viewBinding.rightSide4?.idAlarmIndicatorLine
        )
    }

    /**
     * Weather symbol icons per cell, in the same seven-slot order; slots 5 and 6 are null when the
     * layout lacks those cells.
     */
    private fun getDayImageViewsAsArray(): Array<ImageView?> {
        return arrayOf(
            viewBinding.leftSide2.idLocationIcon,
            viewBinding.leftSide1.idLocationIcon,
            viewBinding.centerSide.idLocationIcon,
            viewBinding.rightSide1.idLocationIcon,
            viewBinding.rightSide2.idLocationIcon,
            viewBinding.rightSide3?.idLocationIcon,
            viewBinding.rightSide4?.idLocationIcon
        )
    }

    // Return all the day TextView in an array
    private fun getDayViewsAsArray(): Array<TextView?> {
        return arrayOf(
            viewBinding.leftSide2.idLocationTextSubtitle,
            viewBinding.leftSide1.idLocationTextSubtitle,
            viewBinding.centerSide.idLocationTextSubtitle,
            viewBinding.rightSide1.idLocationTextSubtitle,
            viewBinding.rightSide2.idLocationTextSubtitle,
            viewBinding.rightSide3?.idLocationTextSubtitle,
            viewBinding.rightSide4?.idLocationTextSubtitle
        )
    }

    // Return all the max temp TextView in an array
    private fun getMaxTempViewsAsArray(): Array<TextView?> {
        return arrayOf(
            viewBinding.leftSide2.idLocationTemperatureMax,
            viewBinding.leftSide1.idLocationTemperatureMax,
            viewBinding.centerSide.idLocationTemperatureMax,
            viewBinding.rightSide1.idLocationTemperatureMax,
            viewBinding.rightSide2.idLocationTemperatureMax,
            viewBinding.rightSide3?.idLocationTemperatureMax,
            viewBinding.rightSide4?.idLocationTemperatureMax
        )
    }

    // Return all the min temp TextView in an array
    private fun getMinTempViewsAsArray(): Array<TextView?> {
        return arrayOf(
            viewBinding.leftSide2.idLocationTemperatureMin,
            viewBinding.leftSide1.idLocationTemperatureMin,
            viewBinding.centerSide.idLocationTemperatureMin,
            viewBinding.rightSide1.idLocationTemperatureMin,
            viewBinding.rightSide2.idLocationTemperatureMin,
            viewBinding.rightSide3?.idLocationTemperatureMin,
            viewBinding.rightSide4?.idLocationTemperatureMin
        )
    }

    open fun initUI() {
        viewBinding.bellIcon.setImageResource(R.drawable.ic_alarm_off)
        viewBinding.unknownLocation.visibility = GONE
        viewBinding.idAddCurrentLocationToFavorite.visibility = GONE

        val clickListener = OnClickListener { v ->
            // Block clicks on all day views while this click is handled
            viewBinding.apply {
                disableClicks(
                    listOf(
                        leftSide2.root, leftSide1.root, centerSide.root,
                        rightSide1.root, rightSide2.root, rightSide3?.root, rightSide4?.root
                    )
                )
            }
            DashboardRefreshHelper.setDashboardRefreshInterval()

            disableClickBriefly(v)

            // The cast relies on every view given this listener having an Int tag; initUI assigns
            // one before attaching the listener each time.
            val day = v.tag as Int
            onClickEvent(day)
        }

        // Tags 0 to 6 are indices into refinedWeekly and match the array slot order. The title
        // also gets 0, so tapping it selects the first forecast entry.
        viewBinding.leftSide2.root.tag = 0
        viewBinding.leftSide2.root.setOnClickListener(clickListener)
        viewBinding.leftSide1.root.tag = 1
        viewBinding.leftSide1.root.setOnClickListener(clickListener)
        viewBinding.centerSide.root.tag = 2
        viewBinding.centerSide.root.setOnClickListener(clickListener)
        viewBinding.rightSide1.root.tag = 3
        viewBinding.rightSide1.root.setOnClickListener(clickListener)
        viewBinding.rightSide2.root.tag = 4
        viewBinding.rightSide2.root.setOnClickListener(clickListener)
        viewBinding.rightSide3?.root?.tag = 5
        viewBinding.rightSide3?.root?.setOnClickListener(clickListener)
        viewBinding.rightSide4?.root?.tag = 6
        viewBinding.rightSide4?.root?.setOnClickListener(clickListener)
        viewBinding.rlFavoriteTitle.tag = 0
        viewBinding.rlFavoriteTitle.setOnClickListener(clickListener)
    }

    /**
     * False whenever item is null. Otherwise it requires a current-location item that has a
     * favoriteItem and is not yet added as a favourite.
     */
    open fun isAddCurrentLocationToFavoriteVisible(): Boolean {
        return item != null && item!!.isCurrentLocation && item!!.favoriteItem != null &&
                (item == null || !item!!.isAddedInFavourite())
    }

    /**
     * Throws if item is null; onClickEvent checks item before calling this.
     */
    open fun isClValid(): Boolean {
        return item!!.favoriteItem != null
    }

    open fun onClickAction() {
        if (dashboardActivityNavigationInterface != null) {
            dashboardActivityNavigationInterface!!.navigateToPage(item!!)
        }
    }

    /**
     * Example: in edit mode, a click 50 ms after setEditMode is processed, but one at 150 ms is
     * dropped. Outside edit mode, clicks always pass this gate.
     */
    fun onClickEvent(day: Int) {
        // In edit mode a click is only handled within the first 100ms after entering it
        if (isEditable && (System.currentTimeMillis() - timeOfEnteringInEditMode) >= 100) {
            return
        }

        if (item != null && isClValid()) {
            val refinedWeekly = item?.refinedWeekly
            // Skipped only when refinedWeekly is an empty list. A null list passes this check, but
            // the safe calls below then yield a null forecast.
            if (refinedWeekly == null || refinedWeekly.isNotEmpty()) {

                // Day is 0 when the title or the no-data text is clicked
                val forecast = item?.refinedWeekly?.getOrNull(day)
                if (forecast != null) {
                    item?.selectedDay = forecast.date
                    // Mutates the shared item before navigation, so the target page receives the
                    // chosen date and the PointOfInterest type.
                    item?.type = EntityTypes.PointOfInterest
                }
            }
            // Navigation runs whether or not a day was selected, as long as the item has a
            // favoriteItem.
            onClickAction()
        }
    }

    private fun refreshView() {
        // postInvalidate only schedules a redraw and may be called off the UI thread; it does not
        // trigger a new layout pass.
        postInvalidate()
    }


    /**
     * The alarm view receives the item only when it has an active alarm; otherwise it is hidden
     * and keeps whatever item it had before.
     */
    private fun setAlarmIfExists(li: LocationItem) {
        if (li.hasActiveAlarm()) {
            viewBinding.idActAlrmFavorite.setLocationItem(li)
            viewBinding.idActAlrmFavorite.visibility = VISIBLE
        } else {
            viewBinding.idActAlrmFavorite.visibility = GONE
        }
    }

    private fun setAllDefaultValues() {
        viewBinding.idAddCurrentLocationToFavorite.visibility = GONE
        viewBinding.bellIcon.visibility = GONE
        viewBinding.idActAlrmFavorite.visibility = GONE
        setDefaultValuesFOrecast(
            viewBinding.leftSide2.root, viewBinding.leftSide2.idLocationTextSubtitle,
            viewBinding.leftSide2.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.leftSide1.root, viewBinding.leftSide1.idLocationTextSubtitle,
            viewBinding.centerSide.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.centerSide.root, viewBinding.centerSide.idLocationTextSubtitle,
            viewBinding.centerSide.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.rightSide1.root, viewBinding.rightSide1.idLocationTextSubtitle,
            viewBinding.rightSide1.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.rightSide2.root, viewBinding.rightSide2.idLocationTextSubtitle,
            viewBinding.rightSide2.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.rightSide3?.root,
            viewBinding.rightSide3?.idLocationTextSubtitle,
            viewBinding.rightSide3?.idLocationIcon
        )
        setDefaultValuesFOrecast(
            viewBinding.rightSide4?.root,
            viewBinding.rightSide4?.idLocationTextSubtitle,
            viewBinding.rightSide4?.idLocationIcon
        )
    }

    private fun setCLAddToFavorite(item: LocationItem?) {
        if (item == null) return
        viewBinding.idAddCurrentLocationToFavorite.setLocationItem(item)
        // The callback ignores its argument and casts the hosting context to
        // DashboardFragmentListener, so that context must implement it or a tap fails.
        viewBinding.idAddCurrentLocationToFavorite.setAddCurrentLocationCallback(
            AddCLToFavoriteWidget.AddCurrentLocationCallback { item ->
                (context as DashboardFragmentListener)
                    .addCurrentLocationAsFavourite()
            })
    }

    // Expand height if current location is visible add to favorite button is visible and alarm for CL is set
    private fun setCLTileHeight() {
        if (item == null) return
        if (!shouldExpandHeight()) return
        // Requires layout params of MarginLayoutParams type, so the tile must already sit in a
        // parent that supplies them before setData runs.
        val params = layoutParams as MarginLayoutParams
        // Example with assumed sizes: a 300 px tile, a 40 px button, 8 px spacing and a 50 px
        // alarm give 300+40+8+50 = 398 px. With only the button visible, the result is 340 px.
        var expandHeightBy = 0
        val normalHeight = DashboardHelper.getTileSize(context)
        // The add-to-favorite button height only counts for a known location
        if (isAddCurrentLocationToFavoriteVisible() && (item == null || item!!.entityId != 0)) {
            expandHeightBy += resources.getDimensionPixelSize(R.dimen.cl_tile_add_to_favorite_button_height)
            if (item!!.hasActiveAlarm())
                expandHeightBy += resources.getDimensionPixelSize(R.dimen.location_cell_spacing)
        }

        if (item!!.hasActiveAlarm()) {
            expandHeightBy += resources.getDimensionPixelSize(R.dimen.alarm_view_height)
        }

        if (this is WaterStationForecastLayout) {
            // Subclasses of this type shrink by the title height after all additions, so the
            // result can be smaller than the normal tile size.
            expandHeightBy -= resources.getDimensionPixelSize(R.dimen.current_location_title_height)
        }
        // Writes into the existing params object instead of assigning a new one.
        params.height = normalHeight + expandHeightBy
        invalidate()
    }

    private fun setDefaultValuesFOrecast(
        rl: ConstraintLayout?, tvDayText: TextView?, ivHeute2: ImageView?
    ) {
        rl?.visibility = GONE
        tvDayText?.text = ""
        ivHeute2?.setImageDrawable(null)
    }

    private fun setFireAlarms(item: LocationItem?) {
        if (item == null) return
        setFireAlarmLayout(
            item, viewBinding.root,
            viewBinding.fireIcon
        )
    }

    private fun setForecast(item: LocationItem?) {
        val startTime = System.currentTimeMillis()
        // Toggled before the forecast branch, so the button follows the item even when no forecast
        // is shown.
        if (isAddCurrentLocationToFavoriteVisible()) {
            viewBinding.idAddCurrentLocationToFavorite.visibility = VISIBLE
        } else {
            viewBinding.idAddCurrentLocationToFavorite.visibility = GONE
        }
        setCLAddToFavorite(item)

        if (shouldShowForecast(item)) {

            setWeatherLayoutsVisible()
            viewBinding.noDataText?.visibility = GONE
            viewBinding.tempParent?.visibility = VISIBLE

            if (item != null) {

                // The bell is hidden while loading; setBell then reapplies visibility from the POI
                // and subscription state.
                setBellVisibility(item.isLoading)
                setBell(item.favoriteItem)
                setAlarmIfExists(item)
                val refinedWeekly = item.refinedWeekly

                val dayViews = getDayViewsAsArray()
                val minTempViews = getMinTempViewsAsArray()
                val maxTempViews = getMaxTempViewsAsArray()
                val dayImageViews = getDayImageViewsAsArray()
                val alarmIndicatorList = getAlarmIndicatorLinesAsArray()

                // Always seven iterations, because each array has seven entries; null views are
                // passed through and skipped per field.
                for (i in dayViews.indices) {
                    // An out-of-range index, such as 5 or 6 on a five-entry list, falls back to
                    // WOForecast.emptyData instead of throwing. setForecastForOneDay then returns
                    // early unless that placeholder reports isValid.
                    val forecast: WOForecast? = try {
                        refinedWeekly[i]
                    } catch (e: Exception) {
                        WOForecast.emptyData
                    }
                    // The loop index doubles as the day argument, so each cell's alarm list and
                    // forecast share a slot.
                    val alarm = AlarmHelperKt.getAlarmForDayOfTheWeek(item.alarms, i)
                    setForecastForOneDay(
                        forecast, dayViews[i],
                        minTempViews[i], maxTempViews[i], dayImageViews[i],
                        alarmIndicatorList[i], alarm
                    )
                }

            }
        } else {
            // INVISIBLE keeps the temperature area's space, unlike GONE, so the tile keeps its
            // size while the no-data text shows. A tap on that text maps to day 0.
            viewBinding.tempParent?.visibility = INVISIBLE
            viewBinding.idActAlrmFavorite?.visibility = GONE
            viewBinding.noDataText?.visibility = VISIBLE
            viewBinding.noDataText?.setOnClickListener { onClickEvent(0) }
        }

        // Runs in both branches, so the background and redraw follow every data change.
        setBackground(viewBinding.background, item)
        refreshView()

        Timber.d("setForecast %dms", TimingUtils.elapsedSince(startTime))
    }

    /**
     * Every view parameter is nullable because slots 5 and 6 may be missing. Each field is written
     * only when both the value and its view exist, so a missing value leaves the earlier text or
     * icon unchanged.
     */
    private fun setForecastForOneDay(
        forecast: WOForecast?, dayName: TextView?, min: TextView?,
        max: TextView?, iv: ImageView?, view: View?, alarms: List<IAlarm>
    ) {
        if (forecast == null || !forecast.isValid()) return

        val date = forecast.date

        val dayText = DateFormatHelper.getDayNameShort(
            date, context,
            item?.poiInfo?.timeZone ?: "Europe/Zurich" // Default timezone
        )

        if (dayText.isNotEmpty() && dayName != null) {
            dayName.text = dayText
        }

        if (forecast.getTemperatureMin() != null && min != null) {
            min.text = resources.getString(
                R.string.temperature, forecast.getTemperatureMin().toString()
            )
        }


        if (forecast.getTemperatureMax() != null && max != null) {
            max.text = resources.getString(
                R.string.temperature,
                forecast.getTemperatureMax().toString()
            )
        }

        // A non-positive id means no icon matched, and the image is then left as it was.
        val icon = ForecastSymbolHelper.getResourceId(context, forecast.symbol, forecast.lunarPhase)

        if (icon > 0 && iv != null) {
            iv.setImageResource(icon)
        }

        // The indicator line is shown only for days with alarms. It takes the colour of the
        // highest-priority alarm, and among equal priorities maxByOrNull keeps the first.
        if (alarms.isNotEmpty()) {
            view?.visibility = VISIBLE
            val alarm = alarms.maxByOrNull { it.priority }
            if (alarm != null && view != null) {
                view.setBackgroundColor(AlarmHelper.getAlarmColor(alarm))
            }
        } else {
            view?.visibility = GONE
        }
    }

    /**
     * Reached when entityId is 0. It clears the title and hides the forecast, alarm and
     * add-to-favorite views in favour of a fixed text.
     */
    private fun setUnknownLocation() {
        viewBinding.unknownLocation.visibility = VISIBLE
        viewBinding.CurrLocTileTitle.text = ""
        viewBinding.idAddCurrentLocationToFavorite.visibility = GONE
        viewBinding.noDataText?.visibility = GONE
        viewBinding.tempParent?.visibility = GONE
        viewBinding.idActAlrmFavorite.visibility = GONE
        viewBinding.unknownLocation.text =
            context.getString(com.yc.weatheralarm.core.R.string.CurrentLocation_UnknownLocation)
    }

    private fun setWeatherLayoutsVisible() {
        viewBinding.leftSide2.root.visibility = VISIBLE
        viewBinding.leftSide1.root.visibility = VISIBLE
        viewBinding.centerSide.root.visibility = VISIBLE
        viewBinding.rightSide1.root.visibility = VISIBLE
        viewBinding.rightSide2.root.visibility = VISIBLE
        viewBinding.rightSide3?.root?.visibility = VISIBLE
        viewBinding.rightSide4?.root?.visibility = VISIBLE
    }

    /**
     * The last five characters get a smaller size and a dimmed colour. Example: title Bern and zip
     * 3000 give "Bern 3000", length 9, so indices 4 to 9 cover " 3000", including the space.
     */
    private fun setZipWIthName() {
        item?.let {
            val title = it.title + " " + it.getZipNumber()
            val result = SpannableString(title)
            result.setSpan(
                RelativeSizeSpan(0.85f), title.length - 5,
                title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                ForegroundColorSpan(context.getColor(R.color.white_70)), title.length - 5,
                title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.CurrLocTileTitle.text = result
        }
    }

    /**
     * Does nothing if item is null; the message is formatted with the item title and shown through
     * the activity's fragmentManager.
     */
    private fun showPushNotificationInfoDialog(context: BasicActivity) {
        if (item != null) {
            GeneralDialogFragment.newInstance(
                500, resources.getString(
                    com.yc.weatheralarm.core.R.string.AddCurrentLocationToFavorites_Info_Title
                ),
                resources.getString(
                    com.yc.weatheralarm.core.R.string.AddCurrentLocationToFavorites_Info_Message, item!!.title
                ),
                resources.getString(com.yc.weatheralarm.core.R.string.General_Add),
                resources.getString(R.string.updateDialog_Cancel)
            ).show(context.fragmentManager, "dialog")
        }
    }

    override fun getData(): Tile {
        // Throws if setData has not yet supplied an item.
        return item!!
    }

    override fun onDestroy() {}

    /**
     * initUI runs once the XML children exist, so subclass overrides of initUI also run at this
     * point.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        initUI()
    }

    /**
     * Applies the shared favorite tile background; it is open so subclasses can choose another.
     */
    open fun setBackground(view: ImageView, item: LocationItem?) {
        BackgroundHelper.setFavoriteTileBackground(view.context, view)
    }

    /**
     * International POIs get an invisible bell and no new listener. Otherwise favoriteItem must be
     * non-null; setForecast only calls this after shouldShowForecast has confirmed that in this
     * class. The icon is off when a subscription exists without an alarm subscription or push is
     * disabled. It is on when the add button is hidden and the device is connected, and off in
     * every other case.
     */
    open fun setBell(favoriteItem: WOFavoriteItem?) {
        if (item != null && item!!.isInternationalPoi) {
            viewBinding.bellIcon.visibility = INVISIBLE
        } else {
            viewBinding.bellIcon.visibility = VISIBLE
            if (favoriteItem!!.wOSubscription != null &&
                (!favoriteItem.hasAlarmSubscription() || WeatherAlarmApplication.isPNDisabled(context))
            ) {
                viewBinding.bellIcon.setImageResource(R.drawable.ic_alarm_off)
            } else if (!isAddCurrentLocationToFavoriteVisible() && ConnectivityHelper.isConnected()) {
                viewBinding.bellIcon.setImageResource(R.drawable.ic_alarm_on)
            } else {
                viewBinding.bellIcon.setImageResource(R.drawable.ic_alarm_off) // Force setting to OFF
            }
            // The old listener is cleared before a new click action is attached, because the bell
            // is rebound on every setForecast.
            viewBinding.bellIcon.setOnClickListener(null as OnClickListener?)
            val bellIcon = viewBinding.bellIcon
            ViewClickHelper.setClickAction(bellIcon) { v ->
                if (v.context == null) {
                    return@setClickAction
                }

                // The context must resolve to a BasicActivity; the AlarmSetupActivity branch below
                // also needs the bell's own context to be an Activity.
                val activity = ContextActivityUtils.scanForActivity(v.context) as BasicActivity

                // When the location is not yet a favourite, a tap explains push or adding instead
                // of opening alarm setup.
                if (isAddCurrentLocationToFavoriteVisible()) {
                    if (WeatherAlarmApplication.instance.isPushAllowed()) {
                        showPushNotificationInfoDialog(activity)
                    } else {
                        activity.createCustomDialog(
                            Tile.Type.TYPE_PUSHSERVICE_HEADER,
                            com.yc.weatheralarm.core.R.string.Service_PushDialog,
                            R.drawable.bell_alarm_disabled,
                            false,
                            true
                        )
                    }
                } else {
                    item?.let { item ->
                        AlarmSetupActivity.start(
                            bellIcon.context as Activity, item.title,
                            item.getFavoriteId()
                        )
                    }
                }
            }
        }
    }

    /**
     * When the item is not loading but the device is offline, the visibility is left as it was.
     */
    override fun setBellVisibility(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.bellIcon.visibility = INVISIBLE
        } else if (ConnectivityHelper.isConnected()) {
            viewBinding.bellIcon.visibility = VISIBLE
        }
    }

    override fun setDashboardNavigationInterface(dashboardActivityNavigationInterface: DashboardActivityNavigationInterface) {
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface
    }

    override fun setData(data: Tile) {
        item = data as LocationItem
        // Three states: null hides both views, true shows the progress indicator with the location
        // icon kept in place but invisible, and false shows the icon.
        val isCachedLocation = item!!.isCachedLocation
        if (isCachedLocation == null) {
            viewBinding.locIcon.visibility = GONE
            viewBinding.clProgress?.visibility = GONE
        } else if (isCachedLocation == true) {
            viewBinding.locIcon.visibility = INVISIBLE
            viewBinding.clProgress?.visibility = VISIBLE
        } else {
            viewBinding.locIcon.visibility = VISIBLE
            viewBinding.clProgress?.visibility = GONE
        }

        if (item != null && item!!.entityId == 0) {
            setUnknownLocation()
        } else {
            if (item != null) {
                setLocationTitle(item!!.title)
            }
            setFireAlarms(item)
            setForecast(item)
        }
        // Runs last in both branches, so the height reflects the visibility decisions just made
        // for the new item.
        setCLTileHeight()
    }

    /**
     * setEditMode and setBellVisibility both write the bell visibility, so whichever runs last
     * wins; leaving edit mode shows the bell regardless of loading or connectivity.
     */
    override fun setEditMode(isEditable: Boolean) {
        this.isEditable = isEditable
        timeOfEnteringInEditMode = System.currentTimeMillis()
        if (isEditable) {
            viewBinding.bellIcon.visibility = INVISIBLE
        } else {
            viewBinding.bellIcon.visibility = VISIBLE
        }
    }

    open fun setLocationTitle(titleText: String?) {
        viewBinding.CurrLocTileTitle.text = titleText
        viewBinding.unknownLocation.visibility = GONE

        // Duplicate names get the plain title replaced by a styled title followed by the zip.
        if (item != null && item!!.isDuplicateName) {
            setZipWIthName()
        }
    }

    /**
     * Only current-location tiles are resized; others keep the size their layout gives them.
     */
    open fun shouldExpandHeight(): Boolean {
        return item != null && item!!.isCurrentLocation
    }

    /**
     * Checks weatherData.dayForecasts, while setForecast reads refinedWeekly; it also needs a
     * favoriteItem and a non-empty title.
     */
    open fun shouldShowForecast(item: LocationItem?): Boolean {
        return item?.favoriteItem != null && item.title.isNotEmpty()
                && !item.weatherData?.dayForecasts.isNullOrEmpty()
    }
}
