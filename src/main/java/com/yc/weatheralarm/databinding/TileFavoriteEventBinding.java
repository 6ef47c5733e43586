/*
 * Wraps the tile_favorite_event layout, whose root is a TileEventWidget with no child views bound
 * here; both inflate overloads inflate the layout, and bind casts the root.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileEventWidget;

public final class TileFavoriteEventBinding implements ViewBinding {
    @NonNull
    private final TileEventWidget rootView;

    private TileFavoriteEventBinding(@NonNull TileEventWidget rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TileEventWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static TileFavoriteEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileFavoriteEventBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.tile_favorite_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileFavoriteEventBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name; a root of another type fails with
        // ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TileFavoriteEventBinding((TileEventWidget) rootView);
    }
}
