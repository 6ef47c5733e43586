/*
 * Map kinds, each with a negative favorite id and a positive entity id. Static helpers translate
 * between the two ids, resolve a kind from an entity id, a favorite record or a tile type, and
 * give a title string resource for each entity id. Entity ids do not follow declaration order:
 * FORECAST is 3 and REGIONS is 4. Each constant also carries a mutable tileSize that every user of
 * that constant shares.
 */
package com.yc.weatheralarm.model;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.db.favorites.FavoriteComposite;

import java.util.Arrays;
import java.util.List;

public enum MapType {
    PRECIPITATION(-1, 1),
    LIGHTNING(-2, 2),
    REGIONS(-3, 4),
    FORECAST(-4, 3),
    FLOOD(-5, 5),
    LIVECAM(-6, 6),
    WATER(-7, 7),
    FIRE(-8, 8),
    UNKNOWN(-9, 9);

    /**
     * Negative id, from -1 to -9 in declaration order.
     */
    private final int favoriteId;
    /**
     * Positive id, from 1 to 9 with REGIONS and FORECAST swapped; the resolvers and favorite
     * records compare this value.
     */
    private final int entityId;

    /**
     * Every constant except UNKNOWN, with FLOOD listed before FORECAST.
     */
    public static List<MapType> SUPPORTED_DASHBOARD_MAPS = Arrays.asList(
            PRECIPITATION,
            LIGHTNING,
            REGIONS,
            FLOOD,
            FORECAST,
            LIVECAM,
            WATER,
            FIRE
    );

    MapType(int favoriteId, int entityId) {
        this.favoriteId = favoriteId;
        this.entityId = entityId;
    }

    /**
     * Converts a favorite id to an entity id, e.g. -4 gives 3. Any id outside -1 to -8 gives
     * UNKNOWN's 9.
     */
    public static int mapEntityId(int favoriteId) {
        switch (favoriteId) {
            case -1:
                return MapType.PRECIPITATION.getEntityId();
            case -2:
                return MapType.LIGHTNING.getEntityId();
            case -3:
                return MapType.REGIONS.getEntityId();
            case -4:
                return MapType.FORECAST.getEntityId();
            case -5:
                return MapType.FLOOD.getEntityId();
            case -6:
                return MapType.LIVECAM.getEntityId();
            case -7:
                return MapType.WATER.getEntityId();
            case -8:
                return MapType.FIRE.getEntityId();
            default:
                return UNKNOWN.getEntityId();
        }
    }

    /**
     * Linear scan that returns null for an id no constant has, while 9 yields UNKNOWN.
     */
    public static MapType resolveFromEntityId(int entityId) {
        for (MapType mapType : values()) {
            if (mapType.getEntityId() == entityId) {
                return mapType;
            }
        }

        return null;
    }

    /**
     * Returns null for a null record, a non-map entity type, or an entity id no constant has. The
     * record's entity id is compared, not a favorite id.
     */
    public static MapType resolveFromFavoriteComposite(FavoriteComposite favoriteComposite) {
        if (favoriteComposite == null) {
            return null;
        }

        if (!favoriteComposite.getEntityType().isMapFavorite()) {
            return null;
        }

        for (MapType mapType : values()) {
            if (mapType.getEntityId() == favoriteComposite.getEntityId()) {
                return mapType;
            }
        }

        return null;
    }

    /**
     * Both forecast tile types give FORECAST, and every tile type not named here falls through to
     * LIVECAM. A null tileType throws NullPointerException at the switch.
     */
    public static MapType resolveFromTileType(@NonNull Tile.Type tileType) {
        switch (tileType) {
            case MAP_PRECIPITATION:
                return PRECIPITATION;
            case MAP_FLASHRADAR:
                return LIGHTNING;
            case MAP_REGIONS:
                return REGIONS;
            case MAP_FORECAST:
            case MAP_LIGHT_FORECAST:
                return FORECAST;
            case MAP_FLOOD:
                return FLOOD;
            case MAP_WATER:
                return WATER;
            case MAP_FIRE:
                return FIRE;
            default:
                return LIVECAM;
        }
    }

    /**
     * Returns the title string for an entity id. UNKNOWN's id and any unmatched id share the
     * no-items string.
     */
    public static int resolveTitleFromEntityId(int entityId) {
        if (entityId == PRECIPITATION.getEntityId()) {
            return R.string.Map_PrecipitationRadar_Title;
        }

        if (entityId == LIGHTNING.getEntityId()) {
            return R.string.Map_FlashRadar_Title;
        }

        if (entityId == REGIONS.getEntityId()) {
            return R.string.Map_Storms_Title;
        }

        if (entityId == FORECAST.getEntityId()) {
            return R.string.Map_Forecast_Title;
        }

        if (entityId == FLOOD.getEntityId()) {
            return R.string.General_Flood;
        }

        if (entityId == LIVECAM.getEntityId()) {
            return R.string.Settings_LivecamsToggle_Title;
        }

        if (entityId == WATER.getEntityId()) {
            return R.string.Map_Water_Title;
        }

        if (entityId == FIRE.getEntityId()) {
            return R.string.Map_ForestFire_Title;
        }

        if (entityId == UNKNOWN.getEntityId()) {
            return R.string.AddFavorite_Section_Maps_NoItems;
        }

        return R.string.AddFavorite_Section_Maps_NoItems;
    }

    /**
     * Converts an entity id back to a favorite id, e.g. 3 gives -4. Any other id, UNKNOWN's 9
     * included, gives -8, the same as FIRE.
     */
    public static int revertEntityId(int entityId) {
        if (entityId == PRECIPITATION.getEntityId()) {
            return -1;
        }

        if (entityId == LIGHTNING.getEntityId()) {
            return -2;
        }

        if (entityId == REGIONS.getEntityId()) {
            return -3;
        }

        if (entityId == FORECAST.getEntityId()) {
            return -4;
        }

        if (entityId == FLOOD.getEntityId()) {
            return -5;
        }

        if (entityId == LIVECAM.getEntityId()) {
            return -6;
        }

        if (entityId == WATER.getEntityId()) {
            return -7;
        }

        if (entityId == FIRE.getEntityId()) {
            return -8;
        }

        return -8;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public boolean isPrecipitation() {
        return this == PRECIPITATION;
    }

    public boolean isLightning() {
        return this == LIGHTNING;
    }

    public boolean isRegions() {
        return this == REGIONS;
    }

    public boolean isForecast() {
        return this == FORECAST;
    }

    public boolean isFlood() {
        return this == FLOOD;
    }

    public boolean isLivecam() {
        return this == LIVECAM;
    }

    public boolean isWater() {
        return this == WATER;
    }

    public boolean isFire() {
        return this == FIRE;
    }

    /**
     * This is an instance field on an enum constant, so a size set here is seen by every holder of
     * that constant for as long as the app runs. It starts as COLLAPSED.
     */
    public TileSize tileSize = TileSize.COLLAPSED;
}
