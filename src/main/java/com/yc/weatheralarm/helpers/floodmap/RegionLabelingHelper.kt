/*
 * Keeps alarm count markers on FloodMapGeoJsonLayerV3 region features in step with the camera
 * zoom. handleAlarmMarkers drives the work. It reads the shared multiplier and
 * idsWithAlarmsForLabeling, then hands off to updateMarkerSize to create or rescale markers. A new
 * marker reads the feature's "center" JSON through Gson and inflates layout_region with a count
 * label. The view is rendered to a square bitmap, and both the marker and that bitmap are stored
 * on the feature data. Later zoom changes rescale the stored bitmap instead of inflating the
 * layout again.
 */
package com.yc.weatheralarm.helpers.floodmap

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.Center
import com.yc.weatheralarm.model.getBitmapFromView
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.ExtendedTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.util.Locale

/**
 * Called on camera changes: below the icon zoom threshold every alarm marker is removed, otherwise
 * markers are resized when the zoom multiplier changes or re-added when any region lacks one.
 */
fun FloodMapGeoJsonLayerV3.handleAlarmMarkers(map: GoogleMap) {
    if (!shouldShowAlarmIcons(map)) {
        idsWithAlarmsForLabeling.forEach { (_, value) ->
            removeAlarmMarker(value)
        }
    } else {
        val newMultiplier = getMultiplier(map.cameraPosition.zoom)
        val markersMissing = idsWithAlarmsForLabeling.values.any {
            isFeatureTypeRegion(it.feature) && it.marker == null
        }
        // multiplier must be assigned before updateMarkerSize, because getScaledSize reads it to
        // size every bitmap.
        if (multiplierChanged(newMultiplier) || markersMissing) {
            multiplier = newMultiplier
            updateMarkerSize()
        }
    }
}

/**
 * Only region features are handled. A feature with no marker gets one built from scratch. An
 * existing marker gets its stored bitmap rescaled, and a marker with no stored bitmap is left
 * unchanged.
 */
fun FloodMapGeoJsonLayerV3.updateMarkerSize() {
    idsWithAlarmsForLabeling.forEach { featureData ->
        if (isFeatureTypeRegion(featureData.value.feature)) {
            if (featureData.value.marker == null) {
                addAlarmsNumber(featureData.value)
            } else {
                val bitmap = featureData.value.bitmap
                if (bitmap != null) {
                    setScaledBitmap(bitmap, featureData)
                }
            }
        }
    }
}

/**
 * Markers are shown only at zoom 7.9 and above, so zoom 7.8 hides them and 7.9 shows them.
 */
fun FloodMapGeoJsonLayerV3.shouldShowAlarmIcons(map: GoogleMap): Boolean =
    map.cameraPosition.zoom >= 7.9f

fun FloodMapGeoJsonLayerV3.multiplierChanged(newMultiplierValue: Float): Boolean =
    multiplier != newMultiplierValue

fun FloodMapGeoJsonLayerV3.addAlarmsNumber(featureData: FloodMapGeoJsonLayerV3.FeatureDataFlood) {
    // Nothing is added below the zoom threshold or when the feature has no "center" property.
    if (!shouldShowAlarmIcons(map)) return
    val props = featureData.feature.getProperty("center") ?: return
    InjectorUtils.buildGson().fromJson(props, Center::class.java).apply {
        let(latitude, longitude) { lat, lng ->
            addAlarmsNumberBitmap(lat, lng, featureData)
        }
    }
}

fun FloodMapGeoJsonLayerV3.addAlarmsNumberBitmap(
    lat: Double,
    lng: Double,
    featureData: FloodMapGeoJsonLayerV3.FeatureDataFlood
) {
    // bitmap is declared outside apply so the same bitmap can be stored with the marker. If it is
    // null, no icon is set on the options.
    var bitmap: Bitmap? = null
    val markerOptions = MarkerOptions().apply {
        position(LatLng(lat, lng))
        bitmap = createNumberBitmap(featureData)
        bitmap?.let {
            icon(BitmapDescriptorFactory.fromBitmap(it))
        }
        anchor(0.5f, 0.5f)
    }
    val marker = addMarkerToMap(markerOptions)
    // The "alarm" tag marks this marker as an alarm marker.
    marker?.tag = "alarm"
    featureData.setMarker(marker, bitmap)
}

fun FloodMapGeoJsonLayerV3.createNumberBitmap(featureData: FloodMapGeoJsonLayerV3.FeatureDataFlood): Bitmap? {
    // A feature without highestAlarmValue yields no bitmap.
    featureData.highestAlarmValue ?: return null
    val view = LayoutInflater.from(context).inflate(R.layout.layout_region, null)
    val imageView = view.findViewById<ImageView>(R.id.idIcon)
    val textView = view.findViewById<ExtendedTextView>(R.id.idLabel)
    imageView.visibility = View.GONE
    // The image is hidden in every case. The count appears only for two or more alarms; a single
    // alarm hides the label too.
    if (featureData.alarms.size > 1) {
        imageView.visibility = View.GONE
        val alarmsNumber = featureData.alarms.size
        setLabel(alarmsNumber, textView)
    } else {
        textView.visibility = View.GONE
    }
    textView.setTextColor(context.getColor(com.yc.weatheralarm.core.R.color.flood_number_alarms_color))
    view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The inflated view has no parent, so it is measured with UNSPECIFIED specs and laid out by
    // hand. Otherwise measuredWidth and measuredHeight would stay zero before it is drawn into a
    // bitmap.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(widthSpec, heightSpec)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = getBitmapFromView(view)
    val scaledSize = getScaledSize()
    // The rendered view is squashed to a square of getScaledSize pixels on each side, whatever its
    // measured aspect.
    return bitmap?.let { Bitmap.createScaledBitmap(it, scaledSize, scaledSize, true) }
}

fun FloodMapGeoJsonLayerV3.removeAlarmMarker(featureData: FloodMapGeoJsonLayerV3.FeatureDataFlood?) {
    featureData?.removeMarker()
}

fun FloodMapGeoJsonLayerV3.setLabel(size: Int, labelView: ExtendedTextView) {
    labelView.visibility = View.VISIBLE
    val textSizeScaled = 16F
    labelView.textSize = textSizeScaled
    // Locale.US keeps the count in ASCII digits whatever the device locale is.
    labelView.text = String.format(Locale.US, "%d", size)
    // Auto-sizing off, so the fixed label size applies.
    TextViewCompat.setAutoSizeTextTypeWithDefaults(labelView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
}

fun FloodMapGeoJsonLayerV3.setScaledBitmap(
    it: Bitmap,
    entry: Map.Entry<Pair<Int, String>, FloodMapGeoJsonLayerV3.FeatureDataFlood>
) {
    val scaledSize = getScaledSize()
    // The stored bitmap was already scaled to the size at creation. It is scaled again here to the
    // current size.
    val bmp = Bitmap.createScaledBitmap(it, scaledSize, scaledSize, true)
    entry.value.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bmp))
}

/**
 * Side length in pixels grows linearly with multiplier. For example, 0.5 gives 0.5 × 240 + 60 =
 * 180, and 0 gives 60.
 */
fun FloodMapGeoJsonLayerV3.getScaledSize(): Int = (multiplier * 240f + 60f).toInt()
