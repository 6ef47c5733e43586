/*
 * Binds the item_location_waterstation_data layout: a LinearLayout root holding one required
 * WaterstationBuilder child. The inflate overloads inflate the layout and call bind. If that child
 * is absent, bind throws a NullPointerException naming its id.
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
import com.yc.weatheralarm.helpers.WaterstationBuilder;

public final class ItemLocationWaterstationDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills this field by casting the found child to WaterstationBuilder, so the layout must
     * declare that type for this id.
     */
    @NonNull
    public final WaterstationBuilder idWaterstationDataView;

    @NonNull
    public final LinearLayout itemLocationWaterstationData;

    private ItemLocationWaterstationDataBinding(@NonNull LinearLayout rootView,
                                                @NonNull WaterstationBuilder idWaterstationDataView,
                                                @NonNull LinearLayout itemLocationWaterstationData) {
        this.rootView = rootView;
        this.idWaterstationDataView = idWaterstationDataView;
        this.itemLocationWaterstationData = itemLocationWaterstationData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationWaterstationDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationWaterstationDataBinding inflate(@NonNull LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.item_location_waterstation_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationWaterstationDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned only on the failure path, just before the break. This is the sole way
            // to reach the throw, so id is always set when it is read.
            WaterstationBuilder idWaterstationDataView = (WaterstationBuilder) ViewBindings.findChildViewById(rootView, R.id.idWaterstationDataView);
            if (idWaterstationDataView == null) {
                id = R.id.idWaterstationDataView;
                break missingId;
            }

            // Holds the same object as rootView, filled by casting the root rather than by a
            // lookup.
            LinearLayout itemLocationWaterstationData = (LinearLayout) rootView;

            return new ItemLocationWaterstationDataBinding((LinearLayout) rootView,
                    idWaterstationDataView, itemLocationWaterstationData);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
