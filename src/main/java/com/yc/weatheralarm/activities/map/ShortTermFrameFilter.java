/*
 * Kotlin one-argument predicate that casts its argument to MapFrame and returns that frame's
 * isShortTermFrameType result as a boxed Boolean.
 */
package com.yc.weatheralarm.activities.map;

import com.yc.weatheralarm.model.MapFrame;

import kotlin.jvm.functions.Function1;

public final class ShortTermFrameFilter implements Function1 {

  @Override
  // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return Boolean.valueOf(((MapFrame) obj).isShortTermFrameType());
  }
}
