/*
 * A dashboard tile that shows water-station data for a LocationItem in four sub-layouts: water
 * temperature, flow, level and today's weather forecast. setData stores the item, sets the title
 * and background and, when online, calls setWaterData. setWaterData builds a WaterstationHelper
 * and fills each sub-layout in turn. Each setter first marks its layout invalid in
 * mapValidMeasurements and marks it valid only once it has shown a value. handleExpandTile runs
 * after the setters: it hides every recorded layout and then reveals the first valid ones, up to a
 * limit set by the tile size. When there is no connection or no data, a no-data text replaces the
 * measurement area.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface
import com.yc.weatheralarm.common.BackgroundHelper
import com.yc.weatheralarm.databinding.TileWaterLayoutBinding
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.helpers.WaterstationHelper.WaterStationValue
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileSize
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.util.DashboardRefreshHelper
import timber.log.Timber
import app.ui.ViewUtils
import org.joda.time.DateTime
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class TileWaterWidget : FrameLayout, TileWidget {
    /**
     * Only setData assigns this; getData, performOnClickAction and setResizeMode use !!, so
     * calling them before setData throws a NullPointerException.
     */
    private var item: LocationItem? = null
    /**
     * Both constructors inflate the layout attached to this frame, so the binding is ready before
     * any setter runs.
     */
    var viewBinding: TileWaterLayoutBinding
    private var dashboardActivityNavigationInterface: DashboardActivityNavigationInterface? = null

    constructor(context: Context) : super(context) {
        viewBinding = TileWaterLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewBinding = TileWaterLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getData(): Tile = item!!

    /**
     * Prefers the station's measured date for the current temperature and falls back to the date
     * of the first water forecast; returns null when neither exists.
     */
    private fun getCurrentTemperatureDate(headerData: Map<WaterStationValue?, Date?>): Date? {
        val date = headerData[WaterStationValue.CURRENT_TEMPERATURE]
        if (date == null) {
            return if (item?.weatherData != null) {
                item?.weatherData?.waterForecasts?.firstOrNull()?.date
            } else {
                null
            }
        }
        return date
    }

    /**
     * Formats to one decimal plus a degree sign, then turns a decimal comma into a dot: "12.46"
     * becomes "12.5°" in any locale. A non-numeric string makes toFloat throw, and setTemperature
     * catches that.
     */
    private fun getCurrentTemperatureValue(headerData: Map<WaterStationValue?, String>): String? {
        var currentTemperatureValue: String? = headerData[WaterStationValue.CURRENT_TEMPERATURE]

        // Fall back to forecasts if no station measurement
        if (currentTemperatureValue == null) {
            if (item?.weatherData != null) {
                val futureTemp = item?.weatherData?.waterForecasts?.firstOrNull()?.temperature
                if (futureTemp != null) {
                    currentTemperatureValue = String.format(Locale.getDefault(), "%.1f°", futureTemp.toFloat()).replace(",", ".")
                }
            }
        } else {
            currentTemperatureValue = String.format(Locale.getDefault(), "%.1f°", currentTemperatureValue.toFloat()).replace(",", ".")
        }
        return currentTemperatureValue
    }

    override fun onDestroy() {}
    /**
     * Keys are sub-layout view ids and values say whether that layout holds displayable data.
     * Insertion order follows the first setData call (temperature, flow, level, forecast), and
     * re-putting a key keeps its place, so handleExpandTile always takes layouts in that order.
     */
    private val mapValidMeasurements = LinkedHashMap<Int?, Boolean>()

    /**
     * Example: collapsed with only temperature and forecast valid, take(2) picks measurement1 and
     * measurement4. The forecast is then skipped, so only one layout shows. Flow and level do not
     * fill the skipped slot, because they were never in the taken list.
     */
    private fun handleExpandTile(expand: Boolean) {
        for (ids in mapValidMeasurements.keys) {
            val layout = ViewHolder.get<ConstraintLayout>(this, ids!!)
            layout.visibility = GONE
        }
        val filteredMeasurements = LinkedHashMap<Int?, Boolean>()
        for ((key, value) in mapValidMeasurements) {
            if (value) {
                filteredMeasurements[key] = value
            }
        }

        // Show up to 4 when expanded (temp, forecast, level, flow), up to 2 when collapsed
        val maxVisible = if (expand) 4 else 2
        val visibleMeasurements = filteredMeasurements.keys.take(maxVisible)
        for (ids in visibleMeasurements) {
            // When collapsed, also skip the forecast layout (measurement4)
            if (!expand && ids == viewBinding.measurement4.root.id) continue

            val layout = ViewHolder.get<ConstraintLayout>(this, ids!!)
            layout.visibility = VISIBLE
        }
    }

    private fun initViews() {
        // Registers this widget as the root's touch listener. It runs from onFinishInflate, which
        // Android calls only when the view is inflated from XML.
        viewBinding.root.setOnTouchListener(this)
    }

    /**
     * Undoes setNoDataLayout and re-shows the temperature and flow layouts that an earlier bind
     * may have hidden. The level and forecast layouts get their visibility from their own setters.
     */
    private fun resetViewLayout() {
        viewBinding.measurementParent.visibility = VISIBLE
        viewBinding.idNoDataText.visibility = GONE
        viewBinding.measurement1.root.visibility = VISIBLE
        viewBinding.measurement2.root.visibility = VISIBLE
        viewBinding.anchor.visibility = VISIBLE
    }

    /**
     * Missing or empty flow leaves the layout hidden and invalid. Otherwise the value gets one
     * decimal under Locale.US with a trailing space before the unit: "3.456" becomes "3.5 ". Parse
     * errors are logged and hide the layout.
     */
    private fun setFlow(headerData: Map<WaterStationValue?, String>, headerDataDates: Map<WaterStationValue?, Date>) {
        val layout = viewBinding.measurement2.root
        mapValidMeasurements[layout.id] = false
        try {
            val value = headerData[WaterStationValue.CURRENT_FLOW]
            val valueDate = headerDataDates[WaterStationValue.CURRENT_FLOW]
            val unit = headerData[WaterStationValue.CURRENT_FLOW_UNIT]

            if (value.isNullOrEmpty()) {
                viewBinding.measurement2.root.visibility = GONE
            } else {
                var resultValue = String.format(Locale.US, "%.1f ", value.toFloat())
                resultValue = resultValue.replace(",", ".")
                val symbol = WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.FLOW_M3)
                setMeasurementData(
                    viewBinding.measurement2.root, resultValue, unit,
                    symbol, valueDate
                )
                mapValidMeasurements[viewBinding.measurement2.root.id] = true
            }
        } catch (ex: Exception) {
            viewBinding.measurement2.root.visibility = GONE
            Timber.w(ex)
        }
    }

    /**
     * Uses only the first day forecast. An empty dayForecasts list throws inside the try, so the
     * layout is hidden and stays invalid.
     */
    private fun setForecast(weatherData: WOWeatherData?) {
        val layout = viewBinding.measurement4.root
        mapValidMeasurements[layout.id] = false

        if (weatherData == null) {
            viewBinding.measurement4.root.visibility = GONE
            return
        }

        try {
            viewBinding.measurement4.root.visibility = VISIBLE
            val tempMin = weatherData.dayForecasts[0].getTemperatureMin().toString()
            val tempMax = weatherData.dayForecasts[0].getTemperatureMax().toString()
            val symbol = weatherData.dayForecasts[0].symbol
            val resourceId = ForecastSymbolHelper.getResourceId(context, symbol, weatherData.dayForecasts[0].lunarPhase)

            (ViewHolder.get<TextView>(viewBinding.measurement4.root, R.id.idLocationTemperatureMin)).text = "$tempMin°"
            (ViewHolder.get<TextView>(viewBinding.measurement4.root, R.id.idLocationTemperatureMax)).text = "$tempMax°"
            (ViewHolder.get<ImageView>(viewBinding.measurement4.root, R.id.idLocationIcon)).setImageResource(resourceId)
            // The alarm indicator line in the shared forecast layout is never shown on this tile.
            ViewHolder.get<View>(viewBinding.measurement4.root, R.id.idAlarmIndicatorLine).visibility = GONE

            val tvSubtitle = ViewHolder.get<TextView>(viewBinding.measurement4.root, R.id.idLocationTextSubtitle)
            tvSubtitle.text = context.resources.getString(com.yc.weatheralarm.core.R.string.Day_Today)

            // The forecast counts as valid if either temperature text is non-empty or a symbol
            // resource was found, since the helper signals "not found" with -1.
            if (tempMin.isNotEmpty() || tempMax.isNotEmpty() || resourceId != -1) {
                mapValidMeasurements[viewBinding.measurement4.root.id] = true
            }
        } catch (ex: Exception) {
            viewBinding.measurement4.root.visibility = GONE
            Timber.w(ex)
        }
    }

    /**
     * Same flow as setFlow, but with two decimals in the default locale and any comma replaced:
     * "1.234" becomes "1.23 ".
     */
    private fun setLevel(headerData: Map<WaterStationValue?, String>, headerDataDates: Map<WaterStationValue?, Date>) {
        val layout = viewBinding.measurement3.root
        mapValidMeasurements[layout.id] = false
        try {
            val value = headerData[WaterStationValue.CURRENT_LEVEL]
            val valueDate = headerDataDates[WaterStationValue.CURRENT_LEVEL]
            val unit = headerData[WaterStationValue.CURRENT_LEVEL_UNIT]

            if (value.isNullOrEmpty()) {
                viewBinding.measurement3.root.visibility = GONE
            } else {
                var resultValue = String.format(Locale.getDefault(), "%.2f ", value.toFloat())
                resultValue = resultValue.replace(",", ".")
                val symbol = WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.WATER_LEVEL)
                setMeasurementData(
                    viewBinding.measurement3.root, resultValue, unit,
                    symbol, valueDate
                )
                mapValidMeasurements[viewBinding.measurement3.root.id] = true
            }
        } catch (ex: Exception) {
            viewBinding.measurement3.root.visibility = GONE
            Timber.w(ex)
        }
    }

    /**
     * Shared by the three measurement setters. If valueDate plus three days is already past, the
     * value is replaced by a no-data string, the unit is removed and the subtitle becomes
     * invisible but keeps its space. The caller still marks that layout valid, so a stale reading
     * stays visible.
     */
    private fun setMeasurementData(measurementLayout: ViewGroup?, resultValue: String, unit: String?, icon: Drawable, valueDate: Date?) {
        val ivMeasurement = ViewHolder.get<ImageView>(measurementLayout, R.id.idMeasurementIcon)
        val tvMeasurementValue = ViewHolder.get<TextView>(measurementLayout, R.id.idMeasurementValue)
        val tvMeasurementUnit = ViewHolder.get<TextView>(measurementLayout, R.id.idUnitMeasurement)
        val tvMeasurementSubtitle = ViewHolder.get<TextView>(measurementLayout, R.id.idSubTitle)
        measurementLayout?.visibility = VISIBLE

        if (DateTime(valueDate).plusDays(3).isBeforeNow) {
            tvMeasurementSubtitle.visibility = INVISIBLE
            tvMeasurementUnit.visibility = GONE
            tvMeasurementValue.text = context.resources.getString(com.yc.weatheralarm.core.R.string.Water_Tile_No_Data_Available)
            ivMeasurement.setImageDrawable(icon)
        } else {
            tvMeasurementSubtitle.visibility = VISIBLE
            tvMeasurementUnit.visibility = VISIBLE
            tvMeasurementSubtitle.text = DateFormatHelper.getDayNameShort(valueDate, context)
            tvMeasurementUnit.text = unit
            tvMeasurementValue.text = resultValue
            ivMeasurement.setImageDrawable(icon)
        }
    }

    /**
     * Hides only the parent container, so any child layouts inside it stay out of view whatever
     * their own visibility.
     */
    private fun setNoDataLayout() {
        viewBinding.measurementParent.visibility = GONE
        viewBinding.idNoDataText.visibility = VISIBLE
    }

    /**
     * The unit is passed as an empty string because getCurrentTemperatureValue already appends the
     * degree sign.
     */
    private fun setTemperature(headerData: Map<WaterStationValue?, String>, headerDataDates: Map<WaterStationValue?, Date>) {
        val layout = viewBinding.measurement1.root
        mapValidMeasurements[layout.id] = false
        try {
            val value = getCurrentTemperatureValue(headerData)
            val valueDate = getCurrentTemperatureDate(headerDataDates)

            if (value.isNullOrEmpty()) {
                viewBinding.measurement1.root.visibility = GONE
            } else {
                val symbol = WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.TEMPERATURE)
                setMeasurementData(
                    viewBinding.measurement1.root, value, "",
                    symbol, valueDate
                )
                mapValidMeasurements[viewBinding.measurement1.root.id] = true
            }
        } catch (ex: Exception) {
            viewBinding.measurement1.root.visibility = GONE
            Timber.w(ex)
        }
    }


    /**
     * There are two no-data exits: no weather data or both lists empty, then the helper's own
     * hasData check.
     */
    private fun setWaterData(weatherData: WOWeatherData?) {
        if (weatherData == null || (weatherData.waterForecasts.isEmpty() && weatherData.measurements.isEmpty())) {
            setNoDataLayout()
            return
        }

        val waterstationHelper = WaterstationHelper(weatherData)
        val headerData = waterstationHelper.getHeaderData(context)
        val headerDataDates = waterstationHelper.headerDataMeasuredDate
        if (!waterstationHelper.hasData(context)) {
            setNoDataLayout()
            return
        }
        // resetViewLayout must precede the setters so that a previous no-data state is undone. The
        // setter order fixes the order of keys in mapValidMeasurements.
        resetViewLayout()
        setTemperature(headerData!!, headerDataDates!!)
        setFlow(headerData, headerDataDates)
        setLevel(headerData, headerDataDates)
        setForecast(weatherData)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * Disables the view briefly against double taps, counts the tap toward the app-rate counter
     * and resets the dashboard refresh interval before navigating to the item's page.
     */
    override fun performOnClickAction(v: View) {
        ViewUtils.disableClickBriefly(v)
        increaseAppRateCounter()
        DashboardRefreshHelper.setDashboardRefreshInterval()
        dashboardActivityNavigationInterface?.navigateToPage(item!!)
    }

    override fun setBellVisibility(isLoading: Boolean) {
    }

    override fun setDashboardNavigationInterface(dashboardActivityNavigationInterface: DashboardActivityNavigationInterface) {
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface
    }

    /**
     * The cast throws ClassCastException for any Tile that is not a LocationItem.
     */
    override fun setData(data: Tile) {
        val viewBinding = viewBinding
        item = data as LocationItem
        viewBinding.idLocationTextItemTitle.text = item?.entityInfo?.waterStationTitle
        setWaterBackground()
        // Offline, cached weatherData is ignored and the no-data text is shown.
        if (ConnectivityHelper.isConnected()) {
            setWaterData(item?.weatherData)
        } else {
            setNoDataLayout()
        }
        // item was just assigned, so the tile expands unless its tileSize equals the collapsed
        // value.
        handleExpandTile(!(item != null && item!!.tileSize == TileSize.COLLAPSED.value))
    }

    override fun setEditMode(isEditable: Boolean) {
        Timber.d("editable:%s", isEditable)
    }

    override fun setResizeMode() {
        // Re-applies visibility from the map built by the last setData without rebuilding any
        // data.
        handleExpandTile(!(item!!.tileSize == TileSize.COLLAPSED.value))
    }

    fun setWaterBackground() {
        BackgroundHelper.setWaterTileBackground(context, viewBinding.TileWaterContainer)
    }
}
