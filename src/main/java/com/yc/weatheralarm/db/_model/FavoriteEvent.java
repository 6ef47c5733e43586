/*
 * Maps one row of the favorite_event table, linking a date to a favourite through favoriteID, with
 * plain getters and setters for each field.
 */
package com.yc.weatheralarm.db._model;

import java.util.Date;

@Deprecated
public class FavoriteEvent {
    public static final String TABLE_NAME = "favorite_event";
    public static final String COLUMN_FAVORITE_ID = "favoriteID";
    public static final String COLUMN_DATE = "date";

    private Integer id;
    private Date date;
    private Long favoriteID;

    /**
     * The column list leaves out id, so only favoriteID and date are named.
     */
    public static String[] allColumns() {
        return new String[] {COLUMN_FAVORITE_ID, COLUMN_DATE};
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getFavoriteID() {
        return favoriteID;
    }

    public void setFavoriteID(Long favoriteID) {
        this.favoriteID = favoriteID;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
