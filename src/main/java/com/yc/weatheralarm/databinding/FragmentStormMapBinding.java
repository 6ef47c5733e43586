/*
 * Wraps the fragment_storm_map layout, whose root is a RelativeLayout, in typed fields. inflate
 * creates the view tree. bind checks each required child in order and casts it to its declared
 * type, and the private constructor then stores them all. The first absent view stops bind with an
 * exception naming its id. The root is reachable through getRoot and through mainLayout1, which
 * are the same object.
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
import com.yc.weatheralarm.maps.legend.RegionsLegendWidget;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.detailfloatingbutton.StormFloatingLayout;

public final class FragmentStormMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StormFloatingLayout idFloatingMenu;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout1;

  @NonNull
  public final FrameLayout overlay;

  /**
   * A separate RelativeLayout found by id below the root, distinct from mainLayout1.
   */
  @NonNull
  public final RelativeLayout rlView1;

  @NonNull
  public final RegionsLegendWidget stormLegendView;

  @NonNull
  public final MapView stormMapView;

  @NonNull
  public final ExtendedTextView stormWeatherSource;

  private FragmentStormMapBinding(@NonNull RelativeLayout rootView,
      @NonNull StormFloatingLayout idFloatingMenu, @NonNull RelativeLayout mainLayout1,
      @NonNull FrameLayout overlay, @NonNull RelativeLayout rlView1,
      @NonNull RegionsLegendWidget stormLegendView, @NonNull MapView stormMapView,
      @NonNull ExtendedTextView stormWeatherSource) {
    this.rootView = rootView;
    this.idFloatingMenu = idFloatingMenu;
    this.mainLayout1 = mainLayout1;
    this.overlay = overlay;
    this.rlView1 = rlView1;
    this.stormLegendView = stormLegendView;
    this.stormMapView = stormMapView;
    this.stormWeatherSource = stormWeatherSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStormMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStormMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment happens only through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_storm_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child in field order except mainLayout1, stopping at the first null. For
   * example, if stormLegendView is absent, idFloatingMenu, overlay and rlView1 are still found.
   * The break then leaves id at R.id.stormLegendView, and the map view and source text are never
   * looked up.
   */
  @NonNull
  public static FragmentStormMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.idFloatingMenu;
      StormFloatingLayout idFloatingMenu = (StormFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenu == null) {
        break missingId;
      }

      // The root needs no lookup, so id still holds R.id.idFloatingMenu at this point. A root that
      // is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout mainLayout1 = (RelativeLayout) rootView;

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rlView1;
      RelativeLayout rlView1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      id = R.id.stormLegendView;
      RegionsLegendWidget stormLegendView = (RegionsLegendWidget) ViewBindings.findChildViewById(rootView, id);
      if (stormLegendView == null) {
        break missingId;
      }

      id = R.id.stormMapView;
      MapView stormMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (stormMapView == null) {
        break missingId;
      }

      id = R.id.stormWeatherSource;
      ExtendedTextView stormWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (stormWeatherSource == null) {
        break missingId;
      }

      return new FragmentStormMapBinding((RelativeLayout) rootView, idFloatingMenu, mainLayout1,
          overlay, rlView1, stormLegendView, stormMapView, stormWeatherSource);
    }
    // Only reached through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
