/*
 * Wraps an inflated tile_map_precipitation layout whose root view is itself a
 * TileMapPrecipitationWidget. No child views are looked up, so the binding only hands that root
 * back through getRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapPrecipitationWidget;

public final class TileMapPrecipitationBinding implements ViewBinding {
  @NonNull
  private final TileMapPrecipitationWidget rootView;

  private TileMapPrecipitationBinding(@NonNull TileMapPrecipitationWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileMapPrecipitationWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapPrecipitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Attaching, if asked for, happens in the next step, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.tile_map_precipitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapPrecipitationBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this test gives a null argument a
    // clear "rootView" message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    return new TileMapPrecipitationBinding((TileMapPrecipitationWidget) rootView);
  }
}
