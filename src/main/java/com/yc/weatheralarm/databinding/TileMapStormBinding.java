/*
 * Wraps an inflated tile_map_storm layout whose root is a TileMapStormWidget. It looks up no
 * children, so all the binding offers is that root.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapStormWidget;

public final class TileMapStormBinding implements ViewBinding {
  @NonNull
  private final TileMapStormWidget rootView;

  private TileMapStormBinding(@NonNull TileMapStormWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TileMapStormWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapStormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapStormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching to it is a separate step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tile_map_storm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapStormBinding bind(@NonNull View rootView) {
    // Guards at runtime what @NonNull only declares, so a null call fails at once with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new TileMapStormBinding((TileMapStormWidget) rootView);
  }
}
