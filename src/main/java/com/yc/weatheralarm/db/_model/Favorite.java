/*
 * Describes one saved favourite row: its column names and id fields, the linked entity, zip,
 * location and subscription objects, and optional chosen dates, serialisable and mapped to Gson
 * field names. It answers FavoriteSource queries from these fields, turning null boxed numbers
 * into 0 and null or empty dates into an empty list, while zip code and canton are fixed stubs.
 * getKey joins the entity type with the entity's zip id or id to form a string identifier.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.db.favorites.FavoriteSource;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.serviceobjects.WOEntity;
import com.yc.weatheralarm.model.serviceobjects.WOSubscription;

import com.yc.weatheralarm.util.CollectionUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class Favorite implements
        Serializable,
        FavoriteSource
{
    public static final String TABLE_NAME = "favorite";
    public static final String COLUMN_ENTITY_ID = "entityID";
    public static final String COLUMN_ENTITY_TYPE = "entityType";
    public static final String COLUMN_FAVORITE_ID = "favoriteID";
    public static final String COLUMN_ORDER_NO = "orderNo";
    public static final String COLUMN_ZIP_ID = "zipID";
    private static final long serialVersionUID = 5449557728911675931L;

    public long entityID;
    public Long zipID;

    public WOEntity entity;
    public Zip zip;
    public Location location;
    public Subscription subscription;
    
    @SerializedName("entity_type")
    public String entityType;

    public Long favoriteID;

    @SerializedName("db_id")
    public Integer id;

    @SerializedName("order_no")
    public Integer orderNo;
    
    private List<Date> chosenDates;


    public static String[] allColumns() {
        return new String[] {COLUMN_ENTITY_ID, COLUMN_ENTITY_TYPE, COLUMN_FAVORITE_ID, COLUMN_ORDER_NO, COLUMN_ZIP_ID};
    }

    /**
     * Example: a point-of-interest favourite whose entity has zip id 8000 gives entityType=<raw
     * entityType>;zipID=8000; every other type uses id= with the entity's id. entity must be set
     * before calling.
     */
    public String getKey() {
        String prefix = "entityType=" + entityType + ";";
        String key;
        if (isLocation()) {
            key = "zipID=" + entity.getZipID();
        } else {
            key = "id=" + entity.getIdOrEmpty();
        }
        return prefix + key;
    }

    public boolean isEvent() {
        return getEntityType().equals(EntityTypes.Event);
    }

    public boolean isLocation() {
        return getEntityType().equals(EntityTypes.PointOfInterest);
    }

    public boolean isWater() {
        return getEntityType().equals(EntityTypes.WaterMeasurementStation);
    }

    public void setZip(Zip zip) {
        // A null zip leaves both zip and zipID unchanged; otherwise zipID is copied from the zip
        // so the two stay in step.
        if (zip == null) return;

        this.zip = zip;
        this.zipID = zip.zipID;
    }

    @Override
    public int getEntityId() {
        return (int) entityID;
    }

    @Override
    public int getFavoriteId() {
        // A null favoriteID reports 0; otherwise the long value is narrowed to int.
        return (favoriteID != null) ? (int) (long) favoriteID : 0;
    }

    @NotNull
    @Override
    public EntityTypes getEntityType() {
        return EntityTypes.Companion.getType(entityType);
    }

    @NotNull
    @Override
    public WOSubscription getWOSubscription() {
        return new WOSubscription(subscription);
    }

    @Override
    public int getOrderNumber() {
        return (orderNo != null) ? (int) (int) orderNo : 0;
    }

    /**
     * No zip code or canton is kept here: the getters return 0 and an empty string, and the
     * setters ignore their input.
     */
    @Override
    public int getZipCode() {
        return 0;
    }

    @Override
    public void setZipCode(int code) {

    }

    @NotNull
    @Override
    public String getCanton() {
        return "";
    }

    @Override
    public void setCanton(@NotNull String canton) {

    }

    @Override
    public List<Date> getChosenDates() {
        // Both a null and an empty list yield Collections.emptyList(), which cannot be modified by
        // callers.
        return CollectionUtils.isEmpty(chosenDates) ? Collections.emptyList() : chosenDates;
    }
}
