/*
 * Static helpers over the saved widget configuration. Each call loads WidgetConfig again and scans
 * its widget ids and metadata. It then answers a question about current-location widgets, rewrites
 * their metadata, or requests a redraw. Every redraw path goes through updateWidgets, which sends
 * one forced-update broadcast carrying the id array. The class also maps widget types to provider
 * classes and size labels, and widths to cell counts.
 */
package com.yc.weatheralarm.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.WidgetConfig;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.provider.DayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.ExtendedDayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.WeekWidgetProvider;
import com.yc.weatheralarm.widgets.provider.WidgetProvider;

import timber.log.Timber;

import com.yc.weatheralarm.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetHelper {
    /**
     * Returns true as soon as any saved widget is a current-location widget.
     */
    public static boolean hasCLWidgetCreated() {
        WidgetConfig widgetConfig = WidgetConfig.loadWidgetConfig();
        for (Integer widgetId : widgetConfig.getWidgetIds()) {
            WidgetMetaData metaData = widgetConfig.get(widgetId);
            if (metaData.isCurrentLocation()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a redraw of every saved widget id; with none saved, an empty array is still
     * broadcast.
     */
    public static void updateAllWidgets(Context context) {
        WidgetConfig widgetConfig = WidgetConfig.loadWidgetConfig();
        int[] widgetIds = CollectionUtils.toIntArray(widgetConfig.getWidgetIds());
        updateWidgets(context, widgetIds, false);
    }
    /**
     * Returns the first current-location widget's entity. The fallback has entity id 0, which
     * getDetailsPageIntentForDay treats as having no entity.
     */
    public static EntityInfo getLastKnownCLEntityInfo() {
        WidgetConfig widgetConfig = WidgetConfig.loadWidgetConfig();
        for (Integer widgetId : widgetConfig.getWidgetIds()) {
            WidgetMetaData metaData = widgetConfig.get(widgetId);
            if (metaData.isCurrentLocation() && metaData.getEntityInfo() != null) {
                return metaData.getEntityInfo();
            }
        }
        return new EntityInfo(EntityTypes.PointOfInterest, 0, new LabelsHolder());
    }

    /**
     * Ignores a null entity. Each current-location widget gets the new entity and address as its
     * title and is saved one by one; no redraw is requested here.
     */
    public static void updateCLWidgetMetaData(EntityInfo entityInfo, String address) {
        if(entityInfo == null) return;
        WidgetConfig widgetConfig = WidgetConfig.loadWidgetConfig();
        for (Integer widgetId : widgetConfig.getWidgetIds()) {
            WidgetMetaData metaData = widgetConfig.get(widgetId);
            if (!metaData.isCurrentLocation()) continue;
            metaData.setEntityInfo(entityInfo);
            metaData.setTitle(address);
            widgetConfig.addWidgetAndSave(widgetId, metaData);
        }
    }

    public static void updateWidgetById(Context context, int widgetId) {
        // -1 is treated as no widget and ignored.
        if (widgetId == -1) return;
        int[] ids = new int[] {widgetId};
        updateWidgets(context, ids, false);
    }

    public static void updateWidgetsFromPushByPoiId(Context context, int poiId) {
        // Id 0 is ignored, matching the convention that 0 means no entity.
        if (poiId == 0) return;

        WidgetConfig widgetConfig = WidgetConfig.loadWidgetConfig();
        List<Integer> ids = new ArrayList<>();
        for (Integer widgetId : widgetConfig.getWidgetIds()) {
            WidgetMetaData metaData = widgetConfig.get(widgetId);
            if (metaData.getEntityInfo() == null) continue;
            if (poiId == metaData.getEntityInfo().getEntityId()) {
                ids.add(widgetId);
            }
        }

        // Nothing is broadcast when no widget shows this entity.
        if (!ids.isEmpty()) {
            int[] idsArr = CollectionUtils.toIntArray(ids);
            updateWidgets(context, idsArr, true);
        }
    }

    /**
     * The broadcast always targets DayWidgetProvider whatever the widget types are; the id array
     * tells the receiver which widgets to redraw.
     */
    private static void updateWidgets(Context context, int[] ids, boolean isPush) {
        Intent intent = new Intent(context, DayWidgetProvider.class);
        intent.setAction("action_widget_update_forced");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.putExtra("bundle_widget_manual_update", true);
        intent.putExtra("bundle_widget_update_forced", true);
        context.sendBroadcast(intent);
    }

    /**
     * An unknown type is logged and null is returned, so callers must handle null.
     */
    public static Class<? extends WidgetProvider> getWidgetProviderClass(WidgetMetaData.WidgetType type) {
        Class<? extends WidgetProvider> providerClass = null;
        switch (type) {
            case SINGLE_DAY:
                providerClass = DayWidgetProvider.class;
                break;
            case SINGLE_DAY_EXTENDED:
                providerClass = ExtendedDayWidgetProvider.class;
                break;
            case WEEK_NORMAL:
                providerClass = WeekWidgetProvider.class;
                break;
            default:
                Timber.e(new RuntimeException("WidgetProvider class not defined!"));
                break;
        }
        return providerClass;
    }

    /**
     * "1x1" covers SINGLE_DAY and any type not listed.
     */
    public static String getSize(WidgetMetaData.WidgetType type) {
        String size = "1x1";
        switch (type) {
            case SINGLE_DAY_EXTENDED:
                size = "1x2";
                break;
            case WEEK_NORMAL:
                size = "1x4";
                break;
        }
        return size;
    }

    public static void setVectorImage(RemoteViews remoteView, int viewId, int imageResId) {
        remoteView.setImageViewResource(viewId, imageResId);
    }

    // Number of home screen cells covered by the given widget width in dp
    public static int getCellsForSize(int size) {
        // Finds the smallest n with 70n - 30 at least the size, then subtracts one. For example,
        // 110 dp gives 1, 111 dp gives 2, and a size of 0 or less gives 1.
        int n = 2;
        while (70 * n - 30 < size) {
            ++n;
        }
        return n - 1;
    }
}
