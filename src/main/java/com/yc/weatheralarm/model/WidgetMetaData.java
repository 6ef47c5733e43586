/*
 * Holds the settings of one widget: its app widget id, title, zip id, widget type, EntityInfo,
 * current-location flag and WidgetState. It is stored as part of WidgetConfig, whose
 * addWidgetAndSave sets appWidgetId. getTitle falls back to the entity's title, and
 * getWidgetProviderClass resolves the provider class from the type through WidgetHelper.
 */
package com.yc.weatheralarm.model;

import com.yc.weatheralarm.widgets.WidgetHelper;
import com.yc.weatheralarm.widgets.provider.WidgetProvider;
import com.yc.weatheralarm.widgets.states.WidgetState;

import java.io.Serializable;

public class WidgetMetaData implements Serializable {

    /**
     * Kept fixed so that Java-serialized instances stay readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 1196579319318062729L;

    private int appWidgetId;
    private WidgetState state;
    private EntityInfo entityInfo;

    private String title;
    private int zipId;
    private WidgetType type;
    private boolean isCurrentLocation;

    public WidgetMetaData(String title, int zipId, WidgetType type, EntityInfo entityInfo) {
        this.title = title;
        this.zipId = zipId;
        this.type = type;
        this.entityInfo = entityInfo;
    }

    /**
     * Leaves type null until setType is called. With either constructor, appWidgetId stays 0 and
     * state stays null until they are set.
     */
    public WidgetMetaData(String title, int zipId, EntityInfo entityInfo) {
        this.title = title;
        this.zipId = zipId;
        this.entityInfo = entityInfo;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public WidgetState getState() {
        return state;
    }

    /**
     * Prefers the explicit title, then the entity's title, and otherwise returns an empty string.
     * For example, a null title with a null entityInfo returns an empty string.
     */
    public String getTitle() {
        if (title != null) {
            return title;
        }
        if (entityInfo != null) return entityInfo.getTitle();
        return "";
    }

    public WidgetType getType() {
        return type;
    }

    public Class<? extends WidgetProvider> getWidgetProviderClass() {
        return WidgetHelper.getWidgetProviderClass(type);
    }

    public int getZipId() {
        return zipId;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setAppWidgetId(int id) {
        appWidgetId = id;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public void setState(WidgetState state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(WidgetType type) {
        this.type = type;
    }

    public void setZipId(int zipId) {
        this.zipId = zipId;
    }

    public enum WidgetType {
        SINGLE_DAY("NOW_FORECAST"),
        SINGLE_DAY_EXTENDED("EXTENDED_FORECAST"),
        WEEK_NORMAL("WEEK_FORECAST");

        /**
         * Holds a label string that is fixed per type; for example, WEEK_NORMAL carries
         * "WEEK_FORECAST".
         */
        public final String GA_LABEL_SIZE;

        WidgetType(String widget_size) {
            GA_LABEL_SIZE = widget_size;
        }
    }

}
