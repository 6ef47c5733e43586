/*
 * Binds the tile_weather_layout view tree and exposes an indicator View, an ImageView and four
 * ExtendedTextViews. It is used on its own through inflate or bind, and also as the nested binding
 * for measurement4 in TileWaterLayoutBinding. bind checks the six ids in a fixed order and throws
 * a NullPointerException naming the first one that is missing. Otherwise it casts the root to
 * ConstraintLayout and returns a binding in which every field is non-null.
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

public final class TileWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so any widget may carry this id, and callers get no narrower
   * type to work with.
   */
  @NonNull
  public final View idAlarmIndicatorLine;

  @NonNull
  public final ImageView idLocationIcon;

  @NonNull
  public final ExtendedTextView idLocationTemperature;

  @NonNull
  public final ExtendedTextView idLocationTemperatureMax;

  @NonNull
  public final ExtendedTextView idLocationTemperatureMin;

  @NonNull
  public final ExtendedTextView idLocationTextSubtitle;

  private TileWeatherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idAlarmIndicatorLine, @NonNull ImageView idLocationIcon,
      @NonNull ExtendedTextView idLocationTemperature,
      @NonNull ExtendedTextView idLocationTemperatureMax,
      @NonNull ExtendedTextView idLocationTemperatureMin,
      @NonNull ExtendedTextView idLocationTextSubtitle) {
    this.rootView = rootView;
    this.idAlarmIndicatorLine = idAlarmIndicatorLine;
    this.idLocationIcon = idLocationIcon;
    this.idLocationTemperature = idLocationTemperature;
    this.idLocationTemperatureMax = idLocationTemperatureMax;
    this.idLocationTemperatureMin = idLocationTemperatureMin;
    this.idLocationTextSubtitle = idLocationTextSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. A non-null parent only lends layout parameters, and addView
    // attaches afterwards, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.tile_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWeatherLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The order of the lookups decides the error text. With idLocationIcon and
    // idLocationTemperatureMin both absent, id is last set to idLocationIcon before the break, so
    // that is the name in the message.
    missingId: {
      id = R.id.idAlarmIndicatorLine;
      View idAlarmIndicatorLine = ViewBindings.findChildViewById(rootView, R.id.idAlarmIndicatorLine);
      if (idAlarmIndicatorLine == null) {
        break missingId;
      }

      id = R.id.idLocationIcon;
      // The generic result of findChildViewById is assigned to ImageView without any check. A view
      // with this id but of another type fails with ClassCastException at this assignment, not
      // with the missing-view error.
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

      id = R.id.idLocationTextSubtitle;
      ExtendedTextView idLocationTextSubtitle = ViewBindings.findChildViewById(rootView, R.id.idLocationTextSubtitle);
      if (idLocationTextSubtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children have been found, so a
      // wrong root type is reported only when no child is missing.
      return new TileWeatherLayoutBinding((ConstraintLayout) rootView, idAlarmIndicatorLine,
          idLocationIcon, idLocationTemperature, idLocationTemperatureMax, idLocationTemperatureMin,
          idLocationTextSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
