/*
 * Binds the tile_weather_layout_water view tree, which has the indicator View, the icon and the
 * three temperature ExtendedTextViews of TileWeatherLayoutBinding, without idLocationTextSubtitle.
 * Callers inflate it through one of the two inflate overloads or call bind on an existing view,
 * and both paths end in the same lookups. bind searches for the five ids in order, stops at the
 * first one missing and throws a NullPointerException with that resource name. Otherwise it casts
 * the root to ConstraintLayout and returns a binding whose fields are all non-null.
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

public final class TileWeatherLayoutWaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private TileWeatherLayoutWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idAlarmIndicatorLine, @NonNull ImageView idLocationIcon,
      @NonNull ExtendedTextView idLocationTemperature,
      @NonNull ExtendedTextView idLocationTemperatureMax,
      @NonNull ExtendedTextView idLocationTemperatureMin) {
    this.rootView = rootView;
    this.idAlarmIndicatorLine = idAlarmIndicatorLine;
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
  public static TileWeatherLayoutWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWeatherLayoutWaterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only provides layout parameters.
    // addView then attaches the view, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tile_weather_layout_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWeatherLayoutWaterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // id is overwritten before each search. For example, with idAlarmIndicatorLine present and
    // idLocationIcon missing, the break leaves id at idLocationIcon, and that name ends up in the
    // exception message.
    missingId: {
      id = R.id.idAlarmIndicatorLine;
      View idAlarmIndicatorLine = ViewBindings.findChildViewById(rootView, R.id.idAlarmIndicatorLine);
      if (idAlarmIndicatorLine == null) {
        break missingId;
      }

      id = R.id.idLocationIcon;
      // Assigning the result to ImageView casts it implicitly, so a view carrying this id with an
      // incompatible type throws ClassCastException here.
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

      // The root cast comes after every lookup, so a wrong root type surfaces only when all five
      // children exist.
      return new TileWeatherLayoutWaterBinding((ConstraintLayout) rootView, idAlarmIndicatorLine,
          idLocationIcon, idLocationTemperature, idLocationTemperatureMax, idLocationTemperatureMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
