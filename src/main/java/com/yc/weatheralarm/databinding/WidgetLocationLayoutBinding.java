/*
 * Binds the widget_location_layout layout, a RelativeLayout root holding an error text view and a
 * nested header included as its own binding. The inflate overloads create the tree and pass the
 * root to bind. bind looks up the error text and then the header view, and wraps the header with
 * WidgetHeaderContainerFullBinding.bind. It casts the root last, so the root and widgetContainer
 * refer to the same view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetLocationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentError;

    /**
     * A nested binding, not a view: its getRoot gives the header's RelativeLayout, and its fields
     * expose the header's arrow, icon and name.
     */
    @NonNull
    public final WidgetHeaderContainerFullBinding locationTitleContainer;

    /**
     * Set from the same cast as rootView, so this is the root itself.
     */
    @NonNull
    public final RelativeLayout widgetContainer;

    /**
     * Only bind calls this, after both lookups and the nested bind have succeeded.
     */
    private WidgetLocationLayoutBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView contentError,
                                        @NonNull WidgetHeaderContainerFullBinding locationTitleContainer,
                                        @NonNull RelativeLayout widgetContainer) {
        this.rootView = rootView;
        this.contentError = contentError;
        this.locationTitleContainer = locationTitleContainer;
        this.widgetContainer = widgetContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned rather than the parent, while a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.widget_location_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLocationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentError;
            TextView contentError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentError == null) {
                break missingId;
            }

            id = R.id.locationTitleContainer;
            // Kept as a plain View here because its type is checked by the nested bind, which
            // casts it to RelativeLayout.
            View locationTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationTitleContainer == null) {
                break missingId;
            }
            // If the header lacks one of its own children, the nested bind throws its own
            // NullPointerException naming that child; the exception passes through here and
            // bypasses the missingId block.
            WidgetHeaderContainerFullBinding binding_locationTitleContainer = WidgetHeaderContainerFullBinding
                    .bind(locationTitleContainer);

            // Cast after the lookups, so missing children are reported before a root of the wrong
            // type is detected.
            RelativeLayout widgetContainer = (RelativeLayout) rootView;

            return new WidgetLocationLayoutBinding((RelativeLayout) rootView, contentError,
                    binding_locationTitleContainer, widgetContainer);
        }
        // Reached only by a break, naming contentError or locationTitleContainer, whichever lookup
        // failed first.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
