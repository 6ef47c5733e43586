/*
 * Renders one water-station row in a RecyclerView: the title, a measured-at status line, a pin
 * toggle, up to three measurement tiles (temperature, flow, level) and a one-day forecast tile.
 * bind drives everything. It cancels any earlier forecast job, fills the synchronous parts from
 * the WaterMeasurementsResponse, then fills the forecast from the shared poiInfoMap or fetches it
 * on an IO coroutine and applies it on the main thread. The poiInfoMap passed in is shared across
 * rows and written by those coroutines. Pin changes are stored on the data object itself and
 * reported through the callback.
 */
package com.yc.weatheralarm.fragments.map

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import app.ui.ViewUtils

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.WaterStationAdapterItemBinding
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.TimeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.rxjava3.disposables.Disposable

import org.joda.time.DateTime

import java.util.Date
import java.util.Locale

class WaterStationsListViewHolder(
    val binding: WaterStationAdapterItemBinding,
    val fragment: Fragment,
    val callback: WaterStationListAdapterCallback,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The pending forecast fetch for the item currently bound; bind and clear cancel it so a fetch
     * started for a previous item cannot call setForecast on this recycled row once the job is
     * cancelled.
     */
    private var job: Job? = null
    private var customGlideTarget: GlideCustomTarget? = null
    var disposable: Disposable? = null

    private fun changePlaceholderVisibility(
        livecamImagePlaceholder: ImageView,
        livecamImagePlaceholderFrame: ImageView,
        visibility: Int,
    ) {
        livecamImagePlaceholderFrame.visibility = visibility
        livecamImagePlaceholder.visibility = visibility
    }

    /**
     * Only the first measurement with a non-null measuredAt is used, giving e.g. "<Measured>:
     * <Today>, 14:30" for a date today, or the day name (resolved in the Europe/Zurich zone)
     * otherwise. An empty list, or one where every measuredAt is null, yields "".
     */
    private fun getMeasuredAtInfo(measurements: List<WOMeasurement>): String {
        for ((measuredAt) in measurements) {
            measuredAt?.let {
                // A parse failure returns "" from the whole function at once; later measurements
                // are not tried.
                val date = TimeUtil.formatStringToDate(it) ?: return ""
                val today = TimeUtil.isToday(date)
                var mDay =
                    DateFormatHelper.getDayName(date, binding.root.context, "Europe/Zurich")
                val mMeasurement =
                    DateFormatHelper.formatShortTimeFromDate(date)

                return if (today) {
                    String.format(
                        binding.root.context.resources.getString(R.string.General_Measured)
                                + ": %s, %s",
                        binding.root.context.resources.getString(
                            R.string.Day_Today
                        ),
                        mMeasurement
                    )
                } else {
                    String.format(
                        binding.root.context.resources.getString(R.string.General_Measured)
                                + ": %s, %s", mDay, mMeasurement
                    )
                }
            }
        }
        return ""
    }

    /**
     * FLOW_M3 is preferred over FLOW_LITER when both exist. The tile always uses the FLOW_M3 icon,
     * whichever type was found. If neither type exists, the flow tile is hidden.
     */
    private fun setFlow(data: WaterMeasurementsResponse) {
        (data.measurements.firstOrNull {
            it.valueType == WaterStationMeasurementType.FLOW_M3.toString()
        } ?: data.measurements.firstOrNull {
            it.valueType == WaterStationMeasurementType.FLOW_LITER.toString()
        })?.let { measurement ->
            binding.measurement2.root.visibility = View.VISIBLE
            // The unit comes first from measurementRanges (m3, then liter) and only then from the
            // measurement entries themselves. The first non-null match wins.
            val unit = data.measurementRanges?.firstOrNull {
                it.valueType == WaterStationMeasurementType.FLOW_M3.toString()
            }?.unit ?: data.measurementRanges?.firstOrNull {
                it.valueType == WaterStationMeasurementType.FLOW_LITER.toString()
            }?.unit

            ?: data.measurements?.firstOrNull {
                it.valueType == WaterStationMeasurementType.FLOW_M3.toString()
            }?.unit ?: data.measurements?.firstOrNull {
                it.valueType == WaterStationMeasurementType.FLOW_LITER.toString()
            }?.unit

            // One decimal under Locale.US, so 12.345 becomes "12.3". The comma replacement keeps
            // the output dot-separated in the same way as the other tiles.
            val value = String.format(
                Locale.US, "%.1f",
                measurement.valueCurrent?.toFloat(),
            ).replace(",", ".")

            setMeasurementData(
                binding.measurement2.root, value,
                unit,
                WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.FLOW_M3),
                measurement.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0)
            )
        }

            ?: run {
                binding.measurement2.root.visibility = View.GONE
            }
    }

    /**
     * Shows the first day's min and max temperature and its symbol in the measurement4 tile. A
     * null or invalid PoiInfo hides the tile and stops its shimmer.
     */
    internal fun setForecast(poiInfo: PoiInfo?) {
        if (poiInfo == null || !poiInfo.isValid()) {
            binding.measurement4Shimmer.stopShimmer()
            binding.measurement4parent.visibility = View.GONE
            binding.measurement4.root.visibility = View.GONE
            binding.measurement4Shimmer.visibility = View.GONE
            return
        }
        // Any failure while filling the tile, for example an empty dayForecasts list at index 0,
        // lands in the catch and hides the whole forecast area, the same as an invalid PoiInfo.
        try {
            binding.measurement4Shimmer.stopShimmer()
            binding.measurement4Shimmer.visibility = View.GONE
            binding.measurement4.root.visibility = View.VISIBLE
            binding.measurement4parent.visibility = View.VISIBLE
            val weatherData = poiInfo.weatherData
            val temperatureLow: String =
                weatherData.dayForecasts[0].getTemperatureMin().toString()
            val temperatureHight: String =
                weatherData.dayForecasts[0].getTemperatureMax().toString()

            val weatherSymbol = weatherData.dayForecasts[0].symbol
            val resourceId = ForecastSymbolHelper.getResourceId(
                binding.root.context,
                weatherSymbol, weatherData.dayForecasts[0].lunarPhase
            )

            (ViewHolder.get(
                binding.measurement4.root,
                com.yc.weatheralarm.R.id.idLocationTemperatureMin
            ) as TextView).text =
                "$temperatureLow°"

            (ViewHolder.get(
                binding.measurement4.root,
                com.yc.weatheralarm.R.id.idLocationTemperatureMax
            ) as TextView).text = "$temperatureHight°"

            (ViewHolder.get(
                binding.measurement4.root,
                com.yc.weatheralarm.R.id.idLocationIcon
            ) as ImageView).setImageResource(resourceId)

            // The alarm indicator line in the reused forecast layout never applies to this row, so
            // it is always hidden.
            ViewHolder.get<View>(
                binding.measurement4.root,
                com.yc.weatheralarm.R.id.idAlarmIndicatorLine
            ).visibility = View.GONE
        } catch (e: Exception) {
            binding.measurement4.root.visibility = View.GONE
            binding.measurement4Shimmer.visibility = View.GONE
            binding.measurement4parent.visibility = View.GONE
            binding.measurement4Shimmer.stopShimmer()

        }
    }

    private fun setImagePin(isPinned: Boolean) {
        if (isPinned)
            binding.icWaterPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_pinned)
        else
            binding.icWaterPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_unpinned)
    }

    /**
     * WATER_LEVEL is preferred over WATER_LEVEL_ABOVE_SEE_LEVEL. Unlike flow, the unit is taken
     * only from the measurement entries, not from measurementRanges.
     */
    private fun setLevel(data: WaterMeasurementsResponse) {
        (data.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.WATER_LEVEL.toString()
        } ?: data.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString()
        })?.let { measurement ->
            binding.measurement3.root.visibility = View.VISIBLE

            // Two decimals in the default locale, then commas become dots, so "3,45" under a
            // German locale is shown as "3.45".
            val formatted2Value = String.format(
                Locale.getDefault(), "%.2f",
                measurement.valueCurrent?.toFloat(),
            ).replace(",", ".")

            val unit = data.measurements?.firstOrNull {
                it.valueType == WaterStationMeasurementType.WATER_LEVEL.toString()
            }?.unit
                ?: data.measurements?.firstOrNull {
                    it.valueType == WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString()
                }?.unit


            setMeasurementData(
                binding.measurement3.root,
                formatted2Value, unit,
                WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.WATER_LEVEL),
                measurement.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0)
            )
        }

            ?: run {
                binding.measurement3.root.visibility = View.GONE
            }
    }

    /**
     * Fills one tile's icon and value text. A value is treated as stale when its date plus three
     * days is already past. For example, a value measured four days ago is replaced by the no-data
     * string, while the icon is still set.
     */
    private fun setMeasurementData(
        viewGroup: ViewGroup?,
        value: String,
        unit: String?, drawable: Drawable?,
        subtitleDate: Date,
    ) {
        val icon = ViewHolder.get(viewGroup, com.yc.weatheralarm.R.id.idMeasurementIcon) as ImageView
        val valueText = ViewHolder.get(viewGroup, com.yc.weatheralarm.R.id.idMeasurementValue) as TextView
        viewGroup?.visibility = View.VISIBLE

        if (DateTime(subtitleDate).plusDays(3).isBeforeNow) {
            // flcmCamTimestampContainer belongs to the row, not the tile. Each call overwrites its
            // visibility, so the last tile filled in bind (temperature, then flow, then level,
            // whichever are present) decides whether it shows.
            binding.flcmCamTimestampContainer.visibility = View.INVISIBLE
            valueText.text =
                binding.root.context.resources.getString(R.string.Water_Tile_No_Data_Available)
            icon.setImageDrawable(drawable)

        } else {
            binding.flcmCamTimestampContainer.visibility = View.VISIBLE
            valueText.text = value + unit
            icon.setImageDrawable(drawable)
        }
    }

    /**
     * A new listener is installed on every bind, so it always captures the currently bound data. A
     * tap flips isPinned on that object, updates the icon and reports the new state.
     */
    private fun setPinListener(
        data: WaterMeasurementsResponse,
        callback: WaterStationListAdapterCallback,
    ) {
        binding.icWaterPin.setOnClickListener { v ->
            ViewUtils.disableClickBriefly(v)
            if (data.isPinned) {
                data.isPinned = false
                setImagePin(false)
                callback.onWaterPinned(data, false)
            } else {
                data.isPinned = true
                setImagePin(true)
                callback.onWaterPinned(data, true)
            }
        }
    }

    /**
     * Lakes take the temperature and date from the first water forecast. Other kinds use the
     * TEMPERATURE measurement. The degree sign is part of the format, so the unit passed on is
     * empty.
     */
    private fun setTemperature(data: WaterMeasurementsResponse) {
        if (data.kind == PointOfInterestKind.lake) {
            data.waterForecasts.firstOrNull()?.let { forecast ->
                binding.measurement1.root.visibility = View.VISIBLE
                val value = String.format(
                    Locale.getDefault(), "%.1f°",
                    forecast.temperature?.toFloat()
                ).replace(",", ".")
                setMeasurementData(
                    binding.measurement1.root,
                    value,
                    "",
                    WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.TEMPERATURE),
                    DateTime(forecast.date).toDate()
                )
            }
                ?: run {
                    binding.measurement1.root.visibility = View.GONE
                }
            // Returning here keeps a lake's forecast-based tile from being overwritten or hidden
            // by the measurement path below.
            return
        }

        data.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.TEMPERATURE.toString()
        }?.let { measurement ->
            binding.measurement1.root.visibility = View.VISIBLE
            val value = String.format(
                Locale.getDefault(), "%.1f°",
                measurement.valueCurrent?.toFloat()
            ).replace(",", ".")
            setMeasurementData(
                binding.measurement1.root,
                value, "",
                WaterstationHelper.getMeasurementSymbol(WaterStationMeasurementType.TEMPERATURE),
                measurement.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0)
            )
        }
            ?: run {
                binding.measurement1.root.visibility = View.GONE
            }
    }

    /**
     * Call on every (re)bind. The order matters: cancel the old job first, then fill the
     * synchronous views, then resolve the forecast from the cache or the repository.
     */
    fun bind(
        data: WaterMeasurementsResponse,
        poiInfoMap: HashMap<Int, PoiInfo>,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Cancelling before anything else stops a still-running fetch for the previous item from
        // writing its forecast into this row.
        this.job?.cancel()

        binding.flcmCamName.text = data.locationTitle
        binding.flcmCamStatus.text = getMeasuredAtInfo(data.measurements ?: emptyList())
        setImagePin(data.isPinned)
        setPinListener(data, callback)
        setTemperature(data)
        setFlow(data)
        setLevel(data)

        // check if we already have an poi info for this water station inside the list
        if (poiInfoMap.containsKey(data.poiId)) {
            val poiInfo = poiInfoMap[data.poiId]
            setForecast(poiInfo)
        }

        // otherwise get it fresh from the repository
        else {
            // The shimmer is only started when there is an id to load. With a null id, the
            // coroutine below simply hides the forecast through setForecast(null).
            if(data.poiId != null) {
                binding.measurement4parent.visibility = View.VISIBLE
                binding.measurement4Shimmer.visibility = View.VISIBLE
                binding.measurement4Shimmer.startShimmer()
            }
            // The repository call runs on Dispatchers.IO, and each setForecast call is switched
            // back to Dispatchers.Main because it touches views.
            this.job = lifecycleScope.launch(Dispatchers.IO) {
                val poiId = data.poiId
                if (poiId == null) {
                    withContext(Dispatchers.Main) {
                        setForecast(null)
                    }
                } else {
                    val userRepository = InjectorUtils.getUserRepository()
                    val poiInfo =
                        userRepository.getPoiInfoCoroutine(poiId.toInt()).data
                    // Only non-null results are stored in the shared map, so a failed lookup is
                    // tried again on the next bind of that station.
                    if(poiInfo != null) {
                        poiInfoMap[poiId.toInt()] = poiInfo
                    }

                    withContext(Dispatchers.Main) {
                        setForecast(poiInfo)
                    }
                }
            }
        }
    }

    /**
     * Cancels a pending forecast fetch without resetting any views. The next bind refills every
     * view it uses.
     */
    fun clear() {
        job?.cancel()
    }


}
