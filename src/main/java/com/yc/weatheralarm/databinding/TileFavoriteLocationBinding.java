/*
 * Wraps the tile_favorite_location layout, whose root is a TileFavoriteWidget; no children are
 * looked up, so bind only null-checks and casts the root, and both inflate overloads end in bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileFavoriteWidget;

public final class TileFavoriteLocationBinding implements ViewBinding {
    @NonNull
    private final TileFavoriteWidget rootView;

    private TileFavoriteLocationBinding(@NonNull TileFavoriteWidget rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TileFavoriteWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static TileFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent; attaching
        // happens below only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.tile_favorite_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileFavoriteLocationBinding bind(@NonNull View rootView) {
        // Null fails here with the message rootView; a root that is not a TileFavoriteWidget fails
        // with ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TileFavoriteLocationBinding((TileFavoriteWidget) rootView);
    }
}
