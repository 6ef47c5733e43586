/*
 * Binds the widget_header_container_full layout, a RelativeLayout root with an arrow icon, a
 * location icon and a location name. The inflate overloads create the view tree and forward the
 * root to bind. bind looks up the three children in order and casts the root only after all of
 * them are found. A missing child ends the search and produces an error naming that child's ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetHeaderContainerFullBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Along with the other two child fields, this is set only after bind has confirmed the view
     * exists and has the declared type.
     */
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationName;

    /**
     * Private; bind calls it only after every lookup has returned a view.
     */
    private WidgetHeaderContainerFullBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView arrowIcon,
                                             @NonNull ImageView locationIcon,
                                             @NonNull TextView locationName) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.locationIcon = locationIcon;
        this.locationName = locationName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetHeaderContainerFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetHeaderContainerFullBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned; a given parent
        // still shapes its layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_header_container_full, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetHeaderContainerFullBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the child that was not found, and control falls
        // through to the throw after it.
        missingId: {
            id = R.id.arrowIcon;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                // Stops at the first missing view, so if the arrow and location icons are both
                // missing, only arrowIcon is reported.
                break missingId;
            }

            id = R.id.locationIcon;
            ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.locationName;
            TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            // Here the root is cast last, so a missing child is reported before a root of the
            // wrong type is detected.
            return new WidgetHeaderContainerFullBinding((RelativeLayout) rootView, arrowIcon, locationIcon,
                    locationName);
        }
        // Converts the ID held in id into its resource name for the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
