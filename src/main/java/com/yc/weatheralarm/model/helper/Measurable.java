/*
 * Contract for items that expose a distance as a double, which SearchResult fulfils.
 */
package com.yc.weatheralarm.model.helper;

public interface Measurable {

	double getDistance();

}
