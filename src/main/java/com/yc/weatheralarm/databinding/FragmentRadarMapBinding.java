/*
 * Wraps the fragment_radar_map layout in typed fields. inflate builds the view tree, and bind
 * looks up each required child by id, casts it and passes them all to the private constructor.
 * bind throws on the first absent view, so every field of a returned instance is non-null. The
 * root ConstraintLayout is reachable through getRoot and through the parent field.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.fragments.map.MapRadarPlayer;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class FragmentRadarMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView forecastMapView;

  @NonNull
  public final ExtendedTextView idWeatherSource;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Refers to the root view itself, not to the ViewGroup passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final MapRadarPlayer player;

  @NonNull
  public final LinearLayout playerLayout;

  private FragmentRadarMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView forecastMapView, @NonNull ExtendedTextView idWeatherSource,
      @NonNull FrameLayout overlay, @NonNull ConstraintLayout parent,
      @NonNull MapRadarPlayer player, @NonNull LinearLayout playerLayout) {
    this.rootView = rootView;
    this.forecastMapView = forecastMapView;
    this.idWeatherSource = idWeatherSource;
    this.overlay = overlay;
    this.parent = parent;
    this.player = player;
    this.playerLayout = playerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so parent only lends layout params
    // unless attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_radar_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forecastMapView;
      MapView forecastMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (forecastMapView == null) {
        break missingId;
      }

      // The resource id is spelled id_weather_source, while the field is named idWeatherSource.
      id = R.id.id_weather_source;
      ExtendedTextView idWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWeatherSource == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so id still holds R.id.overlay. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.player;
      MapRadarPlayer player = (MapRadarPlayer) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      LinearLayout playerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      return new FragmentRadarMapBinding((ConstraintLayout) rootView, forecastMapView,
          idWeatherSource, overlay, parent, player, playerLayout);
    }
    // id names the first lookup that returned null. For example, it is R.id.player if the
    // MapRadarPlayer is absent, and that resource is reported by its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
