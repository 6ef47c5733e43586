/*
 * Styles each region polygon from the alarms collected in alarmFeatureList, keyed by the numeric
 * srf_id, and keeps at most one marker per alarm region in the screen's marker collection.
 * Construction styles every feature and hooks up the feature click and camera idle listeners;
 * addAlarmRegions then fills the list and restyles and marks each region. A tap takes two steps:
 * handleSelectedFeature records the region under the point in selectedFeature, then the feature
 * click listener or handleMarkerClick styles it as selected, opens its alarm list and clears the
 * record. The context must be a MapStormActivity, because the marker collection is read through a
 * cast to it.
 */
package com.yc.weatheralarm.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.maps.AlarmListDialogFragment
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.AlarmLevel
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.Property
import com.yc.weatheralarm.model.getBitmapFromView
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.ExtendedTextView
import app.graphics.ColorUtils
import java.util.Locale
import org.json.JSONObject

/**
 * Polygon layer of the meteo alarm regions (v7/maps/meteo.geojson) on the storm map. Regions with
 * a meteo alarm are coloured by alarm level and carry an alarm marker (the warning icon, or the
 * number of alarms) from zoom [MIN_ZOOM] up; the marker grows with the zoom up to [MAX_ZOOM]. A tap
 * selects the region under the finger and opens the alarm list of that region.
 */
class StormMapGeoJsonLayer(
    var context: Context,
    map: GoogleMap,
    json: JSONObject,
    var markerManager: MarkerManager
) : GeoJsonLayer(map, json, markerManager, null, null, null) {

    private val strokeWidth = 3f
    /**
     * Alpha for the stroke of regions shown without an alarm; at 1f that stroke is opaque.
     */
    val alpha = 1f
    /**
     * Holds one entry per region id that received at least one alarm; regions not found here are
     * drawn and tapped as alarm-free.
     */
    private val alarmFeatureList = hashMapOf<Int, FeatureData>()
    // the alarm markers go into the screen's marker collection, whose click listener hands a tap to handleMarkerClick
    private val markerCollection: MarkerManager.Collection? get() = (context as MapStormActivity).markerCollection
    /**
     * The zoom multiplier the current markers were drawn with; handleAlarmMarkers compares against
     * it to decide whether to redraw them.
     */
    private var multiplier = 1f
    /**
     * Set by handleSelectedFeature; both click paths use it and then set it back to null.
     */
    private var selectedFeature: GeoJsonFeature? = null

    init {
        // Every feature gets a style before any alarm is added, so alarm-free regions show the
        // plain fill and stroke.
        setInitialStyle()
        multiplier = getMultiplier(map.cameraPosition.zoom)
        // The recorded tap region wins over the feature the layer reports. The earlier selection
        // is cleared first, and selectedFeature is reset even when nothing was selected.
        setOnFeatureClickListener { feature ->
            (selectedFeature ?: feature as? GeoJsonFeature)?.let {
                resetSelectedRegion()
                updateSelectedFeature(it)
            }
            selectedFeature = null
        }
        // A map keeps only one camera idle listener, so this replaces any listener set earlier on
        // the same map.
        map.setOnCameraIdleListener { handleAlarmMarkers(map) }
    }

    /**
     * Adds the meteo alarms among the given items to the regions whose "srf_id" matches the
     * alarm's region; other items are ignored.
     */
    fun addAlarmRegions(regions: List<Any>?) {
        // Alarms without a region id are skipped. Ids are compared as strings, so region 12
        // matches only an srf_id of exactly "12". The FeatureData made for the first matching
        // feature is reused for every later feature with that id. Each added alarm rebuilds the
        // region's style and marker; for example, a second alarm for region 12 replaces the icon
        // marker with a count marker showing 2.
        regions?.filterIsInstance<Alarm>()?.forEach { alarm ->
            val regionId = alarm.region?.regionId ?: return@forEach
            features.filter { feature ->
                feature.getProperty("srf_id") == regionId.toString()
            }.forEach { feature ->
                val featureData = alarmFeatureList.getOrPut(regionId) { FeatureData(feature, arrayListOf()) }
                featureData.addAlarm(alarm)
                updateRegionWithAlarm(featureData)
                addAlarmMarker(featureData)
            }
        }
    }

    /**
     * Selects the region of the alarm the map was opened for (the "bundle_map_storm_alarm" extra)
     * and shows its alarm list; a null alarm or an alarm of an unknown region does nothing.
     */
    fun preselectAlarm(alarm: IAlarm?) {
        // A region with no alarm data still gets the selected style, but no dialog opens.
        val regionId = (alarm as? Alarm)?.region?.regionId ?: return
        val feature = features.firstOrNull { it.getProperty("srf_id") == regionId.toString() } ?: return
        resetSelectedRegion()
        updateSelectedFeature(feature)
    }

    /**
     * Gives a marker tap the same effect as a region tap when handleSelectedFeature found a
     * region; with no recorded region nothing changes.
     */
    fun handleMarkerClick(isAlarmMarker: Boolean) {
        selectedFeature?.let {
            resetSelectedRegion()
            updateSelectedFeature(it)
            selectedFeature = null
        }
    }

    /**
     * A null location does nothing, and a location outside every region leaves any earlier
     * recorded region in place.
     */
    fun handleSelectedFeature(latLng: LatLng?) {
        latLng?.let { tappedLocation ->
            // the last feature whose outline contains the tapped location becomes the selection
            features.forEach { feature ->
                if (containsLocation(feature, tappedLocation)) {
                    selectedFeature = feature
                }
            }
        }
    }

    private fun containsLocation(feature: GeoJsonFeature, location: LatLng): Boolean {
        // Each ring of a polygon or multipolygon part is tested on its own, and a match in any
        // ring counts as inside; other geometry types never match.
        val polygons: List<List<LatLng>> = when (val geometry = feature.geometry) {
            is GeoJsonPolygon -> geometry.coordinates
            is GeoJsonMultiPolygon -> geometry.polygons.flatMap { it.coordinates }
            else -> emptyList()
        }
        return polygons.any { PolyUtil.containsLocation(location, it, feature.polygonStyle.isGeodesic) }
    }

    /**
     * A missing or non-numeric srf_id gives null, which leaves the region without alarm colour,
     * marker data or dialog.
     */
    private fun regionId(feature: GeoJsonFeature): Int? = feature.getProperty("srf_id")?.toIntOrNull()

    /**
     * LEVEL_1 alarms keep the plain fill. A region with a level 3 alarm, for example, is filled
     * with its alarm colour at 0.5 alpha, or 0.8 when selected. An alarm-free selected region uses
     * regionSelectedColor at 0.2.
     */
    private fun regionFillColor(isSelected: Boolean, alarm: IAlarm?): Int = when {
        alarm != null && alarm.alarmLevel != AlarmLevel.LEVEL_1 ->
            ColorUtils.withAlpha(if (isSelected) 0.8f else 0.5f, AlarmHelper.getAlarmColor(alarm))
        isSelected -> ColorUtils.withAlpha(0.2f, context.getColor(R.color.regionSelectedColor))
        else -> ColorUtils.withAlpha(0.5f, context.getColor(R.color.regionFillColor))
    }

    /**
     * The black outline of a selection takes precedence over the alarm colour; LEVEL_1 alarms
     * again count as alarm-free.
     */
    private fun regionStrokeColor(isSelected: Boolean, alarm: IAlarm?): Int = when {
        isSelected -> context.getColor(R.color.black)
        alarm != null && alarm.alarmLevel != AlarmLevel.LEVEL_1 -> AlarmHelper.getAlarmColor(alarm)
        else -> ColorUtils.withAlpha(alpha, context.getColor(R.color.regionStrokeColor))
    }

    private fun setFeatureStyle(feature: GeoJsonFeature, isSelected: Boolean) {
        // The colour comes from the region's highest-priority alarm, and a fresh style object
        // replaces the old one on each call.
        val alarm = regionId(feature)?.let { alarmFeatureList[it]?.highestAlarmValue }
        val style = GeoJsonPolygonStyle()
        style.strokeWidth = strokeWidth
        style.strokeColor = regionStrokeColor(isSelected, alarm)
        style.fillColor = regionFillColor(isSelected, alarm)
        feature.polygonStyle = style
    }

    private fun setInitialStyle() {
        features.forEach { setFeatureStyle(it, false) }
    }

    private fun updateRegionWithAlarm(featureData: FeatureData) {
        setFeatureStyle(featureData.feature, false)
    }

    private fun updateSelectedFeature(feature: GeoJsonFeature) {
        setFeatureStyle(feature, true)
        // The alarm list opens only for regions that have an entry in alarmFeatureList.
        regionId(feature)?.let { alarmFeatureList[it] }?.let { showAlarmOverlayDialog(it) }
    }

    /**
     * Restyles every region as unselected; this is how the previous selection is undone before a
     * new one is drawn.
     */
    fun resetSelectedRegion() {
        features.forEach { setFeatureStyle(it, false) }
    }

    private fun showAlarmOverlayDialog(featureData: FeatureData) {
        val activity = context as? Activity ?: return
        // The alarms are copied before sorting, so the region's own list keeps the order they were
        // added in. A region id that cannot be read is passed as -1. The dialog uses the
        // activity's framework fragmentManager with the tag "dialog"; a context that is not an
        // Activity shows nothing.
        val alarms: MutableList<IAlarm> = ArrayList(featureData.alarms)
        AlarmHelper.sortAlarms(alarms)
        AlarmListDialogFragment.newInstance(alarms, regionId(featureData.feature) ?: -1, featureData.getTitle())
            .show(activity.fragmentManager, "dialog")
    }

    private fun getFeatureName(feature: GeoJsonFeature): String {
        // The when covers every LanguageCode; when no name is found, the result is an empty
        // string.
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> name(feature, "de")
            LanguageCode.FR -> name(feature, "fr")
            LanguageCode.IT -> name(feature, "it")
            LanguageCode.EN -> {
                val englishName = name(feature, "en")
                // English falls back to the German name when no English name is present.
                if (englishName.isNullOrEmpty()) name(feature, "de")
                else englishName
            }
        } ?: ""
    }

    /** A language's entry of a region is an object holding its "name" (see RegionPolygon's Properties). */
    private fun name(feature: GeoJsonFeature, language: String): String? =
        InjectorUtils.buildGson().fromJson(feature.getProperty(language), Property::class.java)?.name

    private fun regionCenter(feature: GeoJsonFeature): LatLng? {
        // Multipolygons use their largest part by area, so the marker sits on the main body of the
        // region.
        val points = when (val geometry = feature.geometry) {
            is GeoJsonPolygon -> geometry.outerBoundaryCoordinates
            is GeoJsonMultiPolygon -> geometry.polygons.maxByOrNull { SphericalUtil.computeArea(it.outerBoundaryCoordinates) }?.outerBoundaryCoordinates
            else -> null
        }
        if (points.isNullOrEmpty()) return null
        // The centre is the plain average of the outer ring's vertices; for example, the ring
        // (0,0), (0,2), (2,2), (2,0) gives (1,1).
        return LatLng(points.map { it.latitude }.average(), points.map { it.longitude }.average())
    }

    private fun addAlarmMarker(featureData: FeatureData) {
        // Below MIN_ZOOM no marker is made; the camera idle handler adds it once the zoom reaches
        // MIN_ZOOM.
        if (!shouldShowAlarmIcons(map)) return
        val center = regionCenter(featureData.feature) ?: return
        val bitmap = createAlarmBitmap(featureData) ?: return
        // The centred anchor puts the middle of the bitmap on the region centre.
        val options = MarkerOptions()
            .position(center)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(0.5f, 0.5f)
            .zIndex(FEATURE_LABEL_MARKER_Z_INDEX)
        val marker = markerCollection?.addMarker(options) ?: return
        marker.tag = "alarm"
        // setMarker removes the region's previous marker, so adding again still leaves one marker
        // per region.
        featureData.setMarker(marker, bitmap)
    }

    private fun createAlarmBitmap(featureData: FeatureData): Bitmap? {
        // A region without alarms gets no bitmap, so addAlarmMarker stops here.
        val alarm = featureData.highestAlarmValue ?: return null
        // The view is inflated without a parent, so its layout params are set by hand before it is
        // measured.
        val view = LayoutInflater.from(context).inflate(com.yc.weatheralarm.R.layout.layout_region, null)
        val icon = view.findViewById<ImageView>(com.yc.weatheralarm.R.id.idIcon)!!
        val label = view.findViewById<ExtendedTextView>(com.yc.weatheralarm.R.id.idLabel)!!
        // Several alarms in one region show their count; a single alarm shows its warning icon.
        if (featureData.alarms.size > 1) {
            icon.visibility = View.GONE
            label.visibility = View.VISIBLE
            label.textSize = INITIAL_COUNTER_VIEW_TEXT_SIZE
            // Locale.US keeps the count in ASCII digits whatever the device locale is.
            label.text = String.format(Locale.US, "%d", featureData.alarms.size)
        } else {
            label.visibility = View.GONE
            icon.visibility = View.VISIBLE
            // When no drawable maps to the warn type and priority, the icon keeps the layout's own
            // image.
            AlarmCodeMapping.getInstance().getImageMappingDrawableRes(alarm.warnType, alarm.priority)?.let { icon.setImageResource(it) }
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unspecified measure specs let the view take its natural size, and the layout call then
        // fixes its bounds, which drawing it into a bitmap needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val size = getScaledSize()
        // The view's bitmap is stretched to a square of the zoom-dependent size, whatever its
        // natural shape.
        return Bitmap.createScaledBitmap(getBitmapFromView(view), size, size, true)
    }

    /**
     * Maps zoom [MIN_ZOOM]..[MAX_ZOOM] onto 0..1 and clamps outside it; zoom 10.45 gives 0.5.
     */
    private fun getMultiplier(zoom: Float): Float {
        val value = (zoom - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM)
        // Only values inside the range go through roundTo; the clamped ends are exactly 0 and 1.
        return if (value < 0f) 0f else if (value > 1f) 1f else value.roundTo()
    }

    /**
     * Icon side from [MIN_ICON_SIZE] at multiplier 0 to [MAX_ICON_SIZE] at multiplier 1.
     */
    private fun getScaledSize(): Int = (MIN_ICON_SIZE + (MAX_ICON_SIZE - MIN_ICON_SIZE) * multiplier).toInt()

    /**
     * The check is inclusive, so a zoom of exactly MIN_ZOOM shows the markers.
     */
    private fun shouldShowAlarmIcons(map: GoogleMap): Boolean = map.cameraPosition.zoom >= MIN_ZOOM

    /**
     * Below [MIN_ZOOM] every alarm marker is removed; above it the markers are (re)drawn when the
     * zoom multiplier changed or a marker is missing.
     */
    private fun handleAlarmMarkers(map: GoogleMap) {
        // Markers removed here leave marker null, so when the zoom is back at MIN_ZOOM every
        // region is redrawn even if the multiplier is unchanged. The multiplier itself is not
        // updated while the zoom is below MIN_ZOOM.
        if (!shouldShowAlarmIcons(map)) {
            alarmFeatureList.values.forEach { it.removeMarker() }
            return
        }
        val newMultiplier = getMultiplier(map.cameraPosition.zoom)
        val changed = newMultiplier != multiplier
        multiplier = newMultiplier
        alarmFeatureList.values.forEach { featureData ->
            if (changed || featureData.marker == null) addAlarmMarker(featureData)
        }
    }

    /**
     * Holds, for one region, the first feature found for its id, its alarms, and its current
     * marker with the bitmap drawn for it. It is an inner class so it can use the layer's marker
     * collection and name lookup.
     */
    inner class FeatureData(
        var feature: GeoJsonFeature,
        var alarms: ArrayList<Alarm>
    ) {
        var bitmap: Bitmap? = null
            private set
        var marker: Marker? = null
            private set

        fun addAlarm(alarm: Alarm) {
            // Alarms with an id already in the list are not added again.
            if (alarms.none { it.id == alarm.id }) {
                alarms.add(alarm)
            }
        }

        /**
         * When several alarms share the top priority, the first one added wins; an empty list
         * gives null.
         */
        val highestAlarmValue: Alarm?
            get() = alarms.maxByOrNull { it.priority }

        fun getTitle(): String = getFeatureName(feature)

        fun removeMarker() {
            // The marker is forgotten even when the collection is null and nothing could be
            // removed.
            marker?.let { markerCollection?.remove(it) }
            marker = null
        }

        fun setMarker(marker: Marker?, bitmap: Bitmap?) {
            // The old marker is removed first, so a region never shows two markers.
            removeMarker()
            this.bitmap = bitmap
            this.marker = marker
        }
    }
}
