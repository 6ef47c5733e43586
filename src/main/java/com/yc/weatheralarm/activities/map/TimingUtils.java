/*
 * Returns the milliseconds between entryTime and the current wall-clock time, boxed as a Long.
 */
package com.yc.weatheralarm.activities.map;

public final class TimingUtils {

  public static Long elapsedSince(long entryTime) {
    return System.currentTimeMillis() - entryTime;
  }
}
