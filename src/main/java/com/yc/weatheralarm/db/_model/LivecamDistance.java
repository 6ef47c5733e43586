/*
 * Holds one distance value linking a livecam to a zip record. Each record carries a persisted id,
 * the zip id and the distance, plus transient references to the Livecam and Zip objects. Each
 * subclass reports through getType whether the distance is primary or secondary. A record is built
 * either empty, for Gson, or from a LivecamDistanceEntity. Equality and hashing use only id, zipId
 * and distance, so the linked objects and the subclass type field never affect them.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.db.masterdata.LivecamDistanceEntity;
import com.yc.weatheralarm.model.helper.Measurable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public abstract class LivecamDistance implements Serializable, Measurable {


    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_DISTANCE = "distance";
    private static final String COLUMN_ZIP_ID = "zip_id";
    public static final String COLUMN_INTERNAL_ZIP_ID = "internal_zip_id";
    public static final String COLUMN_CAM_ID = "cam_id";
    private static final long serialVersionUID = -3215133898962973853L;

    private int id;

    @SerializedName("zip_id")
    private int zipId;
    @SerializedName("distance")
    private double distance;
    /**
     * Transient, so Java serialization skips it, and Gson skips it by default too. After a record
     * is loaded, callers must attach the Livecam and Zip objects themselves.
     */
    private transient Livecam livecam;
    private transient Zip zip;

    public LivecamDistance() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a primary and a secondary distance with identical
        // id, zipId and distance are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        LivecamDistance that = (LivecamDistance) o;

        if (id != that.id) return false;
        if (zipId != that.zipId) return false;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0. This matches
        // the doubleToLongBits hashing below, so equal objects always hash alike.
        if (Double.compare(that.distance, distance) != 0) return false;

        return true;
    }

    

    @Override
    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public Livecam getLivecam() {
        return livecam;
    }

    

    public Zip getZip() {
        return zip;
    }

    public int getZipId() {
        return zipId;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + zipId;
        long temp;
        temp = Double.doubleToLongBits(distance);
        // Folds the 64-bit pattern of the double into 32 bits by XOR-ing its high and low halves.
        // This is the same scheme Double.hashCode uses.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLivecam(Livecam livecam) {
        this.livecam = livecam;
    }

    public void setZip(Zip zip) {
        this.zip = zip;
    }

    public void setZipId(int zipId) {
        this.zipId = zipId;
    }

    /**
     * Copies only the id (taken from getDistanceId), the zip id and the distance. The livecam and
     * zip references stay null until they are set.
     */
    public LivecamDistance(LivecamDistanceEntity livecamDistanceEntity) {
        this.id = livecamDistanceEntity.getDistanceId();
        this.zipId = livecamDistanceEntity.getZipId();
        this.distance = livecamDistanceEntity.getDistance();
    }

    public abstract LivecamDistanceType getType();
}
