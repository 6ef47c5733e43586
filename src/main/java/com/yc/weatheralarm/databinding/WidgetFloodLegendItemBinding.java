/*
 * Binds the widget_flood_legend_item layout, whose root view is itself the only view exposed, an
 * ExtendedTextView. Both inflate overloads create the view tree and pass it to bind. bind checks
 * the view for null and casts it without looking up any child, so rootView and idTextView always
 * hold the same object.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WidgetFloodLegendItemBinding implements ViewBinding {
    @NonNull
    private final ExtendedTextView rootView;

    /**
     * Assigned from the same cast as rootView in bind, so this is the root view under a second
     * name, not a separate child.
     */
    @NonNull
    public final ExtendedTextView idTextView;

    /**
     * Private, so bind is the only way to create an instance and both fields are set from a
     * checked, non-null view.
     */
    private WidgetFloodLegendItemBinding(@NonNull ExtendedTextView rootView, @NonNull ExtendedTextView idTextView) {
        this.rootView = rootView;
        this.idTextView = idTextView;
    }

    @NonNull
    public ExtendedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFloodLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFloodLegendItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root instead of the parent; a
        // non-null parent still supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_flood_legend_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call is made on null and throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFloodLegendItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an ExtendedTextView.
        ExtendedTextView idTextView = (ExtendedTextView) rootView;

        return new WidgetFloodLegendItemBinding((ExtendedTextView) rootView, idTextView);
    }
}
