/*
 * Wraps the tile_text_forecast_north layout, whose root view is itself a
 * TileTextForecastWidgetNorth, so the binding keeps only that root and no child views. inflate
 * builds the tree and calls bind, which just checks and casts the root.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileTextForecastWidgetNorth;

public final class TileTextForecastNorthBinding implements ViewBinding {
  @NonNull
  private final TileTextForecastWidgetNorth rootView;

  private TileTextForecastNorthBinding(@NonNull TileTextForecastWidgetNorth rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileTextForecastWidgetNorth getRoot() {
    return rootView;
  }

  @NonNull
  public static TileTextForecastNorthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileTextForecastNorthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tile_text_forecast_north, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileTextForecastNorthBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is marked @NonNull, since that annotation is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new TileTextForecastNorthBinding((TileTextForecastWidgetNorth) rootView);
  }
}
