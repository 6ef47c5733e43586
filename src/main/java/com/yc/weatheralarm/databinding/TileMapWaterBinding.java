/*
 * Wraps an inflated tile_map_water layout whose root view is a TileMapWaterWidget. No children are
 * looked up, so the binding only exposes that root.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapWaterWidget;

public final class TileMapWaterBinding implements ViewBinding {
  @NonNull
  private final TileMapWaterWidget rootView;

  private TileMapWaterBinding(@NonNull TileMapWaterWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileMapWaterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.tile_map_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapWaterBinding bind(@NonNull View rootView) {
    // Runtime guard behind the @NonNull annotation, which alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    return new TileMapWaterBinding((TileMapWaterWidget) rootView);
  }
}
