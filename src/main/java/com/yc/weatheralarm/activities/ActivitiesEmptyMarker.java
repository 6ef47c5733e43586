/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.yc.weatheralarm.activities;

public final class ActivitiesEmptyMarker {
}
