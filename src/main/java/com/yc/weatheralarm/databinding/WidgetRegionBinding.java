/*
 * Binds the widget_region layout, a FrameLayout root holding an icon and an ExtendedTextView
 * label. The inflate overloads create the view and pass it to bind. bind looks up the icon and
 * then the label, casting the root only after both are found. If either is missing, it throws an
 * error naming the first missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WidgetRegionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView idIcon;

    @NonNull
    public final ExtendedTextView idLabel;

    /**
     * Private, so bind is the only caller, and it passes views it has already found.
     */
    private WidgetRegionBinding(@NonNull FrameLayout rootView,
                                @NonNull ImageView idIcon,
                                @NonNull ExtendedTextView idLabel) {
        this.rootView = rootView;
        this.idIcon = idIcon;
        this.idLabel = idLabel;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRegionBinding inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned instead of the parent; a given parent
        // still supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_region, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRegionBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.idIcon;
            ImageView idIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idIcon == null) {
                // Leaves the block before the label lookup, so if both views are missing only
                // idIcon is reported.
                break missingId;
            }

            id = R.id.idLabel;
            // The cast fails with ClassCastException if the view with this ID is a plain text view
            // rather than an ExtendedTextView.
            ExtendedTextView idLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (idLabel == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new WidgetRegionBinding((FrameLayout) rootView, idIcon, idLabel);
        }
        // Converts the numeric ID to its resource name for the error message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
