/*
 * Declares an empty final class with no members.
 */
package com.yc.weatheralarm.fragments.dashboard;

public final class DashboardPlaceholder {
}
