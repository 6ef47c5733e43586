/*
 * Binds the item_location_waterstation_header layout to typed fields: three ExtendedTextView
 * children and one LinearLayout child under a LinearLayout root. The inflate overloads inflate the
 * layout and delegate to bind, which also accepts a root inflated elsewhere. bind searches for the
 * four children in a fixed order, stops at the first missing one and throws with its resource
 * name, so a returned binding has no null fields.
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

public final class ItemLocationWaterstationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same resource id as the field of the same name in
     * ItemLocationFavoriteHeaderBinding. Each binding searches only under its own root, so the two
     * lookups do not interfere.
     */
    @NonNull
    public final ExtendedTextView idFavoriteHeaderTemperatureBig;

    @NonNull
    public final LinearLayout idWaterTitleWrapper;

    @NonNull
    public final ExtendedTextView waterLocationTitle;

    @NonNull
    public final ExtendedTextView waterNameTitle;

    private ItemLocationWaterstationHeaderBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ExtendedTextView idFavoriteHeaderTemperatureBig,
                                                  @NonNull LinearLayout idWaterTitleWrapper,
                                                  @NonNull ExtendedTextView waterLocationTitle,
                                                  @NonNull ExtendedTextView waterNameTitle) {
        this.rootView = rootView;
        this.idFavoriteHeaderTemperatureBig = idFavoriteHeaderTemperatureBig;
        this.idWaterTitleWrapper = idWaterTitleWrapper;
        this.waterLocationTitle = waterLocationTitle;
        this.waterNameTitle = waterNameTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationWaterstationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationWaterstationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added manually below. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_location_waterstation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationWaterstationHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it naming the missing view. For
        // example, if idWaterTitleWrapper is found but waterLocationTitle is not, id stays at
        // R.id.waterLocationTitle and waterNameTitle is never searched for.
        missingId: {
            id = R.id.idFavoriteHeader_TemperatureBig;
            ExtendedTextView idFavoriteHeaderTemperatureBig = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idFavoriteHeader_TemperatureBig);
            if (idFavoriteHeaderTemperatureBig == null) {
                break missingId;
            }

            id = R.id.idWaterTitleWrapper;
            LinearLayout idWaterTitleWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.idWaterTitleWrapper);
            if (idWaterTitleWrapper == null) {
                break missingId;
            }

            id = R.id.waterLocationTitle;
            ExtendedTextView waterLocationTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.waterLocationTitle);
            if (waterLocationTitle == null) {
                break missingId;
            }

            id = R.id.waterNameTitle;
            ExtendedTextView waterNameTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.waterNameTitle);
            if (waterNameTitle == null) {
                break missingId;
            }

            // The root is cast only after all four children are found. A root that is not a
            // LinearLayout therefore fails with ClassCastException rather than a missing-id
            // message.
            return new ItemLocationWaterstationHeaderBinding((LinearLayout) rootView,
                    idFavoriteHeaderTemperatureBig, idWaterTitleWrapper, waterLocationTitle, waterNameTitle);
        }
        // Converts the int id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
