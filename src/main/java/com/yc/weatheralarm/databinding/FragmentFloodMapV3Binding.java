/*
 * Maps the views of the fragment_flood_map_v3 layout onto typed public fields, with a flood
 * legend, a map view and a flood floating menu. Either inflate overload inflates the layout and
 * then calls bind, and bind can also be used on its own with an existing root. bind finds six
 * children by ID in a fixed order, casts each one, and takes the root itself as mainLayout1. Any
 * child that is not found stops the process with an exception naming its ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.legend.FloodMapLegendWidget;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.detailfloatingbutton.FloodFloatingLayout;

public final class FragmentFloodMapV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloodMapLegendWidget floodLegendView;

  @NonNull
  public final MapView floodMapView;

  @NonNull
  public final ExtendedTextView floodWeatherSource;

  @NonNull
  public final FloodFloatingLayout idFloatingMenu;

  /**
   * Not found by ID; bind assigns the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mainLayout1;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final RelativeLayout rlView1;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has succeeded.
   */
  private FragmentFloodMapV3Binding(@NonNull RelativeLayout rootView,
      @NonNull FloodMapLegendWidget floodLegendView, @NonNull MapView floodMapView,
      @NonNull ExtendedTextView floodWeatherSource, @NonNull FloodFloatingLayout idFloatingMenu,
      @NonNull RelativeLayout mainLayout1, @NonNull FrameLayout overlay,
      @NonNull RelativeLayout rlView1) {
    this.rootView = rootView;
    this.floodLegendView = floodLegendView;
    this.floodMapView = floodMapView;
    this.floodWeatherSource = floodWeatherSource;
    this.idFloatingMenu = idFloatingMenu;
    this.mainLayout1 = mainLayout1;
    this.overlay = overlay;
    this.rlView1 = rlView1;
  }

  /**
   * Returns the root given to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloodMapV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloodMapV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still letting parent supply layout params;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_flood_map_v3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloodMapV3Binding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.floodLegendView;
      // The cast assumes the layout gives this ID to a FloodMapLegendWidget; any other type throws
      // ClassCastException rather than the missing-view exception.
      FloodMapLegendWidget floodLegendView = (FloodMapLegendWidget) ViewBindings.findChildViewById(rootView, R.id.floodLegendView);
      if (floodLegendView == null) {
        break missingId;
      }

      id = R.id.floodMapView;
      MapView floodMapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.floodMapView);
      if (floodMapView == null) {
        break missingId;
      }

      id = R.id.floodWeatherSource;
      ExtendedTextView floodWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.floodWeatherSource);
      if (floodWeatherSource == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      FloodFloatingLayout idFloatingMenu = (FloodFloatingLayout) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenu);
      if (idFloatingMenu == null) {
        break missingId;
      }

      // Uses the root without a lookup, so id keeps its last value; a root of any other type fails
      // the cast with ClassCastException.
      RelativeLayout mainLayout1 = (RelativeLayout) rootView;

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rlView1;
      RelativeLayout rlView1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlView1);
      if (rlView1 == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new FragmentFloodMapV3Binding((RelativeLayout) rootView, floodLegendView, floodMapView,
          floodWeatherSource, idFloatingMenu, mainLayout1, overlay, rlView1);
    }
    // Entered only through a break. For example, if the legend and map view are found but
    // floodWeatherSource is not, id holds R.id.floodWeatherSource, and getResourceName yields a
    // name such as com.yc.weatheralarm:id/floodWeatherSource for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
