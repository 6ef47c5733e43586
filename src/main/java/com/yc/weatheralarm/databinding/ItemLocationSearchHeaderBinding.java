/*
 * Binds the item_location_search_header layout, whose LinearLayout root holds two required
 * ExtendedTextView children. The inflate overloads inflate the layout and then delegate to bind,
 * which checks both children in order and throws on the first one missing. Unlike the other item
 * bindings, no public field aliases the root; it is reachable only through getRoot().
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

public final class ItemLocationSearchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares its id name with a field in ItemLocationSearchBinding, but each binding searches only
     * under its own root.
     */
    @NonNull
    public final ExtendedTextView idLocationSearchTextItemTitle;

    @NonNull
    public final ExtendedTextView idNoLocationServices;

    private ItemLocationSearchHeaderBinding(@NonNull LinearLayout rootView,
                                            @NonNull ExtendedTextView idLocationSearchTextItemTitle,
                                            @NonNull ExtendedTextView idNoLocationServices) {
        this.rootView = rootView;
        this.idLocationSearchTextItemTitle = idLocationSearchTextItemTitle;
        this.idNoLocationServices = idNoLocationServices;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // attach is always false for the inflater. The manual addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_location_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationSearchHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing child for the
        // throw after the block.
        missingId: {
            id = R.id.idLocationSearchTextItemTitle;
            ExtendedTextView idLocationSearchTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationSearchTextItemTitle);
            if (idLocationSearchTextItemTitle == null) {
                break missingId;
            }

            id = R.id.idNoLocationServices;
            ExtendedTextView idNoLocationServices = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idNoLocationServices);
            if (idNoLocationServices == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, so a missing child is
            // reported before a root of the wrong type is.
            return new ItemLocationSearchHeaderBinding((LinearLayout) rootView, idLocationSearchTextItemTitle,
                    idNoLocationServices);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
