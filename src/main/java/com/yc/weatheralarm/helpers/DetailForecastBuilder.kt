/*
 * Builds a vertical list of daily forecast rows for one location, each followed by a separator,
 * with ad rows inserted before certain days when the international flag is set.
 * showDetailedForecast clears the layout and rebuilds it from the location's daily report,
 * skipping past days. updateDetailedForecast later refreshes the alarms and sub-forecasts of the
 * rows already built, matching them to days by position. Both methods rely on viewList, which
 * holds the ad and forecast rows and decides whether an update can run at all. When no daily data
 * exists, placeholder rows for seven days are shown but not recorded, so later updates are
 * skipped.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.view.DetailedForecastAdView
import com.yc.weatheralarm.view.DetailedForecastSeventhDayAdView
import com.yc.weatheralarm.view.DetailedForecastView

import androidx.core.view.children
import com.yc.weatheralarm.util.CollectionUtils

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Index in the full daily list, past days included, before which the first ad row is placed.
 */
const val SMALL_IWD_AD_POSITION = 3
/**
 * Index in the full daily list before which the second, seventh-day ad row is placed.
 */
const val SECOND_SMALL_IWD_AD_POSITION = 7

/**
 * Children are added only by code. Every constructor runs init, so the inflater is set before any
 * build.
 */
class DetailForecastBuilder : LinearLayout {

    private lateinit var inflater: LayoutInflater
    /**
     * Ad and forecast rows of the current build, in order and without separators. It is emptied on
     * each rebuild.
     */
    private val viewList = ArrayList<View>()
    /**
     * Row of the day flagged as today or as the requested day. When several rows match, the last
     * one wins.
     */
    var viewToScrollTo: View? = null
        private set

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onScrollChanged(0, 0, 0, 0)
        super.onDraw(canvas)
    }

    /**
     * Fourteen placeholder entries three hours apart, starting at the current time. The first and
     * last are 39 hours apart.
     */
    private fun generateMockForecastForToday(): List<WOForecast> {
        val forecastList = ArrayList<WOForecast>()
        val calendar = Calendar.getInstance()
        var i = 0
        while (i < 14) {
            val date = calendar.time
            val forecast = getMockForecast(date)
            forecastList.add(forecast)
            // increase 3h
            calendar.add(Calendar.HOUR_OF_DAY, 3)
            i++
        }
        return forecastList
    }

    private fun getAlarmsForDay(
        favoritePage: LocationItem,
        forecastItem: WOForecast
    ): List<IAlarm> {
        // Alarms are taken only for a location with a favorite item. Other locations get an empty
        // list before the filter by date.
        val alarms = if (favoritePage.favoriteItem != null) {
            favoritePage.alarms
        } else {
            ArrayList()
        }

        return AlarmHelperKt.filterForDay(alarms, forecastItem.date)
    }

    private fun getMockForecast(date: Date): WOForecast {
        return WOForecast(date)
    }

    /**
     * Returns the forecast items of the built rows, with ad rows excluded. The loop reads a copy
     * of viewList, and any exception yields an empty list.
     */
    fun getRenderedDetailForecast(): List<WOForecast?> {
        return try {
            viewList.toList().filterIsInstance<DetailedForecastView>()
                .map { it.forecastItem }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Vertical orientation makes the rows stack. The inflater must be set here before any build
     * uses it.
     */
    private fun init(context: Context) {
        orientation = VERTICAL
        inflater = LayoutInflater.from(context)
        val opts = BitmapFactory.Options()
        opts.inScaled = false
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
    }

    /**
     * Adds seven placeholder days from today, with dayIndex 0 to 6 and a separator after each.
     * Only the first day is marked as today. These rows are not added to viewList.
     */
    private fun loadEmptyState() {
        val cal = Calendar.getInstance()
        for (i in 0..6) {
            val date = cal.time
            val dayForecast = getMockForecast(date)

            dayForecast.dayIndex = i
            val forecastView =
                DetailedForecastView(
                    context,
                    dayForecast,
                    i == 0,
                    generateMockForecastForToday(),
                    "Europe/Zurich"
                )
            addView(forecastView)
            addView(inflater.inflate(R.layout.layout_separator_detail_page, this, false))
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * Reapplies dimension resources to each row's inner views, so the values resolved for the
     * current configuration take effect. Assigning layoutParams back requests a new layout.
     * Children without these ids, such as separators, are passed over by the null checks. Params
     * that are not MarginLayoutParams are left untouched.
     */
    fun resetLayoutAfterOrientation(){
        val iterator = children.iterator()
        while (iterator.hasNext()) {
            val childView = iterator.next()

            val layoutChildDay = childView.findViewById<ConstraintLayout>(R.id.dayDateContainer)
            if(layoutChildDay != null){
                val paramsDay = layoutChildDay.layoutParams as? ViewGroup.MarginLayoutParams
                paramsDay?.marginStart = resources.getDimension(R.dimen.dfi_day_title_left_margin).toInt()
                paramsDay?.width = resources.getDimension(R.dimen.dfi_day_title_width).toInt()
                paramsDay?.let { layoutChildDay.layoutParams = it }
            }

            val layoutChildTemperatures = childView.findViewById<RelativeLayout>(R.id.dfi_temperatures_container)
            if(layoutChildTemperatures != null){
                val paramsTemperatures = layoutChildTemperatures.layoutParams as? ViewGroup.MarginLayoutParams
                paramsTemperatures?.width = resources.getDimension(R.dimen.dfi_temperatures_container_width).toInt()
                paramsTemperatures?.let { layoutChildTemperatures.layoutParams = it }
            }

            val layoutChildArrow = childView.findViewById<ImageView>(R.id.ivArrow)
            if(layoutChildArrow != null){
                val paramsArrow = layoutChildArrow.layoutParams as? ViewGroup.MarginLayoutParams
                paramsArrow?.marginEnd = resources.getDimension(R.dimen.dfi_arrow_margin).toInt()
                paramsArrow?.let { layoutChildArrow.layoutParams = it }
            }

            val layoutChildExtraData = childView.findViewById<LinearLayout>(R.id.weatherStats)
            if(layoutChildExtraData != null){
                val paramsExtraData = (layoutChildExtraData.layoutParams) as? ViewGroup.MarginLayoutParams
                paramsExtraData?.marginStart = resources.getDimension(R.dimen.dfi_extra_data_margin_left).toInt()
                paramsExtraData?.let { layoutChildExtraData.layoutParams = it }
            }
        }
    }

    fun showDetailedForecast(
        favoritePage: LocationItem?, dayToOpen: Date?, _timezone: String?, isInternational: Boolean
    ) {

        var timezone = _timezone
        val forecastList: List<WOForecast>

        if (timezone == null) {
            // fall back to the default time zone
            timezone = "Europe/Zurich"
        }

        // The children and viewList are both cleared before the null check, so a null location
        // leaves an empty view.
        removeAllViews()
        viewList.removeAll(viewList.toSet())

        if (favoritePage == null)
            return

        forecastList = if (favoritePage.weatherData != null)
            favoritePage.weatherData!!.refineDailyReport(timezone)
        else
            ArrayList()

        // An empty daily report falls back to the placeholder days.
        if (CollectionUtils.isEmpty(forecastList)) {
            loadEmptyState()
            return
        }

        // i is the position in the full list, past days included. Because of this, the ad
        // positions and the position passed to getDetailForecastsForDay stay fixed whether or not
        // earlier days are skipped. Example: with day 0 in the past, the first ad still comes just
        // before the day at index 3, which is the third day shown.
        for ((i, dayForecast) in forecastList.withIndex()) {
            if (TimeUtil.isBeforeToday(dayForecast.getDate(timezone), timezone))
                continue

            // indexOf gives the first entry equal to this one. It matches i unless an earlier
            // entry compares equal.
            dayForecast.dayIndex = forecastList.indexOf(dayForecast)
            val alarmsToShow = getAlarmsForDay(favoritePage, dayForecast)

            // A requested day that is not in the past is matched instead of today. dayToOpen is
            // cut to midnight of its UTC date, and that wall time is then kept in the location's
            // zone. Example: 23:30 UTC becomes 00:00 of the same UTC date, read as midnight in the
            // location's zone. A past or missing dayToOpen falls back to the location's today.
            val isToday: Boolean = if (dayToOpen != null && !TimeUtil.isBeforeToday(dayToOpen, timezone)) {
                TimeUtil.isSameDay(
                    dayForecast.getDate(timezone),
                    DateTime(dayToOpen)
                        .withZone(DateTimeZone.UTC)
                        .withTimeAtStartOfDay()
                        .withZoneRetainFields(DateTimeZone.forID(timezone))
                )
            } else {
                TimeUtil.isToday(dayForecast.getDate(timezone), timezone)
            }

            // The ad row and its separator go before this day's row. Ad rows are also added to
            // viewList, which is why updates filter that list by type.
            if (isInternational && (i == SMALL_IWD_AD_POSITION || i == SECOND_SMALL_IWD_AD_POSITION)) {
                val forecastAdView = if (i == SMALL_IWD_AD_POSITION) {
                    DetailedForecastAdView(context)
                } else {
                    DetailedForecastSeventhDayAdView(context)
                }
                addView(forecastAdView)
                viewList.add(forecastAdView)
                forecastAdView.loadAd()

                val separatorView = inflater.inflate(R.layout.layout_separator_detail_page, this, false)
                val separatorDetail = separatorView.findViewById<View>(R.id.detail_separator)
                addView(separatorView)
                separatorDetail!!.setBackgroundColor(context.getColor(com.yc.weatheralarm.core.R.color.separator))
            }

            val detailedForecastSubList =
                favoritePage.weatherData!!.getDetailForecastsForDay(
                    dayForecast.getDate(timezone),
                    timezone,
                    isInternational,
                    i
                )

            val forecastView =
                DetailedForecastView(
                    context, dayForecast, isToday, detailedForecastSubList, timezone
                )

            forecastView.setAlarm(alarmsToShow)

            addView(forecastView)
            viewList.add(forecastView)
            if (isToday) {
                viewToScrollTo = forecastView
            }

            val hasFavorite = favoritePage.favoriteItem != null
            val isEvent =
                hasFavorite && favoritePage.favoriteItem!!.isType(EntityTypes.Event)
            // no separator after the last day of an event
            if (forecastList.size - 1 == i && isEvent) {
                continue
            }

            val separatorView = inflater.inflate(R.layout.layout_separator_detail_page, this, false)
            val separatorDetail = separatorView.findViewById<View>(R.id.detail_separator)
            addView(separatorView)
            separatorDetail!!.setBackgroundColor(context.getColor(com.yc.weatheralarm.core.R.color.separator))
        }
    }

    /**
     * Needs an earlier showDetailedForecast, since it returns at once when no rows are recorded.
     * The zone comes from the location's point info, with the same fallback as in
     * showDetailedForecast.
     */
    fun updateDetailedForecast(favoritePage: LocationItem?, isInternational: Boolean) {
        if (favoritePage == null)
            return

        val timezone = favoritePage.poiInfo?.timeZone ?: "Europe/Zurich"
        val forecastList = if (favoritePage.weatherData != null) {
            favoritePage.weatherData!!.refineDailyReport(timezone)
        } else {
            ArrayList()
        }

        if (CollectionUtils.isEmpty(forecastList) || viewList.isEmpty()) {
            return
        }

        val viewsList = viewList.filterIsInstance<DetailedForecastView>()
        val shownDays = forecastList.withIndex()
            .filter { !TimeUtil.isBeforeToday(it.value.getDate(timezone), timezone) }
        // Views are matched by position to the days that are not in the past, the same days
        // for which rows were built.
        for ((i, view) in viewsList.withIndex()) {
            // Rows beyond the number of shown days end the update.
            if (i >= shownDays.size) {
                return
            }
            // dayPosition is the index in the full list, the same value that was passed as i when
            // the row was built.
            val (dayPosition, forecast) = shownDays[i]
            val alarmsForDay = getAlarmsForDay(favoritePage, forecast)
            AlarmHelper.sortAlarms(alarmsForDay)

            // Any failure, including a missing zone on the point info, is caught, and the loop
            // moves on to the next row.
            try {
                view.setAlarm(alarmsForDay)
                val detailedForecastSubList = favoritePage.weatherData!!.getDetailForecastsForDay(
                    forecast.getDate(favoritePage.poiInfo!!.timeZone),
                    favoritePage.poiInfo!!.timeZone!!,
                    isInternational,
                    dayPosition
                )
                view.updateForecast(detailedForecastSubList)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True once showDetailedForecast has recorded at least one row. Placeholder rows do not count.
     */
    fun viewsAlreadyCreated(): Boolean {
        return viewList.isNotEmpty()
    }
}
