/*
 * Join record linking one Location to one Zip, with the local id, both foreign ids and optional
 * object references. A location with several zip codes has one such record per zip.
 */
package com.yc.weatheralarm.db._model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationZip implements Serializable {


    private static final long serialVersionUID = 1840039294202917559L;

    public static final String COLUMN_LOCATION_ID = "location_id";
    public static final String COLUMN_ZIP_ID = "zip_id";
    public static final String COLUMN_LOCATION_ZIP_ID = "location_zip_id";

    public Zip zip;
    public Location location;

    /**
     * As in Location and Zip, the JSON key "db_id" is the local id, while "id" fills
     * locationZipID.
     */
    @SerializedName("db_id")
    public int id;
    @SerializedName("location_id")
    public int locationId;
    @SerializedName("zip_id")
    public int zipId;
    @SerializedName("id")
    public int locationZipID;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

}
