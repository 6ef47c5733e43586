/*
 * Wraps a layout whose root view is itself a TileFavoriteActiveAlarmWidget, so there are no child
 * views to find. inflate builds the view and hands it to bind, which checks the root for null,
 * casts it and stores it. getRoot and getRootWidget return that same object.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileFavoriteActiveAlarmWidget;

public final class TileActiveAlarmLayoutBinding implements ViewBinding {
    @NonNull
    private final TileFavoriteActiveAlarmWidget rootView;

    private TileActiveAlarmLayoutBinding(@NonNull TileFavoriteActiveAlarmWidget rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootWidget();
    }

    @NonNull
    public TileFavoriteActiveAlarmWidget getRootWidget() {
        return rootView;
    }

    @NonNull
    public static TileActiveAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileActiveAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tile_active_alarm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileActiveAlarmLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root type fails this cast with ClassCastException.
        return new TileActiveAlarmLayoutBinding((TileFavoriteActiveAlarmWidget) rootView);
    }
}
