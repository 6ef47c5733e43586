/*
 * Builds a map layer from a GeoJSON object and tracks marker data for alarm regions on top of it.
 * At construction it gives every feature one shared style built from resource colors, wraps each
 * feature in a FloodFeature, derives a size multiplier from the map's current zoom, and registers
 * a camera callback. When that callback runs, a zoom of 7.9 or more refreshes the multiplier,
 * which scales marker size from 60 to 300. A lower zoom removes every marker held in
 * alarmFeatureList. Markers go into the activity's marker collection when it exists, and otherwise
 * straight onto the map.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import bk.c_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.FloodFeature
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.ExtendedTextView
import dk.b_2
import dk.d_2
import dk.n_2
import app.graphics.i_2
import org.json.JSONObject
import java.util.Locale

class FloodMapGeoJsonLayer(
    context: Context,
    map: ke.b_2,
    json: JSONObject,
    markerManager: c_2
) : d_2(map, json, markerManager, null, null, null) {

    var context = context
    var markerManager = markerManager
    private var selectedMarker: me.e_2? = null
    private val strokeWidth = 3f
    val alpha = 1f
    /**
     * Created on first use and handed to every feature by setInitialStyle, so all features start
     * from this one style object.
     */
    private val geoJsonPolygonStyle by lazy {
        n_2()
    }
    private var fillColorSelected = 0

    /**
     * Alarm region data keyed by integer; handleAlarmMarkers strips the marker from every entry
     * once the zoom drops below the threshold.
     */
    private val alarmFeatureList = hashMapOf<Int, FeatureData>()

    private var selectedFeature: b_2? = null

    private var multiplier = 1f
    private var selectedAlarmRegionFeatureData: FeatureData? = null

    /**
     * Runs after the property initializers above, so context, strokeWidth and the lazy style are
     * ready when setInitialStyle uses them.
     */
    init {
        setInitialStyle()
        addAlarmRegions()
        this.multiplier = getMultiplier(map.d().d)
        setOnFeatureClickListener {
        }

        // re-evaluate the alarm markers whenever the camera comes to rest
        map.i {
            handleAlarmMarkers(map)
        }
    }

    fun addAlarmRegions() {

        for (feature in features) {
            Log.e("TEST1234", feature.a.toString())
            FloodFeature(feature)
        }
    }

    private fun setInitialStyle() {
        fillColorSelected = i_2.b(0.2f, context.getColor(R.color.regionSelectedColor))
        val strokeColor = i_2.b(alpha, context.getColor(R.color.black))
        geoJsonPolygonStyle.e(strokeWidth)
        geoJsonPolygonStyle.d(strokeColor)
        geoJsonPolygonStyle.c(i_2.b(0.5f, context.getColor(R.color.regionFillColor)))
        for (geoJsonFeature in features) {
            geoJsonFeature.e(geoJsonPolygonStyle)
        }
    }

    /**
     * Builds a fresh style rather than editing the shared one, so only this feature takes the new
     * fill and the darker 0.7 stroke.
     */
    private fun updateFeatureStyle(fillColor: Int, geoJsonFeature: b_2) {
        val style = n_2()
        style.e(strokeWidth)
        style.d(i_2.b(0.7f, context.getColor(R.color.black)))
        style.c(fillColor)
        geoJsonFeature.e(style)
    }

    /**
     * Requires the context to be a MapFireActivity, or the cast throws; falls back to the map when
     * the collection is null or returns null.
     */
    private fun addMarkerToMap(markerOptions: MarkerOptions): me.e_2? {
        return ((context as MapFireActivity).markerCollection?.d(markerOptions)
            ?: map.a(markerOptions))
    }

    /**
     * Maps zoom 7.9 to 13.0 onto 0 to 1 and clamps outside that range; for example, zoom 10.45
     * gives 2.55 / 5.1 = 0.5 before roundTo is applied.
     */
    private fun getMultiplier(currentZoomValue: Float): Float {
        val value = (currentZoomValue - 7.9f) / 5.1f
        return if (value < 0) 0f else if (value > 1) 1f else value.roundTo()
    }

    private fun updateSelectedFeature(
        selectedFeature: b_2?,
        removeFeatureOnly: Boolean = false
    ) {

    }

    /**
     * Does nothing when no feature is selected; otherwise it passes the flag as removeFeatureOnly
     * and then clears the selection.
     */
    fun handleMarkerClick(isAlarmMarker: Boolean) {
        selectedFeature?.let { feature ->
            updateSelectedFeature(feature, isAlarmMarker)
            selectedFeature = null
        }
    }

    private fun showAlarmOverlayDialog(featureData: FeatureData) {
    }

    fun handleSelectedFeature(latLng: LatLng) {
    }

    /**
     * Only English falls back, to the German name, when the English one is null or empty; the
     * other languages read their own key directly.
     */
    private fun getFeatureName(feature: b_2): String = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> {
            val de = feature.a("en")
            when {
                de.isNullOrEmpty() -> feature.a("de")
                else -> feature.a("en")
            }
        }
        LanguageCode.FR -> feature.a("fr")
        LanguageCode.IT -> feature.a("it")
        LanguageCode.DE -> feature.a("de")
    }

    private fun handleAlarmMarkers(map: ke.b_2) {
        if (shouldShowAlarmIcons(map)) {
            val newMultiplier = getMultiplier(map.d().d)
            // The multiplier is reassigned only when the new value differs, so an unchanged zoom
            // leaves it alone.
            if (multiplierChanged(newMultiplier)) {
                multiplier = newMultiplier
            }
        } else {
            alarmFeatureList.entries.forEach {
                removeAlarmMarker(it.value)
            }
        }
    }

    private fun shouldShowAlarmIcons(map: ke.b_2): Boolean {
        // Uses the same 7.9 offset as getMultiplier, so at the threshold the multiplier is 0 and
        // the size is the minimum of 60.
        return map.d().d >= 7.9f
    }

    private fun multiplierChanged(newMultiplierValue: Float): Boolean {
        return multiplier != newMultiplierValue
    }

    private fun getScaledSize(): Int {
        // With multiplier 0.5, this gives 60 + 120 = 180.
        return (60 + (240 * multiplier)).toInt()
    }

    private fun removeAlarmMarker(featureData: FeatureData?) {
        featureData?.removeMarker()
    }

    private fun setLabel(sum: Int, iconTextView: ExtendedTextView) {
        iconTextView.setVisibility(View.VISIBLE)
        iconTextView.setTextSize(16f)
        // Locale.US keeps the digits ASCII whatever the device locale is.
        iconTextView.setText(String.format(Locale.US, "%d", sum))
        androidx.core.widget.i_2.b(iconTextView)
    }

    inner class FeatureData(var feature: b_2) {
        val title: String
            get() {
                return getFeatureName(feature)
            }

        var bitmap: Bitmap? = null
            private set
        var marker: me.e_2? = null
            private set
        /**
         * Drops any existing marker first, so each FeatureData holds at most one marker.
         */
        fun setMarker(newMarker: me.e_2?, bitmap: Bitmap?) {
            removeMarker()
            this.bitmap = bitmap
            marker = newMarker
        }

        /**
         * Detaches the marker from the map and from the activity's collection, and clears the
         * field in both branches.
         */
        fun removeMarker() {
            val marker = marker
            if (marker != null) {
                marker.d()
                (context as MapFireActivity).markerCollection?.c(marker)
                this.marker = null
            } else {
                this.marker = null
            }
        }
    }
}
