/*
 * Builds a vertical list of water-station views from WOWeatherData. showWaterStationData clears
 * the layout, then adds one water-temperature forecast component (when forecasts exist), followed
 * by one component per measurement type with data. Each component fills up to three value slots
 * (last, median, maximum) and their date titles. When data is more than three days old, it shows a
 * "no data" row with the type's symbol instead. Titles, units, number formatting and symbols come
 * from WaterstationHelper, and day names are computed for the Europe/Zurich zone.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.view.WaterMeasurementComponent

import org.joda.time.DateTime

class WaterstationBuilder @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Components added later stack top to bottom in the order they are added.
        orientation = VERTICAL
    }
    
    /* GENERATE DATA PAGES ITEMS */
    companion object {
        /**
         * Queried in enum declaration order, so measurement rows appear in that order.
         */
        private val keys = WaterStationMeasurementType.values()
    }
    
    /**
     * Adds nothing when waterForecasts is null or empty.
     */
    private fun addWaterForecastData(weatherData: WOWeatherData) {
        weatherData.waterForecasts?.let { waterForecasts ->
            if (waterForecasts.isNotEmpty()) {
                val measurementType = WaterStationMeasurementType.TEMPERATURE
                val waterForecastMeasurementComponent =
                    WaterMeasurementComponent(context, measurementType)
                val measurementTitle = WaterstationHelper.getMeasurementTitle(measurementType, context)

                waterForecastMeasurementComponent.layoutBinding.wmComponentTitle.text = measurementTitle

                val measurementTextFormating = WaterstationHelper.getMeasurementTextFormatting(measurementType)
                val measurementUnitCurrent = WaterstationHelper.getMeasurementUnitForWaterDetailsStationHeader(measurementType, context)
                // Only the first forecast decides the branch: if it is older than three days, the
                // whole component shows the no-data row even when later entries are newer.
                val freshWaterForecasts = waterForecasts.firstOrNull()

                if (freshWaterForecasts != null && freshWaterForecasts.isOlderThan3Days()) {
                    waterForecastMeasurementComponent.layoutBinding.itemRow.legentWrapper.invisible()
                    waterForecastMeasurementComponent.layoutBinding.itemRow.mediumMeasurementWrapper.invisible()
                    waterForecastMeasurementComponent.layoutBinding.itemRow.maxMeasurementWrapper.invisible()
                    waterForecastMeasurementComponent.layoutBinding.wmComponentTitle.visible()
                    waterForecastMeasurementComponent.layoutBinding.idWaterstationUnitText1.visible()
                    waterForecastMeasurementComponent.layoutBinding.idWaterstationUnitText1.text = "(" + measurementUnitCurrent + ")"

                    waterForecastMeasurementComponent.layoutBinding.itemRow.lastMeasurementWrapper.invisible()
                    waterForecastMeasurementComponent.layoutBinding.itemRow.mediumMeasurementWrapper.invisible()

                    waterForecastMeasurementComponent.layoutBinding.itemRow.idNoDataWaterstationLegendIcon.setImageDrawable(
                            WaterstationHelper.getMeasurementSymbol(measurementType)
                        )
                    waterForecastMeasurementComponent.layoutBinding.itemRow.maxMeasurementWrapper.invisible()
                    waterForecastMeasurementComponent.layoutBinding.itemRow.noDataWrapper.visible()
                } else {
                    // Date titles are generated from the full forecast list, one per index from 0
                    // to 2.
                    addWaterForecastTitleRow(waterForecastMeasurementComponent, weatherData.waterForecasts)
                    // All value slots start hidden, so only indices present below become visible;
                    // for example, two fresh forecasts reveal the last and median slots while the
                    // maximum slot stays hidden.
                    waterForecastMeasurementComponent.setDataViewsInvisible()

                    // Shadows the outer value and keeps forecasts no older than three days, in
                    // their original order.
                    val freshWaterForecasts = mutableListOf<WOForecast>()
                    waterForecasts.forEach { item ->
                        if (!item.isOlderThan3Days()) {
                            freshWaterForecasts.add(item)
                        }
                    }
                    // Each index picks a slot: 0 is last, 1 is median, 2 is maximum; indices above
                    // 2 are ignored.
                    freshWaterForecasts.forEachIndexed { index, item ->
                        when(index) {
                            0 -> {
                                waterForecastMeasurementComponent.layoutBinding.itemRow.lastMeasurementWrapper.visible()
                                waterForecastMeasurementComponent.layoutBinding.itemRow.idWaterstationDataLastMeasurement.text =
                                    WaterstationHelper.parseMeasurement(measurementTextFormating, item.temperature.toString())
                                waterForecastMeasurementComponent.layoutBinding.idWaterstationUnitText1.text = "(" + measurementUnitCurrent + ")"
                            }
                            1 -> {
                                waterForecastMeasurementComponent.layoutBinding.itemRow.mediumMeasurementWrapper.visible()
                                waterForecastMeasurementComponent.layoutBinding.itemRow.idWaterstationDataMedianMeasurement.text =
                                    WaterstationHelper.parseMeasurement(measurementTextFormating, item.temperature.toString())
                            }
                            2 -> {
                                waterForecastMeasurementComponent.layoutBinding.itemRow.maxMeasurementWrapper.visible()
                                waterForecastMeasurementComponent.layoutBinding.itemRow.idWaterstationDataMaximumMeasurement.text =
                                    WaterstationHelper.parseMeasurement(measurementTextFormating, item.temperature.toString())
                            }
                        }
                    }
                }
                // add new waterstation data to LinearLayout
                addView(waterForecastMeasurementComponent)
            }
        }
    }

    /**
     * Titles start GONE so that slots without a forecast take no space; each forecast at index 0
     * to 2 then reveals its own title.
     */
    private fun addWaterForecastTitleRow(waterMeasurementComponent: WaterMeasurementComponent, waterForecast: List<WOForecast>?) {
        val waterMeasurementComponentTitleBinding =
            waterMeasurementComponent.layoutBinding.waterMeasurementComponentTitle
        waterMeasurementComponent.showTitleRow(true)
        
        val pointOneDateTitle =
            waterMeasurementComponentTitleBinding.idWaterstationDataLastMeasurementTitle
        val pointTwoDateTitle =
            waterMeasurementComponentTitleBinding.idWaterstationDataMedianMeasurementTitle
        val pointThreeDateTitle =
            waterMeasurementComponentTitleBinding.idWaterstationDataMaximumMeasurementTitle

        pointOneDateTitle.setVisibility(GONE)
        pointTwoDateTitle.setVisibility(GONE)
        pointThreeDateTitle.setVisibility(GONE)

        waterForecast?.forEachIndexed { index, item ->
            generateTitleValue(item, index, pointOneDateTitle, pointTwoDateTitle, pointThreeDateTitle)
        }
    }

    private fun generateTitleValue(
        woForecast: WOForecast,
        index: Int,
        todayTitle: ExtendedTextView,
        tomorrowTitle: ExtendedTextView,
        thirdDayTitle: ExtendedTextView
    ) {
        // A forecast with a null date leaves its title hidden; otherwise the label is the
        // localized "today" string or the short day name, then ", " and the short day-and-month.
        woForecast.date?.let { date ->
            val dateAsString =
                (if (TimeUtil.isToday(date)) context.resources.getString(com.yc.weatheralarm.core.R.string.Day_Today) else DateFormatHelper.getShortDayName(date, context, "Europe/Zurich")) +
                    ", " +
                    DateFormatHelper.formatDayAndMonthShort(date)
            when(index) {
                0 -> {
                    todayTitle.visible()
                    todayTitle.text = dateAsString
                }
                1 -> {
                    tomorrowTitle.visible()
                    tomorrowTitle.text = dateAsString
                }
                2 -> {
                    thirdDayTitle.visible()
                    thirdDayTitle.text = dateAsString
                }
            }
        }
    }
    
    /* LOAD WATERSTATION MEASUREMENT DATA */
    private fun addMeasurementsData(weatherData: WOWeatherData) {
        // Each type that has data gets its own component, and only the first one (index 0) carries
        // the title row.
        val measurementsData = getMeasurementsData(weatherData)
        if (measurementsData.isNotEmpty()) {
            measurementsData.forEachIndexed { index, wOMeasurement ->
                val measurementType = wOMeasurement.type
                val waterMeasurementComponent =
                    WaterMeasurementComponent(context, measurementType)
                
                // add title row
                if (index == 0) {
                    // The title row is built from every measurement, not just the first, so one
                    // stale measurement hides the shared date title.
                    addTitleRow(waterMeasurementComponent, measurementsData)
                }
                
                val measurementComponentLayoutBinding = waterMeasurementComponent.layoutBinding
                
                // measurement is older than 3 days
                if (!isMeasurementDateValid(listOf(wOMeasurement))) {
                    // hide views that shows data
                    measurementComponentLayoutBinding.itemRow.legentWrapper.invisible()
                    measurementComponentLayoutBinding.itemRow.mediumMeasurementWrapper.invisible()
                    measurementComponentLayoutBinding.itemRow.maxMeasurementWrapper.invisible()

                    // show views that shows title and unit
                    measurementComponentLayoutBinding.wmComponentTitle.visible()
                    measurementComponentLayoutBinding.idWaterstationUnitText1.visible()
                    
                    measurementComponentLayoutBinding.itemRow.noDataWrapper.visible()
                    measurementComponentLayoutBinding.itemRow.idNoDataWaterstationLegendIcon.setImageDrawable(WaterstationHelper.getMeasurementSymbol(measurementType))
                    
                } else {
                    // Fresh measurement: the legend, median and maximum slots are shown and the
                    // no-data row is removed from layout.
                    measurementComponentLayoutBinding.itemRow.legentWrapper.visible()
                    measurementComponentLayoutBinding.itemRow.mediumMeasurementWrapper.visible()
                    measurementComponentLayoutBinding.wmComponentTitle.visible()
                    measurementComponentLayoutBinding.idWaterstationUnitText1.visible()
                    measurementComponentLayoutBinding.itemRow.maxMeasurementWrapper.visible()
                    measurementComponentLayoutBinding.itemRow.noDataWrapper.gone()
                }
                
                val measurementTitle = WaterstationHelper.getMeasurementTitle(measurementType, context)
                measurementComponentLayoutBinding.wmComponentTitle?.text = measurementTitle

                val measurementTextFormating =
                    WaterstationHelper.getMeasurementTextFormatting(measurementType)

                // measurement values
                measurementComponentLayoutBinding.itemRow.idWaterstationDataLastMeasurement?.text = WaterstationHelper.parseMeasurement(measurementTextFormating, wOMeasurement.valueCurrent)
                // The maximum and median slots receive the 24-hour max and mean, formatted with
                // the type's text formatting, just like the current value.
                measurementComponentLayoutBinding.itemRow.idWaterstationDataMaximumMeasurement?.text = WaterstationHelper.parseMeasurement(measurementTextFormating, wOMeasurement.valueMax24h)
                measurementComponentLayoutBinding.itemRow.idWaterstationDataMedianMeasurement?.text = WaterstationHelper.parseMeasurement(measurementTextFormating, wOMeasurement.valueMean24h)
                measurementComponentLayoutBinding.itemRow.idWaterstationLegendIcon?.setImageDrawable(WaterstationHelper.getMeasurementSymbol(measurementType))

                // The unit is wrapped in parentheses, for example "(" + unit + ")".
                measurementComponentLayoutBinding.idWaterstationUnitText1?.text =
                    "(" + WaterstationHelper.getMeasurementUnitForWaterDetailsStationHeader(measurementType, context) + ")"
                
                // add new waterstation data to LinearLayout
                addView(waterMeasurementComponent)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the title's space when the date is hidden, so the columns
     * stay aligned.
     */
    private fun addTitleRow(waterMeasurementComponent: WaterMeasurementComponent, measurements: List<WOMeasurement>) {
        waterMeasurementComponent.showTitleRow(true)
        val todayDateTitle: TextView =
            waterMeasurementComponent.findViewById(R.id.idWaterstationData_LastMeasurementTitle)
        if (isMeasurementDateValid(measurements)) {
            todayDateTitle.visible()
            todayDateTitle.text = getMeasuredAtInfo(measurements)
        } else {
            todayDateTitle.invisible()
        }
    }

    /**
     * The result comes from the first measurement with a non-null measuredAt. If that string fails
     * to parse it returns "" without trying later entries, and it also returns "" when none are
     * dated.
     */
    private fun getMeasuredAtInfo(measurements: List<WOMeasurement>): String {
        measurements.forEach { measurement ->
            measurement.measuredAt?.let { dateString->
                val measurementDate = TimeUtil.formatStringToDate(dateString)
                if (measurementDate == null) {
                    // An unparseable date ends the search here instead of moving on to the next
                    // measurement.
                    return ""
                } else {
                    val isToday = TimeUtil.isToday(measurementDate)
                    val dayName = DateFormatHelper.getDayName(measurementDate, context, "Europe/Zurich")
                    val time = DateFormatHelper.formatShortTimeFromDate(measurementDate)
                    return if (isToday) {
                        String.format("%s, %s", context.resources.getString(com.yc.weatheralarm.core.R.string.Day_Today), time)
                    } else {
                        String.format("%s, %s", dayName, time)
                    }
                }
            }
        }
        return ""
    }
    
    /**
     * Types for which the helper returns null are left out, so the list may be shorter than the
     * enum or empty.
     */
    private fun getMeasurementsData(weatherData: WOWeatherData): List<WOMeasurement> {
        val measurementsData = mutableListOf<WOMeasurement>()
        val helper = WaterstationHelper(weatherData)
        keys.forEach { key ->
            helper.getWaterStationData(key)?.let { wOMeasurement ->
                measurementsData.add(wOMeasurement)
            }
        }
        return measurementsData
    }

    /**
     * Measurements without measuredAt count as valid; the list is valid only if no dated entry is
     * more than three days old.
     */
    private fun isMeasurementDateValid(measurements: List<WOMeasurement>): Boolean {
        measurements.forEach { measurement ->
            measurement.measuredAt?.let { dateString ->
                val measurementDate = TimeUtil.formatStringToDate(dateString)
                // Adding three days and comparing with now measures age in exact 72-hour spans,
                // not calendar days: a measurement taken 73 hours ago is already expired.
                val freshMeasurementDate = DateTime(measurementDate).plusDays(3)
                val measurementDateExpired= freshMeasurementDate.isBeforeNow  // check if date is more than 3 days old
                if (measurementDateExpired) {
                    return false
                }
            }
        }
        return true
    }
    
    fun showWaterStationData(weatherData: WOWeatherData?) {
        // Clearing first keeps repeated calls from stacking duplicate components; null data leaves
        // the layout empty.
        removeAllViews()
        weatherData?.let {
            // The forecast component goes before the measurement components, fixing their order on
            // screen.
            addWaterForecastData(it)
            addMeasurementsData(it)
        }
    }
    
}
