/*
 * Three status values for a service, carrying no data or behaviour.
 */
package com.yc.weatheralarm.model.helper;

public enum ServiceStatus {
    ALLOWED,
    DISALLOWED,
    DO_NOT_SHOW
}
