/*
 * Enum of three location service states, with ordinal order UKNOWN, ALLOWED, DISSALLOWED.
 */
package com.yc.weatheralarm.location;

public enum LocationServiceStatus {

    /**
     * the location service status
     */
    UKNOWN, ALLOWED, DISSALLOWED,
}
