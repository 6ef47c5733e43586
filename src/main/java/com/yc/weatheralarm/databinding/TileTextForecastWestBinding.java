/*
 * Wraps the tile_text_forecast_west layout, whose root view is a TileTextForecastWidgetWest, and
 * stores only that root. inflate creates the tree and calls bind, which checks and casts the root.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileTextForecastWidgetWest;

public final class TileTextForecastWestBinding implements ViewBinding {
  @NonNull
  private final TileTextForecastWidgetWest rootView;

  private TileTextForecastWestBinding(@NonNull TileTextForecastWidgetWest rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileTextForecastWidgetWest getRoot() {
    return rootView;
  }

  @NonNull
  public static TileTextForecastWestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileTextForecastWestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the inflated view; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tile_text_forecast_west, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileTextForecastWestBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the @NonNull annotation does nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a different class throws ClassCastException here.
    return new TileTextForecastWestBinding((TileTextForecastWidgetWest) rootView);
  }
}
