/*
 * Binds the widget_flood_region_legend layout, whose root is a LinearLayout exposed both as the
 * root and as idContainer. The inflate overloads create the view and forward it to bind. bind
 * checks for null and casts the root without any child lookup, so both fields refer to the same
 * container.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class WidgetFloodRegionLegendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root LinearLayout again, taken from the same cast in bind, and not a nested
     * child.
     */
    @NonNull
    public final LinearLayout idContainer;

    /**
     * Only bind calls this, after its null check, so neither field can be null.
     */
    private WidgetFloodRegionLegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idContainer) {
        this.rootView = rootView;
        this.idContainer = idContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFloodRegionLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFloodRegionLegendBinding inflate(@NonNull LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than the parent, while
        // a non-null parent still provides layout parameters. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_flood_region_legend, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFloodRegionLegendBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        LinearLayout idContainer = (LinearLayout) rootView;

        return new WidgetFloodRegionLegendBinding((LinearLayout) rootView, idContainer);
    }
}
