/*
 * Binds the widget_header_container_short layout, a LinearLayout root with a location icon and a
 * location name. The inflate overloads create the view and hand it to bind. bind looks up the icon
 * and then the name, and builds the binding only when both exist. Otherwise it throws an error
 * naming the first missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetHeaderContainerShortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationName;

    /**
     * Only bind reaches this, after both lookups have returned non-null views.
     */
    private WidgetHeaderContainerShortBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView locationIcon,
                                              @NonNull TextView locationName) {
        this.rootView = rootView;
        this.locationIcon = locationIcon;
        this.locationName = locationName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetHeaderContainerShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetHeaderContainerShortBinding inflate(@NonNull LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root; a non-null parent still supplies
        // layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_header_container_short, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetHeaderContainerShortBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so it names the missing view after a break.
        int id;
        missingId: {
            id = R.id.locationIcon;
            ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                // Skips the name lookup, so when both views are missing only locationIcon is
                // reported.
                break missingId;
            }

            id = R.id.locationName;
            TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new WidgetHeaderContainerShortBinding((LinearLayout) rootView, locationIcon, locationName);
        }
        // Resolves the numeric ID to its resource name to build the error message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
