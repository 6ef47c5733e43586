/*
 * Binds the current_forecast_layout layout, a RelativeLayout root with temperature texts, forecast
 * icons and an alarm indicator, to ten final typed fields. Both inflate overloads route to bind,
 * which resolves nine children by id in a fixed order. It aborts with the first missing id's name.
 * dayContainer is the root itself rather than a looked-up child. Lookups reach any depth below the
 * root, so each field is found directly regardless of nesting.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class CurrentForecastLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it holds the same object as dayContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTemperature;

  /**
   * Filled by casting the root, not by lookup, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout dayContainer;

  @NonNull
  public final ImageView emptySpace;

  @NonNull
  public final ImageView forecastIconWidget;

  @NonNull
  public final LinearLayout forecastLayoutWrapper;

  @NonNull
  public final TextView temperatureDivider;

  @NonNull
  public final RelativeLayout temperatureHolder;

  @NonNull
  public final TextView temperatureMax;

  @NonNull
  public final TextView temperatureMin;

  @NonNull
  public final ImageView widgetAlarmIndicator;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private CurrentForecastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentTemperature, @NonNull RelativeLayout dayContainer,
      @NonNull ImageView emptySpace, @NonNull ImageView forecastIconWidget,
      @NonNull LinearLayout forecastLayoutWrapper, @NonNull TextView temperatureDivider,
      @NonNull RelativeLayout temperatureHolder, @NonNull TextView temperatureMax,
      @NonNull TextView temperatureMin, @NonNull ImageView widgetAlarmIndicator) {
    this.rootView = rootView;
    this.currentTemperature = currentTemperature;
    this.dayContainer = dayContainer;
    this.emptySpace = emptySpace;
    this.forecastIconWidget = forecastIconWidget;
    this.forecastLayoutWrapper = forecastLayoutWrapper;
    this.temperatureDivider = temperatureDivider;
    this.temperatureHolder = temperatureHolder;
    this.temperatureMax = temperatureMax;
    this.temperatureMin = temperatureMin;
    this.widgetAlarmIndicator = widgetAlarmIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, if given, only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.current_forecast_layout, parent, false);
    // A true attachToParent with a null parent would call addView on null, so callers must pass
    // both together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentForecastLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    // A null lookup breaks to the throw below. Example: if temperatureMin is missing, id holds
    // R.id.temperatureMin, the seven views found before it are dropped, and the message names
    // temperatureMin.
    missingId: {
      id = R.id.currentTemperature;
      TextView currentTemperature = ViewBindings.findChildViewById(rootView, R.id.currentTemperature);
      if (currentTemperature == null) {
        break missingId;
      }

      // Cast between lookups with id still set to R.id.currentTemperature; a non-RelativeLayout
      // root throws ClassCastException here.
      RelativeLayout dayContainer = (RelativeLayout) rootView;

      id = R.id.emptySpace;
      ImageView emptySpace = ViewBindings.findChildViewById(rootView, R.id.emptySpace);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.forecastIconWidget;
      ImageView forecastIconWidget = ViewBindings.findChildViewById(rootView, R.id.forecastIconWidget);
      if (forecastIconWidget == null) {
        break missingId;
      }

      id = R.id.forecastLayoutWrapper;
      LinearLayout forecastLayoutWrapper = ViewBindings.findChildViewById(rootView, R.id.forecastLayoutWrapper);
      if (forecastLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.temperatureDivider;
      TextView temperatureDivider = ViewBindings.findChildViewById(rootView, R.id.temperatureDivider);
      if (temperatureDivider == null) {
        break missingId;
      }

      id = R.id.temperatureHolder;
      RelativeLayout temperatureHolder = ViewBindings.findChildViewById(rootView, R.id.temperatureHolder);
      if (temperatureHolder == null) {
        break missingId;
      }

      id = R.id.temperatureMax;
      TextView temperatureMax = ViewBindings.findChildViewById(rootView, R.id.temperatureMax);
      if (temperatureMax == null) {
        break missingId;
      }

      id = R.id.temperatureMin;
      TextView temperatureMin = ViewBindings.findChildViewById(rootView, R.id.temperatureMin);
      if (temperatureMin == null) {
        break missingId;
      }

      id = R.id.widgetAlarmIndicator;
      ImageView widgetAlarmIndicator = ViewBindings.findChildViewById(rootView, R.id.widgetAlarmIndicator);
      if (widgetAlarmIndicator == null) {
        break missingId;
      }

      return new CurrentForecastLayoutBinding((RelativeLayout) rootView, currentTemperature,
          dayContainer, emptySpace, forecastIconWidget, forecastLayoutWrapper, temperatureDivider,
          temperatureHolder, temperatureMax, temperatureMin, widgetAlarmIndicator);
    }
    // id names the lookup that failed, so the message matches the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout missing any of these ids surface at bind time rather than as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
