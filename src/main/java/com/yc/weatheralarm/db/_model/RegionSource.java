/*
 * Read-only view of a region: its local id, display name and external id.
 */
package com.yc.weatheralarm.db._model;

public interface RegionSource {

    int getId();

    String getName();

    int getExternalID();
}
