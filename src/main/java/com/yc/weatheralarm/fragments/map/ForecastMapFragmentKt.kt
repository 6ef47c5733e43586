/*
 * Public top-level Float constant of 10, usable anywhere as a marker z-index value.
 */
package com.yc.weatheralarm.fragments.map

const val MARKER_Z_INDEX = 10f
