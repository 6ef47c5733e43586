/*
 * Holds the alarms attached to one drawn map shape and turns them into fill and stroke colors.
 * Alarms are appended with addAlarms or dropped with removeAlarms. getHighestAlarm finds the
 * highest-priority alarm when first asked and caches it in highestAlarm until the list changes.
 * Fill color follows that alarm: flood alarms color the shape by creek flood level, and other
 * alarms color it by priority. A selected shape gets a selected or darker color. Selection does
 * nothing in this class and is stored by subclasses that override isSelected and setIsSelected.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;

import com.yc.weatheralarm.db._model.FloodType;
import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.model.AlarmPriority;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WOFloodAlarm;

import java.util.ArrayList;
import java.util.List;

import app.graphics.ColorUtils;
import com.yc.weatheralarm.util.CollectionUtils;

public abstract class DrawingPathWithAlarm extends DrawingPath {
    /**
     * Created on the first addAlarms call, so it stays null until alarms arrive; readers test it
     * through CollectionUtils.isEmpty rather than assuming a list.
     */
    public List<IAlarm> alarms;
    /**
     * Cache for getHighestAlarm; every change to alarms resets it to null so the next request
     * recomputes it.
     */
    private IAlarm highestAlarm;
    private int entityID;

    public DrawingPathWithAlarm(Path path, int entityID, Type type) {
        super(path, type);

        this.entityID = entityID;
    }

    /**
     * Returns the first flood alarm in list order whose flood type is a creek, not the highest
     * one; null when there are no alarms, no flood alarms or no creek type.
     */
    private IAlarm getCreekAlarm() {
        if (CollectionUtils.isEmpty(alarms)) {
            return null;
        }
        for (IAlarm alarm : alarms) {
            if (alarm.isFloodAlarm()) {
                WOFloodAlarm floodAlarm = (WOFloodAlarm) alarm;
                FloodType floodType = floodAlarm.getFloodType();
                if (floodType != null && floodType.isCreek()) {
                    return floodAlarm;
                }

            }
        }
        return null;
    }

    //get fill path color by the highest alarm; flood alarms only color creeks

    private int getFillPathColorInternal() {
        IAlarm alarm = getHighestAlarm();

        if (alarm == null) {
            return MapsHelper.FILL_COLOR;
        }

        // When the top alarm is a flood alarm, the color comes from a creek alarm found by a
        // separate scan, so a flood alarm without any creek alarm leaves the plain fill color.
        if (alarm instanceof WOFloodAlarm) {
            WOFloodAlarm floodAlarm = (WOFloodAlarm) getCreekAlarm();
            return floodAlarm != null ? getFloodAlarmFillPathColor(floodAlarm) : MapsHelper.FILL_COLOR;
        }

        return getSRFAlarmFillPathColor(alarm);
    }

    //get color by alarmPriority

    private int getSRFAlarmFillPathColor(IAlarm alarm) {
        int fillColor = MapsHelper.FILL_COLOR;
        // Priorities other than YELLOW, ORANGE and RED keep the plain FILL_COLOR set above.
        switch (alarm.getAlarmPriority()) {
            case YELLOW:
                fillColor = MapsHelper.FILL_ALARM_LEVEL_1;
                break;
            case ORANGE:
                fillColor = MapsHelper.FILL_ALARM_LEVEL_2;
                break;
            case RED:
                fillColor = MapsHelper.FILL_ALARM_LEVEL_3;
                break;
        }
        return fillColor;
    }

    /**
     * Appends rather than replaces, so call removeAlarms first to swap the set; listOfAlarms must
     * be non-null because addAll rejects null.
     */
    public void addAlarms(List<IAlarm> listOfAlarms) {
        if (alarms == null) {
            alarms = new ArrayList<>();
        }
        alarms.addAll(listOfAlarms);
        highestAlarm = null; //will be updated on first request for it
    }

    /**
     * With no alarm or a non-flood top alarm the stroke falls back to the level 1 flood stroke;
     * only flood alarms pick a stroke by their level.
     */
    public int getAlarmStrokeColor() {
        IAlarm alarm = getHighestAlarm();
        if (alarm == null) {
            return MapsHelper.STROKE_FLOOD_ALARM_LEVEL_1;
        }

        if (alarm instanceof WOFloodAlarm) {
            return getFloodAlarmStrokeColor((WOFloodAlarm) alarm);
        }

        return MapsHelper.STROKE_FLOOD_ALARM_LEVEL_1;
    }

    public int getEntityID() {
        return entityID;
    }

    public int getFillPathColor() {
        int fillColor = getFillPathColorInternal();
        // Selection turns the plain fill into FILL_COLOR_SELECTED and darkens any alarm color with
        // factor 0.75 instead of replacing it.
        if (isSelected()) {
            if (fillColor == MapsHelper.FILL_COLOR) {
                fillColor = MapsHelper.FILL_COLOR_SELECTED;
            } else {
                fillColor = ColorUtils.darken(0.75f, fillColor);
            }
        }

        return fillColor;
    }

    //get fill color of a creek by its flood alarm level

    public int getFloodAlarmFillPathColor(WOFloodAlarm alarm) {
        // Levels outside LEVEL_1 to LEVEL_5 fall to the not-tracked water body color.
        return switch (alarm.getFloodAlarmLevel()) {
            case LEVEL_5 -> MapsHelper.FILL_FLOOD_ALARM_LEVEL_5;
            case LEVEL_4 -> MapsHelper.FILL_FLOOD_ALARM_LEVEL_4;
            case LEVEL_3 -> MapsHelper.FILL_FLOOD_ALARM_LEVEL_3;
            case LEVEL_2 -> MapsHelper.FILL_FLOOD_ALARM_LEVEL_2;
            case LEVEL_1 -> MapsHelper.FILL_FLOOD_ALARM_LEVEL_1;
            default -> MapsHelper.FILL_NOT_TRACKED_WATER_BODY;
        };
    }

    public int getFloodAlarmStrokeColor(WOFloodAlarm alarm) {
        return switch (alarm.getFloodAlarmLevel()) {
            case LEVEL_5 -> MapsHelper.STROKE_FLOOD_ALARM_LEVEL_5;
            case LEVEL_4 -> MapsHelper.STROKE_FLOOD_ALARM_LEVEL_4;
            case LEVEL_3 -> MapsHelper.STROKE_FLOOD_ALARM_LEVEL_3;
            case LEVEL_2 -> MapsHelper.STROKE_FLOOD_ALARM_LEVEL_2;
            case LEVEL_1 -> MapsHelper.STROKE_FLOOD_ALARM_LEVEL_1;
            default -> MapsHelper.FILL_NOT_TRACKED_WATER_BODY;
        };
    }

    //highest priority alarm, computed lazily and cached

    public IAlarm getHighestAlarm() {
        if (highestAlarm != null) {
            return highestAlarm;
        }
        // An empty result is not cached, so with no alarms the list is checked again on each call.
        if (CollectionUtils.isEmpty(alarms)) {
            return null;
        }
        for (IAlarm alarm : alarms) {
            // The strict comparison keeps the earliest alarm on ties; priorities 2, 5, 5 select
            // the first alarm with 5.
            if (highestAlarm == null || highestAlarm.getPriority() < alarm.getPriority()) {
                highestAlarm = alarm;
            }
        }
        return highestAlarm;
    }

    /**
     * NORMAL stands for a shape with no alarm at all.
     */
    public AlarmPriority getHighestAlarmPriority() {
        var alarmObj = getHighestAlarm();
        if (alarmObj == null) {
            return AlarmPriority.NORMAL;
        }
        return alarmObj.getAlarmPriority();
    }

    public int getStrokeColor() {
        return MapsHelper.STROKE_REGION_COLOR;
    }

    public abstract boolean isClosedPath();

    /**
     * Base shapes are never selected and setIsSelected below ignores its argument; DrawingRegion
     * overrides both to store the flag.
     */
    public boolean isSelected() {
        return false;
    }

    public void removeAlarms() {
        // The cache is reset before the emptiness check so it is cleared even when alarms is null
        // or already empty.
        highestAlarm = null;
        if (CollectionUtils.isEmpty(alarms)) {
            return;
        }
        alarms.clear();
    }

    public void setIsSelected(boolean isSelected) {
    }
}
