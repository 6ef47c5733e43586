/*
 * Adapts MapRadarActivity.isLongTermFrame into a Kotlin one-argument function: the argument is
 * cast to MapFrame and the result boxed as Boolean.
 */
package com.yc.weatheralarm.activities.map;

import com.yc.weatheralarm.model.MapFrame;

import kotlin.jvm.functions.Function1;

public final class RadarFrameFilter implements Function1 {

  @Override
  // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return Boolean.valueOf(MapRadarActivity.isLongTermFrame((MapFrame) obj));
  }
}
