/*
 * Keeps the WidgetMetaData of every app widget in one map keyed by widget id, and persists the
 * whole map as a single Gson JSON string in preferences. loadWidgetConfig reads and parses that
 * string, and on first use it creates and saves an empty config. addWidgetAndSave and update
 * rewrite the full preference entry after each change.
 */
package com.yc.weatheralarm.model;

import android.content.Context;

import com.yc.weatheralarm.util.InjectorUtils;

import timber.log.Timber;

import app.ui.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bundles all widget configuration entities into one data object, so it can be stored as one preference entry.
 */

public class WidgetConfig implements Serializable {

    /**
     * Keys are app widget ids, and addWidgetAndSave sets each value's appWidgetId to its key.
     */
    private Map<Integer, WidgetMetaData> widgetConfig;

    public WidgetConfig() {
        this.widgetConfig = new HashMap<>();
    }

    public static WidgetConfig loadWidgetConfig() {
        WidgetConfig config;
        Context context = InjectorUtils.getAppContext();
        String prefString = PreferenceHelper.getString(context, "bundle_widget_configuration", "");
        config = InjectorUtils.buildGson().fromJson(prefString, WidgetConfig.class);
        if (config == null) {
            /// Initial call to this preference, will create a new object and saves it directly.
            config = new WidgetConfig();
            storeWidgetConfig(config);
        }

        return config;
    }

    public static void storeWidgetConfig(WidgetConfig widgetConfig) {
        PreferenceHelper.putString(InjectorUtils.getAppContext(), "bundle_widget_configuration", InjectorUtils.buildGson().toJson(widgetConfig));

    }

    /**
     * Stamps the id onto the metadata, replaces any existing entry with the same id, and then
     * rewrites the whole config to preferences.
     */
    public void addWidgetAndSave(int widgetId, WidgetMetaData widgetMetadata) {
        Timber.d("Adding new widget %s", InjectorUtils.buildGson().toJson(widgetMetadata));

        widgetMetadata.setAppWidgetId(widgetId);
        widgetConfig.put(widgetId, widgetMetadata);
        storeWidgetConfig(this);
    }

    public WidgetMetaData get(int widgetId) {
        return widgetConfig.get(widgetId);
    }

    /**
     * Returns the live map, not a copy. Edits made through it, or through the key-set view from
     * getWidgetIds, change this config but are not saved until storeWidgetConfig runs.
     */
    public Map<Integer, WidgetMetaData> getWidgetConfig() {
        return widgetConfig;
    }

    public Set<Integer> getWidgetIds() {
        return widgetConfig.keySet();
    }

    /**
     * Removes the entry only in memory, so storeWidgetConfig must be called afterwards to persist
     * the removal.
     */
    public WidgetMetaData remove(int appWidgetId) {
        return widgetConfig.remove(appWidgetId);
    }

    public void update(int appWidgetId, WidgetMetaData widgetMetadata) {
        remove(appWidgetId);
        addWidgetAndSave(appWidgetId, widgetMetadata);
    }

}
