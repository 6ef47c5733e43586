/*
 * Fills a row of day tiles with forecast data. The constructor collects each non-null tile's
 * temperature, icon, day label and alarm line views into parallel lists, and attaches the touch
 * listener to each tile. setForecast or setForecastWithAlarm then picks how many tiles to show
 * from the tile size and the item count. They write each day's values and colour the alarm line by
 * the highest-priority alarm.
 */
package com.yc.weatheralarm.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.AlarmHelperKt
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.TileSize
import com.yc.weatheralarm.model.serviceobjects.WOForecast

class TileForecastHelper(daysList: Array<ConstraintLayout?>, listener: View.OnTouchListener) {

    var daysList: Array<ConstraintLayout?>
    /**
     * Day counts per tile size, compared against the last item index. The alarm pair serves
     * setForecastWithAlarm.
     */
    private val collapsedForecastSize = 1
    private val expandedForecastSize = 4
    private var collapsedAlarmForecastSize = 0
    private val expandedAlarmForecastSize = 2

    /**
     * Parallel lists with one entry per non-null tile, in daysList order. Index k matches the
     * daysList index only while no earlier entry is null.
     */
    private var tvdDayViews = ArrayList<TextView>()
    private var minTempViews = ArrayList<TextView>()
    private var maxTempViews = ArrayList<TextView>()
    private var dayImageViews = ArrayList<ImageView>()
    private var alarmIndicatorLines = ArrayList<View>()

    private var context: Context? = null

    init {
        this.daysList = daysList
        // Context comes from the first tile only; if that tile is null, the placeholder text is
        // "".
        this.context = this.daysList[0]?.context

        var i = 0

        for (dayLayout in this.daysList) {
            // i counts every entry, null ones too, so after the increment i - 1 is this tile's
            // daysList index.
            if (this.daysList[i++] != null) {
                minTempViews.add(
                    ViewHolder.get(
                        dayLayout,
                        R.id.idLocationTemperatureMin
                    ) as TextView
                )
                // The placeholder stays until a forecast overwrites it.
                minTempViews[minTempViews.size - 1].text = getDefaultValue(this.context)

                maxTempViews.add(
                    ViewHolder.get(
                        dayLayout,
                        R.id.idLocationTemperatureMax
                    ) as TextView
                )
                maxTempViews[maxTempViews.size - 1].text = getDefaultValue(this.context)

                dayImageViews.add(
                    ViewHolder.get(
                        dayLayout,
                        R.id.idLocationIcon
                    ) as ImageView
                )
                dayImageViews[dayImageViews.size - 1].setImageDrawable(null)

                tvdDayViews.add(
                    ViewHolder.get(
                        dayLayout,
                        R.id.idLocationTextSubtitle
                    ) as TextView
                )

                alarmIndicatorLines.add(
                    ViewHolder.get(
                        dayLayout,
                        R.id.idAlarmIndicatorLine
                    ) as View
                )


                dayLayout?.setOnTouchListener(listener)
                // The tag carries the tile's index in daysList.
                dayLayout?.tag = i - 1
            }
        }
    }

    fun getTileSize(tileSize: Int): Int {
        // Any value other than COLLAPSED counts as expanded.
        return if (tileSize == TileSize.COLLAPSED.value) collapsedForecastSize else expandedForecastSize
    }

    private fun getAlarmTileSize(tileSize: Int): Int {
        // Collapsed gives 0, which hides every tile in setAlarmForecastDaysVisibility.
        return if (tileSize == TileSize.COLLAPSED.value) collapsedAlarmForecastSize else expandedAlarmForecastSize
    }

    private fun getDefaultValue(ctx: Context?) = ctx?.getString(R.string.tile_no_data) ?: ""

    /**
     * Resets temperatures and icons only; day labels and alarm lines keep their last state.
     */
    private fun setDefaultValues() {
        for (minText in minTempViews) {
            minText.text = getDefaultValue(minText.context)
        }

        for (maxText in maxTempViews) {
            maxText.text = getDefaultValue(maxText.context)
        }

        for (dayImageView in dayImageViews) {
            dayImageView.setImageDrawable(null)
        }
    }

    private fun setForecastForOneDay(
        ctx: Context,
        forecast: WOForecast?,
        textViewMin: TextView?,
        textViewMax: TextView?,
        imageViewForecast: ImageView?,
        yourAlarms: List<IAlarm>,
        alarmIndicatorLine: View?
    ) {
        // A missing forecast leaves this tile's views as they were, not reset.
        if (forecast == null) return

        // A missing temperature keeps the text already shown.
        forecast.getTemperatureMin()?.let {
            textViewMin?.text = TextUtils.concat("$it", "°")
        }

        forecast.getTemperatureMax()?.let {
            textViewMax?.text = TextUtils.concat("$it", "°")
        }

        val currentSymbol: Int = forecast.symbol
        val drawableResId = ForecastSymbolHelper.getResourceId(ctx, currentSymbol, forecast.lunarPhase)

        // A non-positive id leaves the previous icon in place.
        if (drawableResId > 0) {
            imageViewForecast?.setImageResource(drawableResId)
        }

        // show bar above day if there are alarms
        if (yourAlarms.isNotEmpty()) {
            alarmIndicatorLine?.visibility = View.VISIBLE

            // show most important alarm color on the alarm indicator line
            val mostImportantAlarm = yourAlarms.maxByOrNull { alarm ->
                alarm.priority
            }

            mostImportantAlarm?.let { importantAlarm ->
                alarmIndicatorLine?.setBackgroundColor(AlarmHelper.getAlarmColor(importantAlarm))
            }
        } else {
            // hide line
            alarmIndicatorLine?.visibility = View.GONE
        }
    }

    private fun setForecastDaysVisibility(forecastSize: Int) {
        for ((i, tileView) in this.daysList.withIndex()) {
            // Tiles 0 and 1 are never touched here. From index 2 on, tiles are hidden when at most
            // one further day is available. E.g. collapsed gives 1, so only two tiles stay
            // visible.
            if (i > 1) {
                if (tileView != null) {
                    tileView.visibility = if (forecastSize <= collapsedForecastSize) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun setAlarmForecastDaysVisibility(forecastSize: Int) {
        // Unlike the plain variant, every tile, the first included, is shown or hidden together.
        for (tileView in this.daysList) {
            if (tileView != null) {
                tileView.visibility =
                    if (forecastSize <= collapsedAlarmForecastSize) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Show forecast according the passed settings.
     *
     * @param ctx The current context for fetching strings, attributes, retrieving metrics, etc.
     * @param items The loaded forecast
     * @param tileSize The current size (expanded or collapsed)
     */
    fun setForecast(
        ctx: Context,
        items: List<WOForecast>,
        tileSize: Int,
        alarms: List<IAlarm>,
        timeZone: String
    ) {
        val forecastSize = getTileSize(tileSize)

        // check if forecast size is bigger than shown number of forecast days
        var calcForecastSize = forecastSize

        // Caps the count at the last item index. E.g. expanded 4 with 3 items gives 2, which keeps
        // tiles from index 2 visible. No items gives -1, which hides them.
        if (forecastSize > (items.size - 1)) {
            calcForecastSize = items.size - 1
        }

        setForecastDaysVisibility(calcForecastSize)

        if (items.isEmpty()) {
            setDefaultValues()
        } else {
            // Runs over every collected tile, visible or not. Indexes past the items get a null
            // forecast: the label still comes from DateFormatHelper with a null date, while the
            // values stay unchanged.
            for (dayIndex in tvdDayViews.indices) {
                val weekDayAlarms: List<IAlarm> = AlarmHelperKt.getAlarmForDayOfTheWeek(alarms, dayIndex)

                val forecast = items.getOrNull(dayIndex)
                tvdDayViews.getOrNull(dayIndex)?.text =
                    DateFormatHelper.getDayNameShort(forecast?.date, ctx, timeZone)
                setForecastForOneDay(
                    ctx,
                    forecast,
                    minTempViews.getOrNull(dayIndex),
                    maxTempViews.getOrNull(dayIndex),
                    dayImageViews.getOrNull(dayIndex),
                    weekDayAlarms,
                    alarmIndicatorLines.getOrNull(dayIndex)
                )
            }
        }
    }

    /**
     * Show forecast according the passed settings.
     *
     * @param ctx The current context for fetching strings, attributes, retrieving metrics, etc.
     * @param items The loaded forecast
     * @param tileSize The current size (expanded or collapsed)
     */
    fun setForecastWithAlarm(
        ctx: Context,
        items: List<WOForecast>,
        tileSize: Int,
        alarms: List<IAlarm>,
        timeZone: String?
    ) {
        // Collapsed gives 0, so all tiles are hidden, yet day 0 is still written below.
        val alarmForecastSize = getAlarmTileSize(tileSize)

        // E.g. expanded 2 with 5 items gives 2, covering days 0..2; with 2 items it gives 1.
        val maxDays: Int = if (alarmForecastSize > items.size - 1) items.size - 1 else alarmForecastSize

        setAlarmForecastDaysVisibility(maxDays)

        if (items.isEmpty()) {
            setDefaultValues()
        } else {

            val maxIndex = maxDays

            // The range is inclusive. items[dayIndex] stays in bounds because maxDays is at most
            // items.size - 1 and items is non-empty here.
            for (dayIndex in 0..maxDays) {
                val weekDayAlarms: List<IAlarm> = AlarmHelperKt.getAlarmForDayOfTheWeek(alarms, dayIndex)

                // The first tile is labelled as today rather than by its date.
                if (dayIndex == 0) {
                    tvdDayViews.getOrNull(dayIndex)?.text =
                        ctx.getString(com.yc.weatheralarm.core.R.string.Day_Today)
                } else {
                    val forecast = items.getOrNull(dayIndex)
                    tvdDayViews.getOrNull(dayIndex)?.text =
                        DateFormatHelper.getDayNameShort(forecast?.date, ctx, timeZone ?: "Europe/Zurich")
                }

                setForecastForOneDay(
                    ctx,
                    items[dayIndex],
                    minTempViews.getOrNull(dayIndex),
                    maxTempViews.getOrNull(dayIndex),
                    dayImageViews.getOrNull(dayIndex),
                    weekDayAlarms,
                    alarmIndicatorLines.getOrNull(dayIndex)
                )

                if (dayIndex == maxIndex) {
                    break
                }
            }
        }
    }
}
