/*
 * Binds the widget_info layout, a LinearLayout root exposed as idContainer that holds one
 * ExtendedTextView message. The inflate overloads create the view tree and pass the root to bind.
 * bind casts the root first and then looks up the message view by ID. If that view is missing, it
 * throws an error naming the ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WidgetInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, taken from the cast at the start of bind, not a separate child.
     */
    @NonNull
    public final LinearLayout idContainer;

    @NonNull
    public final ExtendedTextView idInfoMessage;

    /**
     * Private, so instances come only from bind, after the message view has been found.
     */
    private WidgetInfoBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout idContainer,
                              @NonNull ExtendedTextView idInfoMessage) {
        this.rootView = rootView;
        this.idContainer = idContainer;
        this.idInfoMessage = idInfoMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root; a non-null parent still supplies
        // layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if asked to attach with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the message view is searched for.
            LinearLayout idContainer = (LinearLayout) rootView;

            id = R.id.idInfoMessage;
            ExtendedTextView idInfoMessage = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (idInfoMessage == null) {
                // With only one lookup, a break here always means idInfoMessage is missing, and id
                // still holds that ID for the message below.
                break missingId;
            }

            return new WidgetInfoBinding((LinearLayout) rootView, idContainer, idInfoMessage);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
