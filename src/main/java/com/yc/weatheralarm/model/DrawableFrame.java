/*
 * Describes frames that a map timeline can draw, each with a timestamp, term, category and type
 * flags. Two helpers turn a frame list into timeline timestamps. filteredTimestamps yields one
 * DateTime per whole hour across the span of the frames, reading only the first and last frame.
 * notFilteredTimestamps yields one DateTime per frame as given.
 */
package com.yc.weatheralarm.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public interface DrawableFrame {
    @NonNull
    static List<DateTime> filteredTimestamps(@NonNull List<? extends DrawableFrame> frames) {
        // An empty list yields an immutable empty list.
        if (frames.isEmpty()) return Collections.emptyList();

        List<DateTime> timestamps = new ArrayList<>();
        DrawableFrame firstFrame = frames.get(0);
        DrawableFrame lastFrame = frames.get(frames.size() - 1);

        // The end bound is the last frame's time when it falls on the hour or is lightning,
        // otherwise one hour later, so a partial last hour still gets a tick.
        DateTime lastFrameTimestamp = new DateTime(lastFrame.getTimestamp().getTime()).minuteOfHour().get() == 0 || lastFrame.isLightningType()
                ? new DateTime(lastFrame.getTimestamp().getTime())
                : new DateTime(lastFrame.getTimestamp().getTime()).plusHours(1);

        DateTime currentTimestamp = new DateTime(firstFrame.getTimestamp());
        // Starts on the hour: a first frame at 10:20 begins at 10:00, and one already at minute 0
        // is kept.
        currentTimestamp = currentTimestamp.getMinuteOfHour() == 0 ? currentTimestamp : currentTimestamp.hourOfDay().roundFloorCopy();

        // Example: frames from 10:20 to 12:40, not lightning, end at 13:40, giving 10:00, 11:00,
        // 12:00 and 13:00. If the first frame is not earlier than the end, nothing is added here.
        while (currentTimestamp.isBefore(lastFrameTimestamp)) {
            timestamps.add(currentTimestamp);
            currentTimestamp = currentTimestamp.plusHours(1);
        }

        // Includes the end when it lands exactly on an hour step: a last frame at 12:00 adds 12:00
        // after the loop stops there.
        if (currentTimestamp.toDate().equals(lastFrameTimestamp.toDate())) {
            timestamps.add(currentTimestamp);
        }

        return timestamps;
    }

    @NonNull
    static List<DateTime> notFilteredTimestamps(@NonNull List<? extends DrawableFrame> frames) {
        // One timestamp per frame, in list order, with no rounding or deduplication.
        List<DateTime> timestamps = new ArrayList<>();

        for (DrawableFrame frame : frames) {
            timestamps.add(new DateTime(frame.getTimestamp()));
        }
        
        return timestamps;
    }

    @NonNull
    MapFrameTerm getMapFrameTerm();

    Date getTimestamp();

    boolean isForecastCategory();

    boolean isHistoricCategory();

    boolean isPrecipitationType();

    boolean isLightningType();

    boolean isShortTermFrameType();
}
