/*
 * Constants for a storm map layer's zoom range, icon size bounds, counter text size and label
 * marker z-index.
 */
@file:JvmName("StormMapGeoJsonLayerKt")

package com.yc.weatheralarm.helpers

const val MIN_ZOOM = 7.9f

const val MAX_ZOOM = 13f

const val INITIAL_COUNTER_VIEW_TEXT_SIZE = 16F

const val MAX_ICON_SIZE = 300F

const val MIN_ICON_SIZE = 60F

const val FEATURE_LABEL_MARKER_Z_INDEX = 10F
