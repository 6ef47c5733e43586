/*
 * Binds the widget_region_legend layout, whose root is a LinearLayout exposed both as the root and
 * as idContainer. The inflate overloads create the view and hand it to bind. bind checks for null
 * and casts the root without any child lookup.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class WidgetRegionLegendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, from one cast in bind, so items added through either
     * field go into one container.
     */
    @NonNull
    public final LinearLayout idContainer;

    /**
     * Reached only through bind, after its null check.
     */
    private WidgetRegionLegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idContainer) {
        this.rootView = rootView;
        this.idContainer = idContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRegionLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRegionLegendBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root; a non-null parent still supplies
        // layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_region_legend, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRegionLegendBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        LinearLayout idContainer = (LinearLayout) rootView;
        return new WidgetRegionLegendBinding((LinearLayout) rootView, idContainer);
    }
}
