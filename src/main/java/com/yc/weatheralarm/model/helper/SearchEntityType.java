/*
 * Kinds of search result; isCurrentLocation tests for the CurrentLocation constant.
 */
package com.yc.weatheralarm.model.helper;

public enum SearchEntityType {
	Location, CurrentLocation, Event, WaterMeasurementStation, None, Map, LiveCam;

	public boolean isCurrentLocation() {
		return this == CurrentLocation;
	}

}
