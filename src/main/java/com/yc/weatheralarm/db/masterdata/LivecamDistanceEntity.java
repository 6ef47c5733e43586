/*
 * Abstract data holder for a zip id, a livecam id, a distance value and its own distance id. Each
 * of the three constructors fills a different subset of these fields, and the setters fill in the
 * rest.
 */
package com.yc.weatheralarm.db.masterdata;

import com.yc.weatheralarm.db._model.LivecamDistance;

public abstract class LivecamDistanceEntity {

    private int distanceId;
    private int zipId;
    private double distance;
    private int livecamId;

    /**
     * Leaves distanceId and livecamId at 0 until the setters assign them.
     */
    public LivecamDistanceEntity(int zipId, double distance) {
        this.zipId = zipId;
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public int getDistanceId() {
        return distanceId;
    }

    public int getLivecamId() {
        return livecamId;
    }

    public int getZipId() {
        return zipId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceId(int distanceId) {
        this.distanceId = distanceId;
    }

    public void setLivecamId(int livecamId) {
        this.livecamId = livecamId;
    }

    public void setZipId(int zipId) {
        this.zipId = zipId;
    }

    /**
     * Copies from the model object and leaves distanceId at 0; the livecam id is read through
     * getLivecam(), so a null livecam throws here.
     */
    public LivecamDistanceEntity(LivecamDistance livecamDistance) {
        livecamId = livecamDistance.getLivecam().getId();
        zipId = livecamDistance.getZipId();
        distance = livecamDistance.getDistance();
    }

    public LivecamDistanceEntity(int distanceId, int livecamId, int zipId, double distance) {
        this.distanceId = distanceId;
        this.livecamId = livecamId;
        this.zipId = zipId;
        this.distance = distance;
    }
}
