/*
 * Draws fire-alarm regions from a GeoJSON object on a Google map, colors each region polygon by
 * its alarm level and puts a scaled alarm marker at the centre of its bounding box. Alarms passed
 * to addAlarmRegions are grouped by region id into FeatureData entries, and each matching polygon
 * is recolored. On every camera idle, handleAlarmMarkers adds, resizes or removes the markers by
 * zoom, drawing each icon from an inflated layout into a bitmap. A tap location given to
 * handleSelectedFeature becomes a pending selection, which the next feature or marker click
 * applies, opening the alarm overlay through IFireGeoJson. The context must be a MapFireActivity,
 * because markers go through its marker collection.
 */
package com.yc.weatheralarm.helpers.firemap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.AlarmLevel
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.getBitmapFromView
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.view.detailfloatingbutton.FireAlarmData
import app.graphics.ColorUtils
import java.util.Locale
import org.json.JSONObject

/**
 * The map, JSON and marker manager are handed to GeoJsonLayer, so the features are parsed before
 * the init block runs and setInitialStyle can style them.
 */
class FireMapGeoJsonLayer(
    var context: Context,
    map: GoogleMap,
    json: JSONObject,
    var markerManager: MarkerManager,
    var iFireGeoJson: IFireGeoJson
) : GeoJsonLayer(map, json, markerManager, null, null, null) {

    /**
     * Every style this layer builds uses this width, so selected, alarm and plain regions keep the
     * same outline thickness.
     */
    private val strokeWidth = 3f
    private val geoJsonPolygonStyle: GeoJsonPolygonStyle by lazy { GeoJsonPolygonStyle() }
    val alpha = 1f
    /**
     * Keyed by alarm region id, so all alarms for one region share a single FeatureData and a
     * single marker.
     */
    private val alarmFeatureList = hashMapOf<Int, FeatureData>()
    /**
     * Marker scale from 0 to 1, derived from zoom; it changes only in handleAlarmMarkers, which
     * redraws all markers when it does.
     */
    private var multiplier = 1f
    /**
     * Set by handleSelectedFeature and used once by the next feature click or handleMarkerClick,
     * then cleared.
     */
    private var selectedFeature: GeoJsonFeature? = null
    private var selectedMarker: Marker? = null
    /**
     * While non-null, updateRegionWithAlarm leaves colors unchanged unless the caller turns off
     * skipSelectedRegionWithAlarms.
     */
    private var selectedAlarmRegionFeatureData: FeatureData? = null

    /**
     * Order matters: features are styled before any alarm color is applied, and the multiplier is
     * set from the current zoom before the first camera idle compares against it.
     */
    init {
        setInitialStyle()
        addAlarmRegions(listOf())
        multiplier = getMultiplier(map.cameraPosition.zoom)
        // A pending tap selection takes precedence over the clicked feature, and it is consumed
        // here so a later click uses the clicked feature again.
        setOnFeatureClickListener {
            selectedFeature?.let {
                updateSelectedFeature(it, false)
                selectedFeature = null
                return@setOnFeatureClickListener
            }
            it?.let { feature ->
                updateSelectedFeature(feature as GeoJsonFeature, false)
            }
        }

        // GoogleMap holds only one camera-idle listener, so this replaces any listener set earlier
        // on the same map.
        map.setOnCameraIdleListener { handleAlarmMarkers(map) }
    }

    // computed after the init block, so the initial styling above still sees the default value
    val initialStrokeColor: Int =
        ColorUtils.applyAlpha(alpha, context.getColor(R.color.regionStrokeColor))

    private fun addAlarmMarkerBitmap(lat: Double, lng: Double, featureData: FeatureData) {
        val alarmMarkerOptions = MarkerOptions()
        alarmMarkerOptions.position(LatLng(lat, lng))
        val bitmap = createAlarmBitmap(featureData)
        bitmap?.let {
            alarmMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
        }
        alarmMarkerOptions.anchor(0.5f, 0.5f)

        // setMarker removes the region's previous marker first, so a redraw replaces the marker
        // and doesn't stack a second one.
        val alarmMarker = addMarkerToMap(alarmMarkerOptions)
        alarmMarker?.tag = "alarm"
        featureData.setMarker(alarmMarker, bitmap)
    }

    /**
     * Matches by comparing the feature's "region_id" property string with the alarm's region id as
     * text; an alarm without a region is compared as "-1". Non-fire entries and a null list are
     * ignored.
     */
    fun addAlarmRegions(regions: List<Any>?) {
        val fireAlarms: List<WOFireAlarm>? = regions?.filterIsInstance<WOFireAlarm>()
        fireAlarms?.forEach { fireAlarmData ->
            features.filter { feature ->
                feature.getProperty("region_id") == (fireAlarmData.region?.regionId ?: -1).toString()
            }.forEach { feature ->
                updateRegionWithAlarm(addAlarmRegion(fireAlarmData, feature))
            }
        }
    }

    private fun addMarkerToMap(markerOptions: MarkerOptions): Marker? {
        @SuppressLint("PotentialBehaviorOverride")
        val markerCollection = (context as MapFireActivity).getMarkerCollection()
        // Falls back to adding the marker straight to the layer's map when the activity has no
        // marker collection.
        val fireAlarmMarker = markerCollection?.addMarker(markerOptions) ?: run {
            map.addMarker(markerOptions)
        }
        return fireAlarmMarker
    }

    private fun addAlarmRegion(
        alarmData: WOFireAlarm,
        feature: GeoJsonFeature
    ): FeatureData? {
        // Alarms without a region are skipped and return null, which updateRegionWithAlarm then
        // ignores.
        val regionId = alarmData.region?.regionId ?: return null
        var featureData: FeatureData? = null
        // An existing entry keeps the feature it was created with; a later feature with the same
        // region id only adds its alarm to that entry.
        if (alarmFeatureList.containsKey(regionId)) {
            alarmFeatureList[regionId]?.let {
                featureData = it
                it.addAlarm(alarmData)
            }
        } else {
            featureData = FeatureData(feature, arrayListOf(alarmData))
            featureData?.let {
                alarmFeatureList[regionId] = it
            }
        }
        return featureData
    }

    private fun createAlarmBitmap(featureData: FeatureData): Bitmap? {
        var bitmap: Bitmap? = null
        // No bitmap is made for a region without alarms, so its marker is added with the default
        // icon.
        featureData.highestAlarmValue?.let {
            val mInflater = LayoutInflater.from(context)
            val customView =
                mInflater.inflate(com.yc.weatheralarm.R.layout.layout_region, null)
            val icon = customView.findViewById<ImageView>(com.yc.weatheralarm.R.id.idIcon)!!
            val label = customView.findViewById<ExtendedTextView>(com.yc.weatheralarm.R.id.idLabel)!!
            // Several alarms show their count instead of an icon; a single alarm shows its warning
            // icon.
            if (featureData.alarms.size > 1) {
                icon.visibility = View.GONE
                setLabel(featureData.alarms.size, label)
            } else {
                setIcon(it, icon)
                label.visibility = View.GONE
            }
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Mode 0 is MeasureSpec.UNSPECIFIED, so the view measures to its natural size; the
            // layout call then gives it bounds, which it needs before it can be drawn into a
            // bitmap.
            customView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            customView.layout(0, 0, customView.measuredWidth, customView.measuredHeight)
            bitmap = getBitmapFromView(customView)
            // The bitmap is scaled to a square of this size, whatever the aspect ratio of the
            // inflated layout.
            val size = getScaledSize()
            bitmap = bitmap?.let {
                Bitmap.createScaledBitmap(
                    it,
                    size,
                    size,
                    true /*filter*/
                )
            }
        }
        return bitmap
    }

    private fun getFeatureName(feature: GeoJsonFeature): String {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> feature.getProperty("de")
            LanguageCode.FR -> feature.getProperty("fr")
            LanguageCode.IT -> feature.getProperty("it")
            LanguageCode.EN -> {
                val englishName = feature.getProperty("en")
                // English falls back to the German name when the "en" property is missing or
                // empty.
                if (englishName.isNullOrEmpty()) feature.getProperty("de")
                else feature.getProperty("en")
            }
        }
    }

    /**
     * Maps zoom 7.9 to 0 and zoom 13 to 1, clamping outside that range; for example zoom 10.45
     * gives (10.45 - 7.9) / 5.1 = 0.5 before roundTo.
     */
    private fun getMultiplier(currentZoomValue: Float): Float {
        val value = (currentZoomValue - 7.9f) / 5.1f
        val multiplier = when {
            value < 0f -> 0f
            value > 1f -> 1f
            else -> value.roundTo()
        }
        return multiplier
    }

    private fun getScaledSize(): Int {
        // Ranges from 60 px at multiplier 0 to 300 px at 1; a multiplier of 0.5 gives 60 + 120 =
        // 180 px.
        val size = (60f + 240f * multiplier).toInt()
        return size
    }

    private fun handleAlarmMarkers(map: GoogleMap) {
        // Below zoom 7.9 every alarm marker is removed; at or above it the stored multiplier is
        // updated and markers are added where missing or redrawn when the size changes.
        if (shouldShowAlarmIcons(map)) {
            val multiplier = getMultiplier(map.cameraPosition.zoom)
            // When the multiplier has changed, every marker is redrawn at the new size; otherwise
            // only regions with no marker get one.
            val changed = multiplierChanged(multiplier)
            if (changed) {
                this.multiplier = multiplier
            }
            alarmFeatureList.values.forEach { featureData ->
                if (changed || featureData.marker == null) {
                    val center = getFeatureCenter(featureData.feature)
                    addAlarmMarkerBitmap(center.latitude, center.longitude, featureData)
                }
            }
        } else {
            alarmFeatureList.values.forEach { featureData ->
                removeAlarmMarker(featureData = featureData)
            }
        }
    }

    /**
     * Returns the centre of the bounding box of all outline points, holes included, and not a true
     * centroid, so for a concave region it can fall outside the polygon. Any geometry other than a
     * polygon is cast as a multipolygon.
     */
    private fun getFeatureCenter(feature: GeoJsonFeature): LatLng {
        val points = when (feature.geometry) {
            is GeoJsonPolygon -> (feature.geometry as GeoJsonPolygon).coordinates.flatten()
            else -> (feature.geometry as GeoJsonMultiPolygon).polygons.map { it.coordinates }.flatten().flatten()
        }
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        // LatLngBounds.Builder.build throws when no point was included, so the feature needs at
        // least one coordinate.
        return builder.build().center
    }

    private fun multiplierChanged(newMultiplierValue: Float): Boolean {
        // An exact float comparison; any change in the rounded multiplier makes every marker
        // redraw.
        return multiplier != newMultiplierValue
    }

    private fun removeAlarmMarker(featureData: FeatureData?) {
        featureData?.removeMarker()
    }

    private fun setIcon(alarmData: WOFireAlarm, icon: ImageView) {
        // When the warn type and priority have no drawable mapping, the icon is left as the layout
        // defines it.
        AlarmCodeMapping.getInstance().getImageMappingDrawableRes(
            alarmData.warnType,
            alarmData.priority
        )?.let {
            icon.visibility = View.VISIBLE
            icon.setImageResource(it)
        }
    }

    private fun setInitialStyle() {
        // One style object is shared by all features at start; later updates assign a new style
        // per feature, so changing one region doesn't recolor the others.
        val style = GeoJsonPolygonStyle()
        style.strokeWidth = strokeWidth
        style.strokeColor = getStrokeColor(false)
        style.fillColor = getRegionFillColor(false)
        features.forEach { feature ->
            feature.polygonStyle = style
        }
    }

    private fun setLabel(size: Int, labelView: ExtendedTextView) {
        labelView.visibility = View.VISIBLE
        labelView.setTextSize(16f)
        // Locale.US keeps the count in ASCII digits whatever the device locale is.
        labelView.text = String.format(Locale.US, "%d", size)
    }

    private fun shouldShowAlarmIcons(map: GoogleMap): Boolean {
        // The same threshold where getMultiplier reaches 0, so markers appear at their smallest
        // size, 60 px.
        return map.cameraPosition.zoom >= 7.9f
    }

    private fun showAlarmOverlayDialog(data: FeatureData) {
        data.highestAlarmValue?.let {
            // cantons.first() throws if the alarm lists no canton; a missing region id is passed
            // as -1.
            val fireAlarmData = FireAlarmData(
                it.priority.toString(),
                it.cantons.first(),
                it.regionName.toString(),
                it.validFrom.toString(),
                it.languageText.preventionTipsDescription.toString(),
                it.regionName.toString(),
                it.region?.id ?: -1
            )
            iFireGeoJson.showAlarmLayout(fireAlarmData)
        }
    }

    private fun updateFeatureStyle(
        alarm: IAlarm,
        feature: GeoJsonFeature
    ) {
        val style = GeoJsonPolygonStyle()
        style.strokeWidth = strokeWidth
        // The alarm level's ordinal is passed as the priority, and the style built here is the
        // non-selected one.
        style.strokeColor =
            getStrokeColor(
                false,
                alarm.alarmLevel.ordinal
            )
        style.fillColor =
            getRegionFillColor(
                false,
                alarm.alarmLevel.ordinal
            )
        feature.polygonStyle = style
    }

    private fun updateRegionWithAlarm(
        featureData: FeatureData?,
        skipSelectedRegionWithAlarms: Boolean = true
    ) {
        if (skipSelectedRegionWithAlarms && selectedAlarmRegionFeatureData != null) {
            return
        }
        featureData?.let { feature ->
            val alarm = feature.highestAlarmValue as IAlarm
            // Level 1 alarms leave the region's current style as it is.
            if (alarm.alarmLevel != AlarmLevel.LEVEL_1) {
                val newColor = AlarmHelper.getFireAlarmColor(alarm)
                val oldColor = feature.feature.polygonStyle.fillColor
                // The style is rebuilt only when the fill differs from the alarm color, so
                // repeated calls for the same alarm do nothing.
                if (oldColor != newColor) {
                    updateFeatureStyle(
                        alarm,
                        feature.feature
                    )
                }
            }
        }
    }

    private fun updateSelectedFeature(feature: GeoJsonFeature, isAlarmMarker: Boolean = false) {
        // toInt throws when the feature has no numeric "region_id" property.
        val id = feature.getProperty("region_id").toInt()
        val data = alarmFeatureList[id]?.apply {
            showAlarmOverlayDialog(this)
        }
        val style = GeoJsonPolygonStyle()
        style.strokeWidth = strokeWidth
        // Uses the level of the highest-priority alarm, or 0 when the region has no alarms, so
        // selecting a region keeps the intensity of its alarm color.
        val selectedRegionAlarmLevel =
            data?.alarms?.maxBy { it.priority }
                ?.alarmLevel?.ordinal ?: 0
        style.strokeColor =
            getStrokeColor(
                true,
                priority = selectedRegionAlarmLevel
            )
        style.fillColor =
            getRegionFillColor(
                true,
                priority = selectedRegionAlarmLevel
            )
        feature.polygonStyle = style
    }

    fun handleMarkerClick(isAlarmMarker: Boolean) {
        selectedFeature?.let {
            updateSelectedFeature(it, isAlarmMarker)
            selectedFeature = null
        }
    }

    /**
     * Only records the selection; the style is changed later by the click listener or
     * handleMarkerClick. If no feature contains the point, any earlier pending selection stays.
     */
    fun handleSelectedFeature(latLng: LatLng?) {
        latLng?.let { tappedLocation ->
            // the last feature whose outline contains the tapped location becomes the selection
            this.features.forEach { feature ->
                val points = when (feature.geometry) {
                    is GeoJsonPolygon -> (feature.geometry as GeoJsonPolygon).coordinates.flatten()
                    else -> (feature.geometry as GeoJsonMultiPolygon).polygons.map { it.coordinates }.flatten().flatten()
                }
                // The polygon style's geodesic flag is passed, so the hit test uses the same edge
                // interpretation as the drawn outline.
                val containsLocation = PolyUtil.containsLocation(
                    tappedLocation,
                    points, feature.polygonStyle.isGeodesic
                )
                if (containsLocation) {
                    selectedFeature = feature
                }
            }
        }
    }

    fun resetSelectedRegion() {
        // A region counts as selected only when its fill color is one of the selected colors; each
        // one gets the non-selected style for its highest alarm level.
        this@FireMapGeoJsonLayer.features.filter { feature ->
            feature.polygonStyle.fillColor in allSelectedColor()
        }.forEach {
            val id = it.getProperty("region_id").toInt()
            val data = alarmFeatureList[id]
            val style = GeoJsonPolygonStyle()
            style.strokeWidth = strokeWidth
            val selectedRegionAlarmLevel =
                data?.alarms?.maxBy { alarm -> alarm.priority }
                    ?.alarmLevel?.ordinal ?: 0
            style.strokeColor =
                getStrokeColor(
                    false,
                    priority = selectedRegionAlarmLevel
                )
            style.fillColor =
                getRegionFillColor(
                    false,
                    priority = selectedRegionAlarmLevel
                )
            it.polygonStyle = style
        }
    }

    /**
     * Holds one region's feature, its alarms and the marker with its rendered bitmap. The marker
     * and bitmap change only through setMarker and removeMarker.
     */
    inner class FeatureData(
        var feature: GeoJsonFeature,
        var alarms: ArrayList<WOFireAlarm>
    ) {
        var bitmap: Bitmap? = null
            private set
        var marker: Marker? = null
            private set

        fun addAlarm(alarm: WOFireAlarm) {
            // Alarms are unique by id, so the same alarm delivered twice doesn't raise the count
            // shown on the marker.
            if (alarms.filter { fireAlarm ->
                    fireAlarm.id == alarm.id
                }.isEmpty()) {
                alarms.add(alarm)
            }
        }

        private var highestAlarm: WOFireAlarm? = null

        /**
         * Ties go to the later alarm because of <=; for priorities [2, 3, 3] on a fresh instance,
         * the second 3 is returned. The result is kept in highestAlarm between calls.
         */
        val highestAlarmValue: WOFireAlarm?
            get() {
                alarms.forEach {
                    if ((highestAlarm?.priority ?: 0) <= it.priority) {
                        highestAlarm = it
                    }
                }
                return highestAlarm
            }

        fun getTitle(): String {
            return getFeatureName(feature)
        }

        fun removeMarker() {
            // The marker is removed both from the map and from the activity's collection, so the
            // collection doesn't keep a removed marker.
            marker?.let {
                it.remove()
                (context as MapFireActivity).getMarkerCollection()
                    ?.remove(it)
            }
            // Clearing the reference lets handleAlarmMarkers add a marker again the next time the
            // zoom allows it.
            marker = null
        }

        fun setMarker(marker: Marker?, bitmap: Bitmap?) {
            // Removing first keeps at most one marker per region on the map.
            removeMarker()
            this.bitmap = bitmap
            this.marker = marker
        }
    }

}
