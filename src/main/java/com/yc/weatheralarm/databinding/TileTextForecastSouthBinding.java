/*
 * Wraps the tile_text_forecast_south layout, whose root view is a TileTextForecastWidgetSouth; the
 * binding stores only that root. Both inflate methods build the tree and call bind, which checks
 * and casts it.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileTextForecastWidgetSouth;

public final class TileTextForecastSouthBinding implements ViewBinding {
  @NonNull
  private final TileTextForecastWidgetSouth rootView;

  private TileTextForecastSouthBinding(@NonNull TileTextForecastWidgetSouth rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileTextForecastWidgetSouth getRoot() {
    return rootView;
  }

  @NonNull
  public static TileTextForecastSouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileTextForecastSouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the new view; addView below attaches it when asked,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.tile_text_forecast_south, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileTextForecastSouthBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but that is not checked at run time, so null is
    // rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other class.
    return new TileTextForecastSouthBinding((TileTextForecastWidgetSouth) rootView);
  }
}
