/*
 * Extends the GeoJSON polygon layer so that flood alarms recolour and label the features they
 * concern, and taps on features or alarm markers open an alarm list. The init block styles every
 * feature with default colours, computes the marker scale from the current zoom and wires the
 * feature click, marker click and camera idle listeners. addAlarmRegions fills
 * idsWithAlarmsForLabeling, and setFeatureStyle reads that map to pick colours, so a feature shows
 * alarm colours only after its alarms have been added. selectedFeature is a one-shot hand-off: a
 * marker tap stores the region under the marker there, and the next click handler consumes and
 * clears it.
 */
package com.yc.weatheralarm.helpers.floodmap

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.yc.weatheralarm.db._model.FloodType
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.defaultFloodMapRegionFillColor
import com.yc.weatheralarm.helpers.defaultFloodMapRegionStrokeColor
import com.yc.weatheralarm.helpers.regionStrokeColor
import com.yc.weatheralarm.helpers.selectedRegionColorWithAlarm
import com.yc.weatheralarm.helpers.selectedRegionColorWithoutAlarm
import com.yc.weatheralarm.helpers.waterPrimaryColor
import com.yc.weatheralarm.helpers.waterSecondaryColor
import com.yc.weatheralarm.maps.AlarmListDialogFragment
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.WOFloodAlarm
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.util.InjectorUtils
import org.json.JSONObject

/**
 * Polygon layer of the flood map (v8/maps/flood.geojson): natural hazard regions and lakes, each
 * feature keyed by its "bafu_id" and "w-type" properties. Features hit by a flood alarm are
 * coloured by the highest alarm priority; regions with alarms carry a marker with the number of
 * alarms from zoom 7.9 up (see RegionLabelingHelper). A tap selects the feature under the finger
 * and opens the list of its alarms.
 */
class FloodMapGeoJsonLayerV3(
    var context: Context,
    map: GoogleMap,
    json: JSONObject,
    var markerManager: MarkerManager
) : GeoJsonLayer(map, json, markerManager, null, null, null) {

    /**
     * Same stroke width for every feature, whatever its alarm or selection state.
     */
    private val strokeWidth = 3f

    /**
     * Features with at least one alarm, keyed by (bafu_id, w-type).
     */
    val idsWithAlarmsForLabeling = linkedMapOf<Pair<Int, String>, FeatureDataFlood>()

    /**
     * Zoom-dependent marker scale, 0 at zoom 7.9 up to 1 at zoom 13.
     */
    var multiplier = 1f

    /**
     * Own marker collection, so the click listener set in init sees only markers added through
     * addMarkerToMap, and removeMarker removes markers from this collection alone.
     */
    private val markerCollection: MarkerManager.Collection = markerManager.newCollection()
    /**
     * Set by handleSelectedFeature; handleMarkerClick and the feature click listener use it and
     * then reset it to null.
     */
    private var selectedFeature: GeoJsonFeature? = null

    init {
        // The alarm map is still empty here, so every feature starts unselected with its default
        // region or lake colours.
        features.forEach { setFeatureStyle(it, false) }
        // For example, a map opened at zoom 7.9 or lower gives 0, and one at zoom 13 or higher
        // gives 1.
        multiplier = getMultiplier(map.cameraPosition.zoom)
        // A pending marker-tap selection wins over the feature the map reports, and clearing it
        // afterwards stops it from taking over a later tap.
        setOnFeatureClickListener { feature ->
            (selectedFeature ?: feature as? GeoJsonFeature)?.let { updateSelectedFeature(it) }
            selectedFeature = null
        }
        // Alarm markers forward their click to the region under them.
        markerCollection.setOnMarkerClickListener { marker ->
            val isAlarm = marker.tag == "alarm"
            // Only markers tagged "alarm" look up the region under their position; other markers
            // reach handleMarkerClick with selectedFeature unchanged.
            if (isAlarm) handleSelectedFeature(marker.position)
            handleMarkerClick(isAlarm)
            // Returning true consumes the click, so the map skips its default marker behaviour of
            // showing the info window and moving the camera.
            true
        }
        // GoogleMap holds a single camera idle listener, so this replaces any listener set on the
        // map before this layer existed.
        map.setOnCameraIdleListener { handleAlarmMarkers(map) }
    }

    /**
     * Returns null when bafu_id is missing or not an integer, so such features never get alarm
     * data; a missing w-type becomes "", e.g. bafu_id "12" and w-type "lake" give (12, "lake").
     */
    private fun key(feature: GeoJsonFeature): Pair<Int, String>? {
        val id = feature.getProperty("bafu_id")?.toIntOrNull() ?: return null
        return id to (feature.getProperty("w-type") ?: "")
    }

    /**
     * Anything that is not a lake counts as a region, including features without a w-type.
     */
    fun isFeatureTypeRegion(feature: GeoJsonFeature): Boolean = !isLakeFeature(feature)

    /**
     * The match ignores case, so "lake" and "LAKE" both count, while a missing w-type gives false.
     */
    private fun isLakeFeature(feature: GeoJsonFeature): Boolean =
        FloodType.LAKE.name.equals(feature.getProperty("w-type"), ignoreCase = true)

    /**
     * Adds the flood alarms among the given items to the features they concern: a lake alarm to
     * the lake of its water body, any other alarm to its natural hazard regions. Features that got
     * an alarm are restyled and labelled.
     */
    fun addAlarmRegions(alarms: List<Any>? = null) {
        // A null list and items that are not flood alarms are skipped; every alarm is checked
        // against every feature.
        alarms?.filterIsInstance<WOFloodAlarm>()?.forEach { alarm ->
            val isLakeAlarm = alarm.floodType == FloodType.LAKE
            // A lake alarm without a water body or bafuID gives an empty list and so matches no
            // feature.
            val ids = if (isLakeAlarm) listOfNotNull(alarm.water_body?.bafuID) else alarm.getNaturalHazardRegionIDs()
            // Comparing the lake flag keeps a lake alarm off a region that has the same bafu_id,
            // and the other way round.
            features.filter { feature ->
                isLakeFeature(feature) == isLakeAlarm && feature.getProperty("bafu_id")?.toIntOrNull() in ids
            }.forEach { feature ->
                val key = key(feature) ?: return@forEach
                // The first alarm for a key creates its data; later alarms for the same feature
                // join that entry, which keeps the feature's insertion position.
                val featureData = idsWithAlarmsForLabeling.getOrPut(key) { FeatureDataFlood(feature) }
                featureData.addAlarm(alarm)
                // Restyled at once so that the stroke and fill follow the new highest-priority
                // alarm.
                setFeatureStyle(feature, feature == selectedFeature)
                // Only regions are passed to addAlarmsNumber; lakes are recoloured but get no
                // count.
                if (isFeatureTypeRegion(feature)) addAlarmsNumber(featureData)
            }
        }
    }

    /**
     * Selects the feature of the alarm the map was opened for; a null alarm does nothing.
     */
    fun preselectAlarm(alarm: IAlarm?) {
        // Non-flood alarms and null are ignored here.
        val floodAlarm = alarm as? WOFloodAlarm ?: return
        // Finds nothing until addAlarmRegions has run; when several features hold the alarm, the
        // one whose entry was inserted first is selected.
        val featureData = idsWithAlarmsForLabeling.values.firstOrNull { data ->
            data.alarms.any { it.id == floodAlarm.id }
        } ?: return
        updateSelectedFeature(featureData.feature)
    }

    fun handleSelectedFeature(latLng: LatLng?) {
        // A null location leaves any pending selection unchanged.
        latLng?.let { tappedLocation ->
            // the last feature whose outline contains the tapped location becomes the selection
            features.forEach { feature ->
                if (containsLocation(feature, tappedLocation)) {
                    selectedFeature = feature
                }
            }
        }
    }

    fun handleMarkerClick(isAlarmMarker: Boolean) {
        selectedFeature?.let {
            updateSelectedFeature(it)
            selectedFeature = null
        }
    }

    private fun containsLocation(feature: GeoJsonFeature, location: LatLng): Boolean {
        // Every ring of every polygon is tested; features with any other geometry type never
        // contain the point.
        val polygons: List<List<LatLng>> = when (val geometry = feature.geometry) {
            is GeoJsonPolygon -> geometry.coordinates
            is GeoJsonMultiPolygon -> geometry.polygons.flatMap { it.coordinates }
            else -> emptyList()
        }
        // The geodesic flag comes from the feature's current style, which setFeatureStyle never
        // changes from the default.
        return polygons.any { PolyUtil.containsLocation(location, it, feature.polygonStyle.isGeodesic) }
    }

    private fun updateSelectedFeature(feature: GeoJsonFeature) {
        // Highlights only the given feature and restyles all the others as unselected.
        features.forEach { setFeatureStyle(it, it == feature) }
        // The alarm list opens only for a feature with a valid key and at least one alarm; tapping
        // a feature without alarms only highlights it.
        key(feature)?.let { idsWithAlarmsForLabeling[it] }?.let { showAlarmOverlayDialog(it) }
    }

    fun resetSelectedRegion() {
        // Alarm colours remain, because setFeatureStyle reads them from idsWithAlarmsForLabeling.
        features.forEach { setFeatureStyle(it, false) }
    }

    private fun setFeatureStyle(feature: GeoJsonFeature, isSelected: Boolean) {
        // The highest-priority alarm of the feature, or null when it has none or no valid key.
        val alarm = key(feature)?.let { idsWithAlarmsForLabeling[it]?.highestAlarmValue }
        val isLake = isLakeFeature(feature)
        val style = GeoJsonPolygonStyle()
        style.strokeWidth = strokeWidth
        // Alarm colour first, then lake colour, then the default region colour.
        style.strokeColor = when {
            alarm != null -> regionStrokeColor(alarm)
            isLake -> waterPrimaryColor()
            else -> defaultFloodMapRegionStrokeColor()
        }
        // Selection decides first; an unselected lake without an alarm reaches waterSecondaryColor
        // with a null alarm.
        style.fillColor = when {
            isSelected && alarm != null -> selectedRegionColorWithAlarm(alarm)
            isSelected -> selectedRegionColorWithoutAlarm(isLake)
            alarm != null || isLake -> waterSecondaryColor(alarm)
            else -> defaultFloodMapRegionFillColor()
        }
        // A new style object each time, so no colour from an earlier state carries over.
        feature.polygonStyle = style
    }

    private fun showAlarmOverlayDialog(featureData: FeatureDataFlood) {
        // The fragment manager comes from an Activity, so with any other Context no dialog is
        // shown.
        val activity = context as? Activity ?: return
        // Copied so that sorting does not reorder the feature's own alarm list.
        val alarms: MutableList<IAlarm> = ArrayList(featureData.alarms)
        AlarmHelper.sortAlarms(alarms)
        // -1 is passed when bafu_id is missing or not numeric.
        AlarmListDialogFragment.newInstance(alarms, featureData.feature.getProperty("bafu_id")?.toIntOrNull() ?: -1, featureData.title)
            .show(activity.fragmentManager, "dialog")
    }

    /**
     * English falls back to the German name when the English one is null or empty, and any missing
     * name becomes "".
     */
    private fun getFeatureName(feature: GeoJsonFeature): String = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.DE -> feature.getProperty("de")
        LanguageCode.FR -> feature.getProperty("fr")
        LanguageCode.IT -> feature.getProperty("it")
        LanguageCode.EN -> feature.getProperty("en").takeUnless { it.isNullOrEmpty() } ?: feature.getProperty("de")
    } ?: ""

    /**
     * Maps zoom 7.9..13.0 onto 0..1 and clamps outside it; zoom 10.45 gives 0.5.
     */
    fun getMultiplier(currentZoomValue: Float): Float {
        // For example, zoom 9.43 gives 1.53 / 5.1 = 0.3 before roundTo, zoom 7 gives 0 and zoom 14
        // gives 1.
        val value = (currentZoomValue - 7.9f) / 5.1f
        return if (value < 0f) 0f else if (value > 1f) 1f else value.roundTo()
    }

    /**
     * Markers added here belong to markerCollection, so their taps reach the listener set in init.
     */
    fun addMarkerToMap(markerOptions: MarkerOptions): Marker? = markerCollection.addMarker(markerOptions)

    /**
     * Inner class so that it can use the layer's getFeatureName and markerCollection.
     */
    inner class FeatureDataFlood(val feature: GeoJsonFeature) {
        // Unique by alarm id, see addAlarm.
        val alarms = ArrayList<WOFloodAlarm>()

        var bitmap: Bitmap? = null
            private set
        var marker: Marker? = null
            private set

        // Computed on every access, so it follows the language setting at the time it is read.
        val title: String
            get() = getFeatureName(feature)

        fun addAlarm(alarm: WOFloodAlarm) {
            // Alarms with an id already in the list are not added again.
            if (alarms.none { it.id == alarm.id }) alarms.add(alarm)
        }

        // Null while the list is empty; among alarms with equal priority, maxByOrNull returns the
        // first one added.
        val highestAlarmValue: WOFloodAlarm?
            get() = alarms.maxByOrNull { it.priority }

        /**
         * Any earlier marker is removed first, so a feature never keeps two markers on the map.
         */
        fun setMarker(newMarker: Marker?, bitmap: Bitmap?) {
            removeMarker()
            this.bitmap = bitmap
            marker = newMarker
        }

        fun removeMarker() {
            // Without a marker this only resets the field.
            marker?.let { markerCollection.remove(it) }
            marker = null
        }
    }
}
