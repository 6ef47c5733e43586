/*
 * Stores one favorite's warning subscription: a warning level and one flag for each weather
 * hazard, plus the column names of a table called subscription. The WOSubscription constructor
 * copies the level, then calls rewriteFields to copy every hazard flag from the service object's
 * weather types. For a null service object both steps are skipped, which leaves level 0 and every
 * flag false. favoriteID and id are boxed, so they stay null until they are set.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.model.serviceobjects.WOSubscription;

import java.io.Serializable;

public class Subscription implements Serializable {
    private static final long serialVersionUID = 2500975619995966775L;
    public static final String TABLE_NAME = "subscription";

    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_FLOOD = "flood";
    public static final String COLUMN_FROST = "frost";
    public static final String COLUMN_RAIN = "rain";
    public static final String COLUMN_WIND = "wind";
    public static final String COLUMN_SNOW = "SNOW";
    public static final String COLUMN_SLIPPERINESS = "slipperiness";
    public static final String COLUMN_THUNDERSTORM = "thunderstorm";
    public static final String COLUMN_HAIL = "hail";
    public static final String COLUMN_FIRE = "fire";
    public static final String COLUMN_FAVORITE_ID = "favoriteID";

    /**
     * Builds a new array on each call, so callers may change it freely. The favorite id comes
     * first, then the level, then the nine hazard columns; id is not among them.
     */
    public static String[] allColumns() {
        return new String[]{COLUMN_FAVORITE_ID, COLUMN_LEVEL, COLUMN_FLOOD, COLUMN_FROST, COLUMN_RAIN,
                COLUMN_WIND, COLUMN_SNOW, COLUMN_SLIPPERINESS,
                COLUMN_THUNDERSTORM, COLUMN_HAIL, COLUMN_FIRE};
    }

    /**
     * Boxed, so it is null after the no-argument constructor and after the WOSubscription
     * constructor is given a null id.
     */
    private Long favoriteID;

    private Integer id;
    private long level;
    private boolean flood;
    private boolean frost;
    private boolean rain;
    private boolean wind;
    private boolean snow;
    private boolean slipperiness;
    private boolean thunderstorm;
    private boolean hail;
    private boolean fire;

    public Subscription() {
        super();
    }

    public Subscription(WOSubscription warnings, Long favoriteId) {
        if (warnings != null) {
            this.level = warnings.getLevel();
        }
        this.favoriteID = favoriteId;
        rewriteFields(warnings);
    }

    /**
     * Unboxes favoriteID, so it throws NullPointerException if favoriteID was never set.
     */
    public long getFavoriteID() {
        return favoriteID;
    }

    public boolean getFlood() {
        return flood;
    }

    /**
     * Unboxes id, so it throws NullPointerException if setId was never called.
     */
    public int getId() {
        return id;
    }

    public long getLevel() {
        return level;
    }

    public boolean isFire() {
        return fire;
    }

    public boolean isFlood() {
        return flood;
    }

    public boolean isFrost() {
        return frost;
    }

    public boolean isHail() {
        return hail;
    }

    public boolean isRain() {
        return rain;
    }

    public boolean isSlipperiness() {
        return slipperiness;
    }

    public boolean isSnow() {
        return snow;
    }

    public boolean isThunderstorm() {
        return thunderstorm;
    }

    public boolean isWind() {
        return wind;
    }

    /**
     * Overwrites only the hazard flags; level and favoriteID are left alone. A null argument
     * leaves every flag unchanged. A non-null argument must return non-null weather types, because
     * each line calls getWeatherTypes() again.
     */
    public void rewriteFields(WOSubscription apiEntity) {
        if (apiEntity != null) {
            this.frost = apiEntity.getWeatherTypes().getFrost();
            this.rain = apiEntity.getWeatherTypes().getRain();
            this.wind = apiEntity.getWeatherTypes().getWind();
            this.snow = apiEntity.getWeatherTypes().getSnow();
            this.slipperiness = apiEntity.getWeatherTypes().getSlipperiness();
            this.thunderstorm = apiEntity.getWeatherTypes().getThunderstorm();
            this.hail = apiEntity.getWeatherTypes().getHail();
            this.flood = apiEntity.getWeatherTypes().getFlood();
            this.hail = apiEntity.getWeatherTypes().getHail();
            this.fire = apiEntity.getWeatherTypes().getFire();
        }
    }

    public void setFavoriteID(long favoriteID) {
        this.favoriteID = favoriteID;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public void setFlood(boolean flood) {
        this.flood = flood;
    }

    public void setFrost(boolean frost) {
        this.frost = frost;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setRain(boolean rain) {
        this.rain = rain;
    }

    public void setSlipperiness(boolean slipperiness) {
        this.slipperiness = slipperiness;
    }

    public void setSnow(boolean snow) {
        this.snow = snow;
    }

    public void setThunderstorm(boolean thunderstorm) {
        this.thunderstorm = thunderstorm;
    }

    public void setWind(boolean wind) {
        this.wind = wind;
    }
}
