/*
 * Defines what every tile exposes: keys and ids, a title, an order number, editability, a deep
 * copy and a settable resource Status. The nested Type enum holds the per-type rules: it maps map
 * types to tile types and decides square sizing and favorite membership. Default methods derive
 * the collapsed, loading, success and partial-update state from getTileType() and
 * getResourceStatus(). An implementation therefore gets these behaviors just by returning its type
 * and status.
 */
package com.yc.weatheralarm.model;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;

public interface Tile extends ResizableTile {

    enum Type {
        TYPE_PUSHSERVICE_HEADER,
        TYPE_LOCSERVICE_HEADER,
        IGNORE_BATTERY_OPTIMISATION_BANNER,
        BACKGROUND_LOCATION_BANNER,
        UNCONFIRMED_MAIL,
        PERSONAL_ALARM_BANNER,
        TYPE_INFO_HEADER,
        CURRENT_LOCATION,
        LOCATION_NORMAL_STATE,
        LOCATION_ALARM_STATE,
        WATER,
        EVENT,
        MAP_PRECIPITATION,
        MAP_FLASHRADAR,
        MAP_REGIONS,
        MAP_FORECAST,
        MAP_LIGHT_FORECAST,
        MAP_FLOOD,
        MAP_LIVECAM,
        MAP_WATER,
        MAP_FIRE,
        PERSONAL_ALARM,
        EDIT_PEN,
        TEXT_FORECAST_MAP_NORTH,
        TEXT_FORECAST_MAP_WEST,
        TEXT_FORECAST_MAP_SOUTH,
        EMPTY;

        /**
         * Maps a MapType to its map tile type. FORECAST yields MAP_LIGHT_FORECAST, so this method
         * never produces MAP_FORECAST. A null mapType throws NullPointerException at the switch
         * instead of falling through to EMPTY.
         */
        public static Type resolveFromMapType(@NonNull MapType mapType) {
            switch (mapType) {
                case REGIONS : return MAP_REGIONS;
                case FLOOD : return MAP_FLOOD;
                case FORECAST : return MAP_LIGHT_FORECAST;
                case LIGHTNING : return MAP_FLASHRADAR;
                case LIVECAM : return MAP_LIVECAM;
                case FIRE : return MAP_FIRE;
                case PRECIPITATION : return MAP_PRECIPITATION;
                case WATER : return MAP_WATER;
            }

            // return EMPTY for every other mapType
            return EMPTY;
        }

        /**
         * Returns false for the nine listed types (the headers, the banners, UNCONFIRMED_MAIL,
         * CURRENT_LOCATION and EDIT_PEN). It returns true for all other types, including EMPTY and
         * every map and text-forecast type.
         */
        public boolean isSquareSize(){
            switch (this){
                case CURRENT_LOCATION :
                case TYPE_INFO_HEADER:
                case TYPE_LOCSERVICE_HEADER:
                case TYPE_PUSHSERVICE_HEADER :
                case UNCONFIRMED_MAIL :
                case PERSONAL_ALARM_BANNER :
                case IGNORE_BATTERY_OPTIMISATION_BANNER :
                case BACKGROUND_LOCATION_BANNER :
                case EDIT_PEN : return false;
                default: return true;
            }
        }

        /**
         * Returns true for 17 types. The headers, the banners, UNCONFIRMED_MAIL, CURRENT_LOCATION,
         * EDIT_PEN and EMPTY are excluded. A CURRENT_LOCATION tile is therefore not a favorite,
         * even though isTileWithBellIcon counts it.
         */
        public boolean isFavorite() {
            return this == WATER || this == EVENT ||
                    this == MAP_FLASHRADAR ||
                    this == MAP_FLOOD ||
                    this == MAP_FORECAST ||
                    this == MAP_LIGHT_FORECAST ||
                    this == MAP_LIVECAM ||
                    this == MAP_WATER ||
                    this == MAP_PRECIPITATION ||
                    this == MAP_REGIONS ||
                    this == MAP_FIRE ||
                    this == PERSONAL_ALARM ||
                    this == TEXT_FORECAST_MAP_NORTH ||
                    this == TEXT_FORECAST_MAP_SOUTH ||
                    this == TEXT_FORECAST_MAP_WEST ||
                    this == LOCATION_NORMAL_STATE ||
                    this == LOCATION_ALARM_STATE ;
        }
    }

    String getKey();

    int getEntityId();

    int getPoiId();

    int getFavoriteIdentifier();

    String getTitle();

    @NonNull
    Type getTileType();

    boolean isEditable();

    @NonNull
    Tile deepCopy();

    @NonNull
    Status getResourceStatus();

    void setResourceStatus(@NonNull Status resourceStatus);

    /**
     * Defaults to null, so callers must handle a missing WOFavoriteItem unless the implementation
     * overrides this method.
     */
    default WOFavoriteItem getFavoriteItemObject() {
        return null;
    }

    int getOrderNo();

    /**
     * A tile is collapsed exactly when its type is square-sized: MAP_WATER gives true and EDIT_PEN
     * gives false.
     */
    default boolean isCollapsedState() {
        return getTileType().isSquareSize();
    }

    default boolean isLoading() {
        // Both status checks depend on getResourceStatus() being non-null, as its annotation
        // declares.
        final Status resourceStatus = getResourceStatus();
        return resourceStatus.isLoading();
    }

    default boolean isSuccess() {
        return getResourceStatus().isSuccess();
    }

    /**
     * Allows partial updates for the listed map types, for WATER and for every bell-icon type.
     * MAP_FORECAST and the three TEXT_FORECAST_MAP types are left out. For example, EVENT returns
     * true through isTileWithBellIcon, while MAP_FORECAST returns false.
     */
    default boolean isPartialUiUpdateAllowed() {
        return getTileType() == Type.MAP_REGIONS ||
                getTileType() == Type.MAP_FIRE ||
                getTileType() == Type.MAP_LIGHT_FORECAST ||
                getTileType() == Type.MAP_PRECIPITATION ||
                getTileType() == Type.MAP_FLASHRADAR ||
                getTileType() == Type.MAP_FLOOD ||
                getTileType() == Type.MAP_LIVECAM ||
                getTileType() == Type.MAP_WATER ||
                getTileType() == Type.WATER ||
                isTileWithBellIcon();
    }

    default boolean isTileWithBellIcon(){
        return getTileType() == Type.EVENT ||
                getTileType() == Type.LOCATION_NORMAL_STATE ||
                getTileType() == Type.LOCATION_ALARM_STATE ||
                getTileType() == Type.CURRENT_LOCATION ||
                getTileType() == Type.PERSONAL_ALARM;
    }

}
