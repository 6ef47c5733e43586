/*
 * One shared PointF instance created at the origin (0, 0).
 */
package com.yc.weatheralarm.helpers

import android.graphics.PointF

internal object PointZero : PointF(0f, 0f)
