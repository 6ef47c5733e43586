/*
 * Binds the widget_legend_item layout, whose root is a single ExtendedTextView exposed both as the
 * root and as idTextView. The inflate overloads create the view and forward it to bind. bind
 * rejects a null view and casts it without any child lookup.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WidgetLegendItemBinding implements ViewBinding {
    @NonNull
    private final ExtendedTextView rootView;

    /**
     * This is the root text view itself, set from the same cast in bind, so both fields always
     * refer to one view.
     */
    @NonNull
    public final ExtendedTextView idTextView;

    /**
     * Only bind calls this, after its null check.
     */
    private WidgetLegendItemBinding(@NonNull ExtendedTextView rootView, @NonNull ExtendedTextView idTextView) {
        this.rootView = rootView;
        this.idTextView = idTextView;
    }

    @NonNull
    public ExtendedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLegendItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned rather than the parent, while a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.widget_legend_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLegendItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an ExtendedTextView.
        ExtendedTextView idTextView = (ExtendedTextView) rootView;

        return new WidgetLegendItemBinding((ExtendedTextView) rootView, idTextView);
    }
}
