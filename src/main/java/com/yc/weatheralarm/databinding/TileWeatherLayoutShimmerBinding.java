/*
 * Binds the tile_weather_layout_shimmer view tree, which has the same icon and three temperature
 * text views as TileWeatherLayoutBinding but no indicator line and no subtitle. The inflate
 * overloads delegate to bind, which looks up the four ids in order and throws a
 * NullPointerException naming the first one missing. The field names match
 * TileWeatherLayoutBinding, but the two classes share no type beyond ViewBinding, so code written
 * against one cannot be handed the other.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileWeatherLayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idLocationIcon;

  @NonNull
  public final ExtendedTextView idLocationTemperature;

  @NonNull
  public final ExtendedTextView idLocationTemperatureMax;

  @NonNull
  public final ExtendedTextView idLocationTemperatureMin;

  private TileWeatherLayoutShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idLocationIcon, @NonNull ExtendedTextView idLocationTemperature,
      @NonNull ExtendedTextView idLocationTemperatureMax,
      @NonNull ExtendedTextView idLocationTemperatureMin) {
    this.rootView = rootView;
    this.idLocationIcon = idLocationIcon;
    this.idLocationTemperature = idLocationTemperature;
    this.idLocationTemperatureMax = idLocationTemperatureMax;
    this.idLocationTemperatureMin = idLocationTemperatureMin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWeatherLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWeatherLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that bind always receives the
    // layout's own root. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tile_weather_layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWeatherLayoutShimmerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // If only idLocationTemperatureMax is absent, the icon and temperature lookups pass, id is set
    // to idLocationTemperatureMax, the lookup returns null, and the break reports that name.
    missingId: {
      id = R.id.idLocationIcon;
      ImageView idLocationIcon = ViewBindings.findChildViewById(rootView, R.id.idLocationIcon);
      if (idLocationIcon == null) {
        break missingId;
      }

      id = R.id.idLocationTemperature;
      ExtendedTextView idLocationTemperature = ViewBindings.findChildViewById(rootView, R.id.idLocationTemperature);
      if (idLocationTemperature == null) {
        break missingId;
      }

      id = R.id.idLocationTemperatureMax;
      ExtendedTextView idLocationTemperatureMax = ViewBindings.findChildViewById(rootView, R.id.idLocationTemperatureMax);
      if (idLocationTemperatureMax == null) {
        break missingId;
      }

      id = R.id.idLocationTemperatureMin;
      ExtendedTextView idLocationTemperatureMin = ViewBindings.findChildViewById(rootView, R.id.idLocationTemperatureMin);
      if (idLocationTemperatureMin == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type throws ClassCastException
      // only after all four children have been found.
      return new TileWeatherLayoutShimmerBinding((ConstraintLayout) rootView, idLocationIcon,
          idLocationTemperature, idLocationTemperatureMax, idLocationTemperatureMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
